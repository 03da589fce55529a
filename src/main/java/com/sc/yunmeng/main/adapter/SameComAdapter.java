/*
 * Shows shops as cards. Each card has the name, a rating text, two info fields joined by "|", a
 * sales text, an optional extra line, a quoted description, a thumbnail and a three-column grid of
 * the shop's products filled by SameComChildAdapter. Tapping a card opens SameShopInfoActivity
 * with the shop bean when a token is stored in Preferences; otherwise it starts the login screen.
 * setDatas copies the given list, so later changes to the caller's list reach the adapter only
 * when setDatas is called again.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.SameShopInfoActivity;
import com.sc.yunmeng.main.dataset.BannerShopDetailBean;
import com.sc.yunmeng.main.login.XgLoginActivity;
import com.sc.yunmeng.main.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SameComAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * This stays null until setDatas receives a non-null list; getItemCount reports zero until
     * then.
     */
    private List<BannerShopDetailBean> strings;

    public SameComAdapter(Context context) {
        this.context = context;
    }


    /**
     * A null argument keeps the previous copy but still refreshes the view.
     */
    public void setDatas(List<BannerShopDetailBean> strings) {
        if (strings != null) {
            this.strings = new ArrayList<>();
            this.strings.addAll(strings);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The base implementation forwards to the two-argument bind, so payloads trigger a full
        // rebind rather than a partial update.
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.same_grid_item, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerHolder viewHolder=(RecyclerHolder)holder;
        BannerShopDetailBean detailBean=strings.get(position);
        if(detailBean!=null){
            viewHolder.title.setText(detailBean.getShopName());
            viewHolder.item_core.setText(detailBean.getTcPf());
            // For example, the values "A" and "B" show as "A|B".
            viewHolder.item_info.setText(detailBean.getTcYx()+"|"+detailBean.getTcRj());
            viewHolder.item_sale.setText(detailBean.getTcSd());

            // A null or empty value is set as "" so a recycled card doesn't keep the previous
            // shop's text.
            viewHolder.item_yh.setText(TextUtils.isEmpty(detailBean.getTcYh())?"":detailBean.getTcYh());
            viewHolder.item_remark.setText("“"+detailBean.getShopDesc()+"”");

            // The thumbnail path is appended to a fixed image host; the launcher icon shows while
            // loading and on failure.
            Glide.with(context).load("https://img.shop-mall.example"+detailBean.getShopImgThumb())
            .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
            .dontAnimate()).into(viewHolder.itemImg);



            // A new child adapter and layout manager are created on every bind, replacing whatever
            // a recycled card held.
            SameComChildAdapter childAdapter=new SameComChildAdapter(context);
            viewHolder.product_list.setLayoutManager(new GridLayoutManager(context,3){

                @Override
                public boolean canScrollHorizontally() {
                    return super.canScrollHorizontally();
                }

                // Vertical scrolling is off so the inner grid does not scroll on its own inside
                // the outer list.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            viewHolder.product_list.setAdapter(childAdapter);
            // Forward touches on the product grid to the shop item so it stays clickable
            viewHolder.product_list.setOnTouchListener((view, motionEvent) -> viewHolder.same_item.onTouchEvent(motionEvent));
            // The data is set after the adapter is attached; setDatas notifies the child adapter
            // itself.
            childAdapter.setDatas(detailBean.getJbrProducts());

            viewHolder.same_item.setOnClickListener(view -> {
                // A token that is null or empty counts as not logged in.
                if (Preferences.getXgToken()!=null&&Preferences.getXgToken().length()>0){
                    Intent intent=new Intent(context, SameShopInfoActivity.class);
                    intent.putExtra("dataBean",detailBean);
                    context.startActivity(intent);
                }else {
                    XgLoginActivity.start(context);
                }

            });

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items.
        return strings!=null&&strings.size()!=0?strings.size():0;
    }


    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView item_core;
        TextView item_info;
        TextView item_sale;
        TextView item_yh;
        TextView item_remark;
        RoundImageView itemImg;
        LinearLayout same_item;
        RecyclerView product_list;


        private RecyclerHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.product_detail_item_title);
            item_core=(TextView)itemView.findViewById(R.id.product_detail_item_core);
            item_info=(TextView)itemView.findViewById(R.id.product_detail_item_info);
            item_sale=(TextView)itemView.findViewById(R.id.product_detail_item_sale);
            item_yh=(TextView)itemView.findViewById(R.id.product_detail_item_yh);

            item_remark=(TextView)itemView.findViewById(R.id.product_detail_item_remark);
            itemImg=(RoundImageView)itemView.findViewById(R.id.product_detail_item_image);
            same_item=(LinearLayout)itemView.findViewById(R.id.same_item);
            product_list=(RecyclerView)itemView.findViewById(R.id.view_product_list);
        }
    }


}
