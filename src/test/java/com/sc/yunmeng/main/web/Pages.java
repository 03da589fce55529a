package com.sc.yunmeng.main.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.WebView;
import android.widget.EditText;

import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.icbc.ndf.jft.utils.PayUtils;
import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.login.XgLoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Server;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: logins on the login screen, and web pages whose script calls the app's bridge objects. */
public final class Pages {
    /**
     * One thread is shared by all bridge calls and started again if it has died, so bridge methods
     * never run on the main thread.
     */
    private static HandlerThread javaBridge;

    private Pages() {
    }

    /** A new person registers with the server (as the register screen does) and logs in on the login screen. */
    public static Activity loginPerson(String mobile) throws Exception {
        Host.startServer();
        Host.grantAll();
        // The check code is requested before registering so that Server.lastCode can return it.
        post("https://shop.example//api/user/checkCode?mobile=" + mobile);
        post("https://shop.example//api/user/register?password=pw&mobile=" + mobile + "&check_code=" + Server.lastCode(mobile));
        return login(mobile, "pw", R.id.person_item, R.id.register_login_tip);
    }

    /** The seeded merchant logs in on the login screen. */
    public static Activity loginMerchant() throws Exception {
        Host.startServer();
        Host.grantAll();
        return login("13900000007", "123456", R.id.business_item, R.id.merchant_login_tip);
    }

    private static Activity login(String mobile, String password, int kind, int button) {
        Activity login = Host.launch(new Intent(RuntimeEnvironment.getApplication(), XgLoginActivity.class));
        // The dialog shown when the login screen opens is confirmed first; if it is not shown,
        // this throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) login.findViewById(R.id.edit_login_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText(password);
        // User kind, agreement and login button are tapped in this order before the next screen is
        // followed.
        login.findViewById(kind).performClick();
        login.findViewById(R.id.agreen_linelayout).performClick();
        login.findViewById(button).performClick();
        return Host.follow();
    }

    public static BaseWebActivity open(String navUrl) {
        return (BaseWebActivity) Host.launch(new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class).putExtra("navUrl", navUrl));
    }

    /** The page of a BaseWebActivity calls its "xiaguAndroid" bridge. */
    public static Object js(Activity web, String method, Object... args) throws Exception {
        return call(web.findViewById(R.id.mweb_taocan1), "xiaguAndroid", method, args);
    }

    /** The page's script calls a method of the bridge object added under this name, on WebView's JavaBridge thread. */
    public static Object call(WebView view, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            // Matched by name and argument count only; the first match wins, and if none matches
            // NoSuchMethodException is thrown.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // Lets the bridge method be called even when it is not public.
                m.setAccessible(true);
                if (javaBridge == null || !javaBridge.isAlive()) {
                    javaBridge = new HandlerThread("JavaBridge");
                    javaBridge.start();
                }
                FutureTask<Object> task = new FutureTask<>(() -> m.invoke(bridge, args));
                new Handler(javaBridge.getLooper()).post(task);
                // A bridge method that does not return within 10 seconds fails with a
                // TimeoutException; its own exceptions arrive wrapped in an ExecutionException.
                Object result = task.get(10, TimeUnit.SECONDS);
                // Runs what the bridge posted to the main thread before the caller checks the
                // screen.
                Host.settle();
                return result;
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** Opens the ICBC cashier for the order from a pay page and records what the ICBC module reports to the app. */
    public static PayActivity cashier(String order, List<String> reports) throws Exception {
        BaseWebActivity web = open("weixin/orderconfirm/pay?orderNum=" + order);
        js(web, "icbcPay", order, "1");
        PayActivity cashier = (PayActivity) Host.follow();
        // Must run after the cashier has opened, so that the callback set by the app is the one
        // being wrapped.
        PayUtils.callBack = record(reports, PayUtils.callBack);
        return cashier;
    }

    /** A callback that records each report as "paid|not paid tranCode payMethod" and passes it on to the app's, if any. */
    public static OrderResultCallBack record(List<String> reports, OrderResultCallBack app) {
        return new OrderResultCallBack() {
            public void onSuccess(PayResultVO vo) {
                reports.add("paid " + vo.tranCode + " " + vo.payMethod);
                if (app != null) {
                    app.onSuccess(vo);
                }
            }

            public void onError(PayResultVO vo) {
                reports.add("not paid " + vo.tranCode + " " + vo.payMethod);
                if (app != null) {
                    app.onError(vo);
                }
            }
        };
    }

    /** Follows the app until the condition holds (the ICBC module and the Alipay SDK answer from their own threads). */
    public static Activity await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds; this returns without failing if the
        // condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Host.follow();
            Thread.sleep(20);
        }
        return Host.follow();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        // Opening the response sends the request and throws on an error status; the body is not
        // read.
        c.getInputStream().close();
    }
}
