// Stand-in for the PowerMenu library (its served builds need AndroidX): the list adapter a custom menu shows.
package com.skydoves.powermenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuBaseAdapter<T> extends BaseAdapter {
    private final List<T> itemList = new ArrayList<>();

    public void addItemList(List<T> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int index) {
        return itemList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /** Subclasses fill the row and hand it here last. */
    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        return view;
    }

    /**
     * An empty body here; PowerMenu records the selected position.
     */
    public void setSelectedPosition(int position) {
    }
}
