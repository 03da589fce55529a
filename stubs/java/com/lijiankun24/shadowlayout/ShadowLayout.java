// Stand-in for the lijiankun24 ShadowLayout library (not served by any registry): a plain FrameLayout, no shadow.
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
