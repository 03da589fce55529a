/*
 * Tests ChartActivity's price chart for a place and category, together with its category grid and
 * its place and type popups. series renders each dataset as "label: date=price", formatting x
 * through the chart's own x-axis formatter, so dates are compared as shown. marked finds the grid
 * cell whose title is drawn white. Each test starts the server itself, since there is no setUp.
 */
package com.sc.yunmeng.main.chart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
                // y is cut to an int by the cast, so 17.9 would read as 17.
                s.append(' ').append(chart.getXAxis().getValueFormatter().getFormattedValue(x, chart.getXAxis()))
                        .append('=').append((int) set.getEntryForIndex(i).getY());
            }
            all.add(s.toString());
        }
        return all;
    }

    /** The category the grid marks, as its title is drawn white on the marked background. */
    private static int marked(GridView categories) {
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView title = categories.getChildAt(i).findViewById(R.id.hangye_item_title);
            // Only exact Color.WHITE counts, and the first such cell is returned.
            if (title.getCurrentTextColor() == Color.WHITE) {
                return i;
            }
        }
        // -1 means no cell is marked.
        return -1;
    }

    @Test
    public void chartLoadsSeriesForPickedCategoryAndPlace() throws Exception {
        Host.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class);
        intent.putExtra("changdi", "潜江");
        // Category "2" is marked as grid cell 1 of 2.
        intent.putExtra("category", "2");
        Activity screen = Host.launch(intent);
        LineChart chart = screen.findViewById(R.id.new_main_chart);
        TextView place = screen.findViewById(R.id.newChart_main_address);
        GridView categories = screen.findViewById(R.id.main_hangye_item);
        List<String> opened = Arrays.asList("红虾: 05-01=17 05-02=21 05-03=22", "青虾: 05-01=14 05-02=16 05-03=15");
        assertEquals(opened, series(chart));
        assertEquals("潜江", place.getText().toString());
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals(1, marked(categories));

        screen.findViewById(R.id.main_lx_linearlayout).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        Host.settle();
        assertEquals("青虾", ((TextView) screen.findViewById(R.id.main_lx_type)).getText().toString());
        // Picking a type changes the label but not the series, since both series are drawn anyway.
        assertEquals(opened, series(chart));

        // Clicking the first cell's title switches the category and reloads both series.
        categories.getChildAt(0).findViewById(R.id.hangye_item_title).performClick();
        Host.settle();
        assertEquals(0, marked(categories));
        assertEquals(Arrays.asList("红虾: 05-01=28 05-02=29 05-03=33", "青虾: 05-01=22 05-02=23 05-03=23"), series(chart));

        screen.findViewById(R.id.main_address_linearlayout).performClick();
        ListView places = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The place popup lists the places in this order, so row 0 is 盱眙.
        assertEquals(Arrays.asList("盱眙", "潜江"), Arrays.asList(places.getAdapter().getItem(0), places.getAdapter().getItem(1)));
        places.performItemClick(null, 0, 0);
        Host.settle();
        assertEquals("盱眙", place.getText().toString());
        // The series now match the no-extras default of the place at row 0 and grid cell 0.
        assertEquals(Arrays.asList("红虾: 05-01=30 05-02=32 05-03=31", "青虾: 05-01=25 05-02=26 05-03=24"), series(chart));
    }

    @Test
    public void chartOpenedWithoutExtrasShowsFirstPlaceAndCategory() throws Exception {
        Host.startServer();
        Activity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class));
        assertEquals("盱眙", ((TextView) screen.findViewById(R.id.newChart_main_address)).getText().toString());
        assertEquals(0, marked(screen.findViewById(R.id.main_hangye_item)));
        assertEquals(Arrays.asList("红虾: 05-01=30 05-02=32 05-03=31", "青虾: 05-01=25 05-02=26 05-03=24"),
                series(screen.findViewById(R.id.new_main_chart)));
    }
}
