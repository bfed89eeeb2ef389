package wellero.com.notificationbyschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void showProgress(String record) {
        if (record != null) {
            SQLController db = new SQLController(RuntimeEnvironment.getApplication()).open();
            db.update_progress(record, 1);
            db.close();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_progress));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    private View onlyRow(int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(listId);
        assertEquals(1, list.getAdapter().getCount());
        return list.getChildAt(0);
    }

    private void assertPoints(ChartData<?> data, int set, float... xy) {
        List<? extends Entry> values = data.getDataSetByIndex(set).getValues();
        assertEquals(xy.length / 2, values.size());
        for (int i = 0; i < values.size(); i++) {
            assertEquals(xy[2 * i], values.get(i).getX(), 1e-4f);
            assertEquals(xy[2 * i + 1], values.get(i).getY(), 0f);
        }
    }

    @Test
    public void subjectsLinesAndATapOnAPointShowItsDetailsAndBands() {
        showProgress("1_g_A1_g_Μαθηματικά_g_Α_g_2016-10-14,75,60,2,5,8,3,t1_d_2017-02-14,,55,4,6,5,0,t2_d_],"
                + "2_g_A1_g_Φυσική_g_Α_g_2016-11-15,90,70,0,3,10,7,t2_d_]\n");
        RadioGroup subjects = (RadioGroup) activity.findViewById(R.id.myRadioGroup);
        assertEquals(2, subjects.getChildCount());
        RadioButton first = (RadioButton) subjects.getChildAt(0);
        RadioButton second = (RadioButton) subjects.getChildAt(1);
        assertEquals("Μαθηματικά", first.getText().toString());
        assertEquals("Φυσική", second.getText().toString());
        assertTrue(first.isChecked());
        // x is the school month from September plus the day's share of its month
        LineChart chart = (LineChart) onlyRow(R.id.listView1);
        assertPoints(chart.getData(), 0, 1 + 14 / 31f, 75);
        assertPoints(chart.getData(), 1, 1 + 14 / 31f, 60, 5.5f, 55);

        second.setChecked(true);
        chart = (LineChart) onlyRow(R.id.listView1);
        assertPoints(chart.getData(), 0, 2.5f, 90);
        assertPoints(chart.getData(), 1, 2.5f, 70);

        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.listView1).getVisibility());
        assertEquals(View.GONE, subjects.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.m_buttonBack).getVisibility());
        ListView details = (ListView) activity.findViewById(R.id.listViewText);
        assertEquals("Ημερομηνία: 15/11/2016\nΤύπος: ΤΕΣΤ\nΒαθμός: 90\nΜ.Ο. Τάξης: 70", details.getAdapter().getItem(0));
        PieChart pie = (PieChart) onlyRow(R.id.listView2);
        assertPoints(pie.getData(), 0, 0, 3, 0, 10, 0, 7);

        activity.findViewById(R.id.m_buttonBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listView1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.m_buttonBack).getVisibility());
        assertEquals(2, ((RadioGroup) activity.findViewById(R.id.myRadioGroup)).getChildCount());
    }

    @Test
    public void withNoRecordTheNoDataTextShows() {
        showProgress(null);
        assertEquals("Δεν υπάρχουν διαθέσιμα δεδομένα", ((TextView) activity.findViewById(R.id.textView8)).getText().toString());
    }
}
