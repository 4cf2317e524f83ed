/*
 * Feeds an endlessly repeating banner carousel. getCount reports Integer.MAX_VALUE, and getView
 * wraps each position onto the real item list with a modulo, so position n shows item n % size.
 * The constructor and notifyDataSetChanged both keep the page control's page count equal to the
 * real item count. When the control loops, they also move its selection to size * 10000. Each
 * newly inflated image view is remembered, so recycle can clear all their images when the owner
 * releases resources.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKPageControl;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.ActivityItem;

import java.util.ArrayList;

public class BannerAdapter extends RecyclableAdapter {
	/**
	 * Must be non-null: the constructor calls size() on it at once.
	 */
	private ArrayList<ActivityItem> bannerItems = null;
	/**
	 * Filled only when a row is first inflated, keyed by the position that inflated it. Reused
	 * rows add nothing, so this holds one entry per distinct inflated view.
	 */
	private SparseArray<JKImageView> imageViews = new SparseArray<JKImageView>();
	private LayoutInflater inflater;
	private JKPageControl pageControl;

	public BannerAdapter(JKBaseActivity activity, ArrayList<ActivityItem> items, JKPageControl pageControl) {
		this.bannerItems = items;
		inflater = LayoutInflater.from(activity);
		this.pageControl = pageControl;
		// Uses the real item count, not getCount, so the indicator shows one dot per banner.
		this.pageControl.setPageCount(bannerItems.size());
		// start far from position 0 so the looping banner can scroll both ways
		if (this.pageControl.isLooping())
			this.pageControl.setSelection(bannerItems.size() * 10000);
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
		// Reports an effectively unbounded count so the carousel never reaches an end; the content
		// shown always comes from position modulo the item count.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Built on every call, but thrown away when a recycled view supplies its own holder
		// through its tag.
		BannerViewHolder holder = new BannerViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.banner_item, null);
			holder.imageView = (JKImageView) convertView.findViewById(R.id.image);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.infoLayout);
			holder.imageView.setDisplayConfig(R.drawable.placeholder, R.drawable.placeholder, 0, 0);

			holder.infoLayout.setVisibility(View.GONE);
			imageViews.put(position, holder.imageView);
			convertView.setTag(holder);
		} else {
			holder = (BannerViewHolder) convertView.getTag();
		}

		// Skips binding on an empty list, where the modulo by zero would throw. Example: with 3
		// items, position 30001 gives 30001 % 3 = 1, the second item.
		if (bannerItems.size() > 0) {
			holder.imageView.loadUrl(bannerItems.get(position % bannerItems.size()).icon);
			holder.titleView.setText(bannerItems.get(position % bannerItems.size()).name);
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Re-syncs the indicator before observers are told. Example: 4 items give a selection of
		// 40000, which maps to 40000 % 4 = 0, the first banner.
		pageControl.setPageCount(bannerItems.size());
		if (pageControl.isLooping())
			pageControl.setSelection(bannerItems.size() * 10000);
		super.notifyDataSetChanged();
	}
}
