/*
 * Click handler bound to one row of CommentOrderListAdapter. Each click reads the order at the
 * stored position from adapter.orders and copies its fields into intent extras. It starts
 * XBAddCommentActivity through the adapter's activity with the adapter's comment request code, so
 * the result is delivered to that activity.
 */
package com.calvedor.xbshop.adapter;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.activity.XBAddCommentActivity;

/**
 * Opens XBAddCommentActivity for the order at a fixed position in CommentOrderListAdapter.
 */
class OrderCommentClickListener implements android.view.View.OnClickListener {
    final CommentOrderListAdapter adapter;
	private final int position;
	
	OrderCommentClickListener(CommentOrderListAdapter adapter,int pos)
	{
		this.adapter = adapter;
		position = pos;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.activity,XBAddCommentActivity.class);
		// ID and OrderID both carry orderSn; because orders is read at click time, it must still
		// contain an entry at position when the click happens.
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
		
		// adapter.commentRequestCode is read at click time, so a change after binding applies to later clicks.
		this.adapter.activity.StartActivityForResult(intent,adapter.commentRequestCode);
	}

}
