/*
 * Holds a request's path and parameters for BaseModel. Once parsModel receives the response JSON,
 * it keeps it parsed as a MainNewsBean, which getResult returns.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.MainNewsBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class MainNewsModel extends BaseModel{
    public MainNewsBean bannerBean;
    public String path;
    Map<String, String> params;

    public MainNewsModel(String path, Map<String, String> params) {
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
        // The field named bannerBean holds a MainNewsBean. getResult reads this same field, so it
        // stays null until this method runs.
        bannerBean= StringUtil.getParseData(jsonStr, MainNewsBean.class);
    }
}
