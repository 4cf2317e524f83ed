/*
 * Runs the shop's home screen, which has a sliding side menu, a three-tab pager of home pages, and
 * a user panel with order badges. InitView binds and sizes the views, and InitListener then
 * attaches listeners to those same fields, so InitView must run first. InitData, when AppContext
 * verifies, checks for an upgrade, signs in again with stored credentials and creates three pages.
 * Each page starts its own index request. fillSectionItems turns a typed data list into rows of a
 * page's layout and records the image views and adapters it makes per index. onResume brings the
 * login panel, the badges and the city label up to date each time the screen shows.
 */
package com.calvedor.xbshop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKGridView;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKPageControlIndicator;
import com.DalbeTo.Control.JKTextView;
import com.DalbeTo.Control.JKViewPager;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.report.CrashReporter;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.adapter.BannerAdapter;
import com.calvedor.xbshop.adapter.GoodsBannerAdapter;
import com.calvedor.xbshop.adapter.GoodsAdapter;
import com.calvedor.xbshop.adapter.RecyclableAdapter;
import com.calvedor.xbshop.adapter.XBPagerAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.ActivityBean;
import com.calvedor.xbshop.bean.ActivityItem;
import com.calvedor.xbshop.bean.GuessItem;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.bean.XBBannerData;
import com.calvedor.xbshop.bean.XBGoodsBannerData;
import com.calvedor.xbshop.bean.XBFineGoodsData;
import com.calvedor.xbshop.bean.XBActivityListData;
import com.calvedor.xbshop.bean.XBLinkData;
import com.calvedor.xbshop.bean.XBLinkListData;
import com.calvedor.xbshop.bean.XBParcelMailData;
import com.calvedor.xbshop.bean.XBTravelData;
import com.calvedor.xbshop.bean.XBRecordData;
import com.calvedor.xbshop.bean.XBGoodsListData;
import com.calvedor.xbshop.bean.XBGoodsData;
import com.calvedor.xbshop.bean.XBTypedDataList;
import com.calvedor.xbshop.config.CityManager;
import com.calvedor.xbshop.config.Defaults;
import com.calvedor.xbshop.config.DisplayFormat;
import com.calvedor.xbshop.control.UpgradeDialog;
import com.calvedor.xbshop.control.XBMainPagecontrol;
import com.calvedor.xbshop.control.XBMainScrollView;
import com.calvedor.xbshop.control.XBMainSlide;

import java.util.ArrayList;

public class XBMainActivity extends XBBaseActivity {
	LinearLayout layoutHeader;

	String parseMessage;

	private LinearLayout locationLayout;
	/**
	 * Side-menu slide container. Its width is set to five sixths of the screen width in InitView,
	 * and its autoplay is switched off whenever a new intent arrives.
	 */
	XBMainSlide homeSlide;
	/**
	 * Pager that shows the entries of pageViews through pageAdapter. Page 0, 1 and 2 correspond to
	 * tabFirst, tabSecond and tabThird.
	 */
	JKViewPager mainPager;

	private JKImageView menuIcon;
	JKImageView searchIcon;
	private JKTextView cityText;

	/**
	 * Tab buttons. highlightTab gives the selected one a different text color from the other two.
	 */
	private Button tabFirst;
	private Button tabSecond;
	private Button tabThird;

	/**
	 * One third of the screen width in pixels, with integer division. For example, a 1080 px wide
	 * screen gives 360. It is used as the width of tabIndicator.
	 */
	int tabWidth;
	/**
	 * Bar under the tabs. InitView sizes it to tabWidth by 2 dp and pins it to the bottom of its
	 * RelativeLayout parent.
	 */
	View tabIndicator;

	JKImageView avatarIcon;
	private TextView searchBar;

	/**
	 * Child 0 is shown for a signed-in user and child 1 for a signed-out one. Both loadHomeData
	 * and onResume switch it.
	 */
	ViewSwitcher stateSwitcher;
	/**
	 * Bound to the balance_text view, but onResume fills it with the formatted user name.
	 */
	TextView userNameText;
	private Button loginButton;
	private LinearLayout nopayOrderLayout;
	private LinearLayout alreadyOrderLayout;
	private LinearLayout commentLayout;
	private LinearLayout collectLayout;
	private LinearLayout walletLayout;
	private LinearLayout setLayout;
	private LinearLayout memberListLayout;
	private LinearLayout messageLayout;
	private LinearLayout couponLayout;

	JKImageView noticeIcon;
	/**
	 * Summary dot. onResume shows it when any of the waiting, shipping or review counts is
	 * non-zero.
	 */
	JKImageView badgeDot;
	/**
	 * Count badges. Each one is hidden at zero and shows at most "99".
	 */
	Button badgeWaiting;
	Button badgeShipping;
	Button badgeReview;

	/**
	 * Views backing pageAdapter. InitData appends three pages and then calls notifyDataSetChanged
	 * so the pager picks them up.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	XBPagerAdapter pageAdapter;

	/**
	 * Image views made by the last fillSectionItems call for each index. The next fill for that
	 * index clears their images before it rebuilds the layout.
	 */
	private SparseArray<ArrayList<JKImageView>> sectionImages = new SparseArray<ArrayList<JKImageView>>();
	/**
	 * Adapters made by the last fillSectionItems call for each index. The next fill for that index
	 * recycles them.
	 */
	private SparseArray<ArrayList<RecyclableAdapter>> sectionAdapters = new SparseArray<ArrayList<RecyclableAdapter>>();
	/**
	 * Collects the page control of every banner row (types 1 and 3) built by fillSectionItems,
	 * across all fills and indexes.
	 */
	private ArrayList<XBMainPagecontrol> pagecontrols = new ArrayList<XBMainPagecontrol>();

