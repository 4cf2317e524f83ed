// Stand-in for the location SDK's LocationClient (com.android.locator.client, vendor unknown). There is no
// positioning here: once started, it reports every interval, to the listener set with setOnLocationListener, the
// city code that the system property xbshop.city gives, and reports nothing while that property is absent.
package com.android.locator.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.locator.core.LocationManager;

public class LocationClient {
	public static final String CITY_PROPERTY = "xbshop.city";
	private static LocationClient instance;
	private OnLocationListener listener;
	private int interval;
	private boolean started;
	private Handler handler;

	public static LocationClient getInstance() {
		if (instance == null) {
			instance = new LocationClient();
		}
		return instance;
	}

	public void start(Context context, int intervalMs) {
		this.interval = intervalMs;
		this.started = true;
		schedule();
	}

	/** The listener the fixes go to; null stops reporting. */
	public void setOnLocationListener(OnLocationListener l) {
		this.listener = l;
		schedule();
	}

	private void schedule() {
		if (handler != null) {
			handler.removeCallbacks(tick);
		}
		if (started && listener != null) {
			handler = new Handler(Looper.getMainLooper());
			handler.post(tick);
		}
	}

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			OnLocationListener l = listener;
			if (l == null) {
				return;
			}
			handler.postDelayed(this, interval);
			String city = System.getProperty(CITY_PROPERTY);
			if (city != null && city.length() > 0) {
				LocationManager.located(city);
				l.onLocated(0, 0, 0f, 0f, city, "", city);
			}
		}
	};
}
