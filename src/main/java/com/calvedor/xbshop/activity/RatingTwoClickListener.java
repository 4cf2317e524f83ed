/*
 * Click listener for the add-comment screen that forwards a fixed score to
 * XBAddCommentActivity.setRating and keeps no state.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Each tap sets the rating to exactly 2, whatever it was before.
 */
class RatingTwoClickListener implements View.OnClickListener {
    final XBAddCommentActivity activity;

    RatingTwoClickListener(XBAddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setRating(2);
    }
}
