/*
 * Tests what the login, code-login, register, reset and binding screens refuse. refused clicks a
 * button, requires the same screen to stay in front, checks the toast text and checks that no
 * token was saved. Each test meets one condition after another, so every refusal comes from the
 * next check in order. Steps such as typing, clicking and fetching the sent code come from
 * LoginSteps.
 */
package com.sc.yunmeng.main.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import static com.sc.yunmeng.main.login.LoginSteps.click;
import static com.sc.yunmeng.main.login.LoginSteps.code;
import static com.sc.yunmeng.main.login.LoginSteps.openLogin;
import static com.sc.yunmeng.main.login.LoginSteps.toast;
import static com.sc.yunmeng.main.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** What the login screens refuse, and the messages they show. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.grantAll();
    }

    /**
     * Opens login without answering the agreement dialog, unlike openLogin.
     */
    private static Activity launch() {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), XgLoginActivity.class));
    }

    private static void refused(Activity screen, int button, String message) {
        // click returns the activity in front, so the same screen means nothing was opened.
        assertSame(screen, click(screen, button));
        assertEquals(message, toast());
        // An empty token shows the login did not succeed.
        assertEquals("", Preferences.getXgToken());
    }

    @Test
    public void refusingTheAgreementDialogClosesLogin() {
        Activity login = launch();
        // Declining the dialog closes login and leaves the login agreement preference false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertTrue(login.isFinishing());
        assertFalse(Preferences.getLoginXy());
    }

    @Test
    public void passwordLoginRefusals() {
        Activity login = launch();
        // Accepts the dialog but leaves the agreement unticked, so the first refusal is the
        // agreement check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(login, R.id.edit_login_account, "13900000007");
        type(login, R.id.edit_login_password, "123456");
        refused(login, R.id.register_login_tip, "请先阅读并勾选服务协议");
        click(login, R.id.agreen_linelayout);
        type(login, R.id.edit_login_account, "");
        // The agreement is checked first, then the phone number, then the password.
        refused(login, R.id.register_login_tip, "请输入正确的手机号");
        type(login, R.id.edit_login_account, "13900000007");
        type(login, R.id.edit_login_password, "");
        refused(login, R.id.register_login_tip, "请输入密码");
        type(login, R.id.edit_login_password, "654321");
        // The account exists, with password 123456 per LoginTest, so only a wrong password is
        // refused here.
        refused(login, R.id.register_login_tip, "账号或密码错误");
    }

    @Test
    public void codeLoginRefusals() {
        Activity login = openLogin();
        click(login, R.id.codelogin_tv);
        type(login, R.id.edit_login_account, "12345");
        // A five-digit number is refused before any code is sent, and the button stays enabled
        // with no countdown.
        click(login, R.id.mbut_getyzm);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(login.findViewById(R.id.mbut_getyzm).isEnabled());
        // Code login with no code typed is refused.
        refused(login, R.id.register_login_tip, "请输入验证码");
        click(login, R.id.business_item);
        type(login, R.id.edit_login_account, "13900000007");
        // "1" is not the code the server sent.
        type(login, R.id.edit_regiest_yzm, "1");
        refused(login, R.id.register_login_tip, "验证码错误");
    }

    @Test
    public void registerAndResetRefusals() {
        Activity login = openLogin();
        Activity form = click(login, R.id.mtext_zhuce);
        type(form, R.id.edit_regiest_zhanghao, "13610100102");
        // Registration asks for the code before the password.
        refused(form, R.id.register_login_tip, "请输入验证码");
        type(form, R.id.edit_regiest_yzm, "1");
        refused(form, R.id.register_login_tip, "请输入登录密码");
        // 13900000007 already exists, so a valid code and password still meet the "already
        // registered" refusal.
        code(form, R.id.edit_regiest_zhanghao, R.id.edit_regiest_yzm, "13900000007");
        type(form, R.id.edit_login_password, "pw");
        refused(form, R.id.register_login_tip, "该手机号已注册");
        // Finishing the form lets the next click follow from the login screen.
        form.finish();
        form = click(login, R.id.findpass_tv);
        // Reset refuses a number that was never registered, even after a valid code.
        code(form, R.id.edit_regiest_zhanghao, R.id.edit_regiest_yzm, "13610100103");
        type(form, R.id.edit_login_password, "pw");
        refused(form, R.id.register_login_tip, "该手机号未注册");
    }

    @Test
    public void thirdPartyLoginBranches() {
        Activity login = openLogin();
        // With no auth data the QQ button stays on login and shows a toast.
        assertSame(login, click(login, R.id.QQ_login));
        assertTrue(toast().contains("没有安装应用"));
        // Supplies an openid; the finally block clears it so other tests see no auth data.
        UMShareAPI.setAuthData(Collections.singletonMap("openid", "qq-13610100104"));
        try {
            Activity bind = click(login, R.id.QQ_login);
            // not bound yet: phone binding, which refuses a wrong code
            assertTrue(bind instanceof BindPhoneActivity);
            type(bind, R.id.edit_bindphone_zhanghao, "13610100104");
            click(bind, R.id.mbut_getyzm);
            type(bind, R.id.edit_bindphone_yzm, "1");
            // The binding screen refuses a code that was not sent.
            refused(bind, R.id.register_login_tip, "验证码错误");
        } finally {
            UMShareAPI.setAuthData(null);
        }
    }
}
