/*
 * Closes the info dialog activity when its close view is tapped.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class GoodDetailInfoDialogCloseListener implements View.OnClickListener
{
	final XBGoodDetailInfoDialog dialog;
	
	GoodDetailInfoDialogCloseListener(XBGoodDetailInfoDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		this.dialog.finish();
	}
}
