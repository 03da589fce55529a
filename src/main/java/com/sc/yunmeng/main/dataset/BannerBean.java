/*
 * Holds a status code, message and list of BannerDetailBean entries, all null until set by parsing
 * or a caller.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// Reply of the banner, hot-word, recommend and add-cart requests; code "1" is success.
public class BannerBean {

    /**
     * Kept as text, so a success check must compare string values with equals, not numbers.
     */
    private String code;
    private String msg;
    private List<BannerDetailBean> data;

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

    public List<BannerDetailBean> getData() {
        return data;
    }

    public void setData(List<BannerDetailBean> data) {
        this.data = data;
    }
}
