// Stand-in for the location SDK's listener (com.android.locator.client, vendor unknown): one call per fix.
package com.android.locator.client;

public interface OnLocationListener {
	/** city is "" while the place is not known yet. */
	void onLocated(int code, int type, float latitude, float longitude, String address, String province, String city);
}
