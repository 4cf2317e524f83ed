/*
 * Checks and sends the comment typed on the add comment screen. An empty comment only shows a
 * toast and returns. Otherwise a progress dialog is shown and passed to the callback, which
 * dismisses it when the reply comes. With no selected image paths, the plain add request goes out
 * with CommentSubmitCallback; otherwise the upload request carries the paths, with
 * CommentImageSubmitCallback.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.Toast;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * 提交评论按钮点击监听内部类
 * 
 */
class CommentSubmitClickListener implements View.OnClickListener {
	
	final XBAddCommentActivity activity;
	
	CommentSubmitClickListener(XBAddCommentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if(activity.commentEdit.getText().toString().length() == 0){
			ToastHelper.showToast("您还没有填写评论", Toast.LENGTH_LONG);
			return;
		}

		MessageProgressDialog progressDialog = new MessageProgressDialog(activity);
		progressDialog.setProgressMessage("正在提交评论...");//设置提示信息
		progressDialog.show();//显示进度条
		
		//不带图片上传
		if(activity.imagePaths.size() == 0){
			ApiRequests.commentAddRequest(new CommentSubmitCallback(this, progressDialog), activity.orderId, activity.rating, activity.commentEdit.getText().toString());
		}
		//带图片上传
		else {
			ApiRequests.commentAddUploadRequest(new CommentImageSubmitCallback(this, progressDialog), activity.orderId, activity.rating, activity.commentEdit.getText().toString(), activity.imagePaths);
		}
		
	}

}
