package wellero.com.notificationbyschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsenceFragmentTest {

    private static final String RECORD = "1,2,3,4,5,6,7,0,9,10,11,12\n_d_Math_o_2016-10-03_p_Physics_o_2016-10-20_p_History_o_2016-11-02";

    private ActivityController<MainActivity> controller;

    private void store(String record) {
        SQLController db = new SQLController(RuntimeEnvironment.getApplication()).open();
        db.update_absences(record, 1);
        db.close();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    private List<? extends Entry> bars(MainActivity activity) {
        BarChart chart = (BarChart) activity.findViewById(R.id.chart1);
        return chart.getData().getDataSetByIndex(0).getValues();
    }

    @Test
    public void barsAndGridShowSeptemberToJulyAndATapListsTheMonth() {
        store(RECORD);
        MainActivity activity = start();
        String[] expected = {"9", "10", "11", "12", "1", "2", "3", "4", "5", "6", "7"};
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        assertEquals(11, grid.getAdapter().getCount());
        List<? extends Entry> bars = bars(activity);
        for (int i = 0; i < 11; i++) {
            assertEquals(expected[i], grid.getAdapter().getItem(i));
            assertEquals(i, bars.get(i).getX(), 0f);
            assertEquals(Float.parseFloat(expected[i]), bars.get(i).getY(), 0f);
        }
        BarChart chart = (BarChart) activity.findViewById(R.id.chart1);
        assertEquals("Σεπ", chart.getXAxis().getValueFormatter().getFormattedValue(0f, chart.getXAxis()));
        assertEquals("2", chart.getAxisLeft().getValueFormatter().getFormattedValue(2.9f, chart.getAxisLeft()));

        // October is the second of eleven bars, one tenth along the chart's width.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, chart.getWidth() / 10f, 10f, 0));
        assertEquals(View.GONE, chart.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        View back = activity.findViewById(R.id.m_buttonBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        ListAdapter listed = ((ListView) activity.findViewById(R.id.listViewText)).getAdapter();
        assertEquals(2, listed.getCount());
        assertEquals("Μάθημα: Math\nΗμερομηνία: 03/10/2016", listed.getItem(0));
        assertEquals("Μάθημα: Physics\nΗμερομηνία: 20/10/2016", listed.getItem(1));

        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chart1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.m_buttonBack).getVisibility());
    }

    @Test
    public void aChangedRecordIsDrawnAfterTheTimersNextTick() throws InterruptedException {
        store(RECORD);
        MainActivity activity = start();
        store("1,2,3,4,5,6,7,0,4,10,11,12_d_Math_o_2016-09-03");
        long until = System.currentTimeMillis() + 12000;
        while (bars(activity).get(0).getY() != 4f && System.currentTimeMillis() < until) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4f, bars(activity).get(0).getY(), 0f);
    }

    @Test
    public void withNoRecordTheChartIsEmpty() {
        MainActivity activity = start();
        assertNull(((BarChart) activity.findViewById(R.id.chart1)).getData());
    }
}
