/*
 * Opens XBDestinationListActivity for the one XBLinkData bound at construction. Its name goes
 * under "Name" and its id under "ID"; these key strings are the contract with that screen.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.XBLinkData;

class MainDestinationClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBDestinationListActivity.class);
		intent.putExtra("Name", destination.name);
		intent.putExtra("ID", destination.id);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;
	private final XBLinkData destination;

	MainDestinationClickListener(XBMainActivity activity, XBLinkData label)
	{
		mainActivity = activity;
		destination = label;
	}
}
