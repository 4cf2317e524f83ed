/*
 * Caches the views of one city row so CityListAdapter.getView can skip repeated lookups on
 * recycled rows.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;

class CityItemHolder
{
  final CityListAdapter adapter;
  JKImageView logo;
  TextView title;
  JKViewSwitcher switcher;
  
  CityItemHolder(CityListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
