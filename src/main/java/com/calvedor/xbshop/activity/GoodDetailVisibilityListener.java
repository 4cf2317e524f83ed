package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.ScrollEdgeCallback;

/**
 * Hides the cart icon at the scroll's left edge and the more icon at its right edge.
 */
class GoodDetailVisibilityListener implements ScrollEdgeCallback
{
	final XBGoodDetailActivity activity;
	
	GoodDetailVisibilityListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLeftEdgeChanged(boolean atLeftEdge)
	{
		if (atLeftEdge)
		{
			// INVISIBLE keeps the icon's layout space.
			this.activity.leftArrowImage.setVisibility(View.INVISIBLE);
		}
		else this.activity.leftArrowImage.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onRightEdgeChanged(boolean atRightEdge)
	{
		if (atRightEdge)
		{
			// The right edge hides the more icon; away from it, it shows again.
			this.activity.moreImage.setVisibility(View.INVISIBLE);
		}
		else this.activity.moreImage.setVisibility(View.VISIBLE);
	}
}
