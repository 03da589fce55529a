/*
 * Lists search keywords as tappable rows. A tap opens BaseWebActivity on a product list page
 * searched by that keyword, passing the page address in the navUrl extra. setDatas keeps a
 * non-empty list by reference and swaps a null or empty list for a new empty one.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.main.activity.BaseWebActivity;

import java.util.ArrayList;
import java.util.List;

public class SameHotAdapter extends RecyclerView.Adapter {

    private Context context;


    private List<String> strings;

    public SameHotAdapter(Context context) {
        this.context = context;

    }


    /**
     * Because a non-empty list is kept by reference, changes the caller makes later appear after
     * the next refresh.
     */
    public void setDatas(List<String> strings) {
        if(strings!=null&&strings.size()!=0){
            this.strings=strings;
        }else {
            this.strings= new ArrayList<String>();
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The base implementation forwards to the two-argument bind, so payloads get a full
        // rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_same_hot, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerHolder viewHolder=(RecyclerHolder)holder;
        viewHolder.title.setText(strings.get(position));
        // The listener captures this bind's position and reads the keyword from the list at tap
        // time.
        viewHolder.layout_item.setOnClickListener(view -> {
            // The keyword is URI-encoded, so spaces, '&' or '#' in it cannot change the request.
            String url="https://www.shop-mall.example//weixin/newProduct/toProductList?type=1&keyword="+Uri.encode(strings.get(position));
            Intent intent = new Intent(context, BaseWebActivity.class);
            intent.putExtra("navUrl", url);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Before setDatas is first called the list is null, which counts as zero items.
        return strings==null?0:strings.size();
    }


    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView title;
        RelativeLayout layout_item;



        private RecyclerHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.tv_title);
            layout_item=(RelativeLayout)itemView.findViewById(R.id.layout_item);
        }
    }


}
