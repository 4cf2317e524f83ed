/*
 * Shows orders across two pager pages driven by two tab buttons. Each page has its own switcher,
 * list, data list and adapter. createOrderPage builds a page, adds its page number to pageIndexes
 * and starts the first request through loadOrders, whose CommentListCallback receives that page's
 * views to fill. InitView must run before InitData, since it creates pagerAdapter over pageViews,
 * which InitData then fills and notifies. A RESULT_OK answer for requestCodeComment discards both
 * pages and builds them afresh.
 */
package com.calvedor.xbshop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewPager;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.CommentOrderListAdapter;
import com.calvedor.xbshop.adapter.XBPagerAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.control.XBOrderListView;

import java.util.ArrayList;

/**
 * Two pager pages of orders, one per tab, with an indicator under the active tab. pageIndexes[i] is
 * the page number sent for tab i.
 */
public class XBCommentActivity extends XBBaseActivity {
	
	/*
	 * 常量定义
	 */
	private final int pageSize = 10;
	
	/*
	 * 成员变量声明
	 */
	private JKImageView backButton;
	private Button tabOneButton;
	private Button tabTwoButton;
	JKViewPager pager;
	private XBPagerAdapter pagerAdapter;
	View indicator;
	/**
	 * Stays 0, so a RESULT_OK result for request code 0 triggers the rebuild in onActivityResult.
	 */
	private int requestCodeComment;
	/**
	 * Half of the width reported by ScreenUtil, one half per tab. It is set in InitView.
	 */
	int indicatorWidth;
	private ArrayList<View> pageViews;
	ArrayList<Integer> pageIndexes;
	
	/*
	 * 构造函数
	 */
    public XBCommentActivity() {
        this.pageViews = new ArrayList<View>();
        this.pageIndexes = new ArrayList<Integer>();
        this.requestCodeComment = 0;
    }
    
    /*
     * 加载订单列表
     * 返回值：无
     * 参数：加载方式，页号，ViewSwitcher，数据列表，列表，数据适配器
     */
	final void loadOrders(int mode, int tab, JKViewSwitcher viewSwitcher, ArrayList<Order> data, XBOrderListView listView, CommentOrderListAdapter adapter) {
		// Mode 0 is a fresh load: it resets the tab's page number to 1 and shows child 3. Other
		// modes keep the stored number. If pageIndexes holds 3 for the tab, mode 0 sends page 1,
		// while any other mode sends page 3.
		if(mode == 0) {
			this.pageIndexes.set(tab, 1);
			viewSwitcher.showChild(3);
		}
		// pageIndexes must already hold an entry at index tab. createOrderPage adds it before
		// calling here.
		ApiRequests.commentItemsRequest(new CommentListCallback(this, tab, mode, data, adapter, viewSwitcher, listView), this.pageIndexes.get(tab), pageSize, tab);
	}
	
	/*
	 * 标签颜色更新
	 * 返回值：无
	 * 参数：当前页号
	 */
	final void updateTabColors(int index) {
		// Index 0 gives the first color to the first tab and the second color to the other tab,
		// and index 1 swaps them. Any other index leaves both tabs unchanged.
		if(index == 0) {
			this.tabOneButton.setTextColor(0xFFF47517);
			this.tabTwoButton.setTextColor(0xFF636363);
		} else if(index == 1) {
			this.tabOneButton.setTextColor(0xFF636363);
			this.tabTwoButton.setTextColor(0xFFF47517);
		}
	}
	
	/*
     * 父类方法重写：初始化界面数据
     * 返回值：无
     * 参数：保存的状态
     */
	@Override
	protected void InitData(Bundle savedInstanceState) {
		// Pages are created in order 0 then 1, so each page's index matches its pageIndexes slot.
		this.pageViews.add(this.createOrderPage(0));
		this.pageViews.add(this.createOrderPage(1));
		this.pagerAdapter.notifyDataSetChanged();
		this.updateTabColors(0);
	}

