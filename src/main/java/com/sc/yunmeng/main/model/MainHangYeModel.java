/*
 * Carries one request's path and parameter map, both kept by reference, to the request layer.
 * parsModel turns the response into a MainHangYeBean held in hangYeBean. getResult returns that
 * field, which is null before parsing, and getType always returns null.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.MainHangYeBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class MainHangYeModel extends BaseModel {

    public MainHangYeBean hangYeBean;
    public String path;
    Map<String, String> params;

    public MainHangYeModel(String path, Map<String, String> params) {
        this.path = path;
        this.params = params;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Object getType() {
        return null;
    }

    @Override
    public Map<String, String> getParam() {
        return params;
    }
    @Override
    public Object getResult() {

        return hangYeBean;
    }

    @Override
    public void parsModel(String result) {
        hangYeBean = StringUtil.getParseData(result, MainHangYeBean.class);
    }
}
