/*
 * Click listener for the add-comment screen that passes the fixed score 5 to
 * XBAddCommentActivity.setRating.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 评论打分点击
class RatingFiveClickListener implements View.OnClickListener {

    final XBAddCommentActivity activity;

    RatingFiveClickListener(XBAddCommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click sets the rating to 5, whichever view was tapped.
        activity.setRating(5);
    }
}
