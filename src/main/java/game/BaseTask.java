package game;

/**
 * Holds the accelerometer reader, created only when the JSR-256 sensor classes exist on the device.
 */
public abstract class BaseTask {
	public static BaseTask instance;

	public abstract void startSensor();

	public abstract void stopSensor();

	/**
	 * Returns false, leaving instance null, when the sensor API is absent or the reader cannot be
	 * created.
	 */
	public static boolean init() {
		instance = createInstance();
		return instance != null;
	}

	private static BaseTask createInstance() {
		BaseTask task = null;
		try {
			// The API class is probed by name first, and the reader is named by string, so it is
			// loaded only where the sensor API exists.
			Class.forName("javax.microedition.sensor.SensorManager");
			task = (BaseTask) Class.forName("game.AccelerometerSensor").newInstance();
		} catch (Exception e) {
			System.out.println("No Sensor API");
		}
		return task;
	}
}
