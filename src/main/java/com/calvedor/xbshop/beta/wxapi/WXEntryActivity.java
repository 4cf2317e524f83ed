/*
 * Bridges the app and the WeChat SDK for a short time. When launched with share extras, it either
 * registers the app or sends an image, text or web-page share. When WeChat comes back to it, the
 * SDK routes the reply to onReq or onResp. onCreate reads the extras and builds an IWXAPI, then
 * lets handleIntent dispatch any callback in the intent before it acts on Type. Outcomes go to the
 * WeChatShare singleton with kind codes 1 for image, 2 for text and 4 for web page. The activity
 * finishes on every path of onCreate's first run and of onResp.
 */
package com.calvedor.xbshop.beta.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.ToastHelper;
import com.android.Share.wechat.WeChatShare;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends JKBaseActivity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq baseReq)
    {
        // Every incoming request, whatever its type, just closes the activity.
        switch (baseReq.getType())
        {
            default:
                this.finish();
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp)
    {
        // In the SDK, errCode -2 means the user cancelled, -4 means auth was denied and 0 means
        // success; other codes report nothing but still reach finish below.
        switch (resp.errCode)
        {
            case -2:
                // A transaction is "text", "img" or "url" followed by millisecond digits, so only
                // one branch can match, and a cancel that matches none gives no callback.
                if(resp.transaction.contains("text"))
                {
                    WeChatShare.getInstance().onShareResult(2,false,"用户取消");
                }
                else if(resp.transaction.contains("img"))
                {
                    WeChatShare.getInstance().onShareResult(1,false,"用户取消");
                }
                else if(resp.transaction.contains("url"))
                {
                    WeChatShare.getInstance().onShareResult(4,false,"用户取消");
                }
                break;
            case -4:
                // A denied auth reports 2, the same code onCreate uses when registration fails.
                WeChatShare.getInstance().onAuthResult(2);
                break;
            case 0:
                // The success toast shows for any transaction, even one that matches no branch
                // below.
                ToastHelper.showToast("分享成功",Toast.LENGTH_LONG);
                if(resp.transaction.contains("text"))
                {
                    WeChatShare.getInstance().onShareResult(2,true,"分享成功");
                }
                else if(resp.transaction.contains("img"))
                {
                    WeChatShare.getInstance().onShareResult(1,true,"分享成功");
                }
                else if(resp.transaction.contains("url"))
                {
                    WeChatShare.getInstance().onShareResult(4,true,"分享成功");
                }
                break;
            default:
                break;
        }
        // Finishes after every response code, whether or not it was reported.
        this.finish();
    }

    /**
     * These hooks do no setup; all the work happens in onCreate.
     */
    @Override
    protected void InitData(Bundle savedInstanceState) {

    }

    @Override
    protected void InitListener() {

    }

    @Override
    protected void InitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity is being recreated, so the request is not sent a
        // second time.
        if(savedInstanceState == null)
        {
            Bundle bundle = this.getIntent().getExtras();
            String appId = bundle.getString("AppID");
            String title = bundle.getString("Title");
            String message = bundle.getString("Message");
            String bitmap = bundle.getString("Bitmap");
            String url = bundle.getString("Url");
            // A missing Range or Type reads as 0, so Range falls back to the chat scene and Type 0
            // takes the default branch and only finishes.
            int range = bundle.getInt("Range");
            int type = bundle.getInt("Type");
            IWXAPI api = WXAPIFactory.createWXAPI(this,appId,false);
            // This runs before the switch so that a WeChat reply carried by this intent reaches
            // onReq or onResp first.
            api.handleIntent(this.getIntent(),this);
            // -1 registers the app; 1 shares an image, 2 a text, 3 a web page
            switch (type)
            {
                case -1:
                    // The registration result maps to onAuthResult 0 on success and 2 on failure,
                    // each with a matching toast.
                    if(api.registerApp(appId))
                    {
                        ToastHelper.showToast("授权成功",Toast.LENGTH_LONG);
                        WeChatShare.getInstance().onAuthResult(0);
                    }
                    else
                    {
                        ToastHelper.showToast("授权失败",Toast.LENGTH_LONG);
                        WeChatShare.getInstance().onAuthResult(2);
                    }
                    break;
                case 1:
                    // The file is decoded only to check that it loads and to build the thumbnail;
                    // the share itself points WeChat at the path.
                    Bitmap image = BitmapFactory.decodeFile(bitmap);
                    if(image == null)
                    {
                        ToastHelper.showToast("获取图片失败",Toast.LENGTH_LONG);
                        WeChatShare.getInstance().onShareResult(1,false,"获取图片失败");
                        break;
                    }
                    WXMediaMessage imageMessage = new WXMediaMessage();
                    WXImageObject imageObject = new WXImageObject();
                    imageObject.setImagePath(bitmap);
                    imageMessage.mediaObject = imageObject;
                    imageMessage.title = "";
                    // The thumbnail is scaled to 150 by 150 and turned into bytes before recycle
                    // frees its pixels, so the conversion must stay ahead of recycle.
                    Bitmap imageThumb = Bitmap.createScaledBitmap(image,150,150,true);
                    imageMessage.thumbData = JKConvert.toByteArray(imageThumb,60);
                    imageThumb.recycle();
                    SendMessageToWX.Req imageReq = new SendMessageToWX.Req();
                    // The "img" prefix lets onResp tell image replies apart, and the timestamp
                    // varies the transaction from one request to the next.
                    imageReq.transaction = "img" + System.currentTimeMillis();
                    imageReq.message = imageMessage;
                    // Range 0 selects scene 0, the chat session; any other value selects scene 1,
                    // the timeline.
                    imageReq.scene = range == 0 ? 0:1;
                    // A false return from sendReq is reported at once as a failed image share of
                    // kind 1.
                    if(!api.sendReq(imageReq))
                    {
                        ToastHelper.showToast("未能打开微信",Toast.LENGTH_LONG);
                        WeChatShare.getInstance().onShareResult(1,false,"未能打开微信");
                    }
                    break;
                case 2:
                    WXTextObject textObject = new WXTextObject();
                    // The title serves as both the text body and the description of the message.
                    textObject.text = title;
                    WXMediaMessage textMessage = new WXMediaMessage();
                    textMessage.mediaObject = textObject;
                    textMessage.description = title;
                    SendMessageToWX.Req textReq = new SendMessageToWX.Req();
                    // The "text" prefix routes the reply to kind 2 in onResp.
                    textReq.transaction = "text" + System.currentTimeMillis();
                    textReq.message = textMessage;
                    textReq.scene = range == 0 ? 0:1;
                    if(!api.sendReq(textReq))
                    {
                        ToastHelper.showToast("未能打开微信",Toast.LENGTH_LONG);
                        WeChatShare.getInstance().onShareResult(2,false,"未能打开微信");
                    }
                    break;
                case 3:
                    // Web-page shares also need a loadable image for the thumbnail; without one
                    // they fail as kind 4 and nothing is sent.
                    Bitmap pageImage = BitmapFactory.decodeFile(bitmap);
                    if(pageImage == null)
                    {
                        ToastHelper.showToast("获取图片失败",Toast.LENGTH_LONG);
                        WeChatShare.getInstance().onShareResult(4,false,"获取图片失败");
                        break;
                    }
                    WXMediaMessage pageMessage = new WXMediaMessage();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    pageMessage.mediaObject = webpage;
                    pageMessage.title = title;
                    pageMessage.description = message;
                    Bitmap pageThumb = Bitmap.createScaledBitmap(pageImage,150,150,true);
                    pageMessage.thumbData = JKConvert.toByteArray(pageThumb,60);
                    pageThumb.recycle();
                    SendMessageToWX.Req pageReq = new SendMessageToWX.Req();
                    // The "url" prefix routes the reply to kind 4 in onResp.
                    pageReq.transaction = "url" + System.currentTimeMillis();
                    pageReq.message = pageMessage;
                    pageReq.scene = range == 0 ? 0:1;
                    if(!api.sendReq(pageReq))
                    {
                        ToastHelper.showToast("未能打开微信",Toast.LENGTH_LONG);
                        WeChatShare.getInstance().onShareResult(4,false,"未能打开微信");
                    }
                    break;
                default:
                    break;
            }
            // The activity closes right after the dispatch; a WeChat reply comes in a later launch
            // of this activity, where handleIntent passes it to onResp.
            this.finish();
        }
    }

    /**
     * Both state hooks only delegate to the base class.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
