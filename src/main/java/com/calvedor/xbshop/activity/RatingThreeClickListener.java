/*
 * Click listener for the add-comment screen; the activity's setRating owns the score, and this
 * class only supplies 3.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class RatingThreeClickListener implements View.OnClickListener {
    final XBAddCommentActivity owner;

    RatingThreeClickListener(XBAddCommentActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click passes the fixed rating 3 to setRating.
        owner.setRating(3);
    }
}
