/*
 * Drives the alpha of dimView on the search result screen. Every animator frame sets the animated
 * value as the alpha, so the animator's start and end values alone decide how the overlay fades.
 */
package com.calvedor.xbshop.activity;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 透明度动画更新监听内部类
 * 
 */
class ResultFadeInListener implements ValueAnimator.AnimatorUpdateListener {
	
	final XBSearchResultActivity activity;
	
	ResultFadeInListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, or this cast fails at runtime.
		activity.dimView.setAlpha((Float) animation.getAnimatedValue());
	}

}
