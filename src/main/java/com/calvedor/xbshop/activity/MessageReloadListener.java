/*
 * Click handler that reloads the messages by calling loadMessages with mode 0, the first-load
 * mode.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class MessageReloadListener implements View.OnClickListener {
    final XBMessageActivity owner;

    MessageReloadListener(XBMessageActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.loadMessages(0);
    }
}
