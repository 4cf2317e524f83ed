/*
 * Chooses the detail page's next step. Missing guest details open the replenish input. A deposit
 * order the merchant has not answered asks before paying full price. Any other order goes straight
 * to the pay screen.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.control.UpgradeDialog;

class ReplenishOrPayListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  ReplenishOrPayListener(XBOrderDetailActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    Intent intent;
    if (!this.owner.order.touristsStatus)
    {
      intent = new Intent(this.owner, XBReplenishInputActivity.class);
      intent.putExtra("OrderID", this.owner.order.orderSn);
      intent.putExtra("Num", this.owner.order.adultNum);
      this.owner.StartActivityForResult(intent, 1);
    }
    else if ((this.owner.order.isDing == 1) && (this.owner.order.cutStatus == 0))
    {
      // The message divides endPrice by 100 using integer division, so 50099 reads as 500 元.
      // PayOrderListener then sends the undivided endPrice.
      new UpgradeDialog(this.owner, "提示", "商家未作出回应，如正价购买需再支付" + this.owner.order.endPrice / 100 + "元", "取消", null, "确定", new PayOrderListener(this)).show();
    }
    else
    {
      // Same pay choice as PayOrderListener: price for isDing 0, endPrice otherwise.
      intent = new Intent(this.owner, XBPayActivity.class);
      if (this.owner.order.isDing == 0)
        intent.putExtra("Price", this.owner.order.price);
      else
        intent.putExtra("Price", this.owner.order.endPrice);
      intent.putExtra("Order", this.owner.order.orderSn);
      this.owner.StartActivity(intent);
    }
  }
}
