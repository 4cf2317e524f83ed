/*
 * Binds Coupon entries to xblayout_orderitem rows and caches the row's views in a CouponViewHolder
 * tag. Each bind writes the name, a formatted date range, the content and the worth, then picks
 * one of four status views from the coupon's status. The list passed to the constructor replaces
 * the public coupons field, so callers can change rows through their own list or through that
 * field before notifying.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKImageView;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.Coupon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter for coupon rows. Each row shows a title, a date range, a subtitle and a price, plus one
 * status indicator chosen by status.
 */
public class CouponAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Public and replaced by the constructor's list; getCount and getView read whatever list it
	 * holds at the time.
	 */
	public ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	private SparseArray<JKImageView> imageViews = new SparseArray<JKImageView>();

	public CouponAdapter(JKBaseActivity activity, ArrayList<Coupon> array) {
		// The list is stored as given, not copied.
		coupons = array;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Clears the image of each cached image view and skips null entries.
	 */
	public void recycle() {
		for (int i = 0; i < imageViews.size(); i++) {
			JKImageView view = imageViews.valueAt(i);
			if (view != null)
				view.clearImage();
		}
	}

	@Override
	public int getCount() {
		// The count follows the current coupons list, so replacing that field changes the count at
		// once.
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Replaced by the tagged holder when a recycled view is passed in.
		CouponViewHolder viewHolder = new CouponViewHolder(this);

		if (convertView == null) {
			// Inflated without a parent, so the root layout params of xblayout_orderitem are not
			// applied.
			convertView = inflater.inflate(R.layout.xblayout_orderitem, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.xborderitem_name);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.xborderitem_time);
			viewHolder.subtitleView = (TextView) convertView
					.findViewById(R.id.xborderitem_subtitle);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.xborderitem_price);
			viewHolder.statusLayout = (LinearLayout) convertView
					.findViewById(R.id.xborderitem_status);
			viewHolder.payIcon = (JKImageView) convertView
					.findViewById(R.id.xborderitem_pay);
			viewHolder.refundIcon = (JKImageView) convertView
					.findViewById(R.id.xborderitem_refund);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.xborderitem_status_text);
			viewHolder.receivedIcon = (JKImageView) convertView
					.findViewById(R.id.xborderitem_received);
			// The holder stored here is what later binds use instead of searching the view tree
			// again.
			convertView.setTag(viewHolder);
		} else
			viewHolder = (CouponViewHolder) convertView
					.getTag();
		// An empty list returns the view without binding.
		if (coupons.size() > 0) {
			viewHolder.titleView.setText(coupons.get(position).name);
			// Both ends use the device's default locale. They show as two yyyy.MM.dd dates joined
			// by a hyphen, built from startTime and endTime as Date milliseconds.
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy.MM.dd", Locale.getDefault());
			// The result has the shape yyyy.MM.dd-yyyy.MM.dd, with no spaces around the hyphen.
			viewHolder.dateView.setText(format.format(new Date(
					coupons.get(position).startTime))
					+ "-"
					+ format.format(new Date(coupons.get(position).expireTime)));
			viewHolder.subtitleView.setText(coupons.get(position).content);
			viewHolder.priceView.setText(coupons.get(position).worth);
			// Status 0 shows the status text, 1 the received icon, 2 the pay icon, and any other
			// value the refund icon. Only 0 and 1 leave the status layout enabled. Every branch
			// sets all four views, so a recycled row keeps nothing from its last status.
			if (coupons.get(position).status == 0) {
				viewHolder.statusLayout.setEnabled(true);
				viewHolder.payIcon.setVisibility(View.GONE);
				viewHolder.refundIcon.setVisibility(View.GONE);
				viewHolder.statusText.setVisibility(View.VISIBLE);
				viewHolder.receivedIcon.setVisibility(View.GONE);
			} else if (coupons.get(position).status == 1) {
				viewHolder.statusLayout.setEnabled(true);
				viewHolder.payIcon.setVisibility(View.GONE);
				viewHolder.refundIcon.setVisibility(View.GONE);
				viewHolder.statusText.setVisibility(View.GONE);
				viewHolder.receivedIcon.setVisibility(View.VISIBLE);
			} else if (coupons.get(position).status == 2) {
				viewHolder.statusLayout.setEnabled(false);
				viewHolder.payIcon.setVisibility(View.VISIBLE);
				viewHolder.refundIcon.setVisibility(View.GONE);
				viewHolder.statusText.setVisibility(View.GONE);
				viewHolder.receivedIcon.setVisibility(View.GONE);
			} else {
				// Any status other than 0, 1 or 2, including negative values, ends up in this
				// branch.
				viewHolder.statusLayout.setEnabled(false);
				viewHolder.payIcon.setVisibility(View.GONE);
				viewHolder.refundIcon.setVisibility(View.VISIBLE);
				viewHolder.statusText.setVisibility(View.GONE);
				viewHolder.receivedIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
