/*
 * Finishes a WeChat share that had to wait for the app to register. The activity stores the share
 * text, link and scene count here. When the share library reports the registration result,
 * onResult sends the share with the order's share url as it is at that moment.
 */
package com.calvedor.xbshop.activity;

import com.android.Share.wechat.WeChatShare;
import com.android.Share.wechat.WeChatShareListener;

/**
 * Once the app is registered (state 0), the WeChat share goes out to scene remaining - 1.
 */
class ShareWeChatListener implements WeChatShareListener
{
    final XBCommentSuccessActivity activity;
    private final WeChatShare shareHelper;
    private final String title;
    private final String content;
    private final String link;
    private final int remaining;

    ShareWeChatListener(XBCommentSuccessActivity act, WeChatShare helper, String t, String c, String l, int r)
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

    /**
     * Share outcomes are ignored here, so nothing is reported to the server and the page is not
     * reloaded.
     */
    @Override
    public void onShareResult(int code, boolean success, String message)
    {

    }
}
