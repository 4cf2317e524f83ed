/*
 * Abstract ListView with a pull-down refresh header and a footer that loads more either on pull-up
 * or on tap. Subclasses supply both views and react through the on* hooks, while this class moves
 * the views by changing their padding. onTouchEvent drives a state machine from raw touch
 * distance. applyState turns header states into hooks and padding animations, and animateFooter
 * does the same for the footer. A PullCallback hears onRefresh and onLoadMore, and the owner must
 * end each cycle with reset for the header or setLoadFinished for the footer, because touches are
 * swallowed until then.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Pull-down header refresh and pull-up footer loading share one state field. STATE_IDLE
 * is the idle state for both, and the header hides behind a top padding of minus its height.
 */
public abstract class JKBaseListView extends ListView {
	/**
	 * Caches the scroll position that onTouchEvent uses for its top and bottom tests and that
	 * isAtBottom uses to pick the last child.
	 */
	class ListScrollListener implements OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			JKBaseListView.this.firstVisibleItem = firstVisibleItem;
			JKBaseListView.this.visibleItemCount = visibleItemCount;
			JKBaseListView.this.totalItemCount = totalItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}
	}
	
	/**
	 * Writes each animated value into the header's top padding; applyState uses it to expand the
	 * header to 0 when a refresh starts.
	 */
	class TopPaddingUpdateListener implements AnimatorUpdateListener{
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			Integer value = (Integer) animation.getAnimatedValue();
			headerView.setPadding(0, value, 0, 0);

		}
	}
	
	/**
	 * Attached only to the expand animation of STATE_REFRESHING, so the refresh callback fires
	 * after the header has finished opening.
	 */
	class ListAnimatorListener implements AnimatorListener{

		@Override
		public void onAnimationCancel(Animator animator) {
		}

		/**
		 * onRefreshing runs before the refresh callback, and only after the header is fully
		 * expanded.
		 */
		@Override
		public void onAnimationEnd(Animator animator) {
			// 列表头展开完毕，开始刷新
			onRefreshing();
			fireHeaderRefresh();
		}

		@Override
		public void onAnimationRepeat(Animator animator) {
					
		}

		@Override
		public void onAnimationStart(Animator animator) {
			
		}		
	}
	
	/**
	 * Tap-to-load path, which works whatever footerMode is. It starts a load only when the footer
	 * is enabled, nothing is loading and the header is idle.
	 */
	class FooterClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			if (footerEnabled && !footerLoading
					&& state == STATE_IDLE) {
				// The state is set before animateFooter so that it takes the loading branch and
				// calls onFooterReleased.
				state = STATE_FOOTER_LOADING;
				footerLoading = true;
				animateFooter(false);
				fireFooterLoad();
			}
			
		}
		
	}
	
	/**
	 * Writes the animated value into the header's top padding, like TopPaddingUpdateListener;
	 * applyState uses it for the collapse to minus headerHeight.
	 */
	class BottomPaddingUpdateListener implements AnimatorUpdateListener{

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			Integer value = (Integer) animation.getAnimatedValue();
			headerView.setPadding(0, value, 0, 0);

		}
		
	}
	
	/**
	 * Drives the footer's top padding during the animated close from 0 to minus footerHeight.
	 */
	class BaseListViewPaddingListener implements AnimatorUpdateListener{
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			Integer value = (Integer) animation.getAnimatedValue();
			footerView.setPadding(0, value, 0, 0);
		}
	}

	/**
	 * Set only by setAdapter(BaseAdapter); setLoadFinished and reset call notifyDataSetChanged on
	 * it, so it must be set before either runs.
	 */
	private BaseAdapter adapter;
	/**
	 * May be null; both fire methods then skip the callback.
	 */
	private PullCallback refreshListener;
	/**
	 * 列表头视图
	 */
	View headerView;
	/**
	 * 列表头视图高度
	 */
	private int headerHeight;
	/**
	 * 列表尾视图
	 */
	View footerView;
	/**
	 * 列表尾视图高度
	 */
	private int footerHeight;
	/**
	 * 上拉加载模式，为1时允许上拉触发加载
	 */
	int footerMode = 0;

	/** 下拉刷新：header的状态：在header区，下拉到松开，刷新，回滚 */
	private final static int STATE_RELEASE_TO_REFRESH = 0;
	private final static int STATE_PULLING_DOWN = 1;
	/**
	 * While the state is STATE_REFRESHING or STATE_FOOTER_LOADING, onTouchEvent consumes every
	 * touch without scrolling.
	 */
	private final static int STATE_REFRESHING = 2;
	private final static int STATE_IDLE = 3;
	/** 上拉加载：footer的状态：在footer区，上提到松开，刷新，回滚 */
	private final static int STATE_PULLING_UP = 4;
	private final static int STATE_FOOTER_LOADING = 5;
	private final static int STATE_FOOTER_CLOSING = 6;
	/** 当前的滚动状态 */
	int state;
	/** 总行数 */
	int totalItemCount;
	/** 可见行数 */
	int visibleItemCount;
	/** 第一个可见行 */
	int firstVisibleItem;

	/** 是否允许下拉刷新 */
	private boolean headerEnabled = false;
	/** 允许下拉刷新 情况下是否已经下拉 */
	private boolean headerDragging = false;
	/** 下拉起始Y坐标 */
	private float touchStartY;
	/** 是否由可刷新状态退回下拉状态 */
	private boolean refreshPending = false;

	/** 是否允许上拉加载更多 */
	boolean footerEnabled = false;
	/** 允许上拉加载更多 情况下是否已经上拉 */
	private boolean footerDragging = false;
	/** 上拉起始Y坐标 */
	private float footerTouchStartY;
	/** 允许上拉加载更多 情况下是否已经触发加载 */
	boolean footerLoading = false;

	/**
	 * The header and footer are created before initView. The abstract create* methods run inside
	 * this constructor, before any subclass field initializers.
	 */
	public JKBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupHeader(context);
		setupFooter(context);	
		initView();
	}

	public JKBaseListView(Context context) {
		super(context);
		setupHeader(context);
		setupFooter(context);
		initView();
	}

	/**
	 * Measuring before layout gives the height needed to hide the header: a header 80 px tall
	 * starts with a top padding of -80.
	 */
	private void setupHeader(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = createHeaderView(inflater);
		if (headerView != null) {
			measureView(headerView);
			headerHeight = headerView.getMeasuredHeight();
			// 初始化的时候为隐藏
			headerView.setPadding(0, headerHeight * -1, 0, 0);
			headerView.invalidate();
			
			addHeaderView(headerView, null, false);
		}
	}

	/**
	 * Measures with unspecified parent limits so getMeasuredHeight is valid before the view is
	 * laid out. A positive layout height is used exactly; otherwise the view takes its natural
	 * height.
	 */
	private void measureView(View headerView) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);
	}

	private void setupFooter(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		footerView = createFooterView(inflater);
		if (footerView != null) {
			measureView(footerView);
			footerHeight = footerView.getMeasuredHeight();
			// 初始化的时候为隐藏
			if (footerEnabled) {
				footerView.setPadding(0, 0, 0, 0);
				onFooterShow();
			} else {
				footerView.setPadding(0, 0, 0, footerHeight * -1);
			}
			footerView.invalidate();
			addFooterView(footerView, null, false);

			footerView.setOnClickListener(new FooterClickListener());
		}
	}

	/**
	 * Maps the state to footer callbacks. Only STATE_FOOTER_CLOSING changes the state,
	 * returning it to idle, and withPrompt matters only there.
	 */
	void animateFooter(boolean withPrompt) {
		switch (state) {
		case STATE_IDLE:
			onFooterShow();
			// Zeroing every side also clears the negative bottom padding that setupFooter applied.
			footerView.setPadding(0, 0, 0, 0);
			break;
		case STATE_PULLING_UP:
			onFooterShow();
			break;
		case STATE_FOOTER_LOADING:
			onFooterReleased();
			break;
		case STATE_FOOTER_CLOSING:
			if (withPrompt){
				onFooterClosing();
				// For a footer 60 px tall the top padding animates from 0 to -60 over 200 ms.
				ValueAnimator anim = ValueAnimator.ofInt(0, footerHeight * -1);
				anim.setDuration(200);
				anim.addUpdateListener(new BaseListViewPaddingListener());
				anim.setInterpolator(new AccelerateDecelerateInterpolator());
				anim.start();
			} else {
				footerView.setPadding(0, footerHeight * -1, 0, 0);
			}
			// The state returns to idle as soon as the close begins, not when the animation ends.
			state = STATE_IDLE;
			break;
		default:
			break;
		}
	}

	private void initView() {
		// 设置滚动事件监听
		ListScrollListener listener = new ListScrollListener();
		// 增加滚动事件监听
		setOnScrollListener(listener);
		// 去除顶部边框
		setVerticalFadingEdgeEnabled(false);
		// 初始状态: 列表头隐藏
		state = STATE_IDLE;
	}

	/**
	 * Only header states have cases here; footer states fall to default and do nothing.
	 */
	private void applyState() {
		switch (state) {
		case STATE_RELEASE_TO_REFRESH:
			onReleaseToRefresh();
			break;
		case STATE_PULLING_DOWN:
			if (refreshPending) {
				onHeaderPulledBack();
			} else {
				onHeaderPulled();
			}
			break;
		case STATE_REFRESHING:
			// The header opens from its current padding (wherever the finger left it) to 0;
			// onRefreshing and onRefresh follow when the animation ends.
			ValueAnimator anim = ValueAnimator.ofInt(headerView.getPaddingTop(), 0);
			anim.setDuration(200);
			anim.addUpdateListener(new TopPaddingUpdateListener());
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			anim.addListener(new ListAnimatorListener());
			anim.start();
			break;
		case STATE_IDLE:
			onHeaderHide();
			// Collapses from the current top padding to minus headerHeight, so the header slides
			// out from any partial position.
			anim = ValueAnimator.ofInt(headerView.getPaddingTop(), headerHeight * -1);
			anim.setDuration(200);
			anim.addUpdateListener(new BottomPaddingUpdateListener());
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			anim.start();
			break;
		default:
			break;
		}
	}
	
	final void fireHeaderRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
	
	final void fireFooterLoad() {
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	/**
	 * 是否滚动到底部
	 */
	final boolean isAtBottom() {
		// getChildAt counts on-screen children only, so visibleItemCount - 1 is the last visible
		// row, footer included.
		View lastView = getChildAt(visibleItemCount - 1);
		// A gap of at most 1 px counts as the bottom: in a list 800 px tall, a last child ending
		// at 799 returns true.
		if (Math.abs(lastView.getBottom() - (getBottom() - getTop())) <= 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置列表头视图
	 */
	protected abstract LinearLayout createHeaderView(LayoutInflater inflater);

	/**
	 * 开始下拉、尚未达到刷新高度时调用
	 */
	protected abstract void onHeaderPulled();	
	/**
	 * 将Adapter的设置接口包装起来，用于传入Adapter以做数据绑定
	 * 
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		// Only this overload records the adapter; a plain ListAdapter goes straight to
		// ListView.setAdapter and leaves the field unset.
		super.setAdapter(adapter);
		this.adapter = adapter;
	}

	/**
	 * 设置刷新的Listener
	 * 
	 * @param loadListener
	 */
	public void setRefreshListener(PullCallback loadListener) {
		this.refreshListener = loadListener;
	}

	/**
	 * 该列表是否允许下拉刷新
	 * 
	 * @param headerEnabled
	 */
	public void setHeaderEnabled(boolean headerEnabled) {
		this.headerEnabled = headerEnabled;
	}

	/**
	 * 该列表是否允许上拉刷新
	 * 
	 * @param footerEnabled
	 */
	public void setFooterEnabled(boolean footerEnabled, int mode) {
		// The second argument goes to footerMode, and pull-up loading reacts to touches only when
		// it is 1.
		this.footerEnabled = footerEnabled;
		// Any value other than 1 limits loading to taps on the footer.
		this.footerMode = mode;
	}

	/**
	 * 设置数据加载的结果
	 * 
	 * @param noMore
	 *            是否已无更多的数据，true时禁用上拉加载并收起列表尾
	 * @param ifAnim
	 *            是否执行动画
	 */
	public void setLoadFinished(boolean noMore, boolean ifAnim) {
		// noMore disables the footer and collapses it. Otherwise the footer is re-enabled, shown
		// and left idle. Either way the load is over, whether or not its gesture has been released.
		footerLoading = false;
		footerDragging = false;
		// With STATE_FOOTER_CLOSING, animateFooter hides the footer (animated only when ifAnim is
		// true) and sets the state back to idle.
		if (noMore) {
			// 没有更多
			footerEnabled = false;
			state = STATE_FOOTER_CLOSING;
			animateFooter(ifAnim);
			adapter.notifyDataSetChanged();
		} else {
			// 还有更多
			footerEnabled = true;
			// The idle branch of animateFooter shows the footer at zero padding and ignores
			// ifAnim.
			state = STATE_IDLE;
			animateFooter(ifAnim);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置列表尾视图
	 */
	protected abstract LinearLayout createFooterView(LayoutInflater inflater);

	/**
	 * 由可刷新状态退回下拉状态时调用
	 */
	protected abstract void onHeaderPulledBack();

	/**
	 * 下拉超过列表头高度、松开即可刷新时调用
	 */
	protected abstract void onReleaseToRefresh();

	/**
	 * 列表头展开完毕、开始刷新时调用
	 */
	protected abstract void onRefreshing();

	/**
	 * 列表头隐藏
	 */
	protected abstract void onHeaderHide();

	/**
	 * 列表尾显示
	 */
	protected abstract void onFooterShow();

	/**
	 * 列表尾触发加载时调用
	 */
	protected abstract void onFooterReleased();

	/**
	 * 列表尾以动画收起时调用
	 */
	protected abstract void onFooterClosing();

	/**
	 * 重置下拉或加载完成之后的列表状态
	 */
	public void reset() {
		// Only the header is collapsed here; the footer and its flags are left unchanged.
		state = STATE_IDLE;
		applyState();
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handle = true;
		// While refreshing or loading, every touch is consumed and never reaches ListView, so the
		// list cannot scroll.
		if (state == STATE_REFRESHING || state == STATE_FOOTER_LOADING) {
			return handle;
		}
		// 下拉刷新事件处理
		if (headerEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 位于第一项且未开始下拉时，记录下拉起点
				if (firstVisibleItem == 0 && !headerDragging) {
					headerDragging = true;
					touchStartY = event.getRawY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Releasing short of the header height collapses the header. Releasing past it
				// (STATE_RELEASE_TO_REFRESH) starts the refresh.
				if (state == STATE_PULLING_DOWN) {
					state = STATE_IDLE;
					applyState();
				} else if (state == STATE_RELEASE_TO_REFRESH) {
					state = STATE_REFRESHING;
					applyState();
				}
				// 修改下拉刷新标识状态
				headerDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// A move can also start a drag, for example when scrolling back up reaches item 0
				// in the middle of a gesture; the start point is then that move's Y.
				float currentY = event.getRawY();
				// 位于第一项且未开始下拉时，记录下拉起点
				if (firstVisibleItem == 0 && !headerDragging) {
					headerDragging = true;
					touchStartY = event.getRawY();
				}

				if (headerDragging) {
					if (state == STATE_IDLE) {
						// 由完全隐藏转为下拉状态
						if (currentY - touchStartY > 0) {
							refreshPending = false;
							state = STATE_PULLING_DOWN;
							applyState();
						}
					} else if (state == STATE_PULLING_DOWN) {
						// 下拉控件完成逐渐显现的变化过程
						setSelection(0);
						// setSelection(0) pins the list at its first row while the header grows.
						// The refresh threshold is a drag of at least headerHeight: with a header
						// 100 px tall, a drag of 120 px reaches STATE_RELEASE_TO_REFRESH.
						if ((currentY - touchStartY) / 1f >= headerHeight) {
							// 下拉控件完全显示,转为准备更新状态
							state = STATE_RELEASE_TO_REFRESH;
							applyState();
						} else if (currentY - touchStartY <= 0) {
							// 取消下拉,下拉项隐藏
							state = STATE_IDLE;
							applyState();
						}
					} else if (state == STATE_RELEASE_TO_REFRESH) {
						// 下拉动态切换准备刷新与取消刷新的状态
						setSelection(0);
						if ((currentY - touchStartY) / 1f < headerHeight) {
							// 上推回到下拉状态
							state = STATE_PULLING_DOWN;
							// Makes applyState call onHeaderPulledBack instead of onHeaderPulled.
							refreshPending = true;
							applyState();
						} else if (currentY - touchStartY <= 0) {
							// 取消下拉刷新视图,转为隐藏
							state = STATE_IDLE;
							applyState();
						}
					}
					// 更新列表头位置
					if (state == STATE_PULLING_DOWN)
						headerView.setPadding(
								0,
								(int) (-1
										* headerHeight + (currentY - touchStartY)
										/ 1f), 0, 0);
					// Both branches set the top padding to the drag distance minus headerHeight,
					// so the header tracks the finger: a 100 px header dragged 40 px gets -60, and
					// dragged 130 px gets 30.
					if (state == STATE_RELEASE_TO_REFRESH) {
						headerView.setPadding(0,
								(int) ((currentY - touchStartY) / 1f - headerHeight), 0, 0);
					}
				}
				break;
			default:
				break;
			}
		}
		// 上拉加载更多事件处理
		if (footerEnabled) {
			// Pull-up reacts to touches only in mode 1.
			if (footerMode == 1) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Near the end: with 10 as first visible, 8 visible and 18 in total, 10 + 8 >=
					// 18. totalItemCount includes header and footer views.
					if (firstVisibleItem + visibleItemCount >= totalItemCount
							&& !footerDragging) {
						footerDragging = true;
						footerTouchStartY = event.getRawY();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					// 上移未触发加载，恢复列表尾状态
					if (state == STATE_PULLING_UP) {
						state = STATE_IDLE;
						animateFooter(false);
					}
					// Both flags clear on release. In STATE_FOOTER_LOADING, touches return before
					// reaching here.
					footerLoading = false;
					footerDragging = false;
					break;
				case MotionEvent.ACTION_MOVE:
					// 正在加载中时不处理本次移动
					if (!footerLoading) {
						float currentY = event.getRawY();
						if (firstVisibleItem + visibleItemCount >= totalItemCount
								&& !footerDragging) {
							footerDragging = true;
							footerTouchStartY = event.getRawY();
						}

						if (footerDragging) {
							if (state == STATE_IDLE) {
								// 处于隐藏状态，判断是否需要上移显示
								if (currentY - footerTouchStartY < 0) {
									// 显示出来
									state = STATE_PULLING_UP;
									animateFooter(false);
								}
							} else if (state == STATE_PULLING_UP) {
								// 处于上移状态,判断是否需要加载更多
								if (isAtBottom()) {
									// 达到最下端，执行加载更多
									state = STATE_FOOTER_LOADING;
									// fireFooterLoad comes last, so a listener that calls
									// setLoadFinished at once leaves its state in place rather
									// than having it overwritten.
									footerLoading = true;
									animateFooter(false);
									// 触发加载更多
									fireFooterLoad();
								}
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}
		// Checked again because this same event may just have started a refresh or load; that
		// event is then kept from ListView too.
		if (state == STATE_REFRESHING || state == STATE_FOOTER_LOADING) {
			return handle;
		}
		return super.onTouchEvent(event);
	}

}
