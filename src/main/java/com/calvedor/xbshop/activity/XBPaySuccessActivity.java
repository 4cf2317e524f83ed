/*
 * Shows the outcome of a payment from the JSON passed in the Json extra. InitData parses it into
 * orderDetail through ResponseParser.parsePayResult and fills the first switcher child with the
 * product, departure, count and date. For status 1 it switches to the second child, which shows
 * the order price and the deposit. Statuses 0 and 2 put the unpaid or the full price into the
 * first child. With no Json extra nothing is parsed, and the views keep their layout text. The
 * back key leads to order detail for orderDetail.orderSn, and the saved user name lets onCreate
 * log the session back in after a restore.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKTextView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.config.ConfigLoader;
import com.calvedor.xbshop.config.DisplayFormat;

/**
 * 订单支付成功页面
 * 
 */
public class XBPaySuccessActivity extends XBBaseActivity {

	/**
	 * 返回按钮
	 */
	private JKImageView btnBack;

	/**
	 * 产品名称
	 */
	private TextView tvProductName;

	/**
	 * 出发地
	 */
	private TextView tvDeparture;

	/**
	 * 支付金额
	 */
	private TextView tvPriceUnpaid;

	/**
	 * 游客人数
	 */
	private TextView tvGuestCount;

	/**
	 * 出行日期
	 */
	private TextView tvTravelDate;

	TextView btnViewOrder;

	/**
	 * Bound to R.id.btn_refund; its clicks go to PaySuccessRefundClickListener.
	 */
	private TextView btnDepositViewOrder;

	TextView btnGoHome;

	private TextView btnDepositGoHome;

	/**
	 * 订单金额
	 */
	private TextView tvPrice;

	/**
	 * 订金金额
	 */
	private TextView tvDeposit;

	/**
	 * 出行日期
	 */
	private TextView tvTravelDetail;

	/**
	 * 出发地点
	 */
	private TextView tvDepartDetail;

	/**
	 * 支付状态
	 */
	private TextView tvStatus;

	/**
	 * 产品名称
	 */
	private JKTextView tvHint;

	/**
	 * 按支付结果切换显示的布局
	 */
	private JKViewSwitcher viewSwitcher;

	/**
	 * 支付响应结果
	 */
	private String json;

	/**
	 * 订单详情
	 */
	private Order orderDetail = new Order();

	/**
	 * 跳转至订单详情
	 */
	final void goToOrderDetail() {

		// Config is reloaded before order detail opens. Type 3 is sent here, while XBPayActivity
		// sends Type 0.
		ConfigLoader.loadConfig();

		// 跳转至订单详情界面
		Intent intent = new Intent(this, XBOrderDetailActivity.class);
		intent.putExtra("Type", 3);
		intent.putExtra("Index", true);
		intent.putExtra("ID", this.orderDetail.orderSn);
		StartActivity(intent);
	}

	/**
	 * 初始化数据。
	 * 
	 * @param savedInstanceState
	 *            存储的上下文。
	 */
	@Override
	protected void InitData(Bundle savedInstanceState) {

		// 解析支付结果
		if (this.json != null) {
			// The StringBuffer is created and then dropped, so only the fields written into
			// orderDetail are used.
			ResponseParser.parsePayResult(this.json, new StringBuffer(),
					this.orderDetail);

			// Child 0 is shown first and stays in view unless the status is 1.
			this.viewSwitcher.showChild(0);
			this.tvProductName.setText(this.orderDetail.lineName);
			this.tvDeparture.setText(this.orderDetail.startCity + "出发:"
					+ this.orderDetail.supplierName);
			// The count is shown as adultNum followed by 份.
			this.tvGuestCount.setText(this.orderDetail.adultNum + "份");
			this.tvTravelDate
					.setText(DateUtils.formatDate(true,
							this.orderDetail.useDate)
							+ "  "
							+ DisplayFormat.weekdayName(DateUtils
									.getTimeField(
											this.orderDetail.useDate, 3)));

			// 订金支付成功
			if (this.orderDetail.status == 1) {
				this.tvStatus.setText("订金支付成功");
				this.viewSwitcher.showChild(1);
				// Amounts are in cents and use integer division. For example, a price of 35050
				// shows as ￥350.
				this.tvPrice.setText("￥" + this.orderDetail.price / 100);
				this.tvDeposit.setText("￥" + this.orderDetail.dingJin / 100);
				this.tvTravelDetail.setText("出行日期："
						+ DateUtils.formatDate(false, this.orderDetail.useDate));
				this.tvDepartDetail.setText(this.orderDetail.startCity + "出发:"
						+ this.orderDetail.supplierName);
				this.tvHint.setText(orderDetail.lineName);
			}

			else if (this.orderDetail.status == 0) {
				// Status 0 shows endPrice and status 2 shows the full price, both in whole units.
				// Any other status leaves this view as it is.
				this.tvPriceUnpaid.setText(JKConvert
						.toString(this.orderDetail.endPrice / 100));
			}

			else if (this.orderDetail.status == 2) {
				this.tvPriceUnpaid.setText(JKConvert
						.toString(this.orderDetail.price / 100));
			}
		}
	}

