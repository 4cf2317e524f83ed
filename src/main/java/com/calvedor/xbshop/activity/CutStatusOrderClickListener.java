/*
 * Opens the order detail for the current order. The status screen then sets RESULT_OK for its
 * caller and finishes.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CutStatusOrderClickListener implements View.OnClickListener
{
	final XBCutStatusActivity activity;
	
	CutStatusOrderClickListener(XBCutStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, XBOrderDetailActivity.class);
		intent.putExtra("Type", activity.orderType);
		intent.putExtra("ID", activity.orderId);
		activity.StartActivityForResult(intent, 0);
		
		// The result is set before finish, so it is the one the caller receives.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
