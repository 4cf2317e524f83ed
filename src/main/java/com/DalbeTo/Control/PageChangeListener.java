/*
 * Pauses the pager's auto-scroll when the user starts dragging and restarts it with the same
 * interval once the pager settles.
 */
package com.DalbeTo.Control;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener { // 页面改变监听器
	final JKViewPager pager;

	PageChangeListener(JKViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if(state == ViewPager.SCROLL_STATE_DRAGGING) { // 当手指滑动页面的时候
			if(pager.autoScrolling) { // 如果有自动滚动
				pager.stopAutoScroll(); // 停止自动滚动
				pager.resumeAutoScroll = true; // 如果有自动滚动并且用户滑动了就先停止自动滚动，重新闲置时恢复自动滚动
			}
		} else if(state == ViewPager.SCROLL_STATE_IDLE) { // 当页面处于闲置
			// Set only when a drag paused auto-scroll, so going idle after an automatic turn
			// restarts nothing; the restart also resets the countdown.
			if(pager.resumeAutoScroll) {
				pager.startAutoScroll(pager.scrollInterval); // 如果停止了自动滚动就重新开始自动滚动
				pager.resumeAutoScroll = false;
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
	}
}
