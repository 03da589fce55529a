package com.sc.yunmeng.main.dataset;

import java.util.List;
import java.util.Map;

// Reply of the product-class request; each item is read as a map (id, productClassTitle).
public class MainProductClassBean {

    private String code;
    private String msg;
    /**
     * Map values are untyped, so callers must cast or convert them; a missing key returns null
     * from get.
     */
    private List<Map<String, Object>> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data;
    }
}
