/*
 * Renders each string of a PowerMenu list as a row with a dark grey title, reusing the recycled
 * row view when one is passed in; selecting a position stores nothing and only asks the menu to
 * redraw.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.skydoves.powermenu.MenuBaseAdapter;

public class CenterMenuAdapter extends MenuBaseAdapter<String> {

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_title_menu, viewGroup, false);
        }
        String item = (String) getItem(index);

        TextView itemTitle = view.findViewById(R.id.item_title);
        itemTitle.setText(item);
        itemTitle.setTextColor(context.getResources().getColor(R.color.md_grey_800));

        // The filled row is handed on to the base class's getView, and its result is what the menu
        // shows.
        return super.getView(index, view, viewGroup);
    }

    @Override
    public void setSelectedPosition(int index) {
        notifyDataSetChanged();
    }
}
