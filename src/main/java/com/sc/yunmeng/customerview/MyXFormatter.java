package com.sc.yunmeng.customerview;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X 轴标签：按下标取日期列表（列表由调用方原地刷新，这里只持有引用）
 */
public class MyXFormatter implements IAxisValueFormatter {
    private final List<String> mValues;

    public MyXFormatter(List<String> values) {
        mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = (int) value;
        return i >= 0 && i < mValues.size() ? mValues.get(i) : "";
    }
}
