/*
 * Switches an overlay between loading, error and empty panels found by id in a host view or
 * activity, and forwards taps on the error or empty panel to a refresh callback. Either
 * constructor looks up the four views once and registers this object as the click listener on the
 * two tappable panels. After that, the show and hide methods only toggle visibility. The host
 * layout must already contain all four ids when the object is built, because later calls use the
 * found views directly.
 */
package com.sc.yunmeng.customerview;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sc.yunmeng.R;

/**
 * 通用图层控件
 */
public class CommonLoadingBgView implements View.OnClickListener{
    /**
     * Panels for the three states; each show method makes exactly one of them visible.
     */
    private LinearLayout loadingBgIngId;
    private LinearLayout loadingBgErrorId;
    private LinearLayout loadingBgEmptyId;
    private RelativeLayout loadingBgLayout;
    private View view;
    private Activity mActivity;
    /**
     * May be null; taps on the error or empty panel are then ignored.
     */
    private LoadingBgRefreshListening loadingBgRefreshListening;

    public static CommonLoadingBgView create(View v, LoadingBgRefreshListening refreshListening){
        return new CommonLoadingBgView(v,refreshListening);
    }

    public static CommonLoadingBgView create(Activity activity, LoadingBgRefreshListening refreshListening){
        return new CommonLoadingBgView(activity,refreshListening);
    }

    public CommonLoadingBgView(View view,LoadingBgRefreshListening refreshListening) {
        this.view = view;
        this.loadingBgRefreshListening = refreshListening;
        initLoadingBgView_byView();
    }


    public CommonLoadingBgView(Activity activity,LoadingBgRefreshListening refreshListening) {
        this.mActivity = activity;
        this.loadingBgRefreshListening = refreshListening;
        initLoadingBgView_byActivity();
    }

    /**
     * 加载图层
     * */
    private void initLoadingBgView_byView(){
        // Lookups run against the given view's subtree, so it must contain the overlay; the
        // listeners set below are what route taps to onClick.
        loadingBgLayout = view.findViewById(R.id.loading_bg_layout);
        loadingBgIngId = view.findViewById(R.id.loading_bg_ing_id);
        loadingBgErrorId = view.findViewById(R.id.loading_bg_error_id);
        loadingBgEmptyId = view.findViewById(R.id.loading_bg_empty_id);
        loadingBgErrorId.setOnClickListener(this);
        loadingBgEmptyId.setOnClickListener(this);
    }

    private void initLoadingBgView_byActivity(){
        // Same lookups as the view path but against the activity's content, so setContentView must
        // have run before this object is created.
        loadingBgLayout = mActivity.findViewById(R.id.loading_bg_layout);
        loadingBgIngId = mActivity.findViewById(R.id.loading_bg_ing_id);
        loadingBgErrorId = mActivity.findViewById(R.id.loading_bg_error_id);
        loadingBgEmptyId = mActivity.findViewById(R.id.loading_bg_empty_id);
        loadingBgErrorId.setOnClickListener(this);
        loadingBgEmptyId.setOnClickListener(this);
    }


    /**
     * 显示正在加载图层
     * */
    public void showLoadBgLoading(){
        // The other panels are hidden first so only one state shows, even when switching straight
        // from error or empty back to loading; the outer layout is made visible last.
        loadingBgErrorId.setVisibility(View.GONE);
        loadingBgEmptyId.setVisibility(View.GONE);
        loadingBgIngId.setVisibility(View.VISIBLE);
        loadingBgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载失败图层
     * */
    public void showErrorBgLoading(){
        loadingBgIngId.setVisibility(View.GONE);
        loadingBgEmptyId.setVisibility(View.GONE);
        loadingBgErrorId.setVisibility(View.VISIBLE);
        loadingBgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空数据图层
     * */
    public void showEmptyBgLoading(){
        loadingBgIngId.setVisibility(View.GONE);
        loadingBgErrorId.setVisibility(View.GONE);
        loadingBgEmptyId.setVisibility(View.VISIBLE);
        loadingBgLayout.setVisibility(View.VISIBLE);
    }



    /**
     * 隐藏加载图层
     * */
    public void hidLoadBg(){
        // Clears every panel and the outer layout; each show method turns both back on.
        loadingBgIngId.setVisibility(View.GONE);
        loadingBgErrorId.setVisibility(View.GONE);
        loadingBgEmptyId.setVisibility(View.GONE);
        loadingBgLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v){
        // Only the error and empty panels have this listener, and both lead to the same refresh
        // request.
        switch (v.getId()){
            case R.id.loading_bg_error_id:
                if(loadingBgRefreshListening != null){
                    loadingBgRefreshListening.loadingBgRefresh();
                }
                break;
            case R.id.loading_bg_empty_id:
                if(loadingBgRefreshListening != null){
                    loadingBgRefreshListening.loadingBgRefresh();
                }
                break;
        }
    }
}
