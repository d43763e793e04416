/*
 * Stand-in for the Nokia multipoint touch API, which no registry serves. It holds the state and
 * position of each pointer as a device would fill them; this device touches nothing by itself.
 */
package com.nokia.mid.ui.multipointtouch;

import java.util.Vector;

public final class MultipointTouch {
	private static final MultipointTouch instance = new MultipointTouch();
	static final int[] states = new int[10];
	static final int[] xs = new int[10];
	static final int[] ys = new int[10];
	final Vector listeners = new Vector();

	public static MultipointTouch getInstance() {
		return instance;
	}

	public void addMultipointTouchListener(MultipointTouchListener listener) {
		listeners.addElement(listener);
	}

	public void removeMultipointTouchListener(MultipointTouchListener listener) {
		listeners.removeElement(listener);
	}

	public static int getState(int pointerId) {
		return states[pointerId];
	}

	public static int getX(int pointerId) {
		return xs[pointerId];
	}

	public static int getY(int pointerId) {
		return ys[pointerId];
	}
}
