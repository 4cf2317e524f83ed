/*
 * Click listener that opens a two-item dialog (take a photo, or choose from the phone album) and
 * hands the chosen row, together with this listener's pickType, to PickImageChoice.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.DialogHelper;

// 选择相机或相册方式
class PickImageClick
        implements View.OnClickListener {
    final XBAddCommentActivity activity;

    private final int pickType;

    PickImageClick(XBAddCommentActivity activity,
                   int pickType) {
        this.activity = activity;

        this.pickType = pickType;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showListDialog(
                activity,
                "图片选择",
                new String[]{"拍照", "从手机相册选择"},
                new PickImageChoice(this, pickType));
    }
}
