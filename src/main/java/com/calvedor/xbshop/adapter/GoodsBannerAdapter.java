/*
 * Feeds an endlessly looping goods banner. getCount reports Integer.MAX_VALUE, and getView maps
 * each position to a banner by taking the position modulo the banner count. The JKPageControl is
 * kept in step: its page count and starting selection are set at construction and again in
 * notifyDataSetChanged. Every image view inflated here is recorded so recycle can clear all loaded
 * images at once.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKPageControl;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.Banner;

import java.util.ArrayList;

public class GoodsBannerAdapter
  extends RecyclableAdapter
{
  private ArrayList<Banner> banners = null;
  private LayoutInflater inflater;
  private JKPageControl pageControl;
  /**
   * Keyed by the position whose call inflated the row. Reused rows are not added again, so the map
   * grows only with the number of inflated rows.
   */
  private SparseArray<JKImageView> views = new SparseArray<>();
  
  public GoodsBannerAdapter(JKBaseActivity activity, ArrayList<Banner> banners, JKPageControl pageControl)
  {
    this.banners = banners;
    this.inflater = LayoutInflater.from(activity);
    this.pageControl = pageControl;
    // banners must not be null here. The page control counts real banners, not the adapter's
    // Integer.MAX_VALUE positions.
    this.pageControl.setPageCount(banners.size());
    if (this.pageControl.isLooping()) {
      // Starting far from 0 leaves room to swipe backward. Because size * 10000 is a multiple of
      // size, it maps to banner 0: with 3 banners the selection is 30000, and 30000 % 3 = 0.
      this.pageControl.setSelection(banners.size() * 10000);
    }
  }
  
  @Override
  public void recycle()
  {
    // Only the images are cleared and the entries stay, so the next getView on a row loads its URL
    // again.
    for (int i = 0; i < this.views.size(); i++)
    {
      JKImageView view = this.views.valueAt(i);
      if (view != null) {
        view.clearImage();
      }
    }
  }
  
  // Effectively endless so the banner can loop
  @Override
  public int getCount()
  {
    return Integer.MAX_VALUE;
  }
  
  @Override
  public Object getItem(int position)
  {
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  @SuppressLint({"InflateParams"})
  public View getView(int position, View convertView, ViewGroup parent)
  {
    GoodsBannerHolder holder;
    if (convertView == null)
    {
      holder = new GoodsBannerHolder(this);
      convertView = this.inflater.inflate(R.layout.banner_item, null);
      holder.image = (JKImageView)convertView.findViewById(R.id.banner_image);
      holder.name = (TextView)convertView.findViewById(R.id.banner_name);
      holder.price = (TextView)convertView.findViewById(R.id.banner_price);
      holder.image.setDisplayConfig(R.drawable.image_placeholder, R.drawable.image_placeholder, 0, 0);
      this.views.put(position, holder.image);
      convertView.setTag(holder);
    }
    else
    {
      holder = (GoodsBannerHolder)convertView.getTag();
    }
    // With no banners the row keeps its old content, and the modulo below never divides by zero.
    if (this.banners.size() > 0)
    {
      // For example, position 30004 with 3 banners shows banner 1, since 30004 % 3 = 1.
      holder.image.loadUrl(this.banners.get(position % this.banners.size()).url);
      holder.name.setText(this.banners.get(position % this.banners.size()).name);
      // Integer division drops the remainder before formatting, so a linePrice of 12999 shows as
      // 129.
      holder.price.setText(JKConvert.toString(this.banners.get(position % this.banners.size()).linePrice / 100));
    }
    return convertView;
  }
  
  @Override
  public void notifyDataSetChanged()
  {
    // Reads the same list the constructor stored, so the caller edits that list in place before
    // calling this. The selection goes back to size * 10000, which maps to banner 0.
    this.pageControl.setPageCount(this.banners.size());
    if (this.pageControl.isLooping()) {
      this.pageControl.setSelection(this.banners.size() * 10000);
    }
    super.notifyDataSetChanged();
  }
}
