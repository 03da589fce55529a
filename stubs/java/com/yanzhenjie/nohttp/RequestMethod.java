// Stand-in for the NoHttp library 1.1.x (not served by any registry).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
