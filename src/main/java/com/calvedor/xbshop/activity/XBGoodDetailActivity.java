/*
 * Shows one good's details, identified by the "ID" extra, and handles choosing a date option,
 * price cutting, favoriting and sharing. InitView binds the widgets and sets up the looping banner
 * pager. InitListener hands this activity to a separate handler object for each clickable view.
 * InitData calls loadDetail, which shows the loading child and sends the detail request with a
 * callback. buildOptionList and showSpecs turn goodDetail into date-option rows and section rows;
 * goodDetail and selectedIndex are the state that selection, buy state, sharing and activity
 * results all read. onActivityResult continues the date, cut-price and refresh flows, and sharing
 * goes through shareWithImage, which caches the share picture before shareByPlatform runs.
 */
package com.calvedor.xbshop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.JKFrameLayout;
import com.DalbeTo.Control.JKHorizontalScrollView;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKPageControlIndicator;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.holder.BooleanHolder;
import com.DalbeTo.http.HttpRequester;
import com.android.Share.QQShare.QQShareManager;
import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShare;
import com.nineoldandroids.animation.ValueAnimator;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.adapter.DetailBannerAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.Banner;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.bean.XBSectionGroup;
import com.calvedor.xbshop.bean.XBSectionLinkItem;
import com.calvedor.xbshop.bean.XBSectionTextItem;
import com.calvedor.xbshop.config.Defaults;
import com.calvedor.xbshop.control.XBGoodDetailPagecontrol;

import java.util.ArrayList;

/**
 * Fields without the private modifier, such as goodDetail, selectedIndex and buyButton, are
 * reachable from other classes in this package, including the handler objects that are built with
 * this activity.
 */
public class XBGoodDetailActivity extends XBBaseActivity {

