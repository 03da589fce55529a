/*
 * Receives WeChat SDK callbacks delivered through this activity's launch intent. onCreate and
 * onNewIntent hand the intent to the IWXAPI, which calls back onReq or onResp. Both callbacks pick
 * a main screen by Preferences user type ("1" goes to MainXgActivity, anything else to
 * MainMerchantActivity), then finish this activity. The api field is created in onCreate, which
 * must run before onNewIntent uses it.
 */
package com.sc.yunmeng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.YunMengApplication;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.MainMerchantActivity;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements
        IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    /**
     * A value of 1 selects the payment-success title in initViewData; any other value, including
     * the default 0, selects the order-submitted title.
     */
    private int type = 0;

    TextView right_tv, title_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_checkout_success);
        // The SDK handle is bound to the application's WeChat app id, and that binding is what
        // lets handleIntent parse the callback.
        api = WXAPIFactory.createWXAPI(this, YunMengApplication.WX_APPID);
        api.handleIntent(getIntent(), this);
    }

    private void findViews() {
    }

    private void initViewData() {
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("完成");
        right_tv.setTextColor(getResources().getColor(R.color.light));
        if (type == 1) {
            title_tv.setText("订单支付成功");
        } else {
            title_tv.setText("订单提交成功");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this delivery rather than
        // the one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("debugger", "onPayFinish, req = " + req.getType());
        // onReq starts the chosen main screen with no extras, so the tab index that onResp passes
        // is not sent.
        if (Preferences.getUserType().equals("1")) {
            MainXgActivity.start(this);
        } else {
            MainMerchantActivity.start(this);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("debugger", "onPayFinish, resp = " + resp.errCode);
        // The same screen is opened whatever errCode is, success or not; only the tab index
        // depends on the user type (3 or 2).
        if (Preferences.getUserType().equals("1")) {
            Intent intent = new Intent();
            intent.putExtra("index", 3);
            // CLEAR_TOP with SINGLE_TOP asks Android to drop activities above an existing main
            // screen and hand it this intent through onNewIntent instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            MainXgActivity.start(this, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("index", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            MainMerchantActivity.start(this, intent);
        }
        // Finishing removes this entry activity, so Back does not return to it.
        finish();
    }
}
