// Stand-in for the NoHttp library 1.1.x (not served by any registry): only network requests, no cache.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    ONLY_REQUEST_NETWORK
}
