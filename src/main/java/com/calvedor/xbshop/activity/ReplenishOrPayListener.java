package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.control.UpgradeDialog;

class ReplenishOrPayListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  ReplenishOrPayListener(XBOrderDetailActivity paramXBOrderDetailActivity)
  {
    this.owner = paramXBOrderDetailActivity;
  }

  public void onClick(View paramView)
  {
    Intent localIntent;
    // Without traveller identities the order must be completed first. The result comes back under
    // request code 1.
    if (!this.owner.order.touristsStatus)
    {
      localIntent = new Intent(this.owner, XBReplenishInputActivity.class);
      localIntent.putExtra("OrderID", this.owner.order.orderSn);
      localIntent.putExtra("Num", this.owner.order.adultNum);
      this.owner.StartActivityForResult(localIntent, 1);
    }
    else if ((this.owner.order.isDing == 1) && (this.owner.order.cutStatus == 0))
    {
      UpgradeDialog localUpgradeDialog = new UpgradeDialog(this.owner, "提示", "商家未作出回应，如正价购买需再支付" + this.owner.order.endPrice / 100 + "元", "取消", null, "确定", new PayOrderListener(this));
      localUpgradeDialog.show();
    }
    else
    {
      // Same pay choice as PayOrderListener: fullPrice for payType 0, balancePrice otherwise.
      localIntent = new Intent(this.owner, XBPayActivity.class);
      if (this.owner.order.isDing == 0)
        localIntent.putExtra("Price", this.owner.order.price);
      else
        localIntent.putExtra("Price", this.owner.order.endPrice);
      localIntent.putExtra("Order", this.owner.order.orderSn);
      this.owner.StartActivity(localIntent);
    }
  }
}
