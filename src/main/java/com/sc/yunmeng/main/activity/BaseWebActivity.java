/*
 * Shows a web page in a WebView and carries out the payments that page asks for. The page address
 * comes from the "navUrl" extra. BaseWebViewUtil drives the WebView and calls back through
 * PurvarJsSetting to open another page, set the title or start a payment. A payment first sends a
 * request through RequestManager, whose reply reaches mAHandler and then handleCallBack, which
 * opens PayActivity or starts the bank app through BankABCCaller. A result string in the
 * "from_bankabc_param" extra is read in onResume, and file-chooser results go back to the
 * WebView's pending upload callbacks in onActivityResult.
 */
package com.sc.yunmeng.main.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.caller.BankABCCaller;
import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.icbc.ndf.jft.utils.ToastUtils;
import com.sc.yunmeng.R;
import com.sc.yunmeng.YunMengApplication;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.dataset.ABCCPayBean;
import com.sc.yunmeng.main.dataset.PaySignIcbcBean;
import com.sc.yunmeng.main.model.PayABCCModel;
import com.sc.yunmeng.main.model.PayIcbcModel;
import com.sc.yunmeng.main.utils.BaseWebViewUtil;
import com.sc.yunmeng.main.utils.StringUtil;
import com.sc.yunmeng.main.utils.xt.NetworkUtil;
import com.sc.yunmeng.tools.ShowToast;

import java.util.HashMap;
import java.util.Map;

public class BaseWebActivity extends UI {
    WebView mweb_taocan1;
    ImageView imgviewerror;
    private ImageView mimg_left;
    private TextView mnav_title;

