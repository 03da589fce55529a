/*
 * Stores the path and parameter map for one request and returns them through getPath and getParam.
 * parsModel turns the response text into a BannerBean kept in bannerBean. getResult returns that
 * field, which is null until then, and getType always returns null.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.BannerBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class MainBottomBannerModel extends BaseModel {

    public BannerBean bannerBean;
    public String path;
    Map<String, String> params;

    public MainBottomBannerModel(String path, Map<String, String> params) {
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

        return bannerBean;
    }

    @Override
    public void parsModel(String result) {
        bannerBean = StringUtil.getParseData(result, BannerBean.class);
    }
}
