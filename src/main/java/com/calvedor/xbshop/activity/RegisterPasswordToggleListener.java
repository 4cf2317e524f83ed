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
        // isCounting true means the text is currently shown plainly; this branch masks it and
        // clears the flag.
        if (activity.isCounting) {
            activity.helpImage.setImageResource(R.drawable.password_icon_hidden);
            // TYPE_CLASS_TEXT is combined with the password variation to form a full input type.
            activity.phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The cursor is put back at the end of the text after the input type changes.
            activity.phoneEdit.setSelection(activity.phoneEdit.getText()
                    .toString().length());

            activity.isCounting = false;
        } else {
            activity.helpImage.setImageResource(R.drawable.password_icon_visible);
            activity.phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.phoneEdit.setSelection(activity.phoneEdit.getText()
                    .toString().length());

            activity.isCounting = true;
        }
    }
}
