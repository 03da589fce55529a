// Stand-in for the shizhefei ViewPagerIndicator library (not served by any registry): a row of tabs.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private OnIndicatorItemClickListener itemClickListener;
    private int current;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, i < old.length ? old[i] : null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Tabs keep plain LinearLayout params here, so each wraps its content; the shizhefei
            // FixedIndicatorView by default stretches tabs to equal widths.
            addView(tab);
        }
        setCurrentItem(current);
    }

    @Override
    public void setCurrentItem(int item) {
        current = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        itemClickListener = listener;
    }
}
