/*
 * Ties a row position to its OrderListAdapter, so a click reads that row's supplier phone from
 * adapter.orders.
 */
package com.calvedor.xbshop.adapter;

import android.view.View;

import com.android.Share.SMSShare.SmsShareManager;

/**
 * Click handler for one order row that passes that order's phone to SmsShareManager.dial.
 */
class MerchantCallClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
	/**
	 * This is an index, not the order itself, so a click dials whichever order sits at that index
	 * when the click happens.
	 */
	private final int position;
	
	MerchantCallClickListener(OrderListAdapter adapter,int pos)
	{
		this.adapter = adapter;
		position = pos;
	}
	@Override
	public void onClick(View v) {
	// The order is looked up when the click happens, so position must still be a valid index into
	// adapter.orders at that point.
	SmsShareManager.getInstance().dial(adapter.orders.get(position).supplierMobile);	
	}

}
