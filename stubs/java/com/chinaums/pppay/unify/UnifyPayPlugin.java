// Stand-in for the Chinaums unified pay plugin (not served by any registry): no wallet app on the phone, so a request
// is answered unpaid through the listener; only setPaid(true), called by a test, answers "0000".
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;
    private static boolean paid;
    private UnifyPayListener listener;
    private UnifyPayRequest lastRequest;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public UnifyPayRequest getLastRequest() {
        return lastRequest;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        lastRequest = request;
        final UnifyPayListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                l.onResult("0000", "支付成功");
            } else {
                l.onResult("1000", "未安装支付客户端");
            }
        });
    }
}
