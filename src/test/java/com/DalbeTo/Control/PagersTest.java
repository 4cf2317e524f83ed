/*
 * Covers two pager widgets under Robolectric. The first test opens the product detail screen and
 * checks that its looping banner advances by itself while the indicator maps the large virtual
 * position back to a real page. The second test checks that JKViewPager hands a custom duration to
 * ViewPager's scroller and that auto scroll moves to the next page until it is stopped.
 */
package com.DalbeTo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.activity.XBGoodDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PagersTest {

	@Test
	public void detailBannerFlowsByItselfAndItsIndicatorShowsTheRealPage() {
		AppRun.start();
		Activity detail = AppRun.open(XBGoodDetailActivity.class, new Intent().putExtra("ID", "101"));
		JKPageControl banner = (JKPageControl) detail.findViewById(R.id.page_control);
		JKPageControlIndicator indicator = (JKPageControlIndicator) detail.findViewById(R.id.page_indicator);
		// Waits until the indicator knows of three pages, which happens only after the detail data
		// has filled the banner.
		AppRun.settle(() -> indicator.getPageCount() == 3);
		// looping: the banner starts at 3 * 10000, shown as page 0 of 3
		assertEquals(3 * 10000, banner.getSelectedItemPosition());
		assertEquals(0, indicator.getCurrent());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15000)); // startAutoFlow(15000): one page every 15 s
		// Position 30001 modulo 3 is page 1, which is what the indicator must show after one
		// automatic step.
		assertEquals(3 * 10000 + 1, banner.getSelectedItemPosition());
		assertEquals(1, indicator.getCurrent());
	}

	/**
	 * Three plain views serve as pages; isViewFromObject works only because instantiateItem
	 * returns the page view itself as the key.
	 */
	static class PagesAdapter extends PagerAdapter {
		public int getCount() {
			return 3;
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			View page = new View(container.getContext());
			container.addView(page);
			return page;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Test
	public void viewPagerScrollsWithFixedDurationAndAutoScrolls() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JKViewPager pager = new JKViewPager(activity);
		pager.setAdapter(new PagesAdapter());
		activity.setContentView(pager, new FrameLayout.LayoutParams(300, 100));
		// Runs the first layout pass so the pager has a width and has populated its pages before
		// any scroll.
		shadowOf(Looper.getMainLooper()).idle();

		pager.setScrollDuration(500);
		pager.setCurrentItem(1, true);
		// ViewPager keeps its scroller in the private field mScroller, so reflection reads the
		// duration it was given; 500 shows that setScrollDuration took effect.
		Field field = ViewPager.class.getDeclaredField("mScroller");
		field.setAccessible(true);
		assertEquals(500, ((Scroller) field.get(pager)).getDuration());
		// The 600 ms wait covers the 500 ms scroll, so the current item has settled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(1, pager.getCurrentItem());

		pager.startAutoScroll(100);
		try {
			// Each pass sleeps 20 ms of real time and then drains the looper, so the advance is
			// caught whether it is timed by the wall clock or posted to the main thread; the loop
			// gives up after about 2 seconds.
			for (int i = 0; i < 100 && pager.getCurrentItem() != 2; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(2, pager.getCurrentItem());
		} finally {
			// Stopping in finally ensures no auto-scroll keeps firing after a failed assert.
			pager.stopAutoScroll();
		}
		assertFalse(pager.autoScrolling);
	}
}
