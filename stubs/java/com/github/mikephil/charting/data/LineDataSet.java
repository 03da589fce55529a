// Stand-in for MPAndroidChart 3.0.x (not served by any registry): one line's points and label.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> values;
    private final String label;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    /**
     * setColor keeps nothing here, unlike MPAndroidChart, which makes it the line's color.
     */
    public void setColor(int color) {
    }

    public void setValueFormatter(IValueFormatter formatter) {
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }
}
