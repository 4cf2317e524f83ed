/*
 * Click handler on the order detail screen that opens the product detail screen for the order. It
 * passes order.lid under the ID extra and starts the screen through the activity's StartActivity.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailGoodClickListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  OrderDetailGoodClickListener(XBOrderDetailActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    // Opens the goods detail screen and passes the order's goodsId under the ID extra.
    Intent intent = new Intent(this.owner, XBGoodDetailActivity.class);
    intent.putExtra("ID", this.owner.order.lid);
    this.owner.StartActivity(intent);
  }
}
