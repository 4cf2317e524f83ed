/*
 * The code matches the fade-in listener, so whether the overlay fades out depends only on the
 * value range the animator was built with.
 */
package com.calvedor.xbshop.activity;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Applies the animated alpha to dimView, as GoodDetailFadeInListener does.
 */
class GoodDetailFadeOutListener implements ValueAnimator.AnimatorUpdateListener {
    final XBGoodDetailActivity activity;

    GoodDetailFadeOutListener(XBGoodDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.activity.dimView.setAlpha(((Float)animator.getAnimatedValue()));
    }
}
