/*
 * Whenever the popup window closes, by any route, this asks the detail activity to run its
 * hide-popup animation.
 */
package com.calvedor.xbshop.activity;

import android.widget.PopupWindow;

class GoodDetailPopupOnDismissListener implements PopupWindow.OnDismissListener
{
	final XBGoodDetailActivity activity;
	
	GoodDetailPopupOnDismissListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onDismiss()
	{
		this.activity.hidePopupAnimation();
	}
}
