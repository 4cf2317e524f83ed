/*
 * Shows paid orders on three pager pages, one per sell status; each page has its own list,
 * adapter, view switcher and next-page number. InitView builds the pager and tab indicator,
 * InitListener wires the back button, page changes and tab buttons, and InitData creates the three
 * pages. These must run in that order, because the listeners and pages use views found in
 * InitView. Each page starts its first load as it is created, and later loads, retries and item
 * clicks go through callback objects that share that page's list and adapter.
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
import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.OrderListAdapter;
import com.calvedor.xbshop.adapter.XBPagerAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.control.XBOrderListView;

import java.util.ArrayList;

/**
 * The user's paid orders on three pager pages, one per sell status: 0 awaiting the merchant, 1
 * confirmed, 2 cancelled by the merchant. pageIndexes[i] is the next page number of tab i. Built
 * like XBCommentActivity.
 */
public class XBAlreadyOrderActivity extends XBBaseActivity {
	/**
	 * Number of orders asked for in every payListBySellStatusRequest call.
	 */
	private final int pageSize = 10;

	private JKImageView backButton;
	private final Button[] tabButtons = new Button[3];
	JKViewPager viewPager;
	private XBPagerAdapter pagerAdapter;
	View indicator;
	int tabWidth;
	private final ArrayList<View> pageViews = new ArrayList<View>();
	/**
	 * Indexed by tab, so it lines up only while createOrderPage adds exactly one entry per tab in
	 * the order 0, 1, 2, as InitData and onActivityResult do.
	 */
	ArrayList<Integer> pageIndexes = new ArrayList<Integer>();

	/**
	 * Mode 0 loads a tab from page 1 and shows the loading child 3; mode 1 appends its next page.
	 */
	final void loadOrders(int mode, int tab, JKViewSwitcher viewSwitcher, ArrayList<Order> data, XBOrderListView listView, OrderListAdapter adapter) {
		if (mode == 0) {
			pageIndexes.set(tab, 1);
			viewSwitcher.showChild(3);
		}
		// The tab index is also sent as the sell status. In mode 1 the page number already stored
		// for the tab is sent unchanged; nothing in this method advances it.
		ApiRequests.payListBySellStatusRequest(new OrderListLoadCallback(this, tab, mode, data, adapter, viewSwitcher, listView), pageIndexes.get(tab), pageSize, tab);
	}

	/**
	 * The active tab is orange, the others grey.
	 */
	final void updateTab(int index) {
		for (int i = 0; i < tabButtons.length; i++)
			tabButtons[i].setTextColor(i == index ? 0xFFF47517 : 0xFF636363);
	}

	@SuppressLint("InflateParams")
	private View createOrderPage(int tab) {
		// Inflated without a parent, so the root layout params of page_order_list are not applied.
		View page = LayoutInflater.from(this).inflate(R.layout.page_order_list, null);
		JKViewSwitcher viewSwitcher = (JKViewSwitcher) page.findViewById(R.id.viewSwitcher);
		XBOrderListView listView = (XBOrderListView) page.findViewById(R.id.orderListView);
		// Each page owns this list and adapter, and the load, load-more, item-click and retry
		// callbacks below all receive these same objects, so they act on one shared list.
		ArrayList<Order> orderList = new ArrayList<Order>();
		OrderListAdapter orderAdapter = new OrderListAdapter(this, orderList);
		listView.setAdapter(orderAdapter);
		LinearLayout retry = (LinearLayout) page.findViewById(R.id.actionLayout);
		// Must come before loadOrders, which sets pageIndexes.get(tab).
		pageIndexes.add(1);
		loadOrders(0, tab, viewSwitcher, orderList, listView, orderAdapter);
		listView.setRefreshListener(new OrderListLoadMoreCallback(this, tab, viewSwitcher, orderList, listView, orderAdapter));
		listView.setOnItemClickListener(new OrderItemClick(this, tab, orderList));
		retry.setOnClickListener(new AlreadyOrderRetryListener(this, tab, viewSwitcher, orderList, listView, orderAdapter));
		return page;
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_already_order);
		backButton = (JKImageView) findViewById(R.id.backButton);
		tabButtons[0] = (Button) findViewById(R.id.firstTabButton);
		tabButtons[1] = (Button) findViewById(R.id.secondTabButton);
		tabButtons[2] = (Button) findViewById(R.id.thirdTabButton);
		indicator = findViewById(R.id.indicator);
		viewPager = (JKViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new XBPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setScrollDuration(500);
		// One third of the screen per tab, drawn 2 dp high along the bottom.
		tabWidth = ScreenUtil.getScreenSize(1).x / 3;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tabWidth, JKConvert.DipToPx(2.0F));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		indicator.setLayoutParams(params);
	}

	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new CloseOrderClick(this));
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
		tabButtons[0].setOnClickListener(new OrderTabFirstClick(this));
		tabButtons[1].setOnClickListener(new OrderTabSecondClick(this));
		tabButtons[2].setOnClickListener(new OrderTabThirdClick(this));
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
		for (int i = 0; i < tabButtons.length; i++)
			pageViews.add(createOrderPage(i));
		pagerAdapter.notifyDataSetChanged();
		updateTab(0);
	}

	/**
	 * A comment written from a confirmed order (request code 0, OrderListAdapter's commentRequestCode)
	 * changes the rows: every tab is built and loaded again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 0) {
			// Both lists are emptied before rebuilding so that the new pageIndexes entries sit
			// again at index 0, 1, 2, and every rebuilt page reloads from page 1.
			pageViews.clear();
			pageIndexes.clear();
			for (int i = 0; i < tabButtons.length; i++)
				pageViews.add(createOrderPage(i));
			// A fresh adapter over the rebuilt page list replaces the old one on the pager, and
			// the highlight is reset to the first tab.
			pagerAdapter = new XBPagerAdapter(this, pageViews);
			viewPager.setAdapter(pagerAdapter);
			updateTab(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}
}
