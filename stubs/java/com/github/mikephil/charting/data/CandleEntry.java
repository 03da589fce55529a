// Stand-in for MPAndroidChart 3.0.x (not served by any registry): a candle point; the app only tests for one.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    /**
     * Private here, unlike MPAndroidChart's public constructors.
     */
    private CandleEntry() {
        super(0, 0);
    }
}
