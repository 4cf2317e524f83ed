/*
 * Collects the input for one order of a travel product: the number of travelers, one tourist entry
 * per traveler, and the contact's name, phone and email. It then shows the total. onCreate copies
 * the intent extras into fields and the shared order object before super.onCreate runs. These
 * extras are the date choice, line id, price in cents, remaining stock, travel date, deposit and
 * cut price. InitView binds the views and adds the first tourist cell. InitData fills the screen
 * and switches to a deposit layout when Deposit is above zero. order.tourists and guestContainer
 * are grown by addGuestView and trimmed together by clampCount. validateInput checks the order
 * fields and the tourist cells. Picker screens return through onActivityResult, which writes the
 * chosen contact id into a tourist cell or copies a contact into the contact fields.
 */
package com.calvedor.xbshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKEditText;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.bean.ContactBean;
import com.calvedor.xbshop.bean.XBCellHolder;
import com.calvedor.xbshop.bean.XBOrderData;
import com.calvedor.xbshop.config.DisplayFormat;

import java.util.ArrayList;

/**
 * 提交订单界面
 */
public class XBOrderInputActivity extends XBBaseActivity {

	/**
	 * 返回按钮
	 */
	private JKImageView btnBack;

	/**
	 * 人数添加按钮
	 */
	private JKImageView btnAdd;

	/**
	 * 人数减少按钮
	 */
	private JKImageView btnMinus;

	/**
	 * 提交订单按钮
	 */
	TextView btnSubmit;

	/**
	 * 旅客人数
	 */
	TextView tvCount;

	/**
	 * 出行日期
	 */
	private TextView tvDate;

	/**
	 * 订单价格
	 */
	private TextView tvPrice;

	/**
	 * 订单提示信息
	 */
	private TextView tvNotice;

	/**
	 * 订单总额
	 */
	private TextView tvTotal;

	/**
	 * 添加游客按钮
	 */
	private TextView tvAddGuest;

	/**
	 * Bound to R.id.tv_coupon in InitView; its clicks go to ChooseContactClickListener.
	 */
	private TextView tvChooseContact;

	/**
	 * 订金标签
	 */
	private TextView tvDepositLabel;

	/**
	 * 联系人姓名
	 */
	EditText etName;

	/**
	 * 联系人邮箱
	 */
	EditText etEmail;

	/**
	 * 联系人电话
	 */
	JKEditText etPhone;

	/**
	 * 第一位游客选择布局
	 */
	private LinearLayout layoutFirstGuest;

	/**
	 * 游客列表
	 */
	LinearLayout guestContainer;

	/**
	 * 订金提示布局
	 */
	private LinearLayout layoutDeposit;

	/**
	 * 价格显示布局
	 */
	private LinearLayout layoutPrice;

	/**
	 * 提示信息布局
	 */
	private LinearLayout layoutNotice;

	/**
	 * 订单对象
	 */
	XBOrderData order = new XBOrderData();

	/**
	 * 剩余产品数量
	 */
	private int remain = 1;

	/**
	 * 产品价格
	 */
	private int price;

	/**
	 * 出行日期
	 */
	private long time;

	/**
	 * 定金价格
	 */
	private int deposit = 0;

	/**
	 * 砍价定金
	 */
	private String cutPrice = "";

	/**
	 * 最大的产品数量
	 */
	private final int MAX_COUNT = 999;

	/**
	 * 订单请求码
	 */
	private final int REQUEST_ORDER = 0;

	/**
	 * 游客选择请求码
	 */
	private final int REQUEST_GUEST = 1;

	/**
	 * 联系人选择请求码
	 */
	private final int REQUEST_CONTACT = 2;

