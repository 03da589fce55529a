/*
 * Search screen built on the same layout as SearchActivity, but with a single tab holding one
 * SameSearchFragment of type "1". onCreate registers the activity with YunMengApplication and
 * calls initView. initView sets up the one-page pager and tab strip, sets a hint on the search
 * box, and wires the back button, the search icon and the Enter key. Both search paths open
 * BaseWebActivity on a product-list URL whose type is fixed at 1, so the query does not depend on
 * the tab.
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
import com.sc.yunmeng.main.fragment.SameSearchFragment;
import com.sc.yunmeng.main.utils.StringUtil;
import com.sc.yunmeng.main.view.SlidingTabLayout;

import java.util.ArrayList;

public class SearchSameActivity extends UI{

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
        intent.setClass(context, SearchSameActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and removes the screens
        // above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses activity_search, the layout shared with SearchActivity, so every view id looked up
        // below must exist in that layout.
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
        // Only one page is built, and TITLES holds one title, so getCount is 1 and the pager shows
        // a single tab.
        fragmentList = new ArrayList<>();
        SameSearchFragment allOrderFragment = new SameSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type","1");
        allOrderFragment.setArguments(bundle);
        fragmentList.add(allOrderFragment);
        MyFrageStatePagerAdapter pagerAdapter = new MyFrageStatePagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        view_pager.setOffscreenPageLimit(2);
        sliding_match.setWidth(120);
        sliding_match.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        sliding_match.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        sliding_match.setDistributeEvenly(true);

        sliding_match.setViewPager(view_pager);

        // Once the tab strip is laid out, it is set to translation 0 without animation.
        ScrollUtils.addOnGlobalLayoutListener(sliding_match, new Runnable() {
            @Override
            public void run() {
                translateTab(0, false);
            }
        });

        main_search_text = (EditText) findViewById(R.id.main_search_text);
        // Sets the hint here, replacing any hint the shared layout gives the search box.
        main_search_text.setHint("请输入商品");
        main_search = (ImageView) findViewById(R.id.main_search);
        main_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is fixed at 1 and the trimmed text is encoded with Uri.encode, so "blue
                // cup" becomes blue%20cup. The box is cleared after the web page starts.
                String navUrl = "https://www.shop.example//weixin/newProduct/toProductList?type=1&keyword=" + Uri.encode(main_search_text.getText().toString().trim());
                Intent intent = new Intent(SearchSameActivity.this, BaseWebActivity.class);
                intent.putExtra("navUrl", navUrl);
                startActivity(intent);
                main_search_text.setText("");
            }
        });
        main_search_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled only on key down, so one press launches one search. Returning
                // true consumes the event, and false leaves all other keys to the EditText.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //处理事件
                    String navUrl = "https://www.shop.example//weixin/newProduct/toProductList?type=1&keyword=" + Uri.encode(main_search_text.getText().toString().trim());
                    Intent intent = new Intent(SearchSameActivity.this, BaseWebActivity.class);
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
     * With one page, getCurrentItem is 0, so this returns "1".
     */
    public String getType() {
        if (view_pager.getCurrentItem()==0){
            return "1";
        }else {
            return "2";
        }
    }

    class MyFrageStatePagerAdapter extends CacheFragmentStatePagerAdapter {
        private final String[] TITLES = {"商品"};
        private int currenttab;

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {

            // Position 0, the only position while getCount is 1, gives index 0: the single
            // SameSearchFragment built in initView.
            int tab = position % 2;
            return fragmentList.get(tab);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TITLES must have one entry per page in fragmentList, or this lookup goes out of
            // range.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }


    /**
     * The offset from ScrollUtils.getFloat(0, 0, 0) is 0 clamped into the range 0 to 0, so the
     * strip always returns to its rest position. Cancelling first keeps an older animation from
     * overriding it.
     */
    private void translateTab(int position, boolean animated) {
        ViewPropertyAnimator.animate(sliding_match).cancel();

        float translationY = ScrollUtils.getFloat(0, 0, 0);
        if (animated) {
            ViewPropertyAnimator.animate(sliding_match).translationY(translationY).setDuration(200).start();
        } else {
            ViewHelper.setTranslationY(sliding_match, translationY);
        }
    }

}
