/*
 * Carries out auto-scroll page turns on the handler's thread when message 0 arrives.
 */
package com.DalbeTo.Control;

import android.os.Handler;
import android.os.Message;

class ViewPagerHandler extends Handler {
	final JKViewPager pager;

	ViewPagerHandler(JKViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
			case 0:
				int currentItem = pager.getCurrentItem();

				// Wraps from the last page to the first: with 5 pages, item 4 goes to 0 and item 2
				// goes to 3; the adapter must already be set.
				if(currentItem >= pager.getAdapter().getCount() - 1) // 最后一个
					pager.setCurrentItem(0, true); // 跳转到第一个
				else
					pager.setCurrentItem(currentItem + 1, true); // 跳到下一个
				break;
		}
	}
}
