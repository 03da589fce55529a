/*
 * Shows a product category web page, and an int argument named "same" picks which of two paths is
 * loaded. initLayout binds the views, sets the title text and hides the left button. initView then
 * reads the argument, builds the address and creates a BaseWebViewUtil with no title view. Of the
 * callbacks it registers, only link-opening does anything.
 */
package com.sc.yunmeng.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseFragment;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.utils.BaseWebViewUtil;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class FenLeiFragment extends BaseFragment {

    WebView mweb_taocan1; // 添加网页视图
    ImageView imgviewerror;
    private BaseWebViewUtil mBaseWebViewUtil; //自己处理各种请求工具
    private TextView mtxt_title;
    private String navUrl;//网址

    public FenLeiFragment() {
        // Required empty public constructor
    }

    // Read from the fragment arguments; only the value 1 changes the address, and a missing
    // argument or missing Bundle keeps the default 0.
    private int same;

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            same = args.getInt("same", 0);
            Log.d("same", same+"");
        }
        // Example: same=1 appends the newProduct path, while same=0 or same=2 both append the
        // product path.
        navUrl = "https://www.shop.example/"+(same==1?"/weixin/newProduct/toProductClass":"/weixin/product/productClass");
        Log.d("debugger", "navUrl==============" + navUrl);
        // Null is passed for the title view, so the helper gets no title to change, and the
        // changeTitle callback below is empty as well.
        mBaseWebViewUtil = new BaseWebViewUtil(mweb_taocan1, imgviewerror, null, getActivity(), navUrl);
        //设置网页中JS调用的回调
        mBaseWebViewUtil.setPurvarJsSetting(new BaseWebViewUtil.PurvarJsSetting() {
            @Override
            public void go2OtherActivity(String url) {
                // Links that are null or empty are skipped, and any error while starting
                // BaseWebActivity is caught and dropped.
                if(url != null && url.length()>0) {
                    try {
                        //跳转到其他的activity
                        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                        intent.putExtra("navUrl", url);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void changeTitle(String title) {
            }

            @Override
            public void payNow(String url) {

            }
        });
    }

    @Override
    public void destory() {

    }

    @Override
    protected void initData() {
        initDatas();
    }

    @Override
    protected void initOper() {
        initViewOper();
    }

    public void initDatas() {

    }


    public void initViewOper() {

    }
    @Override
    public View initLayout(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_fenlei, null);
        imgviewerror = (ImageView) view.findViewById(R.id.imgviewerror);
        mweb_taocan1 = (WebView) view.findViewById(R.id.mweb_taocan1);
        mtxt_title = (TextView)view.findViewById(R.id.mtxt_title);

        mtxt_title.setText("分类");//需要导航栏的title,就显示

        View mimg_left = view.findViewById(R.id.mimg_left);
        mimg_left.setVisibility(View.GONE);
        return view;
    }
}
