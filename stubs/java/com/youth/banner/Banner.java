// Stand-in for the youth banner library 1.4.x (not served by any registry): an auto-playing image pager.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images given to setImages in a ViewPager, each drawn by the ImageLoader; start
 * steps one page per delay and wraps to the first at the end.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter pages = viewPager.getAdapter();
            int count = pages == null ? 0 : pages.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Ignored here, so no indicator appears; in the library the style picks the indicator shown
     * over the pages.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    /**
     * Ignored here; in the library it places the indicator.
     */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Ignored here, so pages move with the plain ViewPager slide, unlike the library, which
     * applies the given transformer to page changes.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** The list is copied, so the caller may refill it before the next setImages. */
    public Banner setImages(List<?> imageUrls) {
        images = new ArrayList<>(imageUrls);
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new Pages(images));
        removeCallbacks(playNext);
        if (autoPlay) {
            postDelayed(playNext, delayTime);
        }
        return this;
    }

    private class Pages extends PagerAdapter {
        private final List<Object> paths;

        Pages(List<Object> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = new ImageView(getContext());
            imageLoader.displayImage(getContext(), paths.get(position), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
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
