/*
 * Frame layout that shows one child at a time by index; the other children are GONE, or INVISIBLE
 * when hideInactive is set so they keep their layout space.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class JKViewSwitcher extends JKFrameLayout {
	private boolean hideInactive = false; // 隐藏未激活
	/**
	 * -1 means no child has been shown yet.
	 */
	private int currentIndex = -1; // 当前索引

	public JKViewSwitcher(Context context) { // 重定义的构造方法
		super(context);
	}

	public JKViewSwitcher(Context context, AttributeSet attrs) { // 重定义的构造方法
		super(context, attrs);
	}

	/**
	 * An index outside 0..count-1 hides every child but is still stored as current.
	 */
	public void showChild(int index) {
		currentIndex = index;
		int count = getChildCount();

		for(int i = 0; i < count; ++i) {
			if(i == index)
				getChildAt(i).setVisibility(View.VISIBLE);
			else if(hideInactive)
				getChildAt(i).setVisibility(View.INVISIBLE);
			else
				getChildAt(i).setVisibility(View.GONE);
		}
	}

	public void setHideInactive(boolean hide) {
		hideInactive = hide;
		int count = getChildCount();

		for(int i = 0; i < count; ++i) {
			// The current child keeps its visibility; only the inactive ones switch between
			// INVISIBLE and GONE.
			if(i == currentIndex)
				continue;

			if(hide)
				getChildAt(i).setVisibility(View.INVISIBLE);
			else
				getChildAt(i).setVisibility(View.GONE);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// A newly added child starts GONE even at the current index, until showChild is called
		// again.
		child.setVisibility(View.GONE); // 新加了这个就一定是不看的
	}
}
