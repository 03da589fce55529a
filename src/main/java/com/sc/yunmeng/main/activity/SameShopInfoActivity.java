/*
 * Shows one shop's header, a category list on the left and a product list on the right that follow
 * each other, plus a cart badge and a cart button. The shop comes from the "dataBean" intent extra
 * in onCreate. Each onResume asks again for the product categories and, only when a token is
 * stored, for the cart count. Both replies come back through mAHandler into handleCallBack. One
 * stringList backs both adapters, and its open flag marks the highlighted category: scrolling the
 * right list or tapping the left list moves that flag to a single entry, while child add or delete
 * callbacks re-run only the cart count request.
 */
package com.sc.yunmeng.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.adapter.SameShopLeftAdapter;
import com.sc.yunmeng.main.adapter.SameShopRightAdapter;
import com.sc.yunmeng.main.adapter.SameShopRightChildAdapter;
import com.sc.yunmeng.main.dataset.BannerShopDetailBean;
import com.sc.yunmeng.main.dataset.SameLeftBean;
import com.sc.yunmeng.main.dataset.SameShopCart;
import com.sc.yunmeng.main.dataset.SameShopCartBean;
import com.sc.yunmeng.main.dataset.SameShopProductBean;
import com.sc.yunmeng.main.login.XgLoginActivity;
import com.sc.yunmeng.main.model.SameShopCartSumModel;
import com.sc.yunmeng.main.model.SameShopProductModel;
import com.sc.yunmeng.main.view.RoundImageView;
import com.sc.yunmeng.tools.ShowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both adapters are built with this activity as their listener, so left taps arrive in leftClick
 * and product add or delete events arrive in childProductAddOrDel.
 */
public class SameShopInfoActivity extends UI implements SameShopLeftAdapter.ShopLeftItemClickImp,SameShopRightChildAdapter.ShopRightChildClickImp{

    private SameShopLeftAdapter leftAdapter;
    private SameShopRightAdapter rightAdapter;
    /**
     * Stays null until the first successful product reply. It is indexed both by left positions
     * and by right list positions, so position i in the right list is taken to be entry i of this
     * list.
     */
    List<SameLeftBean> stringList;
    /**
     * Holds the last first-visible right position handled. It starts at 0, which matches
     * handleCallBack opening entry 0 first.
     */
    private int currentTagPoint = 0; // 当前显示页
    private LinearLayoutManager layoutRightManager;

