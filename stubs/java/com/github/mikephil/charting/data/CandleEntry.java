// Stand-in for MPAndroidChart 3.0.x (not served by any registry): a candle point, y is the middle of its shadow.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
    }
}
