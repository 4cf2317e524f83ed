package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class GoodDetailClickListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  GoodDetailClickListener(XBOrderDetailActivity paramXBOrderDetailActivity)
  {
    this.owner = paramXBOrderDetailActivity;
  }

  public void onClick(View paramView)
  {
    // Opens the goods detail screen and passes the order's goodsId under the ID extra.
    Intent localIntent = new Intent(this.owner, XBGoodDetailActivity.class);
    localIntent.putExtra("ID", this.owner.order.lid);
    this.owner.StartActivity(localIntent);
  }
}
