/*
 * Checks, under Robolectric, that touching a letter on JKSideBar scrolls a JKHeaderListView to
 * that letter's section, and that the bar shows its selected background only while pressed.
 * CityAdapter supplies 40 rows in four sections of ten, and all of its index methods derive from
 * position / 10. The test lays the list and the bar side by side, then sends touch events through
 * touch(). After each step, settle() runs the main looper so layout and scrolling finish before
 * the asserts.
 */
package com.DalbeTo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.DalbeTo.R;
import com.DalbeTo.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MenuAndIndexTest {

	/**
	 * Builds a single-pointer event at the given point and dispatches it through the view's normal
	 * touch path, then recycles it because MotionEvent.obtain hands out pooled instances.
	 */
	static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Advances the paused main looper by 400 ms, so queued layout passes, smooth scrolls and
	 * delayed posts run before the next assert.
	 */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/**
	 * Every row, header and section value comes from position / 10; for example row 27 reads
	 * "C27", has header id 2 and section 2, and section 2 starts at row 20.
	 */
	static class CityAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
		final String[] sections = { "A", "B", "C", "D" };

		public int getCount() {
			return 40;
		}

		public Object getItem(int position) {
			return sections[position / 10] + position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
			row.setText((String) getItem(position));
			row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
			return row;
		}

		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			TextView header = new TextView(parent.getContext());
			header.setText(sections[position / 10]);
			return header;
		}

		public long getHeaderId(int position) {
			return position / 10;
		}

		public Object[] getSections() {
			return sections;
		}

		public int getPositionForSection(int section) {
			return section * 10;
		}

		public int getSectionForPosition(int position) {
			return position / 10;
		}
	}

	@Test
	public void sideBarLetterMovesTheHeaderListToItsSection() {
		AppContext.init(0, RuntimeEnvironment.getApplication(), "none");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JKHeaderListView list = new JKHeaderListView(activity);
		list.setAdapter(new CityAdapter());
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.side_bar_selected_background, "#ffff0000").build();
		JKSideBar sideBar = new JKSideBar(activity, attrs);
		// The bar drives the list returned by getWrappedList, not the header view itself; the
		// asserts read getFirstVisiblePosition from the header view.
		sideBar.setListView(list.getWrappedList());
		LinearLayout root = new LinearLayout(activity);
		// Width 0 with weight 1 lets the list take all the room the wrap-content bar leaves.
		root.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		root.addView(sideBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		activity.setContentView(root);
		settle();
		// A zero width would mean layout never ran, and every touch coordinate computed from the
		// height below would collapse to 0.
		assertTrue(sideBar.getWidth() > 0);

		// With four letters, 2.5/4 of the height is the middle of the third slot, "C", whose
		// section starts at row 20.
		touch(sideBar, MotionEvent.ACTION_DOWN, 2, sideBar.getHeight() * 2.5f / 4);
		assertEquals(0xffff0000, ((ColorDrawable) sideBar.getBackground()).getColor());
		settle();
		assertEquals(20, list.getFirstVisiblePosition());

		// Moving to 1.5/4 of the height lands on "B", so the list follows to row 10. Lifting the
		// finger there resets the background to colour 0.
		touch(sideBar, MotionEvent.ACTION_MOVE, 2, sideBar.getHeight() * 1.5f / 4);
		touch(sideBar, MotionEvent.ACTION_UP, 2, sideBar.getHeight() * 1.5f / 4);
		settle();
		assertEquals(10, list.getFirstVisiblePosition());
		assertEquals(0, ((ColorDrawable) sideBar.getBackground()).getColor());
	}
}
