package com.calvedor.xbshop.activity;

import android.view.View;

// 评论打分点击
class CommentRatingClickListener implements View.OnClickListener {

    final XBAddCommentActivity activity;

    CommentRatingClickListener(XBAddCommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click sets the rating to 5, whichever view was tapped.
        activity.setRating(5);
    }
}
