/*
 * Item click handler for the city list: it copies the tapped entry's name and code into
 * CityManager's static current-city fields, then closes the screen.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.config.CityManager;

class ChangeLocationItemListener implements AdapterView.OnItemClickListener {
	final XBChangeLocationActivity activity;
	
	ChangeLocationItemListener(XBChangeLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.cityList directly, so the list adapter must show that list
		// in the same order.
		CityManager.currentCity = activity.cityList.get(position).cityName;
		CityManager.currentCityCode = activity.cityList.get(position).cityCode;
		activity.finish();
	}
}
