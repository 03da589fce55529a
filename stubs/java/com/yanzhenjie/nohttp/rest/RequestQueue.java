// Stand-in for the NoHttp library 1.1.x (not served by any registry): worker threads run the requests, callbacks are posted to the main looper.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final ExecutorService executor;

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "NoHttp");
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * onStart, then onSucceed (any HTTP status) or onFailed, then onFinish, each dropped once cancelled.
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            if (request.isCanceled()) {
                return;
            }
            post(main, request, () -> listener.onStart(what));
            Response<T> response = request.execute();
            post(main, request, () -> {
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
            });
            post(main, request, () -> listener.onFinish(what));
        });
    }

    private static void post(Handler main, Request<?> request, Runnable callback) {
        main.post(() -> {
            if (!request.isCanceled()) {
                callback.run();
            }
        });
    }
}
