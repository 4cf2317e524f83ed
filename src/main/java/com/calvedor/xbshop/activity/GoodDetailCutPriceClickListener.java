package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

/**
 * Cut-price button: logged-in users go to the cut-price screen for the selected date.
 */
class GoodDetailCutPriceClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	
	GoodDetailCutPriceClickListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (com.calvedor.xbshop.session.UserSession.getInstance().isLoggedIn())
		{
			Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBCutPriceActivity.class);
			// No check on selectedIndex here, so it must already point into dates. "Pirce" is the
			// key as spelled.
			intent.putExtra("Pirce", this.activity.goodDetail.dateList.dates.get(this.activity.selectedIndex).price);
			intent.putExtra("ID", this.activity.goodDetail.productId);
			intent.putExtra("SuitID", this.activity.goodDetail.dateList.dates.get(this.activity.selectedIndex).suitId);
			intent.putExtra("SuitRemain", this.activity.goodDetail.dateList.dates.get(this.activity.selectedIndex).remain);
			intent.putExtra("SuitDeposit", this.activity.goodDetail.dateList.dates.get(this.activity.selectedIndex).deposit);
			intent.putExtra("SuitTime", this.activity.goodDetail.dateList.dates.get(this.activity.selectedIndex).time);
			this.activity.StartActivity(intent);
		}
		else
		{
			// Not logged in: opens login with request code 2.
			Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBLoginActivity.class);
			this.activity.StartActivityForResult(intent, 2);
		}
	}
}
