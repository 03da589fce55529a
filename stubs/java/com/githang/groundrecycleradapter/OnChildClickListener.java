// Stand-in for the githang group-recycler-adapter library 0.2.x (not served by any registry): child row clicks.
package com.githang.groundrecycleradapter;

import android.view.View;

public interface OnChildClickListener {
    void onChildClick(View itemView, int groupPosition, int childPosition);
}
