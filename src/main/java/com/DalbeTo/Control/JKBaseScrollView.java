package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 可下拉刷新，上提加载更多
 */
public abstract class JKBaseScrollView extends ScrollView {

	/**
	 * Only this footer mode makes onTouchEvent handle footer drags; any other value leaves the
	 * footer ignoring touches.
	 */
	public static final int MODE_DRAG_UP = 1;

	public static final int STATE_IDLE = 3;

	public static final int STATE_RELEASED = 2;

	public static final int STATE_PULLING_DOWN = 1;

	/**
	 * Zero here means the header has been pulled past its full height, not that a refresh callback
	 * is running.
	 */
	public static final int STATE_RELEASE_TO_REFRESH = 0;

	public static final int STATE_FOOTER_LOADING = 5;

	public static final int STATE_FOOTER_CLOSING = 6;

	public static final int STATE_PULLING_UP = 4;

	View headerView;

	View footerView;

	int footerMode;

	int state;

	private int footerHeight;

	private float lastTouchX;

	private float lastTouchY;

	private boolean pulledBack;

	private boolean footerDragging;

	private boolean footerBlocked;

	private boolean headerPullEnabled;

	private boolean footerPullEnabled;

	private int headerHeight;

	private boolean headerDragging;

	private float headerTouchStartY;

	private float footerTouchStartY;

	private float horizontalDistance;

	private float verticalDistance;

	private PullCallback listener;

	private boolean consumeTouch;

	boolean loadMoreEnabled = true;

	private int lastInterceptAction = -1;

	private boolean directionLocked = false;

	/**
	 * createHeader and createFooter are abstract and run inside this constructor, before any
	 * subclass field initializers, so overrides must not depend on subclass fields.
	 */
	public JKBaseScrollView(Context context) {
		super(context);
		initHeader(context);
		initFooter(context);
		initScrollBehavior();
	}

