/*
 * Shows a search page inside a WebView, keyed by a "type" value taken from the fragment arguments.
 * onCreateView reads that value, inflates the layout and keeps the WebView and an image view;
 * onResume then builds the search URL from the value and gives the views and URL to
 * BaseWebViewUtil, which loads the page. Android calls onCreateView before onResume, so the view
 * fields and type are set by the time the helper is built. The other overrides forward to
 * LazyFragment or do nothing.
 */
package com.sc.yunmeng.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.base.LazyFragment;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.utils.BaseWebViewUtil;
import com.sc.yunmeng.main.utils.StringUtil;

public class MyOrderFragment extends LazyFragment {

    /**
     * WebView for the search page; set in onCreateView and handed to BaseWebViewUtil on each
     * resume.
     */
    private WebView mweb_taocan1;
    /**
     * Image view handed to BaseWebViewUtil together with the WebView.
     */
    private ImageView imgviewerror;
    /**
     * Replaced by a new helper on every onResume; the previous one is dropped.
     */
    private BaseWebViewUtil mBaseWebViewUtil;
    /**
     * Search key from the "type" argument, used both in the URL query and as the helper's search
     * key.
     */
    String type;

    @Override
    protected void initView() {


    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initOper() {

    }

    @Override
    protected void initData() {

    }

    private void initListen() {

    }

    @Override
    public void destory() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Read once per view creation; every later onResume reuses this value.
        type = StringUtil.getStringFromBundle(getArguments(), "type");
        Log.e("----------------------", "start===" + type);

        // Inflated with no parent; the framework attaches the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_search, null);
        mweb_taocan1 = (WebView) view.findViewById(R.id.mweb_taocan1);
        imgviewerror = (ImageView) view.findViewById(R.id.imgviewerror);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        StringUtil.getDefalutString(Preferences.getXgToken());


        // The type is appended as the query value, so type "5" gives ".../search?type=5"; a null
        // type becomes the text "null" through string concatenation.
        String navUrl = "https://www.mall.example//weixin/index/search?type=" + type;
        Log.e("----------------------", "navUrl===" + navUrl);

        // A fresh helper is built and loadUrl called on every resume, so coming back to this
        // fragment reloads the page from the URL.
        mBaseWebViewUtil = new BaseWebViewUtil(mweb_taocan1, imgviewerror, getActivity(), navUrl);
        mBaseWebViewUtil.setSearchKey(type);

        mBaseWebViewUtil.loadUrl();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is built in onCreateView, not through this hook.
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

    }


    @Override
    public void DialogDismiss() {
        super.DialogDismiss();
    }

    @Override
    protected void Log(String message, int logType) {
        super.Log(message, logType);
    }

    @Override
    protected void dismisstxyzshopLoad() {
        super.dismisstxyzshopLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void showtxyzshopLoad() {
        super.showtxyzshopLoad();
    }

    @Override
    protected void startActivity(Class<?> pClass) {
        super.startActivity(pClass);
    }

    @Override
    protected void toastL(String message) {
        super.toastL(message);
    }

    @Override
    protected void toastS(String message) {
        super.toastS(message);
    }

    @Override
    protected <T extends View> T findView(View view, int id) {
        return super.findView(view, id);
    }

    @Override
    public void unbindDrawables(View view) {
        super.unbindDrawables(view);
    }

}
