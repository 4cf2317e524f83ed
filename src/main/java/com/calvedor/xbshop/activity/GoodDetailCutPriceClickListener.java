/*
 * Opens the cut-price screen for the selected suit when logged in, passing price, product id, suit
 * id, stock, deposit and start day. Otherwise it opens login for a result with request code 2, the
 * same as the buy button.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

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
			// This sends the suit's plain suitPrice, not the cut price, under the key "Pirce". The
			// extra keys must match the ones the cut-price screen reads.
			intent.putExtra("Pirce", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitPrice);
			intent.putExtra("ID", this.activity.goodDetail.lid);
			intent.putExtra("SuitID", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitId);
			intent.putExtra("SuitRemain", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).stock);
			// dingPrice is sent under "SuitDeposit".
			intent.putExtra("SuitDeposit", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).dingPrice);
			intent.putExtra("SuitTime", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).startDay);
			this.activity.StartActivity(intent);
		}
		else
		{
			Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBLoginActivity.class);
			this.activity.StartActivityForResult(intent, 2);
		}
	}
}
