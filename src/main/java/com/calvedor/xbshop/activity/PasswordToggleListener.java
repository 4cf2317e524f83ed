/*
 * Switches passwordInput between masked and plain text and swaps passwordToggleImage to match. The
 * activity's passwordVisible flag decides which way each click goes.
 */
package com.calvedor.xbshop.activity;

import android.text.InputType;
import android.view.View;

import com.calvedor.xbshop.R;

/**
 * Toggles whether passwordInput shows its text. The passwordVisible flag is true while the text is
 * visible.
 */
class PasswordToggleListener implements View.OnClickListener {
    final XBForgotActivity activity;

    PasswordToggleListener(XBForgotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.passwordVisible) {
            this.activity.passwordToggleImage.setImageResource(R.drawable.icon_password_hidden);
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Setting the input type can reset the cursor, so setSelection with the text length
            // places it back after the last character.
            this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
            this.activity.passwordVisible = false;
        } else {
            this.activity.passwordToggleImage.setImageResource(R.drawable.icon_password_shown);
            this.activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
            // The flag must change in both branches so the next click takes the other branch.
            this.activity.passwordVisible = true;
        }

    }
}
