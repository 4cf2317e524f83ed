/*
 * Relays the QQ SDK's Qzone share outcome to manager.callback, always with type 4, and shows a
 * long toast for success or error only when manager.showToast is set; a cancel never shows a
 * toast. The callback is read from the manager at each event, so one set after this listener was
 * built still gets the result.
 */
package com.android.Share.QQShare;

import android.widget.Toast;

import com.DalbeTo.Control.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * @Description :QQ 空间分享回调
 */
class QzoneShareUiListener implements IUiListener {

	final QQShareManager manager;
	QzoneShareUiListener(QQShareManager manager)
	{
		this.manager = manager;
	}
	@Override
	public void onCancel() {
		if (this.manager.callback != null) {
			this.manager.callback.onShareResult(4, false, "用户取消");
		}
	}

	@Override
	public void onComplete(Object response) {
		if (this.manager.showToast) {
			ToastHelper.showToast("分享成功", Toast.LENGTH_LONG);
		}
		if (this.manager.callback != null) {
			this.manager.callback.onShareResult(4, true, "分享成功");
		}
	}

	@Override
	public void onError(UiError error) {
		if (this.manager.showToast) {
			ToastHelper.showToast("分享失败,失败原因:" + error.errorMessage, Toast.LENGTH_LONG);
		}
		if (this.manager.callback != null) {
			this.manager.callback.onShareResult(4, false, error.errorMessage);
		}
	}
}
