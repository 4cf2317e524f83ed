/*
 * Shows one order's details and the actions allowed for it. onCreate reads the order type, the
 * index flag and the order number from the intent. InitData first lays out the status area from
 * orderType and the order's fields, then requests the order; OrderDetailResponseHandler receives
 * the reply. A child screen that returns RESULT_OK with refreshRequestCode reloads the order and
 * sets orderChanged. exitPage uses that flag to report RESULT_OK to the caller, or starts the main
 * activity instead when the screen was opened from the index. Button actions live in listener
 * classes that take this activity.
 */
package com.calvedor.xbshop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.api.ApiRequests;

public class XBOrderDetailActivity extends XBBaseActivity
{
	private JKImageView backButton;

	JKViewSwitcher viewSwitcher;
	LinearLayout actionLayout;
	LinearLayout itemsLayout;

	private LinearLayout goodsLayout;
	private LinearLayout contactSupplierLayout;
	private LinearLayout termsLayout;
	private LinearLayout retryLayout;
	private LinearLayout depositLayout;

	TextView lineNameText;
	TextView departureText;
	TextView priceText;
	TextView countText;

	TextView contactNameText;
	TextView contactPhoneText;
	TextView contactEmailText;

	TextView travelDateText;
	TextView orderTimeText;
	TextView orderNoText;
	TextView statusText;

	TextView actionButton;
	private TextView payHintText;
	private TextView depositAmountText;
	private TextView priceLabelText;
	private TextView tailAmountText;
	private TextView rejectText;
	private TextView noticeText;

	/**
	 * The value -1 is used when no "Type" extra is given. It falls into the last branch of
	 * updateStatusView, which hides the action row and the action button.
	 */
	int orderType = -1;
	/**
	 * Set from the "Index" extra; when true, exitPage starts XBMainActivity and neither sets a
	 * result nor calls finish.
	 */
	private boolean openedFromIndex = false;
	/**
	 * Becomes true only after a child result triggers a reload, and decides whether exitPage
	 * reports RESULT_OK.
	 */
	boolean orderChanged = false;
	Order order = new Order();

	/**
	 * This is the only request code onActivityResult reacts to; results for any other code do not
	 * reload the order.
	 */
	private final int refreshRequestCode = 1;

