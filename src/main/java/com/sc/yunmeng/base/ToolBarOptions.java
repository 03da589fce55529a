/*
 * Plain public fields that describe a toolbar's navigation, title and logo.
 */
package com.sc.yunmeng.base;

public class ToolBarOptions {
    public boolean isNeedNavigate;
    public int navigateId;
    public String titleString;
    public int titleId;
    public int logoId;
}
