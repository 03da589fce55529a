/*
 * Saves and reads user settings as static string and boolean entries in a single private
 * SharedPreferences file named "Demo", which is fetched through DemoCache's context on every call.
 * Each public getter and saver pairs one key constant with saveString/getString or
 * saveBoolean/getBoolean. Writes use commit(), and reads return an empty string or false for a key
 * that was never saved.
 */
package com.sc.yunmeng.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.sc.yunmeng.DemoCache;

/**
 * 用户偏好设置存取
 */
public class Preferences {
    /**
     * These strings are the entry names stored on the device; renaming one leaves values saved
     * under the old name unreadable.
     */
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    private static final String KEY_PAY_CANCEL = "payCancel";

    private static final String XGACCOUNT = "xgaccount";

    private static final String SHOWGUIDE = "showguide";



    private static final String XGPASSWORD = "xgpassword";
    private static final String XGTOKEN = "xgtoken";

    private static final String KEY_XG_ID = "xgid";


    /**
     * Key text must match the stored entries exactly, so it has to stay as written to keep reading
     * values saved earlier.
     */
    private static final String KEY_REGISTER_XY = "reginster_xy";
    private static final String KEY_LOGIN_XY = "login_xy";
    private static final String KEY_FWXY = "fwxy";
    private static final String KEY_YSXY = "ysxy";

    private static final String USERTYPE = "usertype";





    /**
     * 保存小鸽账户ID
     * @param xgid
     */
    public static void saveXGID(String xgid) {
        saveString(KEY_XG_ID, xgid);
    }

    /**
     * 获取小鸽id
     */
    public static String getXGID() {
        return getString(KEY_XG_ID);
    }
    /**
     * 保存用户类型
     * @param usercode
     */
    public static void saveUserType(String usercode) {
        saveString(USERTYPE, usercode);
    }

    /**
     * 获取用户类型
     */
    public static String getUserType() {
        return getString(USERTYPE);
    }

    /**
     * 保存小鸽TOKEN
     * @param token
     */
    public static void savXgToken(String token) {
        saveString(XGTOKEN, token);
    }

    /**
     * 获取小鸽token
     */
    public static String getXgToken() {
        return getString(XGTOKEN);
    }

    /**
     * 是否同意隐私协议
     * @param token
     */
    public static void saveYsxy(Boolean token) {
        saveBoolean(KEY_YSXY, token);
    }

    /**
     * 是否同意隐私协议
     */
    public static Boolean getYsxy() {
        // Returns false until saveYsxy has stored a value.
        return getBoolean(KEY_YSXY);
    }

    /**
     * 是否同意登录协议
     * @param token
     */
    public static void saveLoginXy(Boolean token) {
        saveBoolean(KEY_LOGIN_XY, token);
    }

    /**
     * 是否同意登录协议
     */
    public static Boolean getLoginXy() {
        return getBoolean(KEY_LOGIN_XY);
    }

    /**
     * 是否同意注册协议
     * @param token
     */
    public static void saveRegisterXy(Boolean token) {
        saveBoolean(KEY_REGISTER_XY, token);
    }

    /**
     * 是否同意注册协议
     */
    public static Boolean getRegisterXy() {
        return getBoolean(KEY_REGISTER_XY);
    }

    /**
     * 是否同意服务协议
     */
    public static void saveFwxy(Boolean token) {
        saveBoolean(KEY_FWXY, token);
    }

    /**
     * 是否同意服务协议
     */
    public static Boolean getFwxy() {
        return getBoolean(KEY_FWXY);
    }


    /**
     * 保存小鸽账号
     * @param xgpass
     */
    public static void savXgAccount(String xgpass) {
        saveString(XGACCOUNT, xgpass);
    }

    public static void saveShowGuide(Boolean showGuide) {
        saveBoolean(SHOWGUIDE, showGuide);
    }

    /**
     * 是否显示引导
     */
    public static boolean getShowGuide() {
        // getBoolean never yields null, so unboxing to a primitive boolean here cannot fail.
        return getBoolean(SHOWGUIDE);
    }
    /**
     * 获取小鸽账号
     */
    public static String getXgAccount() {
        return getString(XGACCOUNT);
    }

    /**
     * 保存小鸽密码
     * @param xgPass
     */
    public static void saveXgPass(String xgPass) {
        saveString(XGPASSWORD, xgPass);
    }

    /**
     * 获取小鸽密码
     */
    public static String getXgPass() {
        return getString(XGPASSWORD);
    }

    /**
     * 保存用户账号
     * @param account
     */
    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }



    /**
     * 获取用户账号
     */
    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    /**
     * 保存用户Token
     */
    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    /**
     * 获取用户Token
     */
    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }
    /**
     * 保存手动提现判断
     */
    public static void savePayCancel(Boolean paycancel) {
        saveBoolean(KEY_PAY_CANCEL, paycancel);
    }

    /**
     * 获取手动提现判断
     */
    public static boolean getPayCancel() {
        // Unset reads as false.
        return getBoolean(KEY_PAY_CANCEL);
    }


    /**
     * Preference
     */

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // commit() writes to storage on the calling thread before returning; its boolean success
        // result is not checked.
        editor.commit();
    }

    private static String getString(String key) {
        // An absent key and a saved empty string both read as "", so callers cannot tell them
        // apart.
        return getSharedPreferences().getString(key, "");
    }

    private static void saveBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // putBoolean takes a primitive, so passing a null Boolean to any boolean saver throws
        // NullPointerException on unboxing.
        editor.putBoolean(key, value);
        editor.commit();
    }

    private static Boolean getBoolean(String key) {
        // Default false for absent keys; reading a key that holds a string throws
        // ClassCastException.
        return getSharedPreferences().getBoolean(key, false);
    }


    /**
     * Package-private so that other classes in this package use the same "Demo" file; MODE_PRIVATE
     * limits it to this app.
     */
    static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
