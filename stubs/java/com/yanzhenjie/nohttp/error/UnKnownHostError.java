// Stand-in for the NoHttp library 1.1.x (not served by any registry).
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {

    public UnKnownHostError(Throwable cause) {
        super(cause);
    }
}
