/*
 * Builds a scrolling home screen from several independent server requests. Each reply becomes
 * banners, menu slots, product sections, news rows, ad tiles or a horizontal shop strip, and most
 * taps open BaseWebActivity with a composed URL in the "navUrl" extra. Replies arrive by two
 * routes: CallNet with a ConnectTask callback that updates views directly, and RequestManager,
 * which hands a BaseModel through mAHandler to handleCallBack, where the model's class picks the
 * branch. initDatas fires the request set and the pull-to-refresh delegate reruns it, so a reply
 * may land on views and lists that an earlier round already filled. The product-class reply drives
 * the lower page: it names the tabs, feeds the grouped RecyclerView and starts one detail request
 * per class, whose index routes the reply back to its section. Every view the replies touch is
 * looked up in initLayout, so that has to run before any request goes out.
 */
package com.sc.yunmeng.main.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.groundrecycleradapter.GroupItemDecoration;
import com.githang.groundrecycleradapter.GroupRecyclerAdapter;
import com.githang.groundrecycleradapter.OnChildClickListener;
import com.githang.groundrecycleradapter.OnGroupClickListener;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.reflect.TypeToken;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseFragment;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.customerview.BottomBanner.ImageSlideshow;
import com.sc.yunmeng.customerview.MyXFormatter;
import com.sc.yunmeng.http.CallNet;
import com.sc.yunmeng.http.ConnectTask;
import com.sc.yunmeng.http.ParamUtil;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.activity.ChartActivity;
import com.sc.yunmeng.main.activity.ImageWebActivity;
import com.sc.yunmeng.main.activity.MainSameActivity;
import com.sc.yunmeng.main.activity.SameCityActivity;
import com.sc.yunmeng.main.activity.ScannerActivity;
import com.sc.yunmeng.main.activity.SearchActivity;
import com.sc.yunmeng.main.adapter.CenterMenuAdapter;
import com.sc.yunmeng.main.adapter.GridSpacingItemDecoration;
import com.sc.yunmeng.main.adapter.HomeBottomRecycleAdapter;
import com.sc.yunmeng.main.adapter.HomeComAdapter;
import com.sc.yunmeng.main.adapter.HomeDetailRecycleAdapter;
import com.sc.yunmeng.main.adapter.HomeDianpuAdapter;
import com.sc.yunmeng.main.adapter.HomeHangYeRecycleAdapter;
import com.sc.yunmeng.main.adapter.HomeRecycleAdapter;
import com.sc.yunmeng.main.dataset.BannerBean;
import com.sc.yunmeng.main.dataset.BannerDetailBean;
import com.sc.yunmeng.main.dataset.HomeProductClassBean;
import com.sc.yunmeng.main.dataset.HomeProductDetailBean;
import com.sc.yunmeng.main.dataset.MainHangYeBean;
import com.sc.yunmeng.main.dataset.MainHangYeDetailBean;
import com.sc.yunmeng.main.dataset.MainNewsBean;
import com.sc.yunmeng.main.dataset.MainNewsDetailBean;
import com.sc.yunmeng.main.dataset.MainProductClassBean;
import com.sc.yunmeng.main.dataset.MainProductDetailBean;
import com.sc.yunmeng.main.dataset.MainTopBean;
import com.sc.yunmeng.main.dataset.NewsItem;
import com.sc.yunmeng.main.dataset.SectorIndexBean;
import com.sc.yunmeng.main.dataset.TopBean;
import com.sc.yunmeng.main.dataset.TopProductsBean;
import com.sc.yunmeng.main.login.XgLoginActivity;
import com.sc.yunmeng.main.model.BannerModel;
import com.sc.yunmeng.main.model.HomeShopModel;
import com.sc.yunmeng.main.model.MainADModel;
import com.sc.yunmeng.main.model.MainBottomBannerModel;
import com.sc.yunmeng.main.model.MainHangYeModel;
import com.sc.yunmeng.main.model.MainMenuModel;
import com.sc.yunmeng.main.model.MainMerchantModel;
import com.sc.yunmeng.main.model.MainNewsModel;
import com.sc.yunmeng.main.model.MainProductClassModel;
import com.sc.yunmeng.main.model.MainProductDetailModel;
import com.sc.yunmeng.main.model.MainTopModel;
import com.sc.yunmeng.main.model.SectorIndexModel;
import com.sc.yunmeng.main.model.TopLineModel;
import com.sc.yunmeng.main.utils.BaseWebViewUtil;
import com.sc.yunmeng.main.utils.MyAgreementDialog;
import com.sc.yunmeng.main.utils.StringUtil;
import com.sc.yunmeng.main.view.CircleImageView;
import com.sc.yunmeng.main.view.FullyLinearLayoutManager;
import com.sc.yunmeng.main.view.GlideImageLoader;
import com.sc.yunmeng.main.view.RoundImageView;
import com.sc.yunmeng.tools.ShowToast;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment acts as its own BGARefreshLayout delegate: a pull down reruns the request set, and
 * load-more is declined. BaseFragment's initData and initOper hooks are where loading and the
 * view-operation step plug in.
 */
