package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.CheckCallback;

/**
 * Shows or hides the cart and more icons opposite to the reported state.
 */
class GoodDetailVisibilityListener implements CheckCallback
{
	final XBGoodDetailActivity activity;
	
	GoodDetailVisibilityListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onEnabledChanged(boolean enabled)
	{
		if (enabled)
		{
			// INVISIBLE keeps the icon's layout space.
			this.activity.leftArrowImage.setVisibility(View.INVISIBLE);
		}
		else this.activity.leftArrowImage.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onVisibleChanged(boolean selected)
	{
		if (selected)
		{
			// Selected hides the more icon; unselected shows it again.
			this.activity.moreImage.setVisibility(View.INVISIBLE);
		}
		else this.activity.moreImage.setVisibility(View.VISIBLE);
	}
}