	/**
	 * Shows the upgrade dialog only when stored update info exists, its version code is above the
	 * installed one and it is above the stored ignored code. For example, installed 12, stored 14
	 * and ignored 13 shows the dialog, while ignored 14 does not. An empty stored version code
	 * skips the whole check.
	 */
	private void checkVersionUpdate() {
		int versionCode = ScreenUtil.getVersionCode();
		if (!PreferenceStore.getString("XBSHOP_UPDATE_VERSIONCODE").equals("")) {
			int newVersionCode = JKConvert.toInt(PreferenceStore
					.getString("XBSHOP_UPDATE_VERSIONCODE"));
			int ignoredVersionCode = PreferenceStore.getInt("XBSHOP_UPDATE_IGNORE");
			if (newVersionCode > versionCode && newVersionCode > ignoredVersionCode) {
				UpgradeDialog upgradeDialog = new UpgradeDialog(this,
						0,
						"检测到新版本"
								+ PreferenceStore
										.getString("XBSHOP_UPDATE_VERSIONNAME"),
						PreferenceStore.getString("XBSHOP_UPDATE_DESCRIBE"),
						"暂不升级", "马上升级", Integer.valueOf(newVersionCode));
				upgradeDialog.show();
			}
		}
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
		// All setup below runs only when AppContext is ready. Otherwise the screen closes and no
		// push extras are handled.
		if (AppContext.verify(this)) {
			// The upgrade check and the sign-in run before the pages are built. Neither depends on
			// the pager.
			checkVersionUpdate();
			loadHomeData();

			// The pages are created with line types 6, 1 and 5, in that pager order.
			// createPageView starts each page's first request as soon as the page is built.
			pageViews.add(createPageView(6));
			pageViews.add(createPageView(1));
			pageViews.add(createPageView(5));
			// Needed because pageViews changed after the adapter was attached in InitView.
			pageAdapter.notifyDataSetChanged();

			// Colors tab 0 to match the pager's initial page.
			highlightTab(0);

			// On a launch from a push, only the goods detail target is opened here. Its ID extra
			// is passed through unchanged.
			if (getIntent().getBooleanExtra("JPush", false)) {
				if (getIntent().getStringExtra("Activity").equals(
						"XBGoodDetailActivity")) {
					Intent intent = new Intent(this, XBGoodDetailActivity.class);
					intent.putExtra("ID", getIntent().getStringExtra("ID"));
					StartActivity(intent);
				}
			}
		}
	}

	/**
	 * Each listener gets this activity so it can reach the fields set in InitView. Every view used
	 * here must already be bound, or setOnClickListener is called on null.
	 */
	@Override
	protected void InitListener() {
		avatarIcon.setOnClickListener(new MainUserCenterClickListener(this));
		menuIcon.setOnClickListener(new MainDrawerClickListener(this));
		searchIcon.setOnClickListener(new MainSearchClickListener(this));
		tabFirst.setOnClickListener(new MainFirstTabClickListener(this));
		tabSecond.setOnClickListener(new MainSecondTabClickListener(this));
		tabThird.setOnClickListener(new MainThirdTabClickListener(this));
		mainPager.setOnPageChangeListener(new MainPageChangeListener(this));
		nopayOrderLayout
				.setOnClickListener(new MainNopayOrderClickListener(this));
		alreadyOrderLayout
				.setOnClickListener(new MainAlreadyOrderClickListener(this));
		commentLayout.setOnClickListener(new MainCommentClickListener(this));
		collectLayout.setOnClickListener(new MainCollectClickListener(this));
		walletLayout.setOnClickListener(new MainWalletClickListener(this));
		setLayout.setOnClickListener(new MainSetClickListener(this));
		loginButton.setOnClickListener(new MainLoginClickListener(this));
		memberListLayout
				.setOnClickListener(new MainMemberListClickListener(this));
		messageLayout.setOnClickListener(new MainMessageClickListener(this));
		searchBar.setOnClickListener(new MainTriggerClickListener(this));
		couponLayout.setOnClickListener(new MainCouponClickListener(this));
		locationLayout.setOnClickListener(new MainChangeLocationClickListener(
				this));
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);

		locationLayout = (LinearLayout) findViewById(R.id.location_layout);
		homeSlide = (XBMainSlide) findViewById(R.id.main_slide);
		mainPager = (JKViewPager) findViewById(R.id.main_pager);

		menuIcon = (JKImageView) findViewById(R.id.left_icon);
		searchIcon = (JKImageView) findViewById(R.id.center_icon);

		tabFirst = (Button) findViewById(R.id.tab_first);
		tabSecond = (Button) findViewById(R.id.tab_second);
		tabThird = (Button) findViewById(R.id.tab_third);
		tabIndicator = findViewById(R.id.tab_indicator);

		avatarIcon = (JKImageView) findViewById(R.id.avatar_icon);
		nopayOrderLayout = (LinearLayout) findViewById(R.id.nopay_order_layout);
		alreadyOrderLayout = (LinearLayout) findViewById(R.id.already_order_layout);
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		collectLayout = (LinearLayout) findViewById(R.id.collect_layout);
		userNameText = (TextView) findViewById(R.id.balance_text);

		stateSwitcher = (ViewSwitcher) findViewById(R.id.state_switcher);
		loginButton = (Button) findViewById(R.id.login_button);

		noticeIcon = (JKImageView) findViewById(R.id.notice_icon);
		badgeDot = (JKImageView) findViewById(R.id.badge_dot);
		badgeWaiting = (Button) findViewById(R.id.badge_waiting);
		badgeShipping = (Button) findViewById(R.id.badge_shipping);
		badgeReview = (Button) findViewById(R.id.badge_review);

