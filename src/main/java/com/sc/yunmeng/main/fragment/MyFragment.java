/*
 * Hosts a user-center web page. initLayout finds the web view, error image and title, and initView
 * hands them with a fixed start URL to BaseWebViewUtil. onResume restarts that helper each time
 * the fragment returns to the front. Links the page asks to open become new BaseWebActivity
 * screens.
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
public class MyFragment extends BaseFragment {
    private String navUrl;
    WebView mweb_taocan1;
    ImageView imgviewerror;
    private BaseWebViewUtil mBaseWebViewUtil;

    private TextView mnav_title;


    @Override
    protected void initView() {

        navUrl = "https://www.app-host.example//weixin/userIndex/index";
        Log.d("debugger", "navUrl======12" + "========" + navUrl);

        // Uses the views set in initLayout, so initLayout must have run first.
        mBaseWebViewUtil = new BaseWebViewUtil(mweb_taocan1, imgviewerror, mnav_title, getActivity(), navUrl);

        mBaseWebViewUtil.setPurvarJsSetting(new BaseWebViewUtil.PurvarJsSetting() {
            // Payment requests from the page are accepted and ignored, as are the title changes
            // below.
            @Override
            public void payNow(String actionPayUrl) {
            }

            @Override
            public void go2OtherActivity(String mUrl) {


                // Null or empty links are ignored. Any exception thrown while starting the
                // activity is swallowed, so the user stays on this page.
                if (mUrl == null || mUrl.length() <= 0) {
                    return;
                }

                try {
                    Intent it = new Intent(getActivity(),
                            BaseWebActivity.class);
                    it.putExtra("navUrl", mUrl);

                    startActivity(it);

                } catch (Exception e) {

                }

            }

            @Override
            public void changeTitle(String titile) {
            }
        });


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
        View view = inflater.inflate(R.layout.fragment_usercenter, null);

        imgviewerror = view.findViewById(R.id.imgviewerror);
        mweb_taocan1 = view.findViewById(R.id.mweb_taocan1);
        mnav_title = view.findViewById(R.id.mtxt_title);
        // The back icon is hidden, so the title bar shows no back button here.
        view.findViewById(R.id.mimg_left).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void destory() {
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("debugger", "navUrl======12233333" + "========" + navUrl);
        // Reloads through the helper on every resume; mBaseWebViewUtil must already have been
        // built by initView.
        mBaseWebViewUtil.restart();

    }
}
