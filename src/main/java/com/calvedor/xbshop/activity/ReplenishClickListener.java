/*
 * Opens the replenish input screen for the order shown on the detail page. It sends the order
 * number and adult count, with request code 1 so the result comes back to the activity.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class ReplenishClickListener
  implements View.OnClickListener
{
  final OrderDetailResponseHandler owner;

  ReplenishClickListener(OrderDetailResponseHandler handler)
  {
    this.owner = handler;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner.owner, XBReplenishInputActivity.class);
    intent.putExtra("OrderID", this.owner.owner.order.orderSn);
    intent.putExtra("Num", this.owner.owner.order.adultNum);
    this.owner.owner.StartActivityForResult(intent, 1);
  }
}
