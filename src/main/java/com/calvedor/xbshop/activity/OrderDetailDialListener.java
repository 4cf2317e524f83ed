/*
 * Click handler on the order detail screen that dials supplierMobile from the loaded order through
 * SmsShareManager. The activity's order must already be set when the user taps.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.android.Share.SMSShare.SmsShareManager;

class OrderDetailDialListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  OrderDetailDialListener(XBOrderDetailActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    // Passes the order's phone to dial on the share manager singleton.
    SmsShareManager.getInstance().dial(this.owner.order.supplierMobile);
  }
}
