// Stand-in for the NoHttp library 1.1.x (not served by any registry): requests over HttpURLConnection, callbacks on the main looper.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class NoHttp {

    /**
     * Nothing to set up: this stand-in keeps no cache or cookie store.
     */
    public static void initialize(Context context) {
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }
}
