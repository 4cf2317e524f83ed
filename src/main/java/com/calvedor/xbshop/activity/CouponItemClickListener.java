/*
 * Handles taps on coupon list rows, choosing the action by the coupon's status. Status 0 sends a
 * receive request for that coupon behind a progress dialog. Status 1 opens the award dialog with a
 * delivery message. Any other status does nothing.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.Coupon;

class CouponItemClickListener implements AdapterView.OnItemClickListener
{
	final XBCouponActivity activity;
	
	CouponItemClickListener(XBCouponActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
        Coupon coupon = activity.coupons.get(position);
		if(coupon.status == 0)
		{
            MessageProgressDialog progressDialog = new MessageProgressDialog(activity);
            progressDialog.setProgressMessage("正在领取中...");
            progressDialog.show();

            // The same Coupon object goes to the callback, so it can set the status on the list
            // entry itself.
            ApiRequests.couponReceiveRequest(new CouponReceiveCallback(this, coupon, progressDialog), activity.coupons.get(position).id);
		}
        else if(coupon.status == 1)
        {
            Intent intent = new Intent(activity, XBAwardDialog.class);
            intent.putExtra("Message", "皇上，小宝正努力快马加鞭日行千里，" + coupon.name + "马上就到~~~小宝专线027-55501234");
            activity.StartActivity(intent);
        }
	}
}