	/**
	 * 刷新订单总额
	 */
	final void refreshTotal() {
		// price is in cents, so totalPrice is in cents too. For example, a price of 19900 with
		// adultNum 3 gives 59700. It is recomputed even in deposit mode, so the order always
		// carries the full amount.
		order.totalPrice = this.price * order.adultNum;

		// 显示总价的时候，定金以元为单位
		if (deposit > 0) {
			tvTotal.setText(JKConvert.toString(deposit));
		} else {
			// Integer division drops the cents: 59700 shows as 597, and 59750 also shows as 597.
			// The deposit branch above shows its value without dividing.
			tvTotal.setText(JKConvert.toString(order.totalPrice / 100));
		}
	}

	/**
	 * 刷新游客显示信息。
	 * 
	 * @param index
	 *            游客列表索引
	 */
	private void refreshGuest(int index) {

		// 获取ID
		String label = order.tourists.get(index).contactId;
		// The cell's contactId holds a contact id. If no contact matches it, the cell keeps whatever
		// it showed before.
		ArrayList<ContactBean> list = UserSession.getInstance().getContacts();
		// 刷新数据
		for (int i = 0; i < list.size(); i++) {

			// contactId is dereferenced for each session contact, so every contact in the list
			// needs a non-null id. Only the first match is used.
			if (list.get(i).contactId.equals(label)) {
				XBCellHolder cell = order.tourists.get(index);
				cell.titleView.setText(list.get(i).name);
				cell.titleView.setTextColor(Color.rgb(0x3f, 0x3f, 0x3f));
				cell.subtitleView.setText(DisplayFormat.identityLabel(list
						.get(i)));

				// InitView sets no imageView on the first tourist cell, and this check covers that
				// cell. Cells from addGuestView have one.
				if (cell.imageView != null) {
					cell.imageView.setVisibility(View.VISIBLE);
				}

				// Once a contact is filled in, the row's detail text changes to the change prompt.
				cell.detailView.setText("更换");
				break;
			}
		}
	}

	/**
	 * 根据剩余产品个数限制购买数量。
	 * 
	 * @param showLimitToast
	 *            达到上限时是否提示。
	 */
	final void clampCount(boolean showLimitToast) {

		// 设置减少按钮状态
		if (order.adultNum <= 1) {
			// At one traveler or fewer the minus button is disabled, so it cannot take the count
			// below one.
			btnMinus.setEnabled(false);
		} else {
			btnMinus.setEnabled(true);
		}

		// 判断是否达到最大
		if (order.adultNum >= remain || order.adultNum >= MAX_COUNT) {
			// Reaching either the remaining stock or MAX_COUNT blocks further increases, and the
			// count is cut back to the smaller of the two.
			btnAdd.setEnabled(false);
			int max = Math.min(remain, MAX_COUNT);

			// Removes the last tourist cell and the last view in guestContainer together, once for
			// each traveler above the limit. For example, with adultNum 5 and remain 3, i runs 5
			// then 4, so two of each are dropped.
			for (int i = order.adultNum; i > max; i--) {

				// 移除页面
				order.tourists.remove(order.tourists.size() - 1);
				guestContainer.removeViewAt(guestContainer.getChildCount() - 1);
			}

			// 赋值
			order.adultNum = max;
			// adultNum and the count label are set to the limit even when nothing was trimmed. If
			// remain is 0, as when the Remain extra is missing, the limit is 0.
			tvCount.setText(JKConvert.toString(order.adultNum));
			// InitData passes false, so opening the screen already at the limit shows no toast.
			if (showLimitToast) {
				ToastHelper.showToast("已到达可购买上限", 1);
			}

			// 最大值退出
			return;
		}

		// This line is reached only below both limits, so the early return above keeps the add
		// button disabled at the limit.
		btnAdd.setEnabled(true);
	}

