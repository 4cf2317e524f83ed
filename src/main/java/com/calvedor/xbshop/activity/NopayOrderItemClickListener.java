/*
 * Opens a screen for the tapped order in the XBNopayOrderActivity list, choosing the target
 * activity by the order's isDing value. Both branches start it for result with request code 0.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NopayOrderItemClickListener implements AdapterView.OnItemClickListener {
    final XBNopayOrderActivity owner;

    NopayOrderItemClickListener(XBNopayOrderActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A non-zero isDing opens the cut status screen with the order's price and status details
        // as extras. isDing 0 opens the order detail with only Type and ID.
        if(owner.orders.get(position).isDing != 0) {
            // Every extra is read from the same order entry at position. The keys must match what
            // XBCutStatusActivity reads, since intent extras are looked up by name.
            Intent intent = new Intent(owner, XBCutStatusActivity.class);
            intent.putExtra("Type", owner.orders.get(position).type);
            intent.putExtra("ID", owner.orders.get(position).orderSn);
            intent.putExtra("Name", owner.orders.get(position).lineName);
            intent.putExtra("OrderTime", owner.orders.get(position).addTime);
            intent.putExtra("CutStatus", owner.orders.get(position).cutStatus);
            intent.putExtra("ReallyPrice", owner.orders.get(position).price);
            intent.putExtra("Deposit", owner.orders.get(position).dingJin);
            intent.putExtra("EndPrice", owner.orders.get(position).endPrice);
            intent.putExtra("CutPrice", owner.orders.get(position).cutPrice);
            intent.putExtra("TouristStatus", owner.orders.get(position).touristsStatus);
            intent.putExtra("Num", owner.orders.get(position).adultNum);
            // Both branches use request code 0, so the owner's result handling cannot tell from
            // the code alone which screen returned.
            owner.StartActivityForResult(intent, 0);
        } else {
            // Type and ID carry the order's type and orderSn, the same two values the cut status
            // screen also receives.
            Intent intent = new Intent(owner, XBOrderDetailActivity.class);
            intent.putExtra("Type", owner.orders.get(position).type);
            intent.putExtra("ID", owner.orders.get(position).orderSn);
            owner.StartActivityForResult(intent, 0);
        }
    }
}
