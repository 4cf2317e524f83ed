/*
 * Serves a fixed list of already built page views to a pager. instantiateItem attaches the view
 * for a position and returns it as the page key, and destroyItem detaches it again by the same
 * position.
 */
package com.calvedor.xbshop.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKViewPager;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of prebuilt views. Each page object is the view itself, so
 * isViewFromObject only needs an identity check.
 */
public class XBPagerAdapter extends PagerAdapter {
	private ArrayList<View> pages = new ArrayList<View>();

	public XBPagerAdapter(JKBaseActivity activity, ArrayList<View> items) {
		// The caller's list itself: its order fixes the page positions and its size the page
		// count.
		pages = items;
	}

	/**
	 * Removes by position rather than by the passed object, so the list must keep its order while
	 * pages are attached.
	 */
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	/**
	 * The container must be a JKViewPager, or the cast throws ClassCastException.
	 */
	@Override
	public Object instantiateItem(View view, int position) {
		// The page is inserted at index 0 of the pager, and the same instance is returned as its
		// key.
		View currentView = pages.get(position);
		((JKViewPager) view).addView(currentView, 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