	/**
	 * 验证输入数据
	 * 
	 * @return 是否通过验证
	 */
	final boolean validateInput() {

		// 判断是否选择出行日期
		if (order.suitId == null) {
			// suitId comes from the Choice extra, so it is null when the caller sent no date
			// choice. The checks run in order and only the first failure shows a toast.
			ToastHelper.showToast("您还没有选择出行日期", 1);
			return false;
		}

		// 判断联系人姓名
		if (order.contacts.name.length() == 0) {
			// contacts.name and contacts.mobile are read with length(), so both must be non-null
			// before this runs. They are read from order.contacts, not from the EditTexts.
			ToastHelper.showToast("联系人姓名不能为空", 1);
			return false;
		}

		// 判断联系人电话
		if (order.contacts.mobile.length() == 0) {
			ToastHelper.showToast("联系人电话不能为空", 1);
			return false;
		}

		// 定金不验证游客信息
		if (this.deposit == 0) {

			// 资料是否填完整
			int count = order.tourists.size();
			// Outside deposit mode each traveler needs exactly one tourist cell. For example,
			// adultNum 3 with only 2 cells fails here.
			if (count != order.adultNum) {
				ToastHelper.showToast("游客信息与购买数量不匹配",
						1);
				return false;
			}

			// 判断游客信息
			for (int i = 0; i < count; i++) {

				String label = order.tourists.get(i).contactId;
				// A cell with no contact chosen has a null or empty contactId and fails here.
				if (label == null || label.equals("")) {
					ToastHelper.showToast("游客信息不全", 1);
					return false;
				}
			}

		}

		// A deposit order passes as soon as the date choice, name and phone are present, with no
		// tourist checks.
		return true;
	}

	/**
	 * 填充已存储的联系人信息。
	 */
	private void fillContacts() {

		// 联系人姓名
		etName.setText(PreferenceStore.getString("XBSHOP_EDIT_CONTACTSNAME")
				.equals("") ? "" : PreferenceStore
				.getString("XBSHOP_EDIT_CONTACTSNAME"));

		// 联系人电话
		etPhone.setValue(PreferenceStore.getString("XBSHOP_EDIT_CONTACTSPHONE").equals("") ? UserSession
				.getInstance().getUserName()
				: PreferenceStore.getString("XBSHOP_EDIT_CONTACTSPHONE"));

		// 联系人邮箱
		etEmail.setText(PreferenceStore.getString("XBSHOP_EDIT_CONTACTSEMAIL")
				.equals("") ? "" : PreferenceStore
				.getString("XBSHOP_EDIT_CONTACTSEMAIL"));
	}

	/**
	 * 获取游客标识数组。
	 * 
	 * @return 游客标识数组
	 */
	final String[] collectGuestIds() {

		// The array matches order.tourists index for index. It holds null or empty entries where a
		// cell has no contact chosen.
		String[] ids = new String[order.tourists.size()];
		for (int i = 0; i < order.tourists.size(); i++) {
			ids[i] = order.tourists.get(i).contactId;
		}

		return ids;
	}

	/**
	 * 添加一个游客视图。
	 */
	@SuppressLint("InflateParams")
	final void addGuestView() {
		// The view is inflated with a null parent, so the item's root layout params from XML are
		// not applied; guestContainer supplies default params when it adds the view.
		View view = LayoutInflater.from(this).inflate(R.layout.order_guest_item, null);
		// The long-click, click and delete listeners all receive this item view, which ties each
		// of them to this one row.
		view.setOnLongClickListener(new GuestLongClickListener(this, view));
		view.setOnClickListener(new ChooseMemberClickListener(this, view));
		guestContainer.addView(view);

		// 新建单元
		XBCellHolder cell = new XBCellHolder();
		cell.titleView = (TextView) view.findViewById(R.id.tv_title);
		cell.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
		cell.imageView = (JKImageView) view.findViewById(R.id.img_delete);
		cell.detailView = (TextView) view.findViewById(R.id.tv_detail);
		cell.imageView.setOnClickListener(new DeleteMemberClickListener(this,
				view));
		// The cell is appended right after its view is added. This keeps order.tourists and
		// guestContainer growing together, so clampCount can remove the last entry of each.
		order.tourists.add(cell);
	}

