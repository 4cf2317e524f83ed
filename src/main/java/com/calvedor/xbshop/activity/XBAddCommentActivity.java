/*
 * Holds the comment screen state that its small listener classes read and write: the score, the
 * picked picture paths, the slot being picked and the order's share data. onCreate copies the
 * order from the intent before the base class builds the views. InitListener gives each star,
 * photo slot and button its own listener, and onResume takes up a picture the picker has written.
 * doShare builds the share text and sends it to WeChat or QQ.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.android.Share.QQShare.QQShareManager;
import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShare;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.config.Defaults;

import java.util.ArrayList;

/**
 * Writes a comment on a finished order: a score of 1 to 5, the text and up to three pictures. A
 * sent comment opens XBCommentSuccessActivity; its RESULT_OK is handed on to the caller, which
 * then reloads its orders. The order can also be shared to WeChat moments and QQ zone from here.
 */
public class XBAddCommentActivity extends XBBaseActivity {
	private JKImageView backButton;
	private TextView goodsNameText;
	private final JKImageView[] starViews = new JKImageView[5];
	private final JKImageView[] photoViews = new JKImageView[3];
	private JKImageView qzoneButton;
	private Button submitButton;
	EditText commentEdit;
	/** The WeChat moments share view; selected while a share is pending. */
	JKImageView shareButton;

	/** The order's ordersn, sent with the comment. */
	String orderId;
	/**
	 * Starts at 5, so all five stars show selected until one is tapped.
	 */
	int rating = 5;
	/** Picked pictures in slot order, sent as pic1..picN. */
	ArrayList<String> imagePaths = new ArrayList<String>();
	/** The slot and the file of the picture being picked (set by PickImageChoice). */
	int pickImageIndex = 0;
	/**
	 * Empty means no pick is pending; onResume empties it again after taking the picture up.
	 */
	String photoPath = "";

	String goodsName;
	String startCity;
	String business;
	/**
	 * The price from the Price extra, or 0 when the extra is missing.
	 */
	int reallyPrice;
	int num;
	long useTime;
	/** The order's image URL; the shared picture is its copy in the cache's Share folder. */
	String shareImageUrl;
	/** The page the share links to. */
	String shareUrl;

	/**
	 * Stars up to the score are shown selected.
	 */
	final void setRating(int rating) {
		this.rating = rating;
		// For rating 3, stars 0 to 2 are selected and stars 3 and 4 are not.
		for (int i = 0; i < starViews.length; i++)
			starViews[i].setSelected(i < rating);
	}

	private String shareImagePath() {
		// The file name is the text after the URL's last slash, so .../img/a.jpg gives
		// Share/a.jpg. A URL with no slash is used whole, because lastIndexOf gives -1 and the
		// substring starts at 0. shareImageUrl must be set.
		return JKFile.GetPublicCachePath() + "/Share/" + shareImageUrl.substring(shareImageUrl.lastIndexOf("/") + 1);
	}

	final boolean hasShareImage() {
		return JKFile.IsExists(shareImagePath());
	}

