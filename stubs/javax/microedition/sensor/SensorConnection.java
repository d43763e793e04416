/* Stand-in for the JSR-256 sensor API, which no registry serves: a device with no sensors. */
package javax.microedition.sensor;

import javax.microedition.io.Connection;

public interface SensorConnection extends Connection {
	void setDataListener(DataListener listener, int bufferSize);
}
