/*
 * Wraps a boolean SUCCESS flag, a message and one SameShopCart, unlike the replies that report a
 * code string.
 */
package com.sc.yunmeng.main.dataset;

// Reply of the shop cart requests; SUCCESS true is success.
public class SameShopCartBean {

    /**
     * Upper-case name matches its key for name-based parsing; the primitive defaults to false, so
     * a reply without it reads as failure.
     */
    private boolean SUCCESS;
    private String msg;
    private SameShopCart data;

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

    public SameShopCart getData() {
        return data;
    }

    public void setData(SameShopCart data) {
        this.data = data;
    }
}
