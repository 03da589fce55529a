/*
 * Holds a status code, message and a map from list name to MainHangYeDetailBean lists, so one
 * reply carries several named lists at once.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;
import java.util.Map;

// Reply of the place and category request; data keys are jbrOriginList and categoryList.
public class MainHangYeBean {

    private String code;
    private String msg;
    /**
     * Look up each list by key; a missing key gives null from the map, not an empty list.
     */
    private Map<String, List<MainHangYeDetailBean>> data;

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

    public Map<String, List<MainHangYeDetailBean>> getData() {
        return data;
    }

    public void setData(Map<String, List<MainHangYeDetailBean>> data) {
        this.data = data;
    }
}
