/* Stand-in for the Nokia gesture API, which no registry serves. The device sends no gestures of its own. */
package com.nokia.mid.ui.gestures;

import java.util.Hashtable;

/** Keeps the zone and the listener registered for each container. */
public final class GestureRegistrationManager {
	private static final Hashtable zones = new Hashtable();
	private static final Hashtable listeners = new Hashtable();

	public static boolean register(Object container, GestureInteractiveZone zone) {
		zones.put(container, zone);
		return true;
	}

	public static void setListener(Object container, GestureListener listener) {
		listeners.put(container, listener);
	}

	public static void unregisterAll(Object container) {
		zones.remove(container);
		listeners.remove(container);
	}
}
