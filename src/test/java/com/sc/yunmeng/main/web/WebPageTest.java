/*
 * Checks the generic web screen opened by Pages.open. It covers how the loaded URL is built from
 * navUrl and the saved token, and how each xiaguAndroid bridge method, called through Pages.js,
 * acts on the screen. It also covers where outside links go, going back from the pay page, the
 * share board, and the phone-call permission path. Every test first registers and logs in a new
 * mobile with Pages.loginPerson, so a token is saved before any page opens. Started screens are
 * read with next, which consumes the intent, or opened with Host.follow.
 */
package com.sc.yunmeng.main.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.webkit.WebView;
import android.widget.TextView;

import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.login.XgLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen (BaseWebActivity with BaseWebViewUtil) and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.mweb_taocan1)).getLastLoadedUrl();
    }

    private static Intent next() {
        // Returns null when nothing further was started, which the order-list back test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pageLoadsWithTokenAndItsScriptDrivesTheScreen() throws Exception {
        Pages.loginPerson("13911000001");
        String token = Preferences.getXgToken();
        BaseWebActivity web = Pages.open("weixin/cart/index");
        // A relative navUrl gets the host with a single slash, followed by ?token=.
        assertEquals("https://www.shop.example/weixin/cart/index?token=" + token, loaded(web));

        TextView title = web.findViewById(R.id.mtxt_title);
        // An array, so the anonymous listener can record which thread changed the title.
        Thread[] setter = new Thread[1];
        title.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setter[0] = Thread.currentThread();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // The bridge runs on the JavaBridge thread, and call settles afterwards, so the title
        // change posted to the main thread has already run.
        Pages.js(web, "changeNavTitle", "{\"navTitle\":\"购物车\"}");
        assertEquals("购物车", title.getText().toString());
        // views may be changed only on the main thread, and the page calls the bridge on its own thread
        assertEquals(Looper.getMainLooper().getThread(), setter[0]);
        Pages.js(web, "alertApp", "{\"msg\":\"已加入\"}");
        assertEquals("已加入", Pages.toast());
        Pages.js(web, "openGo", "https://www.shop.example//weixin/product/detail?id=3");
        Activity detail = Host.follow();
        // A URL that already has a query gets &token= instead of ?token=.
        assertEquals("https://www.shop.example//weixin/product/detail?id=3&token=" + token, loaded(detail));
    }

    @Test
    public void bridgeOpensPagesSearchAndLogin() throws Exception {
        Pages.loginPerson("13911000002");
        BaseWebActivity web = Pages.open("https://www.shop.example//weixin/index");
        Pages.js(web, "jumpPage", "weixin/news");
        // jumpPage passes its argument through unchanged as navUrl.
        assertEquals("weixin/news", next().getStringExtra("navUrl"));
        Pages.js(web, "search", " 龙虾 ");
        // search trims the keyword and puts it, not percent-encoded, into the product list URL
        // with an empty type.
        assertEquals("https://www.shop.example//weixin/product/prodectList1?type=&keyword=龙虾", next().getStringExtra("navUrl"));
        Pages.js(web, "search4tc", "虾苗");
        // search4tc uses type=1 and the new product list path.
        assertEquals("https://www.shop.example//weixin/newProduct/toProductList?type=1&keyword=虾苗", next().getStringExtra("navUrl"));
        // a link on the page to another site opens outside the app; the shop's own pages stay
        WebView view = web.findViewById(R.id.mweb_taocan1);
        // true means the screen handled the link itself by starting an ACTION_VIEW intent; the
        // false below lets the WebView load that page in place.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.other.example/a"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.mall.example//weixin/cart"));
        Pages.js(web, "login", "");
        assertEquals(XgLoginActivity.class.getName(), next().getComponent().getClassName());
        // The login bridge call also finishes the web screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void backFromThePayPageOpensTheOrderList() throws Exception {
        Pages.loginPerson("13911000003");
        String token = Preferences.getXgToken();
        BaseWebActivity pay = Pages.open("weixin/orderconfirm/pay?orderNum=B1");
        // An order number already in the query means the token is appended with &.
        assertEquals("https://www.shop.example/weixin/orderconfirm/pay?orderNum=B1&token=" + token, loaded(pay));
        pay.findViewById(R.id.mimg_left).performClick();
        Activity orders = Host.follow();
        assertTrue(pay.isFinishing());
        // Going back from the pay page finishes it and opens the order list with type=0;
        // startsWith allows further parameters after the token.
        assertTrue(loaded(orders).startsWith("https://www.shop.example//api/user/b2cOrders?type=0&token=" + token));
        orders.findViewById(R.id.mimg_left).performClick();
        assertTrue(orders.isFinishing());
        // Going back from the order list only finishes it and starts nothing.
        assertNull(next());
    }

    @Test
    public void shareOpensTheBoardAndReportsAFailedShare() throws Exception {
        Pages.loginPerson("13911000004");
        BaseWebActivity web = Pages.open("weixin/product/detail?id=1");
        Pages.js(web, "share", "虾苗", "https://www.shop.example/p/1", "https://img.shop.example/1.png", "好虾苗");
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The board offers these four targets in this order; index 2 of the list is tapped next.
        assertEquals("[QQ, QZONE, WEIXIN, WEIXIN_CIRCLE]", Arrays.toString(board.getItems()));
        board.clickOnItem(2);
        Host.settle();
        // The toast is passed as the assertion message, so a failure shows the actual text.
        assertTrue(Pages.toast(), Pages.toast().startsWith(" 分享失败"));
    }

    @Test
    public void callPhoneCallsOrAsksAndTellsTheAnswer() throws Exception {
        Pages.loginPerson("13911000005");
        BaseWebActivity web = Pages.open("weixin/service");
        Pages.js(web, "callPhone", "4001234567");
        Intent call = next();
        // Permissions granted during login let the call start directly.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Pages.js(web, "callPhone", "4001234567");
        // With the permission denied, the bridge asks for it using request code 2.
        assertEquals(2, shadowOf(web).getLastRequestedPermission().requestCode);
        String[] asked = {Manifest.permission.CALL_PHONE};
        // Each answer to request 2 shows its own toast: one for denial and one for grant.
        web.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限开启失败，无法使用拨打电话功能", Pages.toast());
        web.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("权限开启成功，请重新点击客服功能", Pages.toast());
    }
}