    @Override
    protected void InitView(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below; otherwise each lookup returns
        // null and every later use of these fields fails.
        setContentView(R.layout.activity_good_detail);

        // 获取控件

        // 标题栏
        backImage = (JKImageView) findViewById(R.id.back_image);
        favoriteImage = (JKImageView) findViewById(R.id.favorite_image);

        // 购买
        buyButton = (TextView) findViewById(R.id.share_button);
        favoriteLayout = (LinearLayout) findViewById(R.id.buy_layout);

        // 图片控件
        pageControl = (XBGoodDetailPagecontrol) findViewById(R.id.page_control);
        pageIndicator = (JKPageControlIndicator) findViewById(R.id.page_indicator);
        // The adapter gets the pageItems list, which is still empty here, and must exist before
        // setAdapter is called further down.
        adapter = new DetailBannerAdapter(this, pageItems, pageControl);

        // 文字类
        originalPriceText = (TextView) findViewById(R.id.original_price_text);
        marketPriceText = (TextView) findViewById(R.id.market_price_text);
        salePriceText = (TextView) findViewById(R.id.title_text);
        nameText = (TextView) findViewById(R.id.subtitle_text);
        departureText = (TextView) findViewById(R.id.sales_text);
        dateText = (TextView) findViewById(R.id.date_text);

        // 出行日期
        chooseDateLayout = (LinearLayout) findViewById(R.id.cart_layout);
        stockText = (TextView) findViewById(R.id.remain_text);

        topSwitcher = (ViewSwitcher) findViewById(R.id.top_switcher);
        contentSwitcher = (JKViewSwitcher) findViewById(R.id.content_switcher);
        buyButtonSwitcher = (JKViewSwitcher) findViewById(R.id.buy_button_switcher);

        // 重新加载
        retryLayout = (LinearLayout) findViewById(R.id.favorite_layout);

        noCutLayout = (LinearLayout) findViewById(R.id.share_layout);


        // 选项
        priceSwitcher = (ViewSwitcher) findViewById(R.id.price_switcher);
        optionContainer = (LinearLayout) findViewById(R.id.option_container);
        cutPriceLayout = (LinearLayout) findViewById(R.id.contact_layout);
        leftArrowImage = (JKImageView) findViewById(R.id.cart_image);
        moreImage = (JKImageView) findViewById(R.id.more_image);
        scrollView = (JKHorizontalScrollView) findViewById(R.id.scroll_view);
        detailLayout = (LinearLayout) findViewById(R.id.detail_layout);
        shareImage = (JKImageView) findViewById(R.id.help_image);
        dimView = findViewById(R.id.divider);

        // 详情
        commentCountText = (TextView) findViewById(R.id.comment_count_text);
        ratingText = (TextView) findViewById(R.id.rating_text);
        commentLayout = (LinearLayout) findViewById(R.id.service_layout);
        shareCutLayout = (LinearLayout) findViewById(R.id.spec_layout);

        // specContainer is built in code and filled by showSpecs; it is vertical so that each
        // section row stacks under the previous one.
        specContainer = new LinearLayout(this);
        specContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        specContainer.setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout) findViewById(R.id.detail_container)).addView(specContainer);

        // Keeps the banner at a 720:294 aspect ratio of the screen width; for example, a width of
        // 1080 px gives 1080 / 720 * 294 = 441 px of height.
        int pageHeight = (int) (ScreenUtil.getScreenSize(1).x / 720.0f * 294.0f);

        // The width uses the same screen size call as pageHeight, so the pager spans the full
        // width at the scaled height.
        pageControl.setLayoutParams(new FrameLayout.LayoutParams(
                ScreenUtil.getScreenSize(1).x, pageHeight));
        pageControl.setLooping(true);
        pageControl.setAdapter(adapter);
        pageControl.setIndicator(pageIndicator);

        // The strike-through is set once on each TextView's Paint, so any text later set on these
        // two views is drawn crossed out.
        originalPriceText.getPaint().setStrikeThruText(true);
        marketPriceText.getPaint().setStrikeThruText(true);

    }

    /**
     * Every handler receives this activity rather than a single view, so the handlers can reach
     * the package-visible fields. This method needs InitView to have run first, or each
     * setOnClickListener call would hit a null field.
     */
    @Override
    protected void InitListener() {

        // 返回事件
        backImage.setOnClickListener(new GoodDetailBackListener(this));

        // 收藏事件
        favoriteLayout.setOnClickListener(new GoodDetailCollectListener(this));

        // 购买事件
        buyButton.setOnClickListener(new GoodDetailBuyClickListener(this));

        // 打开日期列表事件
        chooseDateLayout.setOnClickListener(new GoodDetailChooseDateClickListener(this));

        // 重新加载事件
        retryLayout.setOnClickListener(new GoodDetailRetryClickListener(this));

        // 滚动事件
        scrollView.setScrollListener(new GoodDetailVisibilityListener(this));

        // 分享事件
        shareImage.setOnClickListener(new GoodDetailShareClickListener(this));

        // 其他
        commentLayout.setOnClickListener(new GoodDetailCommentsClickListener(this));
        cutPriceLayout.setOnClickListener(new GoodDetailCutPriceClickListener(this));
        shareCutLayout.setOnClickListener(new GoodDetailCutShareClickListener(this));
        noCutLayout.setOnClickListener(new GoodDetailPriceToastListener(this));
    }

    /**
     * Nothing is drawn from data here; loadDetail only switches to the loading child and sends the
     * request.
     */
    @Override
    protected void InitData(Bundle savedInstanceState) {

        // 加载商品信息
        loadDetail();
    }

    // 显示商品详情
    @SuppressLint("InflateParams")
    public void showSpecs(XBSectionGroup group) {
        // Clearing first means a second call replaces the rows instead of appending duplicates.
        specContainer.removeAllViews();
        // Sections are walked in list order, so rows appear in the order the group holds them; a
        // type other than 1 or 2 adds no row.
        for (int i = 0; i < group.sections.size(); ++i) {
            // Each cast below relies on the type code matching the item's class; a mismatch throws
            // ClassCastException.
            switch (group.sections.get(i).type) {

                // 规格
                case 1:

                    XBSectionTextItem textItem = (XBSectionTextItem) group.sections.get(i);
                    // Inflating with a null parent drops the layout params of the XML root, which
                    // is why the method suppresses InflateParams; the row then takes the
                    // container's default params.
                    View itemView = LayoutInflater.from(this)
                            .inflate(R.layout.item_detail_section, null);

                    LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.section_layout);
                    TextView itemTextView = (TextView) itemView.findViewById(R.id.section_text);

                    itemTextView.setText(textItem.text);
                    // The listener keeps the whole text item, so a tap can use more than the text
                    // shown in the row.
                    itemLayout.setOnClickListener(new GoodDetailItemInfoListener(this, textItem));
                    specContainer.addView(itemView);
                    break;

                // 网页
                case 2:
                    XBSectionLinkItem imageItem = (XBSectionLinkItem) group.sections.get(i);
                    itemView = LayoutInflater.from(this)
                            .inflate(R.layout.item_detail_section, null);

                    itemLayout = (LinearLayout) itemView.findViewById(R.id.section_layout);
                    itemTextView = (TextView) itemView.findViewById(R.id.section_text);

                    // A link section shows its name as the row text. Its listener gets the
                    // whole item.
                    itemTextView.setText(imageItem.name);
                    itemLayout.setOnClickListener(new GoodDetailLinkListener(this, imageItem));
                    specContainer.addView(itemView);
                    break;

            }

        }

        // The footer is always appended last, even when the group has no sections, so the
        // container never ends up empty after this method.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_detail_footer, null);
        LinearLayout footerHelpLayout =
                (LinearLayout) footerView.findViewById(R.id.footer_help_layout);
        LinearLayout footerDialLayout =
                (LinearLayout) footerView.findViewById(R.id.footer_share_layout);
        footerHelpLayout.setOnClickListener(new GoodDetailHelpListener(this));
        footerDialLayout.setOnClickListener(new GoodDetailDialClickListener(this));
        specContainer.addView(footerView);

    }

    // 请求码定义
    private final int requestChooseDate = 0;
    /**
     * onActivityResult tells the three flows apart only by these values, so each of them must stay
     * distinct.
     */
    private final int requestCutPrice = 1;
    private final int requestRefresh = 2;

    // 返回结果
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 选择出行日期后返回
        if (resultCode == RESULT_OK && requestCode == requestChooseDate) {
            // This path is reached only on RESULT_OK for requestChooseDate. Other result codes fall
            // through every branch and do nothing.
            Restore();
            // The login state is checked after Restore(), so the choice to open order input or the
            // login page uses the session state at that point.
            if (UserSession.getInstance().isLoggedIn()) {
                // 登录成功, 进入订单确认页面
                Intent intent = new Intent(this, XBOrderInputActivity.class);
                // Choice, Price, Remain and Time come from the date dialog's result extras, not
                // from the selected item. Only the ID and the date list come from goodDetail.
                intent.putExtra("Choice", data.getStringExtra("Choice"));
                // goodDetail.lid is sent as "ID", which is not the goodId string this activity was
                // opened with.
                intent.putExtra("ID", goodDetail.lid);
                intent.putExtra("Price", data.getIntExtra("Price", 0));
                intent.putExtra("Remain", data.getIntExtra("Remain", 0));
                intent.putExtra("Time", data.getLongExtra("Time", 0));
                // The whole suits object goes into the intent, which compiles only because its
                // type is Serializable or Parcelable.
                intent.putExtra("DateList", goodDetail.suits);

                StartActivity(intent);
            } else {
                // 失败, 重新进入登录页
                Intent intent = new Intent(this, XBLoginActivity.class);

                // The retry uses requestRefresh instead of requestChooseDate. A later success therefore
                // reloads the details rather than opening order input.
                StartActivityForResult(intent, requestRefresh);
            }
        } else if (resultCode == RESULT_OK && requestCode == requestCutPrice) {
            // Restore() runs before any extras are read, the same as in the choose-date branch.
            Restore();

            // 是否有分享动作
            boolean hasShare = data.getBooleanExtra("Action", false);
            // 是不是直接去下一步
            boolean goNextModule = data.getBooleanExtra("GoNext", false);
            // 分享类型, 非0时弹出分享框
            int sharePlatform = data.getIntExtra("Share", 0);

            // Only when a cut happened are the stored price, the price text and the cut mark
            // updated; all three use selectedIndex, so it must point at a real item here.
            if (hasShare) {
                // CutPrice arrives in display units and is stored multiplied by 100, matching the
                // /100 that buildOptionList applies; a CutPrice of 25 stores 2500 and shows "25".
                int price = data.getIntExtra("CutPrice", 0);
                goodDetail.suits.items.get(selectedIndex).cutPrice = price * 100;

                // priceViews and discountMarks share their index with goodDetail.suits.items
                // because buildOptionList fills them in the same loop.
                priceViews.get(selectedIndex).setText(JKConvert.toString(price));
                discountMarks.get(selectedIndex).setVisibility(View.VISIBLE);
            }

            // 是不是取消了
            boolean hasCancel = data.getBooleanExtra("Cancel", true);
            // The extra defaults to true, so a result that lacks "Cancel" still takes one away
            // from cutNum.
            if (hasCancel) {
                -- goodDetail.suits.items.get(selectedIndex).cutNum;
            }
            // The buy switcher is refreshed for the selected item after the cut data changes.
            updateBuyState();

            // 无论如何,是不是要显示分享对话
            if (sharePlatform != 0) {
                // The popup can open in the same pass that starts order input below, since both
                // checks are independent.
                showSharePopup(sharePlatform);
            }

            // 是不是要前往确认页面
            if (goNextModule) {
                Intent intent = new Intent(this, XBOrderInputActivity.class);

                intent.putExtra("Choice", goodDetail.suits.items.get(selectedIndex).suitId);
                intent.putExtra("ID", goodDetail.lid);
                // Uses the cut price when one exists, else the suit price; for example, cutPrice 0
                // and suitPrice 19900 send 19900. Unlike the choose-date branch, every value on
                // this path comes from the selected item.
                intent.putExtra("Price", goodDetail.suits.items.get(selectedIndex).cutPrice > 0 ?
                        goodDetail.suits.items.get(selectedIndex).cutPrice :
                        goodDetail.suits.items.get(selectedIndex).suitPrice);
                intent.putExtra("Remain", goodDetail.suits.items.get(selectedIndex).stock);
                intent.putExtra("Time", goodDetail.suits.items.get(selectedIndex).startDay);
                intent.putExtra("DateList", goodDetail.suits);

                StartActivity(intent);
            }
        } else if (resultCode == RESULT_OK && requestCode == requestRefresh) {
            // 状态刷新
            loadDetail();
        }

    }

    // 捕获回退
    @Override
    public void onBackPressed() {
        // Back goes through finishWithResult so that the caller can get RESULT_OK with the ID when
        // needResult is set.
        finishWithResult();
    }

    /**
     * goodId and the session are set before super.onCreate, so any code that runs from the base
     * class's onCreate can already use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 获取ID
        goodId = getIntent().getStringExtra("ID");

        // 恢复登录状态和ID
        if (savedInstanceState != null) {
            // Only the user name comes from the bundle; the password and token passed in are
            // whatever the session already holds.
            if (savedInstanceState.getBoolean("Login", false))
                UserSession.getInstance().login(savedInstanceState.getString("User"),
                        UserSession.getInstance().getPassword(), UserSession.getInstance().getToken());
            // A saved ID replaces the intent's ID; if the bundle has no "ID" key, Bundle.getString
            // returns null and goodId becomes null.
            goodId = savedInstanceState.getString("ID");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity that is destroyed before InitView has created the
        // adapter.
        super.onDestroy();
        if (adapter != null) {
            adapter.recycle();
        }
    }

    // 数据保存和恢复
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Nothing is restored here; goodId and login come back in onCreate.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // Each time the activity resumes, the pager is redrawn from pageItems.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * These keys must match the ones read in onCreate. The user is written only while logged in,
     * and "Login" tells onCreate whether to read it; password and token stay out of the bundle and
     * come back from the session's stored login.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("Login", UserSession.getInstance().isLoggedIn());
        if (UserSession.getInstance().isLoggedIn()) {
            outState.putString("User", UserSession.getInstance().getUserName());
        }
        // goodId is saved even when it is null, and onCreate then reads it back as null.
        outState.putString("ID", goodId);
    }

    // 加载商品数据
    final void loadDetail() {
        // Child 3 of contentSwitcher is shown on every call, including retries and refreshes,
        // before the request goes out.
        contentSwitcher.showChild(3);

        // 开始执行
        ApiRequests.lineViewRequest(new GoodDetailInfoCallback(this), goodId);
    }

    // 选择商品
    final void selectItem(int which) {
        // which must be a valid index into goodDetail.suits.items, because updateBuyState reads
        // that item; the loop leaves exactly one row selected and marked.
        selectedIndex = which;

        for (int i = 0; i < itemLayouts.size(); ++i) {
            if (i == selectedIndex) {
                itemLayouts.get(i).setSelected(true);
                selectedMarks.get(i).setVisibility(View.VISIBLE);
            } else {
                itemLayouts.get(i).setSelected(false);
                selectedMarks.get(i).setVisibility(View.GONE);
            }
        }

        // 由于日期导致可购买状态变化
        updateBuyState();
    }

    // 图片
    DetailBannerAdapter adapter;

    // 页面内容
    ArrayList<Banner> pageItems = new ArrayList<Banner>();
    /**
     * The four view lists are index-aligned with goodDetail.suits.items; buildOptionList clears
     * and refills all of them together.
     */
    private ArrayList<JKFrameLayout> itemLayouts = new ArrayList<JKFrameLayout>();
    private ArrayList<JKImageView> selectedMarks = new ArrayList<JKImageView>();
    private ArrayList<JKImageView> discountMarks = new ArrayList<JKImageView>();
    private ArrayList<TextView> priceViews = new ArrayList<TextView>();

    /**
     * Methods here read goodDetail.suits.items, sharePic, shareUrl, linePrice and lid, so these
     * must be filled before options are built or sharing starts.
     */
    CollectBean goodDetail = new CollectBean();
    /**
     * Sent by loadDetail and returned in the result of finishWithResult.
     */
    private String goodId;

    // 总库存
    int totalStock = 0;
    // 选中项
    int selectedIndex = -1;
    // 收藏状态
    BooleanHolder favoriteState = new BooleanHolder(false);

    // 是否需要刷新结果
    boolean needResult = false;

    // 标题栏
    private JKImageView backImage;
    private JKImageView favoriteImage;

    // 购买
    TextView buyButton;
    private LinearLayout favoriteLayout;

    // 图片控件
    XBGoodDetailPagecontrol pageControl;
    private JKPageControlIndicator pageIndicator;

    // 顶部内容区
    TextView marketPriceText;
    private TextView originalPriceText;
    TextView salePriceText;
    TextView nameText;
    TextView departureText;
    TextView dateText;

    // 价格区
    ViewSwitcher priceSwitcher;

    // 底部项目区
    private LinearLayout optionContainer;

    // 出行日期
    private LinearLayout chooseDateLayout;
    TextView stockText;

    // 切换器
    ViewSwitcher topSwitcher;
    /**
     * Besides switching content, this view anchors the share popup.
     */
    JKViewSwitcher contentSwitcher;
    /**
     * Child 0 appears when the selected item can be cut and child 1 otherwise; updateBuyState
     * chooses between them.
     */
    private JKViewSwitcher buyButtonSwitcher;

    // 重新加载
    private LinearLayout retryLayout;

    // 不可砍价
    private LinearLayout noCutLayout;

    // 砍价
    private LinearLayout cutPriceLayout;
    // 图片区
    JKImageView leftArrowImage, moreImage;

    // 顶部

    private LinearLayout shareCutLayout;

    /**
     * Created in InitView rather than found by id; showSpecs clears and refills it.
     */
    private LinearLayout specContainer;
    private JKHorizontalScrollView scrollView;
    LinearLayout detailLayout;
    private JKImageView shareImage;
    View dimView;

    // 底部
    TextView commentCountText;
    TextView ratingText;
    LinearLayout commentLayout;

    @SuppressLint("InflateParams")
    final void buildOptionList() {
        // 每屏显示4项
        int width = (ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(60)) / 4;
        // The more image is only made visible here, when there are more items than fit on one
        // screen.
        if (goodDetail.suits.items.size() > 4)
            moreImage.setVisibility(View.VISIBLE);

        // The container and all four lists are cleared together so that index i keeps meaning the
        // same item in each of them.
        optionContainer.removeAllViews();
        selectedMarks.clear();
        itemLayouts.clear();
        discountMarks.clear();
        priceViews.clear();
        // This flag lets only the first item with stock become the default selection.
        boolean selectedInit = false;
        for (int i = 0; i < goodDetail.suits.items.size(); ++i) {
            // 重新加载视图
            JKFrameLayout viewItem = (JKFrameLayout) LayoutInflater.from(XBGoodDetailActivity.this)
                    .inflate(R.layout.item_date_option, null);

            // 添加位置
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width, LinearLayout.LayoutParams.MATCH_PARENT);
            // With a 10 dp left margin on every row except the first, four rows use (screen - 60
            // dp) + 30 dp, which leaves 30 dp of the width unused.
            params.topMargin = JKConvert.DipToPx(8);
            params.bottomMargin = JKConvert.DipToPx(8);
            if (i != 0) {
                params.leftMargin = JKConvert.DipToPx(10);
            }
            // 设置位置
            viewItem.setLayoutParams(params);

            TextView dateView = (TextView) viewItem.findViewById(R.id.date_text);
            TextView countView = (TextView) viewItem.findViewById(R.id.remain_text);
            TextView itemPriceText = (TextView) viewItem.findViewById(R.id.price_text);
            JKImageView soldOutImage = (JKImageView) viewItem.findViewById(R.id.sold_out_image);
            JKImageView selectedView = (JKImageView) viewItem.findViewById(R.id.selected_image);
            JKImageView cutView = (JKImageView) viewItem.findViewById(R.id.cut_image);
            ViewSwitcher priceView = (ViewSwitcher) viewItem.findViewById(R.id.price_switcher);

            // 日期, 战况, 价格
            dateView.setText(DateUtils.formatDate(false, goodDetail.suits.items.get(i).startDay));

            countView.setText(JKConvert.toString(goodDetail.suits.items.get(i).stock));

            if (goodDetail.suits.items.get(i).cutPrice > 0) {
                // Integer division drops any remainder, so 19950 is shown as "199".
                itemPriceText.setText(JKConvert.toString(goodDetail.suits.items.get(i).cutPrice / 100));
            } else {
                itemPriceText.setText(JKConvert.toString(goodDetail.suits.items.get(i).suitPrice / 100));
            }

            // 是否售罄
            if (goodDetail.suits.items.get(i).stock == 0) {
                // A sold-out row is disabled together with its children, shows price child 1 and
                // the sold-out image, and can't become the default selection.
                viewItem.setEnabledWithChildren(false, true);
                priceView.setDisplayedChild(1);
                soldOutImage.setVisibility(View.VISIBLE);
            } else {
                priceView.setDisplayedChild(0);
            }

            // 默认选中第一个未售罄的日期
            if (!selectedInit && goodDetail.suits.items.get(i).stock != 0) {
                selectedInit = true;
                selectedIndex = i;
                viewItem.setSelected(true);
                selectedView.setVisibility(View.VISIBLE);
            }

            // The cut mark follows the same cutPrice > 0 test as the price text, so a row shows
            // the cut mark whenever it shows the cut price.
            if (goodDetail.suits.items.get(i).cutPrice > 0)
                cutView.setVisibility(View.VISIBLE);

            // 加入索引
            priceViews.add(itemPriceText);
            selectedMarks.add(selectedView);
            itemLayouts.add(viewItem);
            discountMarks.add(cutView);

            // 点击请求
            viewItem.setOnClickListener(new GoodDetailPositionClickListener(this, i));
            optionContainer.addView(viewItem);
        }
        // Runs after the loop, so the buy state reflects the default selection chosen above.
        updateBuyState();
    }

    // 显示分享对话框
    final void showSharePopup(int type) {
        // Each call inflates a new popup view, so every share prompt starts with fresh listeners
        // carrying the given type.
        final LinearLayout view = (LinearLayout) LayoutInflater.from(XBGoodDetailActivity.this)
                .inflate(R.layout.popup_share, null);

        LinearLayout shareWechat = (LinearLayout) view.findViewById(R.id.share_wechat);
        LinearLayout shareWechatm = (LinearLayout) view.findViewById(R.id.share_wechat_moments);
        LinearLayout shareQq = (LinearLayout) view.findViewById(R.id.share_qq);
        LinearLayout shareQzone = (LinearLayout) view.findViewById(R.id.share_qzone);
        TextView cancel = (TextView) view.findViewById(R.id.share_cancel);

        // 创建popupWindow
        final PopupWindow popupWindow = new PopupWindow(
                view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 设置各个参数
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that outside touches can dismiss the popup; it is
        // transparent, so the layout's own look shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.popup_anim);

        // 设置响应
        shareWechat.setOnClickListener(new GoodDetailPopupWeChatClickListener(this, popupWindow, type));
        shareWechatm.setOnClickListener(new GoodDetailPopupMomentsClickListener(this, popupWindow, type));
        shareQq.setOnClickListener(new GoodDetailPopupQQClickListener(this, popupWindow, type));
        shareQzone.setOnClickListener(new GoodDetailPopupQzoneClickListener(this, popupWindow, type));
        cancel.setOnClickListener(new GoodDetailPopupCloseClickListener(this, popupWindow));
        popupWindow.setOnDismissListener(new GoodDetailPopupOnDismissListener(this));

        // 显示之
        popupWindow.showAtLocation(contentSwitcher, Gravity.BOTTOM, 0, 0);

        // The fade-in runs while the popup's own window animation plays.
        showPopupAnimation();
    }

    /**
     * Animates a value from 0 to 1 over 200 ms with ease-in-out and passes each update to
     * GoodDetailFadeInListener.
     */
    private void showPopupAnimation() {
        // 设置动画提示条
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);

        animator.addUpdateListener(new GoodDetailFadeInListener(this));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Mirrors showPopupAnimation, going from 1 to 0 over 200 ms through GoodDetailFadeOutListener.
     */
    final void hidePopupAnimation() {
        // 设置动画提示条
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);

        animator.addUpdateListener(new GoodDetailFadeOutListener(this));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    final void finishWithResult() {
        // 前一页面需要刷新购物车
        if (needResult) {
            // When needResult is false, setResult is never called, so the caller gets the default
            // RESULT_CANCELED with no data.
            Intent data = new Intent();

            data.putExtra("ID", goodId);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    // 更新购买状态
    final void updateBuyState() {
        // No selection, or a selected item whose isCut is 0, shows child 1; only a selected
        // cuttable item shows child 0.
        if (selectedIndex == -1)
            buyButtonSwitcher.showChild(1);
        else {
            if (goodDetail.suits.items.get(selectedIndex).isCut == 0) {
                buyButtonSwitcher.showChild(1);
            } else {
                buyButtonSwitcher.showChild(0);
            }
        }
    }

    // 更新收藏图标
    final void updateFavoriteIcon() {
        // The icon always follows favoriteState.value, so callers update the holder first and then
        // call this.
        if (favoriteState.value) {
            favoriteImage.setImageResource(R.drawable.ic_favorite_on);
        } else {
            favoriteImage.setImageResource(R.drawable.ic_favorite_off);
        }
    }

    // 判断是否有分享图像可用
    private boolean hasShareImage() {
        // The cache name is the text after the last "/" in sharePic; "pics/x.jpg" maps to
        // Share/x.jpg, and a value with no "/" gives lastIndexOf -1 + 1 = 0, so the whole string
        // is used.
        return JKFile.IsExists(JKFile.GetPublicCachePath() + "/Share/" +
                goodDetail.sharePic.substring(goodDetail.sharePic.lastIndexOf("/") + 1));
    }

    // 请求分享图片
    final void shareWithImage(final int platform, final int type) {
        // 没有缓存的分享图片时先下载, 再分享
        if (!hasShareImage()) {
            // The progress dialog is handed to the download callback together with platform and
            // type.
            MessageProgressDialog dialog = new MessageProgressDialog(XBGoodDetailActivity.this);
            dialog.setProgressMessage("正在分享...");
            dialog.show();
            HttpRequester requester = new HttpRequester(false);
            requester.send("Get", goodDetail.sharePic);
            // The download is saved to the same path that hasShareImage checks, so a later share
            // finds it cached.
            requester.setSavePath(JKFile.GetPublicCachePath() + "/Share/" +
                    goodDetail.sharePic.substring(goodDetail.sharePic.lastIndexOf("/") + 1));
            requester.setCallback(new GoodDetailShareImageCallback(this, dialog, platform, type));
            // On this path shareByPlatform is not called here; only the callback receives what is
            // needed to continue.
            return;
        }

        shareByPlatform(platform, type);
    }

    // 使用指定平台分享
    final void shareByPlatform(final int platform, final int type) {
        // Platforms 1 and 2 go to the WeChat branch and 3 and 4 go to the QQ branch; any other
        // value shares nothing.
        switch (platform) {
            case 1: // 微信好友
            case 2: // 微信朋友圈
                // linePrice is divided by 100 with integer division; a linePrice of 12900 gives
                // "￥129".
                String title = "捡便宜呀! ￥" + goodDetail.linePrice / 100 + "，" + goodDetail.name;

                // The market setting chooses the share class and credentials: "beta" uses
                // WeChatShare and anything else uses WeChatFriendShare.
                if (Defaults.market.equals("beta")) {
                    WeChatShare mShare = WeChatShare.getInstance();
                    String text = "捡便宜呀! ￥" + goodDetail.linePrice / 100 + "，" + goodDetail.name;
                    String image = JKFile.GetPublicCachePath() + "/Share/" +
                            goodDetail.sharePic.substring(goodDetail.sharePic.lastIndexOf("/") + 1);
                    // The callback is set before the registration check and receives text, image,
                    // platform and title.
                    mShare.setCallback(new GoodDetailShareCallback(this, type, mShare, text, image, platform, title));

                    // When the share object is not registered, this call only runs init and shares
                    // nothing.
                    if (mShare.isRegistered()) {
                        if (type == 1) {
                            // For type 1 the text states the amount cut, (suitPrice - cutPrice) /
                            // 100; for example, 19900 - 15900 gives 40. This needs a valid
                            // selectedIndex.
                            int price = (goodDetail.suits.items.get(selectedIndex).suitPrice -
                                    goodDetail.suits.items.get(selectedIndex).cutPrice) / 100;
                            text = "小手一抖，轻松砍掉" + price + "元，小宝太给力了";
                            // platform - 1 maps 1 to 0 and 2 to 1 for the share call.
                            mShare.share(text, title, image, goodDetail.shareUrl, platform - 1);
                        } else {
                            mShare.share(text, title, image, goodDetail.shareUrl, platform - 1);
                        }
                    } else {
                        mShare.init("YOUR_WECHAT_BETA_APP_ID", "YOUR_WECHAT_BETA_APP_SECRET");
                    }
                } else {
                    WeChatFriendShare mShare = WeChatFriendShare.getInstance();
                    String text = "捡便宜呀! ￥" + goodDetail.linePrice / 100 + "，" + goodDetail.name;
                    String image = JKFile.GetPublicCachePath() + "/Share/" +
                            goodDetail.sharePic.substring(goodDetail.sharePic.lastIndexOf("/") + 1);
                    mShare.setCallback(new GoodDetailFriendShareCallback(this, type, mShare, text, image, platform, title));

                    if (mShare.isRegistered()) {
                        if (type == 1) {
                            int price = (goodDetail.suits.items.get(selectedIndex).suitPrice -
                                    goodDetail.suits.items.get(selectedIndex).cutPrice) / 100;
                            text = "小手一抖，轻松砍掉" + price + "元，小宝太给力了";
                            mShare.share(text, title, image, goodDetail.shareUrl, platform - 1);
                        } else {
                            mShare.share(text, title, image, goodDetail.shareUrl, platform - 1);
                        }
                    } else {
                        mShare.init("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                    }
                }
                break;

            case 3: // QQ
            case 4: // QQ空间
                if (Defaults.market.equals("beta")) {
                    QQShareManager shareManager = QQShareManager.getInstance();
                    // Unlike the WeChat branches, QQ calls init on every share, before it sets the
                    // callback and shares.
                    shareManager.init("YOUR_QQ_BETA_APP_ID", "YOUR_QQ_BETA_APP_KEY");

                    title = "捡便宜呀! ￥" + goodDetail.linePrice / 100 + "，" + goodDetail.name;
                    String targetUrl = goodDetail.shareUrl;
                    String summary = "捡便宜呀! ￥" + goodDetail.linePrice / 100 + "，" + goodDetail.name;
                    String imageUrl = JKFile.GetPublicCachePath() + "/Share/" +
                            goodDetail.sharePic.substring(goodDetail.sharePic.lastIndexOf("/") + 1);

                    // The beta branch uses GoodDetailBetaQQShareCallback, and the other branch
                    // uses GoodDetailQQShareCallback; both receive only the type.
                    shareManager.setCallback(new GoodDetailBetaQQShareCallback(this, type));
                    if (type == 1) {
                        int price = (goodDetail.suits.items.get(selectedIndex).suitPrice -
                                goodDetail.suits.items.get(selectedIndex).cutPrice) / 100;

                        summary = "小手一抖，轻松砍掉" + price + "元，小宝太给力了";
                        // platform - 3 maps 3 to 0 and 4 to 1; here the image is the local cache
                        // path, not a remote address.
                        shareManager.shareToQQ(summary, title, imageUrl, targetUrl, platform - 3);
                    } else {
                        shareManager.shareToQQ(summary, title, imageUrl, targetUrl, platform - 3);
                    }
                } else {
                    QQShareManager shareManager = QQShareManager.getInstance();
                    shareManager.init("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

                    title = "捡便宜呀! ￥" + goodDetail.linePrice / 100 + "，" + goodDetail.name;
                    String targetUrl = goodDetail.shareUrl;
                    String summary = "捡便宜呀! ￥" + goodDetail.linePrice / 100 + "，" + goodDetail.name;
                    String imageUrl = JKFile.GetPublicCachePath() + "/Share/" +
                            goodDetail.sharePic.substring(goodDetail.sharePic.lastIndexOf("/") + 1);

                    shareManager.setCallback(new GoodDetailQQShareCallback(this, type));
                    if (type == 1) {
                        // Same amount formula as the other branches; only the summary changes for
                        // a type 1 share, while the title keeps the price and name.
                        int price = (goodDetail.suits.items.get(selectedIndex).suitPrice -
                                goodDetail.suits.items.get(selectedIndex).cutPrice) / 100;

                        summary = "小手一抖，轻松砍掉" + price + "元，小宝太给力了";
                        shareManager.shareToQQ(summary, title, imageUrl, targetUrl, platform - 3);
                    } else {
                        shareManager.shareToQQ(summary, title, imageUrl, targetUrl, platform - 3);
                    }
                }
                break;

        }
    }

    // 提交价格
    final void submitShareResult() {
        // Shows a progress dialog and then sends the good's lid with the selected item's suitId;
        // selectedIndex must be valid, and the dialog goes to the request callback.
        MessageProgressDialog dialog = new MessageProgressDialog(XBGoodDetailActivity.this);
        dialog.setProgressMessage("正在提交分享结果...");
        dialog.show();
        ApiRequests.cutPriceShareRequest(new GoodDetailCutPriceRequestCallback(this, dialog),
                goodDetail.lid,
                goodDetail.suits.items.get(selectedIndex).suitId);
    }
}
