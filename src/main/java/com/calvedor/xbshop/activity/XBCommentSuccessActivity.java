/*
 * Shows the summary of an order that was just commented on and offers to share it through WeChat
 * or QQ. onCreate copies the order fields from the intent into order before super.onCreate, and
 * InitData formats them into the texts. share builds the title, content and local image path from
 * order. The back key ends the screen with RESULT_OK through finishWithResult. share and
 * shareFileExists derive the same image path from order.url, so they must stay in step.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.android.Share.QQShare.QQShareManager;
import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShare;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.config.Defaults;
import com.calvedor.xbshop.config.DisplayFormat;

public class XBCommentSuccessActivity extends XBBaseActivity {
	/*
	 * 成员变量声明
	 */
	private JKImageView backButton;
	private JKImageView shareButton;
	private JKImageView qzoneButton;
	private TextView nameText;
	private TextView startCityText;
	private TextView priceText;
	private TextView numText;
	private TextView timeText;
	/**
	 * Created in the constructor so that onCreate can fill its fields directly.
	 */
	Order order;
	
	/*
	 * 构造函数
	 */
    public XBCommentSuccessActivity() {
    	this.order = new Order();
    }
    
    /*
     * 带返回值地结束Activity
     * 返回值：无
     * 参数：无
     */
    final void finishWithResult() {
		// Each exit through here reports RESULT_OK with no data intent.
		setResult(RESULT_OK);
		finish();
	}
    
    /*
     * 分享函数
     * 返回值：无
     * 参数：分享类型
     */
    final void share(int index) {
		// The price is divided by 100 with integer division, so 12345 becomes 123 and the
		// remainder is dropped. The title and the content are the same text.
		String title = "捡便宜呀! ￥" + (this.order.price / 100) + "，" + this.order.lineName;
		String content = "捡便宜呀! ￥" + (this.order.price / 100) + "，" + this.order.lineName;
		// Takes the part of url after its last "/", so "img/a.jpg" gives "/Share/a.jpg" under the
		// public cache path. A url with no "/" gives -1 + 1 = 0, so the whole url is used.
		String imageUrl = JKFile.GetPublicCachePath() + "/Share/" + this.order.url.substring(this.order.url.lastIndexOf("/") + 1);
		
		// Index 1 and 2 share through WeChat with index - 1, giving 0 or 1. Index 3 and 4 share
		// through QQ with index - 3, again giving 0 or 1. Any other index does nothing.
		switch(index) {
			case 1:
			case 2:
				// A beta build, with Defaults.market equal to "beta", uses its own app credentials.
				if(Defaults.market.equals("beta")) {
					WeChatShare instance = WeChatShare.getInstance();
					// Shares only when the app is registered with WeChat. Otherwise it only calls
					// init. The callback is set in both cases.
					if(instance.isRegistered()) instance.share(title, content, imageUrl, this.order.shareUrl, index - 1);
					else instance.init("YOUR_WECHAT_BETA_APP_ID", "YOUR_WECHAT_BETA_APP_SECRET");
					// The listener receives the instance, the same share arguments and the index.
					instance.setCallback(new ShareWeChatListener(this, instance, title, content, imageUrl, index));
				} else {
					WeChatFriendShare instance = WeChatFriendShare.getInstance();
					if(instance.isRegistered()) instance.share(title, content, imageUrl, this.order.shareUrl, index - 1);
					else instance.init("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
					instance.setCallback(new ShareWeChatFriendListener(this, instance, title, content, imageUrl, index));
				}
				break;
				
			case 3:
			case 4:
				// QQ is initialized on every share and shareToQQ runs right after. The two
				// branches differ only in the credential pair they pass.
				if(Defaults.market.equals("beta")) {
					QQShareManager instance = QQShareManager.getInstance();
					instance.init("YOUR_QQ_BETA_APP_ID", "YOUR_QQ_BETA_APP_KEY");
					instance.shareToQQ(title, content, imageUrl, this.order.shareUrl, index - 3);
				} else {
					QQShareManager instance = QQShareManager.getInstance();
					instance.init("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
					instance.shareToQQ(title, content, imageUrl, this.order.shareUrl, index - 3);
				}
				break;
		}
    }
    
    /*
     * 判断分享图片是否存在
     * 返回值：是否存在
     * 参数：无
     */
    final boolean shareFileExists() {
    	// Uses the same path as share, checked with JKFile.IsExists.
    	return JKFile.IsExists(JKFile.GetPublicCachePath() + "/Share/" + this.order.url.substring(this.order.url.lastIndexOf("/") + 1));
    }
    
    /*
     * 父类方法重写：初始化界面数据
     * 返回值：无
     * 参数：保存的状态
     */
	@Override
	protected void InitData(Bundle savedInstanceState) {
		this.nameText.setText(this.order.lineName);
		this.startCityText.setText(this.order.startCity + "出发:" + this.order.supplierName);
		// Uses the same integer division as share, so the shown price drops the remainder.
		this.priceText.setText(JKConvert.toString(this.order.price / 100));
		this.numText.setText(this.order.adultNum + "份");
		// useDate is formatted by DateUtils, and a field taken from it with getTimeField is passed
		// to DisplayFormat.weekdayName for the day name.
		this.timeText.setText(DateUtils.formatDate(true, this.order.useDate) + "  " + DisplayFormat.weekdayName(DateUtils.getTimeField(this.order.useDate, 3)));
	}

	/*
	 * 父类方法重写：加载控件监听
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	protected void InitListener() {
		this.backButton.setOnClickListener(new CommentSuccessClickListener(this));
		this.shareButton.setOnClickListener(new ShareClickListener(this));
		this.qzoneButton.setOnClickListener(new ShareQzoneClickListener(this));
	}

	/*
	 * 父类方法重写：初始化界面
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_comment_success);
		this.backButton = (JKImageView) findViewById(R.id.backButton);
		this.nameText = (TextView) findViewById(R.id.nameText);
		this.startCityText = (TextView) findViewById(R.id.startCityText);
		this.priceText = (TextView) findViewById(R.id.priceText);
		this.numText = (TextView) findViewById(R.id.numText);
		this.timeText = (TextView) findViewById(R.id.timeText);
		this.shareButton = (JKImageView) findViewById(R.id.shareButton);
		// The homeButton view serves as the second share button.
		this.qzoneButton = (JKImageView) findViewById(R.id.homeButton);
	}

	/*
	 * 父类方法重写：初始化Activity
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, and missing numeric extras become 0.
		this.order.lineName = this.getIntent().getStringExtra("Name");
		this.order.startCity = this.getIntent().getStringExtra("StartCity");
		this.order.supplierName = this.getIntent().getStringExtra("Business");
		this.order.price = this.getIntent().getIntExtra("ReallyPrice", 0);
		this.order.adultNum = this.getIntent().getIntExtra("Num", 0);
		this.order.useDate = this.getIntent().getLongExtra("UseTime", 0);
		this.order.url = this.getIntent().getStringExtra("Url");
		this.order.shareUrl = this.getIntent().getStringExtra("ShareUrl");
		super.onCreate(savedInstanceState);
		if(!AppContext.verify(this)) return;
	}

	/*
	 * 父类方法重写：按下返回按钮
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	public void onBackPressed() {
		this.finishWithResult();
	}
}
