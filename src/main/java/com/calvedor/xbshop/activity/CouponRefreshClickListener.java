package com.calvedor.xbshop.activity;

import android.view.View;

class CouponRefreshClickListener implements View.OnClickListener
{
	final XBCouponActivity activity;

	CouponRefreshClickListener(XBCouponActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Reloads the whole coupon list. CouponListCallback replaces the old entries.
		activity.loadCoupons();
	}
}
