/*
 * Row view cache for GoodsBannerAdapter: the image, name and price views, found once when the row
 * is inflated.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;

class GoodsBannerHolder
{
  final GoodsBannerAdapter adapter;
  JKImageView image;
  TextView name;
  TextView price;
  
  GoodsBannerHolder(GoodsBannerAdapter adapter)
  {
    this.adapter = adapter;
  }
}
