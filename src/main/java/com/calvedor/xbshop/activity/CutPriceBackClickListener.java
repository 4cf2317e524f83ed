package com.calvedor.xbshop.activity;

import android.view.View;

class CutPriceBackClickListener implements View.OnClickListener
{
	final XBCutPriceActivity activity;
	
	CutPriceBackClickListener(XBCutPriceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Back closes the bargain screen without setting any result.
		activity.finish();
	}
}
