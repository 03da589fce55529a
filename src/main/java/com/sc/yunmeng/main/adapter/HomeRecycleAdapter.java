/*
 * Lists product classes as floors on the home screen. Each row shows the class title, a floor
 * image and a title colour picked by position, a two-column grid of the class's products, and a
 * "more" area that opens the class's product list. Product taps and the "more" area both start
 * BaseWebActivity with a page address in the navUrl extra. The product address carries the item id
 * and the token from Preferences. The list passed to the constructor is the adapter's own storage,
 * so setData refills that same list, which callers also see through getDataList.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.dataset.HomeProductClassBean;

import java.util.List;

public class HomeRecycleAdapter extends RecyclerView.Adapter<HomeRecycleAdapter.RecyclerHolder> {

    /**
     * Image and colour are chosen by position, repeating after the eighth floor. Colours repeat
     * after the fourth entry.
     */
    private static final int[] floodImg = new int[]{R.mipmap.floor_01, R.mipmap.floor_02, R.mipmap.floor_03,
            R.mipmap.floor_04, R.mipmap.floor_05, R.mipmap.floor_06, R.mipmap.floor_07, R.mipmap.floor_08};
    private static final int[] floodColor=new int[]{R.color.main_flood1,R.color.main_flood2,R.color.main_flood3,
            R.color.main_flood4,  R.color.main_flood1,  R.color.main_flood2,  R.color.main_flood3, R.color.main_flood4  };

    private Context mContext;
    private List<HomeProductClassBean> dataList;
    /**
     * This holds only the grid adapter built by the latest bind; each row's grid keeps its own
     * adapter.
     */
    private HomeDetailRecycleAdapter detailRecycleAdapter;
    private onRecyclerItemClickerListener mListener;

    public interface onRecyclerItemClickerListener {
        void onRecyclerItemClick(String itemId);
    }

    public void setItemListener(onRecyclerItemClickerListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Only the context is taken from the RecyclerView; the adapter is not attached to it here.
     */
    public HomeRecycleAdapter(RecyclerView recyclerView, List<HomeProductClassBean> mData) {
        mContext = recyclerView.getContext();
        dataList = mData;


    }

    /**
     * A null argument is ignored. Otherwise the list is refilled in place, so data must not be the
     * same list as dataList: clear would empty both before addAll copies anything.
     */
    public void setData(List<HomeProductClassBean> data) {
        if (data != null) {
            this.dataList.clear();
            this.dataList.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    public void updateItem(int position) {
        if (position >= 0 && position < dataList.size()) {
        }
        this.notifyDataSetChanged();

    }

    public List<HomeProductClassBean> getDataList() {
        return dataList;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_recycleview_item, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        holder.textView.setText(dataList.get(position).getTitle());
        // Classes with no products clear the grid, so a recycled holder drops the grid from
        // whatever it last showed.
        if(dataList.get(position).getProductData()!=null&&dataList.get(position).getProductData().size()>0){
            // A new detail adapter is created on every bind, from the products of the class at
            // this position.
            detailRecycleAdapter=new HomeDetailRecycleAdapter(holder.gridView,dataList.get(position).getProductData());
            detailRecycleAdapter.setOnRecyclerItemClickerListener(new HomeDetailRecycleAdapter.onRecyclerItemClickerListener() {
                @Override
                public void onRecyclerItemClick(String itemId) {
                    // The product address joins the tapped item id and the stored token as query
                    // values.
                    String url="https://www.shop-mall.example//weixin/product/productDetail?pid="+itemId+"&token=" + Preferences.getXgToken();
                    Intent intent = new Intent(mContext, BaseWebActivity.class);
                    intent.putExtra("navUrl", url);
                    HomeRecycleAdapter.this.mContext.startActivity(intent);
                }
            });
            // The grid uses two vertical columns, matching the span count given to the spacing
            // decoration below.
            holder.gridView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
            holder.gridView.setAdapter(detailRecycleAdapter);
            // The spacing decoration is added once per RecyclerView, so a rebound holder keeps
            // the same gaps.
            if (holder.gridView.getItemDecorationCount() == 0) {
                holder.gridView.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
            }
        } else {
            holder.gridView.setAdapter(null);
        }

        // Both arrays are indexed modulo their length; for position 9, 9 % 8 = 1 picks floor_02
        // and main_flood2.
        holder.floodimageView.setImageResource(floodImg[position % floodImg.length]);
        holder.main_flood_right_title.setTextColor(mContext.getResources().getColor(floodColor[position % floodColor.length]));

        // The handler captures this bind's position and reads the class id at that position when
        // tapped.
        holder.grid_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到列表页面
                String url="https://www.shop-mall.example//weixin/product/prodectList1?size=5&page=1&class_id="+dataList.get(position).getClassID();
                Intent intent = new Intent(mContext, BaseWebActivity.class);
                intent.putExtra("navUrl", url);
                HomeRecycleAdapter.this.mContext.startActivity(intent);
            }
        });







    }

    @Override
    public int getItemCount() {
        // dataList must not be null, since its size is read directly.
        return dataList.size();
    }


    class RecyclerHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView floodimageView;
        RecyclerView gridView;
        RelativeLayout grid_more;
        TextView main_flood_right_title;

        private RecyclerHolder(View itemView) {
            super(itemView);
            grid_more= (RelativeLayout)itemView.findViewById(R.id.grid_more);
            textView = (TextView) itemView.findViewById(R.id.main_recycler_item_title);
            main_flood_right_title = (TextView) itemView.findViewById(R.id.main_flood_right_title);
            floodimageView = (ImageView) itemView.findViewById(R.id.main_recycler_item_image);
            gridView = (RecyclerView) itemView.findViewById(R.id.main_product_detail);
        }
    }
}
