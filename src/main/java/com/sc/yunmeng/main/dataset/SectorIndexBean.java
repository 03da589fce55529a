/*
 * Holds a status code, message, two float bounds and a list of SectorIndexDetailBean points.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// Reply of the price-index request; min and max bound the chart's y axis.
public class SectorIndexBean {

    private String code;
    private String msg;
    /**
     * Primitive floats default to 0 when absent, so a reply without bounds gives a range of 0 to
     * 0; nothing checks that min is at most max.
     */
    private float min;
    private float max;
    /**
     * Points stay in reply order; nothing here sorts them by time.
     */
    private List<SectorIndexDetailBean> data;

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

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public List<SectorIndexDetailBean> getData() {
        return data;
    }

    public void setData(List<SectorIndexDetailBean> data) {
        this.data = data;
    }
}
