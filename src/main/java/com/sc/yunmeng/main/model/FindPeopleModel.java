/*
 * A request model holding a path and the caller's parameter map, which is kept by reference, not
 * copied. parsModel converts the response into a FindFriendsBean through StringUtil.getParseData.
 * getResult returns that bean, or null before parsing; getType always returns null.
 */
package com.sc.yunmeng.main.model;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.main.dataset.FindFriendsBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.Map;

public class FindPeopleModel extends BaseModel {

    public FindFriendsBean mCheckBean;
    public String path;
    Map<String, String> params;

    public FindPeopleModel(String path, Map<String, String> params) {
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
        mCheckBean = StringUtil.getParseData(result, FindFriendsBean.class);
    }
}
