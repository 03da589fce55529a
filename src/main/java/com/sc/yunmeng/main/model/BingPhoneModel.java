/*
 * A request model whose path and parameter map come from the constructor. getPath and getParam
 * hand them to the request layer. parsModel turns the response text into a BindPhoneBean.
 * getResult exposes that bean, and it is null before parsing.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.BindPhoneBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class BingPhoneModel extends BaseModel {

    public BindPhoneBean bindPhoneBean;
    public String path;
    Map<String, String> params;

    public BingPhoneModel(String path, Map<String, String> params) {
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

        return bindPhoneBean;
    }

    @Override
    public void parsModel(String result) {
        bindPhoneBean = StringUtil.getParseData(result, BindPhoneBean.class);
    }
}
