/*
 * Logs in the seeded merchant and follows the merchant main screen through four steps: its pay
 * tab, a payment started from that page's bridge, its centre tab, and a payment answer arriving
 * through the pay entry activity. Results are checked through the URLs loaded into the tabs' web
 * views and through messages logged under the debugger tag, which logged matches.
 */
package com.sc.yunmeng.main.web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.MainMerchantActivity;
import com.sc.yunmeng.main.fragment.HomeMerchantFragment;
import com.sc.yunmeng.main.fragment.MyMerchantFragment;
import com.sc.yunmeng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant main screen: its pay page pays through PayNoActivity; the merchant centre page. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    private static boolean logged(String message) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("debugger");
        // Matches whole messages exactly against every debugger line logged so far.
        return logs.stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void merchantPaysOnThePayPageAndOpensTheCentre() throws Exception {
        Activity main = Pages.loginMerchant();
        assertTrue(main instanceof MainMerchantActivity);
        // Merchant login stores user type "2".
        assertEquals("2", Preferences.getUserType());
        String token = Preferences.getXgToken();
        WebView pay = Host.tab(main, HomeMerchantFragment.class).findViewById(R.id.mweb_taocan1);
        assertEquals("https://www.shop.example//mobile/ntms/indexPay?token=" + token, shadowOf(pay).getLastLoadedUrl());

        Pages.call(pay, "xiaguAndroid", "payNow", "M21,1");
        // PayNoActivity's genItem, the SDK stand-in and PayResultHandler: the result reaches the page's callback
        Pages.await(() -> logged("payResultVO.tranCod==6666"));
        // await gives up after 500 rounds even if the condition is unmet, so the condition is
        // asserted again here.
        assertTrue(logged("payResultVO.tranCod==6666"));
        assertTrue(logged("payMethod=01"));

        main.findViewById(R.id.home5_lay).performClick();
        Host.settle();
        View centre = Host.tab(main, MyMerchantFragment.class);
        assertEquals("https://www.app-host.example//weixin/shopUserIndex/index?type=1&token=" + token,
                shadowOf((WebView) centre.findViewById(R.id.mweb_taocan1)).getLastLoadedUrl());
        assertEquals("我的", ((TextView) centre.findViewById(R.id.mtxt_title)).getText().toString());

        // WeChat's answer to a payment returns the running merchant screen to its centre tab
        main.findViewById(R.id.home1_lay).performClick();
        // A default PayResp is enough: a new entry activity is built, set up and handed the answer
        // directly.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp());
        // Getting back the same centre view found earlier shows that the answer reached the
        // running screen rather than a rebuilt one.
        assertEquals(centre, Host.tab(Host.deliverTo(main), MyMerchantFragment.class));
    }
}
