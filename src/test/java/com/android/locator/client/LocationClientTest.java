package com.android.locator.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.locator.core.LocationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationClientTest {

	@After
	public void tearDown() {
		System.clearProperty(LocationClient.CITY_PROPERTY);
		LocationClient.getInstance().setOnLocationListener(null);
	}

	@Test
	public void reportsTheConfiguredCityOnceSet() {
		final List<String> heard = new ArrayList<String>();
		LocationClient client = LocationClient.getInstance();
		client.start(RuntimeEnvironment.getApplication(), 3000);
		client.setOnLocationListener(new OnLocationListener() {
			@Override
			public void onLocated(int code, int type, float latitude, float longitude, String address, String province, String city) {
				heard.add(city);
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, heard.size());
		assertEquals("", LocationManager.getInstance().getCityName());

		System.setProperty(LocationClient.CITY_PROPERTY, "武汉");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

		assertEquals("[武汉]", heard.toString());
		assertEquals("武汉", LocationManager.getInstance().getCityName());
	}
}
