/*
 * Runs when the unconfirmed-deposit dialog from ReplenishOrPayListener is accepted, and opens the
 * pay screen for the order. It charges price when isDing is 0 and endPrice for any other isDing.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class PayOrderListener
  implements View.OnClickListener
{
  final ReplenishOrPayListener owner;

  PayOrderListener(ReplenishOrPayListener listener)
  {
    this.owner = listener;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner.owner, XBPayActivity.class);
    if (this.owner.owner.order.isDing == 0)
      intent.putExtra("Price", this.owner.owner.order.price);
    else
      intent.putExtra("Price", this.owner.owner.order.endPrice);
    intent.putExtra("Order", this.owner.owner.order.orderSn);
    this.owner.owner.StartActivity(intent);
  }
}
