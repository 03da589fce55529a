/*
 * Holds a status code, message and list of MainNewsDetailBean articles; data stays null until set,
 * or when the reply has no list.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// Reply of the article request.
public class MainNewsBean {

    private String code;
    private String msg;
    private List<MainNewsDetailBean> data;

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

    public List<MainNewsDetailBean> getData() {
        return data;
    }

    public void setData(List<MainNewsDetailBean> data) {
        this.data = data;
    }
}
