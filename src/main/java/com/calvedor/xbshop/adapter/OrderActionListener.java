/*
 * Handles the action button of an unpaid order row at a fixed position, reading that order from
 * the owning adapter's list at click time. If touristsStatus is false, it opens the
 * replenish-input screen with the adult count and order number, using request code 1. For a
 * bargain order still awaiting the merchant (isDing 1, cutStatus 0), it shows a confirm dialog
 * whose confirm button hands off to PayActionListener. Otherwise it opens the pay screen directly.
 */
package com.calvedor.xbshop.adapter;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.activity.XBPayActivity;
import com.calvedor.xbshop.activity.XBReplenishInputActivity;
import com.calvedor.xbshop.control.UpgradeDialog;

class OrderActionListener implements View.OnClickListener
{
    private final int position;
    final OrderListAdapter owner;
    
    OrderActionListener(OrderListAdapter adapter, int positionValue)
    {
    	owner = adapter;
        position = positionValue;
    }
    
    @Override
    public void onClick(View view)
    {
    	if (!owner.orders.get(position).touristsStatus) {
    		Intent replenishIntent = new Intent(owner.activity, XBReplenishInputActivity.class);
    		replenishIntent.putExtra("Num", owner.orders.get(position).adultNum);
    		replenishIntent.putExtra("OrderID", owner.orders.get(position).orderSn);
    		owner.activity.StartActivityForResult(replenishIntent, 1);
    		return;
    	}
    	// bargain still unanswered: confirm paying the full price first
    	if (owner.orders.get(position).isDing == 1 && owner.orders.get(position).cutStatus == 0) {
    		UpgradeDialog dialog = new UpgradeDialog(owner.activity, "提示", "商家未作出回应，如正价购买需再支付"
				+ owner.orders.get(position).endPrice / 100 + "元", "取消", null, "确定", new PayActionListener(this, position));
    		dialog.show();
    		return;
    	}
        final Intent payIntent = new Intent(owner.activity, XBPayActivity.class);
        // Non-bargain orders pay the listed price; bargain orders pay endPrice.
        if (owner.orders.get(position).isDing == 0)
            payIntent.putExtra("Price", owner.orders.get(position).price);
        else
        	payIntent.putExtra("Price", owner.orders.get(position).endPrice);
        payIntent.putExtra("Order", owner.orders.get(position).orderSn);
        owner.activity.StartActivity(payIntent);
    }
}
