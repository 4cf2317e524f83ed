/*
 * Shows the amount to pay for one order and lets the user choose between two pay methods, stored
 * in selectedMethod as 1 or 2. onCreate reads the price, order number, deposit flag and method
 * from the intent. After a restore, the order number, user name and method saved by
 * onSaveInstanceState take over, and restored is set. The back key goes through goToOrderDetail,
 * which either asks before leaving a deposit order or opens order detail. onWindowFocusChanged
 * opens order detail once after a restore.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKImageView;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.control.UpgradeDialog;

/**
 * 支付页面
 * 
 */
public class XBPayActivity extends XBBaseActivity {

	/**
	 * 返回按钮
	 */
	private JKImageView btnBack;

	/**
	 * 金额显示
	 */
	private TextView tvAmount;

	/**
	 * 支付按钮
	 */
	private TextView btnPay;

	/**
	 * 支付宝支付方式布局
	 */
	private LinearLayout layoutAlipay;

	/**
	 * 银联支付方式布局
	 */
	private LinearLayout layoutUnionpay;

	/**
	 * 支付宝支付选中标记
	 */
	private JKImageView imgAlipay;

	/**
	 * 银联支付选中标记
	 */
	private JKImageView imgUnionpay;

	/**
	 * 支付金额
	 */
	private int price;

	/**
	 * 订单号
	 */
	String orderId;

	/**
	 * 支付方式
	 */
	int selectedMethod = 1;

	/**
	 * 是否是恢复
	 */
	private boolean restored = false;

	/**
	 * 是否是定金支付
	 */
	boolean isDeposit = false;

	/**
	 * 按下后退键时，跳转至订单详情
	 */
	final void goToOrderDetail() {

		// A deposit order gets a dialog whose first button goes to OpenMainClickListener and whose
		// second button has no listener. Any other order goes straight to order detail.
		if (this.isDeposit) {
			new UpgradeDialog(
					this,
					"提示",
					"订金未支付成功，订单无效，是否继续支付？",
					"放弃",
					new OpenMainClickListener(this),
					"继续支付",
					null).show();
		} else {
			Intent intent = new Intent(this, XBOrderDetailActivity.class);
			// Type 0, Index true and orderId as ID match the extras sent on the restore path in
			// onWindowFocusChanged.
			intent.putExtra("Type", 0);
			intent.putExtra("Index", true);
			intent.putExtra("ID", orderId);
			StartActivity(intent);
		}
	}

	/**
	 * 选择支付方式
	 * 
	 * @param index
	 *            支付方式
	 */
	final void selectPayMethod(int index) {

		switch (index) {

		// 第一行(layout_wechat): 支付宝支付
		case 0:
			// selectedMethod is one more than the row index: row 0 stores 1 and row 1 stores 2.
			// Any other index changes nothing.
			this.selectedMethod = 1;
			// Only the selected row's check mark stays visible.
			this.imgAlipay.setVisibility(View.VISIBLE);
			this.imgUnionpay.setVisibility(View.GONE);
			break;

		// 第二行(layout_alipay): 银联支付
		case 1:
			this.selectedMethod = 2;
			this.imgAlipay.setVisibility(View.GONE);
			this.imgUnionpay.setVisibility(View.VISIBLE);
			break;

		}
	}

	/**
	 * 初始化数据。
	 * 
	 * @param savedInstanceState
	 *            存储的上下文。
	 */
	@Override
	protected void InitData(Bundle savedInstanceState) {

		// 显示金额
		this.tvAmount.setText(JKConvert.toString(this.price / 100));

		// 支付方式选择: the passed or restored method (1 or 2) is view index 0 or 1
		selectPayMethod(this.selectedMethod - 1);
	}

	/**
	 * 初始化事件监听器。
	 */
	@Override
	protected void InitListener() {

		// 返回按钮
		this.btnBack.setOnClickListener(new PayBackClickListener(this));

		// 支付按钮
		this.btnPay.setOnClickListener(new PaySubmitClickListener(this));

		// 支付宝支付
		this.layoutAlipay.setOnClickListener(new PayMethodZeroClickListener(
				this));

		// 银联支付
		this.layoutUnionpay.setOnClickListener(new PayMethodOneClickListener(
				this));
	}

	/**
	 * 初始化界面UI组件。
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {

		// 设置界面
		setContentView(R.layout.activity_pay);

		// 界面UI
		this.btnBack = (JKImageView) findViewById(R.id.btn_back);
		this.tvAmount = (TextView) findViewById(R.id.tv_amount);
		this.btnPay = (TextView) findViewById(R.id.btn_pay);
		this.layoutAlipay = (LinearLayout) findViewById(R.id.layout_wechat);
		this.layoutUnionpay = (LinearLayout) findViewById(R.id.layout_alipay);
		this.imgAlipay = (JKImageView) findViewById(R.id.img_wechat);
		this.imgUnionpay = (JKImageView) findViewById(R.id.img_alipay);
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

		// 价格
		this.price = getIntent().getIntExtra("Price", 0);
		// Price is in cents and is divided by 100 in InitData, so 12345 shows as 123. Select
		// defaults to 1, the first row.
		this.orderId = getIntent().getStringExtra("Order");
		this.isDeposit = getIntent().getBooleanExtra("Desposit", false);
		this.selectedMethod = getIntent().getIntExtra("Select", 1);

		// After a restore, the saved order number and pay method replace the intent's. The session
		// is logged in again before super.onCreate runs.
		if (savedInstanceState != null) {

			// 获取订单号
			this.orderId = savedInstanceState.getString("Order");
			// The intent's method is the fallback when the saved state has no Select entry.
			this.selectedMethod = savedInstanceState.getInt("Select", this.selectedMethod);

			// 恢复用户登录信息
			UserSession.getInstance().login(
					savedInstanceState.getString("User"),
					UserSession.getInstance().getPassword(),
					UserSession.getInstance().getToken());

			// 标记为恢复状态
			this.restored = true;
		}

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
	 * 执行界面恢复逻辑。
	 */
	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * 当应用程序不显示的时候
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// Order, User and Select are the keys that onCreate reads back on restore.
		savedInstanceState.putString("Order", this.orderId);

		// 保存用户信息
		savedInstanceState.putString("User", UserSession.getInstance()
				.getUserName());

		// 保存支付方式
		savedInstanceState.putInt("Select", this.selectedMethod);
	}

	/**
	 * 显示事件。
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// restored is cleared here, so only the first focus gain after a restore opens order
		// detail.
		super.onWindowFocusChanged(hasFocus);

		// 恢复状态下获得焦点时回到订单详情
		if (hasFocus && this.restored) {
			this.restored = false;

			// 跳转至订单详情界面
			Intent intent = new Intent(this, XBOrderDetailActivity.class);
			intent.putExtra("Type", 0);
			intent.putExtra("Index", true);
			intent.putExtra("ID", orderId);
			StartActivity(intent);
		}
	}
}
