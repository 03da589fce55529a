/*
 * Serializable holder of one string, appPayRequest, kept exactly as received without parsing.
 */
package com.sc.yunmeng.main.dataset;

import java.io.Serializable;

// UnionPay order data.
public class UnionPay implements Serializable {

    private String appPayRequest;

    public String getAppPayRequest() {
        return appPayRequest;
    }

    public void setAppPayRequest(String appPayRequest) {
        this.appPayRequest = appPayRequest;
    }
}
