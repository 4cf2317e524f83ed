/*
 * Update listener for the fade-in of the detail screen's dim overlay. Each frame sets dimView's
 * alpha to the animator's current value, so the range comes entirely from the animator.
 */
package com.calvedor.xbshop.activity;

import com.nineoldandroids.animation.ValueAnimator;

class GoodDetailFadeInListener implements ValueAnimator.AnimatorUpdateListener {
    GoodDetailFadeInListener(XBGoodDetailActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, because any other type fails the cast.
        this.activity.dimView.setAlpha(((Float)animator.getAnimatedValue()));
    }

    final XBGoodDetailActivity activity;
}
