/*
 * Callback a loading overlay invokes when its error or empty panel is tapped.
 */
package com.sc.yunmeng.customerview;

public interface LoadingBgRefreshListening {
    public void loadingBgRefresh();
}
