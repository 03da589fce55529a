/*
 * Tests the successful login flows: merchant and person password login, code login with its
 * countdown, password reset, weixin binding, logout from two places, and the agreement pages. Each
 * flow is driven through LoginSteps. Success is judged by the activity reached and by the account,
 * user type and token saved in Preferences. assertCleared joins the saved token, account, password
 * and user type into one string, so one empty check proves all four are cleared.
 */
package com.sc.yunmeng.main.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.activity.LoginXieyiActivity;
import com.sc.yunmeng.main.activity.MainMerchantActivity;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.sc.yunmeng.main.fragment.MyFragment;
import com.sc.yunmeng.main.web.Pages;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubserver.Server;

import static com.sc.yunmeng.main.login.LoginSteps.click;
import static com.sc.yunmeng.main.login.LoginSteps.code;
import static com.sc.yunmeng.main.login.LoginSteps.login;
import static com.sc.yunmeng.main.login.LoginSteps.openLogin;
import static com.sc.yunmeng.main.login.LoginSteps.person;
import static com.sc.yunmeng.main.login.LoginSteps.register;
import static com.sc.yunmeng.main.login.LoginSteps.toast;
import static com.sc.yunmeng.main.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login flows, each from where the user starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.grantAll();
    }

    @Test
    public void merchantLogsInByPassword() {
        Activity login = openLogin();
        // Choosing the business item leads to MainMerchantActivity and user type "2".
        click(login, R.id.business_item);
        assertTrue(login(login, "13900000007", "123456") instanceof MainMerchantActivity);
        assertEquals("13900000007", Preferences.getXgAccount());
        assertEquals("2", Preferences.getUserType());
        assertFalse(Preferences.getXgToken().isEmpty());
    }

    @Test
    public void registeredPersonLogsInByPassword() {
        Activity login = openLogin();
        // Registering returns to the same login screen rather than logging in.
        assertSame(login, register(login, "13610100001", "Reg1Pass"));
        assertEquals("注册成功", toast());
        // the password keeps its case: the lower-cased one is refused
        assertSame(login, login(login, "13610100001", "reg1pass"));
        Activity main = login(login, "13610100001", "Reg1Pass");
        assertTrue(main instanceof MainXgActivity);
        // A registered person is saved as user type "1".
        assertEquals("1", Preferences.getUserType());
        assertEquals("13610100001", Preferences.getXgAccount());
    }

    @Test
    public void personLogsInByCode() throws Exception {
        Activity login = register(openLogin(), "13610100002", "pw");
        click(login, R.id.codelogin_tv);
        type(login, R.id.edit_login_account, "13610100002");
        TextView button = login.findViewById(R.id.mbut_getyzm);
        click(login, R.id.mbut_getyzm);
        // The code button is disabled while its countdown runs.
        assertFalse(button.isEnabled());
        String before = button.getText().toString();
        // Waits up to 50 × 50 ms = 2.5 s for the button text to change, running pending work after
        // each sleep.
        for (int i = 0; i < 50 && before.equals(button.getText().toString()); i++) {
            Thread.sleep(50);
            Host.settle();
        }
        String left = button.getText().toString();
        // The remaining count is a number from 0 to 59.
        assertTrue(left, left.matches("[1-5]?[0-9]"));
        // The code the server last sent to this number.
        type(login, R.id.edit_regiest_yzm, Server.lastCode("13610100002"));
        assertTrue(click(login, R.id.register_login_tip) instanceof MainXgActivity);
        assertEquals("13610100002", Preferences.getXgAccount());
        assertFalse(Preferences.getXgToken().isEmpty());
    }

    @Test
    public void resetPasswordThenLogIn() {
        Activity login = register(openLogin(), "13610100003", "Old1Pass");
        Activity form = click(login, R.id.findpass_tv);
        assertTrue(form instanceof FindPasswordActivity);
        code(form, R.id.edit_regiest_zhanghao, R.id.edit_regiest_yzm, "13610100003");
        type(form, R.id.edit_login_password, "New2Pass");
        // A successful reset returns to the same login screen.
        assertSame(login, click(form, R.id.register_login_tip));
        assertEquals("密码重置成功", toast());
        // The old-case password is refused and only the exact new one logs in.
        assertSame(login, login(login, "13610100003", "new2pass"));
        assertTrue(login(login, "13610100003", "New2Pass") instanceof MainXgActivity);
    }

    @Test
    public void weixinLoginBindsPhoneThenLogsIn() {
        UMShareAPI.setAuthData(Collections.singletonMap("openid", "wx-13610100004"));
        try {
            Activity bind = click(openLogin(), R.id.weixin_login);
            assertTrue(bind instanceof BindPhoneActivity);
            code(bind, R.id.edit_bindphone_zhanghao, R.id.edit_bindphone_yzm, "13610100004");
            Activity main = click(bind, R.id.register_login_tip);
            assertTrue(main instanceof MainXgActivity);
            assertEquals("13610100004", Preferences.getXgAccount());
            assertFalse(Preferences.getXgToken().isEmpty());
            // once bound, the fast login goes straight in
            Preferences.savXgToken("");
            Activity again = click(openLogin(), R.id.weixin_login);
            assertTrue(again instanceof MainXgActivity && again != main);
            assertFalse(Preferences.getXgToken().isEmpty());
        } finally {
            UMShareAPI.setAuthData(null);
        }
    }

    @Test
    public void logoutFromTheMainScreen() {
        Activity main = person("13610100005");
        // Logging out opens login and clears the saved user data.
        MainXgActivity.logout(main, true);
        Activity login = Host.follow();
        assertTrue(login instanceof XgLoginActivity);
        assertCleared();
    }

    @Test
    public void logoutFromTheMinePage() throws Exception {
        Activity main = person("13610100006");
        click(main, R.id.home5_lay);
        WebView page = null;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                page = f.getView().findViewById(R.id.mweb_taocan1);
            }
        }
        // Calls the loginout method that the Mine page's web view exposes under the name
        // xiaguAndroid.
        Pages.call(page, "xiaguAndroid", "loginout");
        Host.follow();
        // Logging out from the page finishes the main screen.
        assertTrue(main.isFinishing());
        assertCleared();
        Activity home = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainXgActivity.class));
        // After logout the Mine tab sends the user to login again.
        assertTrue(click(home, R.id.home5_lay) instanceof XgLoginActivity);
    }

    @Test
    public void agreementPagesOpenFromLogin() {
        Activity login = openLogin();
        Activity page = click(login, R.id.mtxt_xieyi);
        assertTrue(page instanceof LoginXieyiActivity);
        // The user agreement opens in LoginXieyiActivity at this URL.
        assertEquals("https://www.shop.example/api/user/registrationAgreement", loaded(page));
        page.finish();
        page = click(login, R.id.mtxt_zhengce);
        // The policy page opens in exactly BaseWebActivity, not in a subclass.
        assertEquals(BaseWebActivity.class, page.getClass());
        assertEquals("https://www.shop.example/api/user/registrationAgreement1", loaded(page));
    }

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.mweb_taocan1)).getLastLoadedUrl();
    }

    private static void assertCleared() {
        // The four values joined give "" only if each of them is empty.
        assertEquals("", Preferences.getXgToken() + Preferences.getXgAccount() + Preferences.getXgPass() + Preferences.getUserType());
    }
}
