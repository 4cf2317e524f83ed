package com.calvedor.xbshop.activity;

import android.view.View;

class OrderDetailBackListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  OrderDetailBackListener(XBOrderDetailActivity paramXBOrderDetailActivity)
  {
    this.owner = paramXBOrderDetailActivity;
  }

  public void onClick(View paramView)
  {
    // Leaves the order detail page through exitPage and sends no request.
    this.owner.exitPage();
  }
}
