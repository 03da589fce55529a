/*
 * Static forwarders to the debug and error levels of android.util.Log.
 */
package com.sc.yunmeng.tools;

import android.util.Log;

/**
 * android.util.Log with the caller's tag.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
