/* Stand-in for the Nokia gesture API, which no registry serves. The device sends no gestures of its own. */
package com.nokia.mid.ui.gestures;

public class GestureInteractiveZone {
	final int gestures;

	public GestureInteractiveZone(int gestures) {
		this.gestures = gestures;
	}
}
