/*
 * A page control that asks its ancestors not to intercept touches while a finger is down or
 * moving, and lifts that request on up or cancel.
 */
package com.calvedor.xbshop.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.DalbeTo.Control.JKPageControl;

public class XBMainPagecontrol extends JKPageControl {
	public XBMainPagecontrol(Context context) {
		super(context);
	}

	public XBMainPagecontrol(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按下和移动时禁止父控件拦截触摸事件，抬起或取消时恢复
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case (MotionEvent.ACTION_DOWN):
			requestDisallowInterceptTouchEvent(true);
			break;
		case (MotionEvent.ACTION_MOVE):
			requestDisallowInterceptTouchEvent(true);
			break;
		case (MotionEvent.ACTION_UP):
			requestDisallowInterceptTouchEvent(false);
			break;
		case (MotionEvent.ACTION_CANCEL):
			requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Whether this view itself intercepts is still decided by JKPageControl. Other actions
		// leave the request unchanged.
		return super.onInterceptTouchEvent(ev);
	}
}
