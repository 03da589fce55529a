/*
 * Shows product cards with a picture, a title, a struck-through market price and a unit price, and
 * adds a product to the cart when its cart icon is tapped. A tap checks the stored token: without
 * one it opens XgLoginActivity. With one it shows a progress dialog and sends an add-to-cart
 * request through RequestManager, which reports back through mAHandler. handleCallBack then
 * dismisses the dialog and either opens the cart page in BaseWebActivity or shows a toast. Tapping
 * the card body passes the product id to the registered listener.
 */
package com.sc.yunmeng.main.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.dataset.BannerBean;
import com.sc.yunmeng.main.dataset.HomeProductDetailBean;
import com.sc.yunmeng.main.login.XgLoginActivity;
import com.sc.yunmeng.main.model.MainAddCartModel;
import com.sc.yunmeng.tools.ShowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDetailRecycleAdapter extends RecyclerView.Adapter<HomeDetailRecycleAdapter.RecyclerHolder>{

    class RecyclerHolder extends RecyclerView.ViewHolder{
        ImageView productImageView;

        TextView titleView;

        TextView oldPriceView;

        TextView priceView;

        ImageView catImageView;

        LinearLayout main_grid_item_linearlayout;

        private RecyclerHolder(View view){
            super(view);
            this.productImageView = view.findViewById(R.id.product_detail_item_image);
            this.titleView = view.findViewById(R.id.product_detail_item_title);
            this.oldPriceView = view.findViewById(R.id.product_detail_item_oldprice);
            this.priceView = view.findViewById(R.id.product_detail_item_price);
            this.catImageView = view.findViewById(R.id.product_detail_item_cat);
            this.main_grid_item_linearlayout = view.findViewById(R.id.main_grid_item_linearlayout);
        }
    }

    private Context mContext;

    private List<HomeProductDetailBean> dataList;

    /**
     * Replaced by a new RequestManager on every cart tap.
     */
    private RequestManager manager;

    /**
     * Shared by all rows; the dialog from the latest tap is the one handleCallBack dismisses.
     */
    private ProgressDialog mProgressDialog;

    public HomeDetailRecycleAdapter(RecyclerView _contentView, List<HomeProductDetailBean> _dataList){

        mContext = _contentView.getContext();

        dataList = _dataList;

    }

    /**
     * Set by both setItemListener and setOnRecyclerItemClickerListener; whichever is called later
     * wins.
     */
    private onRecyclerItemClickerListener mListener;

    public void setItemListener(onRecyclerItemClickerListener listener){
        mListener = listener;
    }

    /**
     * A null list keeps the current rows; otherwise the list given to the constructor is cleared,
     * refilled and every row is rebound.
     */
    public void setData(List<HomeProductDetailBean> list) {
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<HomeProductDetailBean> getDataList() {
        return dataList;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.main_grid_item, parent, false);
        return new RecyclerHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {

        holder.catImageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View _v){
                // Logged in means a token that is neither null nor empty.
                if(!(Preferences.getXgToken()==null || Preferences.getXgToken().length()<=0)){
                    // The dialog is dismissed when the reply, or the failure message, arrives.
                    mProgressDialog = ProgressDialog.show(mContext, "请稍等...", "加载中...", true);

                    Map<String, String> paramPair = new HashMap<String, String>();
                    paramPair.put("productId",dataList.get(position).getId());
                    // These are fixed values; only the product id, the shop id and the token
                    // change from one tap to the next.
                    paramPair.put("productType","0");
                    paramPair.put("shopId",dataList.get(position).getShopId());
                    paramPair.put("activityId","0");
                    paramPair.put("type","0");
                    paramPair.put("num","1");
                    paramPair.put("token", Preferences.getXgToken());

                    String callUrl = "https://www.shop.example//api/cart/addCart";
                    MainAddCartModel addCartModel = new MainAddCartModel(callUrl,paramPair);

                    manager = new RequestManager("1");
                    manager.setData(addCartModel, mAHandler);
                }else{
                    Intent intent = new Intent(mContext, XgLoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        // The same default image is shown while loading and on failure; centerCrop fills the view.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.default_img )
                .error(R.mipmap.default_img)
                .dontAnimate()
                .centerCrop();


        Glide.with(mContext)
                .load(dataList.get(position).getDefaultPic())
                .apply( myOptions )
                .into(holder.productImageView);

        holder.titleView.setText(dataList.get(position).getProductTitle());

        holder.oldPriceView.setText("￥"+dataList.get(position).getMktPrice());

        // strike through the old price
        holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaced the paint's whole flag set, which cleared anti-aliasing, so
        // anti-aliasing is turned back on afterwards.
        holder.oldPriceView.getPaint().setAntiAlias(true);

        // Joins the price and the unit with a fixed currency word between them; for example, price
        // 12.5 and unit kg give "12.5元/kg".
        holder.priceView.setText(dataList.get(position).getProductPrice()+"元/"+dataList.get(position).getProductUnit());

        holder.main_grid_item_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // Passes only the product id to the listener, not the view or the position.
                    mListener.onRecyclerItemClick(dataList.get(position).getId());
                }
            }
        });

    }

    public void setOnRecyclerItemClickerListener(onRecyclerItemClickerListener listener){
        this.mListener = listener;
    }

    public interface onRecyclerItemClickerListener{

        void onRecyclerItemClick(String id);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A Handler built with the no-argument constructor is tied to the looper of the thread that
     * builds the adapter, so handleCallBack runs on that thread.
     */
    protected Handler mAHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };

    /**
     * Case 0 dismisses the dialog. Success needs a MainAddCartModel whose BannerBean result has
     * code "1", and it opens the cart page. Any other code toasts the server's message, and a
     * missing result toasts a connection-failure text. Case -1 dismisses the dialog and toasts a
     * generic error. Other what values are ignored.
     */
    public void handleCallBack(Message msg) {

        BaseModel model = null;
        // An obj that is not a BaseModel leaves model null, so case 0 then only dismisses the
        // dialog.
        if (null != msg.obj && msg.obj instanceof BaseModel) {
            model = (BaseModel) msg.obj;
        }

        switch (msg.what) {
            case 0: {

                if(mProgressDialog!=null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }

                if (model instanceof MainAddCartModel) {
                    MainAddCartModel resModel = (MainAddCartModel) model;
                    BannerBean _resBean = (BannerBean) resModel.getResult();
                    // The result is checked for null before getCode is called on it.
                    if (_resBean!=null && _resBean.getCode().equals("1")) {
                        Intent intent = new Intent(mContext, BaseWebActivity.class);
                        String _urll = "https://www.shop.example//weixin/cart/index";
                        intent.putExtra("navUrl",_urll);
                        mContext.startActivity(intent);
                    } else {
                        if(_resBean!=null){
                            ShowToast.showNoWaitToast(mContext,_resBean.getMsg());
                        }else{
                            ShowToast.showNoWaitToast(mContext,"服务器连接失败");
                        }

                    }
                }
            }
            break;
            case -1: {
                if(mProgressDialog!=null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                ShowToast.showNoWaitToast(mContext,"服务器离家出走了");
            }
        }
    }

}
