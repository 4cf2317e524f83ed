/*
 * Starts order input for the selected suit when the session is logged in; otherwise it opens login
 * for a result with request code 2. The suit comes from the detail activity's selectedIndex, where
 * -1 means no date is available and only a toast is shown.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.DalbeTo.Control.ToastHelper;

class GoodDetailBuyClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	
	GoodDetailBuyClickListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (com.calvedor.xbshop.session.UserSession.getInstance().isLoggedIn())
		{
			// The -1 check comes before any lookup, so the suit list is never read with index -1.
			if (this.activity.selectedIndex == -1)
			{
				ToastHelper.showToast("暂无出行日期", 1);
			}
			else
			{
				Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBOrderInputActivity.class);
				intent.putExtra("Choice", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitId);
				intent.putExtra("ID", this.activity.goodDetail.lid);
				// The price rule matches the choice dialog: the cut price if it is above 0,
				// otherwise the suit price.
				intent.putExtra("Price", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice > 0 ? this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice : this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitPrice);
				intent.putExtra("Remain", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).stock);
				// Time is the suit's date, which order input shows; the share callbacks also send the DateList.
				intent.putExtra("Time", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).startDay);
				this.activity.StartActivity(intent);
			}
		}
		else
		{
			Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBLoginActivity.class);
			// Login is started for a result, not followed by order input, so the user must tap buy
			// again after logging in.
			this.activity.StartActivityForResult(intent, 2);
		}
	}
}
