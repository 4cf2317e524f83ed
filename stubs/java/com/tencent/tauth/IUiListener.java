// Stand-in for the Tencent (QQ) Open SDK's IUiListener (com.tencent.tauth): the answer to a share.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
