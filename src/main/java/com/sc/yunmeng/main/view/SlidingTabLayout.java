/*
 * Builds one tab per page of a ViewPager's adapter inside a horizontally scrolling strip, turns
 * tab taps into page changes, and draws an underline that slides between tabs as the pager
 * scrolls. setViewPager inflates the tabs and registers a page listener. That listener and
 * selectTab write position and offset into the inner strip, whose onDraw interpolates the
 * underline from them. setCustomTabView and setDistributeEvenly must be called before
 * setViewPager, because it reads their values while inflating.
 */
package com.sc.yunmeng.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：标签取自适配器的页面标题，点击切换页面，指示条跟随滑动
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private int tabLayoutId;
    private int tabTextViewId;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport lets evenly weighted tabs stretch across the full width when their
        // total is narrower than the view.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 指示条宽度（dp），不超过标签宽度
     */
    public void setWidth(int dp) {
        // The width is stored in pixels. A value of zero or less makes onDraw span the whole tab.
        tabStrip.indicatorWidth = (int) (dp * getResources().getDisplayMetrics().density);
        tabStrip.invalidate();
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabLayoutId = layoutResId;
        tabTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.colors = colors;
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing the strip makes a repeat call rebuild the tabs instead of appending to them.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll callbacks for a page that has no tab are ignored, so getChildAt below
                // never returns null.
                if (position < tabStrip.getChildCount()) {
                    tabStrip.position = position;
                    tabStrip.offset = positionOffset;
                    tabStrip.invalidate();
                    View tab = tabStrip.getChildAt(position);
                    // Keeps the strip scrolled along with the pages: halfway (offset 0.5) from a
                    // tab at x=200 that is 100 px wide, scrollX becomes 250.
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabStrip, false);
            ((TextView) tab.findViewById(tabTextViewId)).setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Width 0 with weight 1 splits the strip's width equally among the tabs. The cast
                // works because the strip, a LinearLayout, is the parent passed to inflate.
                lp.width = 0;
                lp.weight = 1;
                tab.setLayoutParams(lp);
            }
            // Copied into a final local so each click listener keeps its own page index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(index);
                }
            });
            tabStrip.addView(tab);
        }
        // Marks the current page's tab as selected straight away, since adding the listener does
        // not report the page already showing.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        tabStrip.position = position;
        tabStrip.offset = 0;
        tabStrip.invalidate();
    }

    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int thickness;
        int[] colors = {0xFF33B5E5};
        int indicatorWidth;
        int position;
        float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this line the underline is never
            // painted.
            setWillNotDraw(false);
            thickness = (int) (2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (position >= getChildCount()) {
                return;
            }
            View tab = getChildAt(position);
            float left = tab.getLeft();
            float right = tab.getRight();
            if (offset > 0 && position < getChildCount() - 1) {
                View next = getChildAt(position + 1);
                // Blends linearly toward the next tab: with offset 0.25, a left edge of 0 and a
                // next left edge of 100, the underline starts at 25.
                left = offset * next.getLeft() + (1 - offset) * left;
                right = offset * next.getRight() + (1 - offset) * right;
            }
            // Half the underline length, capped at the interpolated tab width, then centred under
            // that span.
            float half = (indicatorWidth > 0 ? Math.min(indicatorWidth, right - left) : right - left) / 2;
            float center = (left + right) / 2;
            // Colours cycle by position: with two colours, tab 2 uses the first colour again.
            paint.setColor(colors[position % colors.length]);
            canvas.drawRect(center - half, getHeight() - thickness, center + half, getHeight(), paint);
        }
    }
}
