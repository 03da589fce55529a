// Stand-in for MPAndroidChart 3.0.x (not served by any registry): the touched point.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private float x;
    private int dataSetIndex;

    /**
     * Always 0 here, since nothing sets it, unlike MPAndroidChart.
     */
    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
