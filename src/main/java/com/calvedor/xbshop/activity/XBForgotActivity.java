/*
 * Password-reset screen built on the base activity's setup hooks: InitView inflates the layout and
 * looks up each widget, and InitListener gives each one a listener object built with this
 * activity, so the listeners can reach its fields. InitListener dereferences fields that only
 * InitView assigns, so it must run after InitView or fail with a NullPointerException. Each time
 * the window gains focus, a short delayed message goes to a keyboard handler.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.DalbeTo.Control.JKEditText;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;

/**
 * 忘記密碼
 * 
 *
 */
public class XBForgotActivity extends XBBaseActivity{

	//關閉按扭
	private JKImageView backImage;
	
	//確認按扭
	Button submitButton;
	//帳號輸入框
	JKEditText accountInput;
	//密碼輸入框
	EditText passwordInput;
	//驗證碼輸入框
	EditText codeInput;
	//顯示/隱藏密碼
	JKImageView passwordToggleImage;
	//獲取驗證碼按扭
	private TextView sendCodeText;
	//步驟切換器
	ViewSwitcher codeSwitcher;
	//倒數計時文字
	TextView timerText;
	
	SendCodeCountDownTimer countDownTimer;
	
	boolean passwordVisible = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this)) {
			
		}
		

	}

	//初始化內容
	@Override
	protected void InitData(Bundle savedInstanceState) {
	}

	//初始化監聽器
	@Override
	protected void InitListener() {
		//關閉按鈕的監聽器
		backImage.setOnClickListener(new ForgotCloseListener(this));
		//確認按鈕的監聽器
		submitButton.setOnClickListener(new ForgotResetClickListener(this));
		//編輯框的監聽器
		passwordInput.setOnKeyListener(new ForgotEnterKeyListener(this));
		//顯示/隱藏密碼的監聽器
		passwordToggleImage.setOnClickListener(new PasswordToggleListener(
				this));
		//發送碼按鈕的監聽器
		sendCodeText.setOnClickListener(new SendCodeClickListener(this));
	}

	//初始化元件
	@Override
	protected void InitView(Bundle savedInstanceState) {
		// The layout must be set before any findViewById call, or every lookup below returns null.
		setContentView(R.layout.forgot_activity);
		//關閉按鈕
		backImage = (JKImageView) findViewById(R.id.backImage);
		//確認按鈕
		submitButton = (Button) findViewById(R.id.submitButton);
		
		//帳號輸入框
		accountInput = (JKEditText) findViewById(R.id.accountInput);
		//密碼輸入框
		passwordInput = (EditText) findViewById(R.id.codeInput);
		//驗證碼輸入框
		codeInput = (EditText) findViewById(R.id.passwordInput);
		//顯示/隱藏密碼
		passwordToggleImage = (JKImageView) findViewById(R.id.captchaImage);
		//發送碼按鈕
		sendCodeText = (TextView) findViewById(R.id.sendCodeText);
		//切換組件
		codeSwitcher = (ViewSwitcher) findViewById(R.id.stepSwitcher);
		//倒數計時文字
		timerText = (TextView) findViewById(R.id.hintText);
		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This fires on every focus gain, not only the first, so each return to the screen posts a
		// fresh message.
		if (hasFocus) {
			//延遲操作
			ForgotKeyboardHandler handler = new ForgotKeyboardHandler(this);
			// The 1 ms delay runs the handler on a later message-loop pass instead of inside this
			// focus callback.
			handler.sendEmptyMessageDelayed(0, 1);
		}
	}

}
