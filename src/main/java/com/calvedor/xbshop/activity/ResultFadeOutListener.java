/*
 * Sets dimView's alpha on every animator frame. Its code is the same as ResultFadeInListener, so
 * the fade's direction comes entirely from the animator's start and end values.
 */
package com.calvedor.xbshop.activity;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 透明度动画更新监听内部类
 * 
 */
class ResultFadeOutListener implements ValueAnimator.AnimatorUpdateListener {
	
	final XBSearchResultActivity activity;
	
	ResultFadeOutListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Casts each animated value to Float, so only a float animator fits here.
		activity.dimView.setAlpha((Float) animation.getAnimatedValue());
	}

}
