/*
 * Dialog-styled activity for proposing a cut price. onCreate widens the window to the screen
 * width, stops an outside tap from closing it, and reads the item data before super.onCreate. The
 * view switcher starts on child 0, and five listener objects receive this activity to drive
 * confirm, buy, share, skip and help. A back exit always returns RESULT_OK with an intent carrying
 * the typed price, the suit id and the cancel and action flags.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;

public class XBCutPriceDialog extends XBBaseActivity {
	private TextView priceText;
	EditText priceInput;
	TextView tipText;
	private Button submitButton;
	private Button buyButton;
	private Button shareButton;
	private TextView skipCutText;
	Button helpButton;
	JKViewSwitcher viewSwitcher;
	String goodsId;
	String suitId;
	int price;
	/**
	 * share falls back to true when its extra is absent. action and cancel start false, and in
	 * this class they are read only when onBackPressed builds the result.
	 */
	boolean share = true;	
	boolean action = false;
	boolean cancel = false;

	@Override
	protected void InitData(Bundle bundle) {
		priceText.setText("￥" + JKConvert.toString(price / 100));
		viewSwitcher.showChild(0);

		SpannableString ss = new SpannableString("输入理想价格");// 定义hint的值
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(17, true);// 设置字体大小(true 表示dip,false表示px)
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceInput.setHint(new SpannedString(ss));
	}

	@Override
	protected void InitListener() {
		submitButton.setOnClickListener(new CutPriceConfirmClickListener(this));
		buyButton.setOnClickListener(new CutPriceBuyClickListener(this));
		shareButton.setOnClickListener(new CutPriceShareOrderClickListener(this));
		skipCutText.setOnClickListener(new CutPriceOrderClickListener(this));
		helpButton.setOnClickListener(new CutPriceHelpShareClickListener(this));
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_cut_price);

		priceText = (TextView) findViewById(R.id.price_text);
		priceInput = (EditText) findViewById(R.id.price_input);
		viewSwitcher = (JKViewSwitcher) findViewById(R.id.dialog_switcher);
		submitButton = (Button) findViewById(R.id.submit_button);
		// The buy button is bound to the view whose id is cancel_button.
		buyButton = (Button) findViewById(R.id.cancel_button);
		shareButton = (Button) findViewById(R.id.share_button);
		tipText = (TextView) findViewById(R.id.tip_text);
		skipCutText = (TextView) findViewById(R.id.rule_link);
		helpButton = (Button) findViewById(R.id.help_button);

		// Underlines the rule link text by setting the flag on its Paint.
		skipCutText.getPaint().setUnderlineText(true);
	}

	@Override
	public void onBackPressed() {
		final Intent it = new Intent();
		// JKConvert.toInt turns the typed text into the CutPrice extra, so empty or non-numeric
		// input gives whatever that method returns. GoNext is always false on this path.
		it.putExtra("CutPrice", JKConvert.toInt(priceInput.getText().toString()));
		it.putExtra("SuitID", suitId);
		it.putExtra("Cancel", cancel);
		it.putExtra("GoNext", false);
		it.putExtra("Action", action);

		// RESULT_OK is set even for a back press, so the caller must tell outcomes apart by the
		// extras, not by the result code.
		setResult(Activity.RESULT_OK, it);
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 获取Window的LayoutParams
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The window width is set to the screen width from ScreenUtil before super.onCreate lays
		// out the content.
		lp.width = ScreenUtil.getScreenSize(1).x;

		this.getWindow().setAttributes(lp);
		// With this off, an outside tap cannot close the dialog and skip the result that
		// onBackPressed sets.
		this.setFinishOnTouchOutside(false);
		price = this.getIntent().getIntExtra("Pirce", 0);
		goodsId = this.getIntent().getStringExtra("ID");
		suitId = this.getIntent().getStringExtra("SuitID");
		share = this.getIntent().getBooleanExtra("Share", true);

		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Each time the window gains focus, message 0 is posted to CutPriceKeyboardHandler
			// with a 1 ms delay, so it runs after the focus change finishes rather than during it.
			Handler handler = new CutPriceKeyboardHandler(this);

			handler.sendEmptyMessageDelayed(0, 1);
		}
	}
}
