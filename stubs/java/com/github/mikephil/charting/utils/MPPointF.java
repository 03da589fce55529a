// Stand-in for MPAndroidChart 3.0.x (not served by any registry): a point.
package com.github.mikephil.charting.utils;

public class MPPointF {

    /**
     * Both coordinates are dropped here; MPAndroidChart keeps them as fields.
     */
    public MPPointF(float x, float y) {
    }
}
