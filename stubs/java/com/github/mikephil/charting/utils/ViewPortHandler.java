// Stand-in for MPAndroidChart 3.0.x (not served by any registry): the chart area, unused here.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
