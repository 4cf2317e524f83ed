// Stand-in for org.taptwo.android.widget.ViewFlow (android-viewflow, in the customised build the app was made with):
// a horizontal pager over an Adapter that shows one page at a time. A swipe moves one page, a tap is an item click,
// and an auto-flow period advances the pages by itself. setPageCount gives the real number of pages when the
// adapter repeats them (looping banners report Integer.MAX_VALUE and start at count * 10000): the indicator, the
// page-change callback and item clicks then see position % count. The page-change callback hears
// onItemChanged(position, 0, true) when a swipe or the auto-flow settles on a page, and onItemChanged(position, 1,
// true) when a swipe tries to go past the last page.
package org.taptwo.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.DalbeTo.Control.ItemScrollCallback;

public class ViewFlow extends AdapterView<Adapter> {
	protected ItemScrollCallback pageChangeListener;
	protected boolean looping;

	private Adapter adapter;
	private int currentPosition;
	private int pageCount;
	private CircleFlowIndicator indicator;
	private long flowInterval;
	private float downX;
	private final int touchSlop;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			showPage();
		}

		@Override
		public void onInvalidated() {
			showPage();
		}
	};
	private final Runnable flowRunnable = new Runnable() {
		@Override
		public void run() {
			if (adapter != null && adapter.getCount() > 0) {
				moveTo(currentPosition + 1 < adapter.getCount() ? currentPosition + 1 : 0);
			}
			handler.postDelayed(this, flowInterval);
		}
	};

	public ViewFlow(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		return getChildAt(0);
	}

	@Override
	public int getSelectedItemPosition() {
		return currentPosition;
	}

	@Override
	public void setSelection(int position) {
		currentPosition = position;
		showPage();
	}

	public void setPageCount(int count) {
		pageCount = count;
		if (indicator != null) {
			indicator.setPageCount(count);
		}
	}

	public void setIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setPageCount(pageCount);
		indicator.setCurrent(pagePosition(currentPosition));
	}

	/** Period of the auto-flow in ms; startAutoFlow starts it. */
	public void setFlowInterval(long interval) {
		flowInterval = interval;
	}

	public void startAutoFlow() {
		handler.removeCallbacks(flowRunnable);
		if (flowInterval > 0) {
			handler.postDelayed(flowRunnable, flowInterval);
		}
	}

	private int pagePosition(int position) {
		return pageCount > 0 ? position % pageCount : position;
	}

	private void moveTo(int position) {
		setSelection(position);
		if (pageChangeListener != null) {
			pageChangeListener.onItemChanged(pagePosition(position), 0, true);
		}
	}

	private void showPage() {
		View old = getChildAt(0);
		removeAllViewsInLayout();
		if (adapter != null && currentPosition >= 0 && currentPosition < adapter.getCount()) {
			View page = adapter.getView(currentPosition, old, this);
			LayoutParams params = page.getLayoutParams();
			addViewInLayout(page, 0, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT), true);
		}
		if (indicator != null) {
			indicator.setCurrent(pagePosition(currentPosition));
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		View page = getChildAt(0);
		if (page != null) {
			page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					heightMode == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
							: MeasureSpec.makeMeasureSpec(height, heightMode));
			if (heightMode != MeasureSpec.EXACTLY) {
				height = page.getMeasuredHeight();
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View page = getChildAt(0);
		if (page != null) {
			page.layout(0, 0, right - left, bottom - top);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return Math.abs(ev.getX() - downX) > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && adapter != null) {
			float dx = ev.getX() - downX;
			if (dx < -touchSlop) {
				if (currentPosition + 1 < adapter.getCount()) {
					moveTo(currentPosition + 1);
				} else if (pageChangeListener != null) {
					pageChangeListener.onItemChanged(pagePosition(currentPosition), 1, true);
				}
			} else if (dx > touchSlop) {
				if (currentPosition > 0) {
					moveTo(currentPosition - 1);
				}
			} else if (getChildAt(0) != null) {
				performItemClick(getChildAt(0), pagePosition(currentPosition), adapter.getItemId(currentPosition));
			}
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(flowRunnable);
	}
}
