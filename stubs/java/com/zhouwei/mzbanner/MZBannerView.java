// Stand-in for the MZBanner library (not served by any registry): an auto-playing pager with indicator dots.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items given to setPages as ViewPager pages that holders from the creator build and
 * bind, with a row of dots at the bottom whose selected image follows the current page; start
 * steps one page per delay and wraps to the first at the end.
 */
public class MZBannerView<T> extends RelativeLayout {
    private final ViewPager viewPager;
    private final LinearLayout dots;
    private int unselectedRes;
    private int selectedRes;
    private int delay = 3000;
    private BannerPageClickListener pageClickListener;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter pages = viewPager.getAdapter();
            int count = pages == null ? 0 : pages.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, delay);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Each page fills the whole view here, with none of the library's effect of showing the
        // neighbouring pages beside the current one.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dots, dotsParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        unselectedRes = unSelectRes;
        selectedRes = selectRes;
        showDots();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /** The list is copied, so the caller may clear and refill it afterwards. */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        viewPager.setAdapter(new Pages(new ArrayList<>(datas), creator));
        dots.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 0);
            dots.addView(dot);
        }
        showDots();
    }

    public void start() {
        removeCallbacks(playNext);
        postDelayed(playNext, delay);
    }

    private void showDots() {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == viewPager.getCurrentItem() ? selectedRes : unselectedRes);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private class Pages extends PagerAdapter {
        private final List<T> datas;
        private final MZHolderCreator creator;

        Pages(List<T> datas, MZHolderCreator creator) {
            this.datas = datas;
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
