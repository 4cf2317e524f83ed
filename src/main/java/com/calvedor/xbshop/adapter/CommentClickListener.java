/*
 * Click handler bound to one row of OrderListAdapter that opens XBAddCommentActivity for that
 * row's order. On each click it reads the order from adapter.orders at the stored position and
 * copies that order's fields into intent extras. It then hands the intent to the adapter's
 * activity with the adapter's comment request code, so the result comes back to that activity.
 */
package com.calvedor.xbshop.adapter;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.activity.XBAddCommentActivity;

class CommentClickListener implements android.view.View.OnClickListener {
    final OrderListAdapter adapter;
	private final int position;
	
	CommentClickListener(OrderListAdapter adapter,int pos)
	{
		this.adapter = adapter;
		position = pos;
	}
	@Override
	public void onClick(View v) {
		// The order is looked up on every click, so adapter.orders must still hold an entry at
		// position by then; ID and OrderID both carry the same orderSn.
		Intent intent = new Intent(this.adapter.activity,XBAddCommentActivity.class);
		intent.putExtra("ID", this.adapter.orders.get(position).orderSn);
		intent.putExtra("OrderID", this.adapter.orders.get(position).orderSn);
		intent.putExtra("Url", this.adapter.orders.get(position).url);
		intent.putExtra("Name",this.adapter.orders.get(position).lineName);
		intent.putExtra("Price", this.adapter.orders.get(position).price);
		
		
		intent.putExtra("ShareUrl", this.adapter.orders.get(position).shareUrl);
		intent.putExtra("StartCity", this.adapter.orders.get(position).startCity);
		intent.putExtra("Business", this.adapter.orders.get(position).supplierName);
		intent.putExtra("Num",this.adapter.orders.get(position).adultNum);
		intent.putExtra("UseTime", this.adapter.orders.get(position).useDate);

		// adapter.commentRequestCode is read when the click happens, not when the listener was created.
		this.adapter.activity.StartActivityForResult(intent,adapter.commentRequestCode);
	}

}
