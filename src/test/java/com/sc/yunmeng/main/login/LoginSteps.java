package com.sc.yunmeng.main.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** The user's steps on the login screens, shared by the login tests. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** Accepts the login screen's agreement dialog, then ticks the service agreement. */
    static Activity agree(Activity login) {
        // The dialog has to be accepted before the box is ticked, because declining it closes
        // login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return click(login, R.id.agreen_linelayout);
    }

    static Activity openLogin() {
        return agree(Host.launch(new Intent(RuntimeEnvironment.getApplication(), XgLoginActivity.class)));
    }

    /**
     * Returns the activity the click led to, or the same screen when nothing opened.
     */
    static Activity click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return Host.follow();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns null when no toast was shown since the last reset.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for a code on a screen whose mobile field is given, and types the code the server sent. */
    static void code(Activity screen, int mobileField, int codeField, String mobile) {
        type(screen, mobileField, mobile);
        click(screen, R.id.mbut_getyzm);
        // Reads the code the server recorded for this number. The mbut_getyzm click must have
        // reached the server first.
        type(screen, codeField, Server.lastCode(mobile));
    }

    /** Registers from the login screen; returns the screen reached. */
    static Activity register(Activity login, String mobile, String password) {
        Activity form = click(login, R.id.mtext_zhuce);
        code(form, R.id.edit_regiest_zhanghao, R.id.edit_regiest_yzm, mobile);
        type(form, R.id.edit_login_password, password);
        return click(form, R.id.register_login_tip);
    }

    static Activity login(Activity login, String mobile, String password) {
        type(login, R.id.edit_login_account, mobile);
        type(login, R.id.edit_login_password, password);
        return click(login, R.id.register_login_tip);
    }

    /** A new person, registered and logged in by password; returns the main screen. */
    static Activity person(String mobile) {
        Activity login = openLogin();
        // The password is "Pw" plus the number, so each person gets a distinct, mixed-case
        // password.
        return login(register(login, mobile, "Pw" + mobile), mobile, "Pw" + mobile);
    }
}
