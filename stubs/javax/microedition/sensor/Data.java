/* Stand-in for the JSR-256 sensor API, which no registry serves: a device with no sensors. */
package javax.microedition.sensor;

public interface Data {
	ChannelInfo getChannelInfo();

	double[] getDoubleValues();

	int[] getIntValues();
}
