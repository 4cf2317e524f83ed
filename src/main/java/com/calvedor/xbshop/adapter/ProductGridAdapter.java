/*
 * Adapter for a grid of collected products (CollectBean) showing image, type-prefixed name, price
 * and an off-sale label. getView inflates an item_product_grid cell only when no view is recycled,
 * sets placeholder images, and records the new image view in imageViews. It then binds the item at
 * the requested position. recycleImages walks every recorded image view and clears its image so
 * the caller can release loaded pictures.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKImageView;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.config.DisplayFormat;

import java.util.ArrayList;

public class ProductGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Keyed by the position at inflation time, so a recycled view stays under its first position
	 * and a later inflation at the same position replaces the earlier entry.
	 */
	private SparseArray<JKImageView> imageViews = new SparseArray<JKImageView>();
	/**
	 * Replaced by the constructor's list, so the caller's list is the one shown and counted.
	 */
	public ArrayList<CollectBean> items = new ArrayList<CollectBean>();
	
	public ProductGridAdapter(JKBaseActivity activity , ArrayList<CollectBean> products)
	{
		items = products;
		inflater = LayoutInflater.from(activity);
	}
	
	public void recycleImages()
	{
		// Null entries are skipped; this only clears images and leaves the map's entries in place.
		for(int i=0;i<imageViews.size();i++)
		{
			JKImageView imageView = imageViews.valueAt(i);
			if(imageView != null)
				imageView.clearImage();
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
		ProductGridViewHolder holder = new ProductGridViewHolder(this);
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_product_grid, null);
			holder.imageView = (JKImageView)convertView.findViewById(R.id.iv_image);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView)convertView.findViewById(R.id.tv_price);
			holder.soldOutView = (TextView)convertView.findViewById(R.id.tv_sold_out);
			holder.imageView.setDisplayConfig(R.drawable.image_placeholder, R.drawable.image_placeholder, 100, 200);
			imageViews.put(position, holder.imageView);
			convertView.setTag(holder);
		}else
			
			holder = (ProductGridViewHolder)convertView.getTag();
		// Guards the empty list; otherwise position must be a valid index into items.
		if(items.size()>0)
		{
			// Loaded on every bind so a recycled cell replaces its previous picture.
			holder.imageView.loadUrl(items.get(position).url);
			holder.nameView.setText(DisplayFormat.formatText(items.get(position).type)+items.get(position).name);
			// price is stored in cents
			holder.priceView.setText(JKConvert.toString(items.get(position).linePrice/100));
			// Only a status of exactly 0 (off sale, the one state Favor/List sends) shows the label.
			if(items.get(position).status == 0)
				holder.soldOutView.setVisibility(View.VISIBLE);
			else
				holder.soldOutView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
