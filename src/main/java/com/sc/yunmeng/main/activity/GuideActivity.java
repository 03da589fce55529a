/*
 * Shows a swipeable guide of four full-screen images with a tab indicator. A button appears only
 * on the last page; tapping it records that the guide was shown and opens MainXgActivity. The
 * static start methods launch it, reusing an instance already on top.
 */
package com.sc.yunmeng.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.config.preference.Preferences;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class GuideActivity extends UI implements View.OnKeyListener {
    private static final String TAG = "GuideActivity";
    private static final String KICK_OUT = "KICK_OUT";

    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    private ImageView guid_go_image;
    /**
     * One image per page; its length gives the page count and the last page index.
     */
    private int[] images = {
            R.mipmap.yd001,
            R.mipmap.yd002,
            R.mipmap.yd003,
            R.mipmap.yd004
    };
    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // inflate is assigned in onCreate just before setAdapter, so it is set before tabs
                // are built.
                convertView = inflate.inflate(R.layout.tab_guide, container, false);
            }

            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = new View(getApplicationContext());
                convertView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Set on every call because a reused view may still hold another page's image.
            convertView.setBackgroundResource(images[position]);
            return convertView;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager rebuild every page when the data set changes
            // instead of keeping old views.
            return PagerAdapter.POSITION_NONE;
        }
    };

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, GuideActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes activities above an existing instance and reuses it
        // rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, kickOut);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.guide_indicator);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(adapter);

        guid_go_image = (ImageView) findViewById(R.id.guid_go_image);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Visible only on the last page, index 3 for four images; other pages hide it.
                guid_go_image.setVisibility(position == images.length - 1 ? View.VISIBLE : View.GONE);
            }
        });

        guid_go_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before navigation so the flag is kept even if the next screen fails to
                // open.
                Preferences.saveShowGuide(true);
                MainXgActivity.start(GuideActivity.this);
            }
        });
    }

    @Override
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to other handlers.
        return false;
    }
}
