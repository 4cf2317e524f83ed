/*
 * Caches the four views of one item_product_grid cell, stored as the cell's tag by
 * ProductGridAdapter for reuse.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;

class ProductGridViewHolder{
	final ProductGridAdapter adapter;
	JKImageView imageView;
	TextView nameView;
	TextView priceView;
	TextView soldOutView;
	ProductGridViewHolder(ProductGridAdapter adapter){
		this.adapter = adapter;
	}

}
