package com.DalbeTo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagersTest {

	/** Banner-style adapter: endless count, page = position % size. */
	static class LoopingAdapter extends BaseAdapter {
		final String[] titles;

		LoopingAdapter(String... titles) {
			this.titles = titles;
		}

		public int getCount() {
			return Integer.MAX_VALUE;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
			view.setText(titles[position % titles.length]);
			return view;
		}
	}

	static void touch(View view, int action, float x) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 20, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void loopingPageControlFlowsSwipesAndReportsRealPages() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JKPageControl pageControl = new JKPageControl(activity);
		JKPageControlIndicator indicator = new JKPageControlIndicator(activity);
		final List<String> events = new ArrayList<String>();
		LoopingAdapter adapter = new LoopingAdapter("a", "b", "c");

		pageControl.setPageCount(3);
		pageControl.setLooping(true);
		pageControl.setAdapter(adapter);
		pageControl.setIndicator(indicator);
		pageControl.setSelection(3 * 10000);
		pageControl.setPageChangeListener(new ItemScrollCallback() {
			public void onItemChanged(int page, int state, boolean verify) {
				events.add("changed " + page + "/" + state);
			}

			public void onItemScrolled(int position, View view, float offset) {
			}
		});
		pageControl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				events.add("click " + position + " " + ((TextView) view).getText());
			}
		});
		activity.setContentView(pageControl, new FrameLayout.LayoutParams(300, 100));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pageControl.isLooping());
		assertEquals(3, indicator.getPageCount());
		assertEquals(0, indicator.getCurrent());
		assertEquals("a", ((TextView) pageControl.getSelectedView()).getText());

		pageControl.snapToPage(5000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(3 * 10000 + 1, pageControl.getSelectedItemPosition());
		assertEquals(1, indicator.getCurrent());

		touch(pageControl, MotionEvent.ACTION_DOWN, 250);
		touch(pageControl, MotionEvent.ACTION_MOVE, 150);
		touch(pageControl, MotionEvent.ACTION_UP, 50);
		assertEquals("c", ((TextView) pageControl.getSelectedView()).getText());
		touch(pageControl, MotionEvent.ACTION_DOWN, 100);
		touch(pageControl, MotionEvent.ACTION_UP, 100);
		assertEquals("[changed 1/0, changed 2/0, click 2 c]", events.toString());
	}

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
		shadowOf(Looper.getMainLooper()).idle();

		pager.setScrollDuration(500);
		pager.setCurrentItem(1, true);
		Field field = ViewPager.class.getDeclaredField("mScroller");
		field.setAccessible(true);
		assertEquals(500, ((Scroller) field.get(pager)).getDuration());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(1, pager.getCurrentItem());

		pager.startAutoScroll(100);
		try {
			for (int i = 0; i < 100 && pager.getCurrentItem() != 2; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(2, pager.getCurrentItem());
		} finally {
			pager.stopAutoScroll();
		}
		assertFalse(pager.autoScrolling);
	}
}
