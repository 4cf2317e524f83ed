/*
 * The field set of one OrderListAdapter row: a group of text views, a button row with two buttons,
 * two ViewSwitchers and the owning adapter.
 */
package com.calvedor.xbshop.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * Holds one order row's child views so they are looked up once, when the row is inflated, and not
 * on every bind.
 */
class OrderListViewHolder{
	final OrderListAdapter adapter;
	View infoView;
	
	TextView bargainSuccessView;
	TextView titleView;
	TextView bargainLabelView;
	TextView priceView;
	TextView timeView;
	TextView stateView;
	TextView shopView;
	TextView statusTextView;
	LinearLayout buttonLayout;
	Button actionButton;
	Button cancelButton;
	/**
	 * A ViewSwitcher shows one of its two children at a time, so each of these swaps between two
	 * alternative views in place.
	 */
	ViewSwitcher statusSwitcher;
	ViewSwitcher actionSwitcher;
	
	OrderListViewHolder(OrderListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
