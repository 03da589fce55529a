/*
 * Chart marker that, for the highlighted point, shows a label from linex and two prices with a 元
 * suffix taken from data1 and data2 at the same index. It places itself centered above the point.
 */
package com.sc.yunmeng.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.sc.yunmeng.R;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;
    private final TextView tvContent2;
    private final TextView timeContent;
    private List<Integer> data1;
    private List<Integer> data2;
    private List<String> linex;
    public MyMarkerView (Context context, int layoutResource, List<Integer> data1, List<Integer> data2, List<String> linex) {
        super(context, layoutResource);
        this.data1=data1;
        this.data2=data2;
        this.linex=linex;
        tvContent = (TextView) findViewById(R.id.tvContent1);
        tvContent2 = (TextView) findViewById(R.id.tvContent2);
        timeContent = (TextView) findViewById(R.id.mark_time);
    }
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        highlight.getDataSetIndex();
        // The highlight's x value is truncated to an index, so x = 2.7 reads element 2 of all
        // three lists; each list must have more entries than the largest x on the chart.
        double p=highlight.getX();
        timeContent.setText(linex.get((int)p));
        // Both branches read data1 and data2 at that index, so the text does not depend on the
        // entry's own values.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText(data1.get((int)p).toString()+"元");
            tvContent2.setText(data2.get((int)p).toString()+"元");
        } else {
            tvContent.setText(data1.get((int)p).toString()+"元");
            tvContent2.setText(data2.get((int)p).toString()+"元");
        }
        super.refreshContent(e, highlight);
    }
    @Override public MPPointF getOffset() {
        // Width 100 and height 40 give an offset of (-50, -40), putting the marker's bottom center
        // on the point.
        return new MPPointF(-(getWidth()/2), -getHeight());
    }
}