    RecyclerView left_list;
    RecyclerView right_list;
    ImageView mImageView;
    CollapsingToolbarLayout mCTL;
    Toolbar mToolbar;
    TextView title;
    TextView item_core;
    TextView item_info;
    TextView item_yh;
    TextView item_remark;
    ImageView ivSameCart;
    RoundImageView itemImg;
    TextView tv_num_cart;
    ActionBar actionBar;
    private RequestManager manager;
    private ProgressDialog mProgressDialog;
    /**
     * Stays 0 when the intent has no shop bean. It is sent as shopId in both requests and in the
     * cart page, and it is handed to the right adapter.
     */
    private int shopDetailBeanId; //店铺id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into those views.
        // initListener comes last, since onScrolled reads layoutRightManager, which is created in
        // initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_shop_info);
        initView();
        initData();
        initListener();
    }

    private void initView(){
        mToolbar = findViewById(R.id.toolbar_activity_info);
        mImageView = findViewById(R.id.img_activity_info);
        mCTL = findViewById(R.id.cool_toolbar);

        left_list = findViewById(R.id.left_list);
        right_list = findViewById(R.id.right_list);
        title = findViewById(R.id.product_detail_item_title);
        item_core = findViewById(R.id.product_detail_item_core);
        item_info = findViewById(R.id.product_detail_item_info);
        item_yh = findViewById(R.id.product_detail_item_yh);
        item_remark = findViewById(R.id.product_detail_item_remark);
        itemImg = findViewById(R.id.product_detail_item_image);
        ivSameCart = findViewById(R.id.iv_same_cart);
        tv_num_cart = findViewById(R.id.tv_num_cart);
    }

    private void initListener() {
        right_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: the user scrolls so that right position 3 is at the top while
                // currentTagPoint is 1. currentTagPoint becomes 3, every entry is closed, entry 3
                // is opened and the left list redraws.
                int itemPosition = layoutRightManager.findFirstVisibleItemPosition();
                if (itemPosition != currentTagPoint) { //仅在首个可见项变化时同步左侧选中项
                    currentTagPoint = itemPosition;
                    SameLeftBean sameLeftBean = stringList.get(itemPosition);
                    Log.d("scroll","itemPosition = " + itemPosition);
                    // currentTagPoint has already been updated at this point, so an entry that is
                    // already open, such as one just chosen by leftClick, returns without touching
                    // the left list.
                    if (sameLeftBean.isOpen()){
                        return;//如果被打开则不操作
                    }
                    //如果未被打开的操作
                    for (int i = 0;i<stringList.size();i++){
                        stringList.get(i).setOpen(false);
                    }
                    // Exactly one entry ends up open, because the loop above clears all the others
                    // first.
                    sameLeftBean.setOpen(true);
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
        // Uses the same login test as sumShop, which counts as logged in only when the stored
        // token is non-empty.
        ivSameCart.setOnClickListener(v -> {
            //检测是否登陆
            boolean isLogin = (!TextUtils.isEmpty(Preferences.getXgToken()) && Preferences.getXgToken().length() > 0);
            if (isLogin) {
                // The web cart page receives the shop id and the stored token as query values.
                String navUrl = "https://www.mall.example//weixin/newCart/index?shopId="+shopDetailBeanId+"&token=" + Preferences.getXgToken();
                Intent intent = new Intent(SameShopInfoActivity.this, BaseWebActivity.class);
                intent.putExtra("navUrl", navUrl);
                startActivity(intent);
            }else {
                // After login, returning here runs onResume again, and that lets the cart count
                // request go out.
                XgLoginActivity.start(SameShopInfoActivity.this);
            }
        });
    }

    private void initData(){
        //set data
        BannerShopDetailBean shopDetailBean = (BannerShopDetailBean) getIntent().getSerializableExtra("dataBean");
        if (shopDetailBean !=null){
            shopDetailBeanId = shopDetailBean.getId();

            mToolbar.setTitle(shopDetailBean.getShopName());
            title.setText(shopDetailBean.getShopName());
            item_core.setText(shopDetailBean.getTcPf());
            // Three bean values joined with " | ", for example "a | b | c".
            item_info.setText(shopDetailBean.getTcYx()+" | "+shopDetailBean.getTcRj()+" | "+shopDetailBean.getTcSd());
            // A null or empty value shows as an empty string instead of the text "null".
            item_yh.setText(TextUtils.isEmpty(shopDetailBean.getTcYh())?"":shopDetailBean.getTcYh());
            // The description is wrapped in quotation marks.
            item_remark.setText("“"+shopDetailBean.getShopDesc()+"”");

            // The image path is appended to the image host with an image-style query. The default
            // image is used both while loading and on error, and dontAnimate shows it without a
            // fade.
            Glide.with(this)
                    .load("https://img.mall.example"+shopDetailBean.getWeixinImg()+"?x-oss-process=style/xiagu80")
                    .apply(new RequestOptions().placeholder(R.mipmap.default_img)
                            .error(R.mipmap.default_img)
                            .dontAnimate())
                    .into(itemImg);

            Glide.with(this)
                    .load("https://img.mall.example"+shopDetailBean.getShopImgThumb()+"?x-oss-process=style/xiagu80")
                    .into(mImageView);
        }
        // The toolbar title is set above, before the toolbar becomes the action bar.
        setSupportActionBar(mToolbar);
        //显示返回键
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //设置是否显示标题
        mCTL.setTitleEnabled(false);
        leftAdapter = new SameShopLeftAdapter(this,this);
        left_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        left_list.setAdapter(leftAdapter);

        rightAdapter = new SameShopRightAdapter(this,this,shopDetailBeanId);
        // Kept as a field because both the scroll listener and leftClick use it to read or set the
        // right list position.
        layoutRightManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        right_list.setLayoutManager(layoutRightManager);
        right_list.setAdapter(rightAdapter);
    }

    /**
     * Both requests report to the same mAHandler. Their replies can arrive in either order, so
     * handleCallBack tells them apart by model type.
     */
    private void setData(){
        loadShop();
        sumShop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and also on every return, for example from the cart page or the
        // login screen, so the list and the badge are refreshed each time.
        setData();
    }

    private void loadShop(){
        // This indeterminate dialog is dismissed by a product reply, by any unrecognised message,
        // or in onDestroy. A cart count reply leaves it showing.
        mProgressDialog = ProgressDialog.show(this, "请稍等...", "获取中...", true);
        Map<String, String> requestParams = new HashMap();
        requestParams.put("shopId",String.valueOf(shopDetailBeanId));
        requestParams.put("token",Preferences.getXgToken());
        SameShopProductModel sameShopProductModel = new SameShopProductModel("https://www.mall.example//weixin/shopProduct/toProductClass",requestParams);
        // sumShop overwrites this field right after, so it only holds the latest request.
        manager = new RequestManager("5");
        manager.setData(sameShopProductModel, mAHandler);
    }

    private void sumShop(){
        boolean isLogin = (!TextUtils.isEmpty(Preferences.getXgToken()) && Preferences.getXgToken().length() > 0);
        if (isLogin) {
            Map<String, String> requestParams = new HashMap();
            requestParams.put("shopId",String.valueOf(shopDetailBeanId));
            requestParams.put("token",Preferences.getXgToken());
            SameShopCartSumModel sameShopCartSumModel = new SameShopCartSumModel("https://www.mall.example//weixin/shopProduct/sumCart",requestParams);
            manager = new RequestManager("5");
            manager.setData(sameShopCartSumModel, mAHandler);
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs it, here the activity's
     * main thread, so handleCallBack can update views.
     */
    protected Handler mAHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            handleCallBack(msg);
        };
    };
    public void handleCallBack(android.os.Message msg) {
        // A null or non-BaseModel obj leaves baseModel null, and that falls to the last branch,
        // which only dismisses the dialog.
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        if (baseModel instanceof SameShopProductModel){
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            SameShopProductBean sameShopProductBean = (SameShopProductBean)baseModel.getResult();
            Log.d("bannerBean5",JSON.toJSONString(sameShopProductBean));
            if (sameShopProductBean !=null && sameShopProductBean.isSUCCESS()){
                stringList = sameShopProductBean.getData();
                if (stringList !=null && stringList.size()>0){
                    // Opening entry 0 makes the first category highlighted on the left after every
                    // reload.
                    stringList.get(0).setOpen(true);
                }
                // Both adapters get the same list instance, so open flags set by the scroll
                // listener or by leftClick are seen by the left adapter once it is notified.
                leftAdapter.setDatas(stringList);
                rightAdapter.setDatas(stringList);
            }else if (sameShopProductBean !=null && !sameShopProductBean.isSUCCESS()){
                ShowToast.showShortToast(SameShopInfoActivity.this,sameShopProductBean.getMsg());
            }
        }else if (baseModel instanceof SameShopCartSumModel){ //购物车数量
            SameShopCartBean sameShopCartBean = (SameShopCartBean)baseModel.getResult();
            if (sameShopCartBean !=null && sameShopCartBean.isSUCCESS()) {
                SameShopCart sameShopCart = sameShopCartBean.getData();
                // The badge is hidden only for the exact string "0". For example, "12" shows the
                // badge with 12.
                tv_num_cart.setVisibility(TextUtils.equals("0",sameShopCart.getSumCart())?View.GONE:View.VISIBLE);
                tv_num_cart.setText(sameShopCart.getSumCart());
            }else if (sameShopCartBean !=null && !sameShopCartBean.isSUCCESS()){
                ShowToast.showShortToast(SameShopInfoActivity.this,sameShopCartBean.getMsg());
            }
        }else {
            // Covers replies of any other type and null replies, so the loading dialog does not
            // stay up.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void leftClick(SameLeftBean sameLeftBean, int position) {
        SameLeftBean sameLeftBeanTemp = stringList.get(position);
        if (sameLeftBeanTemp.isOpen()){
            return;//如果被打开则不操作
        }
        //如果未被打开的操作
        for (int i = 0;i<stringList.size();i++){
            stringList.get(i).setOpen(false);
        }
        // Scrolling right position to the top fires onScrolled. There the first visible item
        // already equals position and is open, so the listener returns without redrawing again.
        sameLeftBeanTemp.setOpen(true);
        leftAdapter.notifyDataSetChanged();
        //右侧列表滚动到对应分类
        layoutRightManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void childProductAddOrDel() {
        sumShop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAHandler != null) {
            // Passing null drops every pending message, so a late reply does not run
            // handleCallBack against a destroyed activity.
            mAHandler.removeCallbacksAndMessages(null);
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
