/*
 * Shows a merchant web page and turns its pay requests into a bank SDK payment. When the page
 * calls payNow with an order string, getIcbcPay posts the order number, the trade type and the
 * stored token through RequestManager. The reply reaches handleCallBack through mAHandler;
 * handleCallBack checks the returned sign bean's code and passes the bean to initGHPay. initGHPay
 * serialises the bean to JSON and starts PayNoActivity.payForItem. Link calls from the page open
 * BaseWebActivity, and title calls are ignored.
 */
package com.sc.yunmeng.main.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.icbc.ndf.jft.PayNoActivity;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseFragment;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.dataset.PaySignIcbcBean;
import com.sc.yunmeng.main.model.PayIcbcModel;
import com.sc.yunmeng.main.utils.BaseWebViewUtil;
import com.sc.yunmeng.main.utils.xt.NetworkUtil;
import com.sc.yunmeng.tools.ShowToast;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class HomeMerchantFragment extends BaseFragment {
    WebView mweb_taocan1; // 添加网页视图
    ImageView imgviewerror;
    private BaseWebViewUtil mBaseWebViewUtil; //自己处理各种请求工具
    private String navUrl;//网址
    private ProgressDialog mProgressDialog; // 网络提醒框
    private RequestManager manager;

    // Created without an explicit Looper, so it is bound to the Looper of the thread that
    // constructs the fragment; it is handed to RequestManager in getIcbcPay, and every message it
    // gets goes to handleCallBack.
    protected Handler mAHandler = new Handler() {
        public void handleMessage(Message message) {
            // 处理异步请求返回的信息
            handleCallBack(message);
        }
    };
    @Override
    protected void initView() {
        navUrl = "https://www.shop.example//mobile/ntms/indexPay";
        Log.d("debugger", "navUrl==============" + navUrl);
        mBaseWebViewUtil = new BaseWebViewUtil(mweb_taocan1, imgviewerror, getActivity(), navUrl);
        //设置网页中JS调用的回调
        mBaseWebViewUtil.setPurvarJsSetting(new BaseWebViewUtil.PurvarJsSetting() {
            @Override
            public void go2OtherActivity(String url) {
                if(url != null && url.length()>0) {
                    try {
                        //跳转到其他的activity
                        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                        intent.putExtra("navUrl", url);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void payNow(String orderInfo) {
                // Pay requests from the page go straight to the network call, with no check of the
                // string at this point.
                getIcbcPay(orderInfo);
            }

            @Override
            public void changeTitle(String title) {

            }
        });
    }

    // 参数格式: "订单号,交易类型"
    private void getIcbcPay(String orderInfo){
        String key_token = Preferences.getXgToken();
        // orderInfo must be non-null and hold at least one comma. For "A123,2", parse[0] is "A123"
        // and parse[1] is "2"; with no comma, parse has one element and reading parse[1] below
        // throws.
        String[] parse = orderInfo.split(",");
        // 判断有没有网络
        if (!NetworkUtil.isNetAvailable(getContext())) {
            ShowToast.showShortToast(getContext(), R.string.network_is_not_available);
            return;
        }

        /**
         * 工行sdk支付
         */
        Map<String, String> postMap = new HashMap<>();
        postMap.put("orderNum", parse[0]);
        postMap.put("tradeType", parse[1]);
        postMap.put("token", key_token);
        postMap.put("note", "1");
        PayIcbcModel orderPayModel = new PayIcbcModel("https://www.shop.example//mobile/ntms/icbcPay", postMap);

        // Each pay call replaces the manager field with a fresh instance; the reply is expected
        // through mAHandler, so this method returns before any payment starts.
        manager = new RequestManager("1");
        manager.setData(orderPayModel, mAHandler);
    }
    @Override
    protected void initData() {
        initDatas();
    }
    @Override
    protected void initOper() {
        initViewOper();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_wuliu, null);
        imgviewerror = (ImageView) view.findViewById(R.id.imgviewerror);
        mweb_taocan1 = (WebView) view.findViewById(R.id.mweb_taocan1);
        return view;
    }

    @Override
    public void destory() {

    }

    public void initDatas() {

    }
    public void initViewOper() {

    }

    //处理回调信息
    public void handleCallBack(Message msg) {
        BaseModel model = null;// 解决转型异常
        // A payload that is not a BaseModel leaves model null, which makes the instanceof test
        // under case 0 false, so that message is dropped.
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            model = (BaseModel) msg.obj;
        }
        // Any progress dialog that is showing is closed first, whatever the result code.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // 让提示框隐藏
            mProgressDialog.dismiss();
        }
        // Only -1 (a toast) and 0 (a result) are handled; any other what value is ignored once the
        // dialog is closed.
        switch (msg.what) {
            case -1:
                ShowToast.showShortToast(getContext(), "服务器离家出走了...");
                break;
            case 0:
                if (model instanceof PayIcbcModel) {
                    PaySignIcbcBean payIcbcBean = (PaySignIcbcBean) model.getResult();
                    // Payment goes ahead only when the return code equals this exact string;
                    // otherwise the server's message is shown if it has one, or else a generic
                    // error toast.
                    if (payIcbcBean != null && payIcbcBean.getReturnCode().equals("10100000")) {
                        Log.e("mapasiete==", payIcbcBean.toString());
                        initGHPay(payIcbcBean);
                    } else if (payIcbcBean != null && !TextUtils.isEmpty(payIcbcBean.getReturnMsg())) {
                        ShowToast.showNoWaitToast(getContext(), payIcbcBean.getReturnMsg());
                    } else {
                        ShowToast.showNoWaitToast(getContext(), "订单数据有误...");
                    }
                }
                break;
        }

    }


    private void initGHPay(PaySignIcbcBean payIcbcBean) {
        if (payIcbcBean != null) {
            // Copies msgId and returnCode into the snake-case setters before fastjson serialises
            // the bean, so the JSON also carries those values under the second pair of properties.
            payIcbcBean.setMsg_id(payIcbcBean.getMsgId());
            payIcbcBean.setReturn_code(payIcbcBean.getReturnCode());
            String param = JSON.toJSONString(payIcbcBean);
            Log.d("debugger", "param==" + param);
            // The SDK gets the activity, the JSON and a callback. Both callback methods only log
            // the transaction code, the pay method and the wallet code, so the outcome is not
            // passed back to the page or shown to the user.
            PayNoActivity.payForItem("01", getActivity(), param, new OrderResultCallBack() {
                @Override
                public void onSuccess(PayResultVO payResultVO) {
                    Log.d("debugger", "payResultVO.tranCod=1="+payResultVO.tranCode);
                    Log.d("debugger", "payMethod="+payResultVO.payMethod);
                    Log.d("debugger","walletRCode="+payResultVO.walletRCode);
                }
                @Override
                public void onError(PayResultVO payResultVO) {
                    Log.d("debugger", "payResultVO.tranCod=="+payResultVO.tranCode);
                    Log.d("debugger", "payMethod="+payResultVO.payMethod);
                    Log.d("debugger","walletRCode="+payResultVO.walletRCode);
                }
            });
        }
    }

}