	/*
	 * 父类方法重写：加载控件监听
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	protected void InitListener() {
		this.backButton.setOnClickListener(new CommentBackClickListener(this));
		this.pager.setOnPageChangeListener(new CommentPageChangeListener(this));
		this.tabOneButton.setOnClickListener(new CommentFirstTabClickListener(this));
		this.tabTwoButton.setOnClickListener(new CommentSecondTabClickListener(this));
	}

	/*
	 * 父类方法重写：初始化界面
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_comment);
		this.backButton = (JKImageView) findViewById(R.id.backButton);
		this.indicator = findViewById(R.id.indicator);
		this.tabOneButton = (Button) findViewById(R.id.firstTabButton);
		this.tabTwoButton = (Button) findViewById(R.id.secondTabButton);
        this.pager = (JKViewPager) findViewById(R.id.viewPager);
        this.pagerAdapter = new XBPagerAdapter(this, this.pageViews);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setScrollDuration(500);
        // For example, an x of 1080 gives 540, so the indicator spans exactly one of the two tabs.
        this.indicatorWidth = ScreenUtil.getScreenSize(1).x / 2;
        // The height is 2 dip converted to pixels, and the indicator is pinned to the bottom of
        // its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.indicatorWidth, JKConvert.DipToPx(2.0F));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        this.indicator.setLayoutParams(params);
	}
	
	/*
     * 创建订单列表页
     * 返回值：创建的View
     * 参数：当前页号
     */
    @SuppressLint("InflateParams")
	public View createOrderPage(int index) {
		View page = LayoutInflater.from(this).inflate(R.layout.page_order_list, null);
		JKViewSwitcher viewSwitcher = (JKViewSwitcher) page.findViewById(R.id.viewSwitcher);
		XBOrderListView listView = (XBOrderListView) page.findViewById(R.id.orderListView);
		ArrayList<Order> orderList = new ArrayList<Order>();
		CommentOrderListAdapter orderAdapter = new CommentOrderListAdapter(this, orderList);
		listView.setAdapter(orderAdapter);
		LinearLayout retry = (LinearLayout) page.findViewById(R.id.actionLayout);
		// Must come before loadOrders, which reads pageIndexes.get(index).
		this.pageIndexes.add(1);
		this.loadOrders(0, index, viewSwitcher, orderList, listView, orderAdapter);
		// Each listener captures this page's index and views, so a pull or a retry reloads only
		// this page.
		listView.setRefreshListener(new CommentPullCallback(this, index, viewSwitcher, orderList, listView, orderAdapter));
		// The click listener gets this page's own order list to resolve a tapped row.
		listView.setOnItemClickListener(new CommentItemClickListener(this, orderList));
		retry.setOnClickListener(new CommentRetryClickListener(this, index, viewSwitcher, orderList, listView, orderAdapter));
		return page;
	}
    
    /*
	 * 父类方法重写：SubActivity返回处理函数
	 * 返回值：无
	 * 参数：请求码，结果码，返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			if(requestCode == this.requestCodeComment) {
				// Both lists are cleared so that createOrderPage appends at slots 0 and 1 again,
				// keeping pageIndexes at two entries in step with the two pages.
				this.pageViews.clear();
				this.pageIndexes.clear();
				this.pageViews.add(this.createOrderPage(0));
				this.pageViews.add(this.createOrderPage(1));
				// A new adapter is set over the rebuilt pageViews instead of notifying the old
				// one.
				this.pagerAdapter = new XBPagerAdapter(this, this.pageViews);
				this.pager.setAdapter(this.pagerAdapter);
				// The new adapter starts on the first page, so the tabs follow it there.
				this.updateTabColors(0);
				// Moves the indicator back under the first tab to match the first-tab colors.
				this.indicator.setX(0);
			}
		}
	}

	/*
	 * 父类方法重写：初始化Activity
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!AppContext.verify(this)) return;
	}
}
