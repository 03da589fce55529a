/*
 * Plain data holder whose nine string fields cover several entry kinds at once: pictures and
 * links, titles, and product, shop and price details. Any field a given reply omits stays null.
 */
package com.sc.yunmeng.main.dataset;

// One banner, menu or product entry; also parsed by Gson, so field names are the JSON keys.
public class BannerDetailBean {

    private String id;
    private String title;
    private String picturePath;
    /**
     * May be null or empty for an entry, so code that opens it needs to check first.
     */
    private String adUrl;
    private String productTitle;
    private String shopName;
    /**
     * Prices stay as text exactly as received; parse them before any arithmetic or comparison,
     * since nothing here checks their format.
     */
    private String productPrice;
    private String mktPrice;
    /**
     * Separate from picturePath; the class never picks between the two, so the caller chooses
     * which one to show.
     */
    private String defaultPic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }
}
