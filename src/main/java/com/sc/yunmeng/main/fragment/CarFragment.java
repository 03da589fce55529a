/*
 * Shows the cart web page in a WebView inside a tab fragment that has its own title bar.
 * initLayout binds the WebView, the error image and the title text, and hides the left button.
 * initView sets the page address. onResume builds a BaseWebViewUtil from those fields and
 * registers callbacks for the page's script calls: one opens links in BaseWebActivity and one
 * replaces the title text.
 */
package com.sc.yunmeng.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
public class CarFragment extends BaseFragment {

    WebView mweb_taocan1; // 添加网页视图
    ImageView imgviewerror;
    private BaseWebViewUtil mBaseWebViewUtil; //自己处理各种请求工具
    private TextView mnav_title;
    private String navUrl;//网址

    public CarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("debugger", "navUrl==============" + navUrl);
        // A new helper is built on every resume from the views assigned in initLayout and the
        // address set in initView; if either has not run yet, nulls are passed in.
        mBaseWebViewUtil = new BaseWebViewUtil(mweb_taocan1, imgviewerror,mnav_title, getActivity(), navUrl);
        //设置网页中JS调用的回调
        mBaseWebViewUtil.setPurvarJsSetting(new BaseWebViewUtil.PurvarJsSetting() {
            @Override
            public void go2OtherActivity(String url) {
                // Null or empty links are ignored, and any exception while building or starting
                // the Intent is swallowed, so a failed launch does nothing.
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

            //修改导航栏的title
            @Override
            public void changeTitle(String title) {
                // The title view is also handed to the helper above, and this callback overwrites
                // the fixed text set in initLayout with whatever the page sends.
                mnav_title.setText(title);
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
    protected void initView() {
        navUrl = "https://www.shop.example//weixin/cart/index";
    }

    @Override
    protected void initData() {
        initDatas();
    }

    @Override
    protected void initOper() {
        initViewOper();
    }
    @Override
    public View initLayout(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_cart, null);
        imgviewerror = (ImageView) view.findViewById(R.id.imgviewerror);
        mweb_taocan1 = (WebView) view.findViewById(R.id.mweb_taocan1);
        mnav_title = (TextView)view.findViewById(R.id.mtxt_title);

        mnav_title.setText("购物车");//需要导航栏的title,就显示

        View mimg_left = view.findViewById(R.id.mimg_left);
        // GONE both hides the left button and frees the space it would take in the title bar.
        mimg_left.setVisibility(View.GONE);
        return view;
    }

    public void initDatas() {

    }

    public void initViewOper() {

    }
}
