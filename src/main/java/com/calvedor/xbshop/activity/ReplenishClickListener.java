package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class ReplenishClickListener
  implements View.OnClickListener
{
  final OrderDetailResponseHandler owner;

  ReplenishClickListener(OrderDetailResponseHandler paramOrderDetailResponseHandler)
  {
    this.owner = paramOrderDetailResponseHandler;
  }

  public void onClick(View paramView)
  {
    // Same replenish request as ReplenishOrPayListener. Request code 1 and the OrderID and Num
    // extras must match there.
    Intent localIntent = new Intent(this.owner.owner, XBReplenishInputActivity.class);
    localIntent.putExtra("OrderID", this.owner.owner.order.orderSn);
    localIntent.putExtra("Num", this.owner.owner.order.adultNum);
    this.owner.owner.StartActivityForResult(localIntent, 1);
  }
}
