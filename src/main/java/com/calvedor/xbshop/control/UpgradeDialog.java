/*
 * Builds the app's message dialogs on BaseMessageDialog, and each constructor widens the window to
 * the screen width less 40 dp. Type 0 inflates its own upgrade layout and wires three handlers
 * around this dialog's ignoreChecked flag. The check area toggles the flag, the right button saves
 * the ignore value when the flag is set, and the left button starts the download. The other two
 * constructors pass title, text and buttons to the base class. Their views come from
 * createContentView, whose cached views the four getters return.
 */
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

public class UpgradeDialog extends BaseMessageDialog {
	private TextView messageView;
	private TextView titleView;
	private View buttonDivider;
	private Button rightButton;
	private Button leftButton;
	/**
	 * IgnoreToggleListener writes this flag and UpdateIgnoreListener reads it. It starts false in
	 * each dialog, so the right button saves the ignore value only after the box is ticked.
	 */
	boolean ignoreChecked = false;

	public UpgradeDialog(Context context, int dialogType, String title, String des,
			String rightBtnStr, String leftBtnStr, Object param) {
		super(context);
		// 类型 0 使用升级提示布局
		if (dialogType == 0) {
			ignoreChecked = false;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.upgrade_dialog, null);
			TextView tv = (TextView) layout.findViewById(R.id.dialog_message);
			tv.setText(des);
			tv = (TextView) layout.findViewById(R.id.dialog_title);
			tv.setText(title);
			final Button rightBtn = (Button) layout.findViewById(R.id.dialog_right_button);
			final JKImageView checkIcon = (JKImageView) layout
					.findViewById(R.id.dialog_check_icon);
			LinearLayout checkArea = (LinearLayout) layout
					.findViewById(R.id.dialog_check_area);
			
			checkArea.setOnClickListener(new IgnoreToggleListener(this,
					rightBtn, checkIcon));
			// The toggle later replaces this label with fixed text, so rightBtnStr shows only
			// until the check area is first tapped.
			rightBtn.setText(rightBtnStr);
			rightBtn.setOnClickListener(new UpdateIgnoreListener(this, param));
			Button leftBtn = (Button) layout.findViewById(R.id.dialog_left_button);
			leftBtn.setText(leftBtnStr);
			leftBtn.setOnClickListener(new UpdateConfirmListener(this));
			// Cancelling with Back dismisses without running either button listener, so nothing is
			// saved and no download starts.
			this.setCancelable(true);
			this.setContentView(layout);
		}
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Example: if getScreenSize(1).x is 1080 and DipToPx(40f) returns 120, the window is 960
		// pixels wide.
		lp.width = ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(40f);
		this.getWindow().setAttributes(lp);
	}

	/**
	 * Single-button variant: after the base setup it hides the left button and its divider.
	 */
	public UpgradeDialog(Context context, String title, String des,
			String rightBtnStr, View.OnClickListener rightBtnListener) {
		super(context, title, des, rightBtnStr, rightBtnListener);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(40f);
		this.getWindow().setAttributes(lp);
		// buttonDivider and leftButton are set only in createContentView, so that must have run
		// during super().
		buttonDivider.setVisibility(View.GONE);
		leftButton.setVisibility(View.GONE);
	}

	public UpgradeDialog(Context context, String title, String des,
			String rightBtnStr, View.OnClickListener rightBtnListener,
			String leftBtnStr, View.OnClickListener leftBtnListener) {
		super(context, title, des, rightBtnStr, rightBtnListener, leftBtnStr,
				leftBtnListener);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(40f);
		this.getWindow().setAttributes(lp);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		// Inflates the plain message layout and caches its title, message, divider and both
		// buttons. The getters below return these fields, which stay null until this method has
		// run.
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.message_dialog, null);
		messageView = (TextView) layout.findViewById(R.id.dialog_message);
		titleView = (TextView) layout.findViewById(R.id.dialog_title);
		buttonDivider = layout.findViewById(R.id.dialog_button_divider);
		rightButton = (Button) layout.findViewById(R.id.dialog_right_button);
		leftButton = (Button) layout.findViewById(R.id.dialog_left_button);
		return layout;
	}

	@Override
	public TextView getTitleView() {
		return titleView;
	}

	@Override
	public TextView getMessageView() {
		return messageView;
	}

	@Override
	public Button getPositiveButton() {
		return rightButton;
	}

	@Override
	public Button getNegativeButton() {
		return leftButton;
	}
}
