// Stand-in for the WeChat Open SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). The IWXAPI it makes plays the
// WeChat app: it accepts registerApp, and it answers a request sent with sendReq as WeChat does, by starting the
// asking entry activity again with the result in its intent; handleIntent there passes that result to onResp.
// The user on the other side always shares (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	private static final String ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String TRANSACTION = "_wxapi_baseresp_transaction";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
				resp.errCode = intent.getIntExtra(ERR_CODE, 0);
				resp.transaction = intent.getStringExtra(TRANSACTION);
				handler.onResp(resp);
				return true;
			}

			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Intent answer = new Intent(context, context.getClass());
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				answer.putExtra(ERR_CODE, 0);
				answer.putExtra(TRANSACTION, req.transaction);
				context.startActivity(answer);
				return true;
			}
		};
	}
}
