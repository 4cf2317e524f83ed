package com.calvedor.xbshop.activity;

import android.view.View;

class OrderDetailReloadListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  OrderDetailReloadListener(XBOrderDetailActivity paramXBOrderDetailActivity)
  {
    this.owner = paramXBOrderDetailActivity;
  }

  public void onClick(View paramView)
  {
    // Reloads the order through loadOrder on the detail activity.
    this.owner.loadOrder();
  }
}
