/*
 * Waits for the WeChatFriendShare helper to report a result, and when the result is 0 shares the
 * web page's current title, description and link with a fixed image path. The listener keeps a
 * reference to the activity rather than copies of its strings. onShareResult is empty, so share
 * outcomes are never reported from here.
 */
package com.calvedor.xbshop.activity;

import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShareListener;

/**
 * Friend-share listener for the page's own share: once registered, it shares from the activity's
 * fields.
 */
class PageShareWeChatFriendListener
        implements WeChatShareListener {
    final XBWebViewActivity activity;

    private final WeChatFriendShare shareHelper;

    private final String imagePath;

    /**
     * The helper receives this value minus one, so a shareType of 2 is passed as scene 1.
     */
    private final int shareType;

    PageShareWeChatFriendListener(XBWebViewActivity activity,
                                  WeChatFriendShare shareHelper,
                                  String imagePath,
                                  int shareType) {
        this.activity = activity;

        this.shareHelper = shareHelper;

        this.imagePath = imagePath;

        this.shareType = shareType;
    }

    @Override
    public void onResult(int result) {
        // Title, description and link are read from the activity when the result comes, so later
        // changes there are used. imagePath fills the image slot.
        if (result == 0) {
            shareHelper.share(
                    activity.tTitle,
                    activity.tShareDescription,
                    imagePath,
                    activity.tShareUrl,
                    shareType - 1);
        }
    }

    /**
     * Share results are ignored here, so nothing is reported.
     */
    @Override
    public void onShareResult(int step, boolean success, String errMsg) {

    }
}
