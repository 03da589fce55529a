/*
 * Shows product sections as rows of a RecyclerView, each section a title over a grid of products.
 * Sections live in a fixed list of eight slots that setDatas creates empty on its first call and
 * then fills one slot at a time, so sections can arrive in any order. Binding a row gives its grid
 * a new HomeGridAdapter and a click handler. The handler opens the tapped product's detail page in
 * BaseWebActivity, passing the address in the navUrl extra.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.dataset.HomeProductDetailBean;
import com.sc.yunmeng.main.dataset.HomeProductSBean;
import com.sc.yunmeng.main.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeComAdapter extends RecyclerView.Adapter{

    private Context context;

    public static final int ITEM_TYPE_CONTENT  = 1;
    public static final int ITEM_TYPE_HEADER = 0;

    private List<HomeProductSBean> mHomeProductSBeans;


    class RecyclerHolder extends RecyclerView.ViewHolder{

        TextView mtxthaohou;

        MyGridView main_home_product_recycle;

        private RecyclerHolder(View view){
            super(view);

            mtxthaohou  = view.findViewById(R.id.mtxthaohou);

            main_home_product_recycle = view.findViewById(R.id.main_home_product_recycle);

        }
    }

    public HomeComAdapter( Context _context){
        this.context = _context;
    }

    /**
     * A position of 8 or more changes nothing but still refreshes the list. For example,
     * setDatas(list, 3, "x") replaces slot 3, and the other slots keep their blank titles.
     */
    public void setDatas(List<HomeProductDetailBean> _homeProductDetailBeans,int position,String title) {
        if (mHomeProductSBeans == null) {
            mHomeProductSBeans = new ArrayList<HomeProductSBean>();
            for (int i = 0; i < 8; i++) {
                HomeProductSBean mBean = new HomeProductSBean();
                mBean.setTitle("");
                mBean.setmHomeProductDetailBeans(null);
                mHomeProductSBeans.add(mBean);
            }
        }

        if (mHomeProductSBeans.size() > position) {
            HomeProductSBean mBean = new HomeProductSBean();
            mBean.setmHomeProductDetailBeans(_homeProductDetailBeans);
            mBean.setTitle(title);
            mHomeProductSBeans.set(position, mBean);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // With payloads, binding is handed to the base class, which calls the two-argument
        // onBindViewHolder below.
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_homes, parent, false);
        return new RecyclerHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        RecyclerHolder hoderView = (RecyclerHolder)holder;
        hoderView.mtxthaohou.setText(mHomeProductSBeans.get(position).getTitle());

        Log.d("debugger", "ada===============" + position + "======" + mHomeProductSBeans.get(position).getTitle());

        // Each bind builds a fresh grid adapter from that section's product list, so a recycled
        // row shows the new section's products.
        hoderView.main_home_product_recycle.setAdapter(new HomeGridAdapter(mHomeProductSBeans.get(position).getmHomeProductDetailBeans(),context));

        hoderView.main_home_product_recycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int indx, long id) {
                // indx is the tapped cell's index in the section's product list; that product's id
                // and the stored token become query parameters of the detail page address.
                String url = "https://www.shop.example//weixin/product/productDetail?pid="+mHomeProductSBeans.get(position).getmHomeProductDetailBeans().get(indx).getId()+"&token="+ Preferences.getXgToken();
                Intent intent = new Intent(context,BaseWebActivity.class);
                intent.putExtra("navUrl",url);
                context.startActivity(intent);
            }
        });
        setListener(hoderView.main_home_product_recycle);
    }

    @Override
    public int getItemCount() {
        // Zero until setDatas has run once; after that the count is always eight, because slots
        // are only replaced, never added.
        if(mHomeProductSBeans==null || mHomeProductSBeans.size()==0)return 0;
        return mHomeProductSBeans.size();
    }

    /**
     * Returning true for ACTION_MOVE consumes drag events before the grid's own touch handling
     * sees them. Taps and all other actions return false and are handled normally.
     */
    private void setListener(View v){
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if(ev.getAction()== MotionEvent.ACTION_MOVE){
                    return true;
                }else{
                    return false;
                }
            }
        });
    }
}
