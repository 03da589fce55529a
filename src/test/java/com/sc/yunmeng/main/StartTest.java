/*
 * Tests app start: the welcome screen routing to the guide or a main screen, the tab bar pages,
 * and the login redirect for tabs that need a token. launchApp resets WelcomeActivity's static
 * firstEnter flag through reflection, so each call acts like a launch in a new process. page reads
 * the URL a screen's web view loaded; in MainXgActivity it reads from the visible fragment.
 * SearchTest reuses page.
 */
package com.sc.yunmeng.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.GuideActivity;
import com.sc.yunmeng.main.activity.MainMerchantActivity;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.sc.yunmeng.main.activity.WelcomeActivity;
import com.sc.yunmeng.main.fragment.HomeTwoFragment;
import com.sc.yunmeng.main.login.XgLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.grantAll();
    }

    /** A new process: WelcomeActivity keeps its first-launch flag in a static field. */
    static Activity launchApp() throws Exception {
        // The field name must match WelcomeActivity's field; if the field is renamed, this throws
        // and every test calling launchApp fails.
        java.lang.reflect.Field first = WelcomeActivity.class.getDeclaredField("firstEnter");
        first.setAccessible(true);
        // The target is null because the field is static.
        first.set(null, true);
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
    }

    /** The web page the visible fragment (or the activity) has loaded. */
    static String page(Activity a) {
        // The decor view is the default root, used for every activity other than MainXgActivity.
        View root = a.getWindow().getDecorView();
        if (a instanceof MainXgActivity) {
            for (Fragment f : ((MainXgActivity) a).getSupportFragmentManager().getFragments()) {
                // The last fragment that is shown and has a view wins; if none qualifies, the
                // decor view stays the root.
                if (!f.isHidden() && f.getView() != null) {
                    root = f.getView();
                }
            }
        }
        return shadowOf((WebView) root.findViewById(R.id.mweb_taocan1)).getLastLoadedUrl();
    }

    @Test
    public void firstLaunchShowsGuideWhoseLastPageOpensMain() throws Exception {
        Activity guide = launchApp();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        View go = guide.findViewById(R.id.guid_go_image);
        // The guide has four pages, indexes 0 to 3.
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            // Lets the page change run before visibility is checked.
            Host.settle();
            // The go image is shown only when i is 3, the last page.
            assertEquals("page " + i, i == 3, go.isShown());
        }
        go.performClick();
        assertTrue(Host.follow() instanceof MainXgActivity);
        // Pressing go saves that the guide was shown.
        assertTrue(Preferences.getShowGuide());
    }

    @Test
    public void afterGuideLaunchOpensMainScreenByUserType() throws Exception {
        // Marks the guide as seen, so the welcome screen skips it.
        Preferences.saveShowGuide(true);
        Activity welcome = launchApp();
        assertTrue(welcome instanceof MainXgActivity);
        // User type "2" sends the next launch to the merchant main screen instead of
        // MainXgActivity.
        Preferences.saveUserType("2");
        assertTrue(launchApp() instanceof MainMerchantActivity);
        // a later launch in the same process takes the onIntent path
        Activity again = Host.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        assertTrue(again instanceof MainMerchantActivity);
    }

    @Test
    public void tabBarShowsHomeCategoryCartAndMine() throws Exception {
        Preferences.saveShowGuide(true);
        // With a token saved, the tabs load their pages with the token appended instead of opening
        // login.
        Preferences.savXgToken("tab-token");
        Activity main = launchApp();
        main.findViewById(R.id.home2_lay).performClick();
        Host.settle();
        assertEquals("https://www.shop.example//weixin/product/productClass?token=tab-token", page(main));
        main.findViewById(R.id.home4_lay).performClick();
        Host.settle();
        assertEquals("https://www.shop.example//weixin/cart/index?token=tab-token", page(main));
        main.findViewById(R.id.home5_lay).performClick();
        Host.settle();
        assertEquals("https://www.app-host.example//weixin/userIndex/index?token=tab-token", page(main));
        main.findViewById(R.id.home1_lay).performClick();
        Host.settle();
        // Back on the home tab, only HomeTwoFragment has a view and is not hidden.
        for (Fragment f : ((MainXgActivity) main).getSupportFragmentManager().getFragments()) {
            assertEquals(f.toString(), f instanceof HomeTwoFragment, f.getView() != null && !f.isHidden());
        }
    }

    @Test
    public void withoutTokenCartAndMineOpenLogin() throws Exception {
        // Each tab gets a fresh MainXgActivity, because opening login finishes the main screen; no
        // token is saved in this test.
        for (int tab : new int[]{R.id.home4_lay, R.id.home5_lay}) {
            Activity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainXgActivity.class));
            main.findViewById(tab).performClick();
            assertTrue(Host.follow() instanceof XgLoginActivity);
            assertTrue(main.isFinishing());
        }
    }
}
