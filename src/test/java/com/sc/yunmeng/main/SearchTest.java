/*
 * Drives the search box on the home and search screens, the same-style search screen and the QR
 * scanner, and checks each result as the whole URL the opened web page loaded. Before every test,
 * setUp starts the server, grants all permissions and saves the ysxy preference as true. The
 * helper search types a keyword and submits it either with the Enter key or with the search
 * button. It then follows to the next activity and reads that activity's URL through
 * StartTest.page.
 */
package com.sc.yunmeng.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.activity.ScannerActivity;
import com.sc.yunmeng.main.activity.SearchActivity;
import com.sc.yunmeng.main.activity.SearchSameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Prefix of the product list URL, with the double slash exactly as expected; tests append the
     * tab type, then "&keyword=" and the encoded keyword.
     */
    private static final String LIST = "https://www.shop.example//weixin/product/prodectList1?type=";

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.grantAll();
        Preferences.saveYsxy(true);
    }

    /**
     * Collects, in the fragment manager's order, the URL last loaded by the web view of each
     * fragment; the caller must pass a SearchActivity whose fragments all have views.
     */
    static List<String> tabPages(Activity search) {
        List<String> pages = new ArrayList<>();
        for (Fragment f : ((SearchActivity) search).getSupportFragmentManager().getFragments()) {
            pages.add(shadowOf((WebView) f.getView().findViewById(R.id.mweb_taocan1)).getLastLoadedUrl());
        }
        return pages;
    }

    /**
     * With enter true the keyword is submitted by an Enter key-down on the box, otherwise by
     * clicking the search button; both paths must open a BaseWebActivity.
     */
    static String search(Activity screen, String keyword, boolean enter) {
        EditText box = screen.findViewById(R.id.main_search_text);
        box.setText(keyword);
        if (enter) {
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        } else {
            screen.findViewById(R.id.main_search).performClick();
        }
        Activity list = Host.follow();
        assertTrue(list instanceof BaseWebActivity);
        // The box is emptied on submit, so a second call on the same screen starts from an empty
        // field.
        assertEquals("", box.getText().toString());
        return StartTest.page(list);
    }

    @Test
    public void homeSearchBoxOpensSearchWhoseKeywordOpensProductList() {
        Activity main = HomeTest.home();
        main.findViewById(R.id.main_search_text).performClick();
        Activity search = Host.follow();
        assertTrue(search instanceof SearchActivity);
        // Two tabs, type 1 then type 2, each loading its own search page.
        assertEquals("[https://www.mall.example//weixin/index/search?type=1, https://www.mall.example//weixin/index/search?type=2]",
                tabPages(search).toString());
        // The keyword goes out as percent-encoded UTF-8, and type=1 because the first tab is
        // current.
        assertEquals(LIST + "1&keyword=%E5%8D%81%E4%B8%89%E9%A6%99", search(search, "十三香", false));
    }

    @Test
    public void searchTypeFollowsTabKeywordIsEncodedAndEmptyKeywordListsAll() {
        Activity search = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Outer spaces are trimmed, the inner space becomes %20 and "&" becomes %26, so it cannot
        // split the query; type=2 follows the tab picked above.
        assertEquals(LIST + "2&keyword=%E8%99%BE%20%26%20%E8%9F%B9", search(search, " 虾 & 蟹 ", true));
        // A keyword of only spaces is not refused: it opens the full list with an empty keyword.
        assertEquals(LIST + "2&keyword=", search(search, "  ", false));

        Activity same = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SearchSameActivity.class));
        // The same-style screen loads its own page and sends its searches to a different list URL.
        assertEquals("https://www.mall.example//weixin/index/search4Tc?type=1", StartTest.page(same));
        assertEquals("https://www.shop.example//weixin/newProduct/toProductList?type=1&keyword=%E8%99%BE",
                search(same, "虾", false));
    }

    @Test
    public void scannedLinkOpensItsPage() {
        Activity main = HomeTest.home();
        main.findViewById(R.id.main_sys).performClick();
        ScannerActivity scanner = (ScannerActivity) Host.follow();
        String link = "https://www.shop.example//weixin/product/productDetail?pid=104";
        // The decoded result is handed straight to handleResult, so no camera is involved.
        scanner.handleResult(new Result(link, null, null, BarcodeFormat.QR_CODE));
        assertEquals(link, StartTest.page(Host.follow()));
        // After opening the link, the scanner is finishing.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scannedTextThatIsNoLinkIsRefused() {
        ScannerActivity scanner = (ScannerActivity) Host.launch(new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class));
        // A product barcode with no link is refused with a toast.
        scanner.handleResult(new Result("6901234567892", null, null, BarcodeFormat.EAN_13));
        assertEquals("请扫正确的二维码", ShadowToast.getTextOfLatestToast());
        // Clears the toast, so the check below sees only what the empty scan shows.
        ShadowToast.reset();
        scanner.handleResult(new Result("", null, null, BarcodeFormat.QR_CODE));
        // Empty text opens nothing, keeps the scanner open and shows no toast.
        assertSame(scanner, Host.follow());
        assertFalse(scanner.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
