/*
 * Takes a share or authorization request from Intent extras, builds the matching WeChat SDK
 * request, hands it to the WeChat app and then closes itself. onCreate reads the extras and
 * creates the IWXAPI for the given AppID. It then lets handleIntent pass any WeChat callback in
 * the intent to onResp or onReq, and switches on Type: -1 registers the app, 1 shares an image
 * file, 2 shares text and 3 shares a web page with a thumbnail. Results go back through the
 * WeChatFriendShare singleton on channels 1, 2 and 4. This happens both for failures here and for
 * the later answer in onResp, which finds the channel from the transaction prefix.
 */
package com.calvedor.xbshop.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.ToastHelper;
import com.android.Share.wechat.WeChatFriendShare;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXEntryActivity extends JKBaseActivity implements IWXAPIEventHandler
{
	//===========================================
	/*
	 *	主要函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// When the activity is recreated from saved state it returns here, so the request is not
		// sent a second time; this path also skips the finish() at the end.
		if (savedInstanceState != null) return ;
	
		Bundle             bundle   = getIntent().getExtras();
		
		String             appId    = bundle.getString("AppID"    );    	// 应用标识
		String             title    = bundle.getString("Title"    );    	// 标题
		String             message  = bundle.getString("Message"  );    	// 内容
		String             bitmap   = bundle.getString("Bitmap"   );    	// 图片
		String             url      = bundle.getString("Url"      );    	// 链接
		// getInt yields 0 for a missing key, so a launch without Type reaches the default branch
		// and only finishes.
		int                range    = bundle.getInt   ("Range"    );    	// 区域
		int                type     = bundle.getInt   ("Type"     );    	// 类型
		
		com.tencent.mm.sdk.openapi.IWXAPI api            = WXAPIFactory.createWXAPI(this, appId, false);
		// Any WeChat callback carried by this intent is routed to onResp or onReq before the
		// switch runs.
		api    .handleIntent(getIntent(), this);
			
		switch (type)
		{
		case -1:
			 {
				 // The boolean from registerApp picks the auth result: 0 on success, 2 on failure.
				 if (api.registerApp(appId)) 
				 {
					 ToastHelper.showToast("授权成功", Toast.LENGTH_LONG);
					 WeChatFriendShare.getInstance().onAuthResult(0);
				 }
				 else
				 {
					 ToastHelper.showToast("授权失败", Toast.LENGTH_LONG);
					 WeChatFriendShare.getInstance().onAuthResult(2);
				 }
			 }
			 break;
		case 1:
			 {
				  // The Bitmap extra is a file path; a null decode reports failure on channel 1
				  // and WeChat is never called.
				  Bitmap     image = BitmapFactory.decodeFile(bitmap);
				  
				  if (image == null)
				  {
					  ToastHelper  .showToast("获取图片失败", Toast.LENGTH_LONG);
					  WeChatFriendShare.getInstance().onShareResult(1, false, "获取图片失败");
				  }
				  else
				  {
					// 图片
					 WXMediaMessage  msg     = new WXMediaMessage();
					 WXImageObject   img     = new WXImageObject();				 
					 
								img.setImagePath(bitmap);
								msg.mediaObject =img;
							    msg.title = "";
							    
					 // The thumbnail is forced to 150x150 and turned into bytes by
					 // JKConvert.toByteArray with the argument 60; the scaled bitmap is recycled
					 // once its bytes are taken.
					 Bitmap    thumb    = Bitmap.createScaledBitmap(image, 150, 150, true);
					 msg.thumbData      = JKConvert.toByteArray(thumb, 60);			    
					 
					 thumb.recycle();
					 
					 SendMessageToWX.Req        req = new SendMessageToWX.Req();
					 
							  // The prefix img plus the current millis, e.g. img123, is the
							  // transaction; onResp later finds img in it and reports channel 1.
							  req.transaction = "img" + System.currentTimeMillis();
							  req.message = msg;
							  // Range 0 selects scene 0, the chat scene, and any other value
							  // selects scene 1, the timeline; e.g. Range 2 gives 1.
							  req.scene = range == 0 ? 0 : 1;
							  
					// A false return means the request never reached WeChat; success is not
					// reported here but arrives later through onResp.
					boolean    sent = api.sendReq(req);
					
					if (!sent)
					{
						ToastHelper  .showToast("未能打开微信", Toast.LENGTH_LONG);
						WeChatFriendShare.getInstance().onShareResult(1, false, "未能打开微信");
					}
				  }
			 }
			 break;
		case 2:
			 {
				 // 文本
				 WXTextObject  text = new WXTextObject();	 
							   // Title fills both the text body and the description of the
							   // message.
							   text.text = title;
				 
				 // 信息
				 WXMediaMessage    msg = new WXMediaMessage();
								   msg.mediaObject = text;
								   msg.description = title;
								   
				 // 请求
				 SendMessageToWX.Req        req = new SendMessageToWX.Req();
							 req.transaction = "text" + System.currentTimeMillis();
							 req.message = msg;
							 req.scene = range == 0 ? 0 : 1;
							 
				 // 发送
				 boolean   sent = api.sendReq(req);
				 
				 if (!sent)
				 {
					 ToastHelper  .showToast("未能打开微信", Toast.LENGTH_LONG);
					 WeChatFriendShare.getInstance().onShareResult(2, false, "未能打开微信");
				 }
			 }
			 break;
		case 3:
			{
				// Web page sharing also needs the image for its thumbnail; a failed decode reports
				// on channel 4 and sends nothing.
				Bitmap     image = BitmapFactory.decodeFile(bitmap);
				
				if (image == null)
				{
					  ToastHelper  .showToast("获取图片失败", Toast.LENGTH_LONG);
					  WeChatFriendShare.getInstance().onShareResult(4, false, "获取图片失败");
				}
				else
				{
					// 处理
					WXMediaMessage  msg     = new WXMediaMessage();
					WXWebpageObject webpage = new WXWebpageObject();
								    webpage.webpageUrl = url;   
								    msg.mediaObject = webpage;
									msg.title       = title;
									msg.description = message;
									
					Bitmap          thumb   = Bitmap.createScaledBitmap(image, 150, 150, true);
									msg.thumbData   = JKConvert.toByteArray(thumb, 60);
									thumb.recycle();
									
				    // 请求
				    SendMessageToWX.Req         req = new SendMessageToWX.Req();	
				    		  // The url prefix lets onResp map the answer to channel 4.
				    		  req.transaction = "url" + System.currentTimeMillis();
				              req.message = msg;
				              req.scene = range == 0 ? 0 : 1;
					
					boolean    sent = api.sendReq(req);
					
					if (!sent)
					{
						ToastHelper  .showToast("未能打开微信", Toast.LENGTH_LONG);
						WeChatFriendShare.getInstance().onShareResult(4, false, "未能打开微信");
					}
				}
			}
		// Case 3 has no break and lands here, which only breaks, so every branch reaches finish().
		default:
			break;
		}
		finish();
	}
	/*
	 *	辅助函数
	 */
	@Override
	protected void InitData(Bundle savedInstanceState)
	{
		
	}
	@Override
	protected void InitView(Bundle savedInstanceState)
	{
		
	}
	@Override
	protected void InitListener()
	{

	}
	// 微信响应回调
	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp res)
	{
		// errCode -2 is handled as a user cancel, -4 as a denied authorization and 0 as success;
		// any other code only finishes.
		switch (res.errCode)
		{
		case  -2:
			 {
				 // The channel comes from the prefix set in onCreate: text gives 2, img gives 1
				 // and url gives 4.
				 if (res.transaction.contains("text"))
				 {
					 WeChatFriendShare.getInstance().onShareResult(2, false, "用户取消");
				 }
				 else if (res.transaction.contains("img"))
				 {
					 WeChatFriendShare.getInstance().onShareResult(1, false, "用户取消");
				 }	
				 else if (res.transaction.contains("url"))
				 {
					 WeChatFriendShare.getInstance().onShareResult(4, false, "用户取消");
				 }			 
			 }
			 break;
		case  -4:
			// A denial reports auth result 2, the same value used when registerApp fails.
			WeChatFriendShare.getInstance().onAuthResult(2);
			break;
		case  0:
			 {
				 ToastHelper.showToast("分享成功", Toast.LENGTH_LONG);
				 
				 if (res.transaction.contains("text"))
				 {
					 WeChatFriendShare.getInstance().onShareResult(2, true, "分享成功");
				 }
				 else if (res.transaction.contains("img"))
				 {
					 WeChatFriendShare.getInstance().onShareResult(1, true, "分享成功");
				 }	
				 else if (res.transaction.contains("url"))
				 {
					 WeChatFriendShare.getInstance().onShareResult(4, true, "分享成功");
				 }
			 }
			 break;
		default:
			break;
		}
		finish();
	}
	// 微信请求回调
	@Override
	public void onReq(BaseReq req)
	{
		
		// Every request type falls to default, so a request from WeChat only closes the activity.
		switch(req.getType())
		{
		default:
			 finish();
			 break;
		}
	}	
	//===========================================
	/*
	 *	系统函数
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Only delegates; the non-null bundle passed back on recreation is what makes onCreate
		// return early.
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}	
	//===========================================
}
