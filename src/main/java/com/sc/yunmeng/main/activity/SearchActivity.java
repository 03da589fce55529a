/*
 * Search screen that pairs a two-page tabbed pager with a search box, and opens the results in a
 * web page. onCreate registers the activity with YunMengApplication and calls initView. initView
 * builds two MyOrderFragment pages tagged type "1" and "2", hands them to
 * MyFrageStatePagerAdapter, links the pager to the SlidingTabLayout, and wires the back and search
 * controls. The search icon and the Enter key build the same results URL and take its type from
 * getType, so the query follows whichever tab is showing when it is submitted.
 */
package com.sc.yunmeng.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.sc.yunmeng.R;
import com.sc.yunmeng.YunMengApplication;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.fragment.MyOrderFragment;
import com.sc.yunmeng.main.utils.StringUtil;
import com.sc.yunmeng.main.view.SlidingTabLayout;

import java.util.ArrayList;

public class SearchActivity extends UI{

    private EditText main_search_text;
    private ImageView main_search,mimg_left;
    private String token;
    private ArrayList<Fragment> fragmentList;
    SlidingTabLayout sliding_match;
    ViewPager view_pager;

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Intent extras) {
        final Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought to the front
        // and the screens above it are removed. That instance receives the intent through
        // onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Extras are copied in only when given; with null extras the screen launches with a bare
        // intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        YunMengApplication.addActivity(this);
        initView();
    }

    private void initView() {
        // 请求参数
        token = StringUtil.getDefalutString(Preferences.getXgToken());

        sliding_match = (SlidingTabLayout) findView(R.id.sliding_match);
        view_pager = (ViewPager) findView(R.id.view_pager);
        mimg_left = (ImageView) findView(R.id.mimg_left);
        mimg_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order of the list fixes the tab order: index 0 is type "1" and index 1 is type "2".
        // Both getType and createItem rely on this order.
        fragmentList = new ArrayList<>();
        MyOrderFragment allOrderFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type","1");
        allOrderFragment.setArguments(bundle);
        MyOrderFragment unPayOrderFragment = new MyOrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type","2");
        unPayOrderFragment.setArguments(bundle2);
        fragmentList.add(allOrderFragment);
        fragmentList.add(unPayOrderFragment);
        MyFrageStatePagerAdapter pagerAdapter = new MyFrageStatePagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        // A limit of 2 is not less than the page count, so both pages stay attached while the user
        // switches tabs.
        view_pager.setOffscreenPageLimit(2);
        sliding_match.setWidth(120);
        sliding_match.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        sliding_match.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        sliding_match.setDistributeEvenly(true);

        sliding_match.setViewPager(view_pager);

        // Runs once the tab strip has been laid out, and places it at translation 0 without
        // animation.
        ScrollUtils.addOnGlobalLayoutListener(sliding_match, new Runnable() {
            @Override
            public void run() {
                translateTab(0, false);
            }
        });

        main_search_text = (EditText) findViewById(R.id.main_search_text);
        main_search = (ImageView) findViewById(R.id.main_search);
        main_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on the second tab with " red shoes " typed, trim and Uri.encode give
                // the keyword red%20shoes with type=2. The field is cleared after the launch, so
                // coming back shows an empty box.
                String navUrl = "https://www.shop.example//weixin/product/prodectList1?type=" + getType() + "&keyword=" + Uri.encode(main_search_text.getText().toString().trim());
                Intent intent = new Intent(SearchActivity.this, BaseWebActivity.class);
                intent.putExtra("navUrl", navUrl);
                startActivity(intent);
                main_search_text.setText("");
            }
        });
        main_search_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press starts one search rather than
                // two (down and up). Returning true consumes the press, while false for other keys
                // lets the EditText keep handling typing.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //处理事件
                    String navUrl = "https://www.shop.example//weixin/product/prodectList1?type=" + getType() + "&keyword=" + Uri.encode(main_search_text.getText().toString().trim());
                    Intent intent = new Intent(SearchActivity.this, BaseWebActivity.class);
                    intent.putExtra("navUrl", navUrl);
                    startActivity(intent);
                    main_search_text.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Maps the visible page to the type sent in the URL: page 0 gives "1" and any other page gives
     * "2", matching the arguments given to the two fragments.
     */
    public String getType() {
        if (view_pager.getCurrentItem()==0){
            return "1";
        }else {
            return "2";
        }
    }

    class MyFrageStatePagerAdapter extends CacheFragmentStatePagerAdapter {
        private final String[] TITLES = {"商品", "店铺"};
        private int currenttab;

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {

            // With getCount at 2, positions 0 and 1 map to themselves, and the adapter hands out
            // the fragment instances built in initView rather than new ones.
            int tab = position % 2;
            return fragmentList.get(tab);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by position, so the length and order of TITLES must match
            // fragmentList.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }


    /**
     * The target offset is ScrollUtils.getFloat(0, 0, 0), which clamps 0 into the range 0 to 0 and
     * so is always 0. The tab strip is therefore moved back to its resting place.
     */
    private void translateTab(int position, boolean animated) {
        // Any running animation is cancelled first, so it cannot finish later and override the new
        // position.
        ViewPropertyAnimator.animate(sliding_match).cancel();

        float translationY = ScrollUtils.getFloat(0, 0, 0);
        if (animated) {
            // Animated calls slide the strip over 200 ms; otherwise the offset is set at once.
            ViewPropertyAnimator.animate(sliding_match).translationY(translationY).setDuration(200).start();
        } else {
            ViewHelper.setTranslationY(sliding_match, translationY);
        }
    }

}
