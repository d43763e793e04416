/* Stand-in for the in-app payment API, a billing service no registry serves. It reports no purchase: the game stays unpaid. */
package game.com.nokia.payment;

import javax.microedition.midlet.MIDlet;

public class NPayManager {
	private NPayListener listener;

	public NPayManager(MIDlet midlet) {
	}

	public void setNPayListener(NPayListener listener) {
		this.listener = listener;
	}
}
