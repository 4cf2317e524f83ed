/*
 * Click handler that finishes the message activity and so closes that screen.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class MessageCloseListener implements View.OnClickListener {
    final XBMessageActivity owner;

    MessageCloseListener(XBMessageActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
