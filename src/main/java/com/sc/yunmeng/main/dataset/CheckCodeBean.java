package com.sc.yunmeng.main.dataset;

// Reply of the check-code, register, find-password and bind requests.
public class CheckCodeBean {

    /**
     * Shared by four requests, so a field added here affects all of them.
     */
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
