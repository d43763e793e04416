/* Stand-in for the Nokia gesture API, which no registry serves. The device sends no gestures of its own. */
package com.nokia.mid.ui.gestures;

public interface GestureEvent {
	int getDragDistanceX();

	int getDragDistanceY();
}
