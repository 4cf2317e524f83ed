/*
 * Wraps the app's location listener. Each fix first updates CityManager and is then forwarded
 * unchanged to the wrapped listener.
 */
package com.calvedor.xbshop.config;

import com.android.locator.client.OnLocationListener;

/**
 * Records a located city in CityManager before the app's own listener hears of it.
 */
class CityLocationListener implements OnLocationListener {

    private final OnLocationListener listener;

    CityLocationListener(OnLocationListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onLocated(int code, int type, float latitude, float longitude, String address, String province, String city)
    {
        // An empty city is not recorded, but the fix is still passed on. city must not be null,
        // since equals is called on it.
        if (!city.equals(""))
            CityManager.onCityLocated(city);
        listener.onLocated(code, type, latitude, longitude, address, province, city);
    }
}
