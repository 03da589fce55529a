/*
 * Packages a request path and parameters for BaseModel. After parsModel parses the response JSON
 * into an ABCCPayBean, getResult returns it, and before that it returns null.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.ABCCPayBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class PayABCCModel extends BaseModel{
    public ABCCPayBean mCheckBean;
    public String path;
    Map<String, String> params;

    public PayABCCModel(String path, Map<String, String> params) {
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
        return mCheckBean;
    }

    @Override
    public Object getType() {
        // Returns null on every call. This model offers no type value, only the bean class named
        // in parsModel.
        return null;
    }

    @Override
    public void parsModel(String jsonStr) {
        mCheckBean= StringUtil.getParseData(jsonStr, ABCCPayBean.class);
    }
}
