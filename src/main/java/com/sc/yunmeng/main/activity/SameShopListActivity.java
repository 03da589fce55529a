/*
 * Shows a paged list of shops with pull-to-refresh and load-more through BGARefreshLayout.
 * onCreate wires the views and delegate, then asks for page 1. Each successful page is appended to
 * beanListAll, and the whole list is set on the adapter again. Refresh resets the page to 1 and
 * clears the list. Load-more raises the page before asking, and a failed later page steps it back.
 * Every reply ends both indicators.
 */
package com.sc.yunmeng.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.main.adapter.SameComAdapter;
import com.sc.yunmeng.main.dataset.BannerShopBean;
import com.sc.yunmeng.main.dataset.BannerShopDetailBean;
import com.sc.yunmeng.main.model.HomeCommenShopModel;
import com.sc.yunmeng.main.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameShopListActivity extends UI implements BGARefreshLayout.BGARefreshLayoutDelegate{

    private ImageView mimg_left;
    private TextView mnav_title;

    //获取推荐的店铺
    private RequestManager manager;
    private RecyclerView recycle_scorll;
    private BGARefreshLayout mRefreshLayout;
    private SameComAdapter mHomeComAdapter;

    /**
     * A 1-based page number, sent with the fixed pageSize of 10 on every request.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Holds every page loaded since the last refresh. It is passed whole to the adapter after each
     * page.
     */
    private List<BannerShopDetailBean> beanListAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_shop_list);
        initView();
        initData();
        setListener();
        //获取推荐 同程好店
        loadRecommendedShop();
    }

    private void initData(){
        recycle_scorll.setFocusable(false);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        recycle_scorll.setLayoutManager(fullyLinearLayoutManager);
        // The adapter's item count changes between pages while the list's size is treated as
        // fixed.
        recycle_scorll.setHasFixedSize(true);
        //不与ScrollView冲突
        recycle_scorll.setNestedScrollingEnabled(false);

        mHomeComAdapter = new SameComAdapter(this);
        recycle_scorll.setAdapter(mHomeComAdapter);
    }

    private void setListener(){
        mimg_left.setOnClickListener(v -> {
            finish();
        });
    }

    private void initView(){
        mnav_title = findViewById(R.id.mtxt_title);
        mnav_title.setText("店铺列表");
        mimg_left = findViewById(R.id.mimg_left);
        recycle_scorll = findViewById(R.id.recycle_scorll);
        mRefreshLayout = findViewById(R.id.rl_normalview_refresh);
        // With the delegate set, the pull and load-more gestures call the two BGA callbacks below.
        mRefreshLayout.setDelegate(this);
        //设置下拉刷新和上拉加载更多的风格  参数1：应用程序上下文，参数2：是否具有上拉更多功能
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this,true);
        //设置下拉刷新时，图片在中间旋转
        moocStyleRefreshViewHolder.setOriginalImage(R.mipmap.bga_refresh_moooc);
        //设置下拉刷新时的背景颜色
        moocStyleRefreshViewHolder.setUltimateColor(R.color.imoocstyle);
        mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder);
    }

    private void loadRecommendedShop(){
        Map<String, String> requestParams = new HashMap();
        // Sends the current page and size, so the server's reply depends on when page was last
        // changed.
        requestParams.put("page",String.valueOf(page));
        requestParams.put("pageSize",String.valueOf(pageSize));
        HomeCommenShopModel homeCommenShopModel = new HomeCommenShopModel("https://www.mall.example//api/home/findShopList",requestParams);
        manager = new RequestManager("4");
        manager.setData(homeCommenShopModel, mAHandler);
    }

    /**
     * Bound to the main thread that creates it, so handleCallBack can touch the adapter and the
     * refresh layout.
     */
    protected Handler mAHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            handleCallBack(msg);
        };
    };

    public void handleCallBack(android.os.Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Runs for every message, whatever its type, so a pull-to-refresh spinner never stays open
        // after a reply.
        mRefreshLayout.endRefreshing();
        //店铺列表的回调
        if (baseModel instanceof HomeCommenShopModel){
            BannerShopBean bannerBean = (BannerShopBean)baseModel.getResult();
            Log.d("bannerBean5", JSON.toJSONString(bannerBean));
            // Only the code "1" counts as success. Example: load-more moves page from 2 to 3 and
            // the reply fails, so page drops back to 2, and the next load-more asks for 3 again.
            if (bannerBean !=null && bannerBean.getCode().equals("1")){
                List<BannerShopDetailBean> shopList = bannerBean.getData();
                // Pages are appended without any check for duplicates. Only a refresh clears the
                // list first.
                beanListAll.addAll(shopList);//数据
                mHomeComAdapter.setDatas(beanListAll);
            } else if (page > 1) {
                // A page that failed is asked for again by the next load-more.
                page--;
            }
        }
        // Closes the load-more footer on success and on failure alike.
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting page and clearing the list before the request keeps a refresh from adding page
        // 1 on top of older pages.
        page = 1;
        beanListAll.clear();
        loadRecommendedShop();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is raised before the request, because loadRecommendedShop reads the field.
        // Returning true leaves the loading state up until endLoadingMore in handleCallBack.
        page ++ ;
        loadRecommendedShop();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAHandler != null) {
            // Drops pending replies, so handleCallBack does not touch views after destroy.
            mAHandler.removeCallbacksAndMessages(null);
        }
    }
}
