/*
 * Dismisses the given popup window on a tap. This also fires the window's OnDismissListener, if
 * one is set.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.PopupWindow;

class GoodDetailPopupCloseClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	private final PopupWindow window;
	
	GoodDetailPopupCloseClickListener(XBGoodDetailActivity activity, PopupWindow window)
	{
		this.activity = activity;
		this.window = window;
	}
	
	@Override
	public void onClick(View v)
	{
		this.window.dismiss();
	}
}
