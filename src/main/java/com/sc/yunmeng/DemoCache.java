package com.sc.yunmeng;

import android.content.Context;

public final class DemoCache {

    private static Context context;

    private static String account;

    private static boolean mainTaskLaunching;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }

    /**
     * Forgets the account; saved preferences are left alone.
     */
    public static void clear() {
        account = null;
    }
}
