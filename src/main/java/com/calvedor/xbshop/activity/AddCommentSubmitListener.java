package com.calvedor.xbshop.activity;

import android.view.View;

class AddCommentSubmitListener implements View.OnClickListener {
    final XBAddCommentActivity owner;

    AddCommentSubmitListener(XBAddCommentActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View paramView) {
        // Each click passes the fixed rating 3 to setRating.
        owner.setRating(3);
    }
}
