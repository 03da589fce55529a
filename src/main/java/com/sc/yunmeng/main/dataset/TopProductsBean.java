package com.sc.yunmeng.main.dataset;

// A product of a special-products section; also parsed by Gson.
public class TopProductsBean {

    /**
     * Field names are the JSON keys; any other keys in a product are ignored.
     */
    private String id;
    private String thumbPic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    public void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }
}
