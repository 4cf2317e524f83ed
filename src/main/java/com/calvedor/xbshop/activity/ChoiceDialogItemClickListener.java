/*
 * Returns one date option to the screen that opened the choice dialog. A tap packs that option's
 * suit id, price, stock and start day into an OK result and closes the dialog.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.XBDateData;

class ChoiceDialogItemClickListener implements View.OnClickListener
{
	final XBGoodDetailChoiceDialog dialog;
	private final XBDateData date;
	
	ChoiceDialogItemClickListener(XBGoodDetailChoiceDialog dialog, XBDateData date)
	{
		this.dialog = dialog;
		this.date = date;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.putExtra("Choice", this.date.suitId);
		// A positive cut price wins over the suit price. For example, cutPrice 0 with suitPrice
		// 199 sends 199.
		intent.putExtra("Price", this.date.cutPrice > 0 ? this.date.cutPrice : this.date.suitPrice);
		intent.putExtra("Remain", this.date.stock);
		intent.putExtra("Time", this.date.startDay);
		this.dialog.setResult(Activity.RESULT_OK, intent);
		this.dialog.finish();
	}
}
