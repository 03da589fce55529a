package com.sc.yunmeng.main.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 让 wrap_content 的 RecyclerView 在 ScrollView 中按全部条目的高度显示（LinearLayoutManager 已自动测量）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only this constructor exists, so it cannot be named in layout XML.
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
