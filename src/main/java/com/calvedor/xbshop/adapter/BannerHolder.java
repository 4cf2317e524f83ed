package com.calvedor.xbshop.adapter;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;

class BannerHolder
{
  final BannerAdapter3 adapter;
  JKImageView image;
  TextView name;
  TextView price;
  
  BannerHolder(BannerAdapter3 adapter)
  {
    this.adapter = adapter;
  }
}
