// Stand-in for the githang group-recycler-adapter library 0.2.x (not served by any registry): draws no dividers.
package com.githang.groundrecycleradapter;

import android.support.v7.widget.RecyclerView;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    public GroupItemDecoration(GroupRecyclerAdapter adapter) {
    }
}
