/*
 * Feeds a banner pager from a list of Banner entries and keeps a JKPageControl's page count and
 * starting selection in step with that list. The constructor and notifyDataSetChanged both set the
 * page count to the real size and, when looping, move the selection to size * 10000, so every data
 * change returns the pager to banner 0. Each inflated image view is also cached under the position
 * that inflated it, for getItem and recycle.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKPageControl;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.Banner;

import java.util.ArrayList;

/**
 * Endless banner adapter. The count is Integer.MAX_VALUE and each position wraps onto items by
 * modulo, so with 3 banners position 7 shows banner 1. The size check before loading avoids a
 * modulo by zero on an empty list.
 */
public class DetailBannerAdapter extends BaseAdapter {
	private ArrayList<Banner> items = null;// 数据集合
	private LayoutInflater inflater;
	private JKPageControl pageControl;
	/**
	 * Entries are only ever added, never removed, so every image view inflated so far stays
	 * reachable for recycle.
	 */
	private SparseArray<JKImageView> imageViews = new SparseArray<JKImageView>();

	public DetailBannerAdapter(JKBaseActivity activity,
			ArrayList<Banner> array, JKPageControl control) {
		// 构造方法提供真实数据长度及PageControl
		items = array;
		inflater = LayoutInflater.from(activity);
		pageControl = control;
		// The page count is the real banner count, not getCount. A looping start of size * 10000
		// is a multiple of the size, so it lands on banner 0 with room to scroll back. For 3
		// banners that is 30000.
		pageControl.setPageCount(items.size());

		// 如果开启轮播则设为比较的最大数
		if (control.isLooping())
			control.setSelection(items.size() * 10000);
	}

	/**
	 * Clears the image of every cached image view, skipping null entries; the views stay cached
	 * and are loaded again by later getView calls.
	 */
	public void recycle() {
		for (int i = 0; i < imageViews.size(); i++) {
			JKImageView view = imageViews.valueAt(i);
			if (view != null)
				view.clearImage();
		}
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns only an image cached when a view was inflated at that position; any other
		// position gives null.
		return imageViews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Replaced by the tagged holder when a recycled view is passed in.
		DetailBannerViewHolder viewHolder = new DetailBannerViewHolder(this);

		// 加载布局
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xblayout_banneritem, null);
			viewHolder.image = (JKImageView) convertView
					.findViewById(R.id.item_image);
			// This display configuration is set once per inflated view, not on each rebind.
			viewHolder.image.setDisplayConfig(R.drawable.default_image,
					R.drawable.default_image, 0, 0);
			// Cached under the position that inflated the view, even after the view is recycled
			// for other positions.
			imageViews.put(position, viewHolder.image);
			// 使 ViewHolder 与 View 相关联
			convertView.setTag(viewHolder);
		} else
			viewHolder = (DetailBannerViewHolder) convertView.getTag();

		// 显示对应数据内容
		if (items.size() > 0)
			viewHolder.image.loadUrl(items.get(position % items.size()).url);
		// With an empty list the view is returned with whatever image it last had.
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// 刷新总页数
		pageControl.setPageCount(items.size());

		// 如果开启轮播则设为比较的最大数
		if (pageControl.isLooping())
			pageControl.setSelection(items.size() * 10000);
		// The page count and start selection are reset first, so the control uses the new size
		// when the base class notifies.
		super.notifyDataSetChanged();
	}

}
