package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup option 1: closes the popup, then shares with image mode 1.
 */
class GoodDetailPopupOption1ClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	private final PopupWindow window;
	private final int position;
	
	GoodDetailPopupOption1ClickListener(XBGoodDetailActivity activity, PopupWindow window, int position)
	{
		this.activity = activity;
		this.window = window;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		// Dismissing first also runs the popup's dismiss listener.
		this.window.dismiss();
		this.activity.shareWithImage(1, this.position);
	}
}
