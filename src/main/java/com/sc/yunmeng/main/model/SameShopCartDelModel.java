/*
 * Gives BaseModel the path and parameters of a request and keeps the reply, parsed from JSON into
 * a SameShopCartBean, for getResult to return.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.SameShopCartBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class SameShopCartDelModel extends BaseModel{
    public SameShopCartBean bannerBean;
    public String path;
    /**
     * The parameter map is kept as passed, not copied.
     */
    Map<String, String> params;

    public SameShopCartDelModel(String path, Map<String, String> params) {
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
        // Replaces any earlier bean on each call, and before the first call getResult returns
        // null.
        bannerBean= StringUtil.getParseData(jsonStr, SameShopCartBean.class);
    }
}
