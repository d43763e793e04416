/* Stand-in for the Nokia multipoint touch API, which no registry serves. */
package com.nokia.mid.ui.multipointtouch;

public interface MultipointTouchListener {
	void pointersChanged(int[] pointerIds);
}
