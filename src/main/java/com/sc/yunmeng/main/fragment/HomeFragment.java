/*
 * Shows the home web page in a WebView and does nothing with titles. initLayout binds the WebView
 * and the error image. initView sets the address and hands both views to a BaseWebViewUtil. Its
 * script callbacks only open links in BaseWebActivity; title and payment calls are ignored.
 */
package com.sc.yunmeng.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseFragment;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.utils.BaseWebViewUtil;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class HomeFragment extends BaseFragment {
    WebView mweb_taocan1; // 添加网页视图
    ImageView imgviewerror;
    private BaseWebViewUtil mBaseWebViewUtil; //自己处理各种请求工具
    private String navUrl;//网址


    @Override
    protected void initView() {
        navUrl = "https://www.shop.example//weixin/index/index";
        Log.d("debugger", "navUrl==============" + navUrl);
        // Uses the constructor without a title view; both views must already be assigned by
        // initLayout, or nulls reach the helper.
        mBaseWebViewUtil = new BaseWebViewUtil(mweb_taocan1, imgviewerror, getActivity(), navUrl);
        //设置网页中JS调用的回调
        mBaseWebViewUtil.setPurvarJsSetting(new BaseWebViewUtil.PurvarJsSetting() {
            @Override
            public void go2OtherActivity(String url) {
                // Null or empty links do nothing, and an exception while starting the activity is
                // caught and discarded, so the user sees no error.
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
    protected void initData() {
        initDatas();
    }

    public void initDatas() {
    }

    @Override
    protected void initOper() {
        initViewOper();
    }
    public void initViewOper() {

    }
    @Override
    public View initLayout(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_home, null);
        imgviewerror = (ImageView) view.findViewById(R.id.imgviewerror);
        mweb_taocan1 = (WebView) view.findViewById(R.id.mweb_taocan1);
        return view;
    }

    @Override
    public void destory() {

    }
}
