/*
 * Holds a section title and its list of TopProductsBean items, each carrying an id and thumbPic.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// A special-products section; also parsed by Gson.
public class TopBean {

    private String productClassTitle;
    /**
     * Null when the key is absent, so check before iterating.
     */
    private List<TopProductsBean> jbrProductsList;

    public String getProductClassTitle() {
        return productClassTitle;
    }

    public void setProductClassTitle(String productClassTitle) {
        this.productClassTitle = productClassTitle;
    }

    public List<TopProductsBean> getJbrProductsList() {
        return jbrProductsList;
    }

    public void setJbrProductsList(List<TopProductsBean> jbrProductsList) {
        this.jbrProductsList = jbrProductsList;
    }
}
