/*
 * Adapts a Timer to java.util.TimerTask. Each run forwards to Timer.tick for the Timer passed at
 * construction.
 */
package game;

import game.com.renderedideas.platform.Timer;

import java.util.TimerTask;

final class ReleaseTimerTask extends TimerTask {
	private final Timer owner;

	public final void run() {
		Timer.tick(this.owner);
		System.currentTimeMillis();
	}

	private ReleaseTimerTask(Timer timer, byte b) {
		this.owner = timer;
		System.currentTimeMillis();
	}

	ReleaseTimerTask(Timer timer) {
		this(timer, (byte) 0);
	}
}
