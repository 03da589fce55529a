/*
 * Holds a code string and a UnionPay payload; it is Serializable end to end, since UnionPay is
 * too. No message field is kept.
 */
package com.sc.yunmeng.main.dataset;

import java.io.Serializable;

// Reply of the UnionPay request; code "0000" is success.
public class UnionPayBean implements Serializable {

    private String code;
    private UnionPay data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public UnionPay getData() {
        return data;
    }

    public void setData(UnionPay data) {
        this.data = data;
    }
}
