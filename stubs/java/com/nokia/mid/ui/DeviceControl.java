// Stand-in for the handset vendor's DeviceControl class, which no registry serves: the emulated
// phone has no backlight to drive, so setLights does nothing.
package com.nokia.mid.ui;

public class DeviceControl {
	/**
	 * Empty here, where the real method sets that light's level.
	 */
	public static void setLights(int num, int level) {
	}
}
