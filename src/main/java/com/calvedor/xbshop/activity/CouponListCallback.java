/*
 * Fills the coupon screen from the coupon-list response and picks which child of the view switcher
 * to show. Child 1 is shown on network failure, and child 2 on a parse error or an empty list.
 * Child 0 is shown when the list has coupons.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import android.widget.Toast;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.Coupon;

class CouponListCallback implements RequestCallback
{
	final XBCouponActivity activity;

	CouponListCallback(XBCouponActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode)
	{
		activity.viewSwitcher.showChild(1);	
	}

	@Override
	public void onSuccess(Header[] headers, String content, Header[] rawHeaders, byte[] binaryData)
	{
		ArrayList<Coupon> coupons = new ArrayList<Coupon>();
		// Parsing goes into a local list, so a response that reports an error leaves the
		// activity's current coupons untouched.
		String errorMsg = ResponseParser.parseCoupons(content, coupons);
		if(!errorMsg.equals(""))
		{
			activity.viewSwitcher.showChild(2);
			ToastHelper.showToast(errorMsg, Toast.LENGTH_LONG);
			return;
		}

		// Clearing and refilling keeps the same list object the activity holds, and the adapter is
		// notified after the contents change.
		activity.coupons.clear();
		activity.coupons.addAll(coupons);
		activity.couponAdapter.notifyDataSetChanged();

		if(activity.coupons.size() == 0)
		{
			activity.viewSwitcher.showChild(2);
		}
		else
		{
			activity.viewSwitcher.showChild(0);
		}
	}
}
