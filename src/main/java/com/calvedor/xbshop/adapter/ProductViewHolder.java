/*
 * Caches the four views of one item_product_list row, stored as the row's tag by
 * ProductListAdapter.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;

class ProductViewHolder{
	final ProductListAdapter adapter;
	JKImageView imageView;
	TextView nameView;
	TextView priceView;
	TextView soldOutView;
	ProductViewHolder(ProductListAdapter adapter){
		this.adapter = adapter;
	}

}
