package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.ScrollEdgeCallback;

/**
 * Shows or hides the cart and more icons opposite to the reported state.
 */
class GoodDetailVisibilityListener implements ScrollEdgeCallback
{
	final XBGoodDetailActivity activity;
	
	GoodDetailVisibilityListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLeftEdgeChanged(boolean enabled)
	{
		if (enabled)
		{
			// INVISIBLE keeps the icon's layout space.
			this.activity.cartImage.setVisibility(View.INVISIBLE);
		}
		else this.activity.cartImage.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onRightEdgeChanged(boolean selected)
	{
		if (selected)
		{
			// Selected hides the more icon; unselected shows it again.
			this.activity.moreImage.setVisibility(View.INVISIBLE);
		}
		else this.activity.moreImage.setVisibility(View.VISIBLE);
	}
}
