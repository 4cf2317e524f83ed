/*
 * Handles the server reply to a comment submission. ResponseParser turns the raw reply into a
 * status string. An empty status counts as success: the draft in UserSession is cleared, and the
 * comment success screen opens with goods details read from the owning listener's activity. Any
 * other status is shown as a toast. On success and on network failure alike, the progress dialog
 * handed in by CommentSubmitClickListener is dismissed, so that listener must show it before the
 * request goes out.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.widget.Toast;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.session.UserSession;

/**
 * 发表评论回调内部类
 * 
 */
class CommentSubmitCallback implements RequestCallback {
	
	final CommentSubmitClickListener owner;
	private final MessageProgressDialog progressDialog;
	
	CommentSubmitCallback(CommentSubmitClickListener owner,MessageProgressDialog progressDialog){
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(int status) {
		ToastHelper.showToast("网络异常", Toast.LENGTH_LONG);
		progressDialog.dismiss();//隐藏进度条
	}

	@Override
	public void onSuccess(Header[] headers, String rawData,
			Header[] responseHeaders, byte[] body) {
		String status = ResponseParser.parseStatus(rawData);//解析数据返回值
		// An empty status means success; a non-empty one is itself the message shown to the user.
		if(status.equals("")){//正确数据		
			//清除草稿
			UserSession.getInstance().clearDraft();
			//跳转评论成功页面
			Intent intent = new Intent(owner.activity, XBCommentSuccessActivity.class);
			intent.putExtra("Name", owner.activity.goodsName);
			intent.putExtra("StartCity", owner.activity.startCity);
			intent.putExtra("Business", owner.activity.business);
			intent.putExtra("ReallyPrice", owner.activity.reallyPrice);
			intent.putExtra("Num", owner.activity.num);
			intent.putExtra("UseTime", owner.activity.useTime);
			intent.putExtra("Url", owner.activity.shareImageUrl);
			intent.putExtra("ShareUrl", owner.activity.shareUrl);
			owner.activity.StartActivityForResult(intent, 0);
		}
		else{//返回错误提示信息
			ToastHelper.showToast(status, Toast.LENGTH_LONG);
		}
		progressDialog.dismiss();//隐藏进度条
	}

}
