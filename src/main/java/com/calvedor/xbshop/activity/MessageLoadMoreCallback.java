/*
 * Pull callback for the message list that forwards load-more requests to loadMessages on the
 * owning activity; it keeps no paging state of its own.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.PullCallback;

class MessageLoadMoreCallback implements PullCallback {
    final XBMessageActivity owner;

    MessageLoadMoreCallback(XBMessageActivity activity) {
        owner = activity;
    }

    /**
     * Load-more asks for mode 1. Pull-to-refresh does nothing here.
     */
    @Override
    public void onLoadMore() {
        owner.loadMessages(1);
    }

    @Override
    public void onRefresh() {

    }
}
