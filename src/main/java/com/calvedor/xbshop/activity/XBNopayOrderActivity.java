/*
 * Shows the user's unpaid orders in pages of ten. loadOrders sends a pay list request with the
 * current pageIndex and a NopayOrderListResponseCallback that carries the action code. The orders
 * list bound to OrderListAdapter is created here. Back, item clicks, retry and load-more are
 * handled by listener classes that get this activity.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.OrderListAdapter;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.control.XBOrderListView;
import com.calvedor.xbshop.api.ApiRequests;

import java.util.ArrayList;

public class XBNopayOrderActivity extends XBBaseActivity
{
	private JKImageView backButton;
	private TextView titleText;
	JKViewSwitcher viewSwitcher;
	XBOrderListView orderList;
	OrderListAdapter orderAdapter;

	private LinearLayout retryLayout;

	ArrayList<Order> orders = new ArrayList<Order>();

	/**
	 * These are the action codes loadOrders passes to its callback; only typeAll resets pageIndex
	 * to 1 and switches to child 3, while other codes reuse pageIndex as it stands.
	 */
	private final int typeAll = 0;
	private final int typeOne = 1;

	private final int pageSize = 10;
	/**
	 * pageIndex counts from 1 and is sent unchanged to payListRequest.
	 */
	int pageIndex = 1;

	@Override
	protected void InitView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_nopay_order);
		orderList = (XBOrderListView)findViewById(R.id.order_list);
		backButton = (JKImageView)findViewById(R.id.back_btn);
		titleText = (TextView)findViewById(R.id.title_text);
		viewSwitcher = (JKViewSwitcher)findViewById(R.id.viewSwitcher);
		retryLayout = (LinearLayout)findViewById(R.id.retry_btn);

		orderAdapter = new OrderListAdapter(this, orders);
		orderList.setAdapter(orderAdapter);
	}

	@Override
	protected void InitData(Bundle savedInstanceState)
	{
		titleText.setText("未支付");
		loadOrders(typeAll);
	}

	final void loadOrders(int action) {
		if (action == typeAll) {
			pageIndex = 1;
			viewSwitcher.showChild(3);
		}
		ApiRequests.payListRequest(new NopayOrderListResponseCallback(this, action), pageIndex, pageSize);
	}

	@Override
	protected void InitListener()
	{
		backButton.setOnClickListener(new NopayOrderCloseListener(this));
		orderList.setOnItemClickListener(new NopayOrderItemClickListener(this));
		retryLayout.setOnClickListener(new NopayOrderRetryListener(this));
		orderList.setRefreshListener(new NopayOrderLoadMoreCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this)) { }
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		// Request codes 0 and 1 with RESULT_OK both lead to the same full reload from page 1; any
		// other result leaves the list as it is.
		if ((resultCode == RESULT_OK) && (requestCode == 0))
		{
			loadOrders(typeAll);
		}
		else if ((resultCode == RESULT_OK) && (requestCode == 1))
		{
			loadOrders(typeAll);
		}
    }
}