		setLayout = (LinearLayout) findViewById(R.id.set_layout);
		walletLayout = (LinearLayout) findViewById(R.id.wallet_layout);
		memberListLayout = (LinearLayout) findViewById(R.id.member_list_layout);
		messageLayout = (LinearLayout) findViewById(R.id.message_layout);
		couponLayout = (LinearLayout) findViewById(R.id.coupon_layout);

		cityText = (JKTextView) findViewById(R.id.search_text);
		searchBar = (TextView) findViewById(R.id.title_text);
		layoutHeader = (LinearLayout) findViewById(R.id.header_layout);

		avatarIcon.setDisplayConfig(R.drawable.default_avatar, R.drawable.default_avatar, 0, 0);
		// Integer math. A 1080 px wide screen gives 1080 / 6 * 5 = 900 px of slide width.
		homeSlide.setSlideWidth(ScreenUtil.getScreenSize(1).x / 6 * 5);
		homeSlide.setCurrentSlide(0);
		homeSlide.setFadeTransformer(new MainMenuFadeTransformer(this));
		homeSlide.setScaleTransformer(new MainMenuScaleTransformer(this));

		// The adapter is built over pageViews while the list is still empty. Pages are added later
		// in InitData.
		pageAdapter = new XBPagerAdapter(this, pageViews);
		mainPager.setAdapter(pageAdapter);
		mainPager.setScrollDuration(500);

