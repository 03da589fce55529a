/*
 * Holds one product's listing details, with every value as a string, including prices and counts.
 * It is a plain mutable bean with no checks, and unlike several sibling beans it does not
 * implement Serializable.
 */
package com.sc.yunmeng.main.dataset;

public class HomeProductDetailBean {
    private String id;//id
    private String productTitle;//商品名称
    private String defaultPic;//商商品图片
    /**
     * Prices are strings, so comparing or summing them needs parsing first, and a null or
     * non-numeric value makes Double.parseDouble throw.
     */
    private String productPrice;//现价
    private String mktPrice;//原价
    private String productUnit;//商品单位
    private String shopId;//店铺id
    /**
     * Two separate sales fields are kept, each set on its own; nothing here keeps f_sales and
     * sell_count equal, so readers must choose one deliberately.
     */
    private String f_sales;//销量
    private String sell_count;//销量
    private String shopName;//店铺名称
    private String commentsCount;//评论数量
    /**
     * A string rather than a boolean, and no accepted values are defined here, so any test of it
     * depends on what the caller stored.
     */
    private String isFreeShip;//是否免邮费

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getMktPrice() {
        return mktPrice;
    }

    public void setMktPrice(String mktPrice) {
        this.mktPrice = mktPrice;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getF_sales() {
        return f_sales;
    }

    public void setF_sales(String f_sales) {
        this.f_sales = f_sales;
    }

    public String getSell_count() {
        return sell_count;
    }

    public void setSell_count(String sell_count) {
        this.sell_count = sell_count;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(String commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getIsFreeShip() {
        return isFreeShip;
    }

    public void setIsFreeShip(String isFreeShip) {
        this.isFreeShip = isFreeShip;
    }
}
