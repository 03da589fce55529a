/*
 * Holds a type, a time and a price, all as strings; no parsing happens here.
 */
package com.sc.yunmeng.main.dataset;

// One price point; price is integer text.
public class SectorIndexDetailBean {

    private String type;
    private String priceTime;
    private String price;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPriceTime() {
        return priceTime;
    }

    public void setPriceTime(String priceTime) {
        this.priceTime = priceTime;
    }

    /**
     * Returns the raw text; Integer.parseInt on it throws NumberFormatException when the value is
     * null or not numeric.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
