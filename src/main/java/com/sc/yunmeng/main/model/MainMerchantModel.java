/*
 * Describes one request for BaseModel. The constructor fixes the path and parameter map, parsModel
 * turns the response JSON into a MainMerchantBean, and getResult hands that bean back afterwards.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.MainMerchantBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class MainMerchantModel extends BaseModel{
    public MainMerchantBean merchantBean;
    public String path;
    Map<String, String> params;

    public MainMerchantModel(String path, Map<String, String> params) {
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
        return merchantBean;
    }

    @Override
    public Object getType() {
        return null;
    }

    @Override
    public void parsModel(String jsonStr) {
        // The result is replaced on each call, and getResult returns null before the first call.
        merchantBean= StringUtil.getParseData(jsonStr, MainMerchantBean.class);
    }
}
