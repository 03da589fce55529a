// Stand-in for the shizhefei ViewPagerIndicator library (not served by any registry): binds an Indicator to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class IndicatorViewPager {
    protected final Indicator indicator;
    protected final ViewPager viewPager;
    private final Pages pages = new Pages();
    private IndicatorPagerAdapter adapter;
    private Indicator.OnIndicatorItemClickListener itemClickListener;

    public IndicatorViewPager(Indicator indicator, final ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        // Only the selected page is passed to the indicator here, so tabs switch when a page
        // settles; the shizhefei library also forwards scroll offsets so its indicator follows the
        // swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicator.setCurrentItem(position);
            }
        });
        indicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                if (itemClickListener == null || !itemClickListener.onItemClick(clickItemView, position)) {
                    viewPager.setCurrentItem(position);
                }
                return true;
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.host = this;
        pages.count = adapter.getCount();
        viewPager.setAdapter(pages);
        indicator.setAdapter(adapter);
    }

    public void setOnIndicatorItemClickListener(Indicator.OnIndicatorItemClickListener listener) {
        itemClickListener = listener;
    }

    void refresh() {
        pages.count = adapter.getCount();
        pages.notifyDataSetChanged();
        indicator.setAdapter(adapter);
    }

    private class Pages extends PagerAdapter {
        int count;
        private final List<View> recycled = new ArrayList<>();

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View view = adapter.getViewForPage(position, convertView, container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            recycled.add((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }
    }

    public static abstract class IndicatorPagerAdapter {
        IndicatorViewPager host;

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        /** Pages are rebuilt on every change unless an adapter says otherwise. */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /** Re-reads the count and rebuilds the pages and tabs. */
        public void notifyDataSetChanged() {
            if (host != null) {
                host.refresh();
            }
        }
    }

    public static abstract class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {
    }
}
