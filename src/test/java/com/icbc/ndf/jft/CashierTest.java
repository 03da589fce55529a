/*
 * Robolectric tests that drive the payment cashier through its method list, its pay button, the
 * bank-app result handler and the wallet web page. They check which outcome each path reports and
 * whether the cashier closes. Each test logs a user in, opens a cashier for an order and collects
 * the reports into a shared list. Failures come from pointing a server URL at an unreachable host,
 * marking the order paid, or altering the order data.
 */
package com.icbc.ndf.jft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.icbcPay.PayResultHandler;
import com.sc.yunmeng.Host;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.sc.yunmeng.main.web.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ICBC module: its cashier (PayActivity), the wallet page (QianBaoActivity) and the cashier-less PayNoActivity. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    /**
     * Outcome reports recorded by the cashier callbacks, in order. Tests that loop over cases
     * clear it before each case.
     */
    private final List<String> reports = new ArrayList<>();

    private static void pay(PayActivity cashier) {
        // the button is enabled again 2.1 s after an answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        cashier.findViewById(R.id.bt_gopay).performClick();
    }

    /** Picks the wallet (04) in the cashier and pays: the wallet page opens for the order. */
    private static QianBaoActivity wallet(PayActivity cashier) throws Exception {
        // The click goes through the list's shadow, so the item listener fires as it would for a
        // real tap.
        shadowOf((ListView) cashier.findViewById(R.id.lv_payList)).performItemClick(3);
        pay(cashier);
        // Waits until following the started activities leaves the wallet page on top.
        return (QianBaoActivity) Pages.await(() -> Host.follow() instanceof QianBaoActivity);
    }

    /** The wallet page's script closes it with the code; the cashier gets the page's result as Android gives it. */
    private static void close(PayActivity cashier, QianBaoActivity page, String code) throws Exception {
        Pages.call(page.findViewById(R.id.wv_main), "NativeWevViewProxy", "closeResultPage", "{\"returnCode\":\"" + code + "\"}");
        assertTrue(code, page.isFinishing());
        // The page's intent and result code are passed to the cashier's onActivityResult directly,
        // with no data intent.
        shadowOf(cashier).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), null);
    }

    @Test
    public void walletPageGetsTheOrderAndItsPaidCodeReturnsToTheMainScreen() throws Exception {
        Pages.loginPerson("13911000021");
        PayActivity cashier = Pages.cashier("W21", reports);
        QianBaoActivity page = wallet(cashier);
        WebView view = page.findViewById(R.id.wv_main);
        assertEquals("http://service.example:9080/pay/wallet", shadowOf(view).getLastLoadedUrl());
        // The page's script bridge returns the order as JSON text, which must carry the expected
        // return code and the PAY_04 interface name.
        JSONObject order = JSONObject.parseObject((String) Pages.call(view, "NativeWevViewProxy", "getOrderInfo"));
        assertEquals("10100000", order.getString("return_code"));
        assertEquals("PAY_04", order.getString("interfaceName"));

        close(cashier, page, "0");
        // Close code 0 is reported as paid with 0000 for method 04. The cashier then finishes and
        // the main screen is started.
        assertEquals("[paid 0000 04]", reports.toString());
        assertTrue(cashier.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(MainXgActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void walletCodesReachTheCashierAsTheirMeaning() throws Exception {
        Pages.loginPerson("13911000022");
        PayActivity first = Pages.cashier("W22", reports);
        // Each row gives a close code, the expected reports and the expected cashier state. Code 2
        // leaves the cashier open, and code 7 reports nothing but still closes it.
        String[][] cases = {{"1", "[not paid 9999 04]", "closed"}, {"2", "[not paid 6666 04]", "open"}, {"7", "[]", "closed"}};
        for (String[] c : cases) {
            // A fresh cashier is built from the first one's intent for each case, so every case
            // starts from an unfinished cashier with the same order.
            PayActivity cashier = Robolectric.buildActivity(PayActivity.class, first.getIntent()).setup().get();
            reports.clear();
            close(cashier, wallet(cashier), c[0]);
            assertEquals(c[0], c[1], reports.toString());
            assertEquals(c[0], c[2], cashier.isFinishing() ? "closed" : "open");
        }
    }

    @Test
    public void bankAppsFailureOrBrokenAnswerClosesTheCashier() throws Exception {
        Pages.loginPerson("13911000025");
        PayActivity first = Pages.cashier("F25", reports);
        // Covers a failure tranCode and a missing one. Both must report 9999 with an empty method
        // and close the handler and the cashier.
        for (String tranCode : new String[]{"2", null}) {
            PayActivity cashier = Robolectric.buildActivity(PayActivity.class, first.getIntent()).setup().get();
            reports.clear();
            Intent answer = new Intent(cashier, PayResultHandler.class).putExtra("tranCode", tranCode);
            // setup runs the handler's creation, which reads and reports the answer before this
            // line returns.
            Activity handler = Robolectric.buildActivity(PayResultHandler.class, answer).setup().get();
            assertEquals("[not paid 9999 ]", reports.toString());
            assertTrue(handler.isFinishing() && cashier.isFinishing());
        }
    }

    @Test
    public void bankCardHelpShowsItsTextOnceEachTime() throws Exception {
        Pages.loginPerson("13911000026");
        PayActivity cashier = Pages.cashier("H26", reports);
        View help = cashier.findViewById(R.id.tv_pay_desc);
        help.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
        help.performClick();
        // The second tap shows the same dialog object again. Its content still has exactly one
        // close label, so the text is not added twice.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.isShowing());
        ArrayList<View> closers = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(closers, "关闭", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, closers.size());
    }

    @Test
    public void cashierShowsWhyItCannotPay() throws Exception {
        Pages.loginPerson("13911000023");
        PayActivity cashier = Pages.cashier("E23", reports);
        String server = Constants.JFT_SERVER_URL;
        // An unreachable host makes the payment request fail; the finally block restores the
        // address for later tests.
        Constants.JFT_SERVER_URL = "http://down.example:9080";
        try {
            pay(cashier);
            Pages.await(() -> Pages.toast() != null);
            assertEquals("支付流水请求失败，请重新下订单", Pages.toast());
        } finally {
            Constants.JFT_SERVER_URL = server;
        }
        // Once the order is marked paid on the server, the next pay tap must show the already-paid
        // toast, keep the cashier open and report nothing.
        Server.setPaid("E23");
        pay(cashier);
        Pages.await(() -> "订单已支付".equals(Pages.toast()));
        assertEquals("订单已支付", Pages.toast());
        assertFalse(cashier.isFinishing());
        assertEquals("[]", reports.toString());

        JSONObject params = JSONObject.parseObject(cashier.getIntent().getStringExtra("params"));
        // A changed signData is refused by the server, and the refusal code appears in the toast.
        params.put("signData", "0");
        PayActivity forged = open(cashier, params);
        pay(forged);
        Pages.await(() -> Pages.toast().startsWith("网络不给力"));
        assertEquals("网络不给力，请稍候重试:[10100001]", Pages.toast());

        // Order data that already carries a failure return code, or that has no version, is
        // rejected as the cashier opens. The rejections report 0001 and 0006, and both cashiers
        // finish.
        params.put("return_code", "10100001");
        params.put("returnCode", "10100001");
        PayActivity refused = open(cashier, params);
        params.put("return_code", "10100000");
        params.put("returnCode", "10100000");
        params.remove("version");
        PayActivity noVersion = open(cashier, params);
        assertEquals("[not paid 0001 null, not paid 0006 null]", reports.toString());
        assertTrue(refused.isFinishing() && noVersion.isFinishing());
    }

    /** The module's entry for other order data: the cashier it opens. */
    private PayActivity open(Activity from, JSONObject params) {
        // Opens the cashier through the public static entry with a fresh report callback, then
        // builds the started intent into a running activity.
        PayActivity.openPayActivity(from, params.toJSONString(), Pages.record(reports, null));
        return Robolectric.buildActivity(PayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void payNoActivityReportsEachFailure() throws Exception {
        Pages.loginPerson("13911000024");
        PayActivity cashier = Pages.cashier("N24", reports);
        String params = cashier.getIntent().getStringExtra("params");
        reports.clear();
        Server.setPaid("N24");
        JSONObject refused = JSONObject.parseObject(params);
        refused.put("return_code", "10100001");
        refused.put("returnCode", "10100001");
        Dialog shown = ShadowDialog.getLatestDialog();
        // A refused order reports 0001 at once. The latest dialog staying the same object shows
        // that no loading dialog appeared.
        PayNoActivity.payForItem("01", cashier, refused.toJSONString(), Pages.record(reports, null));
        assertEquals("[not paid 0001 null]", reports.toString());
        assertSame("no payment request goes out", shown, ShadowDialog.getLatestDialog());
        // The valid order is already paid on the server, so this call ends in a 0005 report,
        // awaited as the second entry.
        PayNoActivity.payForItem("01", cashier, params, Pages.record(reports, null));
        Pages.await(() -> reports.size() > 1);
        String server = Constants.JFT_SERVER_URL;
        try {
            // Pointing only this order's item-lookup URL at an unreachable host yields the 0004
            // report.
            PayNoActivity.payForItem("01", cashier, params.replace("\"jftGetItemUrl\":\"" + server, "\"jftGetItemUrl\":\"http://down.example:9080"),
                    Pages.record(reports, null));
            Pages.await(() -> reports.size() > 2);
        } finally {
            Constants.JFT_SERVER_URL = server;
        }
        assertEquals("[not paid 0001 null, not paid 0005 null, not paid 0004 null]", reports.toString());
    }
}
