/*
 * Web page screen hosted in a Cordova web view, with a title bar, a share button and a JavaScript
 * bridge named XBShop. Intent extras supply the URL, title and share data, and onCreate reads them
 * before super.onCreate so that InitView and InitData find them set. Pages can ask the app to show
 * a toast, dial a number, log in or share. A login returns through onActivityResult, which either
 * closes the screen or reloads the jump URL with the user name added. Before sharing, the share
 * image is looked up under the public cache's Share folder and downloaded behind a progress dialog
 * if missing; the share then goes to WeChat or QQ, with Defaults.market choosing the beta or
 * regular setup.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.DialogHelper;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.HttpRequester;
import com.android.Share.QQShare.QQShareManager;
import com.android.Share.SMSShare.SmsShareManager;
import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShare;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.config.Defaults;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class XBWebViewActivity extends XBBaseActivity implements CordovaInterface {
	CordovaWebView cwvView;
	private JKImageView jkivBack;
	private JKImageView jkivShare;
	private JKViewSwitcher jkvsStatus;
	private TextView tvTitle;
	
	// 用于JavaScript脚本和安卓程序交互
	private JavaScriptInterface jsifJS;
	// 跳转界面参数
	boolean bExit = false;
	/**
	 * URL to load after a successful login when bExit is false; it is set by the Login bridge
	 * call.
	 */
	String tJumpUrl;
	
	//页面title
	String tTitle;
	//分享内容
	String tShareDescription;
	//分享图片网址
	private String tSharePic;
	//分享页面
	String tShareUrl;
	
	/**
	 * Thread pool given to Cordova through getThreadPool; each activity creates its own.
	 */
	private final ExecutorService tpThreadPool = Executors.newCachedThreadPool();
	/**
	 * Request code for the login screen, matched in onActivityResult.
	 */
	private final int LOGIN_REQUEST = 0;
	/**
	 * 验证是否存在分享图片
	 *
	 */
	private boolean CheckShareImage() {
		// The cached file name is the last path segment of the URL, so a/b/pic.png maps to
		// Share/pic.png; a URL with no slash uses the whole string.
		String savePath = JKFile.GetPublicCachePath() + "/Share/" + tSharePic.substring(tSharePic.lastIndexOf("/") + 1);
		return JKFile.IsExists(savePath);
	}
	
	/**
	 * 猜你喜欢分享，分享图片不存在时先下载
	 *
	 */
	final void GuessShare(int share, String tName, String tActivity, String sMessage, String sDescription, String sPic, String sUrl) {
		String savePath = JKFile.GetPublicCachePath() + "/Share/" + sPic.substring(sPic.lastIndexOf("/") + 1);
		
		// Share codes 1 and 2 go to WeChat and 3 and 4 go to QQ. The code minus the service's base
		// (for example 2 - 1 = 1) picks the target within that service, and any other code does
		// nothing.
		if (JKFile.IsExists(savePath)) {
			switch (share) {
			case 1:
			case 2:
				if (Defaults.market.equals("beta")) {
					WeChatFriendShare weChatShare = WeChatFriendShare.getInstance();
					// If the WeChat client is not yet registered, it is only initialised here and
					// no share is sent; the callback set below receives all the share data.
					if (weChatShare.isRegistered())
						weChatShare.share(sMessage, sDescription, savePath, sUrl, share - 1);
					else
						weChatShare.init("YOUR_WECHAT_BETA_APP_ID", "YOUR_WECHAT_BETA_APP_SECRET");
					weChatShare.setCallback(new WebShareWeChatFriendReporter(this, tName, share, tActivity, weChatShare, sMessage, sDescription, savePath, sUrl));
				} else {
					WeChatShare weChatShare = WeChatShare.getInstance();
					if (weChatShare.isRegistered())
						weChatShare.share(sMessage, sDescription, savePath, sUrl, share - 1);
					else
						weChatShare.init("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
					weChatShare.setCallback(new WebShareWeChatReporter(this, tName, share, tActivity, weChatShare, sMessage, sDescription, savePath, sUrl));
				}
				
				break;
			case 3:
			case 4:
				if (Defaults.market.equals("beta")) {
					QQShareManager qqShare = QQShareManager.getInstance();
					// QQ is initialised on every share, and the callback is set before shareToQQ
					// so it is in place when the result arrives.
					qqShare.init("YOUR_QQ_BETA_APP_ID", "YOUR_QQ_BETA_APP_KEY");
					qqShare.setCallback(new WebShareBetaQQReporter(this, tName, share, tActivity));
					qqShare.shareToQQ(sMessage, sDescription, savePath, sUrl, share - 3);
				} else {
					QQShareManager qqShare = QQShareManager.getInstance();
					qqShare.init("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
					qqShare.setCallback(new WebShareQQReporter(this, tName, share, tActivity));
					qqShare.shareToQQ(sMessage, sDescription, savePath, sUrl, share - 3);
				}
				break;
			}
		} else {
			// If the image is missing, it is downloaded to savePath first; ShareRequestCallback
			// receives the dialog and every share argument so it can continue afterwards.
			MessageProgressDialog progressDialog = new MessageProgressDialog(this);
			progressDialog.setProgressMessage("正在分享...");
			progressDialog.show();
			
			HttpRequester httpRequest = new HttpRequester(false);
			httpRequest.send("Get", sPic);
			httpRequest.setSavePath(savePath);
			httpRequest.setCallback(new ShareRequestCallback(this, progressDialog, share, sMessage, sDescription, savePath, sUrl, tName, tActivity));
		}
	}
	
	/**
	 * 选择分享方式，分享图片不存在时先下载
	 *
	 */
	final void SelectShare(int share) {
		// The image check builds the same cache path that Share builds, from the SharePic extra.
		if (CheckShareImage())
			Share(share);
		else {
			MessageProgressDialog progressDialog = new MessageProgressDialog(this);
			progressDialog.setProgressMessage("正在分享...");
			progressDialog.show();
			
			HttpRequester httpRequest = new HttpRequester(false);
			httpRequest.send("Get", tSharePic);
			httpRequest.setSavePath(JKFile.GetPublicCachePath() + "/Share/" + tSharePic.substring(tSharePic.lastIndexOf("/") + 1));
			httpRequest.setCallback(new ShareStatusCallback(this, progressDialog, share));
		}
	}
	
	final void Share(int share) {
		String savePath = JKFile.GetPublicCachePath() + "/Share/" + tSharePic.substring(tSharePic.lastIndexOf("/") + 1);
		switch (share) {
		case 1:
		case 2:
			if (Defaults.market.equals("beta")) {
				WeChatFriendShare weChatShare = WeChatFriendShare.getInstance();
				if (weChatShare.isRegistered())
					weChatShare.share(tTitle, tShareDescription, savePath, tShareUrl, share - 1);
				else
					weChatShare.init("YOUR_WECHAT_BETA_APP_ID", "YOUR_WECHAT_BETA_APP_SECRET");
				weChatShare.setCallback(new PageShareWeChatFriendListener(this, weChatShare, savePath, share));
			} else {
				WeChatShare weChatShare = WeChatShare.getInstance();
				if (weChatShare.isRegistered())
					weChatShare.share(tTitle, tShareDescription, savePath, tShareUrl, share - 1);
				else
					weChatShare.init("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
				weChatShare.setCallback(new PageShareWeChatListener(this, weChatShare, savePath, share));
			}
			
			break;
		case 3:
		case 4:
			// Unlike GuessShare, QQ page shares set no result callback.
			if (Defaults.market.equals("beta")) {
				QQShareManager qqShare = QQShareManager.getInstance();
				qqShare.init("YOUR_QQ_BETA_APP_ID", "YOUR_QQ_BETA_APP_KEY");
				qqShare.shareToQQ(tTitle, tShareDescription, savePath, tShareUrl, share - 3);
			} else {
				QQShareManager qqShare = QQShareManager.getInstance();
				qqShare.init("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
				qqShare.shareToQQ(tTitle, tShareDescription, savePath, tShareUrl, share - 3);
			}
			break;
		}
	}
	
	@Override
	protected void InitData(Bundle bundle) {
		// Child 0 stays shown until onMessage reports that the page has finished.
		jkvsStatus.showChild(0);
		
		// 加载JS控件并注册函数
		cwvView.addJavascriptInterface(jsifJS, "XBShop");
		if (tTitle != null) 
			tvTitle.setText(tTitle);
		// The share button stays hidden unless both a description and an image URL were passed in.
		if (tShareDescription != null && tSharePic != null)
			jkivShare.setVisibility(View.VISIBLE);
		
		cwvView.loadUrl(getIntent().getStringExtra("Url"));
	}
	
	@Override
	protected void InitListener() {
		jkivBack.setOnClickListener(new WebViewFinishClickListener(this));
		jkivShare.setOnClickListener(new ShareMenuClick(this));
	}
	
	@Override
	protected void InitView(Bundle bundle) {
		setContentView(R.layout.web_view);
		this.tvTitle = (TextView) findViewById(R.id.title);
		this.jkivBack = (JKImageView) findViewById(R.id.back);
		this.jkivShare = (JKImageView) findViewById(R.id.share);
		this.jkvsStatus = (JKViewSwitcher)findViewById(R.id.statusSwitcher);
		this.cwvView = (CordovaWebView)findViewById(R.id.webView);

        cwvView.getSettings().setUseWideViewPort(true);
        cwvView.getSettings().setLoadWithOverviewMode(true);	//让网页自适应屏幕宽度
        cwvView.getSettings().setBuiltInZoomControls(true);	//显示放大缩小
        cwvView.getSettings().setSupportZoom(true);	//支持缩放

        jkvsStatus.setHideInactive(true);
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}
	
	@Override
	public ExecutorService getThreadPool() {
		return this.tpThreadPool;
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
           // Only a successful result is handled; a cancelled login or any other result leaves the
           // page as it is.
           switch (resultCode) { 
           case RESULT_OK: 
               switch (requestCode) {
               case LOGIN_REQUEST: 
               	if (bExit) 
               		finish();
               	else
               		cwvView.loadUrl(tJumpUrl + (tJumpUrl.contains("?") ? "&" : "?") + "username=" + Uri.encode(UserSession.getInstance().getUserName()));
               	break;
               default:
               	break; 
               } 
               break;
               default: 
       	break; 
           } 
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		tTitle = getIntent().getStringExtra("Title");
		tShareDescription = getIntent().getStringExtra("ShareDescription");
		tSharePic = getIntent().getStringExtra("SharePic");
		tShareUrl = getIntent().getStringExtra("ShareUrl");
		jsifJS = new JavaScriptInterface(this);
		
		if (bundle != null) {
			// Restores the static Defaults and the user name after the process is recreated,
			// matching what onSaveInstanceState stores.
			Defaults.debugMode = bundle.getInt("Debug");
			Defaults.market = bundle.getString("Market");
			
			UserSession.getInstance().login(bundle.getString("User"), UserSession.getInstance().getPassword(), UserSession.getInstance().getToken());
		}
		
		super.onCreate(bundle);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers destruction that happens before InitView has assigned the web
		// view.
		if (cwvView != null)
			cwvView.handleDestroy();
	}
	
	@Override
	public Object onMessage(String id, Object data) {
		// Cordova page events drive the status switcher: child 0 while a page loads, child 1 once
		// it has finished.
		if(id.equals("onPageStarted")) {  
			jkvsStatus.showChild(0);
		} 
		else if(id.equals("onPageFinished")) {
			jkvsStatus.showChild(1);
		}
		
        return null;
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putInt("Debug", Defaults.debugMode);
		bundle.putString("Market", Defaults.market);
		
		bundle.putString("User", UserSession.getInstance().getUserName());
	}
	
	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		
	}
	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
		
	}

	// JavaScript脚本和安卓程序交互类
	public static class JavaScriptInterface {
		final XBWebViewActivity activity;
		public JavaScriptInterface(XBWebViewActivity activity) {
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
			// Type "0" means the jump URL is reloaded after login; any other value closes the
			// screen instead.
			activity.bExit = !type.equals("0");
			activity.tJumpUrl = url;
			Intent intent = new Intent(activity, XBLoginActivity.class);
			// The login result comes back to onActivityResult under LOGIN_REQUEST.
			activity.StartActivityForResult(intent, activity.LOGIN_REQUEST);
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
			// Only the two WeChat targets are offered; GuessShareChoice receives the chosen row
			// together with the share data.
			String[] texts = new String[] { "微信", "朋友圈" };
			// The parameter named activity hides the field here, so this.activity is used for the
			// dialog's context.
			DialogHelper.showListDialog(this.activity, "分享到", texts, new GuessShareChoice(this, name, activity, message, description, pic, url));
	    }
	}
}
