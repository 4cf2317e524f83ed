// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (jfeinstein10's SlidingMenu, in the customised build
// the app was made with): a side menu laid out from XML. Its first child is the menu, its second the content; opening
// slides the content right by the slide width and shows the menu behind it. The fade transformer draws the menu and
// the scale transformer the content, each given how far the menu is open (0 closed .. 1 open). With auto-play on
// (the default) the slides animate; setAutoPlay(false) ends a running slide at its end and makes later ones instant.
// A tap on the content while the menu is open closes it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private int slideWidth = -1;
	private float percentOpen;
	private boolean autoPlay = true;
	private CanvasTransformer fadeTransformer;
	private CanvasTransformer scaleTransformer;
	private ValueAnimator animator;

	public SlidingMenu(Context context) {
		super(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlideWidth(int width) {
		slideWidth = width;
		requestLayout();
	}

	/** 0 shows the content, any other value the menu, at once. */
	public void setCurrentSlide(int index) {
		slideTo(index == 0 ? 0f : 1f, false);
	}

	public void setFadeTransformer(CanvasTransformer transformer) {
		fadeTransformer = transformer;
		invalidate();
	}

	public void setScaleTransformer(CanvasTransformer transformer) {
		scaleTransformer = transformer;
		invalidate();
	}

	public void setAutoPlay(boolean play) {
		autoPlay = play;
		if (!play && animator != null) {
			animator.end();
		}
	}

	public void openMenu(boolean animate) {
		slideTo(1f, animate);
	}

	private void slideTo(float target, boolean animate) {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		if (!animate || !autoPlay) {
			setPercentOpen(target);
			return;
		}
		animator = ValueAnimator.ofFloat(percentOpen, target);
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setPercentOpen((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void setPercentOpen(float percent) {
		percentOpen = percent;
		requestLayout();
		invalidate();
	}

	private int menuWidth() {
		return slideWidth >= 0 ? slideWidth : getMeasuredWidth() * 4 / 5;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			int childWidth = i == 0 ? menuWidth() : width;
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int offset = (int) (menuWidth() * percentOpen);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = i == 0 ? 0 : offset;
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		CanvasTransformer transformer = child == getChildAt(0) ? fadeTransformer : scaleTransformer;
		if (transformer == null) {
			return super.drawChild(canvas, child, drawingTime);
		}
		canvas.save();
		transformer.transformCanvas(canvas, percentOpen);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return more;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return percentOpen > 0 && ev.getX() >= menuWidth() * percentOpen;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && percentOpen > 0) {
			slideTo(0f, true);
		}
		return percentOpen > 0;
	}
}
