/*
 * Holds a status code, message and list of products typed as HomeProductDetailBean, so the entries
 * fit directly into HomeProductClassBean or HomeProductSBean lists.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// Reply of the products of one class.
public class MainProductDetailBean {

    private String code;
    private String msg;
    private List<HomeProductDetailBean> data;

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

    public List<HomeProductDetailBean> getData() {
        return data;
    }

    public void setData(List<HomeProductDetailBean> data) {
        this.data = data;
    }
}
