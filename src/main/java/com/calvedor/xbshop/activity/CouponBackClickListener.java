/*
 * Closes the coupon screen when the back control is clicked.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class CouponBackClickListener implements View.OnClickListener
{
	final XBCouponActivity activity;
	
	CouponBackClickListener(XBCouponActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
