/*
 * Wraps android.util.Log with one fixed tag, and each method forwards its message only while the
 * public isTestLog flag is true.
 */
package com.icbc.ndf.jft.utils;

import android.util.Log;

/**
 * Log工具，类似android.util.Log，使用固定tag，仅在isTestLog为true时输出。
 */
public class LogUtil {
    /**
     * Defaults to false, so no output appears until a caller sets it.
     */
    public static boolean isTestLog;

    private static String Tag = "ICBCPAY";

    public static void i(String log) {
        if (isTestLog)
            Log.i(Tag, log);
    }

    public static void d(String log) {
        if (isTestLog)
            Log.d(Tag, log);
    }

    public static void e(String log) {
        if (isTestLog)
            Log.e(Tag, log);
    }

    public static void w(String log) {
        if (isTestLog)
            Log.w(Tag, log);
    }
}
