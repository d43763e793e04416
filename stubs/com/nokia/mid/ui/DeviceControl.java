/* Stand-in for Nokia UI's DeviceControl, which no registry serves: this device has no lights to set. */
package com.nokia.mid.ui;

public final class DeviceControl {

	public static void setLights(int num, int level) {
	}
}
