/*
 * Used by RegiestActivity for both of its requests' routing: it carries the code request's path
 * and mobile parameter, and parsModel parses the reply into a CheckCodeBean. handleCallBack reads
 * that bean through getResult and checks its code and message.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.CheckCodeBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class CheckCodeModel extends BaseModel {

    public CheckCodeBean mCheckBean;
    public String path;
    Map<String, String> params;

    public CheckCodeModel(String path, Map<String, String> params) {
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
        mCheckBean = StringUtil.getParseData(result, CheckCodeBean.class);
    }
}
