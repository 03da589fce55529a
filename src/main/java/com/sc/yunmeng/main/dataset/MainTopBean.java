/*
 * Holds a status code, message and list of TopBean sections, each carrying its own title and
 * product list, giving a two-level structure: reply, section, product.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// Reply of the special-products request.
public class MainTopBean {

    private String code;
    private String msg;
    private List<TopBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<TopBean> getData() {
        return data;
    }

    public void setData(List<TopBean> data) {
        this.data = data;
    }
}
