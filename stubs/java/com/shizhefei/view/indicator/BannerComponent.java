// Stand-in for the shizhefei ViewPagerIndicator library (not served by any registry): an auto-playing IndicatorViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public class BannerComponent extends IndicatorViewPager {
    private long autoPlayTime = 3000;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter pages = viewPager.getAdapter();
            int count = pages == null ? 0 : pages.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            viewPager.postDelayed(this, autoPlayTime);
        }
    };

    /**
     * canTouchScroll is ignored here; in the library it decides whether swiping works.
     */
    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean canTouchScroll) {
        super(indicator, viewPager);
    }

    public void setAutoPlayTime(long autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
    }

    public void startAutoPlay() {
        viewPager.removeCallbacks(playNext);
        viewPager.postDelayed(playNext, autoPlayTime);
    }
}
