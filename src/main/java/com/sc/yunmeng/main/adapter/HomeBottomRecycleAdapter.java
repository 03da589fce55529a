/*
 * Shows a list of banner entries, each one a row a third of the screen wide with a title and a
 * picture. Rows are inflated from one layout and bound from the shared dataList. Each bind starts
 * a Glide load whose callback sizes the image view to a 60-pixel height, keeping the picture's
 * aspect ratio, before showing the picture. setData replaces the list contents in place, so the
 * list handed to the constructor is the one that is cleared and refilled.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sc.yunmeng.R;
import com.sc.yunmeng.main.dataset.BannerDetailBean;

import java.util.List;

public class HomeBottomRecycleAdapter extends RecyclerView.Adapter<HomeBottomRecycleAdapter.RecyclerHolder> {

    class RecyclerHolder extends RecyclerView.ViewHolder{
        ImageView main_recycler_botttom_item1_image1;

        TextView main_recycler_bottom_item1_title1;

        LinearLayout main_recycler_botttom_item_linearlayout;

        /**
         * Holds the Glide target of the load last started for this row, so the next bind of the
         * row can cancel it.
         */
        SimpleTarget<Drawable> imageTarget;

        private RecyclerHolder(View view){
            super(view);
            this.main_recycler_botttom_item_linearlayout = view.findViewById(R.id.main_recycler_botttom_item_linearlayout);
            this.main_recycler_bottom_item1_title1 = view.findViewById(R.id.main_recycler_bottom_item1_title1);
            this.main_recycler_botttom_item1_image1 = view.findViewById(R.id.main_recycler_botttom_item1_image1);
        }
    }

    private Context mContext;

    /**
     * The caller's own list object; setData and getDataList both work on this same instance.
     */
    private List<BannerDetailBean> dataList;

    private HomeDetailRecycleAdapter detailRecycleAdapter;

    public HomeBottomRecycleAdapter(RecyclerView _contentView, List<BannerDetailBean> _dataList){

        mContext = _contentView.getContext();

        dataList = _dataList;

    }

    private onRecyclerItemClickerListener mListener;

    public void setItemListener(onRecyclerItemClickerListener listener){
        mListener = listener;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the contents are swapped and
     * every row is rebound.
     */
    public void setData(List<BannerDetailBean> list) {
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void updateItem(int position) {
        if (position >= 0 && position < dataList.size()) {

        }
        notifyDataSetChanged();
    }

    public List<BannerDetailBean> getDataList() {
        return dataList;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.main_recycleview_bottom_item, parent, false);
        return new RecyclerHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {

        Log.e("hombotepo===", "psoete=="+""+position);
        /**set item width to a third of the screen width**/
            ViewGroup.LayoutParams linearParams = holder.main_recycler_botttom_item_linearlayout.getLayoutParams();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // On a 1080-pixel-wide screen each item is 360 pixels wide, so three items span the
            // full width.
            linearParams.width = dm.widthPixels/3;
            holder.main_recycler_botttom_item_linearlayout.setLayoutParams(linearParams);

        holder.main_recycler_bottom_item1_title1.setText(dataList.get(position).getTitle());

        // The row's earlier load is cleared first, so a late image never lands on a reused row.
        Glide.with(mContext).clear(holder.imageTarget);
        // Only the title is set at bind time; the picture and the image view's size are applied
        // later, in onResourceReady.
        holder.imageTarget = Glide.with(mContext).load(dataList.get(position).getPicturePath())
                .into(new SimpleTarget<Drawable>(){
                      @Override
                      public void   onResourceReady(Drawable drawable, Transition<? super Drawable> transition){
                          int width = drawable.getIntrinsicWidth();
                          int height = drawable.getIntrinsicHeight();
                          WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                          DisplayMetrics dm = new DisplayMetrics();
                          wm.getDefaultDisplay().getMetrics(dm);
                          int displayS = dm.widthPixels;
                          // Scales the width to a 60-pixel height and adds 10: a drawable 240 wide
                          // and 120 high gives 60.0 / 120 * 240 + 10 = 130 pixels.
                          int imageW = (int)(60.0 / height * width + 10.0);
                          LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.main_recycler_botttom_item1_image1.getLayoutParams();
                          linearParams.width = imageW;
                          // The fixed height of 60 pixels matches the scale used for the width
                          // above; both values are raw pixels, not dp.
                          linearParams.height = 60;
                          holder.main_recycler_botttom_item1_image1.setLayoutParams(linearParams);
                          holder.main_recycler_botttom_item1_image1.setImageDrawable(drawable);
                      }
                });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Callback contract for item clicks, carrying the clicked view, its model and its position.
     */
    public interface onRecyclerItemClickerListener{

        void onRecyclerItemClick(View view, Object model, final int position);
    }

}
