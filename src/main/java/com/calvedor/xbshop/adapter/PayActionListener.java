/*
 * Confirm-button handler for the bargain dialog raised by OrderActionListener. It opens the pay
 * screen for the order at its position, passing price when isDing is 0 and endPrice otherwise,
 * plus the order number. It reaches the list and activity through the parent listener's owning
 * adapter.
 */
package com.calvedor.xbshop.adapter;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.activity.XBPayActivity;

class PayActionListener implements View.OnClickListener {
	final OrderActionListener parent;

	private final int position;

	PayActionListener(OrderActionListener listener, int positionValue) {
		parent = listener;
		position = positionValue;
	}

	@Override
	public void onClick(View view) {
		final Intent payIntent = new Intent(parent.owner.activity, XBPayActivity.class);
		if (parent.owner.orders.get(position).isDing == 0)
			payIntent.putExtra("Price", parent.owner.orders.get(position).price);
		else
			payIntent.putExtra("Price", parent.owner.orders.get(position).endPrice);
		payIntent.putExtra("Order", parent.owner.orders.get(position).orderSn);
		parent.owner.activity.StartActivity(payIntent);
	}
}