	public JKBaseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
		initFooter(context);
		initScrollBehavior();
	}

	private void initHeader(Context context) {
		headerView = createHeader(LayoutInflater.from(context));
		if (headerView != null) {
			measureView(headerView);
			headerHeight = headerView.getMeasuredHeight();
			// A negative top padding equal to the measured height pushes the header fully above
			// the content; pulling reduces it toward zero.
			headerView.setPadding(0, (-1) * headerHeight, 0, 0);
			headerView.invalidate();
		}
	}

	/**
	 * Measures a view that has not been laid out yet.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		// 获得子childView的内嵌缝隙大小
		int padding = 0 + 0;

		// 给child构建具体的MeasureSpec
		int childWidthSpec = ScrollView.getChildMeasureSpec(0, padding,
				p.width);

		// 子childView的高度
		final int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; WRAP_CONTENT and MATCH_PARENT fall back to
		// unbounded so the header or footer reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);
	}

	private void initFooter(Context context) {
		footerView = createFooter(LayoutInflater.from(context));
		if (footerView != null) {
			// 初始化底部视图时要通知子类。
			measureView(footerView);
			footerHeight = footerView.getMeasuredHeight();
			// footerPullEnabled is private and only set by setFooterMode, which cannot run before
			// the constructor, so this is always false here and the footer always starts hidden by
			// negative bottom padding.
			if (footerPullEnabled) {
				footerView.setPadding(0, 0, 0, 0);
				onFooterIdle();
			} else {
				footerView.setPadding(0, 0, 0, (-1) * footerHeight);
			}
			footerView.invalidate();
			footerView.setOnClickListener(new ScrollViewClickListener(this));
		}

	}

	/**
	 * Updates the footer for the current state.
	 * 
	 * @param animate
	 *            whether the view should be animated.
	 */
	void settleFooter(boolean animate) {
		switch (state) {

		case STATE_IDLE: {
			onFooterIdle();
			break;
		}

		case STATE_PULLING_UP: {
			onFooterIdle();
			break;
		}

		case STATE_FOOTER_LOADING: {
			footerView.setPadding(0, 0, 0, 0);
			onFooterLoadingMore();
			break;
		}
		// The footer padding animates from 0 to minus its height, and the state drops back to idle
		// at once, while the animation is still running.
		case STATE_FOOTER_CLOSING: {
			if (animate) {
				onFooterClosing();
				ValueAnimator animator = ValueAnimator.ofInt(0, footerHeight
						* (-1));
				animator.setDuration(ANIMATE_DURATION).addUpdateListener(
						new ScrollViewFooterPaddingUpdater(this));
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.start();
			} else {
				footerView.setPadding(0, footerHeight * (-1), 0, 0);
			}
			state = STATE_IDLE;
			break;
		}

		}

	}

	final static int ANIMATE_DURATION = 200;

	private void initScrollBehavior() {
		setVerticalFadingEdgeEnabled(false);
		this.state = STATE_IDLE;
		getViewTreeObserver().addOnPreDrawListener(
				new ScrollViewPreDrawListener(this));
	}

	/**
	 * 滑动状态改变(上/上/闲置)时调用
	 */
	private void settleState() {
		switch (this.state) {
		case STATE_IDLE:// 闲置状态
			onHeaderReleased();
			// 使scroll动画回到原始状态
			ValueAnimator animator = ValueAnimator.ofInt(
					headerView.getPaddingTop(), (-1) * headerHeight);
			animator.setDuration(ANIMATE_DURATION).addUpdateListener(
					new ScrollViewPaddingUpdater(this));
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.start();
			break;
		case STATE_RELEASED:// 释放状态
			// Animating the top padding to 0 leaves the header fully visible while it stays in the
			// released state.
			ValueAnimator animator2 = ValueAnimator.ofInt(
					headerView.getPaddingTop(), 0);
			animator2.setDuration(ANIMATE_DURATION).addUpdateListener(
					new ScrollViewHeaderPaddingUpdater(this));
			animator2.setInterpolator(new AccelerateDecelerateInterpolator());
			animator2.addListener(new ScrollViewAnimatorListener(this));
			animator2.start();
			break;
		case STATE_PULLING_DOWN: {// 滑动刷新状态
			if (pulledBack) {
				onHeaderPulledBack();
				break;
			}
			onHeaderPulled();
			break;
		}
		case STATE_RELEASE_TO_REFRESH:
			onReleaseToRefresh();
			break;
		}
	}

	final void notifyRefresh() {
		// Without a listener, refresh and load-more requests are dropped silently.
		if (listener != null) {
			listener.onRefresh();
		}
	}

	final void notifyLoadMore() {
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/**
	 * @return a header view for pull refreshing.
	 */
	protected abstract LinearLayout createHeader(LayoutInflater inflater);

	/**
	 * called when user should pull the header.
	 */
	protected abstract void onHeaderPulled();

	public void setListener(PullCallback listener) {
		this.listener = listener;
	}

	/**
	 * Specify whether header pull is enabled.
	 */
	public void setHeaderEnabled(boolean value) {
		this.headerPullEnabled = value;
	}

	/**
	 * Enable or disable the footer and specify the mode. The footer only
	 * responds to drags in {@link #MODE_DRAG_UP}.
	 */
	public void setFooterMode(boolean value, int mode) {
		this.footerPullEnabled = value;
		this.footerMode = mode;
	}

	/**
	 * @return a footer view for pull refreshing.
	 */
	protected abstract LinearLayout createFooter(LayoutInflater inflater);

	/**
	 * called when the header is pulled back below its refresh height.
	 */
	protected abstract void onHeaderPulledBack();

	/**
	 * called when the header has been pulled beyond its height.
	 */
	protected abstract void onReleaseToRefresh();

	protected abstract void onRefreshing();

	/**
	 * called when the header returns to the idle state.
	 */
	protected abstract void onHeaderReleased();

	/**
	 * called when the footer is returned to the idle state.
	 */
	protected abstract void onFooterIdle();

	/**
	 * called when the footer is shown in full.
	 */
	protected abstract void onFooterLoadingMore();

	/**
	 * called before the footer is animated out of view.
	 */
	protected abstract void onFooterClosing();

	/**
	 * reset to the idle state and hide the header.
	 */
	public void resetState() {
		this.state = STATE_IDLE;
		settleState();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A horizontal gesture is left to the children. horizontalDistance sums horizontal
		// movement and verticalDistance sums vertical movement since ACTION_DOWN.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalDistance = 0.0f;
			verticalDistance = 0.0f;
			lastTouchX = ev.getX();
			lastTouchY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE: {
			final float x = ev.getX();
			final float y = ev.getY();
			horizontalDistance += Math.abs(x - lastTouchX);
			verticalDistance += Math.abs(y - lastTouchY);
			lastTouchX = x;
			lastTouchY = y;
			// Once a move has been handed to the children, later moves of the same gesture stay
			// with them instead of being re-tested.
			if (directionLocked && lastInterceptAction == MotionEvent.ACTION_MOVE) {
				return false;
			}
			if (horizontalDistance > verticalDistance) {
				directionLocked = true;
				lastInterceptAction = MotionEvent.ACTION_MOVE;
				return false;
			}
			break;
		}
		}

		// Any action that is not a locked horizontal move clears the lock, so the next gesture is
		// judged afresh.
		lastInterceptAction = ev.getAction();
		directionLocked = false;
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 
	 * @see android.widget.ScrollView#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Touch events are consumed without handling while the header or
		// footer is animating or loading.
		if (state == STATE_RELEASED || state == STATE_FOOTER_LOADING) {
			// While released or loading more, every event is swallowed and ScrollView does not scroll.
			return true;
		}

		if (headerPullEnabled) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Header dragging only starts at the very top; if the finger goes down mid-scroll,
				// a later MOVE that reaches the top starts it instead.
				if (getScrollY() == 0 && !headerDragging) {
					headerDragging = true;
					headerTouchStartY = ev.getRawY();
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Releasing below the threshold hides the header again; releasing past it moves to
				// the released state and shows the header fully.
				if (state == STATE_PULLING_DOWN) {
					state = STATE_IDLE;
					settleState();
				} else if (state == STATE_RELEASE_TO_REFRESH) {
					state = STATE_RELEASED;
					settleState();
				}

				headerDragging = false;
				break;

			case MotionEvent.ACTION_MOVE:
				final float currentTouchY = ev.getRawY();

				if (getScrollY() == 0 && !headerDragging) {
					headerDragging = true;
					headerTouchStartY = ev.getRawY();
				}
				if (headerDragging) {
					if (state == STATE_IDLE) {
						// start pulling the header once the finger moves down.
						if (currentTouchY - headerTouchStartY > 0) {
							state = STATE_PULLING_DOWN;
							pulledBack = false;
							settleState();
						}
					} else if (state == STATE_PULLING_DOWN) {
						consumeTouch = true;
						// With headerHeight 120, a drag of 120 px or more switches to
						// STATE_RELEASE_TO_REFRESH.
						if (((currentTouchY - headerTouchStartY) / 1) >= headerHeight) {
							state = STATE_RELEASE_TO_REFRESH;
							settleState();
						} else if (currentTouchY - headerTouchStartY <= 0) {
							state = STATE_IDLE;
							settleState();
						}
					} else if (state == STATE_RELEASE_TO_REFRESH) {
						consumeTouch = true;
						if (((currentTouchY - headerTouchStartY) / 1) < headerHeight) {
							state = STATE_PULLING_DOWN;
							pulledBack = true;
							settleState();
						} else if (currentTouchY - headerTouchStartY <= 0) {
							state = STATE_IDLE;
							settleState();
						}
					}
					if (state == STATE_PULLING_DOWN) {
						// The header follows the finger: with headerHeight 120 and a 50 px drag
						// the top padding is -70.
						headerView.setPadding(0, (int) (((-1) * headerHeight + ((currentTouchY-headerTouchStartY)/1))), 0, 0);
					}
					if(state == STATE_RELEASE_TO_REFRESH) {
						// Past the threshold the padding keeps growing: a 150 px drag with
						// headerHeight 120 gives a top padding of 30.
						headerView.setPadding(0, (int) ((((currentTouchY-headerTouchStartY)/1)-headerHeight)), 0, 0);
					}
					// Returning true keeps ScrollView from scrolling the content while the header
					// is being dragged.
					if (consumeTouch) {
						consumeTouch = false;
						return true;
					}
				}
				break;
			}
		}

		if (footerPullEnabled && footerMode == MODE_DRAG_UP) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The content must be scrolled to its bottom. getScrollY() > 0 excludes content
				// shorter than the view, which cannot be scrolled at all. getChildAt(0) requires
				// exactly one child to be present.
				if (getScrollY() >= getChildAt(0).getHeight() - getHeight()
						&& getScrollY() > 0 && !footerDragging) {
					footerDragging = true;
					footerTouchStartY = ev.getRawY();
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (state == STATE_PULLING_UP) {
					state = STATE_IDLE;
					settleFooter(false);
				}
				// Clearing these on every UP or CANCEL means each new gesture must reach the
				// bottom again before footer dragging starts.
				footerBlocked = false;
				footerDragging = false;
				break;

			case MotionEvent.ACTION_MOVE:
				if (footerBlocked) {
					break;
				}
				final float currentTouchY = ev.getRawY();
				if (getScrollY() >= getChildAt(0).getHeight() - getHeight()
						&& getScrollY() > 0 && !footerDragging) {
					footerDragging = true;
					footerTouchStartY = ev.getRawY();
				}
				if (footerDragging) {
					if (state == STATE_IDLE) {
						// start pulling the footer once the finger moves up.
						if (currentTouchY - footerTouchStartY < 0) {
							state = STATE_PULLING_UP;
							settleFooter(false);
						}
					} else if (state == STATE_PULLING_UP) {
						consumeTouch = true;
					}

					if (consumeTouch) {
						consumeTouch = false;
						return true;
					}
				}
				break;
			}
		}

		// the default implementation should not be called if we are
		// refreshing.
		if (state == STATE_FOOTER_LOADING || state == STATE_RELEASED) {
			return true;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
