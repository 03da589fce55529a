// Stand-in for the Chinaums unified pay plugin (not served by any registry): no wallet app on the phone, so a request
// is only kept (getLastRequest) and nothing answers it.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin instance = new UnifyPayPlugin();
    private UnifyPayRequest lastRequest;

    public static UnifyPayPlugin getInstance(Context context) {
        return instance;
    }

    public UnifyPayRequest getLastRequest() {
        return lastRequest;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        lastRequest = request;
    }
}
