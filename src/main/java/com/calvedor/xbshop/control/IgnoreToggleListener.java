/*
 * Flips the upgrade dialog's shared ignoreChecked flag on each tap of the check area and mirrors
 * it in the right button's label and the check icon, so the right-button listener knows whether to
 * remember the skipped update.
 */
package com.calvedor.xbshop.control;

import android.view.View;
import android.widget.Button;

import com.DalbeTo.Control.JKImageView;
import com.calvedor.xbshop.R;

class IgnoreToggleListener implements View.OnClickListener {
	final UpgradeDialog dialog;
	private final Button toggleButton;
	private final JKImageView checkIcon;

	IgnoreToggleListener(UpgradeDialog dialog, Button toggleButton,
			JKImageView checkIcon) {
		this.dialog = dialog;
		this.toggleButton = toggleButton;
		this.checkIcon = checkIcon;
	}

	@Override
	public void onClick(View v) {
		if (!dialog.ignoreChecked) {
			dialog.ignoreChecked = true;
			toggleButton.setText("不再提示");
			checkIcon.setImageResource(R.drawable.check_selected);
		} else {
			dialog.ignoreChecked = false;
			toggleButton.setText("暂不升级");
			checkIcon.setImageResource(R.drawable.check_normal);
		}
	}
}
