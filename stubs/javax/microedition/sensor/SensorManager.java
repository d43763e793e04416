/* Stand-in for the JSR-256 sensor API, which no registry serves: a device with no sensors. */
package javax.microedition.sensor;

public final class SensorManager {

	/** This device has no sensors, so no quantity is found. */
	public static SensorInfo[] findSensors(String quantity, String contextType) {
		return new SensorInfo[0];
	}
}
