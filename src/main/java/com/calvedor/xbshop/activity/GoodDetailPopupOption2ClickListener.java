package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup option 2: closes the popup, then shares with image mode 2.
 */
class GoodDetailPopupOption2ClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	private final PopupWindow window;
	private final int position;
	
	GoodDetailPopupOption2ClickListener(XBGoodDetailActivity activity, PopupWindow window, int position)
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
		this.activity.shareWithImage(2, this.position);
	}
}
