package game;

public abstract class GestureSupport {
	public static GestureSupport instance;

	public abstract void release();

	/**
	 * Rebuilds instance on every call and reports whether it exists.
	 */
	public static boolean isAvailable() {
		instance = createInstance();
		return instance != null;
	}

	private static GestureSupport createInstance() {
		GestureSupport gestureSupport = null;
		try {
			// The Nokia gesture class is probed first, so GestureHandler is loaded only where it is present.
			Class.forName("com.nokia.mid.ui.gestures.GestureInteractiveZone");
			gestureSupport = (GestureSupport)Class.forName("game.GestureHandler").newInstance();
		} catch (Exception e) {
			System.out.println("No Gesture API");
		}

		return gestureSupport;
	}
}
