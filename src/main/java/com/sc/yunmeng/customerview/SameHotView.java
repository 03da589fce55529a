/*
 * A ViewGroup whose measured size is taken directly from the parent's measure specs.
 */
package com.sc.yunmeng.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SameHotView extends ViewGroup {
    public SameHotView(Context context) {
        super(context);
    }

    public SameHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SameHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // Only the size parts of the specs are used and the mode is ignored, so a wrap_content or
        // AT_MOST spec yields the full available size rather than a size based on content.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
        }
        setMeasuredDimension(sizeWidth, sizeHeight);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
