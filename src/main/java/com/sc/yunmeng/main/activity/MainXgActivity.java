/*
 * Hosts the four-tab main screen (home, categories, cart, personal) and also handles the version
 * request, runtime permissions and logout. onCreate sends a version request unless
 * YunMengApplication.isUpata is set. It then builds the bar, shows tab 0 and then the intent's
 * "index", and finally asks for storage and phone permissions through AndPermission. A tab change
 * runs setFragIndex to recolor the bar and then changeFragment, which lazily adds the tab fragment
 * and hides the others before showing it. Logout travels as an APP_QUIT extra: start delivers it,
 * parseIntent in onResume consumes it, and onLogout clears the stored credentials and opens login.
 */
package com.sc.yunmeng.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.icbc.ndf.jft.utils.ToastUtils;
import com.sc.yunmeng.R;
import com.sc.yunmeng.YunMengApplication;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.adapter.MainFragAdapter;
import com.sc.yunmeng.main.fragment.CarFragment;
import com.sc.yunmeng.main.fragment.FenLeiFragment;
import com.sc.yunmeng.main.fragment.HomeTwoFragment;
import com.sc.yunmeng.main.fragment.MyFragment;
import com.sc.yunmeng.main.login.XgLoginActivity;
import com.sc.yunmeng.main.model.LoginModel;
import com.sc.yunmeng.main.utils.StringUtil;
import com.sc.yunmeng.main.xgview.MyViewPager;
import com.sc.yunmeng.permissions.MPermission;
import com.sc.yunmeng.permissions.annotation.OnMPermissionDenied;
import com.sc.yunmeng.permissions.annotation.OnMPermissionGranted;
import com.sc.yunmeng.permissions.annotation.OnMPermissionNeverAskAgain;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainXgActivity extends UI {

    /**
     * Icons by tab position 0..3, where position 2 is the home4 views and position 3 the home5
     * views. These arrays must keep the same order as linears, imageViews and textViews.
     */
    private static final int[] noImages = {R.mipmap.index_tabbar01, R.mipmap.index_tabbar02, R.mipmap.index_tabbar04, R.mipmap.index_tabbar05};
    private static final int[] offImages = {R.mipmap.tabbar1, R.mipmap.tabbar2, R.mipmap.tabbar4, R.mipmap.tabbar5};

    /**
     * Switch cases of changeFragment, matching the array positions filled in initNavigationTab.
     */
    private static final int NAVIGATIONBAR_STATUS_ONE = 0;  //主导航栏 首页
    private static final int NAVIGATIONBAR_STATUS_TWO = 1;  //主导航栏 分类
    private static final int NAVIGATIONBAR_STATUS_THREE = 2;  //主导航栏 购物车
    private static final int NAVIGATIONBAR_STATUS_FOUR = 3;  //主导航栏 个人中心
    private static final int NAVIGATIONBAR_STATUS_FIVE = 4;

    private LinearLayout[] linears;
    private ImageView[] imageViews;
    private TextView[] textViews;

    public MyViewPager main_viewpager;

    private ArrayList<Fragment> fragments;

    /**
     * Each of these is created and added once by changeFragment and afterwards only hidden or
     * shown.
     */
    private Fragment mainHomeFragment;
    private Fragment mainTwoFragment;
    private Fragment mainCarFragment;
    private Fragment mainFragmentMyFive;
    private Fragment mainThreeFragment;

    private FragmentManager fragmentManager;
    private MainFragAdapter adapter;
    private int index = 0;

    /**
     * Filled by getEclipseVersionInfo before the update request is built. It stays 0 if the
     * package lookup fails.
     */
    private int versionCode;

    private RequestManager manager;
    private boolean isFirstIn;

    private int scrollState;

    private void initFragment() {

        fragments = new ArrayList<>();
        fragments.add(new HomeTwoFragment());
        fragments.add(new FenLeiFragment());
        fragments.add(new CarFragment());
        fragments.add(new MyFragment());
    }

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Intent extras) {
        final Intent intent = new Intent();
        intent.setClass(context, MainXgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * parseIntent checks only whether EXTRA_APP_QUIT is present, so quit = false also leads to
     * logout. With an existing instance the intent reaches onNewIntent, and the onResume that
     * follows acts on it.
     */
    public static void logout(Context context, boolean quit) {
        final Intent extra = new Intent();
        extra.putExtra(EXTRA_APP_QUIT, quit);
        start(context, extra);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_xg);
        fragmentManager = getSupportFragmentManager();
        YunMengApplication.addActivity(this);
        this.isFirstIn = true;
        init();
        // Runs after init, so the permission request comes after the first tab is already shown.
        getPermission();
    }

    @SuppressLint("WrongConstant")
    private void getPermission() {
        // Requests storage read/write and phone-call permissions at runtime. Both outcomes are
        // only logged.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.d("TAG", "onAction(List<String>) called in onGranted, permissions: " + permissions);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.d("TAG", "onAction(List<String>) called in onDenied, data: " + permissions);
                    }
                })
                .start();
    }

    private void init() {
        // initNavigationTab shows tab 0 before the intent's index is read, so the home fragment is
        // always created. An index of 2 or 3 without a token then starts login and finishes this
        // activity.
        updataApk();
        initNavigationTab();
        if (getIntent() != null) {
            index = getIntent().getIntExtra("index", 0);
            setFragIndex(index);
            changeNavigationBarStatus(index);
        }
    }

    private void updataApk() {

        getEclipseVersionInfo();
        // When the application flag is false, a RequestManager is given a model with a single "id"
        // parameter and mAHandler as its handler.
        if (!YunMengApplication.isUpata) {
            Map<String, String> map = new HashMap<>();
            map.put("id", StringUtil.getDefalutString("0"));
            LoginModel mDownLoadmodel = new LoginModel("https://www.shop.example//api/appUpdate/version", map);
            manager = new RequestManager("1");
            manager.setData(mDownLoadmodel, mAHandler);
        }
    }

    protected Handler mAHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @SuppressWarnings({"deprecation", "unused"})
    public void getEclipseVersionInfo() {
        PackageManager manager = getPackageManager();
        try {
            // Flag 0 asks for no extra package details, and only versionCode is kept.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initNavigationTab() {

        linears = new LinearLayout[4];
        linears[0] = findView(R.id.home1_lay);
        linears[1] = findView(R.id.home2_lay);
        linears[2] = findView(R.id.home4_lay);
        linears[3] = findView(R.id.home5_lay);

        imageViews = new ImageView[4];
        imageViews[0] = findView(R.id.home1_lay_image);
        imageViews[1] = findView(R.id.home2_lay_image);
        imageViews[2] = findView(R.id.home4_lay_image);
        imageViews[3] = findView(R.id.home5_lay_image);

        textViews = new TextView[4];
        textViews[0] = findView(R.id.home1_lay_text);
        textViews[1] = findView(R.id.home2_lay_text);
        textViews[2] = findView(R.id.home4_lay_text);
        textViews[3] = findView(R.id.home5_lay_text);

        main_viewpager = findView(R.id.main_viewpager);

        initFragment();
        setLinearEvent();
        setVp();


        setFragIndex(index);
        changeNavigationBarStatus(index);
    }

    private void setVp() {
        adapter = new MainFragAdapter(getSupportFragmentManager(), fragments);
        main_viewpager.setAdapter(adapter);
        // The visible tab content comes from changeFragment rather than from this pager.
        main_viewpager.setOffscreenPageLimit(1);//设置页面缓存

    }

    private void setLinearEvent() {
        for (int i = 0; i < linears.length; i++) {
            // A final copy of the counter, so each anonymous listener keeps its own position.
            final int tmp = i;
            linears[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    setFragIndex(tmp);   //设置底部
                    changeNavigationBarStatus(tmp);  //改变Fragment
                }
            });
        }
    }

    //未登录时点击购物车或我的 弹出登录
    public void setFragIndex(int frag_index) {
        // Without a token, either protected position skips the recoloring. The caller still goes
        // on to changeNavigationBarStatus with the same position.
        if (TextUtils.isEmpty(Preferences.getXgToken()) && (frag_index == 2 || frag_index == 3)) {
            XgLoginActivity.start(this);
            finish();
        } else {
            // Here 3 is the last position. For example, frag_index 1 gives imageViews[1]
            // offImages[1] and colorPrimary, and gives the other three their noImages icons in
            // gray.
            for (int i = 0; i <= 3; i++) {
                if (frag_index == i) {
                    imageViews[i].setImageResource(offImages[i]);
                    textViews[i].setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    imageViews[i].setImageResource(noImages[i]);
                    textViews[i].setTextColor(getResources().getColor(R.color.color_black_333333));
                }
            }
        }
    }


    private boolean parseIntent() {
        // Reads the intent last stored by onCreate or onNewIntent. The extra is removed before
        // logging out so that a later onResume does not log out again. The return value tells
        // whether logout ran.
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_APP_QUIT)) {
            intent.removeExtra(EXTRA_APP_QUIT);
            onLogout();
            return true;
        }

        return false;
    }

    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    /**
     * Used with MPermission, whose callbacks below are matched by BASIC_PERMISSION_REQUEST_CODE.
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    // 基本权限管理
    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);

        MPermission.with(MainXgActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    /**
     * Called only from parseIntent. Each credential is overwritten with an empty string, so
     * Preferences.getXgToken() is empty afterwards and setFragIndex treats the cart and personal
     * tabs as needing login.
     */
    private void onLogout() {
        // 清理登录信息
        Preferences.saveUserToken("");
        Preferences.savXgAccount("");
        Preferences.saveXgPass("");
        Preferences.savXgToken("");
        Preferences.saveUserType("");
        Preferences.saveUserAccount("");
        XgLoginActivity.start(this);
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent for later getIntent calls, and selects its "index" tab if given.
        setIntent(intent);
        // Since onResume runs after this method, an APP_QUIT extra stored by setIntent is handled
        // there even when "index" is absent.
        if (intent.hasExtra("index")) {
            index = intent.getIntExtra("index", 0);
            setFragIndex(index);
            changeNavigationBarStatus(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for the logout extra on every resume, including the first one after onCreate and
        // each one after onNewIntent.
        parseIntent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops the fragment state it has just saved. A recreated activity
        // therefore starts with an empty container and null tab fields instead of restoring the
        // old fragments.
        outState.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the system result to MPermission together with this activity.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        // The toast is wrapped so that a failure there still lets the result be printed below.
        try {

            ToastUtils.showToast(this, "未全部授权，部分功能可能无法正常运行！");
        } catch (Exception e) {
            e.printStackTrace();
        }

        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity at once, and the event is still passed to super, whose result
        // this method returns.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();  //退出
        }

        return super.onKeyDown(keyCode, event);
    }

    private void changeNavigationBarStatus(int status) {
        changeFragment(status);
    }

    /**
     * Builds one transaction per switch: add the target on first use, hide every created tab, then
     * show the target. Hiding comes before showing, so the target ends up visible even though it
     * was hidden as well. A status outside 0..3 commits an empty transaction.
     */
    private void changeFragment(int status) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (status) {

            case NAVIGATIONBAR_STATUS_ONE:
                if (mainHomeFragment == null) {

                    mainHomeFragment = new HomeTwoFragment();

                    // getId is read before add, while it is still 0, so the tag is "0" for every
                    // tab. The fields are what tell the tabs apart.
                    transaction.add(R.id.activity_main_frameLayout, mainHomeFragment, mainHomeFragment.getId() + "");

                }
                hidAllFragments(transaction);
                transaction.show(mainHomeFragment);
                break;

            case NAVIGATIONBAR_STATUS_TWO:
                if (mainTwoFragment == null) {
                    mainTwoFragment = new FenLeiFragment();
                    transaction.add(R.id.activity_main_frameLayout, mainTwoFragment, mainTwoFragment.getId() + "");
                }
                hidAllFragments(transaction);
                transaction.show(mainTwoFragment);
                break;

            case NAVIGATIONBAR_STATUS_THREE:
                if (mainCarFragment == null) {
                    mainCarFragment = new CarFragment();
                    transaction.add(R.id.activity_main_frameLayout, mainCarFragment, mainCarFragment.getId() + "");
                }
                hidAllFragments(transaction);
                transaction.show(mainCarFragment);
                break;

            case NAVIGATIONBAR_STATUS_FOUR:
                if (mainFragmentMyFive == null) {
                    mainFragmentMyFive = new MyFragment();
                    transaction.add(R.id.activity_main_frameLayout, mainFragmentMyFive, mainFragmentMyFive.getId() + "");
                }
                hidAllFragments(transaction);
                transaction.show(mainFragmentMyFive);
                break;
        }
        // Allows the commit after state has been saved, such as a tab switch from onNewIntent.
        // Such a change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }


    //隐藏所有的fragment
    private void hidAllFragments(FragmentTransaction transaction) {
        // Tabs never opened are still null and are skipped.
        try {
            if (null != mainHomeFragment) {
                transaction.hide(mainHomeFragment);
            }
            if (null != mainTwoFragment) {
                transaction.hide(mainTwoFragment);
            }
            if (null != mainThreeFragment) {
                transaction.hide(mainThreeFragment);
            }
            if (null != mainCarFragment) {
                transaction.hide(mainCarFragment);
            }
            if (null != mainFragmentMyFive) {
                transaction.hide(mainFragmentMyFive);
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }
}
