/*
 * Holds one class name with its list of SameRightBean products, plus an open flag.
 */
package com.sc.yunmeng.main.dataset;

import java.util.List;

// A shop's product class with its products; open is set in code.
public class SameLeftBean {

    private String className;
    /**
     * Defaults to false on each new or parsed instance; the class itself never changes it.
     */
    private boolean open;
    /**
     * May be null when the reply omits it, so check before iterating.
     */
    private List<SameRightBean> jbrProductsList;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<SameRightBean> getJbrProductsList() {
        return jbrProductsList;
    }

    public void setJbrProductsList(List<SameRightBean> jbrProductsList) {
        this.jbrProductsList = jbrProductsList;
    }
}
