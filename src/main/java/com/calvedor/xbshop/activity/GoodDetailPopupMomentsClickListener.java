/*
 * Handles one share popup option: it dismisses the popup, then hands platform code 2 and the
 * stored type to the detail activity's shareWithImage.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup option 2: closes the popup, then shares to WeChat moments (platform 2).
 */
class GoodDetailPopupMomentsClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	private final PopupWindow window;
	/**
	 * Forwarded unchanged as shareWithImage's second argument; the listener reads it nowhere else.
	 */
	private final int type;
	
	GoodDetailPopupMomentsClickListener(XBGoodDetailActivity activity, PopupWindow window, int type)
	{
		this.activity = activity;
		this.window = window;
		this.type = type;
	}
	
	@Override
	public void onClick(View v)
	{
		// Dismissing first also runs the popup's dismiss listener.
		this.window.dismiss();
		this.activity.shareWithImage(2, this.type);
	}
}
