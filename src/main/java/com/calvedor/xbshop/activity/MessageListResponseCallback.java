/*
 * Applies a page of messages to the message activity, with mode 0 for a first load and mode 1 for
 * load more. Mode 0 replaces the list, updates server time, view switcher and cursor, and resets
 * the session unread count to 0. Mode 1 appends the page and moves the cursor. Afterwards the
 * list's load-finished state is set from the page size.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.holder.LongHolder;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.XBMessageData;

class MessageListResponseCallback implements RequestCallback {
    final XBMessageActivity owner;
    private final int mode;

    MessageListResponseCallback(XBMessageActivity activity, int loadMode) {
        owner = activity;
        mode = loadMode;
    }

    @Override
    public void onFailure(int statusCode) {
        // Mode 0 shows view switcher child 1. Mode 1 keeps the shown messages, shows a toast and
        // reopens loading, and any other mode does nothing.
        if(mode == 0)
            owner.viewSwitcher.showChild(1);
        else if(mode == 1) {
            ToastHelper.showToast("网络异常", 1);
            owner.messageList.setLoadFinished(false, false);
        }
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        ArrayList<XBMessageData> list = new ArrayList<>();
        LongHolder pageCursor = new LongHolder(0L);
        String message = ResponseParser.parseMessages(content, list, pageCursor);

        if(message.equals("")) {
            if(mode == 0) {
                owner.messages.clear();
                owner.messages.addAll(list);
                owner.messageAdapter.setServerTime(pageCursor);
                if(owner.messages.size() == 0)
                    owner.viewSwitcher.showChild(2);
                else {
                    owner.viewSwitcher.showChild(0);
                    // The cursor holds the id of the last message, so it is only set when the list
                    // is not empty.
                    owner.cursor = owner.messages.get(owner.messages.size() - 1).id;
                }
                UserSession.getInstance().setUnreadMessageCount(0);
            } else {
                owner.messages.addAll(list);
                owner.messageAdapter.setServerTime(pageCursor);
                // After the append the cursor moves to the newest last message, or stays where it
                // was when the page was empty.
                owner.cursor = owner.messages.get(owner.messages.size() - 1).id;
            }
        } else {
            // Only a first load gives up the list; a failed load-more keeps the messages shown.
            if(mode == 0)
                owner.viewSwitcher.showChild(2);
            ToastHelper.showToast(message, 1);
        }

        if(mode == 0) {
            // After a successful load the unread count is already 0, so pageSize is max(10, 0) = 10. Only
            // after a parse error can a count such as 25 raise pageSize to 25.
            int pageSize = mode == 0 ? Math.max(10, UserSession.getInstance().getUnreadMessageCount()) : 10;
            if(list.size() < pageSize)
                owner.messageList.setLoadFinished(true, false);
        } else if(mode == 1) {
            // Load more uses a fixed page size of 10. A page of 7 ends loading with (true, true),
            // while a full page of 10 reopens it.
            if(list.size() < 10)
                owner.messageList.setLoadFinished(true, true);
            else
                owner.messageList.setLoadFinished(false, false);
        }
    }
}
