package com.sc.yunmeng.communication.util;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * One request queue for the whole app.
 */
public class CallServer {

    private static CallServer callServer;

    private final RequestQueue requestQueue = NoHttp.newRequestQueue();

    private CallServer() {
    }

    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * ctx may be null; it is handed on unused.
     */
    public <T> void add(Context ctx, int what, Request<T> request, HttpListener<T> callback, boolean canCancel,
                        boolean isLoading) {
        requestQueue.add(what, request, new HttpResponseListener<T>(ctx, request, callback, canCancel, isLoading));
    }
}
