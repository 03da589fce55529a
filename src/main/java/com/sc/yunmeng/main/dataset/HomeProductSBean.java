/*
 * Pairs a section title with its list of HomeProductDetailBean items, both filled by callers.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// One titled product section of the home page, built in code.
public class HomeProductSBean {

    private String title;
    private List<HomeProductDetailBean> mHomeProductDetailBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accessor names keep the field's m prefix, so callers use getm and setm forms rather than
     * getHomeProductDetailBeans.
     */
    public List<HomeProductDetailBean> getmHomeProductDetailBeans() {
        return mHomeProductDetailBeans;
    }

    public void setmHomeProductDetailBeans(List<HomeProductDetailBean> mHomeProductDetailBeans) {
        this.mHomeProductDetailBeans = mHomeProductDetailBeans;
    }
}
