/* Stand-in for the Nokia gesture API, which no registry serves. The device sends no gestures of its own. */
package com.nokia.mid.ui.gestures;

public interface GestureListener {
	void gestureAction(Object container, GestureInteractiveZone zone, GestureEvent event);
}
