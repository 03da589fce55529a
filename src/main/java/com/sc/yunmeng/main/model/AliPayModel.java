/*
 * A request model for one endpoint. It stores the path and parameter map passed to the constructor
 * and returns them to the request layer. parsModel turns the response text into an AliPayBean,
 * which getResult returns. getType always returns null.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.AliPayBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class AliPayModel extends BaseModel {

    public AliPayBean mCheckBean;
    public String path;
    Map<String, String> params;

    public AliPayModel(String path, Map<String, String> params) {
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
        mCheckBean = StringUtil.getParseData(result, AliPayBean.class);
    }
}