    private String navUrl;

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to the
     * main thread's looper. Each reply that RequestManager posts here is handled on the UI thread
     * by handleCallBack.
     */
    protected Handler mAHandler = new Handler() {
        public void handleMessage(Message msg) {
            BaseWebActivity.this.handleCallBack(msg);
        }
    };
    private BaseWebViewUtil mBaseWebViewUtil;
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private ProgressDialog mProgressDialog;
    private RequestManager manager;

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already at the top of the task gets the intent
     * through onNewIntent instead of a second copy being created. A null extras intent starts the
     * page with no extras.
     */
    public static void start(Context context,
                             Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, BaseWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        start(context, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseweb);
        YunMengApplication.addActivity(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs the status check when the extra is present and non-empty, so an ordinary
        // resume shows nothing.
        String from_bankabc_param = StringUtil.getStringFromIntent(getIntent(), "from_bankabc_param");
        if (!TextUtils.isEmpty(from_bankabc_param)) {
            // Read once: a later resume does not show the same result again.
            getIntent().removeExtra("from_bankabc_param");
            String[] paramArr = from_bankabc_param.split("&");
            if (paramArr != null) {
                // Only a three-field value is checked; the status is the text after '=' in the
                // first field. For example, "a=0000&b=1&c=2" gives "0000", which shows the success
                // toast and closes the page. Values with any other field count are ignored without
                // a message.
                if (paramArr.length == 3) {
                    String status = getSplitStr(paramArr[0]);
                    if (status != null) {
                        if (status.equals("0000")) {
                            ToastUtils.showToast(this, "支付成功");
                            finish();
                        } else if (status.equals("9999")) {
                            ToastUtils.showToast(this, "支付未完成");
                        } else if (status.equals("PA500401")) {
                            ToastUtils.showToast(this, "已存在成功支付的订单");
                        } else if (status.equals("AP0000")) {
                            ToastUtils.showToast(this, "调起请求异常，请重试!");
                        } else if (status.equals("AP0001")) {
                            ToastUtils.showToast(this, "调用程序不在白名单");
                        } else {
                            ToastUtils.showToast(this, "非法调用");
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume runs after onNewIntent, so replacing the stored intent here lets onResume read
        // the extras of the intent that just arrived instead of the first one.
        setIntent(intent);
    }

    /**
     * Returns the trimmed text after the first '=', or "" when the input is empty, has no '=', or
     * starts with '='. For example, "k= 9999 " gives "9999", and "=9999" gives "".
     */
    public String getSplitStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            int index = str.indexOf("=");
            if (index > 0 && index < str.length()) {
                return str.substring(index + 1).trim();
            }
        }
        return "";
    }

    public void initUrl() {
        navUrl = StringUtil.getStringFromIntent(getIntent(), "navUrl");
        if (navUrl != null) {
            // Any value without the substring "http" is treated as a relative path and put after
            // the shop base address; for example, "user/info" becomes the base followed by
            // "user/info". A null value stays null.
            if (!navUrl.contains("http")) {
                navUrl = "https://www.shop.example/" + navUrl;
            }
        }

        Log.d("navUrl", "navUrl = " + navUrl);
    }

    private void init() {
        imgviewerror = findViewById(R.id.imgviewerror);
        mweb_taocan1 = findViewById(R.id.mweb_taocan1);
        mnav_title = findViewById(R.id.mtxt_title);
        mimg_left = findViewById(R.id.mimg_left);
        initUrl();
        mimg_left.setOnClickListener(v -> {
            Log.d("debugger", "back_navUrl = " + navUrl);
            // Leaving the order-confirm payment page opens the order list page, built with the
            // saved token, in a new instance of this activity instead of going back in the stack.
            // Every other page simply closes.
            if (navUrl.contains("weixin/orderconfirm/pay")) {
                String logUrl = "https://www.shop.example//api/user/b2cOrders?type=0&token=" + Preferences.getXgToken();
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("navUrl", logUrl);
                startActivity(intent);
                YunMengApplication.finishActivity();
            } else {
                finish();
            }
        });
        Log.d("debugger", "navUrl==============" + navUrl);
        // Must run after initUrl, because the helper is given navUrl when it is built.
        mBaseWebViewUtil = new BaseWebViewUtil(mweb_taocan1, imgviewerror, mnav_title, BaseWebActivity.this, navUrl);
        mBaseWebViewUtil.setPurvarJsSetting(new BaseWebViewUtil.PurvarJsSetting() {
            @Override
            public void go2OtherActivity(String url) {
                // Every link the page hands over opens as a new stacked instance of this activity.
                // Null or empty links are ignored, and an exception thrown while starting the
                // activity is dropped.
                if (url != null && url.length() > 0) {
                    try {
                        Intent intent = new Intent(BaseWebActivity.this, BaseWebActivity.class);
                        intent.putExtra("navUrl", url);
                        startActivity(intent);
                    } catch (Exception ex) {

                    }
                }
            }

            @Override
            public void changeTitle(String title) {
                mnav_title.setText(title);
            }

            @Override
            public void payNow(String orderData) {
                getIcbcPay(orderData);
            }
        });
    }

    /**
     * orderData is read as "orderNum,tradeType". The network check comes before any request, so an
     * offline device only gets a toast. The tradeType chooses the flow: "888abc" sends a
     * PayABCCModel request, and any other value is sent as a PayIcbcModel request with that
     * tradeType. Both replies come back through mAHandler.
     */
    private void getIcbcPay(String orderData) {
        String token = Preferences.getXgToken();
        String[] odArr = orderData.split(",");
        if (!NetworkUtil.isNetAvailable(this)) {
            ShowToast.showShortToast(this, R.string.network_is_not_available);
            return;
        }
        if (!odArr[1].equals("888abc")) {//工行支付
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderNum", odArr[0]);
            paramsMap.put("tradeType", odArr[1]);
            paramsMap.put("token", token);
            paramsMap.put("note", "1");
            PayIcbcModel icbcPayModel = new PayIcbcModel("https://www.shop.example//mobile/ntms/icbcPay", paramsMap);
            manager = new RequestManager("1");
            manager.setData(icbcPayModel, mAHandler);
        } else {//农行支付
            Log.d("debugger", "ord===" + odArr[0]);
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderNum", odArr[0]);
            paramsMap.put("paymentType", "A");
            paramsMap.put("payWay", "ImmediatePay");
            PayABCCModel abcPayModel = new PayABCCModel("https://www.shop.example//api/abc/pay/unifiedPayForAndroid", paramsMap);
            manager = new RequestManager("6");
            manager.setData(abcPayModel, mAHandler);
        }
    }

    private void initGHPay(PaySignIcbcBean result) {
        if (result != null) {
            // Copies msgId into msg_id and returnCode into return_code before the bean is turned
            // into JSON by fastjson and handed to PayActivity as its parameter string.
            result.setMsg_id(result.getMsgId());
            result.setReturn_code(result.getReturnCode());
            String param = JSON.toJSONString(result);
            Log.d("debugger", "param==" + param);
            PayActivity.openPayActivity(BaseWebActivity.this, param, new OrderResultCallBack() {
                @Override
                public void onSuccess(PayResultVO payResultVO) {// 支付成功的回调,非服务器支付结果为准
                    // Sends the user to the home screen that matches the stored user type: "1"
                    // opens MainXgActivity and any other type opens MainMerchantActivity. Then
                    // this page is closed.
                    if (Preferences.getUserType().equals("1")) {
                        MainXgActivity.start(BaseWebActivity.this);
                    } else {
                        MainMerchantActivity.start(BaseWebActivity.this);
                    }
                    BaseWebActivity.this.finish();
                }

                @Override
                public void onError(PayResultVO payResultVO) {// 支付失败的回调,非服务器支付结果为准
                }
            });
        }
    }

    /**
     * Any open progress dialog is closed first, whatever the result. what 0 is a reply; its model
     * type tells which payment request it answers. what -1 shows the server-failure toast, and
     * every other code is ignored.
     */
    public void handleCallBack(Message msg) {
        BaseModel baseModel = msg.obj instanceof BaseModel ? (BaseModel) msg.obj : null;
        if ((this.mProgressDialog != null) && (this.mProgressDialog.isShowing())) {
            this.mProgressDialog.dismiss();
        }
        switch (msg.what) {
            case 0:
                if (baseModel instanceof PayIcbcModel) {
                    PaySignIcbcBean result = (PaySignIcbcBean) baseModel.getResult();
                    // Only return code "10100000" opens PayActivity. Otherwise the server's own
                    // message is shown when there is one, and a generic order-data error when
                    // there is not.
                    if ((result != null) && (result.getReturnCode().equals("10100000"))) {
                        initGHPay(result);
                    } else if (result != null && !TextUtils.isEmpty(result.getReturnMsg())) {
                        ShowToast.showNoWaitToast(this, result.getReturnMsg());
                    } else {
                        ShowToast.showNoWaitToast(this, "订单数据有误...");
                    }
                } else if (baseModel instanceof PayABCCModel) {
                    ABCCPayBean result = (ABCCPayBean) baseModel.getResult();
                    // Needs the nested data and its return code to be present and equal to "0000"
                    // before the bank app is launched with the returned token. If the bank app is
                    // missing or cannot be used, a toast says so instead.
                    if ((result != null) && (result.getData() != null) && (result.getData().getReturnCode() != null) && result.getData().getReturnCode().equals("0000")) {
                        if (BankABCCaller.isBankABCAvaiable(this)) {
                            // The package and class names passed here are this app and this
                            // activity.
                            BankABCCaller.startBankABC(this, "com.sc.yunmeng", "com.sc.yunmeng.main.activity.BaseWebActivity", "pay", result.getData().getToken());
                        } else {
                            ToastUtils.showToast(this, "没安装农行掌银，或已安装农行掌银版本不支持");
                        }
                    } else if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getErrorMessage())) {
                        ShowToast.showNoWaitToast(this, result.getData().getErrorMessage());
                    } else {
                        ShowToast.showNoWaitToast(this, "订单数据有误...");
                    }
                }
                break;
            case -1:
                ToastUtils.showToast(this, "服务器离家出走了...");
                break;
            case 1:
            case 2:
            default:
                break;
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the chooser answers RESULT_OK after a good upload whose page asked to be refreshed
        if (requestCode == BaseWebViewUtil.IMAGE_CHOOSE_RESULT_CODE && resultCode == RESULT_OK) {
            mBaseWebViewUtil.loadUrl();
        }
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {

            // Returns when no upload is waiting, so a stale chooser result cannot reach the
            // WebView.
            if (mBaseWebViewUtil.uploadMessage == null && mBaseWebViewUtil.uploadMessageAboveL == null) {
                return;
            }
            // A cancelled chooser or empty data gives null, which still has to be delivered so the
            // page's file input can be used again.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            if (mBaseWebViewUtil.uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mBaseWebViewUtil.uploadMessage != null) {
                mBaseWebViewUtil.uploadMessage.onReceiveValue(result);
                // Each callback is answered once and then cleared, so the next chooser request
                // starts from a clean state.
                mBaseWebViewUtil.uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mBaseWebViewUtil.uploadMessageAboveL == null) {
            return;
        }
        // A multi-select result fills one Uri per ClipData item. A single pick without ClipData is
        // parsed from the data string. A cancel leaves null.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (clipData == null && dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The WebView callback is called even when results is null, and then cleared so another
        // file chooser can open later.
        mBaseWebViewUtil.uploadMessageAboveL.onReceiveValue(results);
        mBaseWebViewUtil.uploadMessageAboveL = null;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // Any single denied permission shows the failure toast and stops. Only when none is
            // denied does it tell the user to tap customer service again.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.showToast(this, "权限开启失败，无法使用拨打电话功能");
                    return;
                }
            }
            ToastUtils.showToast(this, "权限开启成功，请重新点击客服功能");
        }
    }
}