		// Screen width is read again here with the same argument used for the slide width above.
		tabWidth = ScreenUtil.getScreenSize(1).x / 3;
		// New layout parameters replace the indicator's XML ones: width tabWidth, height 2 dp
		// converted to pixels.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				tabWidth, JKConvert.DipToPx(2));
		// The value 1 acts as "true" for a verb-style rule that takes no anchor view.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		tabIndicator.setLayoutParams(params);
	}

	/**
	 * Index 0 and 1 select the first and second tab. Any other value, such as 2 or -1, selects the
	 * third.
	 */
	final void highlightTab(int index) {
		if (index == 0) {
			tabFirst.setTextColor(0xfff47517);
			tabSecond.setTextColor(0xff636363);
			tabThird.setTextColor(0xff636363);
		} else if (index == 1) {
			tabFirst.setTextColor(0xff636363);
			tabSecond.setTextColor(0xfff47517);
			tabThird.setTextColor(0xff636363);
		} else {
			tabFirst.setTextColor(0xff636363);
			tabSecond.setTextColor(0xff636363);
			tabThird.setTextColor(0xfff47517);
		}
	}

	/**
	 * code 0 marks a first load. Only then does the tip switcher move to child 2 before the
	 * request. Other codes leave the switcher unchanged and only send the request.
	 */
	final void loadPageData(int code, int index, JKViewSwitcher tipSwitcher,
			LinearLayout resultLayout, XBMainScrollView scrollView) {
		if (code == 0) {
			tipSwitcher.showChild(2);
		}
		// The index is sent as the request's line type. The callback receives the same code,
		// switcher, scroll view and layout so it can update this page.
		ApiRequests.lineIndexRequest(new MainLoadCallback(this, code,
				tipSwitcher, scrollView, resultLayout, index), index);
	}

	/**
	 * Signs in again in the background when credentials are stored. Otherwise it shows the
	 * signed-out panel straight away.
	 */
	private void loadHomeData() {
		UserSession userSession = UserSession.getInstance();
		if (userSession.hasCredentials()) {
			ApiRequests.loginRequest(
					new MainUserInfoCallback(this, userSession),
					userSession.getUserName(), userSession.getPassword());
		} else {
			// Child 1 is the signed-out state, as in onResume.
			stateSwitcher.setDisplayedChild(1);
		}
	}

	/**
	 * Builds one pager page for a line type and starts its first load with code 0. The page's
	 * scroll view listener and its reload area are given the same line type and views, so both
	 * reload this same page. The returned view is not yet attached to any parent.
	 */
	public View createPageView(int lineType) {
		View pageView = LayoutInflater.from(this).inflate(
				R.layout.main_page, null);
		LinearLayout resultLayout = (LinearLayout) pageView
				.findViewById(R.id.result_layout);
		SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) pageView
				.findViewById(R.id.refresh_layout);
		// The SwipeRefreshLayout's own gesture is switched off. Reloading goes through the
		// listener set on the scroll view below.
		refreshLayout.setEnabled(false);
		XBMainScrollView scrollView = (XBMainScrollView) pageView
				.findViewById(R.id.scroll_view);
		JKViewSwitcher tipSwitcher = (JKViewSwitcher) pageView
				.findViewById(R.id.tip_switcher);
		LinearLayout reloadLayout = (LinearLayout) pageView
				.findViewById(R.id.reload_layout);
		// The first load starts before any listener is attached, so the request is already in
		// flight when the page is returned.
		loadPageData(0, lineType, tipSwitcher, resultLayout, scrollView);
		scrollView.setListener(new MainTabRefreshCallback(this, lineType,
				tipSwitcher, resultLayout, scrollView));
		reloadLayout.setOnClickListener(new MainTabClickListener(this, lineType,
				tipSwitcher, resultLayout, scrollView));
		return pageView;
	}

	/**
	 * A count of 0 hides the badge, and counts above 99 show "99", e.g. 150 shows "99".
	 */
	public void refreshCartBadge() {
		// Uses the same count that onResume puts on badgeShipping. badgeDot is not updated here.
		int shippingCount = UserSession.getInstance().getUnreadMessageCount();
		if (shippingCount == 0) {
			badgeShipping.setVisibility(View.GONE);
		} else {
			badgeShipping.setVisibility(View.VISIBLE);
			badgeShipping
					.setText(shippingCount > 99 ? "99" : JKConvert
							.toString(shippingCount));
		}
	}

	/**
	 * Rebuilds one page's layout from data for the given index. It first releases what the last
	 * fill for that index created, then adds one block of views per item according to the item's
	 * type (1 to 11). Each item is cast to the class that matches its type, so a type paired with
	 * the wrong class throws ClassCastException. Unknown types add nothing.
	 */
	@SuppressLint("InflateParams")
	public void fillSectionItems(LinearLayout layout, XBTypedDataList data,
			int index) {
		// The first child is kept and put back after the layout is cleared
		View firstView = layout.getChildAt(0);

		// Clearing images first lets the old image views drop their bitmaps before the views are
		// removed. Null entries are skipped.
		ArrayList<JKImageView> imageViews = sectionImages.get(index);
		if (imageViews != null) {
			for (int imageIndex = 0; imageIndex < imageViews.size(); imageIndex++) {
				JKImageView imageView = imageViews.get(imageIndex);
				if (imageView != null) {
					imageView.clearImage();
				}
			}
		}

		// Adapters from the last fill for this index are recycled. On the first fill for an index
		// both lookups return null and nothing is done.
		ArrayList<RecyclableAdapter> recyclableAdapters = sectionAdapters
				.get(index);
		if (recyclableAdapters != null) {
			for (int adapterIndex = 0; adapterIndex < recyclableAdapters.size(); adapterIndex++) {
				RecyclableAdapter adapter = recyclableAdapters.get(adapterIndex);
				adapter.recycle();
			}
		}

		// Everything except the original first child is dropped. A layout with no children gives
		// null here and is simply emptied.
		layout.removeAllViews();
		if (firstView != null) {
			layout.addView(firstView);
		}
		// These lists collect only this fill's image views and adapters. They replace the stored
		// ones at the end.
		ArrayList<JKImageView> tempImages = new ArrayList<JKImageView>();
		ArrayList<RecyclableAdapter> tempAdapters = new ArrayList<RecyclableAdapter>();
		// Items are laid out in list order. An empty item list leaves only the first child.
		for (int itemIndex = 0; itemIndex < data.items.size(); itemIndex++) {
			switch (data.items.get(itemIndex).type) {
			// Goods banner row: an auto-flowing, looping page control with an indicator and a
			// click listener over the banner items.
			case 1: {
				XBGoodsBannerData categoryData = (XBGoodsBannerData) data.items
						.get(itemIndex);
				View itemView = LayoutInflater.from(this).inflate(
						R.layout.main_banner, null);
				XBMainPagecontrol pagecontrol = (XBMainPagecontrol) itemView
						.findViewById(R.id.page_control);
				JKPageControlIndicator pagecontrolIndicator = (JKPageControlIndicator) itemView
						.findViewById(R.id.page_indicator);
				GoodsBannerAdapter bannerAdapter = new GoodsBannerAdapter(this,
						categoryData.items, pagecontrol);
				// The page control is also kept in pagecontrols, and its adapter is kept for
				// recycling on the next fill.
				pagecontrols.add(pagecontrol);
				tempAdapters.add(bannerAdapter);

				// The auto-scroll interval is 5000 ms when Defaults.debugMode is 1 and 15000 ms
				// otherwise. Case 3 repeats the same setup.
				pagecontrol
						.startAutoFlow(Defaults.debugMode == 1 ? 5000
								: 15000);
				// Banner height keeps a 720:294 ratio to the full screen width. For example, 1080
				// px gives 1080 / 720 * 294 = 441 px.
				int controlWidth = ScreenUtil.getScreenSize(1).x;
				int controlHeight = (int) (controlWidth / 720.0F * 294.0F);
				pagecontrol
						.setLayoutParams(new FrameLayout.LayoutParams(controlWidth,
								controlHeight));
				// Looping, the adapter and the indicator are set after the size is fixed.
				// notifyDataSetChanged then refreshes the pages once the adapter is attached.
				pagecontrol.setLooping(true);
				pagecontrol.setAdapter(bannerAdapter);
				pagecontrol.setIndicator(pagecontrolIndicator);
				bannerAdapter.notifyDataSetChanged();
				pagecontrol.setOnItemClickListener(new MainGoodItemClickListener(this,categoryData));
				layout.addView(itemView);
				break;
			}
			// One goods row per product, then a single "more" view at the end that opens the list
			// for this index.
			case 2: {
				XBGoodsData statusData = (XBGoodsData) data.items
						.get(itemIndex);
				for (int productIndex = 0; productIndex < statusData.items
						.size(); productIndex++) {
					CollectBean productData = statusData.items
							.get(productIndex);
					View itemView = LayoutInflater.from(this).inflate(
							R.layout.main_goods_item, null);
					JKImageView itemImage = (JKImageView) itemView
							.findViewById(R.id.item_image);
					JKTextView itemTitle = (JKTextView) itemView
							.findViewById(R.id.item_title);
					TextView itemPrice = (TextView) itemView
							.findViewById(R.id.item_price);
					TextView rawPrice = (TextView) itemView
							.findViewById(R.id.raw_price);
					itemImage.setDisplayConfig(R.drawable.default_image,
							R.drawable.default_image, 100, 200);
					tempImages.add(itemImage);
					// Width is the screen width less 30 dp, and height follows a 654:266 ratio.
					// For example, 1080 px with 30 dp = 90 px gives 990 by 402 px, after the
					// fraction is dropped by the int cast.
					int layoutWidth = ScreenUtil.getScreenSize(1).x
							- JKConvert.DipToPx(30);
					int layoutHeight = (int) (layoutWidth / 654.0F * 266.0F);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							layoutWidth, layoutHeight);
					layoutParams.gravity = Gravity.CENTER;
					layoutParams.topMargin = JKConvert.DipToPx(5);
					layoutParams.bottomMargin = JKConvert.DipToPx(5);
					layoutParams.leftMargin = JKConvert.DipToPx(5);
					layoutParams.rightMargin = JKConvert.DipToPx(5);
					itemImage.setLayoutParams(layoutParams);
					itemImage.loadUrl(productData.url);
					itemTitle.setText(productData.name);
					// Both prices are divided by 100 before display. The store price gets a
					// currency sign and a strike-through, and the line price has neither.
					itemPrice.setText(JKConvert.toString(productData.linePrice
							/ 100));
					rawPrice.setText("￥"
							+ JKConvert.toString(productData.storePrice / 100));
					rawPrice.getPaint().setStrikeThruText(true);
					itemView.setOnClickListener(new MainGoodClickListener(this,
							productData));
					layout.addView(itemView);
				}
				// Added once per goods item after all its products, even when the product list is
				// empty.
				View moreView = LayoutInflater.from(this).inflate(
						R.layout.main_more, null);
				moreView.setOnClickListener(new MainGoodListClickListener(
						this, index));
				layout.addView(moreView);
				break;
			}
			case 3: {
				XBBannerData bannerData = (XBBannerData) data.items
						.get(itemIndex);
				View itemView = LayoutInflater.from(this).inflate(
						R.layout.main_banner, null);
				XBMainPagecontrol pagecontrol = (XBMainPagecontrol) itemView
						.findViewById(R.id.page_control);
				JKPageControlIndicator pagecontrolIndicator = (JKPageControlIndicator) itemView
						.findViewById(R.id.page_indicator);
				// Same setup as case 1, but with a BannerAdapter over XBBannerData and a click
				// listener for activity banners.
				BannerAdapter bannerAdapter = new BannerAdapter(this,
						bannerData.items, pagecontrol);
				pagecontrols.add(pagecontrol);
				tempAdapters.add(bannerAdapter);

				pagecontrol
						.startAutoFlow(Defaults.debugMode == 1 ? 5000
								: 15000);
				int controlWidth = ScreenUtil.getScreenSize(1).x;
				int controlHeight = (int) (controlWidth / 720.0F * 294.0F);
				pagecontrol
						.setLayoutParams(new FrameLayout.LayoutParams(controlWidth,
								controlHeight));
				pagecontrol.setLooping(true);
				pagecontrol.setAdapter(bannerAdapter);
				pagecontrol.setIndicator(pagecontrolIndicator);
				bannerAdapter.notifyDataSetChanged();
				pagecontrol.setOnItemClickListener(new MainActivityItemClickListener(
						this, bannerData));
				layout.addView(itemView);
				break;
			}
			// Activity rows: image, name, description and a status label, sized like the goods
			// rows in case 2.
			case 4: {
				XBActivityListData gridData = (XBActivityListData) data.items.get(itemIndex);
				for (int productIndex = 0; productIndex < gridData.items.size(); productIndex++) {
					ActivityItem productData = gridData.items.get(productIndex);
					View itemView = LayoutInflater.from(this).inflate(
							R.layout.main_activity_item, null);
					JKImageView itemImage = (JKImageView) itemView
							.findViewById(R.id.item_image);
					TextView itemTitle = (TextView) itemView
							.findViewById(R.id.activity_title);
					TextView itemSubtitle = (TextView) itemView
							.findViewById(R.id.activity_subtitle);
					TextView statusLabel = (TextView) itemView
							.findViewById(R.id.activity_status);
					itemImage.setDisplayConfig(R.drawable.default_image,
							R.drawable.default_image, 100, 200);
					tempImages.add(itemImage);
					int layoutWidth = ScreenUtil.getScreenSize(1).x
							- JKConvert.DipToPx(30);
					int layoutHeight = (int) (layoutWidth / 654.0F * 266.0F);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							layoutWidth, layoutHeight);
					layoutParams.gravity = Gravity.CENTER;
					layoutParams.topMargin = JKConvert.DipToPx(5);
					layoutParams.bottomMargin = JKConvert.DipToPx(5);
					layoutParams.leftMargin = JKConvert.DipToPx(5);
					layoutParams.rightMargin = JKConvert.DipToPx(5);
					itemImage.setLayoutParams(layoutParams);
					itemImage.loadUrl(productData.icon);
					itemTitle.setText(productData.name);
					itemSubtitle.setText(productData.description);
					// Status 0 and 1 each get their own label and color. Any other value, such as
					// 2 or -1, gets the third label.
					if (productData.status == 0) {
						statusLabel.setText("活动未开始");
						statusLabel.setTextColor(0xfff47517);
					} else if (productData.status == 1) {
						statusLabel.setText("活动进行中");
						statusLabel.setTextColor(0xff2eaa4e);
					} else {
						statusLabel.setText("活动已结束");
						statusLabel.setTextColor(0xff9b9b9b);
					}
					itemView.setOnClickListener(new MainActivityClickListener(this, productData));
					layout.addView(itemView);
				}
				break;
			}
			// Link rows: one image per link, with no title and no margins, opening the link's
			// destination when clicked.
			case 5: {
				XBLinkListData listData = (XBLinkListData) data.items
						.get(itemIndex);
				for (int productIndex = 0; productIndex < listData.links.size(); productIndex++) {
					XBLinkData productData = listData.links.get(productIndex);
					View itemView = LayoutInflater.from(this).inflate(
							R.layout.main_link_item, null);
					JKImageView itemImage = (JKImageView) itemView
							.findViewById(R.id.link_image);
					itemImage.setDisplayConfig(R.drawable.default_image,
							R.drawable.default_image, 100, 200);
					tempImages.add(itemImage);
					// Width is the screen width less 20 dp, with the same 654:266 height ratio as
					// the goods rows.
					int layoutWidth = ScreenUtil.getScreenSize(1).x
							- JKConvert.DipToPx(20.0F);
					int layoutHeight = (int) (layoutWidth / 654.0F * 266.0F);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							layoutWidth, layoutHeight);
					layoutParams.gravity = Gravity.CENTER;
					itemImage.setLayoutParams(layoutParams);
					itemImage.loadUrl(productData.url);
					itemView.setOnClickListener(new MainDestinationClickListener(this,
							productData));
					layout.addView(itemView);
				}
				break;
			}
			// Guess section: a title row whose "more" label opens the section, followed by one
			// guess item per entry.
			case 6: {
				ActivityBean activityData = (ActivityBean) data.items
						.get(itemIndex);
				View itemView = LayoutInflater.from(this).inflate(
						R.layout.main_section_title, null);
				JKImageView itemImage = (JKImageView) itemView
						.findViewById(R.id.section_image);
				// The title row's image is a fixed drawable, not a loaded URL.
				itemImage.setImageResource(R.drawable.title_guess);
				TextView itemLabel = (TextView) itemView
						.findViewById(R.id.section_more);
				itemLabel
						.setOnClickListener(new MainPrizeClickListener(
								this, activityData));
				layout.addView(itemView);
				for (int productIndex = 0; productIndex < activityData.items
						.size(); productIndex++) {
					GuessItem productData = activityData.items
							.get(productIndex);
					View itemContainer = LayoutInflater.from(this).inflate(
							R.layout.main_guess_item, null);
					JKImageView imageView = (JKImageView) itemContainer
							.findViewById(R.id.item_image);
					JKTextView itemTitle = (JKTextView) itemContainer
							.findViewById(R.id.item_title);
					TextView rawPrice = (TextView) itemContainer
							.findViewById(R.id.raw_price);
					TextView joinCountText = (TextView) itemContainer
							.findViewById(R.id.join_count);
					imageView.setDisplayConfig(R.drawable.default_image,
							R.drawable.default_image, 100, 200);
					tempImages.add(imageView);
					// Height follows a 684:290 ratio. For example, 1080 px less 20 dp (60 px)
					// gives 1020 / 684 * 290 = 432 px.
					int layoutWidth = ScreenUtil.getScreenSize(1).x
							- JKConvert.DipToPx(20);
					int layoutHeight = (int) (layoutWidth / 684.0F * 290.0F);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
							layoutWidth, layoutHeight);
					layoutParams.gravity = Gravity.CENTER;
					imageView.setLayoutParams(layoutParams);
					imageView.loadUrl(productData.icon);
					itemTitle.setText(productData.name);
					// Only the price divided by 100 is shown, struck through, and without a
					// currency sign.
					rawPrice.setText(JKConvert
							.toString(productData.price / 100));
					rawPrice.getPaint().setStrikeThruText(true);
					// The join count gets a fixed text suffix.
					joinCountText.setText(productData.gnum + "人次已竞猜");
					itemContainer
							.setOnClickListener(new MainPromoClickListener(this,
									productData, activityData));
					layout.addView(itemContainer);
				}
				break;
			}
			// Record section: reuses the guess item layout but hides its info block and title,
			// leaving only the image.
			case 7: {
				XBRecordData recordData = (XBRecordData) data.items.get(itemIndex);
				View itemView = LayoutInflater.from(this).inflate(
						R.layout.main_section_title, null);
				JKImageView itemImage = (JKImageView) itemView
						.findViewById(R.id.section_image);
				itemImage.setImageResource(R.drawable.title_record);
				TextView itemTextView = (TextView) itemView
						.findViewById(R.id.section_more);
				// INVISIBLE keeps the label's space in the title row while hiding it, so the row
				// has no "more" action.
				itemTextView.setVisibility(View.INVISIBLE);
				layout.addView(itemView);
				for (int productIndex = 0; productIndex < recordData.items
						.size(); productIndex++) {
					ActivityItem productData = recordData.items.get(productIndex);
					View itemContainer = LayoutInflater.from(this).inflate(
							R.layout.main_guess_item, null);
					JKImageView imageView = (JKImageView) itemContainer
							.findViewById(R.id.item_image);
					JKTextView itemTitle = (JKTextView) itemContainer
							.findViewById(R.id.item_title);
					LinearLayout statusContainer = (LinearLayout) itemContainer
							.findViewById(R.id.info_layout);
					// GONE removes the hidden parts from the layout, so only the sized image takes
					// up room.
					statusContainer.setVisibility(View.GONE);
					itemTitle.setVisibility(View.GONE);
					tempImages.add(imageView);
					int layoutWidth = ScreenUtil.getScreenSize(1).x
							- JKConvert.DipToPx(20);
					int layoutHeight = (int) (layoutWidth / 684.0F * 290.0F);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
							layoutWidth, layoutHeight);
					layoutParams.gravity = Gravity.CENTER;
					imageView.setLayoutParams(layoutParams);
					imageView.loadUrl(productData.icon);
					itemContainer.setOnClickListener(new MainRecordClickListener(this,
							productData));
					layout.addView(itemContainer);
				}
				break;
			}
			// Parcel section: title row plus a grid driven by GoodsAdapter. Cases 9 and 10 follow
			// the same pattern with their own product lists and listeners.
			case 8: {
				XBParcelMailData mixedData = (XBParcelMailData) data.items.get(itemIndex);
				View firstItemView = LayoutInflater.from(this).inflate(
						R.layout.main_section_title, null);
				JKImageView itemImage = (JKImageView) firstItemView
						.findViewById(R.id.section_image);
				itemImage.setImageResource(R.drawable.title_parcel_mail);
				TextView itemTextView = (TextView) firstItemView
						.findViewById(R.id.section_more);
				itemTextView.setOnClickListener(new MainParcelMailClickListener(
						this, mixedData));
				layout.addView(firstItemView);
				View moreView = LayoutInflater.from(this).inflate(
						R.layout.main_grid, null);
				JKGridView gridView = (JKGridView) moreView
						.findViewById(R.id.grid_view);
				GoodsAdapter gridAdapter = new GoodsAdapter(this,
						mixedData.items);
				gridView.setAdapter(gridAdapter);
				// Grid adapters go into tempAdapters so the next fill for this index recycles
				// them. Their grid cells are not added to tempImages.
				tempAdapters.add(gridAdapter);
				gridAdapter.notifyDataSetChanged();
				gridView.setOnItemClickListener(new MainParcelMailItemClickListener(this,
						mixedData));
				layout.addView(moreView);
				break;
			}
			// Same title-plus-grid layout as case 8, fed from the products list.
			case 9: {
				XBFineGoodsData collectData = (XBFineGoodsData) data.items
						.get(itemIndex);
				View itemView = LayoutInflater.from(this).inflate(
						R.layout.main_section_title, null);
				JKImageView itemImage = (JKImageView) itemView
						.findViewById(R.id.section_image);
				itemImage.setImageResource(R.drawable.title_fine_goods);
				TextView itemTextView = (TextView) itemView
						.findViewById(R.id.section_more);
				itemTextView.setOnClickListener(new MainFineGoodsClickListener(
						this, collectData));
				layout.addView(itemView);
				View moreView = LayoutInflater.from(this).inflate(
						R.layout.main_grid, null);
				JKGridView gridView = (JKGridView) moreView
						.findViewById(R.id.grid_view);
				GoodsAdapter gridAdapter = new GoodsAdapter(this,
						collectData.products);
				gridView.setAdapter(gridAdapter);
				tempAdapters.add(gridAdapter);
				gridAdapter.notifyDataSetChanged();
				gridView.setOnItemClickListener(new MainFineGoodsItemClickListener(
						this, collectData));
				layout.addView(moreView);
				break;
			}
			// Same title-plus-grid layout as case 8, for travel products.
			case 10: {
				XBTravelData productData = (XBTravelData) data.items
						.get(itemIndex);
				View itemView = LayoutInflater.from(this).inflate(
						R.layout.main_section_title, null);
				JKImageView itemImage = (JKImageView) itemView
						.findViewById(R.id.section_image);
				itemImage.setImageResource(R.drawable.title_travel);
				TextView itemTextView = (TextView) itemView
						.findViewById(R.id.section_more);
				itemTextView
						.setOnClickListener(new MainTravelClickListener(
								this, productData));
				layout.addView(itemView);
				View moreView = LayoutInflater.from(this).inflate(
						R.layout.main_grid, null);
				JKGridView gridView = (JKGridView) moreView
						.findViewById(R.id.grid_view);
				GoodsAdapter gridAdapter = new GoodsAdapter(this,
						productData.products);
				gridView.setAdapter(gridAdapter);
				tempAdapters.add(gridAdapter);
				gridAdapter.notifyDataSetChanged();
				gridView.setOnItemClickListener(new MainTravelItemClickListener(
						this, productData));
				layout.addView(moreView);
				break;
			}
			// Goods list section: a title row followed by goods rows built like case 2. Unlike
			// case 2, it has no trailing "more" view and each row opens goods detail.
			case 11: {
				XBGoodsListData stackData = (XBGoodsListData) data.items.get(itemIndex);
				View moreView = LayoutInflater.from(this).inflate(
						R.layout.main_section_title, null);
				JKImageView moreImage = (JKImageView) moreView
						.findViewById(R.id.section_image);
				moreImage.setImageResource(R.drawable.title_goods_list);
				TextView moreText = (TextView) moreView
						.findViewById(R.id.section_more);
				// This listener gets only the activity, not the section data.
				moreText.setOnClickListener(new MainTravelListClickListener(
						this));
				layout.addView(moreView);
				// Each row is sized 654:266 from the screen width less 30 dp, with 5 dp margins,
				// as in case 2.
				for (int productIndex = 0; productIndex < stackData.items
						.size(); productIndex++) {
					CollectBean productData = stackData.items
							.get(productIndex);
					View itemView = LayoutInflater.from(this).inflate(
							R.layout.main_goods_item, null);
					JKImageView itemImage = (JKImageView) itemView
							.findViewById(R.id.item_image);
					JKTextView itemTitle = (JKTextView) itemView
							.findViewById(R.id.item_title);
					TextView itemPrice = (TextView) itemView
							.findViewById(R.id.item_price);
					TextView rawPrice = (TextView) itemView
							.findViewById(R.id.raw_price);
					itemImage.setDisplayConfig(R.drawable.default_image,
							R.drawable.default_image, 100, 200);
					tempImages.add(itemImage);
					int layoutWidth = ScreenUtil.getScreenSize(1).x
							- JKConvert.DipToPx(30);
					int layoutHeight = (int) (layoutWidth / 654.0F * 266.0F);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							layoutWidth, layoutHeight);
					layoutParams.gravity = Gravity.CENTER;
					layoutParams.topMargin = JKConvert.DipToPx(5);
					layoutParams.bottomMargin = JKConvert.DipToPx(5);
					layoutParams.leftMargin = JKConvert.DipToPx(5);
					layoutParams.rightMargin = JKConvert.DipToPx(5);
					itemImage.setLayoutParams(layoutParams);
					itemImage.loadUrl(productData.url);
					itemTitle.setText(productData.name);
					itemPrice.setText(JKConvert.toString(productData.linePrice
							/ 100));
					rawPrice.setText("￥"
							+ JKConvert.toString(productData.storePrice / 100));
					rawPrice.getPaint().setStrikeThruText(true);
					itemView.setOnClickListener(new MainGoodDetailClickListener(
							this, productData));
					layout.addView(itemView);
				}
				break;
			}
			// Unknown item types are skipped without adding views.
			default:
				break;
			}
		}
		// The image views and adapters are recorded under this index. They are the ones cleared
		// and recycled at the start of the next fill for the same index.
		sectionImages.put(index, tempImages);
		sectionAdapters.put(index, tempAdapters);
	}

	/**
	 * Returns false while cityText is unbound, that is before InitView has run. Otherwise it sets
	 * the text and returns true.
	 */
	public boolean setCityText(String text) {
		if (cityText != null) {
			cityText.setText(text);
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// super is not called: the first Back shows the exit tip, and a second one within 2 s
		// closes the app through CrashReporter.
		CrashReporter.showMessage(2000, JKConvert.toResourceString(R.string.exit_tip));
	}

	/**
	 * Runs the same AppContext.verify guard used by InitData and onNewIntent, right after the base
	 * class is created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this)) {
			return;
		}
	}

	/**
	 * Clears the static city selection in CityManager when this screen is destroyed, so it does
	 * not outlive the screen.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		CityManager.currentCity = null;
		CityManager.currentCityCode = null;
	}

	/**
	 * Handles intents delivered to the running screen when AppContext verifies. It can route a
	 * push to goods detail or order detail, and it ignores any other target name.
	 */
	@Override
	public void onNewIntent(Intent data) {
		super.onNewIntent(data);
		if (AppContext.verify(this)) {
			if (homeSlide != null) {
				// Checked for null because the slide is only bound once InitView has run.
				homeSlide.setAutoPlay(false);
			}
			// Both targets pass the ID extra through unchanged. Names other than the two checked
			// here open nothing.
			if (data.getBooleanExtra("JPush", false)) {
				String activityName = data.getStringExtra("Activity");
				if (activityName.equals("XBGoodDetailActivity")) {
					Intent intent = new Intent(this, XBGoodDetailActivity.class);
					intent.putExtra("ID", data.getStringExtra("ID"));
					StartActivity(intent);
				} else if (activityName.equals("XBOrderDetailActivity")) {
					Intent intent = new Intent(this, XBOrderDetailActivity.class);
					intent.putExtra("ID", data.getStringExtra("ID"));
					StartActivity(intent);
				}
			}
		}
	}

	/**
	 * Runs every time the screen returns to the front, so the login panel, badges and city label
	 * reflect the latest session state.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Checked for null because onResume may run before InitView created the adapter.
		if (pageAdapter != null) {
			pageAdapter.notifyDataSetChanged();
		}

		// Signed-in path: show the user panel, the formatted name and the avatar, then update each
		// badge from its session count.
		if (UserSession.getInstance().isLoggedIn()) {
			stateSwitcher.setDisplayedChild(0);
			// The name shown is the session user name after formatting by
			// DisplayFormat.formatIdNumber.
			userNameText.setText(DisplayFormat.formatIdNumber(UserSession
					.getInstance().getUserName()));
			avatarIcon.loadUrl(UserSession.getInstance().getAvatarUrl());
			// Each badge hides at 0 and caps its text at "99". For example, 150 shows "99" and 7
			// shows "7".
			int waitingCount = UserSession.getInstance().getNoPayCount();
			if (waitingCount == 0) {
				badgeWaiting.setVisibility(View.GONE);
			} else {
				badgeWaiting.setVisibility(View.VISIBLE);
				badgeWaiting.setText(waitingCount > 99 ? "99" : JKConvert
						.toString(waitingCount));
			}
			int shippingCount = UserSession.getInstance().getUnreadMessageCount();
			if (shippingCount == 0) {
				badgeShipping.setVisibility(View.GONE);
			} else {
				badgeShipping.setVisibility(View.VISIBLE);
				badgeShipping.setText(shippingCount > 99 ? "99" : JKConvert
						.toString(shippingCount));
			}
			int reviewCount = UserSession.getInstance().getNoCommentCount();
			if (reviewCount == 0) {
				badgeReview.setVisibility(View.GONE);
			} else {
				badgeReview.setVisibility(View.VISIBLE);
				badgeReview.setText(reviewCount > 99 ? "99" : JKConvert
						.toString(reviewCount));
			}
			// The dot is hidden only when all three counts are 0. For example, counts 0, 3 and 0
			// show it.
			if (reviewCount == 0 && shippingCount == 0 && waitingCount == 0) {
				badgeDot.setVisibility(View.GONE);
			} else {
				badgeDot.setVisibility(View.VISIBLE);
			}
		} else {
			// Signed out: the login panel is shown and all badges, including the dot, are hidden.
			stateSwitcher.setDisplayedChild(1);
			badgeWaiting.setVisibility(View.GONE);
			badgeShipping.setVisibility(View.GONE);
			badgeReview.setVisibility(View.GONE);
			badgeDot.setVisibility(View.GONE);
		}
		// The city label is refreshed on every resume from CityManager's current city.
		setCityText(CityManager.getCurrentCity());
	}
}
