/*
 * Tests the pull-to-refresh bases JKBaseListView and JKBaseScrollView by subclassing each with
 * fixed-height header and footer blocks. Each subclass overrides the state hooks to append to the
 * shared EVENTS list, and recorder() adds REFRESH and LOAD MORE from the listener. pullDown sends
 * a down, two moves and an up, then waits for animations to end. Each test then drives footer taps
 * and reset calls, and checks header and footer padding as well as the exact order of every logged
 * event.
 */
package com.DalbeTo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullViewsTest {
	/** Hooks run from the constructors, before any instance field exists. */
	static final List<String> EVENTS = new ArrayList<String>();

	/**
	 * Wraps one view of the given height in a LinearLayout, so a header or footer measures exactly
	 * that height; for example, a 100 px header is hidden at padding -100.
	 */
	static LinearLayout block(Context context, int height) {
		LinearLayout layout = new LinearLayout(context);
		layout.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return layout;
	}

	/**
	 * Listener calls are logged in upper case, which keeps them distinct from the lower-case
	 * subclass hooks in the asserted sequence.
	 */
	static PullCallback recorder() {
		return new PullCallback() {
			public void onRefresh() {
				EVENTS.add("REFRESH");
			}

			public void onLoadMore() {
				EVENTS.add("LOAD MORE");
			}
		};
	}

	/**
	 * Every event uses x = 10; only y changes, since the pulls are vertical.
	 */
	static void touch(View view, int action, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * The first move of 50 px is shorter than the 100 px header, and the second brings the drag to
	 * 160 px. The recorded events show this goes from pulling to release-to-refresh. The 400 ms
	 * idle lets the header settle into the refreshing position.
	 */
	static void pullDown(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 100);
		touch(view, MotionEvent.ACTION_MOVE, 150);
		touch(view, MotionEvent.ACTION_MOVE, 260);
		touch(view, MotionEvent.ACTION_UP, 260);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/**
	 * The list variant uses a 100 px header and a 50 px footer; its hooks log the state changes
	 * JKBaseListView reports.
	 */
	static class PullList extends JKBaseListView {
		PullList(Context context) {
			super(context);
		}

		protected LinearLayout createHeaderView(LayoutInflater inflater) {
			return block(getContext(), 100);
		}

		protected LinearLayout createFooterView(LayoutInflater inflater) {
			return block(getContext(), 50);
		}

		protected void onHeaderPulled() {
			EVENTS.add("pulling");
		}

		protected void onHeaderPulledBack() {
			EVENTS.add("pull release");
		}

		protected void onReleaseToRefresh() {
			EVENTS.add("release to refresh");
		}

		protected void onRefreshing() {
			EVENTS.add("refreshing");
		}

		protected void onHeaderHide() {
			EVENTS.add("header hidden");
		}

		protected void onFooterShow() {
			EVENTS.add("footer shown");
		}

		protected void onFooterReleased() {
			EVENTS.add("footer loading");
		}

		protected void onFooterClosing() {
			EVENTS.add("footer closing");
		}
	}

	@Test
	public void listPullsToRefreshAndLoadsMoreFromItsFooter() {
		EVENTS.clear();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullList list = new PullList(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		// The header is enabled and the listener set before the view is attached, so the first
		// pull already counts.
		list.setHeaderEnabled(true);
		list.setRefreshListener(recorder());
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();

		pullDown(list);
		// While refreshing, the header sits fully open at padding 0.
		assertEquals(0, list.headerView.getPaddingTop());
		// Reporting the load as not finished makes the next footer click show the footer, start
		// loading and call onLoadMore.
		list.setLoadFinished(false, false);
		list.footerView.performClick();
		list.setLoadFinished(false, false); // more to load: the footer loads again
		list.footerView.performClick();
		// Once the load is reported finished, the footer is hidden at -50, and the click that
		// follows logs nothing, as the expected sequence shows.
		list.setLoadFinished(true, false);
		assertEquals(-50, list.footerView.getPaddingTop());
		list.footerView.performClick();
		// reset closes the header back to -100 and logs "header hidden". The hooks "pull release"
		// and "footer closing" never appear in this run.
		list.reset();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(-100, list.headerView.getPaddingTop());
		assertEquals("[pulling, release to refresh, refreshing, REFRESH, footer shown, footer loading, LOAD MORE, "
				+ "footer shown, footer loading, LOAD MORE, header hidden]", EVENTS.toString());
	}

	/**
	 * The scroll variant turns its header on from inside createHeader, because the base
	 * constructor calls the hooks before the test could call setHeaderEnabled.
	 */
	static class PullScroll extends JKBaseScrollView {
		PullScroll(Context context) {
			super(context);
		}

		protected LinearLayout createHeader(LayoutInflater inflater) {
			setHeaderEnabled(true);
			return block(getContext(), 100);
		}

		protected LinearLayout createFooter(LayoutInflater inflater) {
			return block(getContext(), 50);
		}

		protected void onHeaderPulled() {
			EVENTS.add("pulling");
		}

		protected void onHeaderPulledBack() {
			EVENTS.add("pulled back");
		}

		protected void onReleaseToRefresh() {
			EVENTS.add("release to refresh");
		}

		protected void onRefreshing() {
			EVENTS.add("refreshing");
		}

		protected void onHeaderReleased() {
			EVENTS.add("header hidden");
		}

		protected void onFooterIdle() {
			EVENTS.add("footer idle");
		}

		protected void onFooterLoadingMore() {
			EVENTS.add("footer loading");
		}

		protected void onFooterClosing() {
			EVENTS.add("footer closing");
		}
	}

	@Test
	public void scrollViewPullsToRefreshResetsAndLoadsMoreOnFooterTap() {
		EVENTS.clear();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullScroll scroll = new PullScroll(activity);
		LinearLayout content = block(activity, 300);
		content.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(content);
		scroll.setListener(recorder());
		activity.setContentView(scroll);
		shadowOf(Looper.getMainLooper()).idle();
		// The header and footer are inserted as the first and last children of the content layout,
		// not as direct children of the scroll view.
		assertSame(scroll.headerView, content.getChildAt(0));
		assertSame(scroll.footerView, content.getChildAt(content.getChildCount() - 1));

		pullDown(scroll);
		// After a pull that started a refresh, the scroll view reports STATE_RELEASED.
		assertEquals(JKBaseScrollView.STATE_RELEASED, scroll.state);
		// resetState closes the header to -100 and fires onHeaderReleased, which is logged as
		// "header hidden".
		scroll.resetState();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(-100, scroll.headerView.getPaddingTop());
		// A tap on the footer alone moves the view to STATE_FOOTER_LOADING and calls onLoadMore;
		// "footer idle" never fires in this run.
		scroll.footerView.performClick();
		assertEquals(JKBaseScrollView.STATE_FOOTER_LOADING, scroll.state);
		assertEquals("[pulling, release to refresh, refreshing, REFRESH, header hidden, footer loading, LOAD MORE]",
				EVENTS.toString());
	}
}
