/* Stand-in for the JSR-256 sensor API, which no registry serves: a device with no sensors. */
package javax.microedition.sensor;

public interface DataListener {
	void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
