// Stand-in for the githang group-recycler-adapter library 0.2.x (not served by any registry): group header clicks.
package com.githang.groundrecycleradapter;

import android.view.View;

public interface OnGroupClickListener {
    void onGroupItemClick(View itemView, int groupPosition);
}
