/*
 * Shows a line chart of two shrimp price series ("红虾" and "青虾") for one region and one category,
 * with a grid to switch category and menus to switch region or type label. On creation it takes an
 * optional region and category from the intent and requests the category and region lists. The
 * reply fills the region list, marks the chosen category and asks for the price index. The index
 * reply refills date and price lists shared with the chart marker and redraws the chart. Each
 * request is handed mAHandler, whose messages all go to handleCallBack, which dispatches on the
 * model type carried in the message.
 */
package com.sc.yunmeng.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.customerview.MyMarkerView;
import com.sc.yunmeng.customerview.MyXFormatter;
import com.sc.yunmeng.main.adapter.CenterMenuAdapter;
import com.sc.yunmeng.main.adapter.HomeHangYeRecycleAdapter;
import com.sc.yunmeng.main.dataset.LoginBackBean;
import com.sc.yunmeng.main.dataset.MainHangYeBean;
import com.sc.yunmeng.main.dataset.MainHangYeDetailBean;
import com.sc.yunmeng.main.dataset.SectorIndexBean;
import com.sc.yunmeng.main.dataset.SectorIndexDetailBean;
import com.sc.yunmeng.main.dataset.UpLoadImgBean;
import com.sc.yunmeng.main.model.LoginModel;
import com.sc.yunmeng.main.model.MainHangYeModel;
import com.sc.yunmeng.main.model.SectorIndexModel;
import com.sc.yunmeng.main.utils.xt.NetworkUtil;
import com.sc.yunmeng.tools.ShowToast;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartActivity extends UI {

    private ProgressDialog mProgressDialog;
    private RequestManager manager;
    /**
     * Created with no Looper during construction on the UI thread, so it binds to the main looper
     * and handleCallBack runs where views may be touched.
     */
    protected Handler mAHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };
    private TextView register_login_tip;
    private ImageView mimg_left;
    private TextView mtxt_title;
    private String param;
    private TextView main_address;
    private TextView main_lx_type;
    private GridView main_hangye_item;
    private LineChart new_main_chart;
    /**
     * One-based category number kept as a string: "1" selects the first grid entry, since
     * handleCallBack parses it and subtracts one to get a list index.
     */
    private String hangeyeType = "1";
    private CustomPowerMenu writeMenu;
    private LinearLayout main_address_linearlayout;
    private LinearLayout main_lx_linearlayout;
    private List<MainHangYeDetailBean> categoryModel;
    /**
     * Region names from the category reply, in server order, shown by the address menu; changdiID
     * holds the matching ids at the same positions.
     */
    private List<String> changdi = new ArrayList<>();
    private List<String> changdiID = new ArrayList<>();
    private String hangyeAddress;
    private HomeHangYeRecycleAdapter hangyeAdapter = null;
    /**
     * X-axis labels for the chart; they are filled only from "红虾" entries, so label i lines up
     * with hongxiaList.get(i).
     */
    private List<String> hangyeDate = new ArrayList<>();
    /**
     * These three list objects are handed to the marker view once; the index reply clears and
     * refills them in place rather than assigning new lists.
     */
    private List<Integer> hongxiaList = new ArrayList<>();
    private List<Integer> qingxiaList = new ArrayList<>();
    private XAxis mXAxis;
    private LinearLayout chart_lineLayout;
    private YAxis mLeftYAxis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity);
        findViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void findViews() {
        mimg_left = (ImageView) findViewById(R.id.mimg_left);
        mimg_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_title.setText("行业指数");

        main_hangye_item = (GridView) findViewById(R.id.main_hangye_item);
        chart_lineLayout = (LinearLayout) findViewById(R.id.chart_lineLayout);
        main_address = (TextView) findViewById(R.id.newChart_main_address);
        new_main_chart = (LineChart) findViewById(R.id.new_main_chart);

        mXAxis = new_main_chart.getXAxis();
        //不显示X轴网格线
        mXAxis.setDrawGridLines(false);
        //设置x轴显示在底部
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //获取到左边的y轴
        mLeftYAxis = new_main_chart.getAxisLeft();
        //获取到右边的y轴
        YAxis mRightYAxis = new_main_chart.getAxisRight();
        mLeftYAxis.setDrawGridLines(false);

        // Starting range used until the first index reply, which replaces both bounds with the
        // server's min and max.
        mLeftYAxis.setAxisMaximum(80);
        mLeftYAxis.setAxisMinimum(10);

        //设置右边y轴不显示轴线
        mRightYAxis.setDrawAxisLine(false);
        mRightYAxis.setDrawLabels(false);

        //设置右边y轴不显示网格线
        mRightYAxis.setDrawGridLines(false);

        // The marker receives the three data lists so it can show both prices and the date for the
        // touched point.
        MyMarkerView mv = new MyMarkerView(ChartActivity.this, R.layout.custom_marker_view, qingxiaList, hongxiaList, hangyeDate);

        mv.setChartView(new_main_chart); // For bounds control
        new_main_chart.setMarker(mv); // Set the marker to the chart
        main_address_linearlayout = (LinearLayout) findViewById(R.id.main_address_linearlayout);
        main_address_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddress(changdi);

            }
        });
        main_lx_linearlayout = (LinearLayout) findViewById(R.id.main_lx_linearlayout);

        main_lx_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type menu always offers the same two labels; a choice changes only the label
                // text and re-requests with the current region and category.
                List<String> hxlist = new ArrayList<>();
                hxlist.add("青虾");
                hxlist.add("红虾");
                showLxType(hxlist);
            }
        });
        main_lx_type = (TextView) findViewById(R.id.main_lx_type);

        // The place and category from the intent extras are kept; the category reply fills in
        // the defaults for those not given, then loads the index once.
        hangyeAddress = getIntent().getStringExtra("changdi");
        // Keeps the default "1" unless the caller passed a category; a region left null is filled
        // from the first region in the reply.
        if (getIntent().getStringExtra("category") != null) {
            hangeyeType = getIntent().getStringExtra("category");
        }
        loadHangYe();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs a network connection, otherwise shows a toast and sends nothing. The token is added
     * only when non-empty. A reply with code "1" closes the screen in handleCallBack.
     */
    private void upLoadImg(UpLoadImgBean entry, String upadataType) {
        if (!NetworkUtil.isNetAvailable(ChartActivity.this)) {
            ShowToast.showShortToast(ChartActivity.this, R.string.network_is_not_available);
            return;
        }
        // Indeterminate and not cancelable; handleCallBack dismisses it on any reply before it
        // looks at the result.
        mProgressDialog = ProgressDialog.show(ChartActivity.this, "请稍等...",
                "上传中...", true);
        Map<String, String> paramsMap = new HashMap<String, String>();
        String token = Preferences.getXgToken();
        if (!TextUtils.isEmpty(token)) {
            paramsMap.put("token", token);
        }
        String url = "https://www.shop.example/" + entry.getFileApi();
        LoginModel loginModel = new LoginModel(url, paramsMap);
        // Each request builds a fresh RequestManager; the field keeps only the latest one.
        manager = new RequestManager("1");
        manager.setData(loginModel, mAHandler, upadataType);
    }

    private void loadHangYe() {
        // No parameters are sent; the reply carries both the region list and the category list.
        final HashMap<String, String> paramsMap = new HashMap<>();
        MainHangYeModel hangYeModel = new MainHangYeModel("https://www.shop.example//api/home/categoryAndchandi", paramsMap);
        manager = new RequestManager("1");
        manager.setData(hangYeModel, mAHandler);
    }

    /**
     * Turns values into chart points with x equal to the list position, e.g. [30, 35, 40] gives
     * (0,30), (1,35), (2,40).
     */
    private List<Entry> getChartData(List<Integer> ydata, int type) {
        List<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < ydata.size(); i++) {
            yVals1.add(new Entry(i, ydata.get(i)));

        }


        return yVals1;

    }

    /**
     * Both values go to the server as given, including null; the reply is drawn by the
     * SectorIndexModel branch of handleCallBack.
     */
    private void loadSectorIndex(String chandi, String category) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("chandi", chandi);
        paramsMap.put("category", category);
        SectorIndexModel sectorIndexModel = new SectorIndexModel("https://www.shop.example//api/home/sectorIndex", paramsMap);
        manager = new RequestManager("1");
        manager.setData(sectorIndexModel, mAHandler);
    }

    /**
     * 弹出地址选择框
     */
    private void showAddress(List<String> mlist) {
        ColorDrawable divider = new ColorDrawable(getResources().getColor(R.color.md_blue_grey_300));
        writeMenu = new CustomPowerMenu.Builder<>(this, new CenterMenuAdapter())
                .addItemList(mlist)
                .setLifecycleOwner(this)
                .setAnimation(MenuAnimation.FADE)
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setDivider(divider) // sets the divider drawable between items.
                .setDividerHeight(1) // sets the height of the divider.
                .setOnMenuItemClickListener(new OnMenuItemClickListener<String>() {
                    @Override
                    public void onItemClick(int position, String item) {
                        // Stored so later category clicks and type choices request this region
                        // too.
                        hangyeAddress = item;
                        main_address.setText(item);
                        writeMenu.dismiss();
                        loadSectorIndex(hangyeAddress, hangeyeType);
                    }
                })
                .build();
        writeMenu.showAtCenter(chart_lineLayout);
    }

    private void showLxType(List<String> mlist) {
        ColorDrawable divider = new ColorDrawable(getResources().getColor(R.color.md_blue_grey_300));
        writeMenu = new CustomPowerMenu.Builder<>(this, new CenterMenuAdapter())
                .addItemList(mlist)
                .setLifecycleOwner(this)
                .setAnimation(MenuAnimation.FADE)
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setDivider(divider) // sets the divider drawable between items.
                .setDividerHeight(1) // sets the height of the divider.
                .setOnMenuItemClickListener(new OnMenuItemClickListener<String>() {
                    @Override
                    public void onItemClick(int position, String item) {
                        main_lx_type.setText(item);
                        writeMenu.dismiss();
                        loadSectorIndex(hangyeAddress, hangeyeType);
                    }
                })
                .build();
        writeMenu.showAtCenter(chart_lineLayout);
    }

    /**
     * msg.obj is cast only when it is a BaseModel; otherwise baseModel stays null, every
     * instanceof test fails and a what of 0 does nothing. A what of -1 always shows the upload
     * failure toast.
     */
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }

        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        switch (msg.what) {
            case 0:
                if (baseModel instanceof LoginModel) {
                    LoginBackBean imageBack = (LoginBackBean) baseModel.getResult();
                    // A code of "1" means success; any other code shows the server message if
                    // present, or a fixed failure toast.
                    if (imageBack != null && imageBack.getCode().equals("1")) {
                    this.finish();
                    } else if (imageBack != null && !TextUtils.isEmpty(imageBack.getMsg())) {
                        ShowToast.showNoWaitToast(ChartActivity.this, imageBack.getMsg());
                    } else {
                        ShowToast.showNoWaitToast(ChartActivity.this, "上传失败，请重新上传");
                    }
                } else if (baseModel instanceof MainHangYeModel) {
                    MainHangYeBean hangYeBean = (MainHangYeBean) baseModel.getResult();
                    if (hangYeBean != null && hangYeBean.getCode().equals("1")) {
                        Map<String, List<MainHangYeDetailBean>> data = hangYeBean.getData();
                        List<String> chandiNames = new ArrayList<>();
                        // Regions come under the "jbrOriginList" key and categories under
                        // "categoryList"; a missing key gives null here.
                        List<MainHangYeDetailBean> jbrOriginList = data.get("jbrOriginList");
                        categoryModel = data.get("categoryList");
                        for (int i = 0; i < jbrOriginList.size(); i++) {
                            MainHangYeDetailBean mainHangYeDetailBean = jbrOriginList.get(i);
                            chandiNames.add(mainHangYeDetailBean.getChandi());
                            changdi.add(mainHangYeDetailBean.getChandi());
                            changdiID.add(mainHangYeDetailBean.getId() + "");
                            // The first place becomes the default region for the following index
                            // request, unless the screen was opened with one.
                            if (i == 0 && hangyeAddress == null) {
                                hangyeAddress = mainHangYeDetailBean.getChandi();
                            }
                        }
                        // Exactly one entry is selected when hangeyeType is in range, e.g. "2"
                        // selects index 1; an out-of-range number leaves all unselected.
                        for (int i = 0; i < categoryModel.size(); i++) {
                            MainHangYeDetailBean mainHangYeDetailBean = categoryModel.get(i);
                            // Marks only the category of hangeyeType as selected.
                            if (i == Integer.parseInt(hangeyeType) - 1) {
                                mainHangYeDetailBean.setSelected(true);
                            } else {
                                mainHangYeDetailBean.setSelected(false);
                            }
                        }
                        main_address.setText(hangyeAddress);
                        // The first index request waits for this reply so that a default region is
                        // known.
                        loadSectorIndex(hangyeAddress, hangeyeType);
                        main_hangye_item.setNumColumns(4);
                        hangyeAdapter = new HomeHangYeRecycleAdapter(this, categoryModel);

                        hangyeAdapter.setItemListener(new HomeHangYeRecycleAdapter.onRecyclerCategoryItemClickerListener() {

                            @Override
                            public void onRecyclerCategoryItemClick(View view, String typeID, int ID) {
                                for (int i = 0; i < categoryModel.size(); i++) {
                                    MainHangYeDetailBean mainHangYeDetailBean = categoryModel.get(i);
                                    if (i == ID) {
                                        mainHangYeDetailBean.setSelected(true);
                                    } else {
                                        mainHangYeDetailBean.setSelected(false);
                                    }
                                }
                                // Redraws the grid so the new selection shows before the index
                                // reply arrives.
                                hangyeAdapter.notifyDataSetChanged();
                                hangeyeType = String.valueOf(ID + 1);
                                loadSectorIndex(hangyeAddress, hangeyeType);

                            }


                        });

                        main_hangye_item.setAdapter(hangyeAdapter);
                    } else if (hangYeBean != null) {
                        ShowToast.showNoWaitToast(ChartActivity.this, hangYeBean.getMsg());
                    } else {
                        ShowToast.showNoWaitToast(ChartActivity.this, "服务器连接失败");
                    }
                } else if (baseModel instanceof SectorIndexModel) {
                    SectorIndexBean sectorIndexBean = (SectorIndexBean) baseModel.getResult();
                    if (sectorIndexBean != null && sectorIndexBean.getCode().equals("1")) {

                        // Emptied before refilling so data from the previous region or category
                        // does not stay in the shared lists or the chart.
                        hangyeDate.clear();
                        qingxiaList.clear();
                        hongxiaList.clear();

                        new_main_chart.clear();

                        // Every entry is inserted at the front, so the lists end up in reverse
                        // server order: entries A, B, C give C, B, A. Any type other than "红虾"
                        // counts as "青虾".
                        for (int i = 0; i < sectorIndexBean.getData().size(); i++) {
                            if (sectorIndexBean.getData().get(i).getType().equals("红虾")) {
                                // Drops the first five characters of priceTime for a shorter
                                // label; a string shorter than five characters throws.
                                hangyeDate.add(0, sectorIndexBean.getData().get(i).getPriceTime().substring(5, sectorIndexBean.getData().get(i).getPriceTime().length()));
                                // The price must be an integer string; anything else throws
                                // NumberFormatException.
                                hongxiaList.add(0, Integer.valueOf(sectorIndexBean.getData().get(i).getPrice()));

                            } else {
                                qingxiaList.add(0, Integer.valueOf(sectorIndexBean.getData().get(i).getPrice()));
                            }

                        }
                        // Series one is red shrimp, series two green; their order in iLineDataSet
                        // sets the data set index each formatter receives.
                        LineDataSet set1 = new LineDataSet(getChartData(hongxiaList, 1), "红虾");
                        //设置折线的颜色
                        set1.setColor(Color.rgb(58, 58, 58));
                        //数值显示为整数
                        set1.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return String.valueOf((int) value);
                            }
                        });

                        LineDataSet set2 = new LineDataSet(getChartData(qingxiaList, 2), "青虾");
                        set2.setColor(Color.rgb(111, 168, 231));
                        set2.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return String.valueOf((int) value);
                            }
                        });
                        List<ILineDataSet> iLineDataSet = new ArrayList<>();
                        iLineDataSet.add(set1);
                        iLineDataSet.add(set2);

                        MyXFormatter mxFormatter = new MyXFormatter(hangyeDate);
                        // X轴刻度数量与日期数一致
                        mXAxis.setLabelCount(hangyeDate.size());
                        mXAxis.setGranularity(1);
                        // The y range follows the server's min and max for this reply, replacing
                        // the earlier bounds.
                        mLeftYAxis.setAxisMinimum(sectorIndexBean.getMin());
                        mLeftYAxis.setAxisMaximum(sectorIndexBean.getMax());
                        // X轴自定义坐标
                        mXAxis.setValueFormatter(mxFormatter);

                        LineData lineData = new LineData(iLineDataSet);
                        new_main_chart.setData(lineData);

                        // Forces a redraw after the old data was cleared and new data set.
                        new_main_chart.invalidate();
                    } else if (sectorIndexBean != null) {
                        ShowToast.showNoWaitToast(ChartActivity.this, sectorIndexBean.getMsg());
                    } else {
                        ShowToast.showNoWaitToast(ChartActivity.this, "服务器连接失败");
                    }
                }
                break;
            case -1:
                ShowToast.showNoWaitToast(ChartActivity.this, "上传失败，请重新上传");
                break;
            default:
                break;
        }
    }

    private void initViewData() {
        param = getIntent().getStringExtra("param");
    }
}
