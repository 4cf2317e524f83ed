package com.calvedor.xbshop.activity;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Applies the animated alpha to dimView, as GoodDetailAlphaListener does.
 */
class GoodDetailFadeListener implements ValueAnimator.AnimatorUpdateListener {
    final XBGoodDetailActivity activity;

    GoodDetailFadeListener(XBGoodDetailActivity xbGoodDetailActivity) {
        super();
        this.activity = xbGoodDetailActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.activity.dimView.setAlpha(((Float)animator.getAnimatedValue()));
    }
}
