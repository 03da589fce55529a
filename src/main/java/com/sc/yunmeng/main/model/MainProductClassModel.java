/*
 * Wraps one request for BaseModel. Path and parameters come in through the constructor, parsModel
 * parses the response text into a MainProductClassBean, and getResult returns that bean, or null
 * if nothing has been parsed yet.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.MainProductClassBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class MainProductClassModel extends BaseModel{
    public MainProductClassBean productClassBean;
    public String path;
    Map<String, String> params;

    public MainProductClassModel(String path, Map<String, String> params) {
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
    public Object getResult() {
        return productClassBean;
    }

    @Override
    public Object getType() {
        // No type object is supplied, so this override returns null on every call.
        return null;
    }

    @Override
    public void parsModel(String jsonStr) {
        productClassBean= StringUtil.getParseData(jsonStr, MainProductClassBean.class);
    }
}
