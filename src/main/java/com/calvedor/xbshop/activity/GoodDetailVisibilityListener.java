package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.CheckCallback;

/**
 * Hides the cart icon at the scroll's left edge and the more icon at its right edge.
 */
class GoodDetailVisibilityListener implements CheckCallback
{
	final XBGoodDetailActivity activity;
	
	GoodDetailVisibilityListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onEnabledChanged(boolean atLeftEdge)
	{
		if (atLeftEdge)
		{
			// INVISIBLE keeps the icon's layout space.
			this.activity.cartImage.setVisibility(View.INVISIBLE);
		}
		else this.activity.cartImage.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onVisibleChanged(boolean atRightEdge)
	{
		if (atRightEdge)
		{
			// The right edge hides the more icon; away from it, it shows again.
			this.activity.moreImage.setVisibility(View.INVISIBLE);
		}
		else this.activity.moreImage.setVisibility(View.VISIBLE);
	}
}
