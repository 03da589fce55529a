/*
 * Holds a product entry with a cart id, a number string, an image, a title, prices and six
 * tc-prefixed strings. It is a plain mutable bean that does not implement Serializable, and its
 * accessors only store and return values.
 */
package com.sc.yunmeng.main.dataset;

public class SameRightBean {

    /**
     * cartId and number are strings, so any numeric use of them needs parsing first.
     */
    private String cartId;
    private String number;
    private String defaultPic;
    /**
     * Only id is a primitive int, so it reads as 0 when unset while every other field reads as
     * null.
     */
    private int id;
    private String productTitle;
    private String productPrice;
    private String mktPrice;
    /**
     * These six fields share their names and String type with the tc fields of
     * BannerShopDetailBean, so values can be copied between the two beans field by field without
     * conversion.
     */
    private String tcPf;
    private String tcYh;
    private String tcRj;
    private String tcSd;
    private String tcYx;
    private String tcYf;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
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

    public String getTcPf() {
        return tcPf;
    }

    public void setTcPf(String tcPf) {
        this.tcPf = tcPf;
    }

    public String getTcYh() {
        return tcYh;
    }

    public void setTcYh(String tcYh) {
        this.tcYh = tcYh;
    }

    public String getTcRj() {
        return tcRj;
    }

    public void setTcRj(String tcRj) {
        this.tcRj = tcRj;
    }

    public String getTcSd() {
        return tcSd;
    }

    public void setTcSd(String tcSd) {
        this.tcSd = tcSd;
    }

    public String getTcYx() {
        return tcYx;
    }

    public void setTcYx(String tcYx) {
        this.tcYx = tcYx;
    }

    public String getTcYf() {
        return tcYf;
    }

    public void setTcYf(String tcYf) {
        this.tcYf = tcYf;
    }
}
