// Stand-in for the NoHttp library 1.1.x (not served by any registry).
package com.yanzhenjie.nohttp.rest;

/**
 * Unlike the library's Response, this stub has no isSucceed, getHeaders or request.
 */
public interface Response<T> {

    /**
     * The parsed body, never null on success; null on failure.
     */
    T get();

    /**
     * Null on success, never null on failure.
     */
    Exception getException();

    Object getTag();

    /**
     * -1 when no response was received.
     */
    int responseCode();

    long getNetworkMillis();
}
