/*
 * Handler on the search screen that hides the keyboard once, on the first message that arrives
 * while searchEdit has focus.
 */
package com.calvedor.xbshop.activity;

import android.os.Handler;
import android.os.Message;

import com.DalbeTo.util.ScreenUtil;

// 搜索焦点处理
class SearchFocusHandler extends Handler {

    final XBSearchActivity activity;

    SearchFocusHandler(XBSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // isFirst is cleared only when the keyboard is hidden, so messages arriving before
        // searchEdit gains focus leave it set for a later message.
        if (activity.searchEdit.hasFocus() && activity.isFirst) {
            activity.isFirst = false;
            ScreenUtil.hideKeyboard(activity.searchEdit);
        }
    }
}
