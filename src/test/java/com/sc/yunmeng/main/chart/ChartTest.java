package com.sc.yunmeng.main.chart;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.main.activity.ChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /** Each series of the chart as "label: date=price ...", dates read through the x axis. */
    private static List<String> series(LineChart chart) {
        List<String> all = new ArrayList<>();
        for (ILineDataSet set : chart.getData().getDataSets()) {
            StringBuilder s = new StringBuilder(set.getLabel() + ":");
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                s.append(' ').append(chart.getXAxis().getValueFormatter().getFormattedValue(x, chart.getXAxis()))
                        .append('=').append((int) set.getEntryForIndex(i).getY());
            }
            all.add(s.toString());
        }
        return all;
    }

    @Test
    public void chartLoadsSeriesForPickedCategoryAndPlace() throws Exception {
        Host.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class);
        intent.putExtra("changdi", "盱眙");
        intent.putExtra("category", "1");
        Activity screen = Host.launch(intent);
        LineChart chart = screen.findViewById(R.id.new_main_chart);
        assertEquals(Arrays.asList("红虾: 05-01=30 05-02=32 05-03=31", "青虾: 05-01=25 05-02=26 05-03=24"), series(chart));

        GridView categories = screen.findViewById(R.id.main_hangye_item);
        assertEquals(2, categories.getAdapter().getCount());
        categories.getChildAt(1).findViewById(R.id.hangye_item_title).performClick();
        Host.settle();
        assertEquals(Arrays.asList("红虾: 05-01=18 05-02=19 05-03=20", "青虾: 05-01=15 05-02=15 05-03=16"), series(chart));

        categories.getChildAt(0).findViewById(R.id.hangye_item_title).performClick();
        Host.settle();
        screen.findViewById(R.id.main_address_linearlayout).performClick();
        ListView places = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList("盱眙", "潜江"), Arrays.asList(places.getAdapter().getItem(0), places.getAdapter().getItem(1)));
        places.performItemClick(null, 1, 1);
        Host.settle();
        assertEquals("潜江", ((TextView) screen.findViewById(R.id.newChart_main_address)).getText().toString());
        assertEquals(Arrays.asList("红虾: 05-01=28 05-02=29 05-03=33", "青虾: 05-01=22 05-02=23 05-03=23"), series(chart));
    }
}
