/*
 * Switches the register password field between masked and plain text, keeping the icon, the input
 * type and passwordVisible matching on every tap.
 */
package com.calvedor.xbshop.activity;

import android.text.InputType;
import android.view.View;

import com.calvedor.xbshop.R;

// 注册页密码切换
class RegisterPasswordToggleListener implements View.OnClickListener {

    final XBRegisterActivity activity;

    RegisterPasswordToggleListener(XBRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // passwordVisible true means the text is currently shown plainly; this branch masks it and
        // clears the flag.
        if (activity.passwordVisible) {
            activity.passwordToggleImage.setImageResource(R.drawable.password_icon_hidden);
            // The text class is combined with the password variation, because a variation flag
            // only applies within a class.
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Changing the input type can move the cursor, so it is put back at the end; with 8
            // characters typed the selection goes to 8.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText()
                    .toString().length());

            // The flag changes only after the field has switched, so it always names the mode now
            // shown.
            activity.passwordVisible = false;
        } else {
            activity.passwordToggleImage.setImageResource(R.drawable.password_icon_visible);
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.passwordEdit.setSelection(activity.passwordEdit.getText()
                    .toString().length());

            activity.passwordVisible = true;
        }
    }
}
