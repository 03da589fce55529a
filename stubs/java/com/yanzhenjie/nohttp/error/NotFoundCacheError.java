// Stand-in for the NoHttp library 1.1.x (not served by any registry).
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
}
