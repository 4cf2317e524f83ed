/*
 * Opens the date choice dialog for result code 0 and passes the whole suit list as "DateList". It
 * does not open when the product has no remaining stock or no dates.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.DalbeTo.Control.ToastHelper;

class GoodDetailChooseDateClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	
	GoodDetailChooseDateClickListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Zero total stock is checked first, so a sold-out product shows the sold-out toast even
		// when dates exist.
		if (this.activity.goodDetail.totalRemain == 0)
		{
			ToastHelper.showToast("该产品已抢光", 1);
		}
		else if (this.activity.goodDetail.suits.items.size() == 0)
		{
			ToastHelper.showToast("暂无出行日期", 1);
		}
		else
		{
			Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBGoodDetailChoiceDialog.class);
			intent.putExtra("DateList", this.activity.goodDetail.suits);
			this.activity.StartActivityForResult(intent, 0);
		}
	}
}
