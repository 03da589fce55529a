/*
 * Groups a class title and identifier with the list of HomeProductDetailBean items shown under it;
 * nothing is parsed here, so each field stays null until a caller sets it.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// A product class on the home page, built in code.
public class HomeProductClassBean {

    private String title;
    private String classID;
    /**
     * Stored by reference, so the list passed to the setter is the same one the getter returns.
     */
    private List<HomeProductDetailBean> productData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public List<HomeProductDetailBean> getProductData() {
        return productData;
    }

    public void setProductData(List<HomeProductDetailBean> productData) {
        this.productData = productData;
    }
}