	/**
	 * 初始化数据。
	 * 
	 * @param savedInstanceState
	 *            存储的上下文。
	 */
	@Override
	protected void InitData(Bundle savedInstanceState) {

		// 设置界面
		tvDate.setText(DateUtils.formatDate(true, this.time) + "  "
				+ DisplayFormat.weekdayName(DateUtils.getTimeField(time, 3)));

		// 设置价格：价格以分为单位
		tvPrice.setText(JKConvert.toString(this.price / 100));

		// 剩余记录数
		clampCount(false);
		// clampCount runs first, so refreshTotal multiplies by the already clamped adultNum.
		refreshTotal();
		fillContacts();

		// Deposit mode hides the price row, relabels the submit button, shows the deposit row and
		// puts the cut price into the notice text.
		if (this.deposit > 0) {
			this.layoutPrice.setVisibility(View.GONE);
			this.btnSubmit.setText("砍价订单确认");
			this.layoutDeposit.setVisibility(View.VISIBLE);

			// 调整提示布局高度
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutNotice.getLayoutParams();
			// The notice row gets a fixed height of 70dp, converted to pixels for the current
			// screen.
			params.height = JKConvert.DipToPx(70);
			layoutNotice.setLayoutParams(params);

			this.tvDepositLabel.setText("订金");

			// 设置提示
			ArrayList<String> list = new ArrayList<String>();
			ArrayList<CharacterStyle> style = new ArrayList<CharacterStyle>();
			list.add("大人，您的砍价为");
			list.add(this.cutPrice);
			list.add("元，掌柜收到订金后会尽快确认，订金充当双倍现金使用哦~~请砍价成功后尽快完成支付");

			// The three spans pair with the three text parts by index, so the cutPrice part gets
			// its own color between the two outer parts.
			style.add(new ForegroundColorSpan(0xfff47517));
			style.add(new ForegroundColorSpan(0xff00a0e9));
			style.add(new ForegroundColorSpan(0xfff47517));

			this.tvNotice.setText(JKConvert.MakeSpannableString(list, style));

		}
	}

	/**
	 * 初始化事件监听器。
	 */
	@Override
	protected void InitListener() {

		// 页面关闭
		btnBack.setOnClickListener(new CloseActivityListener(this));

		// 订单提交
		btnSubmit.setOnClickListener(new SubmitOrderClickListener(this));

		// 人数 加
		btnAdd.setOnClickListener(new IncreaseCountClickListener(this));

		// 人数 减
		btnMinus.setOnClickListener(new DecreaseCountClickListener(this));

		// 游客添加按钮
		tvAddGuest.setOnClickListener(new AddMemberClickListener(this));

		// 第一位游客选择
		layoutFirstGuest.setOnClickListener(new ChooseFirstMemberClickListener(
				this));

		// 联系人邮箱键盘监听
		etEmail.setOnKeyListener(new OrderInputKeyListener(this));

		tvChooseContact.setOnClickListener(new ChooseContactClickListener(this));
	}

