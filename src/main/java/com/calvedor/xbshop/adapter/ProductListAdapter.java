/*
 * Adapter for a vertical list of collected products (CollectBean), using item_product_list rows.
 * When no row is recycled it inflates one, sets placeholder images, registers the image view in
 * imageViews, and tags the row with a ProductViewHolder. On every call it binds the image,
 * type-prefixed name, price and sold-out label of the item at the given position. recycleImages
 * clears each registered image view.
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

public class ProductListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Keyed by the position at which each row was first inflated; a reused row keeps its original
	 * key.
	 */
	private SparseArray<JKImageView> imageViews = new SparseArray<JKImageView>();
	public ArrayList<CollectBean> items = new ArrayList<CollectBean>();
	
	public ProductListAdapter(JKBaseActivity activity , ArrayList<CollectBean> products)
	{
		items = products;
		inflater = LayoutInflater.from(activity);
	}
	
	/**
	 * Clears images in every registered view whether or not it is still on screen; entries stay in
	 * the map.
	 */
	public void recycleImages()
	{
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
		ProductViewHolder holder = new ProductViewHolder(this);
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_product_list, null);
			holder.imageView = (JKImageView)convertView.findViewById(R.id.iv_image);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView)convertView.findViewById(R.id.tv_price);
			holder.soldOutView = (TextView)convertView.findViewById(R.id.tv_sold_out);
			holder.imageView.setDisplayConfig(R.drawable.image_placeholder, R.drawable.image_placeholder, 100, 200);
			imageViews.put(position, holder.imageView);
			convertView.setTag(holder);
		}else
			
			holder = (ProductViewHolder)convertView.getTag();
		// With an empty list nothing is bound and the row keeps whatever it showed before.
		if(items.size()>0)
		{
			holder.imageView.loadUrl(items.get(position).url);
			holder.nameView.setText(DisplayFormat.formatText(items.get(position).type)+items.get(position).name);
			// price is stored in cents
			holder.priceView.setText(JKConvert.toString(items.get(position).linePrice/100));
			// Unlike the grid, this label depends on remaining stock: totalRemain 0 shows it, any
			// other value hides it.
			if(items.get(position).totalRemain == 0)
				holder.soldOutView.setVisibility(View.VISIBLE);
			else
				holder.soldOutView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
