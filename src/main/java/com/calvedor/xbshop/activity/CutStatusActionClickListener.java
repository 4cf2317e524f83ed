/*
 * Runs the main action on the cut-status screen, chosen by touristStatus. When it is true, it
 * opens payment with the end price and order id. Otherwise it opens the replenish-input screen for
 * a result.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class CutStatusActionClickListener implements View.OnClickListener
{
	final XBCutStatusActivity activity;

	CutStatusActionClickListener(XBCutStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if(activity.touristStatus)
		{
			Intent intent = new Intent(activity, XBPayActivity.class);
			intent.putExtra("Price", activity.endPrice);
			intent.putExtra("Order", activity.orderId);
			activity.StartActivity(intent);
		}
		else
		{
			Intent intent = new Intent(activity, XBReplenishInputActivity.class);
			intent.putExtra("OrderID", activity.orderId);
			intent.putExtra("Num", activity.num);
			// Request code 1 sets this launch apart from the order-detail launch, which uses code
			// 0 from the same activity.
			activity.StartActivityForResult(intent, 1);
		}
	}
}
