/*
 * Describes a shop together with its list of products: shop text and image fields, six tc-prefixed
 * strings, and a nested JbrProductsBean for each product entry. Both classes are plain mutable
 * Serializable beans. Every accessor only stores or returns a field, so nothing here validates or
 * derives values, and unset object fields stay null.
 */
package com.sc.yunmeng.main.dataset;

import java.io.Serializable;
import java.util.List;

public class BannerShopDetailBean implements Serializable {

    /**
     * The six tc-prefixed values are plain strings, with no parsing or relation enforced between
     * them; SameRightBean declares the same six names.
     */
    private String tcYf;
    private String tcPf;
    private String tcYh;
    private String tcRj;
    private String tcSd;
    private String tcYx;
    /**
     * A primitive int, so an unset id reads as 0 rather than null, unlike the other fields here.
     */
    private int id;
    private String address;
    private String tel;
    private String shopName;
    private String weixinImg;
    private String shopImg;
    private String shopImgThumb;
    private String shopDesc;
    /**
     * Stored by reference: it stays null until set, and the getter returns the very list given to
     * the setter, so changes made through either reference are seen by both.
     */
    private List<JbrProductsBean> jbrProducts;

    public String getTcYf() {
        return tcYf;
    }

    public void setTcYf(String tcYf) {
        this.tcYf = tcYf;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getWeixinImg() {
        return weixinImg;
    }

    public void setWeixinImg(String weixinImg) {
        this.weixinImg = weixinImg;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getShopImgThumb() {
        return shopImgThumb;
    }

    public void setShopImgThumb(String shopImgThumb) {
        this.shopImgThumb = shopImgThumb;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public List<JbrProductsBean> getJbrProducts() {
        return jbrProducts;
    }

    public void setJbrProducts(List<JbrProductsBean> jbrProducts) {
        this.jbrProducts = jbrProducts;
    }

    /**
     * Static nested, so entries exist without an outer instance. It implements Serializable
     * because Java serialization of the outer bean also writes the list's elements, and a
     * non-serializable element would make that fail.
     */
    public static class JbrProductsBean implements Serializable {
        private int id;
        private String productTitle;
        private String defaultPic;
        /**
         * The three prices are binary doubles, so decimal amounts are approximate; for example 0.1
         * + 0.2 gives 0.30000000000000004, which matters wherever totals are compared or summed.
         */
        private double productPrice;
        private double mktPrice;
        private double costsPrice;
        /**
         * Weight stays a string, unlike the numeric price fields, so any arithmetic on it needs
         * parsing first.
         */
        private String weight;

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

        public String getDefaultPic() {
            return defaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            this.defaultPic = defaultPic;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public double getMktPrice() {
            return mktPrice;
        }

        public void setMktPrice(double mktPrice) {
            this.mktPrice = mktPrice;
        }

        public double getCostsPrice() {
            return costsPrice;
        }

        public void setCostsPrice(double costsPrice) {
            this.costsPrice = costsPrice;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
