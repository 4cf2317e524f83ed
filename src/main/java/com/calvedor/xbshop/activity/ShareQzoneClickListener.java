/*
 * Share button on the comment-success screen for share(4). It shows a progress dialog, then either
 * shares at once from the cached image or first downloads order.url. The download is saved into
 * the public cache's Share folder, and ShareQzoneDownloadCallback finishes the share.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.http.HttpRequester;

/**
 * Same as the plain share but calls share(4), downloading the image first if it is missing.
 */
class ShareQzoneClickListener implements View.OnClickListener
{
    final XBCommentSuccessActivity activity;

    ShareQzoneClickListener(XBCommentSuccessActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is closed on every path, either right here or by the download callback.
        MessageProgressDialog lDialog = new MessageProgressDialog(activity);
        lDialog.setProgressMessage("正在分享...");
        lDialog.show();
        // If the file is already cached, the dialog closes at once and share(4) runs with no
        // request.
        if(activity.shareFileExists())
        {
            lDialog.dismiss();
            activity.share(4);
        }
        else
        {
            HttpRequester lRequester = new HttpRequester(false);
            // The request is a plain GET of the order's image URL.
            lRequester.send("Get", activity.order.url);
            // The file is saved under the URL's last path segment, so ".../img/a.jpg" becomes
            // "<cache>/Share/a.jpg".
            lRequester.setSavePath(JKFile.GetPublicCachePath() + "/Share/" + activity.order.url.substring(activity.order.url.lastIndexOf("/") + 1));
            lRequester.setCallback(new ShareQzoneDownloadCallback(this, lDialog));
        }
    }
}
