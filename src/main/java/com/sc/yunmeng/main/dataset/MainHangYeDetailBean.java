/*
 * One entry type shared by two lists, with an id, two label fields and a selection flag.
 */
package com.sc.yunmeng.main.dataset;

// A place (chandi) or category (name); selected is set in code.
public class MainHangYeDetailBean {

    private String id;
    private String chandi;
    private String name;
    /**
     * Starts false on every new or parsed entry; nothing in this class keeps only one entry
     * selected at a time.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChandi() {
        return chandi;
    }

    public void setChandi(String chandi) {
        this.chandi = chandi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
