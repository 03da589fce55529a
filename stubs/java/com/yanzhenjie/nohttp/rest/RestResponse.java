// Stand-in for the NoHttp library 1.1.x (not served by any registry).
package com.yanzhenjie.nohttp.rest;

/**
 * Holds one request's outcome as fixed values; toString gives the result's text, empty when it is
 * null.
 */
class RestResponse<T> implements Response<T> {

    private final T result;
    private final Exception exception;
    private final Object tag;
    private final int responseCode;
    private final long networkMillis;

    RestResponse(T result, Exception exception, Object tag, int responseCode, long networkMillis) {
        this.result = result;
        this.exception = exception;
        this.tag = tag;
        this.responseCode = responseCode;
        this.networkMillis = networkMillis;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public int responseCode() {
        return responseCode;
    }

    @Override
    public long getNetworkMillis() {
        return networkMillis;
    }

    @Override
    public String toString() {
        return result == null ? "" : result.toString();
    }
}
