package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup option 4: closes the popup, then shares with image mode 4.
 */
class GoodDetailPopupOption4ClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	private final PopupWindow window;
	private final int position;
	
	GoodDetailPopupOption4ClickListener(XBGoodDetailActivity activity, PopupWindow window, int position)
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
		this.activity.shareWithImage(4, this.position);
	}
}
