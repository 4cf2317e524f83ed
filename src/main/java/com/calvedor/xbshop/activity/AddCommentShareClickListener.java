/*
 * Starts sharing from the add-comment screen behind a progress dialog. If the activity already has
 * the share image, the dialog closes and doShare(4) runs at once. Otherwise the image is
 * downloaded into the public cache's Share folder, and the same dialog is handed to
 * AddCommentShareImageCallback to finish the flow.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.http.HttpRequester;

class AddCommentShareClickListener implements View.OnClickListener
{
	final XBAddCommentActivity activity;
	
	AddCommentShareClickListener(XBAddCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		//显示进度对话框
    	MessageProgressDialog progressDialog = new MessageProgressDialog(activity);
    	progressDialog.setProgressMessage("正在分享...");
        progressDialog.show();

		//检测图片是否下载
		if(activity.hasShareImage())
		{
			//隐藏进度条
	        progressDialog.dismiss();

			//直接进行分享
			activity.doShare(4);
		}
		else
		{
			//下载图片
			HttpRequester requester = new HttpRequester(false);
			requester.send("Get", activity.shareImageUrl);
			// The file name is everything after the last '/', so ".../img/a.jpg" is saved as
			// Share/a.jpg; a URL with no slash gives -1 + 1 = 0 and keeps the whole string.
			requester.setSavePath(JKFile.GetPublicCachePath() + "/Share/" + activity.shareImageUrl.substring(activity.shareImageUrl.lastIndexOf("/") + 1));
			requester.setCallback(new AddCommentShareImageCallback(this, progressDialog));
		}
	}
}
