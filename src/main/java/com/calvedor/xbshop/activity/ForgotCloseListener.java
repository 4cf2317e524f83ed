/*
 * Closes the forgot-password screen by finishing XBForgotActivity when the attached view is
 * clicked.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class ForgotCloseListener implements View.OnClickListener {
    final XBForgotActivity activity;

    ForgotCloseListener(XBForgotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