@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class HomeTwoFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private Indicator indicator;
    private IndicatorViewPager indicatorViewPager;
    private ImageView home_phone_img;
    private LinearLayout main_menu_item1_linearlayout;
    private LinearLayout main_menu_item2_linearlayout;
    private LinearLayout main_menu_item3_linearlayout;
    private LinearLayout main_menu_item4_linearlayout;
    private LinearLayout main_menu_item5_linearlayout;
    private LinearLayout main_menu_item6_linearlayout;
    private LinearLayout main_menu_item7_linearlayout;
    private LinearLayout main_menu_item8_linearlayout;
    private LinearLayout main_item_ad1;
    private LinearLayout main_item_ad2;
    private LinearLayout main_item_ad3;
    private LinearLayout main_item_ad4;
    // Icons of the eight top menu slots. Entry n of the menu reply (0 to 7) fills image n+1, the
    // matching textview below holds its title, and the menu_itemN linearlayout takes the tap.
    private CircleImageView main_menu_item1_image1, main_menu_item1_image2, main_menu_item1_image3, main_menu_item1_image4, main_menu_item1_image5
            , main_menu_item1_image6, main_menu_item1_image7, main_menu_item1_image8;

    private TextView main_menu_item1_textview1, main_menu_item1_textview2, main_menu_item1_textview3, main_menu_item1_textview4, main_menu_item1_textview5
            , main_menu_item1_textview6, main_menu_item1_textview7, main_menu_item1_textview8;

    private ImageView main_ad_image1, main_ad_image2, main_ad_image3, main_ad_image4;
    // Four thumbnails of the first special-products class. Slot k shows product k-1 of
    // mTopProductsBeanone when that product exists; otherwise it keeps whatever image it showed
    // before.
    private RoundImageView main_top_one_1, main_top_one_2, main_top_one_3, main_top_one_4;
    // Same four-slot layout for the second special class, backed by mTopProductsBeantwo.
    private RoundImageView main_top_two_1, main_top_two_2, main_top_two_3, main_top_two_4;

    // Second set of ad tiles. loadAd and the MainADModel branch load entries 0 to 2 of the ad
    // reply into these and into main_ad_image1 to 3, and give both sets the same tap targets.
    private RoundImageView main_ad_new_image1, main_ad_new_image2, main_ad_new_image3;

    private TextView mtxt_topone, mtxt_toptwo;
    private TextView main_gride_title1;
    private BGABanner main_banner;
    private Banner banner;
    private HomeRecycleAdapter mAdapter = null;
    private HomeBottomRecycleAdapter bottomMAdapter = null;
    // Created fresh by each industry reply around categoryModel. Its tap listener rewrites the
    // selection flags in that list and then calls notifyDataSetChanged through this field.
    private HomeHangYeRecycleAdapter hangyeAdapter = null;

    // Holds only the most recent RequestManager. Each RequestManager-based load builds a new one
    // and overwrites this field, so the field cannot reach an earlier request.
    private RequestManager manager;

    // Backing list given to the grouped RecyclerView adapter in setGridView; the product-class
    // reply adds one bean per class to it.
    private List<HomeProductClassBean> productlistData = new ArrayList<>();
    private List<String> titleList;
    private List<String> hangyeData = new ArrayList<>();
    // changdiID and changdi are appended in step from the industry reply's origin list, so
    // position i of one matches position i of the other.
    private List<String> changdiID = new ArrayList<>();
    private List<String> changdi = new ArrayList<>();
    // Category code sent as the category parameter of the sector index request. It starts at "1"
    // and becomes pos + 1 when category pos is tapped, so position 0 sends "1" and position 2
    // sends "3".
    private String hangeyeType = "1";
    // X-axis labels for the price chart. The sector index reply rebuilds them, taking labels from
    // the first series only and storing them in reverse reply order.
    private List<String> hangyeDate = new ArrayList<>();
    private XAxis mXAxis;                //X轴
    private YAxis mLeftYAxis;

    // Y values of the first chart series: entries whose type equals the string compared in the
    // sector branch. The x value of each point is its index in this list.
    private List<Integer> hongxiaList = new ArrayList<>();          //y轴的集合
    // Y values of every entry of any other type, forming the second chart series.
    private List<Integer> qingxiaList = new ArrayList<>();

    // Products of the first special class. The slot tap listeners read this field at tap time
    // instead of capturing it, so after a newer reply an old listener opens the newer list's
    // product. Their size check keeps a shorter list from being indexed past its end.
    private List<TopProductsBean> mTopProductsBeanone;
    private List<TopProductsBean> mTopProductsBeantwo;

    /**
     * 顶部导航
     **/

    private BannerComponent bannerComponent;

    private ViewPager bannerViewPage;

    private List<String> imageUrlList;
    private MZBannerView mMZBannerView;

    private ScrollView scroll;
    // Pull-to-refresh container. Of the requests initDatas starts, only the banner request's reply
    // calls endRefreshing, on success and on failure alike. The animation therefore stops when
    // that reply arrives, whatever state the other sections are in.
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView recycle_scorll;
    private BaseWebViewUtil mBaseWebViewUtil;
    private ImageView main_search;
    private EditText main_search_text;
    private ImageView title_right_image;
    private ImageView main_sys;      //扫一扫;
    private ImageView main_message;  //消息
    // Created by loadBottomBanner through ProgressDialog.show. It is dismissed at the top of
    // handleCallBack and hidden at the end of setGridView.
    private ProgressDialog mProgressDialog;

    // Anchor view on which both popup menus, from showAddress and showLxType, are centred.
    private View addresslayout;
    // Holds the popup most recently built by showAddress or showLxType. The item tap handlers
    // dismiss through this field, so it must still point at the visible popup when an item is
    // tapped.
    private CustomPowerMenu writeMenu;   //选择记录
    // Currently chosen origin. The industry reply sets it to its first origin, and a tap in either
    // popup replaces it with the tapped item. loadSectorIndex callers and goChartView read it.
    private String hangyeAddress;
    // Scratch field for the URL built for a tap. Each tap path assigns it right before putting it
    // into the intent, so its value between taps carries nothing.
    private String navUrl;

    // Page sources of the indicator banner. initLayout seeds one entry so the banner has a page
    // before any reply. The banner reply then replaces this reference with topurlArr itself, so
    // from then on both names refer to one list.
    private List<String> images = new ArrayList<>();

    private void initChart() {

    }


    // Selects tab index, which must be 0 to 7. It restyles the tab row, resizes viewPager for that
    // tab's products and moves the pager. The height is products / 2 rows with integer division,
    // times 445, times density / 2. Example: 7 products at density 3 give 3 rows; 3 * 445 = 1335,
    // and 1335 * 1.5 = 2002 px.
    private void chageSet(int index) {
        changeTab(index);
        // The resize runs only while productDetailDataArr holds any lists. With it empty, the
        // pager keeps its height and only the page switch below runs.
        if (productDetailDataArr.size() > 0) {
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            float density = getContext().getResources().getDisplayMetrics().density;
            layoutParams.height = (int) (productDetailDataArr.get(index).size() / 2 * 445 * (density / 2));
            viewPager.setLayoutParams(layoutParams);
            viewPager.setCurrentItem(index);
        }

        // Neighbouring tabs, one apart in either direction, get the animated page change. A jump
        // of two or more switches without animation; for example, going from tab 0 to tab 5 is
        // instant.
        if (index - lastTabIndex == 1 || lastTabIndex - index == 1) {
            viewPager.setCurrentItem(index);
        } else {
            viewPager.setCurrentItem(index, false);
        }
        // Remembered so that the next call can tell whether its move goes to a neighbour.
        lastTabIndex = index;
    }

    // Highlights tab position: corner_menu background, white text and a visible underline. Every
    // other tab gets the white background, half-black text and an invisible underline that still
    // takes its space. Both arrays must hold an entry at position.
    private void changeTab(int position) {
        TextView tv = fragemtItem[position];
        View view = fragemtItem_line[position];
        tv.setBackgroundResource(R.drawable.corner_menu);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        view.setVisibility(View.VISIBLE);
        for (int i = 0; i < fragemtItem.length; i++) {
            TextView tvtemp = fragemtItem[i];
            View viewtemp = fragemtItem_line[i];
            if (position != i) {
                tvtemp.setBackgroundResource(R.drawable.corner_menu_white);
                tvtemp.setTextColor(ContextCompat.getColor(getContext(), R.color.black50PercentColor));
                viewtemp.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Configures the youth Banner. Style and indicator gravity are passed as raw library codes,
    // images load through GlideImageLoader, pages turn with the depth-page animation, and
    // auto-play runs every 3000 ms. Images and tap handling come later from the banner reply.
    private void setBanner() {

        //设置指示器的位置(居中、居左、居右)
        banner.setBannerStyle(4);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);

    }

    // Turns integers into chart points, with x the list index and y the value. For example, [30,
    // 32, 31] gives (0,30), (1,32) and (2,31); an empty list gives no points.
    private List<Entry> getChartData(List<Integer> date, int flag) {
        List<Entry> evals = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            evals.add(new Entry(i, date.get(i)));
        }
        return evals;
    }

    /**
     * 加载数据
     */
    public void initRecycleDatas(int index, List<HomeProductDetailBean> list) {
        // Called by the product-detail branch with the index its request carried. The section
        // title comes from homeProductData when the index is in range. Otherwise, for instance
        // index 9 with five classes, the title stays empty and the list is still handed to
        // mHomeComAdapter.
        String title = "";
        if (homeProductData != null && index < homeProductData.size() && index > -1) {
            title = homeProductData.get(index).getTitle();
        }
        Log.d("debugger", index + "=========title==========" + title);
        mHomeComAdapter.setDatas(list, index, title);
    }

    // Builds a new grouped adapter over productlistData and installs it on main_product_grid1.
    // Each class becomes a header (floor image, colour, title) followed by one child row holding
    // that class's whole product grid. A group tap opens the product list for the class at that
    // position of homeProductData. The product-class branch calls this and then passes
    // homeProductData to update.
    private void setGridView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        recyclerAdapter =
                new GroupRecyclerAdapter<HomeProductClassBean, HeaderViewHolder, MemberViewHolder>(productlistData) {

                    @Override
                    protected HeaderViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                        return new HeaderViewHolder(inflater.inflate(R.layout.main_recycleview_header, parent, false));
                    }

                    @Override
                    protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                        return new MemberViewHolder(inflater.inflate(R.layout.main_recycleview_item, parent, false));
                    }

                    // The count does not depend on how many products the group has: the single
                    // child row is itself a two-column grid of all of them.
                    @Override
                    protected int getChildCount(HomeProductClassBean group) {
                        // 故意只有一个孩子
                        return 1;
                    }

                    @Override
                    protected void onBindGroupViewHolder(HeaderViewHolder holder, int groupPosition) {
                        // Header and child receive the same group bean; the child reads its
                        // product list from it.
                        holder.update(getGroup(groupPosition), groupPosition);
                    }

                    @Override
                    protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {
                        holder.update(getGroup(groupPosition), groupPosition);
                    }
                };

        main_product_grid1.setAdapter(recyclerAdapter);

        GroupItemDecoration dividerItemDecoration = new GroupItemDecoration(recyclerAdapter);
        main_product_grid1.addItemDecoration(dividerItemDecoration);
        // dataPosition is used as an index into homeProductData, so taps rely on the adapter's
        // groups being in the same order as that list.
        recyclerAdapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupItemClick(View host, int dataPosition) {
                // The tapped group's class id is appended to a fixed product-list URL that asks
                // for page 1 with a size parameter of 5.
                String linkUrl = "https://www.shop.example//weixin/product/prodectList1?size=5&page=1&class_id=" + homeProductData.get(dataPosition).getClassID();
                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                mIntent.putExtra("navUrl", linkUrl);
                startActivity(mIntent);
            }
        });
        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View host, int groupPosition, int dataPosition) {
            }
        });
        // Hides the bottom-banner progress dialog if it is still up once the grid adapter is in
        // place.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }

    }


    /**
     * grid item
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {

        /**
         * Inner two-column RecyclerView of the child row; update swaps its adapter on every bind.
         */
        private RecyclerView main_product_detail;

        MemberViewHolder(View itemView) {
            super(itemView);
            main_product_detail = itemView.findViewById(R.id.main_product_detail);

        }


        /**
         * Builds a new adapter each time the row is bound; the spacing decoration is added once. A
         * null product list clears the row's grid.
         */
        void update(final HomeProductClassBean productBean, int groupPosition) {
            if (productBean.getProductData() != null) {
                detailRecycleAdapter = new HomeDetailRecycleAdapter(main_product_detail, productBean.getProductData());
                detailRecycleAdapter.setOnRecyclerItemClickerListener(new HomeDetailRecycleAdapter.onRecyclerItemClickerListener() {
                    @Override
                    public void onRecyclerItemClick(String pid) {
                        // The pid and the current login token are read at tap time, so a login
                        // made after the row was bound is already included.
                        String url = "https://www.shop.example//weixin/product/productDetail?pid=" + pid + "&token=" + Preferences.getXgToken();

                        Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                        mIntent.putExtra("navUrl", url);
                        startActivity(mIntent);
                    }
                });


                // A new vertical, non-reversed GridLayoutManager with two columns is created on
                // each bind.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
                main_product_detail.setLayoutManager(layoutManager);
                main_product_detail.setAdapter(detailRecycleAdapter);
                int spanCount = 2;
                int spacing = 10;
                boolean includeEdge = false;
                // update runs on every rebind of a recycled row. Without this count check, each
                // bind would stack one more GridSpacingItemDecoration and the gaps would add up.
                // With the check, one decoration (2 columns, spacing 10, no edge spacing) stays
                // per RecyclerView.
                if (main_product_detail.getItemDecorationCount() == 0) {
                    main_product_detail.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
                }
            } else {
                // Clearing the adapter matters because holders are recycled. Without it, a class
                // with no products would show the grid of whichever class last used this holder.
                main_product_detail.setAdapter(null);
            }

        }
    }

    /**
     * header item
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView main_recycler_item_image;
        private TextView main_recycler_item_title;
        private TextView main_flood_right_title;
        private int floodImg[] = {R.mipmap.floor_01, R.mipmap.floor_02, R.mipmap.floor_03, R.mipmap.floor_04, R.mipmap.floor_05, R.mipmap.floor_06, R.mipmap.floor_07, R.mipmap.floor_08};
        private int floodColor[] = {R.color.main_flood1, R.color.main_flood2, R.color.main_flood3, R.color.main_flood4, R.color.main_flood1, R.color.main_flood2, R.color.main_flood3, R.color.main_flood4};

        HeaderViewHolder(View itemView) {
            super(itemView);
            main_recycler_item_image = itemView.findViewById(R.id.main_recycler_item_image);
            main_recycler_item_title = itemView.findViewById(R.id.main_recycler_item_title);
            main_flood_right_title = itemView.findViewById(R.id.main_flood_right_title);
        }

        void update(HomeProductClassBean productBean, int position) {
            // The group position picks the floor image and colour from eight-entry arrays,
            // repeating after the eighth group. The colour list repeats after four entries.
            main_recycler_item_image.setImageResource(floodImg[position % floodImg.length]);
            main_flood_right_title.setTextColor(getContext().getResources().getColor(floodColor[position % floodColor.length]));
            main_recycler_item_title.setText(productBean.getTitle());
        }
    }

    // Pager adapter over a fixed list of MenuFragment pages. Page i is fragments.get(i) and the
    // count is the list size, so the list must not change without notifying the pager.
    class myPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<MenuFragment> fragments;

        public myPagerAdapter(FragmentManager fm, ArrayList<MenuFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    // Fetches banner entries for tag with positionType 2 through CallNet. On success it refills
    // topurlArr and toplinkUrl and pushes them into all three banner widgets: the MZBannerView,
    // the youth Banner and the indicator ViewPager. Either outcome ends the pull-to-refresh
    // animation. handleCallBack's BannerModel branch repeats the same work for the RequestManager
    // route.
    private void loadBanner(String tag) {

        // The map from ParamUtil.init gets tag and positionType, and ParamUtil.create pairs it
        // with the URL. The anonymous TypeToken subclass keeps the full generic type
        // List<BannerDetailBean> available at runtime for ConnectTask.
        Map<String, Object> params = ParamUtil.init();
        params.put("tag", tag);
        params.put("positionType", "2");
        com.sc.yunmeng.http.ParamBean sign = ParamUtil.create("https://www.shop.example//api/home/banner", params);
        CallNet.callNetNohttp(sign, new ConnectTask<List<BannerDetailBean>>(new TypeToken<List<BannerDetailBean>>() {
        }, getActivity()) {
            @Override
            public void onSuccess(List<BannerDetailBean> rsData, int code, String msg) {
                super.onSuccess(rsData, code, msg);
                // Stopped before the null check, so a null reply still ends the animation.
                mRefreshLayout.endRefreshing();
                if (rsData != null) {
                    Log.e("banner", rsData.size() + "");
                    Log.e("banner", rsData.toString() + "");
                    // Both lists are cleared together and refilled in one loop, so index i of
                    // topurlArr and toplinkUrl always describes the same entry. For example, three
                    // entries give three images and three links in matching order.
                    if (topurlArr.size() > 0) {
                        topurlArr.clear();
                    }

                    if (toplinkUrl.size() > 0) {
                        toplinkUrl.clear();
                    }
                    int[] icon = new int[rsData.size()];
                    for (int i = 0; i < rsData.size(); i++) {
                        Log.e("urle==", rsData.get(i).getPicturePath());
                        topurlArr.add(rsData.get(i).getPicturePath());
                        toplinkUrl.add(rsData.get(i).getAdUrl());
                    }

                    // Reads toplinkUrl at tap time. A null or empty link opens SameCityActivity
                    // instead of a web page.
                    mMZBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                        @Override
                        public void onPageClick(View view, int position) {

                            if (toplinkUrl.get(position) != null && toplinkUrl.get(position).length() > 0) {
                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                mIntent.putExtra("navUrl", toplinkUrl.get(position));
                                startActivity(mIntent);
                            } else {
                                Intent intent = new Intent(getContext(), SameCityActivity.class);
                                startActivity(intent);
                            }

                        }
                    });

                    //设置页面切换监听
                    mMZBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            Log.e("zw", "onPageScrolled---->" + position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });

                    //设置数据
                    mMZBannerView.setPages(topurlArr, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBannerView.start();

                    // Aliasing step: images now is topurlArr. The next banner reply's clear of
                    // topurlArr therefore empties the indicator banner's page list too, until the
                    // loop refills it. The placeholder page seeded in initLayout is dropped here.
                    images = topurlArr;
                    // The indicator adapter reads images on every call, so this notify is what
                    // makes it build the new pages.
                    adapter.notifyDataSetChanged();

                    Log.e("bannere=", toplinkUrl.toString());
                    // Unlike the MZBannerView handler above, this one has no empty-link branch; it
                    // passes the stored link to BaseWebActivity as it is.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                            mIntent.putExtra("navUrl", toplinkUrl.get(position));
                            startActivity(mIntent);
                        }
                    });
                    banner.refreshDrawableState();
                    // Hands the youth Banner the same topurlArr list and starts it, so its pages
                    // follow this reply.
                    banner.setImages(topurlArr)
                            .setImageLoader(new GlideImageLoader())
                            .start();
                    banner.refreshDrawableState();

                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the refresh animation stops and ConnectTask's message shows as a
                // short toast. The lists and banners keep the previous round's content, since
                // nothing is cleared on this path.
                Log.d("TAG", msg);
                super.onFailure(code, msg);
                mRefreshLayout.endRefreshing();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Page holder that MZBannerView uses for string image paths. Being static, it keeps no
    // reference to the fragment. Each holder owns the single ImageView made in createView and
    // rebinds it in onBind.
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Log.e("zhouwei", "current position:" + position);
            // Appends a fixed query suffix to the path and shows default_img while loading and on
            // error. dontAnimate keeps Glide from cross-fading into a reused view.
            Glide.with(context).load(data + "?x-oss-process=style/xiagu80").
                    apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(mImageView);
        }
    }

    // Fetches the shop entries from the same endpoint as loadProductClass, with no extra
    // parameters, and lays them out in main_dianpu_gride as one row with a column per entry. Each
    // column is a third of the screen width less a margin, so about three columns span the screen.
    // Taps open the product detail page for the tapped entry.
    private void loadShop(String tag) {

        Map<String, Object> params = ParamUtil.init();
        CallNet.callNetNohttp(ParamUtil.create("https://www.shop.example//api/home/productClass", params)
                , new ConnectTask<List<BannerDetailBean>>(new TypeToken<List<BannerDetailBean>>() {
                }, getActivity()) {
                    @Override
                    public void onSuccess(final List<BannerDetailBean> rsData, int code, String msg) {
                        super.onSuccess(rsData, code, msg);

                        if (rsData != null) {

                            final int size = rsData.size();
                            DisplayMetrics dm = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                            float density = dm.density;
                            int item = 0;

                            // Example: widthPixels 1080 gives (1080 - 45) / 3 = 345 px per column,
                            // with integer division.
                            item = (dm.widthPixels - 45) / 3;


                            // The grid's total width allows column + 25 px per entry. With 345 px
                            // columns and 6 entries that is 370 * 6 = 2220 px, wider than a 1080
                            // px screen.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((item + 25) * size, LinearLayout.LayoutParams.MATCH_PARENT
                            );
                            main_dianpu_gride.setLayoutParams(params);
                            // 设置列宽
                            main_dianpu_gride.setColumnWidth(item);
                            // 设置列表项水平间距
                            main_dianpu_gride.setHorizontalSpacing(15);
                            // 设置GridView的拉伸模式
                            main_dianpu_gride.setStretchMode(GridView.NO_STRETCH);
                            // 设置列表的列数量
                            main_dianpu_gride.setNumColumns(size);
                            // HomeDianpuAdapter renders rsData, and the tap handler below indexes
                            // the same list, so positions match.
                            main_dianpu_gride.setAdapter(new HomeDianpuAdapter(rsData, getContext()));
                            main_dianpu_gride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // The tapped entry's id goes into the product detail URL; this
                                    // path adds no token.
                                    navUrl = "https://www.shop.example//weixin/product/productDetail?pid=" + rsData.get(position).getId();
                                    Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                    intent.putExtra("navUrl", navUrl);
                                    startActivity(intent);
                                }
                            });
                            // Moves the outer ScrollView to y = 1 once the grid has its new size.
                            scroll.smoothScrollTo(0, 1);
                        }


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.d("TAG", msg);
                        super.onFailure(code, msg);
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //加载热点头条
    private void loadTopLine(String tag) {

        // Fetches the entries for tag. When there is at least one, it loads the first entry's
        // image into title_right_image and makes that view tappable. Later entries are ignored,
        // and an empty or null list leaves the view as it was.
        Map<String, Object> params = ParamUtil.init();
        params.put("tag", tag);
        params.put("positionType", "2");
        com.sc.yunmeng.http.ParamBean sign = ParamUtil.create("https://www.shop.example//api/home/banner", params);
        CallNet.callNetNohttp(sign, new ConnectTask<List<BannerDetailBean>>(new TypeToken<List<BannerDetailBean>>() {
        }, getActivity()) {
            @Override
            public void onSuccess(final List<BannerDetailBean> rsData, int code, String msg) {
                super.onSuccess(rsData, code, msg);

                if (rsData != null && rsData.size() > 0) {

                    //加载热点头条图片
                    Glide.with(getContext()).load(rsData.get(0).getPicturePath() + "?x-oss-process=style/xiagu60").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(title_right_image);
                    title_right_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A non-empty ad URL is appended to the site root and opened in
                            // BaseWebActivity; otherwise MainSameActivity opens.
                            if (rsData.get(0).getAdUrl() != null && rsData.get(0).getAdUrl().length() > 0) {
                                navUrl = "https://www.shop.example/" + rsData.get(0).getAdUrl();
                                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                intent.putExtra("navUrl", navUrl);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), MainSameActivity.class);
                                startActivity(intent);
                            }
                        }
                    });

                }

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d("TAG", msg);
                super.onFailure(code, msg);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // BaseFragment loading hook; starts the request set through initDatas.
    @Override
    protected void initData() {
        initDatas();
    }

    // BaseFragment view-operation hook; delegates to initViewOper, whose body is empty.
    @Override
    protected void initOper() {
        initViewOper();
    }


    // Parallel lists of banner image paths and banner links, filled together by the banner reply.
    // After the first reply, images refers to topurlArr as well.
    List<String> topurlArr = new ArrayList<>();
    List<String> toplinkUrl = new ArrayList<>();

    // Fetches hot articles (isfirst and ishot both "1") and packs them two per NewsItem for the
    // two-column TestAdapter rows. A tap on either column opens the article by its id.
    private void loadNews() {

        Map<String, Object> params = ParamUtil.init();
        params.put("isfirst", "1");
        params.put("ishot", "1");
        com.sc.yunmeng.http.ParamBean sign = ParamUtil.create("https://www.shop.example//api/home/article", params);
        CallNet.callNetNohttp(sign, new ConnectTask<List<MainNewsDetailBean>>(new TypeToken<List<MainNewsDetailBean>>() {
        }, getActivity()) {
            @Override
            public void onSuccess(final List<MainNewsDetailBean> rsData, int code, String msg) {
                super.onSuccess(rsData, code, msg);
                if (rsData != null) {
                    final List<NewsItem> items = new ArrayList<>();
                    // The row count is size / 2 with integer division. Five articles give 2 rows
                    // holding articles 0-1 and 2-3, and article 4 gets no row; a single article
                    // gives no rows.
                    for (int i = 0; i < rsData.size() / 2; i++) {
                        NewsItem newsItem = new NewsItem();
                        if (i * 2 <= rsData.size()) {
                            newsItem.setTitle(rsData.get(i * 2).getTitle());
                            newsItem.setId1(rsData.get(i * 2).getId() + "");
                        }
                        if (i * 2 + 1 <= rsData.size()) {
                            newsItem.setTitle1(rsData.get(i * 2 + 1).getTitle());
                            newsItem.setId2(rsData.get(i * 2 + 1).getId() + "");
                        }
                        items.add(newsItem);
                    }
                    // A fresh TestAdapter is built on every reply. The listener below closes over
                    // this reply's items, so a tapped row resolves against the same list the
                    // adapter shows.
                    testadapter = new TestAdapter();

                    testadapter.setItemListener(new TestAdapter.onNewsItemClickerListener() {
                        @Override
                        public void onNewsItemClick(int pos, int tp) {

                            // tp is the column reported by TestAdapter: 1 means the left title and
                            // id1; any other value (2) means the right title and id2.
                            NewsItem mItem = items.get(pos);
                            Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                            if (tp == 1) {
                                mIntent.putExtra("navUrl", "https://www.shop.example//weixin/index/articleIndex?id=" + mItem.getId1());
                            } else {
                                mIntent.putExtra("navUrl", "https://www.shop.example//weixin/index/articleIndex?id=" + mItem.getId2());
                            }
                            startActivity(mIntent);
                        }
                    });
                    testadapter.setList(items);


                }


            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d("TAG", msg);
                super.onFailure(code, msg);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

    }


    private String[] names = {"鲜活龙虾", "熟食龙虾", "速冻龙虾", "虾种虾苗", "龙虾配套", "龙虾调料", "鲜活螃蟹", "地方特产"};

    // Category list from the industry reply. Each bean's selected flag marks the chosen category,
    // and the category tap handler keeps exactly one flag set.
    private List<MainHangYeDetailBean> categoryModel;

    // Requests the price series for origin address and category type through RequestManager; the
    // SectorIndexModel branch of handleCallBack draws the reply. Callers pass hangyeAddress and
    // hangeyeType, so their current values decide what is fetched.
    private void loadSectorIndex(String address, String type) {

        Map<String, String> params = new HashMap<>();
        params.put("chandi", address);
        params.put("category", type);
        SectorIndexModel hangye = new SectorIndexModel("https://www.shop.example//api/home/sectorIndex", params);
        manager = new RequestManager("1");
        manager.setData(hangye, mAHandler);

    }


    // Fetches the menu entries for tag and fills the eight menu slots from entries 0 to 7 in
    // order. Each entry is read by a fixed index, so the reply must hold at least eight. Each
    // slot's listener captures its entry and opens it through startMeuActivity.
    private void loadMenu(String tag) {

        Map<String, Object> params = ParamUtil.init();
        params.put("tag", tag);
        params.put("positionType", "2");
        com.sc.yunmeng.http.ParamBean sign = ParamUtil.create("https://www.shop.example//api/home/banner", params);
        CallNet.callNetNohttp(sign, new ConnectTask<List<BannerDetailBean>>(new TypeToken<List<BannerDetailBean>>() {
        }, getActivity()) {
            @Override
            public void onSuccess(final List<BannerDetailBean> rsData, int code, String msg) {
                super.onSuccess(rsData, code, msg);
                if (rsData != null) {
                    Glide.with(getContext()).load(rsData.get(0).getPicturePath() + "?x-oss-process=style/xiagu80").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image1);
                    main_menu_item1_textview1.setText(rsData.get(0).getTitle());
                    main_menu_item1_linearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMeuActivity(rsData.get(0));
                        }
                    });
                    Glide.with(getContext()).load(rsData.get(1).getPicturePath() + "?x-oss-process=style/xiagu80").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image2);
                    main_menu_item1_textview2.setText(rsData.get(1).getTitle());
                    main_menu_item2_linearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMeuActivity(rsData.get(1));
                        }
                    });
                    Glide.with(getContext()).load(rsData.get(2).getPicturePath() + "?x-oss-process=style/xiagu80").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image3);
                    main_menu_item1_textview3.setText(rsData.get(2).getTitle());
                    main_menu_item3_linearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMeuActivity(rsData.get(2));
                        }
                    });
                    Glide.with(getContext()).load(rsData.get(3).getPicturePath() + "?x-oss-process=style/xiagu80").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image4);
                    main_menu_item1_textview4.setText(rsData.get(3).getTitle());
                    main_menu_item4_linearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMeuActivity(rsData.get(3));
                        }
                    });
                    Glide.with(getContext()).load(rsData.get(4).getPicturePath() + "?x-oss-process=style/xiagu80").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image5);
                    main_menu_item1_textview5.setText(rsData.get(4).getTitle());
                    main_menu_item5_linearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMeuActivity(rsData.get(4));
                            Log.d("debugger", "=================================1");
                        }
                    });
                    Glide.with(getContext()).load(rsData.get(5).getPicturePath() + "?x-oss-process=style/xiagu80").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image6);
                    main_menu_item1_textview6.setText(rsData.get(5).getTitle());
                    main_menu_item6_linearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMeuActivity(rsData.get(5));
                        }
                    });
                    Glide.with(getContext()).load(rsData.get(6).getPicturePath() + "?x-oss-process=style/xiagu80").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image7);
                    main_menu_item1_textview7.setText(rsData.get(6).getTitle());
                    main_menu_item7_linearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMeuActivity(rsData.get(6));
                        }
                    });
                    Glide.with(getContext()).load(rsData.get(7).getPicturePath() + "?x-oss-process=style/xiagu80").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image8);
                    main_menu_item1_textview8.setText(rsData.get(7).getTitle());
                    main_menu_item8_linearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The eighth slot needs a non-empty saved token; without one the login
                            // screen opens instead of the entry's page.
                            if (Preferences.getXgToken() != null && Preferences.getXgToken().length() > 0) {
                                startMeuActivity(rsData.get(7));
                            } else {
                                XgLoginActivity.start(getContext());
                            }
                        }
                    });

                }

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d("TAG", msg);
                super.onFailure(code, msg);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取头部信息
    private void loadTop() {

        // Fetches the special-product classes and shows up to two of them. Each gets a title and
        // up to four product thumbnails, and a tap on a thumbnail opens the product detail page
        // with the pid and the login token. Classes after the second and products after the fourth
        // are ignored.
        Map<String, Object> params = ParamUtil.init();
        com.sc.yunmeng.http.ParamBean sign = ParamUtil.create("https://www.shop.example//api/home/specialProducts", params);
        CallNet.callNetNohttp(sign, new ConnectTask<List<TopBean>>(new TypeToken<List<TopBean>>() {
        }, getActivity()) {
            @Override
            public void onSuccess(final List<TopBean> rsData, int code, String msg) {
                super.onSuccess(rsData, code, msg);
                if (rsData != null) {
                    if (rsData.size() > 0) {
                        mtxt_topone.setText(StringUtil.getDefalutString(rsData.get(0).getProductClassTitle()));
                        mTopProductsBeanone = rsData.get(0).getJbrProductsList();
                        if (mTopProductsBeanone != null) {
                            if (mTopProductsBeanone.size() > 0) {
                                // Thumbnail paths are relative: the image host is prepended and
                                // the fixed query suffix is appended. Slots beyond the list's size
                                // are not reloaded and keep their previous image.
                                Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeanone.get(0).getThumbPic() + "?x-oss-process=style/xiagu60").
                                        apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_one_1);
                            }
                            if (mTopProductsBeanone.size() > 1) {
                                Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeanone.get(1).getThumbPic() + "?x-oss-process=style/xiagu60").
                                        apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_one_2);
                            }
                            if (mTopProductsBeanone.size() > 2) {
                                Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeanone.get(2).getThumbPic() + "?x-oss-process=style/xiagu60").
                                        apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_one_3);
                            }

                            if (mTopProductsBeanone.size() > 3) {
                                Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeanone.get(3).getThumbPic() + "?x-oss-process=style/xiagu60").
                                        apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_one_4);
                            }
                            // Listeners are attached whenever the list is non-null, including
                            // slots with no product; for those, the size check inside makes a tap
                            // do nothing.
                            main_top_one_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTopProductsBeanone != null && mTopProductsBeanone.size() > 0) {
                                        String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                StringUtil.getDefalutString(mTopProductsBeanone.get(0).getId()) + "&token=" + Preferences.getXgToken();
                                        Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                        mIntent.putExtra("navUrl", url);
                                        startActivity(mIntent);
                                    }

                                }
                            });
                            main_top_one_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTopProductsBeanone != null && mTopProductsBeanone.size() > 1) {
                                        String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                StringUtil.getDefalutString(mTopProductsBeanone.get(1).getId()) + "&token=" + Preferences.getXgToken();
                                        Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                        mIntent.putExtra("navUrl", url);
                                        startActivity(mIntent);
                                    }

                                }
                            });
                            main_top_one_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTopProductsBeanone != null && mTopProductsBeanone.size() > 2) {
                                        String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                StringUtil.getDefalutString(mTopProductsBeanone.get(2).getId()) + "&token=" + Preferences.getXgToken();
                                        Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                        mIntent.putExtra("navUrl", url);
                                        startActivity(mIntent);
                                    }

                                }
                            });
                            main_top_one_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTopProductsBeanone != null && mTopProductsBeanone.size() > 3) {
                                        String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                StringUtil.getDefalutString(mTopProductsBeanone.get(3).getId()) + "&token=" + Preferences.getXgToken();
                                        Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                        mIntent.putExtra("navUrl", url);
                                        startActivity(mIntent);
                                    }

                                }
                            });
                        }

                    }
                    // The second class is handled the same way. A reply with a single class leaves
                    // the second row's title, images and listeners from any earlier reply in
                    // place.
                    if (rsData.size() > 1) {
                        mtxt_toptwo.setText(StringUtil.getDefalutString(rsData.get(1).getProductClassTitle()));
                        mTopProductsBeantwo = rsData.get(1).getJbrProductsList();
                        if (mTopProductsBeantwo != null) {
                            if (mTopProductsBeantwo.size() > 0) {
                                Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeantwo.get(0).getThumbPic() + "?x-oss-process=style/xiagu60").
                                        apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_two_1);
                            }
                            if (mTopProductsBeantwo.size() > 1) {
                                Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeantwo.get(1).getThumbPic() + "?x-oss-process=style/xiagu60").
                                        apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_two_2);
                            }
                            if (mTopProductsBeantwo.size() > 2) {
                                Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeantwo.get(2).getThumbPic() + "?x-oss-process=style/xiagu60").
                                        apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_two_3);
                            }

                            if (mTopProductsBeantwo.size() > 3) {
                                Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeantwo.get(3).getThumbPic() + "?x-oss-process=style/xiagu60").
                                        apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_two_4);
                            }

                            main_top_two_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTopProductsBeantwo != null && mTopProductsBeantwo.size() > 0) {
                                        String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                StringUtil.getDefalutString(mTopProductsBeantwo.get(0).getId()) + "&token=" + Preferences.getXgToken();
                                        Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                        mIntent.putExtra("navUrl", url);
                                        startActivity(mIntent);
                                    }

                                }
                            });
                            main_top_two_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTopProductsBeantwo != null && mTopProductsBeantwo.size() > 1) {
                                        String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                StringUtil.getDefalutString(mTopProductsBeantwo.get(1).getId()) + "&token=" + Preferences.getXgToken();
                                        Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                        mIntent.putExtra("navUrl", url);
                                        startActivity(mIntent);
                                    }

                                }
                            });
                            main_top_two_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTopProductsBeantwo != null && mTopProductsBeantwo.size() > 2) {
                                        String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                StringUtil.getDefalutString(mTopProductsBeantwo.get(2).getId()) + "&token=" + Preferences.getXgToken();
                                        Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                        mIntent.putExtra("navUrl", url);
                                        startActivity(mIntent);
                                    }

                                }
                            });
                            main_top_two_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTopProductsBeantwo != null && mTopProductsBeantwo.size() > 3) {
                                        String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                StringUtil.getDefalutString(mTopProductsBeantwo.get(3).getId()) + "&token=" + Preferences.getXgToken();
                                        Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                        mIntent.putExtra("navUrl", url);
                                        startActivity(mIntent);
                                    }

                                }
                            });
                        }

                    }

                }

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d("TAG", msg);
                super.onFailure(code, msg);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载顶部广告词
    private void loadAd(String tag) {

        // Fetches ad entries for tag and fills two sets of ad tiles from entries 0 to 2, wiring
        // each tile to its entry's ad URL under the site root. Entries 0 to 2 are read as soon as
        // the reply arrives, so it must hold at least three. Entry 3 is read only when the fourth
        // tile is tapped.
        Map<String, Object> params = ParamUtil.init();
        params.put("tag", tag);
        params.put("positionType", "2");
        com.sc.yunmeng.http.ParamBean sign = ParamUtil.create("https://www.shop.example//api/home/banner", params);
        CallNet.callNetNohttp(sign, new ConnectTask<List<BannerDetailBean>>(new TypeToken<List<BannerDetailBean>>() {
        }, getActivity()) {
            @Override
            public void onSuccess(final List<BannerDetailBean> rsData, int code, String msg) {
                super.onSuccess(rsData, code, msg);
                if (rsData != null) {
                    Glide.with(getContext()).load(rsData.get(0).getPicturePath()).
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_image1);

                    Glide.with(getContext()).load(rsData.get(0).getPicturePath() + "?x-oss-process=style/xiagu60").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_new_image1);

                    Glide.with(getContext()).load(rsData.get(1).getPicturePath() + "?x-oss-process=style/xiagu60").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_image2);
                    Glide.with(getContext()).load(rsData.get(1).getPicturePath()).
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_new_image2);
                    Glide.with(getContext()).load(rsData.get(2).getPicturePath() + "?x-oss-process=style/xiagu60").
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_image3);
                    Glide.with(getContext()).load(rsData.get(2).getPicturePath()).
                            apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_new_image3);
                    // Each listener builds its URL at tap time from the captured reply, so a later
                    // reply replaces the listener together with the entry it uses.
                    main_item_ad1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navUrl = "https://www.shop.example/" + rsData.get(0).getAdUrl();
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
                            intent.putExtra("navUrl", navUrl);
                            startActivity(intent);
                        }
                    });
                    main_ad_new_image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navUrl = "https://www.shop.example/" + rsData.get(0).getAdUrl();
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
                            intent.putExtra("navUrl", navUrl);
                            startActivity(intent);
                        }
                    });
                    main_item_ad2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navUrl = "https://www.shop.example/" + rsData.get(1).getAdUrl();
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
                            intent.putExtra("navUrl", navUrl);
                            startActivity(intent);
                        }
                    });
                    main_ad_new_image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navUrl = "https://www.shop.example/" + rsData.get(1).getAdUrl();
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
                            intent.putExtra("navUrl", navUrl);
                            startActivity(intent);
                        }
                    });
                    main_item_ad3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navUrl = "https://www.shop.example/" + rsData.get(2).getAdUrl();
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
                            intent.putExtra("navUrl", navUrl);
                            startActivity(intent);
                        }
                    });
                    main_ad_new_image3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navUrl = "https://www.shop.example/" + rsData.get(2).getAdUrl();
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
                            intent.putExtra("navUrl", navUrl);
                            startActivity(intent);
                        }
                    });
                    // The fourth tile has no image set here; only its tap target comes from entry
                    // 3.
                    main_item_ad4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navUrl = "https://www.shop.example/" + rsData.get(3).getAdUrl();
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
                            intent.putExtra("navUrl", navUrl);
                            startActivity(intent);
                        }
                    });

                }

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d("TAG", msg);
                super.onFailure(code, msg);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Adapter of recycle_scorll. initRecycleDatas hands it each class's product list together with
    // the class index and title.
    private HomeComAdapter mHomeComAdapter;

    // Inflates the page and looks up every view the request handlers write to. It also wires the
    // static controls: search, dial, messages, scanner, pull-to-refresh, the eight tabs and the
    // banners. Request replies write into these fields, so this must run before initDatas.
    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated without a parent, so layout attributes on the XML root element are not applied
        // here.
        View view = inflater.inflate(R.layout.fragment_home_two, null);

        /**
         * 获取
         * 滚动视图
         */
        scroll = (ScrollView) view.findViewById(R.id.scroll);

        /**获取主菜单**/
        main_banner = view.findViewById(R.id.main_banner);
        banner = (Banner) view.findViewById(R.id.banner);

        main_menu_item1_image1 = view.findViewById(R.id.main_menu_item1_image1);
        main_menu_item1_textview1 = view.findViewById(R.id.main_menu_item1_textview1);

        main_menu_item1_image2 = view.findViewById(R.id.main_menu_item1_image2);
        main_menu_item1_textview2 = view.findViewById(R.id.main_menu_item1_textview2);

        main_menu_item1_image3 = view.findViewById(R.id.main_menu_item1_image3);
        main_menu_item1_textview3 = view.findViewById(R.id.main_menu_item1_textview3);

        main_menu_item1_image4 = view.findViewById(R.id.main_menu_item1_image4);
        main_menu_item1_textview4 = view.findViewById(R.id.main_menu_item1_textview4);

        main_menu_item1_image5 = view.findViewById(R.id.main_menu_item1_image5);
        main_menu_item1_textview5 = view.findViewById(R.id.main_menu_item1_textview5);

        main_menu_item1_image6 = view.findViewById(R.id.main_menu_item1_image6);
        main_menu_item1_textview6 = view.findViewById(R.id.main_menu_item1_textview6);

        main_menu_item1_image7 = view.findViewById(R.id.main_menu_item1_image7);
        main_menu_item1_textview7 = view.findViewById(R.id.main_menu_item1_textview7);

        main_menu_item1_image8 = view.findViewById(R.id.main_menu_item1_image8);
        main_menu_item1_textview8 = view.findViewById(R.id.main_menu_item1_textview8);

        main_top_one_1 = view.findViewById(R.id.main_top_one_1);
        main_top_one_2 = view.findViewById(R.id.main_top_one_2);
        main_top_one_3 = view.findViewById(R.id.main_top_one_3);
        main_top_one_4 = view.findViewById(R.id.main_top_one_4);

        main_top_two_1 = view.findViewById(R.id.main_top_two_1);
        main_top_two_2 = view.findViewById(R.id.main_top_two_2);
        main_top_two_3 = view.findViewById(R.id.main_top_two_3);
        main_top_two_4 = view.findViewById(R.id.main_top_two_4);

        mtxt_topone = view.findViewById(R.id.mtxt_topone);
        mtxt_toptwo = view.findViewById(R.id.mtxt_toptwo);


        main_ad_image1 = view.findViewById(R.id.main_ad_image1);
        main_ad_image2 = view.findViewById(R.id.main_ad_image2);
        main_ad_image3 = view.findViewById(R.id.main_ad_image3);
        main_ad_image4 = view.findViewById(R.id.main_ad_image4);

        main_ad_new_image1 = view.findViewById(R.id.main_ad_new_image1);
        main_ad_new_image2 = view.findViewById(R.id.main_ad_new_image2);
        main_ad_new_image3 = view.findViewById(R.id.main_ad_new_image3);

        // Outer list of product classes. Its layout manager is set here; setGridView installs the
        // adapter later.
        main_product_grid1 = view.findViewById(R.id.main_home_product_recycle);
        // 创建一个线性布局管理器
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置布局管理器
        main_product_grid1.setLayoutManager(layoutManager);

        main_menu_item1_linearlayout = view.findViewById(R.id.main_menu_item1_linearlayout);
        main_menu_item2_linearlayout = view.findViewById(R.id.main_menu_item2_linearlayout);
        main_menu_item3_linearlayout = view.findViewById(R.id.main_menu_item3_linearlayout);
        main_menu_item4_linearlayout = view.findViewById(R.id.main_menu_item4_linearlayout);
        main_menu_item5_linearlayout = view.findViewById(R.id.main_menu_item5_linearlayout);
        main_menu_item6_linearlayout = view.findViewById(R.id.main_menu_item6_linearlayout);
        main_menu_item7_linearlayout = view.findViewById(R.id.main_menu_item7_linearlayout);
        main_menu_item8_linearlayout = view.findViewById(R.id.main_menu_item8_linearlayout);

        main_item_ad1 = view.findViewById(R.id.main_item_ad1);
        main_item_ad2 = view.findViewById(R.id.main_item_ad2);
        main_item_ad3 = view.findViewById(R.id.main_item_ad3);
        main_item_ad4 = view.findViewById(R.id.main_item_ad4);

        recycle_scorll = (RecyclerView) view.findViewById(R.id.recycle_scorll);

        main_search_text = view.findViewById(R.id.main_search_text);
        main_search = view.findViewById(R.id.main_search);
        main_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getContext());
            }
        });
        // The search text is made non-focusable, so a tap does not raise the keyboard and acts
        // like the search icon, opening SearchActivity.
        main_search_text.setFocusable(false);
        main_search_text.setFocusableInTouchMode(false);
        main_search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getContext());
            }
        });

        /**
         * 拨打客户电话
         */
        home_phone_img = (ImageView) view.findViewById(R.id.home_phone_img);
        home_phone_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startActivity(intent);
            }
        });

        /***
         * 获取地址
         */
        addresslayout = view.findViewById(R.id.main_layout);
        /**
         * 获取消息
         */
        main_message = (ImageView) view.findViewById(R.id.main_message);
        main_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Messages require a non-empty saved token; without one the login screen opens
                // instead.
                if (Preferences.getXgToken() != null && Preferences.getXgToken().length() > 0) {
                    Intent intent = new Intent(getContext(), BaseWebActivity.class);
                    intent.putExtra("navUrl", "https://www.shop.example//weixin/index/messageInex");
                    startActivity(intent);
                } else {
                    XgLoginActivity.start(getContext());
                }
            }
        });
        /**
         * 点击扫描
         */
        main_sys = view.findViewById(R.id.main_sys);
        main_sys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScannerActivity.start(getContext(), null);
            }
        });

        // Bottom slideshow, filled page by page by the bottom-banner reply.
        bottomBanner = view.findViewById(R.id.bottom_banner);

        imageUrlList = new ArrayList<>();
        titleList = new ArrayList<>();

        initChart();
        setRefresh();

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        recycle_scorll.setLayoutManager(manager);
        recycle_scorll.setHasFixedSize(true);
        // With nested scrolling off, recycle_scorll leaves scrolling to the outer ScrollView
        // instead of scrolling on its own.
        recycle_scorll.setNestedScrollingEnabled(false);

        mHomeComAdapter = new HomeComAdapter(getActivity());
        recycle_scorll.setAdapter(mHomeComAdapter);

        // 下拉刷新
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_normalview_refresh);
        // A pull calls onBGARefreshLayoutBeginRefreshing on this fragment, which reruns initDatas.
        mRefreshLayout.setDelegate(this);

        BGAMoocStyleRefreshViewHolder refreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), true);
        // 为了增加下拉刷新头部和加载更多的通用性，提供了以下可选配置选项
        refreshViewHolder.setOriginalImage(R.mipmap.bga_refresh_moooc);
        refreshViewHolder.setUltimateColor(R.color.imoocstyle);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        viewPager = (ViewPager) view.findViewById(R.id.moretab_viewPager);

        TextView fragment_item_1 = (TextView) view.findViewById(R.id.fragment_item_1);
        // Tabs 0 to 7 are wired the same way. Each TextView and its underline go into fragemtItem
        // and fragemtItem_line at the tab's index, and a tap calls chageSet with that index. The
        // product-class reply later sets the tab texts through the same array.
        fragment_item_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chageSet(0);
            }
        });
        fragemtItem[0] = fragment_item_1;
        View fragment_item_line_1 = view.findViewById(R.id.fragment_item_line_1);
        fragemtItem_line[0] = fragment_item_line_1;
        TextView fragment_item_2 = (TextView) view.findViewById(R.id.fragment_item_2);
        fragment_item_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chageSet(1);
            }
        });
        fragemtItem[1] = fragment_item_2;
        View fragment_item_line_2 = view.findViewById(R.id.fragment_item_line_2);
        fragemtItem_line[1] = fragment_item_line_2;
        TextView fragment_item_3 = (TextView) view.findViewById(R.id.fragment_item_3);
        fragment_item_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chageSet(2);
            }
        });
        fragemtItem[2] = fragment_item_3;
        View fragment_item_line_3 = view.findViewById(R.id.fragment_item_line_3);
        fragemtItem_line[2] = fragment_item_line_3;
        TextView fragment_item_4 = (TextView) view.findViewById(R.id.fragment_item_4);
        fragment_item_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chageSet(3);
            }
        });
        fragemtItem[3] = fragment_item_4;
        View fragment_item_line_4 = view.findViewById(R.id.fragment_item_line_4);
        fragemtItem_line[3] = fragment_item_line_4;
        TextView fragment_item_5 = (TextView) view.findViewById(R.id.fragment_item_5);
        fragment_item_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chageSet(4);
            }
        });
        fragemtItem[4] = fragment_item_5;
        View fragment_item_line_5 = view.findViewById(R.id.fragment_item_line_5);
        fragemtItem_line[4] = fragment_item_line_5;
        TextView fragment_item_6 = (TextView) view.findViewById(R.id.fragment_item_6);
        fragment_item_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chageSet(5);
            }
        });
        fragemtItem[5] = fragment_item_6;
        View fragment_item_line_6 = view.findViewById(R.id.fragment_item_line_6);
        fragemtItem_line[5] = fragment_item_line_6;
        TextView fragment_item_7 = (TextView) view.findViewById(R.id.fragment_item_7);
        fragment_item_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chageSet(6);
            }
        });
        fragemtItem[6] = fragment_item_7;
        View fragment_item_line_7 = view.findViewById(R.id.fragment_item_line_7);
        fragemtItem_line[6] = fragment_item_line_7;
        TextView fragment_item_8 = (TextView) view.findViewById(R.id.fragment_item_8);
        fragment_item_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chageSet(7);
            }
        });
        fragemtItem[7] = fragment_item_8;
        View fragment_item_line_8 = view.findViewById(R.id.fragment_item_line_8);
        fragemtItem_line[7] = fragment_item_line_8;

        viewPager.setHorizontalScrollBarEnabled(false);

        // Stored for the indicator adapter's getViewForTab. It must be set before the adapter is
        // attached a few lines below, since the component may ask for tab views from then on.
        inflate = LayoutInflater.from(getContext());


        bannerViewPage = (ViewPager) view.findViewById(R.id.banner_viewPager);
        indicator = (Indicator) view.findViewById(R.id.banner_indicator);

        // Keeps two pages on each side of the current one alive, so neighbouring banner pages are
        // not rebuilt while paging.
        bannerViewPage.setOffscreenPageLimit(2);
        // Placeholder entry so the indicator banner has one page before the first banner reply.
        // Its tap is ignored because toplinkUrl is still empty then.
        images.add("");
        bannerComponent = new BannerComponent(indicator, bannerViewPage, false);
        bannerComponent.setAdapter(adapter);
        bannerComponent.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {

                return false;
            }
        });
        // The indicator banner auto-plays every 5000 ms and starts at once, even while only the
        // placeholder page exists.
        bannerComponent.setAutoPlayTime(5000);
        bannerComponent.startAutoPlay();
        title_right_image = view.findViewById(R.id.title_right_image);
        mMZBannerView = (MZBannerView) view.findViewById(R.id.my_banner);
        // Unselected and selected dot images for the MZBannerView indicator.
        mMZBannerView.setIndicatorRes(R.mipmap.banner_unselected, R.mipmap.banner_selected);
        main_dianpu_gride = (GridView) view.findViewById(R.id.main_dianpu_gride);
        return view;
    }


    // Indicator banner adapter, created with the fragment. It reads the images field on every
    // call, so once the banner reply makes images refer to topurlArr, it follows that list. Tab
    // views are plain tab_guide layouts, and page views are ImageViews reused through convertView.
    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Uses the inflater stored in initLayout; the tab view carries no data of its own.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_guide, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // A new ImageView is made only when none is offered for reuse; a reused one is rebound
            // below to the image at this position.
            if (convertView == null) {
                convertView = new ImageView(getContext());

                convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            ImageView imageView = (ImageView) convertView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page loads the path at its position plus the fixed query suffix, with
            // default_img as placeholder and error image.
            Glide.with(imageView.getContext()).load(images.get(position) + "?x-oss-process=style/xiagu60").
                    apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(imageView);

            // A new listener is set on every bind, replacing the one left from the view's previous
            // position.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder page shown before the banner reply has no link.
                    if (position >= toplinkUrl.size()) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), BaseWebActivity.class);
                    intent.putExtra("navUrl", toplinkUrl.get(position));
                    startActivity(intent);
                    Log.e("imageee===", position + "-======");
                }
            });

            return convertView;

        }
    };

    private void loadHangYe() {

    }

    private void initBanner() {

    }


    public void initViewOper() {

    }

    // Requests the product classes through RequestManager with no parameters. The reply drives the
    // tab names, the grouped list and one detail request per class (see the MainProductClassModel
    // branch).
    private void loadProductClass() {
        HashMap<String, String> params = new HashMap<>();
        MainProductClassModel productClassModel = new MainProductClassModel("https://www.shop.example//api/home/productClass", params);
        manager = new RequestManager("1");
        manager.setData(productClassModel, mAHandler);

    }

    // Requests the products of class topClassId. index rides along in the MainProductDetailModel
    // and comes back with the reply, so each detail reply lands in section index no matter which
    // request finishes first.
    private void loadProductDetail(String topClassId, int index) {
        Map<String, String> params = new HashMap<>();
        params.put("topClassId", topClassId);
        MainProductDetailModel productDetailModel = new MainProductDetailModel("https://www.shop.example//api/home/product", params, index);
        manager = new RequestManager("1");
        manager.setData(productDetailModel, mAHandler);
    }

    // Sends a MainMerchantModel for the product-class endpoint through a new RequestManager; its
    // reply reaches handleCallBack like the others.
    private void loadMerchant() {
        HashMap<String, String> params = new HashMap<>();
        MainMerchantModel merchantModel = new MainMerchantModel("https://www.shop.example//api/home/productClass", params);
        manager = new RequestManager("1");
        manager.setData(merchantModel, mAHandler);
    }

    // Shows an indeterminate progress dialog, then requests the bottom slideshow entries for tag.
    // The MainBottomBannerModel branch splits the reply into pages of six.
    private void loadBottomBanner(String tag) {
        mProgressDialog = ProgressDialog.show(getContext(), "请稍等...", "加载中...", true);
        Map<String, String> params = new HashMap<>();
        params.put("tag", tag);
        params.put("positionType", "2");
        MainBottomBannerModel merchantModel = new MainBottomBannerModel("https://www.shop.example//api/home/banner", params);
        manager = new RequestManager("1");
        manager.setData(merchantModel, mAHandler);
    }

    private void showAddress(List<String> addressList) {
        ColorDrawable colorDrawable = new ColorDrawable(this.getContext().getResources().getColor(R.color.md_blue_grey_300));
        // setLifecycleOwner casts the context, so the host activity has to implement
        // LifecycleOwner or this line throws ClassCastException.
        writeMenu = new CustomPowerMenu.Builder<>(getContext(), new CenterMenuAdapter())
                .addItemList(addressList)
                .setLifecycleOwner((LifecycleOwner) getContext())
                .setAnimation(MenuAnimation.FADE)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setDivider(colorDrawable)
                .setDividerHeight(1)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<String>() {
                    @Override
                    public void onItemClick(int position, String item) { // 点击事件

                        // The chosen origin is stored and the popup closed. The price series is
                        // then refetched for that origin and the current category, and the chart
                        // screen opens with the same two values.
                        hangyeAddress = item;
                        writeMenu.dismiss();//点击完成后隐藏弹窗
                        loadSectorIndex(hangyeAddress, hangeyeType);
                        goChartView();


                    }
                })
                .build();
        writeMenu.showAtCenter(addresslayout);
    }

    /**
     * 加载筛选的导航
     *
     * @param addressList
     */
    private void showLxType(List<String> addressList) {
        // Same popup as showAddress, but a tap only stores the item in hangyeAddress and closes
        // the menu; nothing is reloaded.
        ColorDrawable colorDrawable = new ColorDrawable(this.getContext().getResources().getColor(R.color.md_blue_grey_300));
        writeMenu = new CustomPowerMenu.Builder<>(getContext(), new CenterMenuAdapter())
                .addItemList(addressList)
                .setLifecycleOwner((LifecycleOwner) getContext())
                .setAnimation(MenuAnimation.FADE)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setDivider(colorDrawable)
                .setDividerHeight(1)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<String>() {
                    @Override
                    public void onItemClick(int position, String item) { // 点击事件

                        hangyeAddress = item;
                        writeMenu.dismiss();//点击完成后隐藏弹窗
                    }
                })
                .build();
        writeMenu.showAtCenter(addresslayout);
    }


    // Created without a Looper argument, so it binds to the looper of the thread that constructs
    // the fragment; results posted to it reach handleCallBack on that thread.
    protected Handler mAHandler = new Handler() {
        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };

    // Dispatches one RequestManager result. what 0 is a delivered reply, and the model's class
    // picks the branch; what -1 is a failed request; other values are ignored. A non-BaseModel obj
    // leaves model null, so no branch matches. Each branch needs result code "1" before using
    // data. Otherwise it toasts the server message, or a fixed connection-failure text when the
    // result is null.
    public void handleCallBack(Message msg) {
        // Dismissed first for any message, so whichever RequestManager reply arrives first closes
        // the dialog that loadBottomBanner opened, even when it is not the bottom-banner reply.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        BaseModel model = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            model = (BaseModel) msg.obj;
        }
        switch (msg.what) {
            case 0: {
                // Same handling as loadBanner's success path, for a BannerModel delivered by
                // RequestManager. The refresh animation stops before the code check, so a rejected
                // reply also ends it.
                if (model instanceof BannerModel) {

                    /**
                     * Banner 请求
                     */
                    mRefreshLayout.endLoadingMore();
                    mRefreshLayout.endRefreshing();
                    BannerBean mBannerBean = (BannerBean) model.getResult();
                    if (mBannerBean != null && mBannerBean.getCode().equals("1")) {

                        if (topurlArr.size() > 0) {
                            topurlArr.clear();
                        }
                        if (toplinkUrl.size() > 0) {
                            toplinkUrl.clear();
                        }
                        int[] icon = new int[mBannerBean.getData().size()];
                        for (int i = 0; i < mBannerBean.getData().size(); i++) {
                            topurlArr.add(mBannerBean.getData().get(i).getPicturePath());
                            toplinkUrl.add(mBannerBean.getData().get(i).getAdUrl());
                        }

                        mMZBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {

                                if (toplinkUrl.get(position) != null && toplinkUrl.get(position).length() > 0) {
                                    Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                    mIntent.putExtra("navUrl", toplinkUrl.get(position));
                                    startActivity(mIntent);
                                } else {
                                    Intent intent = new Intent(getContext(), SameCityActivity.class);
                                    startActivity(intent);
                                }

                            }
                        });

                        //设置页面切换监听
                        mMZBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                Log.e("zw", "onPageScrolled---->" + position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                        //设置数据
                        mMZBannerView.setPages(topurlArr, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        mMZBannerView.start();

                        images = topurlArr;
                        adapter.notifyDataSetChanged();

                        Log.e("bannere=", toplinkUrl.toString());
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                mIntent.putExtra("navUrl", toplinkUrl.get(position));
                                startActivity(mIntent);
                            }
                        });
                        banner.refreshDrawableState();
                        banner.setImages(topurlArr)
                                .setImageLoader(new GlideImageLoader())
                                .start();
                        banner.refreshDrawableState();

                    } else {
                        if (mBannerBean != null) {
                            ShowToast.showNoWaitToast(getContext(), mBannerBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }

                } else if (model instanceof MainNewsModel) {

                    // News reply through RequestManager, handled like loadNews; here the code must
                    // also be non-empty before it is compared.
                    MainNewsBean mNEWBean = (MainNewsBean) model.getResult();
                    if (mNEWBean != null && !StringUtil.isEmpty(mNEWBean.getCode()) && mNEWBean.getCode().equals("1")) {

                        final List<NewsItem> items = new ArrayList<>();
                        // Rows pair articles as in loadNews: 6 articles give 3 rows, and 7
                        // articles still give 3.
                        for (int i = 0; i < mNEWBean.getData().size() / 2; i++) {
                            NewsItem newsItem = new NewsItem();
                            if (i * 2 <= mNEWBean.getData().size()) {
                                newsItem.setTitle(mNEWBean.getData().get(i * 2).getTitle());
                                newsItem.setId1(mNEWBean.getData().get(i * 2).getId() + "");
                            }
                            if (i * 2 + 1 <= mNEWBean.getData().size()) {
                                newsItem.setTitle1(mNEWBean.getData().get(i * 2 + 1).getTitle());
                                newsItem.setId2(mNEWBean.getData().get(i * 2 + 1).getId() + "");
                            }
                            items.add(newsItem);
                        }
                        testadapter = new TestAdapter();

                        testadapter.setItemListener(new TestAdapter.onNewsItemClickerListener() {
                            @Override
                            public void onNewsItemClick(int pos, int tp) {

                                NewsItem mItem = items.get(pos);
                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                if (tp == 1) {
                                    mIntent.putExtra("navUrl", "https://www.shop.example//weixin/index/articleIndex?id=" + mItem.getId1());
                                } else {
                                    mIntent.putExtra("navUrl", "https://www.shop.example//weixin/index/articleIndex?id=" + mItem.getId2());
                                }
                                startActivity(mIntent);
                            }
                        });
                        testadapter.setList(items);


                    } else {
                        if (mNEWBean != null) {
                            ShowToast.showNoWaitToast(getContext(), mNEWBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }


                } else if (model instanceof MainMenuModel) {/**菜单**/
                    // Menu reply through RequestManager, filling the same eight fixed slots as
                    // loadMenu, so data must hold at least eight entries.
                    final BannerBean mMenuBean = (BannerBean) model.getResult();
                    if (mMenuBean != null && mMenuBean.getCode().equals("1")) {

                        Glide.with(getContext()).load(mMenuBean.getData().get(0).getPicturePath() + "?x-oss-process=style/xiagu80").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image1);
                        main_menu_item1_textview1.setText(mMenuBean.getData().get(0).getTitle());
                        main_menu_item1_linearlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startMeuActivity(mMenuBean.getData().get(0));
                            }
                        });
                        Glide.with(getContext()).load(mMenuBean.getData().get(1).getPicturePath() + "?x-oss-process=style/xiagu80").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image2);
                        main_menu_item1_textview2.setText(mMenuBean.getData().get(1).getTitle());
                        main_menu_item2_linearlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startMeuActivity(mMenuBean.getData().get(1));
                            }
                        });
                        Glide.with(getContext()).load(mMenuBean.getData().get(2).getPicturePath() + "?x-oss-process=style/xiagu80").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image3);
                        main_menu_item1_textview3.setText(mMenuBean.getData().get(2).getTitle());
                        main_menu_item3_linearlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startMeuActivity(mMenuBean.getData().get(2));
                            }
                        });
                        Glide.with(getContext()).load(mMenuBean.getData().get(3).getPicturePath() + "?x-oss-process=style/xiagu80").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image4);
                        main_menu_item1_textview4.setText(mMenuBean.getData().get(3).getTitle());
                        main_menu_item4_linearlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startMeuActivity(mMenuBean.getData().get(3));
                            }
                        });
                        Glide.with(getContext()).load(mMenuBean.getData().get(4).getPicturePath() + "?x-oss-process=style/xiagu80").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image5);
                        main_menu_item1_textview5.setText(mMenuBean.getData().get(4).getTitle());
                        main_menu_item5_linearlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startMeuActivity(mMenuBean.getData().get(4));
                                Log.d("debugger", "=================================1");
                            }
                        });
                        Glide.with(getContext()).load(mMenuBean.getData().get(5).getPicturePath() + "?x-oss-process=style/xiagu80").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image6);
                        main_menu_item1_textview6.setText(mMenuBean.getData().get(5).getTitle());
                        main_menu_item6_linearlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startMeuActivity(mMenuBean.getData().get(5));
                            }
                        });
                        Glide.with(getContext()).load(mMenuBean.getData().get(6).getPicturePath() + "?x-oss-process=style/xiagu80").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image7);
                        main_menu_item1_textview7.setText(mMenuBean.getData().get(6).getTitle());
                        main_menu_item7_linearlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startMeuActivity(mMenuBean.getData().get(6));
                            }
                        });
                        Glide.with(getContext()).load(mMenuBean.getData().get(7).getPicturePath() + "?x-oss-process=style/xiagu80").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_menu_item1_image8);
                        main_menu_item1_textview8.setText(mMenuBean.getData().get(7).getTitle());
                        main_menu_item8_linearlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Preferences.getXgToken() != null && Preferences.getXgToken().length() > 0) {
                                    startMeuActivity(mMenuBean.getData().get(7));
                                } else {
                                    XgLoginActivity.start(getContext());
                                }
                            }
                        });


                    } else {
                        if (mMenuBean != null) {
                            ShowToast.showNoWaitToast(getContext(), mMenuBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }


                } else if (model instanceof SectorIndexModel) {/**行情**/

                    // Price series reply. Entries are split into two series by type, each series
                    // becomes a LineDataSet with whole-number labels, the x axis gets the date
                    // labels, and the y range comes from the reply.
                    final SectorIndexBean sectorIndex = (SectorIndexBean) model.getResult();

                    if (sectorIndex != null && sectorIndex.getCode().equals("1")) {
                        List<String> dataList = new ArrayList<>();
                        // All three lists are cleared first, so points from an earlier origin or
                        // category never mix with this reply's.
                        hangyeDate.clear();
                        qingxiaList.clear();
                        hongxiaList.clear();
                        for (int i = 0; i < (sectorIndex.getData().size()); i++) {
                            if (sectorIndex.getData().get(i).getType().equals("红虾")) {
                                // Insertion at index 0 reverses reply order: entries A, B, C end
                                // up as C, B, A. substring(5) drops the first five characters of
                                // the time text, so a YYYY-MM-DD value keeps MM-DD.
                                hangyeDate.add(0, sectorIndex.getData().get(i).getPriceTime().substring(5, sectorIndex.getData().get(i).getPriceTime().length()));
                                // Integer.valueOf needs the price text to be a plain integer;
                                // anything else throws NumberFormatException out of handleMessage.
                                hongxiaList.add(0, Integer.valueOf(sectorIndex.getData().get(i).getPrice()));
                            } else {
                                // Entries of any other type add a price but no date label, so the
                                // axis labels follow the first series only.
                                qingxiaList.add(0, Integer.valueOf(sectorIndex.getData().get(i).getPrice()));

                            }
                        }
                        LineDataSet lineDataSet1 = new LineDataSet(getChartData(hongxiaList, 1), "红虾");
                        lineDataSet1.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                // Point labels show the value truncated to a whole number; for
                                // example, 31.8 is drawn as 31.
                                return String.valueOf((int) value);
                            }
                        });
                        lineDataSet1.setColor(Color.rgb(0x3a, 0x3a, 0x3a));
                        LineDataSet lineDataSet2 = new LineDataSet(getChartData(qingxiaList, 2), "青虾");
                        lineDataSet2.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return String.valueOf((int) value);
                            }
                        });
                        lineDataSet2.setColor(Color.rgb(0x6f, 0xa8, 0xe7));
                        List<ILineDataSet> lineDataSets = new ArrayList<>();
                        lineDataSets.add(lineDataSet1);
                        lineDataSets.add(lineDataSet2);
                        MyXFormatter formatter = new MyXFormatter(hangyeDate);
                        // The label count equals the number of dates, and granularity 1 keeps at
                        // most one label per x step. MyXFormatter is built from the same date
                        // list.
                        mXAxis.setLabelCount(hangyeDate.size());
                        mXAxis.setGranularity(1f);
                        mXAxis.setValueFormatter(formatter);
                        // The y range is fixed to the reply's min and max instead of being derived
                        // from the points.
                        mLeftYAxis.setAxisMinimum(sectorIndex.getMin());
                        mLeftYAxis.setAxisMaximum(sectorIndex.getMax());

                        LineData lineData = new LineData(lineDataSets);

                    } else {
                        if (sectorIndex != null) {
                            ShowToast.showNoWaitToast(getContext(), sectorIndex.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }

                } else if (model instanceof HomeShopModel) {
                    final BannerBean shopBean = (BannerBean) model.getResult();

                    // Shop reply through RequestManager, laid out as in loadShop. At 1440 px
                    // width, columns are (1440 - 45) / 3 = 465 px, and 4 entries make the grid
                    // (465 + 25) * 4 = 1960 px wide.
                    if (shopBean != null && shopBean.getCode().equals("1")) {

                        final int size = shopBean.getData().size();
                        DisplayMetrics dm = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        int item = 0;

                        item = (dm.widthPixels - 45) / 3;


                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((item + 25) * size, LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        main_dianpu_gride.setLayoutParams(params);
                        // 设置列宽
                        main_dianpu_gride.setColumnWidth(item);
                        // 设置列表项水平间距
                        main_dianpu_gride.setHorizontalSpacing(15);
                        // 设置GridView的拉伸模式
                        main_dianpu_gride.setStretchMode(GridView.NO_STRETCH);
                        // 设置列表的列数量
                        main_dianpu_gride.setNumColumns(size);
                        main_dianpu_gride.setAdapter(new HomeDianpuAdapter(shopBean.getData(), getContext()));
                        main_dianpu_gride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                navUrl = "https://www.shop.example//weixin/product/productDetail?pid=" + shopBean.getData().get(position).getId();
                                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                intent.putExtra("navUrl", navUrl);
                                startActivity(intent);
                            }
                        });
                        scroll.smoothScrollTo(0, 1);

                    } else {
                        if (shopBean != null) {
                            ShowToast.showNoWaitToast(getContext(), shopBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }

                } else if (model instanceof TopLineModel) {/**顶级页面**/

                    // Top-line reply through RequestManager. Like loadTopLine, it uses only the
                    // first entry and leaves the view alone for an empty list.
                    final BannerBean lineBean = (BannerBean) model.getResult();
                    if (lineBean != null && lineBean.getCode().equals("1")) {

                        if (lineBean.getData().size() > 0) {

                            Glide.with(getContext()).load(lineBean.getData().get(0).getPicturePath() + "?x-oss-process=style/xiagu60").
                                    apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(title_right_image);
                            title_right_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Log.e("adte====", lineBean.getData().get(0).getAdUrl());

                                    if (lineBean.getData().get(0).getAdUrl() != null && lineBean.getData().get(0).getAdUrl().length() > 0) {
                                        navUrl = "https://www.shop.example/" + lineBean.getData().get(0).getAdUrl();
                                        Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                        intent.putExtra("navUrl", navUrl);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), MainSameActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }


                    } else {
                        if (lineBean != null) {
                            ShowToast.showNoWaitToast(getContext(), lineBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }

                } else if (model instanceof MainADModel) {/**广告词**/

                    // Ad reply through RequestManager, with the same tile wiring as loadAd:
                    // entries 0 to 2 are read now, and entry 3 when the fourth tile is tapped.
                    final BannerBean mAdBean = (BannerBean) model.getResult();
                    if (mAdBean != null && mAdBean.getCode().equals("1")) {
                        Glide.with(getContext()).load(mAdBean.getData().get(0).getPicturePath()).
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_image1);
                        Glide.with(getContext()).load(mAdBean.getData().get(0).getPicturePath() + "?x-oss-process=style/xiagu60").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_new_image1);

                        Glide.with(getContext()).load(mAdBean.getData().get(1).getPicturePath() + "?x-oss-process=style/xiagu60").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_image2);
                        Glide.with(getContext()).load(mAdBean.getData().get(1).getPicturePath()).
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_new_image2);
                        Glide.with(getContext()).load(mAdBean.getData().get(2).getPicturePath() + "?x-oss-process=style/xiagu60").
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_image3);
                        Glide.with(getContext()).load(mAdBean.getData().get(2).getPicturePath()).
                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_ad_new_image3);
                        main_item_ad1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navUrl = "https://www.shop.example/" + mAdBean.getData().get(0).getAdUrl();
                                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                intent.putExtra("navUrl", navUrl);
                                startActivity(intent);
                            }
                        });
                        main_ad_new_image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navUrl = "https://www.shop.example/" + mAdBean.getData().get(0).getAdUrl();
                                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                intent.putExtra("navUrl", navUrl);
                                startActivity(intent);
                            }
                        });
                        main_item_ad2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navUrl = "https://www.shop.example/" + mAdBean.getData().get(1).getAdUrl();
                                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                intent.putExtra("navUrl", navUrl);
                                startActivity(intent);
                            }
                        });
                        main_ad_new_image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navUrl = "https://www.shop.example/" + mAdBean.getData().get(1).getAdUrl();
                                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                intent.putExtra("navUrl", navUrl);
                                startActivity(intent);
                            }
                        });
                        main_item_ad3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navUrl = "https://www.shop.example/" + mAdBean.getData().get(2).getAdUrl();
                                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                intent.putExtra("navUrl", navUrl);
                                startActivity(intent);
                            }
                        });
                        main_ad_new_image3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navUrl = "https://www.shop.example/" + mAdBean.getData().get(2).getAdUrl();
                                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                intent.putExtra("navUrl", navUrl);
                                startActivity(intent);
                            }
                        });
                        main_item_ad4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navUrl = "https://www.shop.example/" + mAdBean.getData().get(3).getAdUrl();
                                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                intent.putExtra("navUrl", navUrl);
                                startActivity(intent);
                            }
                        });

                    } else {
                        if (mAdBean != null) {
                            ShowToast.showNoWaitToast(getContext(), mAdBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }

                } else if (model instanceof MainProductClassModel) {/**加载左侧导航**/

                    // Product-class reply. For each class it records title and id and names the
                    // matching tab. After the loop it requests every class's products, rebuilds
                    // the grouped adapter and hands it the fresh homeProductData.
                    final MainProductClassBean mClassBean = (MainProductClassBean) model.getResult();
                    if (mClassBean != null && mClassBean.getCode().equals("1")) {

                        // Each class fills the tab text by position. There are eight tabs, so a
                        // ninth class or later has no tab.
                        homeProductData = new ArrayList<>();
                        productDetailDataArr.clear();
                        Log.d("debugger", "=====11====+" + mClassBean.getData().size());
                        for (int i = 0; i < mClassBean.getData().size(); i++) {
                            HomeProductClassBean productClassBean = new HomeProductClassBean();
                            productClassBean.setTitle((String) mClassBean.getData().get(i).get("productClassTitle"));
                            productClassBean.setClassID((String) mClassBean.getData().get(i).get("id"));
                            productlistData.add(productClassBean);
                            homeProductData.add(productClassBean);
                            classIDArr.add((String) mClassBean.getData().get(i).get("id"));
                            if (i < fragemtItem.length) {
                                fragemtItem[i].setText((CharSequence) mClassBean.getData().get(i).get("productClassTitle"));
                            }

                        }
                        // Detail requests go out in a second loop after every class is recorded.
                        // Request i carries index i, which matches position i in homeProductData,
                        // where initRecycleDatas finds the section title.
                        for (int i = 0; i < mClassBean.getData().size(); i++) {
                            loadProductDetail((String) mClassBean.getData().get(i).get("id"), i);
                        }
                        initMenuFragment();
                        // setGridView builds a new adapter over productlistData, and update then
                        // gives it homeProductData.
                        setGridView();
                        recyclerAdapter.update(homeProductData);


                    } else {
                        if (mClassBean != null) {
                            ShowToast.showNoWaitToast(getContext(), mClassBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }

                } else if (model instanceof MainTopModel) {

                    // Special-products reply through RequestManager, shown in the same two rows of
                    // four as in loadTop, with an extra null check on the data list.
                    final MainTopBean mTopBean = (MainTopBean) model.getResult();
                    if (mTopBean != null && mTopBean.getCode().equals("1")) {
                        if (mTopBean.getData() != null) {
                            if (mTopBean.getData().size() > 0) {
                                mtxt_topone.setText(StringUtil.getDefalutString(mTopBean.getData().get(0).getProductClassTitle()));
                                mTopProductsBeanone = mTopBean.getData().get(0).getJbrProductsList();
                                if (mTopProductsBeanone != null) {
                                    if (mTopProductsBeanone.size() > 0) {
                                        Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeanone.get(0).getThumbPic() + "?x-oss-process=style/xiagu60").
                                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_one_1);
                                    }
                                    if (mTopProductsBeanone.size() > 1) {
                                        Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeanone.get(1).getThumbPic() + "?x-oss-process=style/xiagu60").
                                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_one_2);
                                    }
                                    if (mTopProductsBeanone.size() > 2) {
                                        Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeanone.get(2).getThumbPic() + "?x-oss-process=style/xiagu60").
                                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_one_3);
                                    }

                                    if (mTopProductsBeanone.size() > 3) {
                                        Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeanone.get(3).getThumbPic() + "?x-oss-process=style/xiagu60").
                                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_one_4);
                                    }
                                    main_top_one_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTopProductsBeanone != null && mTopProductsBeanone.size() > 0) {
                                                String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                        StringUtil.getDefalutString(mTopProductsBeanone.get(0).getId()) + "&token=" + Preferences.getXgToken();
                                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                                mIntent.putExtra("navUrl", url);
                                                startActivity(mIntent);
                                            }

                                        }
                                    });
                                    main_top_one_2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTopProductsBeanone != null && mTopProductsBeanone.size() > 1) {
                                                String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                        StringUtil.getDefalutString(mTopProductsBeanone.get(1).getId()) + "&token=" + Preferences.getXgToken();
                                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                                mIntent.putExtra("navUrl", url);
                                                startActivity(mIntent);
                                            }

                                        }
                                    });
                                    main_top_one_3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTopProductsBeanone != null && mTopProductsBeanone.size() > 2) {
                                                String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                        StringUtil.getDefalutString(mTopProductsBeanone.get(2).getId()) + "&token=" + Preferences.getXgToken();
                                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                                mIntent.putExtra("navUrl", url);
                                                startActivity(mIntent);
                                            }

                                        }
                                    });
                                    main_top_one_4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTopProductsBeanone != null && mTopProductsBeanone.size() > 3) {
                                                String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                        StringUtil.getDefalutString(mTopProductsBeanone.get(3).getId()) + "&token=" + Preferences.getXgToken();
                                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                                mIntent.putExtra("navUrl", url);
                                                startActivity(mIntent);
                                            }

                                        }
                                    });
                                }

                            }
                            if (mTopBean.getData().size() > 1) {
                                mtxt_toptwo.setText(StringUtil.getDefalutString(mTopBean.getData().get(1).getProductClassTitle()));
                                mTopProductsBeantwo = mTopBean.getData().get(1).getJbrProductsList();
                                if (mTopProductsBeantwo != null) {
                                    if (mTopProductsBeantwo.size() > 0) {
                                        Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeantwo.get(0).getThumbPic() + "?x-oss-process=style/xiagu60").
                                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_two_1);
                                    }
                                    if (mTopProductsBeantwo.size() > 1) {
                                        Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeantwo.get(1).getThumbPic() + "?x-oss-process=style/xiagu60").
                                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_two_2);
                                    }
                                    if (mTopProductsBeantwo.size() > 2) {
                                        Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeantwo.get(2).getThumbPic() + "?x-oss-process=style/xiagu60").
                                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_two_3);
                                    }

                                    if (mTopProductsBeantwo.size() > 3) {
                                        Glide.with(getContext()).load("https://img.shop.example" + mTopProductsBeantwo.get(3).getThumbPic() + "?x-oss-process=style/xiagu60").
                                                apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).dontAnimate()).into(main_top_two_4);
                                    }

                                    main_top_two_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTopProductsBeantwo != null && mTopProductsBeantwo.size() > 0) {
                                                String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                        StringUtil.getDefalutString(mTopProductsBeantwo.get(0).getId()) + "&token=" + Preferences.getXgToken();
                                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                                mIntent.putExtra("navUrl", url);
                                                startActivity(mIntent);
                                            }

                                        }
                                    });
                                    main_top_two_2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTopProductsBeantwo != null && mTopProductsBeantwo.size() > 1) {
                                                String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                        StringUtil.getDefalutString(mTopProductsBeantwo.get(1).getId()) + "&token=" + Preferences.getXgToken();
                                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                                mIntent.putExtra("navUrl", url);
                                                startActivity(mIntent);
                                            }

                                        }
                                    });
                                    main_top_two_3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTopProductsBeantwo != null && mTopProductsBeantwo.size() > 2) {
                                                String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                        StringUtil.getDefalutString(mTopProductsBeantwo.get(2).getId()) + "&token=" + Preferences.getXgToken();
                                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                                mIntent.putExtra("navUrl", url);
                                                startActivity(mIntent);
                                            }

                                        }
                                    });
                                    main_top_two_4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTopProductsBeantwo != null && mTopProductsBeantwo.size() > 3) {
                                                String url = "https://www.shop.example//weixin/product/productDetail?pid=" +
                                                        StringUtil.getDefalutString(mTopProductsBeantwo.get(3).getId()) + "&token=" + Preferences.getXgToken();
                                                Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                                                mIntent.putExtra("navUrl", url);
                                                startActivity(mIntent);
                                            }

                                        }
                                    });
                                }

                            }
                        }
                    } else {
                        if (mTopBean != null) {
                            ShowToast.showNoWaitToast(getContext(), mTopBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }
                } else if (model instanceof MainHangYeModel) {

                    // Industry reply. The data map's origin list fills the origin lists, and its
                    // category list becomes categoryModel. The first origin and first category
                    // become the current choice and the price series is fetched for them. Then a
                    // category adapter is built whose taps change the category and refetch.
                    final MainHangYeBean mHangYeBean = (MainHangYeBean) model.getResult();
                    if (mHangYeBean != null && !StringUtil.isEmpty(mHangYeBean.getCode()) && mHangYeBean.getCode().equals("1")) {

                        // The map is read by its two fixed keys, so a reply missing either key
                        // leaves the corresponding list null.
                        Map<String, List<MainHangYeDetailBean>> hangyemodel = mHangYeBean.getData();
                        List<String> hangyelist = new ArrayList<>();

                        List<MainHangYeDetailBean> HangYeChandiList = hangyemodel.get("jbrOriginList");
                        categoryModel = hangyemodel.get("categoryList");
                        for (int i = 0; i < HangYeChandiList.size(); i++) {
                            MainHangYeDetailBean mhangBean = HangYeChandiList.get(i);
                            hangyelist.add(mhangBean.getChandi());
                            changdi.add(mhangBean.getChandi());
                            changdiID.add(mhangBean.getId() + "");
                            // The first origin becomes hangyeAddress; with an empty origin list it
                            // keeps its previous value.
                            if (i == 0) {
                                hangyeAddress = mhangBean.getChandi();
                            }
                        }

                        // Position 0 starts as the only selected category.
                        for (int i = 0; i < categoryModel.size(); i++) {
                            MainHangYeDetailBean mangBean = categoryModel.get(i);
                            if (i == 0) {
                                mangBean.setSelected(true);
                            } else {
                                mangBean.setSelected(false);
                            }

                        }

                        loadSectorIndex(hangyeAddress, hangeyeType);
                        hangyeAdapter = new HomeHangYeRecycleAdapter(getContext(), categoryModel);
                        hangyeAdapter.setItemListener(new HomeHangYeRecycleAdapter.onRecyclerCategoryItemClickerListener() {
                            @Override
                            public void onRecyclerCategoryItemClick(View view, String name, int pos) {

                                // Keeps a single selected flag at pos, redraws the list, stores
                                // the new code and refetches the series for the current origin.
                                for (int i = 0; i < categoryModel.size(); i++) {
                                    MainHangYeDetailBean mHengBean = categoryModel.get(i);
                                    if (i == pos) {
                                        mHengBean.setSelected(true);
                                    } else {
                                        mHengBean.setSelected(false);
                                    }
                                }
                                hangyeAdapter.notifyDataSetChanged();
                                hangeyeType = String.valueOf(pos + 1);
                                loadSectorIndex(hangyeAddress, hangeyeType);

                            }
                        });
                    } else {
                        if (mHangYeBean != null) {
                            ShowToast.showNoWaitToast(getContext(), mHangYeBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }

                } else if (model instanceof MainProductDetailModel) {

                    final MainProductDetailBean mDetailBean = (MainProductDetailBean) model.getResult();
                    if (mDetailBean != null && mDetailBean.getCode().equals("1")) {

                        // The index stored in the model when loadProductDetail sent the request
                        // picks the section these products belong to.
                        initRecycleDatas(((MainProductDetailModel) model).index, mDetailBean.getData());

                    } else {
                        if (mDetailBean != null) {
                            ShowToast.showNoWaitToast(getContext(), mDetailBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }

                } else if (model instanceof MainBottomBannerModel) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    final BannerBean mBottomBean = (BannerBean) model.getResult();
                    if (mBottomBean != null && mBottomBean.getCode().equals("1")) {

                        // Splits the entries into pages of six. Each page adds its image paths and
                        // titles through addBean, and then the dot size, spacing and 5000 ms delay
                        // are set before commit.
                        bottomListData = mBottomBean.getData();

                        List<String> titleList = new ArrayList<>();
                        List<String> imageList = new ArrayList<>();
                        // 每页6个
                        int size = 0;
                        // The page count is the ceiling of size / 6. Twelve entries give 2 pages.
                        // Fourteen give 14 / 6 + 1 = 3 pages: entries 0-5, 6-11 and 12-13. Zero
                        // entries give 0 pages.
                        if (bottomListData.size() % 6 == 0) {
                            size = bottomListData.size() / 6;
                        } else {
                            size = bottomListData.size() / 6 + 1;
                        }
                        for (int i = 0; i < size; i++) {
                            List<String> li = new ArrayList<>();
                            List<String> mi = new ArrayList<>();
                            // The last page runs to the end of the list and holds 1 to 6 entries.
                            // Earlier pages take exactly six, so neither subList reaches past the
                            // end.
                            if (i == size - 1) {
                                for (int j = 0; j < bottomListData.subList(i * 6, bottomListData.size()).size(); j++) {
                                    li.add(bottomListData.get(i * 6 + j).getTitle());
                                    mi.add(bottomListData.get(i * 6 + j).getPicturePath());

                                }
                            } else {

                                for (int j = 0; j < bottomListData.subList(i * 6, i * 6 + 6).size(); j++) {
                                    li.add(bottomListData.get(i * 6 + j).getTitle());
                                    mi.add(bottomListData.get(i * 6 + j).getPicturePath());

                                }
                            }


                            // addBean receives one page's images and titles in matching order.
                            bottomBanner.addBean(mi, li);
                        }

                        Log.e("3334", titleList + "imaee==" + imageList);

                        bottomBanner.setDotSpace(12);
                        bottomBanner.setDotSize(12);
                        bottomBanner.setDelay(5000);
                        bottomBanner.commit();

                    } else {
                        if (mBottomBean != null) {
                            ShowToast.showNoWaitToast(getContext(), mBottomBean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                        }
                    }

                }
                break;


            }
            // Failed request: closes the dialog, stops the refresh animation only for a banner
            // model, and shows the same fixed toast for every failure.
            case -1: {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
                if (model instanceof BannerModel) {
                    mRefreshLayout.endLoadingMore();
                    mRefreshLayout.endRefreshing();
                }

                ShowToast.showNoWaitToast(getContext(), "服务器离家出走了");
                break;

            }
            default:
                break;
        }

    }

    private void setRefresh() {


    }

    // Opens the entry's ad URL under the site root with the login token appended. The separator
    // depends on whether the URL already has a query: "a/b?x=1" becomes "a/b?x=1&token=T", and
    // "a/b" becomes "a/b?token=T". The entry must carry a non-null ad URL, since contains is
    // called on it.
    public void startMeuActivity(BannerDetailBean model) {
        Log.d("params", model.toString());
        if(model.getAdUrl().contains("?")){
            navUrl = "https://www.shop.example/" + model.getAdUrl() + "&token=" + Preferences.getXgToken();
        }else{
            navUrl = "https://www.shop.example/" + model.getAdUrl() + "?token=" + Preferences.getXgToken();
        }
        Intent intent = new Intent(getContext(), BaseWebActivity.class);
        intent.putExtra("navUrl", navUrl);
        startActivity(intent);
    }
    // Like startMeuActivity, but it always joins the token with "?" and opens ImageWebActivity
    // instead of BaseWebActivity.
    public void startImageActivity(BannerDetailBean model) {
        navUrl = "https://www.shop.example/" + model.getAdUrl() + "?token=" + Preferences.getXgToken();
        Intent intent = new Intent(getContext(), ImageWebActivity.class);
        intent.putExtra("navUrl", navUrl);
        startActivity(intent);
    }

    @Override
    public void destory() {

    }

    @Override
    protected void initView() {

    }

    // Tab pager; chageSet sets its height and current page.
    private ViewPager viewPager;

    private ArrayList<MenuFragment> fragmentList = new ArrayList<>();
    // Class ids in reply order, appended by the product-class reply.
    private List<String> classIDArr = new ArrayList<>();

    // Eight tab TextViews and their underline views, filled by index in initLayout. changeTab
    // walks both arrays in step, so all eight slots of each must be filled before the first tab
    // change.
    private TextView[] fragemtItem = new TextView[8];
    private View[] fragemtItem_line = new View[8];
    private boolean isScrollTab = false;
    private LayoutInflater inflate;

    private void initMenuFragment() {

    }

    // Tab chosen by the previous chageSet, starting at 0; it only decides between animated and
    // instant page changes.
    private int lastTabIndex = 0;
    // One product list per tab, which chageSet reads to size the pager; the product-class reply
    // empties it.
    private List<List<HomeProductDetailBean>> productDetailDataArr = new ArrayList<>();

    private int currentMenu = 0;
    private List<Integer> pageIndex = new ArrayList<>();

    private List<HomeProductDetailBean> detail1 = new ArrayList<>();
    private List<HomeProductDetailBean> detail2 = new ArrayList<>();
    private List<HomeProductDetailBean> detail3 = new ArrayList<>();
    private List<HomeProductDetailBean> detail4 = new ArrayList<>();
    private List<HomeProductDetailBean> detail5 = new ArrayList<>();
    private List<HomeProductDetailBean> detail6 = new ArrayList<>();
    private List<HomeProductDetailBean> detail7 = new ArrayList<>();
    private List<HomeProductDetailBean> detail8 = new ArrayList<>();
    private HomeDetailRecycleAdapter detailRecycleAdapter;
    // Grouped adapter, rebuilt by setGridView on each product-class reply.
    private GroupRecyclerAdapter<HomeProductClassBean, HeaderViewHolder, MemberViewHolder> recyclerAdapter;

    // Classes of the latest product-class reply, in reply order. It is null until that first
    // reply, which initRecycleDatas checks before indexing it.
    private List<HomeProductClassBean> homeProductData;

    private RecyclerView main_product_grid1;

    private ImageSlideshow bottomBanner;

    // News row adapter, rebuilt by each news reply.
    TestAdapter testadapter;

    // Pull-to-refresh callback: reruns initDatas, so each section refetches, and the banner reply
    // ends the animation.
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        initDatas();
    }


    private GridView main_dianpu_gride;

    // Returning false tells the refresh layout that no load-more is started.
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }


    // Opens ChartActivity with the current origin and category code in the changdi and category
    // extras.
    public void goChartView() {
        Intent intent = new Intent(getContext(), ChartActivity.class);
        intent.putExtra("changdi", hangyeAddress);
        intent.putExtra("category", hangeyeType);
        startActivity(intent);
    }

    // java.util.Timer starts its background thread when constructed, that is, with the fragment;
    // onDestroy cancels it.
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            Log.e("tasks==", "11111");

        }
    };

    // Entries of the latest bottom slideshow reply, split into pages by position.
    private List<BannerDetailBean> bottomListData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * 加载数据
     */
    public void initDatas() {
        // Starts nine home-page requests in a fixed order. Their replies come back independently,
        // so no section may rely on another having loaded first, apart from the detail requests
        // that the class reply itself starts.
        loadBanner("app_banner");
        loadMenu("app_nav");
        loadTop();
        loadNews();
        loadAd("app_recommend");
        loadProductClass();
        loadShop("app_shop");
        loadTopLine("top-line");
        loadBottomBanner("bottom_lunbo");
        // The agreement dialog shows on first run and on each later refresh until it is accepted.
        // OK saves acceptance; cancel finishes the host activity.
        if (!Preferences.getYsxy()) {
            MyAgreementDialog mMyAgreementDialog = new MyAgreementDialog(getContext());
            mMyAgreementDialog.showDiglog("", new MyAgreementDialog.agreementDialogBtn() {
                @Override
                public void btnOK() {
                    Preferences.saveYsxy(true);
                }

                @Override
                public void btnCancel() {
                    getActivity().finish();
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("resee==", "=====");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("resee==", "onsete===");
    }

    // Cancelling the timer ends its thread together with the fragment.
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        Log.e("rese=e=", "dese===");
    }

    // Two-column news list: each NewsItem fills one row with a label and a title on each side, and
    // taps report the row position with column 1 or 2 to the listener. The class is static, so it
    // reaches the fragment only through that listener.
    private static class TestAdapter extends BaseAdapter {

        private List<NewsItem> list = new ArrayList<>();

        public TestAdapter() {


        }

        /**
         * Replaces the list reference rather than copying its contents, then redraws; later
         * changes to the caller's list show up on the next redraw.
         */
        public void setList(List<NewsItem> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public NewsItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing in this adapter relies on distinct ids.
            return 0;
        }

        /**
         * Standard holder reuse: a new row inflates and stores its ViewHolder as the tag, and a
         * reused row reads it back. The tap listeners are replaced on every bind so they report
         * this position, not the row's previous one.
         */
        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            ViewHolder holder;
            if (contentView == null) {
                contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_news_item_layout, parent, false);
                holder = new ViewHolder(contentView);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            NewsItem item = getItem(position);
            holder.title.setText("热门");
            holder.text.setText(item.getTitle());
            holder.title1.setText("热门");
            holder.text1.setText(item.getTitle1());
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while no listener is set.
                    if (mListener != null && v != null) {
                        mListener.onNewsItemClick(position, 1);
                    }
                }
            });
            holder.text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && v != null) {
                        mListener.onNewsItemClick(position, 2);
                    }
                }
            });
            return contentView;
        }

        private static class ViewHolder {
            TextView title;

            TextView text;

            TextView title1;

            TextView text1;

            public ViewHolder(View itemView) {
                title = itemView.findViewById(R.id.news_item_title);
                text = itemView.findViewById(R.id.news_item_text);

                title1 = itemView.findViewById(R.id.news_item_title1);
                text1 = itemView.findViewById(R.id.news_item_text1);
            }
        }

        /**
         * The single tap listener, set by the news handlers after construction.
         */
        private onNewsItemClickerListener mListener;

        public void setItemListener(onNewsItemClickerListener mListener) {
            this.mListener = mListener;
        }

        public interface onNewsItemClickerListener {

            /**
             * pos is the row index; tp is 1 for the left title and 2 for the right title.
             */
            void onNewsItemClick(int pos, int tp);

        }
    }


}
