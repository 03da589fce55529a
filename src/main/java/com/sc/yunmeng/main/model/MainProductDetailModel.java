/*
 * Carries a request path and parameter map for BaseModel and parses the response JSON into a
 * MainProductDetailBean through StringUtil. getResult returns that bean, and null comes back
 * before any parse.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.MainProductDetailBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class MainProductDetailModel extends BaseModel{
    public MainProductDetailBean productDetailBean;
    public String path;
    Map<String, String> params;
    /**
     * Public and set only by the constructor. It plays no part in the path, the parameters or the
     * parsing.
     */
    public int index;

    public MainProductDetailModel(String path, Map<String, String> params, int index) {
        this.path = path;
        this.params = params;
        this.index = index;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Map<String, String> getParam() {
        return params;
    }

    @Override
    public Object getResult() {
        return productDetailBean;
    }

    @Override
    public Object getType() {
        return null;
    }

    @Override
    public void parsModel(String jsonStr) {
        productDetailBean= StringUtil.getParseData(jsonStr, MainProductDetailBean.class);
    }
}
