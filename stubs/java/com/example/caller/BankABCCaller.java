// Stand-in for the ABC bank app caller (not served by any registry): the bank app is not installed.
// Only setPaid(true), called by a test, makes it present and return "0000" to the callback activity.
package com.example.caller;

import android.content.Context;
import android.content.Intent;

public class BankABCCaller {
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static boolean isBankABCAvaiable(Context context) {
        return paid;
    }

    public static void startBankABC(Context context, String appPackage, String callbackActivity, String method,
                                    String token) {
        Intent intent = new Intent().setClassName(appPackage, callbackActivity);
        intent.putExtra("from_bankabc_param", "STT=" + (paid ? "0000" : "9999") + "&Msg=&Token=" + token);
        context.startActivity(intent);
    }
}
