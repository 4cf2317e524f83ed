/*
 * ViewPager that can turn pages by itself. startAutoScroll launches one background
 * AutoScrollRunnable, which posts message 0 to a ViewPagerHandler once scrollInterval ms pass
 * without a page change; the handler then moves to the next page on the UI thread. Each
 * setCurrentItem resets lastInteractionTime, and PageChangeListener pauses auto-scroll while the
 * user drags and resumes it when the pager goes idle. Page animations use a FixedDurationScroller
 * injected by reflection, so they last scrollDuration ms.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import org.taptwo.android.widget.ViewFlow;

public class JKViewPager extends ViewPager // 自动滚动翻页
{
	/**
	 * Created on the thread that constructs the view, so its messages and the page changes they
	 * cause run on that thread.
	 */
	Handler handler;
	/**
	 * Time in ms of the last page change or auto-scroll start; the runnable waits until
	 * scrollInterval has passed since then.
	 */
	long lastInteractionTime;
	private Thread autoScrollThread = null;
	/**
	 * resumeAutoScroll records that a drag paused auto-scroll, so the next idle state restarts it.
	 */
	boolean autoScrolling = false, resumeAutoScroll = false;
	/**
	 * Defaults are 5000 ms between automatic turns and 800 ms for each page animation.
	 */
	int scrollInterval = 5000, scrollDuration = 800;
	private final int reserved = 0;

	public JKViewPager(Context context)
	{
		super(context);
		handler = new ViewPagerHandler(this);
		initScroller();
	}

	public JKViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		handler = new ViewPagerHandler(this);
		initScroller();
	}

	private void initScroller() // 初始化Scroller
	{
		try
		{
			// Replaces ViewPager's private scroller with a fixed-duration one that reuses
			// ViewPager's own interpolator, so only the timing changes; if either field can't be
			// found, the stack trace is printed and the default scroller stays.
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);

			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);

			Scroller scroller = new FixedDurationScroller(this, getContext(), (Interpolator)interpolatorField.get(null));
			scrollerField.set(this, scroller);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Installed here, so a later setOnPageChangeListener call replaces it and turns off the
		// drag pause and resume.
		setOnPageChangeListener(new PageChangeListener(this));
	}

	public void stopAutoScroll()
	{ //用户停止自动翻页
		// Only clears the flag; the background thread keeps polling and just stops posting.
		autoScrolling = false;
	}

	public void setScrollDuration(int duration)
	{ //设置翻页时间
		// Takes effect at the next scroll, because the scroller reads it at each start.
		scrollDuration = duration;
	}

	public void startAutoScroll(int interval)
	{ //用户开始自动翻页
		// Resetting the time first makes the first automatic turn come a full interval after the
		// call.
		lastInteractionTime = System.currentTimeMillis();
		scrollInterval = interval;

		// The thread is created once per pager; later calls only change the interval and enable
		// scrolling again.
		if(autoScrollThread == null)
		{
			autoScrollThread = new Thread(new AutoScrollRunnable(this));
			autoScrollThread.start();
		}
		autoScrolling = true;
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y)
	{ // 使其它的view可以滚动

		// A nested ViewFlow always reports that it can scroll, so the pager leaves horizontal
		// drags over it to the ViewFlow.
		if(v != this && v instanceof ViewFlow)
			return true; // 除了自身以外的内嵌ViewFlow都可以滚动

		return super.canScroll(v, checkV, dx, x, y);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll)
	{ //设置当前item
		// Automatic turns from ViewPagerHandler pass through here, so each one restarts the
		// countdown.
		super.setCurrentItem(item, smoothScroll);

		//重设自动滚动的时间点
		lastInteractionTime = System.currentTimeMillis();
	}
}
