// Stand-in for the location SDK's LocationManager (com.android.locator.core, vendor unknown): the last located city.
package com.android.locator.core;

public class LocationManager {
	private static LocationManager instance;
	String cityName = "";

	public static LocationManager getInstance() {
		if (instance == null) {
			instance = new LocationManager();
		}
		return instance;
	}

	/** "" until a city has been located. */
	public String getCityName() {
		return cityName;
	}

	/** Called by the LocationClient stand-in when it reports a city. */
	public static void located(String city) {
		getInstance().cityName = city;
	}
}
