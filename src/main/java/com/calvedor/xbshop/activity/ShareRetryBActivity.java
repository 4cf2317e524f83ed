package com.calvedor.xbshop.activity;

import com.android.Share.wechat.WeChatShare;
import com.android.Share.wechat.WeChatShareListener;

/**
 * Retry listener that rebuilds the share from the activity's fields instead of keeping copies.
 */
class ShareRetryBActivity
        implements WeChatShareListener {
    final XBWebViewActivity activity;

    private final WeChatShare shareHelper;

    private final String shareParam;

    private final int retryCount;

    @SuppressWarnings("JavadocReference")
    ShareRetryBActivity(XBWebViewActivity activity,
                        WeChatShare shareHelper,
                        String shareParam,
                        int retryCount) {
        this.activity = activity;

        this.shareHelper = shareHelper;

        this.shareParam = shareParam;

        this.retryCount = retryCount;
    }

    @Override
    public void onResult(int result) {
        // Title, description and link are read from the activity at retry time, so later changes
        // there are used. shareParam fills the image slot.
        if (result == 0) {
            shareHelper.share(
                    activity.tTitle,
                    activity.tShareDescription,
                    shareParam,
                    activity.tShareUrl,
                    retryCount - 1);
        }
    }

    /**
     * Share results are ignored here, so nothing is reported.
     */
    @Override
    public void onShareResult(int step, boolean success, String errMsg) {

    }
}
