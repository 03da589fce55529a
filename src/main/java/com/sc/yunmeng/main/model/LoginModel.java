/*
 * A login request model that stores the path and parameter map it is built with. parsModel parses
 * the server's reply into a LoginBackBean, and getResult returns it. The result is null until
 * parsModel runs, and getType always returns null.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.LoginBackBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class LoginModel extends BaseModel {

    public LoginBackBean mCheckBean;
    public String path;
    Map<String, String> params;

    public LoginModel(String path, Map<String, String> params) {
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

        return mCheckBean;
    }

    @Override
    public void parsModel(String result) {
        mCheckBean = StringUtil.getParseData(result, LoginBackBean.class);
    }
}
