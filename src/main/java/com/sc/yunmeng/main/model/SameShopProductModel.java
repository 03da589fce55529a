/*
 * Wraps one request for BaseModel. The constructor sets path and parameters, parsModel parses the
 * response JSON into a SameShopProductBean, and getResult returns that bean.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.SameShopProductBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class SameShopProductModel extends BaseModel{
    /**
     * Holds a SameShopProductBean under this name. It is null until parsModel assigns it and is
     * replaced on every later call.
     */
    public SameShopProductBean bannerBean;
    public String path;
    Map<String, String> params;

    public SameShopProductModel(String path, Map<String, String> params) {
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
        return bannerBean;
    }

    @Override
    public Object getType() {
        return null;
    }

    @Override
    public void parsModel(String jsonStr) {
        bannerBean= StringUtil.getParseData(jsonStr, SameShopProductBean.class);
    }
}
