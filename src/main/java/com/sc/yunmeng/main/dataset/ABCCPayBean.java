/*
 * Wraps a single ABCCPayResultBean payload behind a getter and setter; the class itself is marked
 * Serializable.
 */
package com.sc.yunmeng.main.dataset;

import java.io.Serializable;

// Reply of the ABC pay request.
public class ABCCPayBean implements Serializable {

    private ABCCPayResultBean data;

    public ABCCPayResultBean getData() {
        return data;
    }

    public void setData(ABCCPayResultBean data) {
        this.data = data;
    }
}
