/*
 * Wraps a boolean SUCCESS flag, a message and a list of SameLeftBean classes, each holding its own
 * products, giving a two-level class-to-product structure.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// Reply of the shop product-class request; SUCCESS true is success.
public class SameShopProductBean {

    /**
     * Primitive boolean defaults to false, so a missing key counts as failure.
     */
    private boolean SUCCESS;
    private String msg;
    private List<SameLeftBean> data;

    public boolean isSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(boolean SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SameLeftBean> getData() {
        return data;
    }

    public void setData(List<SameLeftBean> data) {
        this.data = data;
    }
}
