/*
 * Pairs a request path and parameter map, fixed at construction, with a parsed result. parsModel
 * turns response text into a BindPhoneBean through StringUtil.getParseData, and getResult returns
 * that bean, so getResult is null until parsModel has run.
 */
package com.sc.yunmeng.main.dataset;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class BingPhoneModel extends BaseModel {
    public String path;
    Map<String, String> params;
    public BindPhoneBean bindPhoneBean;

    public BingPhoneModel(String path, Map<String, String> params) {
        this.path = path;
        this.params = params;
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
    public Object getType() {
        return null;
    }

    @Override
    public void parsModel(String data) {
        bindPhoneBean = StringUtil.getParseData(data, BindPhoneBean.class);
    }

    @Override
    public Object getResult() {
        return bindPhoneBean;
    }
}
