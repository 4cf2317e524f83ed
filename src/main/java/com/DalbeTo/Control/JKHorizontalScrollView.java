/*
 * A HorizontalScrollView that tells a ScrollEdgeCallback when it reaches or leaves its left and
 * right scroll edges. On each scroll change it compares scrollX with 0 and with the last child's
 * width minus its own width. Two flags, both starting true, make an arrival at an edge report only
 * once.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class JKHorizontalScrollView extends HorizontalScrollView {
	// 是否在最左邊
	private boolean atLeftEdge = true;
	// 是否在最右邊
	private boolean atRightEdge = true;

	private ScrollEdgeCallback scrollListener;

	public JKHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public JKHorizontalScrollView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// 關閉垂直Fading的功能
		setVerticalFadingEdgeEnabled(false);
	}

	public void setScrollListener(ScrollEdgeCallback scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Left edge means scrollX is exactly 0. Away from it, onLeftEdgeChanged(false) fires on
		// every scroll, not only on a change.
		if (this.getScrollX() == 0) {
			if (!atLeftEdge) {
				scrollListener.onLeftEdgeChanged(true);
				atLeftEdge = true;
			}
		} else {
			scrollListener.onLeftEdgeChanged(false);
			atLeftEdge = false;
		}

		View view = getChildAt(getChildCount() - 1);
		// Anything within one pixel of the maximum scroll counts as the right edge. For example, a
		// child 1000 px wide in a 400 px view gives a maximum of 600, so scrollX 599 to 601
		// counts.
		if (Math.abs(getScrollX() - (view.getWidth() - getWidth())) <= 1) {
			if (!atRightEdge) {
				scrollListener.onRightEdgeChanged(true);
				atRightEdge = true;
			}
		} else if (view.getWidth() - getWidth() - getScrollX() >= -1) {
			scrollListener.onRightEdgeChanged(false);
			atRightEdge = false;
		} else if (!atRightEdge) {
			scrollListener.onRightEdgeChanged(true);
			atRightEdge = true;
		}
	}
}
