/*
 * Share button handler for the comment screen. It shows a progress dialog, then shares at once if
 * the share image is already present. Otherwise it downloads the image into the cache's Share
 * folder and leaves the sharing to ShareCommentDownload once the download succeeds.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.http.HttpRequester;

class ShareCommentClick
        implements View.OnClickListener {
    final XBAddCommentActivity activity;

    ShareCommentClick(XBAddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final MessageProgressDialog dialog = new MessageProgressDialog(
                activity);
        dialog.setProgressMessage("正在分享...");
        dialog.show();

        if (activity.hasShareImage()) {
            dialog.dismiss();
            activity.doShare(2);
        } else {
            // 先下载分享图片到缓存目录
            HttpRequester downloadImg = new HttpRequester(
                    false);
            downloadImg.send("Get", activity.shareImageUrl);
            // The file name is the URL text after the last slash, so ".../a/pic.png" is saved as
            // Share/pic.png; a URL with no slash keeps its whole text, because lastIndexOf gives
            // -1.
            downloadImg.setSavePath(JKFile.GetPublicCachePath()
                    + "/Share/"
                    + activity.shareImageUrl.substring(
                    activity.shareImageUrl.lastIndexOf("/") + 1));
            downloadImg
                    .setCallback(new ShareCommentDownload(
                            this,
                            dialog));
        }
    }
}