	/**
	 * Same as XBCommentSuccessActivity.share: types 1 and 2 go to WeChat with scene type - 1,
	 * types 3 and 4 to QQ with type - 3.
	 */
	final void doShare(int index) {
		// Title and content are the same text, and the price is cut to whole yuan, so 2590 gives
		// ￥25.
		String title = "捡便宜呀! ￥" + (reallyPrice / 100) + "，" + goodsName;
		String content = "捡便宜呀! ￥" + (reallyPrice / 100) + "，" + goodsName;
		String imagePath = shareImagePath();

		switch (index) {
			case 1:
			case 2:
				// The beta market uses WeChatShare and other markets use WeChatFriendShare, each
				// with its own credentials and callback class.
				if (Defaults.market.equals("beta")) {
					WeChatShare instance = WeChatShare.getInstance();
					// A registered instance shares at once to scene index - 1, so 1 gives 0 and 2
					// gives 1. Otherwise init starts registration and the share waits for the
					// callback.
					if (instance.isRegistered()) instance.share(title, content, imagePath, shareUrl, index - 1);
					else instance.init("YOUR_WECHAT_BETA_APP_ID", "YOUR_WECHAT_BETA_APP_SECRET");
					// The callback is set on both paths, after the share or init call, and
					// receives the same title, content, image path and index.
					instance.setCallback(new AddCommentShareCallback(this, instance, title, content, imagePath, index));
				} else {
					WeChatFriendShare instance = WeChatFriendShare.getInstance();
					if (instance.isRegistered()) instance.share(title, content, imagePath, shareUrl, index - 1);
					else instance.init("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
					instance.setCallback(new AddCommentFriendShareCallback(this, instance, title, content, imagePath, index));
				}
				break;

			case 3:
			case 4:
				QQShareManager instance = QQShareManager.getInstance();
				// QQ is initialised on every share, with the beta or release keys depending on the
				// market.
				if (Defaults.market.equals("beta")) instance.init("YOUR_QQ_BETA_APP_ID", "YOUR_QQ_BETA_APP_KEY");
				else instance.init("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
				// index - 3 maps 3 to 0 and 4 to 1. An index outside 1 to 4 matches no case and
				// shares nothing.
				instance.shareToQQ(title, content, imagePath, shareUrl, index - 3);
				break;
		}
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_comment);
		backButton = (JKImageView) findViewById(R.id.backButton);
		goodsNameText = (TextView) findViewById(R.id.goodsNameText);
		// The star views go into the array in order, so setRating's index i is star i + 1.
		starViews[0] = (JKImageView) findViewById(R.id.star1);
		starViews[1] = (JKImageView) findViewById(R.id.star2);
		starViews[2] = (JKImageView) findViewById(R.id.star3);
		starViews[3] = (JKImageView) findViewById(R.id.star4);
		starViews[4] = (JKImageView) findViewById(R.id.star5);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		photoViews[0] = (JKImageView) findViewById(R.id.photo1);
		photoViews[1] = (JKImageView) findViewById(R.id.photo2);
		photoViews[2] = (JKImageView) findViewById(R.id.photo3);
		shareButton = (JKImageView) findViewById(R.id.shareButton);
		qzoneButton = (JKImageView) findViewById(R.id.qzoneButton);
		submitButton = (Button) findViewById(R.id.submitButton);
	}

	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new AddCommentBackClickListener(this));
		starViews[0].setOnClickListener(new RatingOneClickListener(this));
		starViews[1].setOnClickListener(new RatingTwoClickListener(this));
		starViews[2].setOnClickListener(new RatingThreeClickListener(this));
		starViews[3].setOnClickListener(new RatingFourClickListener(this));
		starViews[4].setOnClickListener(new RatingFiveClickListener(this));
		// Each PickImageClick is given its slot index, 0 to 2.
		for (int i = 0; i < photoViews.length; i++)
			photoViews[i].setOnClickListener(new PickImageClick(this, i));
		shareButton.setOnClickListener(new ShareCommentClick(this));
		qzoneButton.setOnClickListener(new AddCommentShareClickListener(this));
		submitButton.setOnClickListener(new CommentSubmitClickListener(this));
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
		goodsNameText.setText(goodsName);
		setRating(rating);
	}

	/**
	 * A picture picked for a slot fills that slot; one picked for an empty slot past the filled
	 * ones goes after them, so the pictures stay in slot order.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// If the file is missing, photoPath is kept and checked again on the next resume.
		if (!photoPath.equals("") && JKFile.IsExists(photoPath)) {
			// For example, with one picture already picked and slot 2 chosen, the path is added at
			// index 1 and shown in the second view.
			if (pickImageIndex < imagePaths.size())
				imagePaths.set(pickImageIndex, photoPath);
			else
				imagePaths.add(photoPath);
			photoViews[imagePaths.indexOf(photoPath)].loadFile(photoPath);
			// Cleared so a later resume does not add the same picture again.
			photoPath = "";
		}
	}

	/**
	 * XBCommentSuccessActivity (request code 0) always answers RESULT_OK: the comment is sent, so
	 * this screen closes and tells its caller.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result leaves this screen open.
		if (resultCode == RESULT_OK && requestCode == 0) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, because InitData shows them.
		orderId = getIntent().getStringExtra("OrderID");
		goodsName = getIntent().getStringExtra("Name");
		// Numeric extras default to 0, and string extras that are missing come back null.
		reallyPrice = getIntent().getIntExtra("Price", 0);
		startCity = getIntent().getStringExtra("StartCity");
		business = getIntent().getStringExtra("Business");
		num = getIntent().getIntExtra("Num", 0);
		useTime = getIntent().getLongExtra("UseTime", 0);
		shareImageUrl = getIntent().getStringExtra("Url");
		shareUrl = getIntent().getStringExtra("ShareUrl");
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}
}
