/*
 * Drives a WebView that shows the shop's web pages and connects them to native Android features. A
 * constructor appends the stored token to the start URL, resets cookies, applies WebView settings
 * and registers Js2Java under the name xiaguAndroid; no page loads until setPurvarJsSetting is
 * called. Page scripts call bridge methods. These either forward straight to the PurvarJsSetting
 * host or post numbered messages to uiHandler, which shows error screens, reloads, logs out, opens
 * choosers and starts payments. Pay calls first ask the server through RequestManager. The reply
 * reaches handleCallBack via mAHandler and goes on to the matching pay SDK, and the PayTask
 * outcome returns through mHandler.
 */
package com.sc.yunmeng.main.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.sc.yunmeng.R;
import com.sc.yunmeng.YunMengApplication;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.common.popupwindow.GetPicturePopupWindow;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.activity.ImageChooseActivity;
import com.sc.yunmeng.main.activity.MainMerchantActivity;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.sc.yunmeng.main.dataset.AliPayBean;
import com.sc.yunmeng.main.dataset.PayResult;
import com.sc.yunmeng.main.dataset.PaySignBean;
import com.sc.yunmeng.main.dataset.PaySignIcbcBean;
import com.sc.yunmeng.main.dataset.UnionPay;
import com.sc.yunmeng.main.dataset.UnionPayBean;
import com.sc.yunmeng.main.login.XgLoginActivity;
import com.sc.yunmeng.main.model.AliPayModel;
import com.sc.yunmeng.main.model.PayIcbcModel;
import com.sc.yunmeng.main.model.PayModel;
import com.sc.yunmeng.main.model.UnionPayModel;
import com.sc.yunmeng.main.utils.xt.NetworkUtil;
import com.sc.yunmeng.tools.ShowToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BaseWebViewUtil implements UnifyPayListener {

    /**
     * Message code the background PayTask thread uses to hand its result map to mHandler; it is
     * the only case mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 1;

    /** The shop's own hosts: only their pages are opened in this WebView, with its bridge. */
    private static final List<String> APP_HOSTS = Arrays.asList("www.shop.example", "shop.example",
            "www.mall.example", "www.shop-mall.example", "www.app-host.example", "www.app-server.example");

    private WebView mWebView;
    private Activity mContext;
    private ImageView errorImage;
    private ProgressDialog mProgressDialog;
    private String url;
    /**
     * Set true when the main document returns an HTTP error, so onPageFinished leaves the error
     * image up instead of showing the WebView; loadUrl clears it for the next attempt.
     */
    private boolean isLoadFinish;
    /**
     * These four are filled by the four-argument bridge share and read later by
     * shareBoardlistener, so a second share call before the user picks a platform replaces the
     * content.
     */
    private String shareTitle;
    private String shareURL;
    private String shareImageURL;
    private String shareDes;
    /**
     * Host callbacks for navigation, payment and title changes; setting it through
     * setPurvarJsSetting also triggers a page load.
     */
    private PurvarJsSetting mPurvarJsSetting;
    /**
     * Optional title view, set only by the five-argument constructor; onReceivedTitle writes each
     * page title into it when it is not null.
     */
    private TextView mtxtView;
    /**
     * Holds the single-Uri callback from the older openFileChooser path until the chooser result
     * is delivered.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Holds the Uri-array callback from onShowFileChooser until the chooser result is delivered;
     * both callbacks are public fields.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code for the system content chooser; IMAGE_CHOOSE_RESULT_CODE is the separate code
     * used when uploadImg opens ImageChooseActivity.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    public final static int IMAGE_CHOOSE_RESULT_CODE = 10001;
    /***********************微信支付************************************/
    private IWXAPI api;
    private GetPicturePopupWindow picturePopupWindow;

    /**
     * Type prefix placed into the bridge search URL; stays empty until setSearchKey is called.
     */
    private String searchKey = "";
    /**
     * Channel of the most recent unionPay request, kept so handleCallBack can pick the payment
     * channel when the server reply arrives later.
     */
    private String channel = "";


    /**
     * Bound to the looper of the thread that built this object; it receives the map returned by
     * PayTask.payV2, which is posted from the separate payment thread started in handleCallBack.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.e("pagye", "successs====");
                        // The stored user type picks the next home screen: "1" opens
                        // MainXgActivity, any other value opens MainMerchantActivity, and in both
                        // cases the web Activity is finished.
                        if (Preferences.getUserType().equals("1")) {
                            MainXgActivity.start(mContext);
                            mContext.finish();
                        } else {
                            MainMerchantActivity.start(mContext);
                            mContext.finish();
                        }
                        mContext.finish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付失败" + msg.obj, Toast.LENGTH_SHORT).show();
                        Log.e("pagye", "error====" + msg.obj);
                    }
                    break;
                }

            }
        }
    };


    /**
     * 传值回调界面
     *
     */
    public interface PurvarJsSetting {
        /**
         * Receives the page's string unparsed, from openGo or jumpPage, and is called on the
         * WebView bridge thread rather than the UI thread.
         */
        void go2OtherActivity(String param);

        /**
         * Receives either the page's payNow string, called on the bridge thread, or an
         * "orderId,budget" string from icbcPay or abcPay, delivered on uiHandler's thread.
         */
        void payNow(String param);

        /**
         * Receives only the navTitle value extracted by changeNavTitle; the call always goes
         * through uiHandler.
         */
        void changeTitle(String param);
    }

    /**
     * synCookies runs before anything reads url, so the field already carries the token when
     * loadUrl uses it. A tap on the error image hides it and retries the load. errorImage must not
     * be null because a listener is attached at once, and no page is loaded until
     * setPurvarJsSetting is called.
     */
    public BaseWebViewUtil(WebView view, ImageView errorImage, Activity context, String url) {
        this.mWebView = view;
        this.mContext = context;
        this.url = url;
        synCookies(context, this.url);
        this.errorImage = errorImage;
        this.errorImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseWebViewUtil.this.errorImage.setVisibility(View.GONE);
                loadUrl();
            }
        });
        initView();
    }

    /**
     * Same as the four-argument constructor, but it also keeps a TextView that receives each page
     * title from the chrome client.
     */
    public BaseWebViewUtil(WebView view, ImageView errorImage, TextView mtxtView,
                           Activity context, String url) {
        this.mWebView = view;
        this.mContext = context;
        this.mtxtView = mtxtView;
        this.url = url;
        synCookies(context, this.url);
        this.errorImage = errorImage;
        this.errorImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseWebViewUtil.this.errorImage.setVisibility(View.GONE);
                loadUrl();
            }
        });
        initView();
    }


    /**
     * Read only when the bridge search method builds its URL, so the change affects later searches
     * only.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Each call replaces the host and reloads the page through loadUrl, including the cache wipe.
     */
    public void setPurvarJsSetting(PurvarJsSetting mPurvarJsSetting) {
        this.mPurvarJsSetting = mPurvarJsSetting;
        loadUrl();
    }

    /**
     * First sends code 0 to uiHandler. It then forces no-cache mode, deletes the WebView
     * databases, the WebView cache and form data, and loads the token URL. isLoadFinish is reset
     * only after loadUrl returns, but the load runs asynchronously, so onReceivedHttpError can
     * still mark this load as failed.
     */
    public void loadUrl() {
        Log.e("debugger", "loadUrl=====================");
        Message msg = new Message();
        msg.what = 0;
        uiHandler.sendMessage(msg);
        // Every load bypasses the HTTP cache, repeating the mode set in initView.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //清除本地数据库
        mContext.deleteDatabase("WebView.db");
        mContext.deleteDatabase("WebViewCache.db");
        //清除内核缓存
        mWebView.clearCache(true);
        //清除Webview的表单数据
        mWebView.clearFormData();
        //清除应用缓存目录
        mContext.getCacheDir().delete();
        mWebView.loadUrl(url);
        isLoadFinish = false;
    }

    /**
     * 同步Cookie
     *
     * @param context
     * @param url
     */
    public void synCookies(Context context, String url) {
        String token = Preferences.getXgToken();

        if (!TextUtils.isEmpty(token)) {
            if (this.url != null && this.url.contains("?")) {
                this.url += "&token=" + token;
            } else {
                this.url += "?token=" + token;
            }
            Log.e("this.url", "this.url=====================" + url);
            try {
                // 同步cookies
                CookieSyncManager.createInstance(context);
                // All existing cookies are dropped before the raw token string is stored as the
                // cookie for the parameter url, which is the address without the appended token.
                // Any exception here is ignored, and the URL keeps its token either way.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();// 移除
                cookieManager.removeAllCookie();

                cookieManager.setCookie(url, token);
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
            }
        }
    }

    /**
     * init view
     */
    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    private void initView() {
        // JavaScript must be enabled for the page to reach the bridge that is registered below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setUseWideViewPort(true);
        // Exposes Js2Java to page scripts as window.xiaguAndroid. Only its @JavascriptInterface
        // methods are callable from JavaScript, and they run on a WebView background thread, which
        // is why most of them pass UI work to uiHandler.
        mWebView.addJavascriptInterface(new Js2Java(), "xiaguAndroid");
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.getSettings().setLoadWithOverviewMode(true);

        // Pages start at 70 percent scale, together with the wide viewport and overview mode set
        // above.
        mWebView.setInitialScale(70);

        // Loading local files stays allowed, but pages loaded from file: URLs may not read other
        // files or other origins.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);

        mWebView.setWebViewClient(new MyWebViewClient());

        // Page titles go to mtxtView when present, and file inputs in the page are routed to
        // openImageChooserActivity under both the old and the new callback style.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mtxtView != null) {
                    mtxtView.setText(title);
                }
                Log.e("debugger", "title===========" + title);
            }

            // 旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Older WebViews call this method instead of onShowFileChooser; the single-Uri
                // callback is stored until the picker answers.
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app will answer filePathCallback
                // itself once the picker result reaches the hosting Activity.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });
        // On API 21 and later, http resources inside https pages are never loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Opens the system picker for any image type. The answer arrives in the hosting Activity's
     * onActivityResult under FILE_CHOOSER_RESULT_CODE, not in this class.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        mContext.startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Keeps app-host pages inside the WebView, sends other web links to an outside app, and turns
     * main-document HTTP errors into uiHandler messages.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clearing history after every visit leaves nothing for goBack, so the WebView cannot
            // step back to earlier pages.
            view.clearHistory();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("debugger", "shouldOverrideUrlLoading======1=====" + url);
            // A link to another site opens outside the app, away from the bridge.
            Uri target = Uri.parse(url);
            if (url.startsWith("http") && !APP_HOSTS.contains(target.getHost())) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, target));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("debugger", "onPageFinished======2=====" + url);
            Log.e("debugger", "isLoadFinish======2=====" + isLoadFinish);
            super.onPageFinished(view, url);
            // If the main document reported an HTTP error during this load, the error image set by
            // uiHandler stays visible; otherwise the WebView is shown and the image is hidden.
            // Code 1 is sent to uiHandler in both cases.
            if (!isLoadFinish) {
                mWebView.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
            }
            Message msg = new Message();
            msg.what = 1;
            uiHandler.sendMessage(msg);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * onReceivedHttpError is delivered only on API 23 and later, so on older devices an HTTP
         * error page is still shown by onPageFinished.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.e("debugger", "onReceivedHttpError===========" + errorResponse.getStatusCode());
            // Compares the request with the token-bearing field url, so failures of images or
            // scripts are ignored and only the main page's status reaches uiHandler. For example,
            // a 500 shows the errorfive image.
            if (request.getUrl().toString().equals(url)) {
                isLoadFinish = true;
                Message msg = new Message();
                msg.what = errorResponse.getStatusCode();
                uiHandler.sendMessage(msg);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Any exception from the default lookup becomes an empty response with no MIME type,
            // encoding or body, instead of propagating into the WebView.
            try {
                return super.shouldInterceptRequest(view, request);
            } catch (Exception e) {
                e.printStackTrace();
                return new WebResourceResponse(null, null, null);
            }
        }

    }

    /**
     * Blanks the stored token, account, password, type and user fields, then calls
     * YunMengApplication.finishActivity; the WebView itself is not reloaded.
     */
    private void onLogout() {
        Preferences.saveUserToken("");
        Preferences.savXgAccount("");
        Preferences.saveXgPass("");
        Preferences.savXgToken("");
        Preferences.saveUserType("");
        Preferences.saveUserAccount("");
        Preferences.saveUserType("");
        YunMengApplication.finishActivity();
    }

    /**
     * 银联支付回调
     *
     * @param respCode
     * @param tranData
     */
    @Override
    public void onResult(String respCode, String tranData) {
        // Only logs the response code and transaction data; no screen or stored state changes
        // here.
        Log.e("ste==", respCode + "===" + tranData);
    }

    /**
     * 供网页调用的js接口
     *
     */
    private class Js2Java {

        private UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("staret--==", "stae");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.e("reustee==", "reeeee");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };

        /**
         * Builds the product list URL from searchKey and the trimmed keyword and opens it in a new
         * BaseWebActivity via the "navUrl" extra. For example, searchKey "2" and type " tea " give
         * "...prodectList1?type=2&keyword=tea".
         */
        @JavascriptInterface
        public void search(String type) {
            String url = "https://www.shop.example//weixin/product/prodectList1?type=" + searchKey
                    + "&keyword=" + StringUtil.getDefalutString(type).trim();
            Intent intent = new Intent(mContext, BaseWebActivity.class);
            intent.putExtra("navUrl", url);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void search4tc(String type) {
            // Same as search, but the type is fixed at 1, a different list path is used and
            // searchKey is ignored.
            String url = "https://www.shop.example//weixin/newProduct/toProductList?type=1" + "&keyword=" + StringUtil.getDefalutString(type).trim();
            Intent intent = new Intent(mContext, BaseWebActivity.class);
            intent.putExtra("navUrl", url);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void openGo(String param) {
            Log.d("debugger", "openGo=====================" + param);
            if (mPurvarJsSetting != null) {
                // Forwards the page's string as is; the call is dropped when no PurvarJsSetting
                // has been set.
                mPurvarJsSetting.go2OtherActivity(param);
            }
        }

        @JavascriptInterface
        public void saoyisao() {
            Log.d("debugger", "saoyisao=====================");
        }

        @JavascriptInterface
        public void logInfo(String info) {
            if (info != null) {
                Log.e("info==", info);
            } else {
                Log.e("info==", "is null");
            }
        }

        @JavascriptInterface
        public void loginout() {
            // Code 999 makes uiHandler call onLogout, which clears the stored credentials.
            Log.d("debugger", "saoyisao=====================");
            Message msg = new Message();
            msg.what = 999;
            uiHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void showAppLoading(String param) {
            Log.d("debugger", "showAppLoading=====================" + param);
            // Sends the same code 0 that loadUrl sends before each load.
            Message msg = new Message();
            msg.what = 0;
            uiHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void hideAppLoading(String param) {
            Log.d("debugger", "hideAppLoading=====================" + param);
            Message msg = new Message();
            // Sends the same code 1 that onPageFinished sends after each page.
            msg.what = 1;
            uiHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void logOutApp(String param) {
            Log.d("debugger", "logOutApp=====================" + param);
            Message msg = new Message();
            // Code 886 reaches restart, which only reloads the page; stored credentials are kept.
            msg.what = 886;
            uiHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void jumpPage(String param) {
            Log.d("debugger", "jumpPage=====================" + param);
            if (mPurvarJsSetting != null) {
                mPurvarJsSetting.go2OtherActivity(param);
            }
        }

        @JavascriptInterface
        public void payNow(String param) {
            Log.d("debugger", "payNow=====================" + param);
            if (mPurvarJsSetting != null) {
                // Unlike the icbcPay and abcPay paths, this calls the host directly on the bridge
                // thread with the page's string unchanged.
                mPurvarJsSetting.payNow(param);
            }
        }

        @JavascriptInterface
        public void changeNavTitle(String param) {
            Log.d("debugger", "payNow=====================" + param);
            if (mPurvarJsSetting != null && param != null && param.length() > 0) {
                try {
                    // Expects JSON such as {"navTitle":"Cart"}, which results in
                    // changeTitle("Cart") on uiHandler's thread. Invalid JSON or a missing
                    // navTitle key throws, the exception is swallowed, and the title stays as it
                    // was.
                    org.json.JSONObject jsonBean = new org.json.JSONObject(param);
                    String title = jsonBean.getString("navTitle");
                    uiHandler.post(() -> mPurvarJsSetting.changeTitle(title));
                } catch (Exception e) {
                }

            }
        }

        @JavascriptInterface
        public void reloadPage(String param) {
            Log.d("debugger", "reloadPage=====================" + param);
            // The reload goes through uiHandler because WebView methods must be called on the
            // thread that owns the view, not on the bridge thread.
            Message msg = new Message();
            msg.what = 3;
            uiHandler.sendMessage(msg);//重加载本页面
        }

        @JavascriptInterface
        public void alertApp(String param) {
            Log.d("debugger", "reloadPage=====================" + param);
            Message msg = new Message();
            msg.what = 2;
            try {
                // The page sends JSON with a "msg" key, so {"msg":"Saved"} toasts "Saved". If
                // parsing fails, obj stays null and uiHandler shows nothing.
                org.json.JSONObject jsonBean = new org.json.JSONObject(param);
                msg.obj = jsonBean.getString("msg");
            } catch (Exception e) {
            }
            uiHandler.sendMessage(msg);//弹出提示
        }

        @JavascriptInterface
        public void callPhone(String param) {
            // Without CALL_PHONE granted, no call is placed: the permission is requested with code
            // 2, and the page has to call again after the user grants it.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CALL_PHONE}, 2);

            } else {
                Log.d("debugger", "reloadPage=====================" + param);
                if (param != null && param.length() > 0) {
                    call_Phone(param);
                }
            }

        }

        @JavascriptInterface
        public void icbcPay(String orderId, String budget) {
            Log.d("debugger", "uploadImg=====================" + orderId);
            // Joins both values with a comma for the host's payNow, so ("A1", "50") becomes
            // "A1,50", delivered under code 1012 on uiHandler's thread. An empty orderId only
            // shows a toast.
            if (!TextUtils.isEmpty(orderId)) {
                Message msg = new Message();
                msg.what = 1012;
                msg.obj = orderId + "," + budget;
                uiHandler.sendMessage(msg);
            } else {
                ShowToast.showShortToast(mContext, "订单号获取失败...");
            }
        }

        @JavascriptInterface
        public void abcPay(String orderId) {
            Log.d("debugger", "uploadImg=====================" + orderId);
            if (!TextUtils.isEmpty(orderId)) {
                Message msg = new Message();
                msg.what = 1012;
                // Follows the same path as icbcPay with the second slot fixed, so "A1" becomes
                // "A1,888abc".
                msg.obj = orderId + "," + "888abc";
                uiHandler.sendMessage(msg);
            } else {
                ShowToast.showShortToast(mContext, "订单号获取失败...");
            }
        }

        @JavascriptInterface
        public void unionPay(String param) {
            Log.e("jsongete==", param.toString());
            // param must be JSON carrying orderNum and channel. Both are sent to the server, and
            // channel is also kept in the field for use when the reply arrives.
            JSONObject jo = JSONObject.parseObject(param);
            Log.e("jone==", jo.get("orderNum").toString());
            // The dialog is dismissed in handleCallBack as soon as any reply reaches mAHandler.
            mProgressDialog = ProgressDialog.show(mContext, "请稍等...", "登录中...", true);
            Map<String, String> payParams = new HashMap<String, String>();
            payParams.put("orderNum", jo.get("orderNum").toString());
            payParams.put("channel", jo.get("channel").toString());
            channel = jo.get("channel").toString();
            UnionPayModel unionPayModel = new UnionPayModel("https://www.shop.example//api/union/appPay", payParams);
            // Each call replaces manager, and the server reply comes back through mAHandler.
            manager = new RequestManager("1");
            manager.setData(unionPayModel, mAHandler);

        }

        @JavascriptInterface
        public void zhifubaoPay(String orderId) {//支付
            // The network is checked before the dialog is shown, so no dialog is left on screen
            // when offline.
            if (!NetworkUtil.isNetAvailable(mContext)) {
                ShowToast.showShortToast(mContext, R.string.network_is_not_available);
                return;
            }
            mProgressDialog = ProgressDialog.show(mContext, "请稍等...", "登录中...", true);
            Map<String, String> payParams = new HashMap<String, String>();
            payParams.put("orderNum", orderId);
            AliPayModel aliPayModel = new AliPayModel("https://www.shop.example//pay/alipay/getPayInfo", payParams);
            manager = new RequestManager("1");
            manager.setData(aliPayModel, mAHandler);
        }

        @JavascriptInterface
        public void weixinPay(String orderId) {
            Log.d("debugger", "weixinPay=====================" + orderId);
            if (!NetworkUtil.isNetAvailable(mContext)) {
                ShowToast.showShortToast(mContext, mContext.getResources().getString(R.string.network_is_not_available));
                return;
            }
            mProgressDialog = ProgressDialog.show(mContext, "请稍等...", "登录中...", true);
            Map<String, String> payParams = new HashMap<String, String>();
            payParams.put("orderNum", orderId);
            PayModel payModel = new PayModel("https://www.shop.example//pay/weixin/pay-sign", payParams);
            manager = new RequestManager("1");
            manager.setData(payModel, mAHandler);
        }

        @JavascriptInterface
        public void uploadImg(String params) {
            Log.d("debugger", "uploadImg=====================" + params);
            // The non-empty string is passed untouched as the "param" extra of
            // ImageChooseActivity, which is started for IMAGE_CHOOSE_RESULT_CODE.
            if (!TextUtils.isEmpty(params)) {
                Message msg = new Message();
                msg.what = 1011;
                msg.obj = params;
                uiHandler.sendMessage(msg);
            } else {
                ShowToast.showShortToast(mContext, "订单号获取失败...");
            }

        }

        @JavascriptInterface
        public void login(String info) {
            // Opens the login screen and finishes the Activity that hosts this WebView; the info
            // argument is not used.
            XgLoginActivity.start(mContext);
            mContext.finish();
        }

        @JavascriptInterface
        public void share(String share_title, String share_url, String share_image_url, String share_description) throws JSONException {


            Log.d("share", "share=====================");
            // The four values are saved because shareBoardlistener rebuilds the shared content
            // from these fields rather than reusing this call's UMWeb.
            shareTitle = share_title;
            shareURL = share_url;
            shareImageURL = share_image_url;
            shareDes = share_description;

            UMImage image = new UMImage(mContext, share_image_url);
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            UMWeb web = new UMWeb(share_url);
            web.setTitle(share_title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(share_description);//描述
            // Shows a share board limited to the four listed SHARE_MEDIA platforms; nothing is
            // sent until the user picks one.
            new ShareAction(mContext).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).
                    withMedia(web).
                    setShareboardclickCallback(shareBoardlistener).
                    open();
        }

        @JavascriptInterface
        public void share() {
        }

        private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Builds fresh content from the saved share fields and shares it to the chosen
                // platform; only an error is reported, as a toast.
                UMImage image = new UMImage(mContext, shareImageURL);
                UMWeb web = new UMWeb(shareURL);
                web.setThumb(image);  //缩略图
                web.setTitle(shareTitle);//标题
                web.setDescription(shareDes);
                new ShareAction(mContext).setPlatform(share_media).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(mContext, " 分享失败" + throwable, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).withMedia(web).share();
            }
        };

        @JavascriptInterface
        public void addHxContact(String web_order_id, String product_name, String hx_account) {
            if (TextUtils.isEmpty(hx_account)) {
                ShowToast.showShortToast(mContext, "账户信息有误...");
            }

        }


    }


    /**
     * Bound to the looper of the thread that created this object; it turns codes from the WebView
     * client and the bridge into UI actions. The WebViewClient ERROR_ constants are negative, so
     * they cannot clash with HTTP statuses or the positive bridge codes. Returning false also lets
     * the Handler's own handleMessage run.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WebViewClient.ERROR_TIMEOUT:
                    mWebView.setVisibility(View.GONE);
                    errorImage.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.errorchaoshi);
                    break;
                case WebViewClient.ERROR_CONNECT:
                case WebViewClient.ERROR_HOST_LOOKUP:
                    mWebView.setVisibility(View.GONE);
                    errorImage.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.errornonet);
                    break;
                // A 404 changes no image, so whichever image was last set on errorImage is shown.
                case 404:
                    mWebView.setVisibility(View.GONE);
                    errorImage.setVisibility(View.VISIBLE);
                    break;
                case 500:
                    mWebView.setVisibility(View.GONE);
                    errorImage.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.errorfive);
                    break;
                case 1011://选择图片
                    Intent intent = new Intent(mContext, ImageChooseActivity.class);
                    intent.putExtra("param", msg.obj.toString());
                    mContext.startActivityForResult(intent, IMAGE_CHOOSE_RESULT_CODE);
                    break;
                case 1012://支付
                    // Assumes setPurvarJsSetting has already been called; obj is the
                    // "orderId,budget" string built by icbcPay or abcPay.
                    mPurvarJsSetting.payNow(msg.obj.toString());
                    break;
                case 999:
                    onLogout();
                    break;
                case 3://重载页面
                    loadUrl();
                    break;
                case 886:
                    restart();
                    break;
                case 2:
                    if (msg.obj != null) {
                        Toast toastImg = Toast.makeText(mContext, null, Toast.LENGTH_SHORT);
                        toastImg.setText(msg.obj.toString());
                        toastImg.show();
                    }
                    break;

            }
            return false;
        }
    });

    /**
     * Only reloads; the URL still holds the token appended at construction.
     */
    public void restart() {
        loadUrl();
    }

    /**
     * 直接拨打电话
     *
     * @param phoneNum 电话号码
     */
    public void call_Phone(String phoneNum) {
        // ACTION_CALL dials without asking the user and requires CALL_PHONE, which callPhone
        // checks before coming here; the number is used exactly as given after "tel:".
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    /**
     * Replaced by each pay bridge method, so it always refers to the latest request.
     */
    private RequestManager manager;
    /**
     * Receives RequestManager replies on the looper of the thread that built this object and
     * passes each one to handleCallBack.
     */
    protected Handler mAHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };

    /**
     * Every reply first dismisses the progress dialog. Code 0 carries a model whose class selects
     * the pay flow, code -1 reports a server outage, and any other code only closes the dialog.
     */
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null) {
            if (msg.obj instanceof BaseModel) {
                baseModel = (BaseModel) msg.obj;
            }
        }

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        switch (msg.what) {
            case 0:
                if (baseModel instanceof PayModel) {
                    // A code of "1" builds a PayReq from the server's signed fields and sends it
                    // through IWXAPI.sendReq. Otherwise the server's msg, or a fixed re-login
                    // text, is toasted.
                    PaySignBean result = (PaySignBean) (baseModel.getResult());
                    if (result != null && result.getCode().equals("1")) {
                        try {
                            api = WXAPIFactory.createWXAPI(mContext, null);
                            api.registerApp(YunMengApplication.WX_APPID);
                            PayReq request = new PayReq();
                            request.appId = YunMengApplication.WX_APPID;
                            request.partnerId = result.getData().getPartnerid();
                            request.prepayId = result.getData().getPrepayid();
                            request.nonceStr = result.getData().getNoncestr();
                            request.timeStamp = result.getData().getTimestamp();
                            request.packageValue = result.getData().getPackage_();
                            request.sign = result.getData().getSign();
                            Log.e("singe===", result.getData().getSign());
                            request.extData = "";
                            api.sendReq(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("erroer=", e.toString());
                            Toast.makeText(mContext, "支付异常，支付失败！", Toast.LENGTH_SHORT).show();
                        }
                    } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                        ShowToast.showNoWaitToast(mContext, result.getMsg());
                    } else {
                        ShowToast.showNoWaitToast(mContext, "登录数据有误，请重新登录");
                    }
                } else if (baseModel instanceof AliPayModel) {
                    AliPayBean result = (AliPayBean) (baseModel.getResult());
                    // On code "200", the data string goes to PayTask.payV2 on a new thread because
                    // that call blocks until payment ends; its result map is posted to mHandler
                    // under SDK_PAY_FLAG.
                    if (result != null && result.getCode().equals("200")) {
                        final String data = result.getData();
                        try {
                            Log.e("datee==", result.getData());
                            final Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(mContext);
                                    Map<String, String> result = alipay.payV2(data, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("erroer=", e.toString());
                            Toast.makeText(mContext, "支付异常，支付失败！", Toast.LENGTH_SHORT).show();
                        }
                    } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                        ShowToast.showNoWaitToast(mContext, result.getMsg());
                    } else {
                        ShowToast.showNoWaitToast(mContext, "登录数据有误，请重新登录");
                    }
                } else if (baseModel instanceof PayIcbcModel) {
                    PaySignIcbcBean result = (PaySignIcbcBean) (baseModel.getResult());
                    // Only failure is handled here: a return code other than "10100000" shows the
                    // server message or a fallback text, and a matching code leads to no further
                    // action.
                    if (result == null || !result.getReturnCode().equals("10100000")) {
                        if (result != null && !TextUtils.isEmpty(result.getReturnMsg())) {
                            ShowToast.showNoWaitToast(mContext, result.getReturnMsg());
                        } else {
                            ShowToast.showNoWaitToast(mContext, "订单数据有误...");
                        }
                    }
                } else if (baseModel instanceof UnionPayModel) {
                    UnionPayBean result = (UnionPayBean) (baseModel.getResult());
                    // Code "0000" is required. Any other code, or a null result, shows nothing,
                    // unlike the other branches.
                    if (result != null && result.getCode().equals("0000")) {
                        UnionPay unionPayData = result.getData();

                        // 1.构建银联支付请求信息
                        UnifyPayRequest payRequest = new UnifyPayRequest();
                        // The channel saved by the last unionPay call decides payChannel: "ZFB"
                        // gives "04" and any other value gives "01".
                        if (channel.equals("ZFB")) {
                            payRequest.payChannel = "04";
                        } else {
                            payRequest.payChannel = "01";
                        }
                        payRequest.payData = unionPayData.getAppPayRequest();

                        // 2.调用支付接口，订单由商家后台生成
                        UnifyPayPlugin.getInstance(mContext).sendPayRequest(payRequest);
                    }
                }
                break;
            case -1://服务器宕机
                ShowToast.showShortToast(mContext, "服务器离家出走了...");
                break;
        }

    }
}
