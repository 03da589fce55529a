/*
 * Shows one category's products in a grid. newInstance stores a category id in the arguments, and
 * onCreateView reads it back and requests the first page. The reply reaches handleCallBack through
 * mAHandler, which sets a grid adapter plus a click listener that opens a product detail page in
 * BaseWebActivity. onCreateView expects the argument that newInstance sets.
 */
package com.sc.yunmeng.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.adapter.HomeGridAdapter;
import com.sc.yunmeng.main.dataset.HomeProductDetailBean;
import com.sc.yunmeng.main.dataset.MainProductDetailBean;
import com.sc.yunmeng.main.model.MainProductDetailModel;
import com.sc.yunmeng.tools.ShowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuFragment extends Fragment {
    private View mView;
    private GridView main_home_product_recycle;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    private RequestManager manager;
    /**
     * Kept as a field so the click listener reads the same list the adapter shows, and grid
     * positions line up with list indexes.
     */
    private List<HomeProductDetailBean> productlistData;


    public MenuFragment() {
        //框架要求，必须是空参的构造函数
        Log.i("INFO", "TestFragment non-parameter constructor");
    }

    /**
     * The key "classID" must match the one read in onCreateView.
     */
    public static MenuFragment newInstance(String classId) {
        MenuFragment menuFragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putString("classID", classId);
        menuFragment.setArguments(args);
        return menuFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused if onCreateView runs again, but every call still
        // sends a fresh request for page 1.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_tabmain_item, container, false);
        }


        main_home_product_recycle = (GridView) mView.findViewById(R.id.main_home_product_recycle);

        loadProductDetail(getArguments().getString("classID"), 1);

        return mView;
    }


    //商品数据
    private void loadProductDetail(String topClassId, int pageNum) {

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("topClassId", topClassId);
        // topClassId is the only form field; the page number is passed to the model separately.
        MainProductDetailModel mCModel = new MainProductDetailModel("https://www.app-host.example//api/home/product", postData, pageNum);
        manager = new RequestManager("1");
        manager.setData(mCModel, mAHandler);
    }


    //得到数据后设置
    public void handleCallBack(Message msg) {

        BaseModel mBM = null;
        if (msg.obj != null) {
            if (msg.obj instanceof BaseModel) {
                mBM = (BaseModel) msg.obj;
            }
        }

        // -1 means the server could not be reached and shows a toast; 0 carries a parsed reply;
        // any other code is ignored.
        switch (msg.what) {
            case -1:

                ShowToast.showNoWaitToast(getContext(), "服务器离家出走了");
                break;
            case 0:

                if (mBM instanceof MainProductDetailModel) {
                    MainProductDetailBean productBean = (MainProductDetailBean) mBM.getResult();
                    if (productBean != null) {
                        if (productBean.getCode().equals("1")) {

                            productlistData = productBean.getData();
                            // Each successful reply gets a new adapter, replacing whatever the
                            // grid showed before.
                            main_home_product_recycle.setAdapter(new HomeGridAdapter(productlistData, getContext()));

                            main_home_product_recycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    String token = Preferences.getXgToken();
                                    Intent intent = new Intent(getContext(), BaseWebActivity.class);
                                    // The detail URL joins the product id with the token from
                                    // Preferences, read at click time, so a token stored after the
                                    // list loaded is still used.
                                    String navUrl = "https://www.app-host.example//weixin/product/productDetail?pid=" + productlistData.get(position).getId() + "&token=" + token;
                                    intent.putExtra("navUrl", navUrl);
                                    startActivity(intent);

                                }
                            });


                        } else {
                            ShowToast.showNoWaitToast(getContext(), productBean.getMsg());
                        }


                    }else {
                        ShowToast.showNoWaitToast(getContext(), "服务器连接失败");
                    }

                }


        }
    }


    /**
     * Routes each reply to this fragment's request into handleCallBack.
     */
    protected Handler mAHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };
}
