// Stand-in for the UnionPay SDK (not served by any registry).
package com.unionpay;

public class UPSEInfoResp {
    public static final String ERROR_TIMEOUT = "04";
}
