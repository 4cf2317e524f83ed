/*
 * Binds a finite list of goods into grid cells, two per row. Each cell's image is sized to a
 * square of half the screen width less 25dp. The cell shows the name, the price and a
 * struck-through original price, each value divided by 100 as a float before formatting. Image
 * views are remembered at inflation, so recycle can clear every loaded image when the owner
 * releases resources.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKTextView;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.GoodsItem;

import java.util.ArrayList;

public class GoodsAdapter extends RecyclableAdapter {
	private ArrayList<GoodsItem> goodsItems = null;
	/**
	 * One entry per inflated cell, keyed by the position that first inflated it; reused cells are
	 * not re-added.
	 */
	private SparseArray<JKImageView> imageViews = new SparseArray<JKImageView>();
	private LayoutInflater inflater;

	public GoodsAdapter(JKBaseActivity activity, ArrayList<GoodsItem> items) {
		this.goodsItems = items;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public void recycle() {
		for (int i = 0; i < imageViews.size(); i++) {
			JKImageView imageView = imageViews.valueAt(i);
			if (imageView != null)
				imageView.clearImage();
		}
	}

	@Override
	public int getCount() {
		return goodsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = new GoodsViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goods_item, null);
			holder.image = (JKImageView) convertView.findViewById(R.id.image);
			holder.name = (JKTextView) convertView.findViewById(R.id.goodsName);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.originalPrice);
			// Worked size: a 1080 px wide screen at 3x density has 25dp = 75 px, so (1080 - 75) /
			// 2 = 502 px per square side.
			int screenWidth = ScreenUtil.getScreenSize(1).x;
			// two square images per row
			int imageSize = (screenWidth - JKConvert.DipToPx(25.0F)) / 2;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize, imageSize);
			params.gravity = Gravity.CENTER;
			holder.image.setLayoutParams(params);
			holder.image.setDisplayConfig(R.drawable.placeholder, R.drawable.placeholder, 0, 0);
			// The strike-through is set on the paint only once, at inflation; reused cells keep
			// it.
			holder.originalPrice.getPaint().setStrikeThruText(true);
			imageViews.put(position, holder.image);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		// Because getCount equals the list size, position % size is just position here; the guard
		// keeps an empty list from dividing by zero.
		if (goodsItems.size() > 0) {
			holder.image.loadUrl(goodsItems.get(position % goodsItems.size()).url);
			holder.name.setText(goodsItems.get(position % goodsItems.size()).name);
			// Example: a stored price of 1999 becomes 19.99f before JKConvert formats it.
			holder.price.setText(JKConvert.toString(goodsItems.get(position % goodsItems.size()).price / 100f));
			holder.originalPrice.setText(JKConvert.toString(goodsItems.get(position % goodsItems.size()).orgPrice / 100f));
		}
		return convertView;
	}
}
