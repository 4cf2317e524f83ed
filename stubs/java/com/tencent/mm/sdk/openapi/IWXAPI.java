// Stand-in for the WeChat Open SDK's IWXAPI (com.tencent.mm.sdk.openapi), as the WXEntryActivity files call it.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	/** Hands a result that WeChat sent back in this intent to the handler; false when the intent carries none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	boolean registerApp(String appId);

	/** false when WeChat could not be opened. */
	boolean sendReq(BaseReq req);
}
