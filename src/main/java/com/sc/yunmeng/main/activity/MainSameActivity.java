/*
 * Hosts a three-tab screen (home, categories, personal) in which tapping a bottom bar entry
 * recolors the bar and changes which fragment is visible in activity_main_frameLayout. On
 * creation, init builds the bar, wires its listeners and the ViewPager adapter, shows tab 0, and
 * then applies the intent's "index". Each tab change calls setFragIndex to recolor the bar and
 * then changeFragment, which creates a tab fragment on first use and after that only hides or
 * shows it. Without a stored token, position 2 sends the user to login and finishes this activity.
 */
package com.sc.yunmeng.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.YunMengApplication;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.adapter.MainFragAdapter;
import com.sc.yunmeng.main.fragment.FenLeiFragment;
import com.sc.yunmeng.main.fragment.HomeSameFragment;
import com.sc.yunmeng.main.fragment.MyFragment;
import com.sc.yunmeng.main.login.XgLoginActivity;
import com.sc.yunmeng.main.xgview.MyViewPager;

import java.util.ArrayList;

public class MainSameActivity extends UI {

    /**
     * Unselected icons by tab position 0..2, with offImages holding the selected icon for the same
     * position. Both arrays must keep the same order as linears, imageViews and textViews.
     */
    private static final int[] noImages = {R.mipmap.index_tabbar01, R.mipmap.index_tabbar02, R.mipmap.index_tabbar05};
    private static final int[] offImages = {R.mipmap.tabbar1, R.mipmap.tabbar2, R.mipmap.tabbar5};

    /**
     * Used as switch cases in changeFragment and equal to the array positions filled in
     * initNavigationTab.
     */
    private static final int NAVIGATIONBAR_STATUS_ONE = 0;  //主导航栏 首页
    private static final int NAVIGATIONBAR_STATUS_TWO = 1;  //主导航栏 分类
    private static final int NAVIGATIONBAR_STATUS_FOUR = 2;  //主导航栏 个人中心

    private LinearLayout[] linears;
    private ImageView[] imageViews;
    private TextView[] textViews;

    /**
     * These are separate instances from the fragment fields below. The list only feeds the
     * ViewPager adapter, while the tab content the user sees comes from changeFragment.
     */
    private ArrayList<Fragment> fragments;
    public MyViewPager main_viewpager;

    /**
     * Created lazily by changeFragment and kept while the activity lives, so each tab is added to
     * the container at most once and is afterwards only hidden or shown.
     */
    private Fragment mainHomeFragment;
    private Fragment mainTwoFragment;
    private Fragment mainFragmentMyFive;

    private FragmentManager fragmentManager;
    private MainFragAdapter adapter;

    /**
     * Stays 0 until init or onNewIntent reads the "index" extra.
     */
    private int index = 0;

    private void initFragment() {

        fragments = new ArrayList<>();
        fragments.add(new HomeSameFragment());
        fragments.add(new FenLeiFragment());
        fragments.add(new MyFragment());
    }


    public static void start(Context context) {
        start(context, null);
    }

    /**
     * With CLEAR_TOP | SINGLE_TOP, if this activity is already in the task, the activities above
     * it are closed and the existing instance receives the intent in onNewIntent. Extras are
     * copied only when given.
     */
    public static void start(Context context, Intent extras) {
        final Intent intent = new Intent();
        intent.setClass(context, MainSameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_same);
        // This must be set before init, because init ends in changeFragment, which begins a
        // transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        YunMengApplication.addActivity(this);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent for later getIntent calls, and selects its "index" tab if given.
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("index")) {
            index = intent.getIntExtra("index", 0);
            setFragIndex(index);
            changeNavigationBarStatus(index);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is restored on recreation, so the tab fragments are not added a second time.
        outState.clear();
    }

    /**
     * initNavigationTab already shows tab 0, because index is still 0 then, so the home fragment
     * is always added first. For example, an intent index of 1 then hides home and adds the
     * category fragment in a second transaction.
     */
    private void init() {
        initNavigationTab();
        if (getIntent() != null) {
            index = getIntent().getIntExtra("index", 0);
            setFragIndex(index);
            changeNavigationBarStatus(index);
        }

    }


    private void initNavigationTab() {

        linears = new LinearLayout[3];
        linears[0] = findView(R.id.home1_lay);
        linears[1] = findView(R.id.home2_lay);
        linears[2] = findView(R.id.home5_lay);

        imageViews = new ImageView[3];
        imageViews[0] = findView(R.id.home1_lay_image);
        imageViews[1] = findView(R.id.home2_lay_image);
        imageViews[2] = findView(R.id.home5_lay_image);

        textViews = new TextView[3];
        textViews[0] = findView(R.id.home1_lay_text);
        textViews[1] = findView(R.id.home2_lay_text);
        textViews[2] = findView(R.id.home5_lay_text);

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
        // Keeps one ViewPager page on each side of the current page alive.
        main_viewpager.setOffscreenPageLimit(1);
    }

    private void setLinearEvent() {
        for (int i = 0; i < linears.length; i++) {
            // A per-iteration copy of the counter, so each lambda keeps its own position.
            final int tmp = i;
            linears[i].setOnClickListener(v -> {

                setFragIndex(tmp);   //设置底部
                changeNavigationBarStatus(tmp);  //改变Fragment
            });
        }
    }

    //未登录时点击我的 弹出登录
    public void setFragIndex(int frag_index) {
        // The token check comes first, so without a token position 2 is never highlighted. The
        // caller still runs changeNavigationBarStatus with the same position afterwards.
        if (TextUtils.isEmpty(Preferences.getXgToken()) && frag_index == 2) {
            XgLoginActivity.start(this);
            finish();
        } else {
            // Here 2 is the last tab position, so a value outside 0..2 selects nothing. For
            // example, 3 paints all three entries with noImages and the gray color.
            for (int i = 0; i <= 2; i++) {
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

    private void changeNavigationBarStatus(int status) {
        changeFragment(status);
    }

    /**
     * Builds one transaction per switch: add the target on first use, hide every created tab, then
     * show the target. A status that matches no case commits an empty transaction.
     */
    private void changeFragment(int status) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (status) {

            case NAVIGATIONBAR_STATUS_ONE:
                if (mainHomeFragment == null) {
                    mainHomeFragment = new HomeSameFragment();
                    // The tag is built before add, while getId still returns 0, so each tab's tag
                    // is "0". The fields, not the tags, tell the tabs apart.
                    transaction.add(R.id.activity_main_frameLayout, mainHomeFragment, mainHomeFragment.getId() + "");
                }
                // Hide runs before show in the same transaction, so the target, which was hidden
                // as well, ends up visible.
                hidAllFragments(transaction);
                transaction.show(mainHomeFragment);
                break;

            case NAVIGATIONBAR_STATUS_TWO:
                if (mainTwoFragment == null) {
                    mainTwoFragment = new FenLeiFragment();
                    // Arguments are set before add, while the fragment is still unattached.
                    Bundle bundle = new Bundle();
                    bundle.putInt("same", 1);
                    mainTwoFragment.setArguments(bundle);
                    transaction.add(R.id.activity_main_frameLayout, mainTwoFragment, mainTwoFragment.getId() + "");
                }
                hidAllFragments(transaction);
                transaction.show(mainTwoFragment);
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
        // Allows the commit after state has been saved, for example on a tab switch from
        // onNewIntent, instead of throwing. Such a change can be lost if the activity is
        // recreated.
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
            if (null != mainFragmentMyFive) {
                transaction.hide(mainFragmentMyFive);
            }
        } catch (Exception e) {

        }

    }

}
