package com.calvedor.xbshop.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.BaseMessageDialog;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;

/**
 * Type 0 builds the upgrade prompt with a "don't remind me" check area. The other constructors use
 * BaseMessageDialog's content from createContentView.
 */
public class UpgradeDialog extends BaseMessageDialog {
	private TextView titleText;
	private TextView messageText;
	private View optionRow;
	private Button ignoreButton;
	private Button confirmButton;
	/**
	 * Package-private because IgnoreToggleListener flips this flag and UpdateIgnoreListener reads
	 * it.
	 */
	boolean ignoreChecked = false;

	public UpgradeDialog(Context c, int dialogType, String title, String des,
			String rightBtnStr, String leftBtnStr, Object param) {
		super(c);
		// 类型 0 使用升级提示布局
		if (dialogType == 0) {
			ignoreChecked = false;
			LayoutInflater inflater = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.upgrade_dialog, null);
			TextView tv = (TextView) layout.findViewById(R.id.dialog_message);
			tv.setText(des);
			tv = (TextView) layout.findViewById(R.id.dialog_title);
			tv.setText(title);
			final Button rightBtn = (Button) layout.findViewById(R.id.dialog_right_button);
			final JKImageView rightImageView = (JKImageView) layout
					.findViewById(R.id.dialog_check_icon);
			LinearLayout checkArea = (LinearLayout) layout
					.findViewById(R.id.dialog_check_area);
			
			checkArea.setOnClickListener(new IgnoreToggleListener(this,
					rightBtn, rightImageView));
			rightBtn.setText(rightBtnStr);
			// param must be an Integer whenever the box can be ticked, or the cast in
			// UpdateIgnoreListener throws.
			rightBtn.setOnClickListener(new UpdateIgnoreListener(this, param));
			Button downBtn = (Button) layout.findViewById(R.id.dialog_left_button);
			downBtn.setText(leftBtnStr);
			downBtn.setOnClickListener(new UpdateConfirmListener(this));
			this.setCancelable(true);
			this.setContentView(layout);
		}
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Screen x from getScreenSize(1) minus 40 dp. For example, 1080 px at density 3 gives 1080
		// - 120 = 960 px.
		lp.width = ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(40f);
		this.getWindow().setAttributes(lp);
	}

	public UpgradeDialog(Context c, String title, String des,
			String rightBtnStr, View.OnClickListener rightBtnListener) {
		super(c, title, des, rightBtnStr, rightBtnListener);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(40f);
		this.getWindow().setAttributes(lp);
		// optionRow and confirmButton are set only in createContentView, so that must have run
		// during super().
		optionRow.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
	}

	public UpgradeDialog(Context c, String title, String des,
			String rightBtnStr, View.OnClickListener rightBtnListener,
			String leftBtnStr, View.OnClickListener leftBtnListener) {
		super(c, title, des, rightBtnStr, rightBtnListener, leftBtnStr,
				leftBtnListener);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(40f);
		this.getWindow().setAttributes(lp);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.message_dialog, null);
		titleText = (TextView) layout.findViewById(R.id.dialog_message);
		// The dialog_title view is stored in messageText, and getTitleView returns it, so titles
		// go to dialog_title whatever the field names say.
		messageText = (TextView) layout.findViewById(R.id.dialog_title);
		optionRow = layout.findViewById(R.id.dialog_button_divider);
		ignoreButton = (Button) layout.findViewById(R.id.dialog_right_button);
		confirmButton = (Button) layout.findViewById(R.id.dialog_left_button);
		return layout;
	}

	@Override
	public TextView getTitleView() {
		return messageText;
	}

	@Override
	public TextView getMessageView() {
		return titleText;
	}

	@Override
	public Button getPositiveButton() {
		return ignoreButton;
	}

	@Override
	public Button getNegativeButton() {
		return confirmButton;
	}
}
