package com.sc.yunmeng.main.dataset;

import java.io.Serializable;

// Reply of the Alipay order request; code "200" is success, data is the order string.
public class AliPayBean implements Serializable {

    /**
     * Success is the text "200", so compare with equals, never with == or as a number.
     */
    private String code;
    private String msg;
    /**
     * The order string; only meaningful when code is "200".
     */
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
