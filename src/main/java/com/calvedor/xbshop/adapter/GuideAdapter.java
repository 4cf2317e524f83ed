/*
 * Supplies guide pages as image views, one per drawable resource id. The resource ids come from a
 * list that is held by reference, and the adapter keeps a JKPageControl's page count in step with
 * that list. getView fills each page and shows the enter button only on the last page, where
 * GuideClickListener handles the tap. GuideViewHolder caches the looked-up views on each inflated
 * page.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKPageControl;
import com.calvedor.xbshop.R;

import java.util.ArrayList;

public class GuideAdapter extends BaseAdapter {
	JKBaseActivity activity;
	private LayoutInflater inflater;
	private JKPageControl pageControl;
	private ArrayList<Integer> imageResIds = new ArrayList<Integer>();

	public GuideAdapter(JKBaseActivity activity,
			ArrayList<Integer> resIds, JKPageControl control) {
		// The caller's list is kept as is, not copied, so later changes to it appear here once
		// notifyDataSetChanged is called.
		imageResIds = resIds;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		pageControl = control;
		// With 3 images, the page count becomes 3 and a looping control's selection becomes 3 *
		// 10000 = 30000.
		pageControl.setPageCount(imageResIds.size());
		// 如果开启轮播则设为比较的最大数
		if (pageControl.isLooping())
			pageControl.setSelection(imageResIds.size() * 10000);
	}

	@Override
	public int getCount() {
		return imageResIds.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuideViewHolder viewHolder = new GuideViewHolder(this);

		// 加载布局
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xblayout_guideitem, null);
			// Views are looked up once per inflated page and stored in its tag, so recycled pages
			// skip the lookups.
			viewHolder.image = (JKImageView) convertView
					.findViewById(R.id.item_guide_image);
			viewHolder.enterButton = (JKImageView) convertView
					.findViewById(R.id.item_image_enter);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (GuideViewHolder) convertView.getTag();
		// With an empty list, the page is returned without an image.
		if (imageResIds.size() > 0) {
			viewHolder.image.setImageResource(imageResIds.get(position));

			// Only the final page (index 2 of 3 images) shows the button. Other pages set it to
			// GONE so that a recycled view that was last does not keep it.
			if (position == imageResIds.size() - 1) {
				viewHolder.enterButton.setVisibility(View.VISIBLE);
				viewHolder.enterButton
						.setOnClickListener(new GuideClickListener(this));
			} else
				viewHolder.enterButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// 刷新总页数
		pageControl.setPageCount(imageResIds.size());

		// 如果开启轮播则设为比较的最大数
		if (pageControl.isLooping())
			pageControl.setSelection(imageResIds.size() * 10000);
		// The page count and looping selection are refreshed before the base class tells observers
		// that the data changed.
		super.notifyDataSetChanged();
	}

}
