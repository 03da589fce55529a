// Stand-in for the UnionPay SDK (not served by any registry): its log helper.
package com.unionpay.utils;

import android.util.Log;

public class j {
    public static int b(String tag, String msg) {
        return Log.d(tag, msg);
    }
}
