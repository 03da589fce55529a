package com.sc.yunmeng.http;

import java.util.Map;

/**
 * A request: its URL and parameters.
 */
public class ParamBean {

    private String act;
    private Map<String, Object> params;

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