	@Override
	protected void InitView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_order_detail);
		backButton = (JKImageView)findViewById(R.id.back_btn);

		actionLayout = (LinearLayout)findViewById(R.id.action_layout);
		goodsLayout = (LinearLayout)findViewById(R.id.contract_layout);

		lineNameText = (TextView)findViewById(R.id.shop_name_text);
		departureText = (TextView)findViewById(R.id.region_text);
		priceText = (TextView)findViewById(R.id.price_text);
		countText = (TextView)findViewById(R.id.product_count_text);

		contactNameText = (TextView)findViewById(R.id.receiver_name_text);
		contactPhoneText = (TextView)findViewById(R.id.receiver_phone_text);
		contactEmailText = (TextView)findViewById(R.id.receiver_address_text);

		travelDateText = (TextView)findViewById(R.id.total_text);

		termsLayout = (LinearLayout)findViewById(R.id.shop_layout);
		contactSupplierLayout = (LinearLayout)findViewById(R.id.logistics_layout);

		itemsLayout = (LinearLayout)findViewById(R.id.member_container);
		orderTimeText = (TextView)findViewById(R.id.freight_text);
		orderNoText = (TextView)findViewById(R.id.time_text);
		statusText = (TextView)findViewById(R.id.status_text);

		actionButton = (TextView)findViewById(R.id.cancel_order);

		viewSwitcher = (JKViewSwitcher)findViewById(R.id.viewSwitcher);
		retryLayout = (LinearLayout)findViewById(R.id.retry_btn);

		payHintText = (TextView)findViewById(R.id.hint_text);
		priceLabelText = (TextView)findViewById(R.id.price_label_text);
		depositLayout = (LinearLayout)findViewById(R.id.amount_layout);
		depositAmountText = (TextView)findViewById(R.id.amount_text);
		tailAmountText = (TextView)findViewById(R.id.tail_text);
		rejectText = (TextView)findViewById(R.id.reject_text);
		noticeText = (TextView)findViewById(R.id.notify_text);
	}

	/**
	 * Lays out the status area from orderType, isDing, cutStatus and touristsStatus. Type 0 shows
	 * the action row and a cancel button, type 1 hides the row and shows a delete button, and any
	 * other type hides both. For types 0 and 1, the deposit amount, its label and the tail amount
	 * show only when isDing is 1. The method only sets the views each branch names, so views it
	 * leaves alone keep their earlier state.
	 */
	final void updateStatusView()
	{
		if (orderType == 0)
		{
			actionLayout.setVisibility(View.VISIBLE);
			if (order.isDing == 1)
			{
				// A cutStatus other than 0 or 1 leaves statusText and payHintText unchanged,
				// but the deposit rows below still show.
				if (order.cutStatus == 0)
				{
					if (order.touristsStatus)
					{
						payHintText.setText("正价购买");
						noticeText.setVisibility(View.GONE);
					}
					else
					{
						noticeText.setVisibility(View.VISIBLE);
						payHintText.setText("补全游客后正价购买");
					}
					statusText.setText("等待商家同意");
				}
				else if (order.cutStatus == 1)
				{
					// Example: type 0 with isDing 1, cutStatus 1 and touristsStatus false shows
					// noticeText and the hint asking for tourists to be completed before the
					// balance is paid. With touristsStatus true, noticeText is hidden.
					if (order.touristsStatus)
					{
						payHintText.setText("支付尾款");
						noticeText.setVisibility(View.GONE);
					}
					else
					{
						noticeText.setVisibility(View.VISIBLE);
						payHintText.setText("补全游客后支付尾款");
					}
					statusText.setText("商家已同意");
				}
				priceLabelText.setText("订单尾款");
				depositLayout.setVisibility(View.VISIBLE);
				depositAmountText.setText(JKConvert.toString(order.dingJin / 100));
				tailAmountText.setVisibility(View.VISIBLE);
			}
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("取消订单");
		}
		else if (orderType == 1)
		{
			if (order.isDing == 1)
			{
				// Only cutStatus 2 sets statusText and shows rejectText here; for other values
				// statusText keeps whatever it showed before.
				if (order.cutStatus == 2)
				{
					statusText.setText("商家已拒绝");
					rejectText.setVisibility(View.VISIBLE);
				}
				priceLabelText.setText("订单尾款");
				depositLayout.setVisibility(View.VISIBLE);
				depositAmountText.setText(JKConvert.toString(order.dingJin / 100));
				tailAmountText.setVisibility(View.VISIBLE);
			}
			actionLayout.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("删除订单");
		}
		else
		{
			// Any isDing other than 0 shows the tail amount, even when no actions are offered.
			if (order.isDing != 0)
			{
				tailAmountText.setVisibility(View.VISIBLE);
			}
			actionLayout.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void InitData(Bundle savedInstanceState)
	{
		// updateStatusView runs before loadOrder, so it sees an Order whose fields other than
		// orderSn still hold whatever Order's constructor set.
		updateStatusView();
		loadOrder();
	}

	@SuppressLint("InflateParams")
	final void loadOrder() {
		// Child 3 is shown and the order is fetched by orderSn. With no "ID" extra and no saved
		// state, getStringExtra yields null, and that null is what gets sent.
		viewSwitcher.showChild(3);
		ApiRequests.payViewRequest(new OrderDetailResponseHandler(this), this.order.orderSn);
	}

	/**
	 * onBackPressed routes here, so the system back key follows the same rules as this method.
	 */
	final void exitPage()
	{
		if (openedFromIndex) {
			StartActivity(new Intent(this, XBMainActivity.class));
		} else {
			if (orderChanged) {
				setResult(RESULT_OK);
			}
			finish();
		}
	}

	@Override
	protected void InitListener()
	{
		backButton.setOnClickListener(new OrderDetailBackListener(this));
		// Clicks on actionLayout go to ReplenishOrPayListener; updateStatusView makes that layout
		// visible only for orderType 0.
		actionLayout.setOnClickListener(new ReplenishOrPayListener(this));
		goodsLayout.setOnClickListener(new OrderDetailGoodClickListener(this));
		termsLayout.setOnClickListener(new OrderDetailTermsListener(this));
		contactSupplierLayout.setOnClickListener(new OrderDetailDialListener(this));
		// The same CancelOrderClickListener handles the button whether updateStatusView labelled
		// it for cancelling (type 0) or deleting (type 1).
		actionButton.setOnClickListener(new CancelOrderClickListener(this));
		retryLayout.setOnClickListener(new OrderDetailReloadListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Extras are read before super.onCreate so that orderType and order.orderSn are set if the base
		// class builds the view and loads data during onCreate.
		orderType = getIntent().getIntExtra("Type", -1);
		openedFromIndex = getIntent().getBooleanExtra("Index", false);
		order.orderSn = getIntent().getStringExtra("ID");
		// On recreation, the saved ID replaces the extra, and the session login is restored with
		// the saved user and the session's stored password and token.
		if (savedInstanceState != null)
		{
			order.orderSn = savedInstanceState.getString("ID");
			UserSession.getInstance().login(savedInstanceState.getString("User"), UserSession.getInstance().getPassword(),
					UserSession.getInstance().getToken());
		}
		super.onCreate(savedInstanceState);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		// The reload switches back to child 3 while waiting, and the flag is set so that leaving
		// later reports RESULT_OK.
		if ((resultCode == RESULT_OK) && (requestCode == refreshRequestCode))
		{
			loadOrder();
			orderChanged = true;
		}
    }

	@Override
	public void onBackPressed()
	{
		exitPage();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Stores the order id and the session's user so that onCreate can restore them after the
		// activity is recreated; password and token are not put in the bundle.
		super.onSaveInstanceState(outState);
		outState.putString("ID", order.orderSn);
		outState.putString("User", UserSession.getInstance().getUserName());
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Only calls super; the saved ID and user are read in onCreate instead.
		super.onRestoreInstanceState(savedInstanceState);
	}
}
