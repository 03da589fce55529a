/*
 * A broadcast receiver that, for any intent it receives, creates a WeChat API client and registers
 * the app's WeChat app ID with it.
 */
package com.sc.yunmeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// WX
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(YunMengApplication.WX_APPID);

	}
}
