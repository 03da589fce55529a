/*
 * Ties a request path and parameter map to BaseModel and keeps the parsed response. parsModel
 * converts the JSON into a MainTopBean, which getResult then returns.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.MainTopBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class MainTopModel extends BaseModel{
    public MainTopBean mMainTopBean;
    public String path;
    /**
     * The caller's map is kept by reference, so changes made to it later show up in getParam.
     */
    Map<String, String> params;

    public MainTopModel(String path, Map<String, String> params) {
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
        return mMainTopBean;
    }

    @Override
    public Object getType() {
        return null;
    }

    @Override
    public void parsModel(String jsonStr) {
        mMainTopBean= StringUtil.getParseData(jsonStr, MainTopBean.class);
    }
}
