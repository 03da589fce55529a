// Stand-in for the ICBC pay SDK (not served by any registry): WeChat pay through ICBC answers like ICBCAPI.
package com.icbc.paysdk;

import android.app.Activity;
import android.content.Context;

import com.icbc.paysdk.model.ThirdPayReq;

public class WXPayAPI {
    private static final WXPayAPI INSTANCE = new WXPayAPI();

    public static void init(Context context, String appid) {
    }

    public static WXPayAPI getInstance() {
        return INSTANCE;
    }

    public void doWXPay(Activity activity, ThirdPayReq req) {
        ICBCAPI.answer(activity);
    }
}
