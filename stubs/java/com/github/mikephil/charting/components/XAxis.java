// Stand-in for MPAndroidChart 3.0.x (not served by any registry): the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public void setPosition(XAxisPosition position) {
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
