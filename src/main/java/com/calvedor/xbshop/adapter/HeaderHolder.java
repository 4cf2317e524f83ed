/*
 * Caches one sticky header's title view for reuse by CityListAdapter.getHeaderView.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

class HeaderHolder
{
  final CityListAdapter adapter;
  TextView title;
  
  HeaderHolder(CityListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
