/*
 * Starts a share from the comment-success screen. If the share file already exists, it shares at
 * once. Otherwise it downloads order.url into the public cache's Share folder, and
 * ShareDownloadCallback shares once the download ends. A progress dialog covers the download.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.http.HttpRequester;

class ShareClickListener implements View.OnClickListener
{
    final XBCommentSuccessActivity activity;

    ShareClickListener(XBCommentSuccessActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        MessageProgressDialog lDialog = new MessageProgressDialog(activity);
        lDialog.setProgressMessage("正在分享...");
        lDialog.show();
        if(activity.shareFileExists())
        {
            lDialog.dismiss();
            activity.share(2);
        }
        else
        {
            HttpRequester lRequester = new HttpRequester(false);
            lRequester.send("Get", activity.order.url);
            // The file is named after the URL's last path segment, so ".../img/a.jpg" is saved as
            // "Share/a.jpg".
            lRequester.setSavePath(JKFile.GetPublicCachePath() + "/Share/" + activity.order.url.substring(activity.order.url.lastIndexOf("/") + 1));
            lRequester.setCallback(new ShareDownloadCallback(this, lDialog));
        }
    }
}
