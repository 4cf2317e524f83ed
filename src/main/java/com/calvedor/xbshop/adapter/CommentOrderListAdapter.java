/*
 * Binds Order entries to item_order rows and caches the row's views in a CommentOrderViewHolder
 * kept as the view's tag. Every bind sets name, price, departure time and merchant. A ViewSwitcher
 * then shows child 0 with a comment button for orders not yet commented on, or child 1 otherwise.
 * The button's OrderCommentClickListener gets this adapter and the row position.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKBaseActivity;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.config.DisplayFormat;

import java.util.ArrayList;

/**
 * Order rows that show name, price, departure time and merchant. The action area depends on
 * whether the order has been commented on.
 */
public class CommentOrderListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	ArrayList<Order> orders = null;
	JKBaseActivity activity;
	public CommentOrderListAdapter(JKBaseActivity activity , ArrayList<Order> items)
	{
		this.activity = activity;
		// The caller's list is kept by reference, not copied, so rows show its contents whenever
		// the list view next asks.
		orders = items;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Read by OrderCommentClickListener as the second argument when it starts the comment screen.
	 */
	int commentRequestCode = 0;
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Replaced by the tagged holder whenever a recycled view is passed in.
		CommentOrderViewHolder holder = new CommentOrderViewHolder(this);
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_order, null);
			// nameView is the tv_name view and receives the type and name text; priceView is
			// tv_price and receives the price.
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView)convertView.findViewById(R.id.tv_price);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
			holder.businessView = (TextView)convertView.findViewById(R.id.tv_business);
			holder.actionSwitcher = (ViewSwitcher)convertView.findViewById(R.id.switcher_action);
			holder.commentButton = (Button)convertView.findViewById(R.id.btn_comment);
			
			convertView.setTag(holder);
		}else
			
			holder = (CommentOrderViewHolder)convertView.getTag();
		// An empty list leaves the view unbound and returns it as it came.
		if(orders.size()>0)
		{
			// The formatted type text is joined directly to lineName with no separator.
			holder.nameView.setText(DisplayFormat.formatText(orders.get(position).type)+orders.get(position).lineName);
			// price is divided by 100 before it is turned into text; for example, a stored 2500
			// gives 25.
			holder.priceView.setText(JKConvert.toString(orders.get(position).price/100));
			// only orders not yet commented on get the comment button
			if(!orders.get(position).comment)
			{
				holder.timeView.setText("出发时间："+DateUtils.formatDate(true, orders.get(position).useDate));
				holder.businessView.setText("商家："+orders.get(position).supplierName);
				
				// The listener is only set in this branch. A reused row that shows child 1 keeps
				// whatever listener its button had before.
				holder.actionSwitcher.setDisplayedChild(0);
				// The position is fixed into the listener at bind time, and a later bind of this
				// row replaces it.
				holder.commentButton.setOnClickListener(new OrderCommentClickListener(this,position));
			}else
			{
				// Same text as the other branch; only the switcher child differs.
				holder.timeView.setText("出发时间："+DateUtils.formatDate(true, orders.get(position).useDate));
				holder.businessView.setText("商家："+orders.get(position).supplierName);
				
				holder.actionSwitcher.setDisplayedChild(1);
			}
		}
		return convertView;
	}

}
