/*
 * Runs after the share image has been downloaded and sends the share to WeChat or QQ, depending on
 * the share code. Codes 1 and 2 use the WeChat friend helper on the beta market and the plain
 * WeChat helper otherwise. Each helper gets a reporter that shares after registration and reports
 * a finished share. Codes 3 and 4 set up QQ with a QQ reporter and share at once. Any other code
 * only closes the dialog.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.android.Share.QQShare.QQShareManager;
import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShare;
import com.calvedor.xbshop.config.Defaults;

import org.apache.http.Header;

/**
 * 猜你喜欢分享: 分享图片下载完成后再分享, 和GuessShare里图片已存在时的分享一样
 */
class ShareRequestCallback
        implements RequestCallback {
    final XBWebViewActivity owner;

    private final MessageProgressDialog dialog;

    /**
     * The share code: 1 or 2 for WeChat, 3 or 4 for QQ; any other value matches no case.
     */
    private final int share;

    private final String sMessage;

    private final String sDescription;

    private final String savePath;

    private final String sUrl;

    /**
     * Passed on to the reporters as the report URL; tActivity is passed as the report tag.
     */
    private final String tName;

    private final String tActivity;

    ShareRequestCallback(XBWebViewActivity owner,
                         MessageProgressDialog dialog,
                         int share,
                         String sMessage,
                         String sDescription,
                         String savePath,
                         String sUrl,
                         String tName,
                         String tActivity) {
        this.owner = owner;
        this.dialog = dialog;
        this.share = share;
        this.sMessage = sMessage;
        this.sDescription = sDescription;
        this.savePath = savePath;
        this.sUrl = sUrl;
        this.tName = tName;
        this.tActivity = tActivity;
    }

    @Override
    public void onFailure(int errCode) {
        // On a failed download nothing is shared and no reporter is set.
        dialog.dismiss();
        ToastHelper.showToast(
                "网络异常",
                1);
    }

    @Override
    public void onSuccess(
            Header[] headers,
            String content,
            Header[] cookies,
            byte[] body) {
        // The dialog closes before any SDK call, whichever code is used.
        dialog.dismiss();
        switch (share) {
        case 1:
        // For WeChat the scene is share - 1, so code 1 gives 0 and code 2 gives 1.
        case 2:
            if (Defaults.market.equals("beta")) {
                WeChatFriendShare weChatShare = WeChatFriendShare.getInstance();
                // A registered helper shares at once. Otherwise it is only initialised, and the
                // reporter set below shares when the result is 0.
                if (weChatShare.isRegistered())
                    weChatShare.share(sMessage, sDescription, savePath, sUrl, share - 1);
                else
                    weChatShare.init("YOUR_WECHAT_BETA_APP_ID", "YOUR_WECHAT_BETA_APP_SECRET");
                weChatShare.setCallback(new ShareWeChatFriendReporter(this, tName, share, tActivity, weChatShare, sMessage, sDescription, savePath, sUrl));
            } else {
                WeChatShare weChatShare = WeChatShare.getInstance();
                // This follows the beta branch with the plain WeChatShare helper and its own
                // credentials.
                if (weChatShare.isRegistered())
                    weChatShare.share(sMessage, sDescription, savePath, sUrl, share - 1);
                else
                    weChatShare.init("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                weChatShare.setCallback(new ShareWeChatReporter(this, tName, share, tActivity, weChatShare, sMessage, sDescription, savePath, sUrl));
            }
            break;
        case 3:
        case 4:
            // Unlike the WeChat helpers, QQ is initialised on every share and then shares right
            // away.
            QQShareManager qqShare = QQShareManager.getInstance();
            if (Defaults.market.equals("beta")) {
                qqShare.init("YOUR_QQ_BETA_APP_ID", "YOUR_QQ_BETA_APP_KEY");
                qqShare.setCallback(new ShareBetaQQReporter(this, tName, share, tActivity));
            } else {
                qqShare.init("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                qqShare.setCallback(new ShareQQReporter(this, tName, share, tActivity));
            }
            // For QQ the scene is share - 3, so code 3 gives 0 and code 4 gives 1.
            qqShare.shareToQQ(sMessage, sDescription, savePath, sUrl, share - 3);
            break;
        }
    }
}