	/**
	 * 初始化界面UI组件。
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {

		// 设置界面
		setContentView(R.layout.activity_order_input);

		// 界面UI
		btnBack = (JKImageView) findViewById(R.id.btn_back);
		btnAdd = (JKImageView) findViewById(R.id.btn_add);
		btnMinus = (JKImageView) findViewById(R.id.btn_minus);
		btnSubmit = (TextView) findViewById(R.id.btn_submit);
		tvCount = (TextView) findViewById(R.id.tv_count);
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		tvNotice = (TextView) findViewById(R.id.tv_notice);
		tvTotal = (TextView) findViewById(R.id.tv_total);
		tvAddGuest = (TextView) findViewById(R.id.tv_contacts);
		guestContainer = (LinearLayout) findViewById(R.id.layout_guests);
		layoutFirstGuest = (LinearLayout) findViewById(R.id.layout_contacts);
		layoutDeposit = (LinearLayout) findViewById(R.id.layout_deposit);

		// 添加一个用户
		XBCellHolder cell = new XBCellHolder();
		// This first tourist cell reuses views already in activity_order_input instead of an
		// inflated item. Unlike cells from addGuestView, it gets no imageView and no delete
		// listener.
		cell.titleView = (TextView) findViewById(R.id.tv_title);
		cell.subtitleView = (TextView) findViewById(R.id.tv_subtitle);
		cell.detailView = (TextView) findViewById(R.id.tv_detail);
		// order.tourists therefore starts with this cell ahead of any added by addGuestView.
		this.order.tourists.add(cell);

		// 联系人相关
		this.etName = (EditText) findViewById(R.id.et_name);
		this.etPhone = (JKEditText) findViewById(R.id.et_phone);
		this.etEmail = (EditText) findViewById(R.id.et_email);
		this.tvChooseContact = (TextView) findViewById(R.id.tv_coupon);

		// 订金相关
		this.layoutNotice = (LinearLayout) findViewById(R.id.layout_notice);
		this.tvDepositLabel = (TextView) findViewById(R.id.tv_deposit_label);
		this.layoutPrice = (LinearLayout) findViewById(R.id.layout_price);
	}

	/**
	 * 游客数据修改响应。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 订单请求返回时不做处理
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ORDER) {

		}

		// 游客信息采集成功
		else if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_GUEST) {

			// 获取游客索引
			int index = data.getIntExtra("Item", 0);

			// 保存数据
			XBCellHolder cell = order.tourists.get(index);
			// index comes from the Item extra and defaults to 0, the first cell, so it must be a
			// valid position in order.tourists. The set call writes back the same object, whose
			// contactId is already updated.
			cell.contactId = data.getStringExtra("ID");
			order.tourists.set(index, cell);

			// 刷新列表
			refreshGuest(index);

		}

		// 联系人列表选择
		else if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CONTACT) {

			// 获取ID
			String id = data.getStringExtra("ID");

			// 读取所有用户数据，逐条比较
			ArrayList<ContactBean> list = UserSession.getInstance()
					.getContacts();
			for (int i = 0; i < list.size(); i++) {
				// The contact whose id matches the returned ID fills the three fields. With no
				// match, the fields keep their current text.
				if (list.get(i).contactId.equals(id)) {
					etName.setText(list.get(i).name);
					// The phone is shown whole: a masked number could not be sent with the order.
					etPhone.setValue(list.get(i).mobile);
					etEmail.setText(list.get(i).email);
					break;
				}
			}
		}
	}

	/**
	 * 执行界面初始化逻辑。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 输入法设置
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// 获取传递过来的参数
		order.suitId = getIntent().getStringExtra("Choice");
		// Choice goes to suitId and ID goes to lineId; validateInput rejects the order while
		// suitId is null.
		order.lineId = getIntent().getStringExtra("ID");
		this.price = getIntent().getIntExtra("Price", 0);
		// A missing Price, Remain, Time or Deposit extra reads as 0. A missing Remain therefore
		// lets clampCount cut the count to 0.
		this.remain = getIntent().getIntExtra("Remain", 0);
		this.time = getIntent().getLongExtra("Time", 0);
		this.deposit = getIntent().getIntExtra("Deposit", 0);
		this.cutPrice = getIntent().getStringExtra("CutPrice");

		// 设置支付类型
		order.isDing = this.deposit > 0 ? 1 : 0;
		// The cut price string is converted to an int for the order. isDing, set just above, is 1
		// when deposit is above zero and 0 otherwise.
		order.cutPrice = JKConvert.toInt(this.cutPrice);
		// The extras are read first, so every field is already set when super.onCreate runs.
		super.onCreate(savedInstanceState);

		if (!AppContext.verify(this)) {
		}
	}
}