	/**
	 * 初始化事件监听器。
	 */
	@Override
	protected void InitListener() {

		// 返回按钮
		this.btnBack.setOnClickListener(new PaySuccessBackClickListener(
				this));

		// Each of the four buttons gets its own listener. The two on the deposit child are bound
		// from R.id.btn_refund and R.id.btn_home.
		this.btnViewOrder.setOnClickListener(new PaySuccessViewOrderClickListener(
				this));

		this.btnGoHome.setOnClickListener(new PaySuccessGoHomeClickListener(
				this));

		this.btnDepositViewOrder.setOnClickListener(new PaySuccessRefundClickListener(
				this));

		this.btnDepositGoHome.setOnClickListener(new PaySuccessHomeClickListener(this));
	}

	/**
	 * 初始化界面UI组件。
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {

		// 设置界面
		setContentView(R.layout.activity_pay_success);

		// 界面UI
		this.btnBack = (JKImageView) findViewById(R.id.btn_back);
		this.tvProductName = (TextView) findViewById(R.id.tv_title);
		this.tvDeparture = (TextView) findViewById(R.id.tv_departure);
		this.tvPriceUnpaid = (TextView) findViewById(R.id.tv_price);
		this.tvGuestCount = (TextView) findViewById(R.id.tv_count);
		this.tvTravelDate = (TextView) findViewById(R.id.tv_date);
		this.btnViewOrder = (TextView) findViewById(R.id.btn_view_order);
		this.btnGoHome = (TextView) findViewById(R.id.btn_again);
		this.tvStatus = (TextView) findViewById(R.id.tv_status);
		this.viewSwitcher = (JKViewSwitcher) findViewById(R.id.view_switcher);
		this.btnDepositViewOrder = (TextView) findViewById(R.id.btn_refund);
		this.btnDepositGoHome = (TextView) findViewById(R.id.btn_home);
		this.tvPrice = (TextView) findViewById(R.id.tv_order_price);
		this.tvDeposit = (TextView) findViewById(R.id.tv_deposit);
		this.tvTravelDetail = (TextView) findViewById(R.id.tv_travel_detail);
		this.tvDepartDetail = (TextView) findViewById(R.id.tv_depart_detail);
		this.tvHint = (JKTextView) findViewById(R.id.tv_hint);
	}

	/**
	 * 返回键处理。
	 */
	@Override
	public void onBackPressed() {

		// 跳转至订单详情界面
		goToOrderDetail();
	}

	/**
	 * 执行界面初始化逻辑。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Only User is read back from the saved state. The session is logged in again with the
		// current password and token before super.onCreate runs.
		if (savedInstanceState != null) {

			// 恢复用户登录信息
			UserSession.getInstance().login(
					savedInstanceState.getString("User"),
					UserSession.getInstance().getPassword(),
					UserSession.getInstance().getToken());
		}

		// 获取支付结果
		this.json = getIntent().getStringExtra("Json");

		// json is read from the intent before super.onCreate runs.
		super.onCreate(savedInstanceState);
	}

	/**
	 * 当应用程序被还原的时候
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * 当应用程序不显示的时候
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saves the user name, plus the unpaid count and the unread message count as strings
		// through JKConvert.toString.
		super.onSaveInstanceState(savedInstanceState);

		// 保存用户信息
		savedInstanceState.putString("User", UserSession.getInstance()
				.getUserName());

		// 保存未支付数量
		savedInstanceState.putString("NoPay", JKConvert.toString(UserSession
				.getInstance().getNoPayCount()));

		// 保存消息数量
		savedInstanceState.putString("Message", JKConvert.toString(UserSession
				.getInstance().getUnreadMessageCount()));
	}
}
