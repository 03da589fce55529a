/*
 * Holds a status code and a list of BannerShopDetailBean items; unlike most replies here it keeps
 * no message, so a failure carries only its code.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// Reply of the shop-list requests.
public class BannerShopBean {

    private String code;
    private List<BannerShopDetailBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BannerShopDetailBean> getData() {
        return data;
    }

    public void setData(List<BannerShopDetailBean> data) {
        this.data = data;
    }
}
