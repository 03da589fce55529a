package com.sc.yunmeng.customerview.BottomBanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部轮播：每次 addBean 加一页（最多 6 个图片+标题，3 列 2 行），commit 后生成页面和圆点并自动轮播
 */
public class ImageSlideshow extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<List<String>> pendingImages = new ArrayList<>();
    private final List<List<String>> pendingTitles = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private int dotSpace = 12;
    private int dotSize = 12;
    private int delay = 5000;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, delay);
        }
    };

    public ImageSlideshow(Context context) {
        this(context, null);
    }

    public ImageSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dotSize;
        addView(dots, lp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public void addBean(List<String> imageUrls, List<String> titles) {
        pendingImages.add(imageUrls);
        pendingTitles.add(titles);
    }

    public void setDotSpace(int dotSpace) {
        this.dotSpace = dotSpace;
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * 用 addBean 加入的页面替换现有页面，生成圆点并开始轮播
     */
    public void commit() {
        removeCallbacks(autoPlay);
        pages.clear();
        dots.removeAllViews();
        for (int i = 0; i < pendingImages.size(); i++) {
            pages.add(buildPage(pendingImages.get(i), pendingTitles.get(i)));
            View dot = new View(getContext());
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_selected}, oval(Color.WHITE));
            bg.addState(new int[0], oval(0x80FFFFFF));
            dot.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.leftMargin = i > 0 ? dotSpace : 0;
            dots.addView(dot, lp);
        }
        pendingImages.clear();
        pendingTitles.clear();
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        if (dots.getChildCount() > 0) {
            dots.getChildAt(0).setSelected(true);
        }
        dots.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        if (pages.size() > 1) {
            postDelayed(autoPlay, delay);
        }
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    private View buildPage(List<String> images, List<String> titles) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < 2; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                int k = row * 3 + col;
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                if (k < images.size()) {
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(context).load(images.get(k)).into(image);
                    cell.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
                    TextView title = new TextView(context);
                    title.setSingleLine();
                    title.setGravity(Gravity.CENTER);
                    title.setText(titles.get(k));
                    cell.addView(title);
                }
                line.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            page.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        return page;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoPlay);
        if (pages.size() > 1) {
            postDelayed(autoPlay, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
