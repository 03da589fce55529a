/*
 * Callback contract that RequestManager implements and HttpResponseListener forwards NoHttp
 * results into.
 */
package com.sc.yunmeng.communication.util;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * Restful server ProcessData.
 *
 */
public interface HttpListener<T> {

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
