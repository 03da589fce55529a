// Stand-in for the PowerMenu library (its served builds need AndroidX): menu item click callback.
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
