/*
 * Logs out by clearing DemoCache; the static method holds no state.
 */
package com.sc.yunmeng.main.login;

import com.sc.yunmeng.DemoCache;

/**
 * 注销帮助类
 */
public class LogoutHelper {

    public static void logout() {
        DemoCache.clear();
    }
}
