/*
 * Carries only a status code and message text; with no data payload, the outcome is read from code
 * alone.
 */
package com.sc.yunmeng.main.dataset;

// Reply of the phone-binding request.
public class BindPhoneBean {

    private String code;
    private String msg;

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
}
