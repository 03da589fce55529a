/*
 * Builds a same-city home screen that sends six network requests at setup and fills six widgets
 * from the replies: a hot-word strip, a banner carousel, a four-column menu grid, a horizontal
 * recommended-product row, a single top-line image and a vertical shop list. initLayout inflates
 * the layout and caches every view, and initData then attaches adapters and layout managers before
 * setData starts the requests. Each request posts its reply to mAHandler. handleCallBack picks the
 * target widget by the concrete model class carried in the message. The carousel's two URL lists
 * are shared between the reply handler and the page click listener.
 */
package com.sc.yunmeng.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseFragment;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.activity.MainSameActivity;
import com.sc.yunmeng.main.activity.SameCityActivity;
import com.sc.yunmeng.main.activity.SameShopListActivity;
import com.sc.yunmeng.main.activity.SearchSameActivity;
import com.sc.yunmeng.main.adapter.SameComAdapter;
import com.sc.yunmeng.main.adapter.SameHotAdapter;
import com.sc.yunmeng.main.adapter.SameRecommendAdapter;
import com.sc.yunmeng.main.adapter.SameTabAdapter;
import com.sc.yunmeng.main.dataset.BannerBean;
import com.sc.yunmeng.main.dataset.BannerDetailBean;
import com.sc.yunmeng.main.dataset.BannerShopBean;
import com.sc.yunmeng.main.model.BannerModel;
import com.sc.yunmeng.main.model.HomeCommenShopModel;
import com.sc.yunmeng.main.model.HomeShopModel;
import com.sc.yunmeng.main.model.HotWordsModel;
import com.sc.yunmeng.main.model.MainMenuModel;
import com.sc.yunmeng.main.model.TopLineModel;
import com.sc.yunmeng.main.view.FullyLinearLayoutManager;
import com.sc.yunmeng.main.view.RoundImageView;
import com.sc.yunmeng.tools.ShowToast;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSameFragment extends BaseFragment {
    private RecyclerView hot_list;
    private SameHotAdapter hotAdapter;

    private RecyclerView view_tab;
    private SameTabAdapter tabAdapter;
    private RecyclerView recommend_list;
    private SameRecommendAdapter recommendAdapter;

    private RecyclerView recycle_scorll;
    private SameComAdapter mHomeComAdapter;

    private EditText main_search_text;
    private LinearLayout layout_more;
    private MZBannerView mMZBannerView;
    /**
     * Reassigned by every load method, so after setData it holds only the last RequestManager
     * created.
     */
    private RequestManager manager;
    private List<String> strings = new ArrayList<>();

    /**
     * Image paths and link URLs of the carousel pages, kept index-aligned so that page n opens
     * entry n of toplinkUrl.
     */
    List<String> topurlArr = new ArrayList<>();
    List<String> toplinkUrl = new ArrayList<>();

    private RoundImageView product_detail_image;
    private ImageView mimg_left;

    private TextView mnav_title;

    /**
     * Receives each reply from RequestManager and hands it to handleCallBack; this one handler
     * serves all six requests.
     */
    protected Handler mAHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };

    @Override
    public void destory() {
        // Drops queued replies so that none reaches handleCallBack after teardown.
        if (mAHandler != null) {
            mAHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Left empty; views are looked up in initView(View), which initLayout calls.
     */
    @Override
    protected void initView() {
    }


    /**
     * Depends on the views cached by initView(View). It wires each list to its adapter before
     * starting the requests, so every adapter exists before any reply can call setDatas.
     */
    @Override
    protected void initData() {

        hotAdapter = new SameHotAdapter(getContext());
        hot_list.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        hot_list.setAdapter(hotAdapter);


        tabAdapter = new SameTabAdapter(getContext());
        // Four columns with vertical scrolling turned off, so the menu grid does not scroll on its
        // own and moves with its parent instead.
        view_tab.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        view_tab.setAdapter(tabAdapter);


        recommendAdapter = new SameRecommendAdapter(getContext());
        recommend_list.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recommend_list.setAdapter(recommendAdapter);


        // With focus and nested scrolling turned off, the shop list neither takes focus nor
        // scrolls separately; its sizing comes from FullyLinearLayoutManager.
        recycle_scorll.setFocusable(false);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getContext());
        recycle_scorll.setLayoutManager(manager);
        recycle_scorll.setHasFixedSize(true);
        recycle_scorll.setNestedScrollingEnabled(false);
        mHomeComAdapter = new SameComAdapter(getContext());
        recycle_scorll.setAdapter(mHomeComAdapter);


        setData();
        initListener();

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated with no parent. initView(View) then stores the child views in fields that
        // initData and handleCallBack use later.
        View view = inflater.inflate(R.layout.fragment_home_same, null);

        initView(view);
        return view;
    }

    private void initView(View view) {
        main_search_text = (EditText) view.findViewById(R.id.main_search_text);
        product_detail_image = (RoundImageView) view.findViewById(R.id.product_detail_image);
        mMZBannerView = (MZBannerView) view.findViewById(R.id.my_banner);
        mMZBannerView.setIndicatorRes(R.mipmap.ic_banner_uncheck, R.mipmap.ic_banner_check);
        hot_list = (RecyclerView) view.findViewById(R.id.hot_list);
        recommend_list = (RecyclerView) view.findViewById(R.id.recommend_list);
        view_tab = (RecyclerView) view.findViewById(R.id.view_tab);
        recycle_scorll = (RecyclerView) view.findViewById(R.id.recycle_scorll);
        layout_more = (LinearLayout) view.findViewById(R.id.layout_more);
        mnav_title = (TextView) view.findViewById(R.id.mtxt_title);
        mnav_title.setText("古泽外卖");
        mimg_left = (ImageView) view.findViewById(R.id.mimg_left);

    }

    /**
     * Each reply fills only its own widget, so no request depends on another's result.
     */
    private void setData() {
        loadHotWords("hotWords");

        loadBanner("app_tc_banner");

        loadMenu("app_nav");

        loadShop("app_shop");

        loadTopLine("top-line");

        loadRecommendedShop("");

    }

    private void initListener() {
        layout_more.setOnClickListener(v -> startActivity(new Intent(getContext(), SameShopListActivity.class)));
        // The back icon finishes the host activity, which must be a MainSameActivity for the cast
        // to succeed.
        mimg_left.setOnClickListener(v -> {
            if(getActivity()!=null){
                ((MainSameActivity)getActivity()).finish();
            }
        });

        // With focus disabled the field never brings up the keyboard; a tap reaches the click
        // listener, which opens the search screen instead.
        main_search_text.setFocusable(false);
        main_search_text.setFocusableInTouchMode(false);

        main_search_text.setOnClickListener(v -> {
            SearchSameActivity.start(getContext());
        });
    }


    //加载热词
    private void loadHotWords(String tag) {

        Map<String, String> postData = new HashMap<String, String>();
        // The hot-word request sends no parameters, and the tag argument is not used.
        HotWordsModel mCModel = new HotWordsModel("https://www.app-host.example//api/home/hotWords", postData);
        // The list loaders pass "5" to RequestManager and the others pass "1"; what that string
        // selects is decided inside RequestManager.
        manager = new RequestManager("1");
        manager.setData(mCModel, mAHandler);
    }


    //加载banner
    private void loadBanner(String tag) {

        Map<String, String> postData = new HashMap<String, String>();
        // tag selects which content the banner endpoint returns. loadMenu and loadTopLine post to
        // the same endpoint with other tags and the same positionType.
        postData.put("tag", tag);
        postData.put("positionType", "2");
        BannerModel mCModel = new BannerModel("https://www.app-host.example//api/home/banner", postData);
        manager = new RequestManager("1");
        manager.setData(mCModel, mAHandler);
    }

    //加载菜单
    private void loadMenu(String tag) {

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("tag", tag);
        postData.put("positionType", "2");
        // Same endpoint as loadBanner; the model class, not the URL, is what lets handleCallBack
        // tell this reply apart.
        MainMenuModel mCModel = new MainMenuModel("https://www.app-host.example//api/home/banner", postData);
        manager = new RequestManager("1");
        manager.setData(mCModel, mAHandler);
    }

    //加载TopLine
    private void loadTopLine(String tag) {

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("tag", tag);
        postData.put("positionType", "2");
        TopLineModel mCModel = new TopLineModel("https://www.app-host.example//api/home/banner", postData);
        manager = new RequestManager("1");
        manager.setData(mCModel, mAHandler);
    }


    //获取精选推荐商品列表
    private void loadShop(String tag) {

        // Sends no form data; the reply fills the horizontal recommended-product row.
        HomeShopModel mCModel = new HomeShopModel("https://www.app-host.example//api/home/findRecommendedProducts4Tc", null);
        manager = new RequestManager("5");
        manager.setData(mCModel, mAHandler);
    }


    //获取推荐店铺列表
    private void loadRecommendedShop(String tag) {

        // The reply carries a BannerShopBean rather than a BannerBean and fills the vertical shop
        // list.
        HomeCommenShopModel mCModel = new HomeCommenShopModel("https://www.app-host.example//api/home/findRecommendedShopList", null);
        manager = new RequestManager("5");
        manager.setData(mCModel, mAHandler);
    }


    /**
     * Unwraps msg.obj as a BaseModel and leaves mBM null for any other payload, so no branch
     * matches. Only what == 0 is handled; other codes are dropped with no feedback. Each branch
     * casts getResult() to the bean type its model yields, and only code "1" updates the UI.
     */
    public void handleCallBack(Message msg) {

        BaseModel mBM = null;
        if (msg.obj != null) {
            if (msg.obj instanceof BaseModel) {
                mBM = (BaseModel) msg.obj;
            }
        }

        switch (msg.what) {
            case 0:

                if (mBM instanceof HotWordsModel) {
                    BannerBean bannerBean = (BannerBean) mBM.getResult();
                    Log.d("bannerBean0", JSON.toJSONString(bannerBean));

                    if (bannerBean != null) {

                        if (bannerBean.getCode().equals("1")) {

                            List<String> hotWords = new ArrayList<>();

                            // 最多取前 6 个热词
                            if (bannerBean.getData().size() > 6) {
                                // Example: with 9 returned items this loop copies the titles at
                                // indexes 0 to 5; with 4 items the else loop copies all 4.
                                for (int i = 0; i < 6; i++) {
                                    hotWords.add(bannerBean.getData().get(i).getTitle());
                                }

                            } else {

                                for (int i = 0; i < bannerBean.getData().size(); i++) {
                                    hotWords.add(bannerBean.getData().get(i).getTitle());
                                }
                            }

                            hotAdapter.setDatas(hotWords);

                        }

                    }

                } else if (mBM instanceof BannerModel) {
                    BannerBean bannerBean = (BannerBean) mBM.getResult();
                    Log.d("bannerBean1", JSON.toJSONString(bannerBean));

                    if (bannerBean != null && bannerBean.getCode().equals("1")) {

                        // Clearing both lists before refilling keeps them the same length and
                        // aligned, even if a banner reply arrives more than once.
                        if (topurlArr.size() > 0) {
                            topurlArr.clear();
                        }
                        if (toplinkUrl.size() > 0) {
                            toplinkUrl.clear();
                        }


                        for (int i = 0; i < bannerBean.getData().size(); i++) {

                            topurlArr.add(bannerBean.getData().get(i).getPicturePath());
                            toplinkUrl.add(bannerBean.getData().get(i).getAdUrl());

                        }

                        // Pages are rendered by SameCityActivity.BannerViewHolder, not by the
                        // nested BannerViewHolder declared below.
                        mMZBannerView.setPages(topurlArr, SameCityActivity.BannerViewHolder::new);
                        mMZBannerView.start();
                        mMZBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                // position indexes the pages built from topurlArr, so the matching
                                // link sits at the same index in toplinkUrl.
                                mIntent.putExtra("navUrl", toplinkUrl.get(position));
                                startActivity(mIntent);
                            }
                        });

                    } else if (bannerBean != null) {
                        // Only the banner branch reports failures. A code other than "1" shows the
                        // server's message, and a missing bean shows a connection-failure toast.
                        ShowToast.showNoWaitToast(getActivity(), bannerBean.getMsg());
                    } else {
                        ShowToast.showNoWaitToast(getActivity(), "服务器连接失败");
                    }
                } else if (mBM instanceof MainMenuModel) {
                    BannerBean bannerBean = (BannerBean) mBM.getResult();
                    Log.d("bannerBean2", JSON.toJSONString(bannerBean));

                    if (bannerBean != null) {

                        if (bannerBean.getCode().equals("1")) {

                            // 最后一项显示为“全部分类”
                            if (bannerBean.getData().size() > 0) {
                                // Example: with 8 menu entries, the entry at index 7 gets its
                                // server title replaced before the grid receives the list. An
                                // empty list is passed through unchanged.
                                bannerBean.getData().get(bannerBean.getData().size()-1).setTitle("全部分类");
                            }
                            tabAdapter.setDatas(bannerBean.getData());

                        }
                    }

                } else if (mBM instanceof HomeShopModel) {
                    BannerBean bannerBean = (BannerBean) mBM.getResult();
                    Log.d("bannerBean3", JSON.toJSONString(bannerBean));

                    if (bannerBean != null) {

                        if (bannerBean.getCode().equals("1")) {

                            recommendAdapter.setDatas(bannerBean.getData());

                        }
                    }

                } else if (mBM instanceof TopLineModel) {
                    BannerBean bannerBean = (BannerBean) mBM.getResult();
                    Log.d("bannerBean4", JSON.toJSONString(bannerBean));

                    if (bannerBean != null) {

                        if (bannerBean.getCode().equals("1")) {
                            if(bannerBean.getData().size()>0){
                                // Only the first top-line entry is used. A fixed style query is
                                // appended to its picture path, and the default image covers both
                                // loading and errors.
                                Glide.with(getContext())
                                        .load(bannerBean.getData().get(0).getPicturePath()+"?x-oss-process=style/xiagu60")
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.default_img)
                                                .error(R.mipmap.default_img)
                                                .dontAnimate())
                                        .into(product_detail_image);

                                // The listener captures this reply's bannerBean, so a click uses
                                // the entry from the reply that installed it.
                                product_detail_image.setOnClickListener(v -> {

                                    String url = bannerBean.getData().get(0).getAdUrl();

                                    // The relative adUrl is appended to the site root.
                                    String navUrl = "https://www.app-host.example/" + url;

                                    // 旧的商品列表链接改为新的商品列表地址
                                    if (!TextUtils.isEmpty(url) && url.contains("product/prodectList1?class_id")) {

                                        // Example: product/prodectList1?class_id=12 becomes
                                        // newProduct/toProductList?classId=12; the value after the
                                        // parameter name is kept.
                                        navUrl = "https://www.app-host.example/" + url.replace("product/prodectList1?class_id","newProduct/toProductList?classId");
                                    }

                                    Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                    intent.putExtra("navUrl", navUrl);
                                    startActivity(intent);

                                });
                            }


                        }
                    }

                }else if (mBM instanceof HomeCommenShopModel) {
                    BannerShopBean bannerBean = (BannerShopBean) mBM.getResult();
                    Log.d("bannerBean5", JSON.toJSONString(bannerBean));

                    if (bannerBean != null) {

                        if (bannerBean.getCode().equals("1")) {

                            mHomeComAdapter.setDatas(bannerBean.getData());

                        }
                    }

                }


                break;

        }


    }


    /**
     * Left empty; listeners are attached by initListener, called from initData.
     */
    @Override
    protected void initOper() {

    }


    /**
     * Carousel page holder. createView inflates the page and keeps its image view, and onBind
     * loads a page URL into that view, so createView must run before onBind on the same holder.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private RoundImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.same_banner_item, null);
            mImageView = (RoundImageView) view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            Log.e("bannerHolder", "current position:" + position);
            // Appends a fixed style query to the page URL and shows the default image while
            // loading and on failure.
            Glide.with(context)
                    .load(data+"?x-oss-process=style/xiagu80")
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_img)
                            .error(R.mipmap.default_img)
                            .dontAnimate())
                    .into(mImageView);
        }
    }
}
