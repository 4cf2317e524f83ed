package com.calvedor.xbshop.activity;

import android.text.InputType;
import android.view.View;

import com.calvedor.xbshop.R;

/**
 * Toggles whether codeInput shows its text. The initialized flag is true while the text is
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
        if(this.activity.initialized) {
            this.activity.captchaImage.setImageResource(R.drawable.icon_password_hidden);
            this.activity.codeInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Puts the cursor back at the end of the text after the input type change.
            this.activity.codeInput.setSelection(this.activity.codeInput.getText().toString().length());
            this.activity.initialized = false;
        } else {
            this.activity.captchaImage.setImageResource(R.drawable.icon_password_shown);
            this.activity.codeInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.activity.codeInput.setSelection(this.activity.codeInput.getText().toString().length());
            this.activity.initialized = true;
        }

    }
}
