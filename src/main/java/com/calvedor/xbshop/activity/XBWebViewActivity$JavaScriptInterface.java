package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.android.Share.SMSShare.SmsShareManager;
import com.DalbeTo.Control.DialogHelper;
import com.DalbeTo.Control.ToastHelper;

// JavaScript脚本和安卓程序交互类
public class XBWebViewActivity$JavaScriptInterface {
	final XBWebViewActivity activity;
	public XBWebViewActivity$JavaScriptInterface(XBWebViewActivity activity) {
		this.activity = activity;
	}
	// 显示Toast信息
	@JavascriptInterface
    public void ShowToast(String Text) {
		ToastHelper.showToast(Text, 1);
    }
	
	// 登录界面
	// js向java发送登录请求
	@JavascriptInterface
	public void Login(String type, String url) {
		activity.bExit = (type.equals("0") ? false : true);
		activity.tJumpUrl = url;
		Intent intent = new Intent(activity, XBLoginActivity.class);
		activity.StartActivityForResult(intent, 0);
    }

	// 拨打电话
	// js向java发送拨打电话请求
	@JavascriptInterface
	public void CallPhone(String phone) {
		SmsShareManager.getInstance().dial(phone);
    }

	// js向java发送猜你喜欢分享请求
	@JavascriptInterface
	public void ShareGuess(String name, String url, String message, String description, String pic, String activity) {
		String[] texts = new String[] { "微信", "朋友圈" };
		DialogHelper.showListDialog(this.activity, "分享到", texts, new GuessShareChoice(this, name, activity, message, description, pic, url));
    }
}
