package game;

/**
 * Holds the backlight keeper, created only when the Nokia DeviceControl class exists on the device.
 */
public abstract class Service {
	public static Service instance;

	public abstract void startBlinking();

	public abstract void stopBlinking();

	/**
	 * Returns false, and leaves instance null, when DeviceControl is missing or BacklightBlinker
	 * cannot be created.
	 */
	public static boolean init() {
		instance = createInstance();
		return instance != null;
	}

	private static Service createInstance() {
		Service service = null;
		try {
			// Checked first, so BacklightBlinker is loaded only where the Nokia API exists.
			Class.forName("com.nokia.mid.ui.DeviceControl");
			service = (Service) Class.forName("game.BacklightBlinker").newInstance();
		} catch (Exception e) {
			System.out.println("No DeviceControl API");
		}
		return service;
	}
}
