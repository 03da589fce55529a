// Stand-in for the shizhefei ViewPagerIndicator library (not served by any registry): the indicator contract.
package com.shizhefei.view.indicator;

import android.view.View;

public interface Indicator {

    /** Rebuilds the tabs from getCount() and getViewForTab, keeping the selected one. */
    void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter);

    void setCurrentItem(int item);

    void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener);

    interface OnIndicatorItemClickListener {
        /** Returns true when the click is consumed, so the pager is not moved. */
        boolean onItemClick(View clickItemView, int position);
    }
}
