package com.icbc.ndf.jft.httpclient;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.icbc.ndf.jft.httpclient.impl.HttpAPIImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts through HttpAPIImpl on a worker thread and answers on the main thread; an empty reply is a failure.
 */
public class AsyncHttp {

    public interface HttpHandler {
        void success(String response);

        void fail(String url);
    }

    public void post(final String url, Map<String, String> params, final HttpHandler handler) {
        final String query = encode(params);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String body = HttpAPIImpl.getInstans().requstPost(url, query);
            main.post(() -> {
                if (TextUtils.isEmpty(body)) {
                    handler.fail(url);
                } else {
                    handler.success(body);
                }
            });
        }).start();
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = e.getValue() == null ? "" : e.getValue();
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
