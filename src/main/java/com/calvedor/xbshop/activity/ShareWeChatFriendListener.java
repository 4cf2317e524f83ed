/*
 * Listener for a WeChatFriendShare helper on the comment-success screen. Once the helper reports
 * state 0, it shares the stored title, content and link together with the order's shareUrl. Share
 * results are ignored.
 */
package com.calvedor.xbshop.activity;

import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShareListener;

/**
 * Once the app is registered (state 0), the WeChatFriendShare share goes out to scene remaining - 1.
 */
class ShareWeChatFriendListener implements WeChatShareListener
{
    final XBCommentSuccessActivity activity;
    private final WeChatFriendShare shareHelper;
    private final String title;
    private final String content;
    private final String link;
    /**
     * Never changed here, so every state-0 result passes the same remaining - 1.
     */
    private final int remaining;

    ShareWeChatFriendListener(XBCommentSuccessActivity act, WeChatFriendShare helper, String t, String c, String l, int r)
    {
        activity = act;
        shareHelper = helper;
        title = t;
        content = c;
        link = l;
        remaining = r;
    }

    @Override
    public void onResult(int state)
    {
        // For example, remaining 3 passes 2. The link is read from the order when the callback
        // fires.
        if(state == 0)
            shareHelper.share(title, content, link, activity.order.shareUrl, remaining - 1);
    }

    @Override
    public void onShareResult(int code, boolean success, String message)
    {

    }
}
