package com.calvedor.xbshop.activity;

import android.view.View;

import com.calvedor.xbshop.R;

/**
 * Toggles whether passwordInput shows its text. The passwordVisible flag is true while the text is
 * visible.
 */
class PasswordToggleListener implements View.OnClickListener {
    final XBForgotActivity activity;

     PasswordToggleListener(XBForgotActivity xbForgotActivity) {
        super();
        this.activity = xbForgotActivity;
    }

    @Override
    public void onClick(View view) {
        // 129 = hidden password text, 144 = visible password text
        if(this.activity.passwordVisible) {
            this.activity.passwordToggleImage.setImageResource(R.drawable.icon_password_hidden);
            this.activity.passwordInput.setInputType(129);
            // Puts the cursor back at the end of the text after the input type change.
            this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
            this.activity.passwordVisible = false;
        } else {
            this.activity.passwordToggleImage.setImageResource(R.drawable.icon_password_shown);
            this.activity.passwordInput.setInputType(144);
            this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
            this.activity.passwordVisible = true;
        }

    }
}
