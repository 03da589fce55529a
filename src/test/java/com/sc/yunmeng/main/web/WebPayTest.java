/*
 * Drives each payment path a web page can start (ICBC through its cashier screen, ABC, UnionPay,
 * Alipay and WeChat) under Robolectric, logging in a new user per test and checking what the app
 * reports, toasts or brings to the front next. The bank and wallet answers depend on static paid
 * flags that tests switch with setPaid and turn back off in finally blocks, because the flags
 * outlive a single test. Each test uses its own phone number and order numbers, and WeChat calls
 * are seen only through the SDK log lines that wechat counts.
 */
package com.sc.yunmeng.main.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.example.caller.BankABCCaller;
import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.R;
import com.icbc.paysdk.ICBCAPI;
import com.sc.yunmeng.Host;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.sc.yunmeng.main.fragment.MyFragment;
import com.sc.yunmeng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payments started from a web page: ICBC, ABC, UnionPay, Alipay and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {

    /** What the served WeChat SDK logged: with no genuine WeChat app on the phone it refuses each call after the check. */
    private static long wechat(String refused) {
        // Counts only exact message matches under that tag, so a count of 0 means the app never
        // reached that SDK call.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.equals(refused + " failed for wechat app signature check failed")).count();
    }

    @Test
    public void icbcPayFromThePageReportsNotPaid() throws Exception {
        Pages.loginPerson("13911000011");
        List<String> reports = new ArrayList<>();
        PayActivity cashier = Pages.cashier("I11", reports);
        assertEquals("[收银台, ￥0.00, 示例水产商城, e支付, 说明, 微信支付, 支付宝支付, 钱包, 其他支付方式, 确认支付]", Host.texts(cashier).toString());
        cashier.findViewById(R.id.bt_gopay).performClick();
        // The answer arrives through a started result activity rather than inside performClick, so
        // the test waits for the report.
        Pages.await(() -> !reports.isEmpty());
        // With the paid flag off, ICBCAPI answers tranCode "4" and tranMsg "not paid"; the report
        // starts with that message, and the cashier stays in front.
        assertEquals("[not paid 6666 01]", reports.toString());
        assertTrue(Host.follow() == cashier);
    }

    @Test
    public void icbcPaidReturnsToTheMainScreen() throws Exception {
        Activity login = Pages.loginPerson("13911000012");
        List<String> reports = new ArrayList<>();
        PayActivity cashier = Pages.cashier("I12", reports);
        // Makes ICBCAPI answer tranCode "1" and tranMsg "paid"; the flag is static, so the finally
        // block clears it even if the wait fails.
        ICBCAPI.setPaid(true);
        try {
            cashier.findViewById(R.id.bt_gopay).performClick();
            Pages.await(() -> !reports.isEmpty());
        } finally {
            ICBCAPI.setPaid(false);
        }
        assertEquals("[paid 0000 01]", reports.toString());
        // a new main screen, not the one the login opened
        Activity main = Host.follow();
        assertTrue(main instanceof MainXgActivity && main != login);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void abcPaySaysTheBankAppIsMissingOrTellsItsAnswer() throws Exception {
        Pages.loginPerson("13911000013");
        BaseWebActivity web = Pages.open("weixin/orderconfirm/pay?orderNum=A13");
        // The paid flag is still off, so BankABCCaller reports the bank app missing and the app
        // toasts that instead of starting it.
        Pages.js(web, "abcPay", "A13");
        assertEquals("没安装农行掌银，或已安装农行掌银版本不支持", Pages.toast());
        // From here the bank app counts as present, and startBankABC sends STT=0000 with the token
        // back to the named callback activity.
        BankABCCaller.setPaid(true);
        try {
            Pages.js(web, "abcPay", "A13");
            // the bank app returns to a new BaseWebActivity, which reports the payment and closes
            assertTrue(Host.follow() == web);
            assertEquals("支付成功", Pages.toast());
        } finally {
            BankABCCaller.setPaid(false);
        }
    }

    @Test
    public void unionPayHandsThePluginTheServersDataOnItsChannel() throws Exception {
        Pages.loginPerson("13911000014");
        BaseWebActivity web = Pages.open("weixin/orderconfirm/pay?orderNum=U14");
        // The channel in the JSON picks payChannel: ZFB gives "04" and WX gives "01". The plugin
        // keeps only the last request, so each one is checked before the next call replaces it.
        Pages.js(web, "unionPay", "{\"orderNum\":\"U14\",\"channel\":\"ZFB\"}");
        UnifyPayRequest request = UnifyPayPlugin.getInstance(web).getLastRequest();
        assertEquals("04", request.payChannel);
        assertTrue(request.payData, request.payData.contains("\"orderNum\":\"U14\",\"channel\":\"ZFB\""));
        Pages.js(web, "unionPay", "{\"orderNum\":\"U15\",\"channel\":\"WX\"}");
        request = UnifyPayPlugin.getInstance(web).getLastRequest();
        assertEquals("01", request.payChannel);
        assertTrue(request.payData, request.payData.contains("\"orderNum\":\"U15\",\"channel\":\"WX\""));
    }

    @Test
    public void alipayRunsTheSdksPayTaskAndShowsItsResult() throws Exception {
        Pages.loginPerson("13911000015");
        BaseWebActivity web = Pages.open("weixin/orderconfirm/pay?orderNum=Z15");
        // the SDK refuses calls within seconds of the last (or of boot, which Robolectric's clock has just left)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Clears earlier toasts so the wait below ends on the Alipay result and not on a leftover
        // message.
        ShadowToast.reset();
        Pages.js(web, "zhifubaoPay", "Z15");
        Pages.await(() -> Pages.toast() != null);
        // no Alipay app and no way to its servers: the SDK answers a failure, which the app shows
        assertTrue(Pages.toast(), Pages.toast().startsWith("支付失败{resultStatus=4000"));
    }

    @Test
    public void weixinPaySendsThePayReqAndWeChatsAnswerReturnsToMine() throws Exception {
        Activity main = Pages.loginPerson("13911000016");
        BaseWebActivity web = Pages.open("weixin/orderconfirm/pay?orderNum=X16");
        Pages.js(web, "weixinPay", "X16");
        // One refused sendReq shows the app built the pay request and handed it to the WeChat SDK.
        assertEquals(1, wechat("sendReq"));

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp answer = new PayResp();
        // -2 is the WeChat SDK's user-cancel code; the check below expects the app to open the
        // personal tab anyway.
        answer.errCode = -2;
        entry.onResp(answer);
        // the running main screen, opened by the login on its home tab, shows the personal tab
        Host.tab(Host.deliverTo(main), MyFragment.class);
        assertTrue(entry.isFinishing());

        // Counted before the broadcast so that registrations made earlier, such as at login, don't
        // affect the comparison.
        long registered = wechat("register app");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        Host.settle();
        assertEquals(registered + 1, wechat("register app"));
    }

    @Test
    public void aPaidOrderShowsTheServersMessage() throws Exception {
        Pages.loginPerson("13911000017");
        BaseWebActivity web = Pages.open("weixin/orderconfirm/pay?orderNum=P17");
        // Once the server marks the order paid, every pay method is expected to toast the server's
        // message and stay on the web page rather than start a payment.
        Server.setPaid("P17");
        for (String pay : new String[]{"icbcPay", "abcPay", "zhifubaoPay", "weixinPay"}) {
            // Reset on each pass so the assertion sees only this method's toast; pay is the
            // assertion message, so a failure names the method.
            ShadowToast.reset();
            if (pay.equals("icbcPay")) {
                Pages.js(web, pay, "P17", "1");
            } else {
                Pages.js(web, pay, "P17");
            }
            assertEquals(pay, "订单已支付", Pages.toast());
            assertTrue(pay, Host.follow() == web);
        }
    }
}
