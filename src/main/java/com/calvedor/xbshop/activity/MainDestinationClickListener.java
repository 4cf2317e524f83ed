package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.XBLabelData;

class MainDestinationClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBDestinationListActivity.class);
		// The receiver reads the label's value under Name and its text under ID.
		intent.putExtra("Name", destination.value);
		intent.putExtra("ID", destination.text);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;
	private final XBLabelData destination;

	MainDestinationClickListener(XBMainActivity activity, XBLabelData label)
	{
		mainActivity = activity;
		destination = label;
	}
}
