/*
 * Gets a QQ share result for the product detail screen. The type fixed at construction chooses the
 * follow-up, and only code 4 with success triggers it. For type 1 the order input Intent is built
 * from the suit at activity.selectedIndex as it is when the result arrives, so that index and
 * goodDetail.suits must still be valid then.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;

/**
 * Handles a QQ share result on the beta channel. Type 2 reports the share; type 1 opens order
 * input for the selected date.
 */
class GoodDetailBetaQQShareCallback implements com.android.Share.QQShare.ShareCallback
{
	final XBGoodDetailActivity activity;
	private final int type;
	
	GoodDetailBetaQQShareCallback(XBGoodDetailActivity activity, int type)
	{
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void onShareResult(int code, boolean success, String message)
	{
		if (this.type == 2)
		{
			// Any other code, or an unsuccessful result, is ignored.
			if (code == 4)
			{
				if (success) this.activity.submitShareResult();
			}
		}
		else if (this.type == 1)
		{
			if (code == 4)
			{
				if (success)
				{
					Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBOrderInputActivity.class);
					// Every extra reads the same suit at selectedIndex; an index outside
					// suits.items throws here.
					intent.putExtra("Choice", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitId);
					intent.putExtra("ID", this.activity.goodDetail.lid);
					// cutPrice is used only when above 0, otherwise the full price.
					intent.putExtra("Price", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice > 0 ? this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice : this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitPrice);
					intent.putExtra("Remain", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).stock);
					intent.putExtra("Time", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).startDay);
					// The whole suits object goes along as DateList, beside the fields of the one
					// selected suit.
					intent.putExtra("DateList", this.activity.goodDetail.suits);
					this.activity.StartActivity(intent);
				}
			}
		}
	}
}
