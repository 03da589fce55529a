/*
 * Shows MainHangYeDetailBean entries as text labels whose style follows each bean's isSelected
 * flag: a highlighted background with white text when selected, and a white background with black
 * text otherwise. Tapping a label passes the view, the entry's name and its position to the
 * listener set through setItemListener. The adapter never changes the selection itself, so the
 * caller updates the beans and refreshes the adapter to move the highlight.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.main.dataset.MainHangYeDetailBean;

import java.util.List;

public class HomeHangYeRecycleAdapter extends BaseAdapter {
    List<MainHangYeDetailBean> list;
    Context context;


    private onRecyclerCategoryItemClickerListener mListener;

    /**
     * Callback for label taps; itemId receives the entry's name, not an id.
     */
    public interface onRecyclerCategoryItemClickerListener {
        void onRecyclerCategoryItemClick(View view, String itemId,int position);
    }

    public void setItemListener(onRecyclerCategoryItemClickerListener mListener) {
        this.mListener = mListener;
    }

    private View.OnClickListener getOnClickListener(final int position) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && view != null) {
                    mListener.onRecyclerCategoryItemClick(view, list.get(position).getName(),position);
                }
            }
        };
    }

    public HomeHangYeRecycleAdapter(Context context, List<MainHangYeDetailBean> datas) {
        this.list = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so the background, text
        // colour and listener are always applied to a fresh view.
        convertView=LayoutInflater.from(context).inflate(R.layout.main_hangye_item, null);
        TextView textView=(TextView)convertView.findViewById(R.id.hangye_item_title);
        if(list.get(position).isSelected()){
            textView.setBackground(context.getResources().getDrawable(R.drawable.corner_5_hangye));
            textView.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.corner_0_white));
            textView.setTextColor(context.getResources().getColor(R.color.black));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, taps do nothing.
                if (mListener != null && view != null) {
                    mListener.onRecyclerCategoryItemClick(view, list.get(position).getName(),position);
                }
            }
        });
        textView.setText(list.get(position).getName());

        return convertView;
    }
}
