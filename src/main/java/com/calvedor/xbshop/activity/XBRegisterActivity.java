/*
 * Sets up the registration screen. InitView inflates activity_register and binds the back,
 * agreement, password toggle, code, submit and contact views. InitListener then gives each of them
 * its own listener object, built with this activity. When the window gains focus, a focus handler
 * gets a message with a 1 ms delay. On destroy, the shared SMS share manager stops listening.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.DalbeTo.Control.JKEditText;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.android.Share.SMSShare.SmsShareManager;
import com.calvedor.xbshop.R;

public class XBRegisterActivity extends XBBaseActivity {

	private JKImageView backImage;//返回
	private LinearLayout termsLayout;//注册条款
	JKImageView protocolImage;//同意用户协议
	Button submitButton;//提交
	JKEditText phoneEdit;//电话输入框
	EditText passwordEdit;//密码输入框
	EditText codeEdit;//验证码输入框
	JKImageView passwordToggleImage;//显示/隐藏密码
	private TextView sendCodeText;//获取验证码
	TextView timerText;//获取验证码之后文字的显示
	ViewSwitcher codeSwitcher;
	private TextView contactText;//联系我们
	/**
	 * The screen opens in the agreed state; passwordVisible opens false.
	 */
	boolean agreed = true;
	boolean passwordVisible = false;

	@Override
	protected void InitData(Bundle savedInstanceState) {
		

	}

	@Override
	protected void InitListener() {
		// InitListener dereferences views found in InitView, so InitView must have run first or
		// these calls throw NullPointerException.
		backImage.setOnClickListener(new RegisterCloseClickListener(this));
		protocolImage.setOnClickListener(new RegisterAgreeToggleListener(this));
		passwordToggleImage.setOnClickListener(new RegisterPasswordToggleListener(this));
		submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
		termsLayout.setOnClickListener(new RegisterTermsClickListener(this));
		passwordEdit.setOnKeyListener(new RegisterEnterKeyListener(this));
		sendCodeText.setOnClickListener(new RegisterSendCodeClickListener(this));
		contactText.setOnClickListener(new RegisterContactClickListener(this));
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		backImage = (JKImageView) findViewById(R.id.iv_back);
		protocolImage = (JKImageView) findViewById(R.id.iv_protocol);
		termsLayout = (LinearLayout) findViewById(R.id.layout_terms);
		submitButton = (Button) findViewById(R.id.btn_submit);
		phoneEdit = (JKEditText) findViewById(R.id.et_password);
		passwordEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		passwordToggleImage = (JKImageView) findViewById(R.id.iv_help);
		sendCodeText = (TextView) findViewById(R.id.tv_login);
		timerText = (TextView) findViewById(R.id.tv_timer);
		codeSwitcher = (ViewSwitcher) findViewById(R.id.switcher_code);
		contactText = (TextView) findViewById(R.id.tv_agreement);
		
		// Underlines the contact text through its Paint rather than through styled text.
		contactText.getPaint().setUnderlineText(true);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a false result from verify, onCreate returns at once.
		if (!AppContext.verify(this))
			return;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Each focus gain builds a new handler and sends it an empty message with what 0 and a
			// 1 ms delay, so its work runs in a later message, not inside this callback.
			RegisterFocusHandler handler = new RegisterFocusHandler(this);
			handler.sendEmptyMessageDelayed(0, 1);
		}
	}

	SmsCountDownTimer timerHandler;// 定时器

	@Override
	public void onDestroy() {
		// Tells the shared SmsShareManager instance to stop listening before the base class
		// finishes destroying.
		SmsShareManager.getInstance().stopListening();
		super.onDestroy();
	}

}
