/*
 * Fills the product grid inside a shop card with one cell per product, showing its title, picture
 * and price. setDatas copies the list and refreshes, and there are no cells until it receives a
 * non-null list. Picture addresses are built from a fixed image host, the product's picture path
 * and an image-processing style query.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.main.dataset.BannerShopDetailBean;
import com.sc.yunmeng.main.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SameComChildAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<BannerShopDetailBean.JbrProductsBean> strings;

    public SameComChildAdapter(Context context) {
        this.context = context;
    }


    /**
     * A null argument keeps the previous copy but still refreshes the view.
     */
    public void setDatas(List<BannerShopDetailBean.JbrProductsBean> strings) {
        if (strings != null) {
            this.strings = new ArrayList<>();
            this.strings.addAll(strings);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The base implementation forwards to the two-argument bind, so payloads are not handled
        // separately.
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.same_grid_child_item, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerHolder viewHolder=(RecyclerHolder)holder;
        BannerShopDetailBean.JbrProductsBean detailBean=strings.get(position);
        // A null entry is skipped, so that cell's views keep whatever they last showed.
        if(detailBean!=null){
            viewHolder.title.setText(detailBean.getProductTitle());
            Glide.with(context).load("https://img.shop-mall.example"+detailBean.getDefaultPic()+"?x-oss-process=style/xiagu80")
                    .apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img)
                    .dontAnimate()).into(viewHolder.itemImg);
            // The price is shown prefixed with the yuan sign, for example "￥12".
            viewHolder.item_price.setText("￥"+detailBean.getProductPrice());

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items.
        return strings!=null&&strings.size()!=0?strings.size():0;
    }


    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView item_price;
        RoundImageView itemImg;



        private RecyclerHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_product_title);
            item_price=(TextView)itemView.findViewById(R.id.tv_product_price);
            itemImg=(RoundImageView)itemView.findViewById(R.id.product_img);
        }
    }


}
