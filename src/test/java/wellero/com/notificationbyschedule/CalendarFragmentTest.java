package wellero.com.notificationbyschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    private ActivityController<MainActivity> controller;

    private WeekView showCalendar(String schedule) {
        if (schedule != null) {
            SQLController db = new SQLController(RuntimeEnvironment.getApplication()).open();
            db.update_schedule(schedule, 1);
            db.close();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_calendar));
        shadowOf(Looper.getMainLooper()).idle();
        WeekView weekView = (WeekView) controller.get().findViewById(R.id.weekView);
        // Drawing asks the month loader for the events shown and sorts them.
        weekView.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        return weekView;
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    private List<? extends WeekViewEvent> thisMonth(WeekView weekView) {
        Calendar now = Calendar.getInstance();
        return weekView.getMonthChangeListener().onMonthChange(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private void assertEvent(WeekViewEvent event, String name, String room, int weekday, String start, String end, int color) {
        assertEquals(name, event.getName());
        assertEquals(room, event.getLocation());
        assertEquals(weekday, event.getStartTime().get(Calendar.DAY_OF_WEEK));
        assertEquals(start, String.format("%02d:%02d", event.getStartTime().get(Calendar.HOUR_OF_DAY), event.getStartTime().get(Calendar.MINUTE)));
        assertEquals(event.getStartTime().get(Calendar.DAY_OF_YEAR), event.getEndTime().get(Calendar.DAY_OF_YEAR));
        assertEquals(end, String.format("%02d:%02d", event.getEndTime().get(Calendar.HOUR_OF_DAY), event.getEndTime().get(Calendar.MINUTE)));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(color), event.getColor());
    }

    @Test
    public void storedClassesFallOnTheirWeekdaysAndATapShowsTheirDetails() {
        WeekView weekView = showCalendar("1_g_A1_g_Μαθηματικά_g_Α[Mon_d_08:15_d_09:00_d_101 ===Thu_d_10:00_d_10:45_d_102===],"
                + "2_g_B2_g_Φυσική_g_Β[Sun_d_12:00_d_12:45_d_Lab ===]");
        List<? extends WeekViewEvent> events = thisMonth(weekView);
        // Each class repeats on its weekday in every week of the month, once a day.
        int mondays = 0, thursdays = 0, sundays = 0;
        Calendar day = Calendar.getInstance();
        for (int d = 1; d <= day.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            mondays += day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? 1 : 0;
            thursdays += day.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY ? 1 : 0;
            sundays += day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : 0;
        }
        assertEquals(mondays + thursdays + sundays, events.size());
        for (int i = 0; i < events.size(); i++) {
            Calendar start = events.get(i).getStartTime();
            assertEquals(day.get(Calendar.MONTH), start.get(Calendar.MONTH));
            assertEquals(i < mondays ? Calendar.MONDAY : i < mondays + thursdays ? Calendar.THURSDAY : Calendar.SUNDAY, start.get(Calendar.DAY_OF_WEEK));
        }
        assertEvent(events.get(0), "Μαθηματικά", "101", Calendar.MONDAY, "08:15", "09:00", R.color.colorPrimary);
        assertEvent(events.get(mondays), "Μαθηματικά", "102", Calendar.THURSDAY, "10:00", "10:45", R.color.colorPrimary);
        assertEvent(events.get(mondays + thursdays), "Φυσική", "Lab", Calendar.SUNDAY, "12:00", "12:45", R.color.colorGreen);

        weekView.getEventClickListener().onEventClick(events.get(mondays), new RectF());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Μαθηματικά", shadowOf(dialog).getTitle().toString());
        assertEquals("Τμήμα: A1\r\nΤάξη: Α\r\nΑίθουσα: 102", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void noScheduleGivesAnEmptyCalendar() {
        assertTrue(thisMonth(showCalendar(null)).isEmpty());
    }

    @Test
    public void aMalformedScheduleGivesNoEvents() {
        assertTrue(thisMonth(showCalendar("1_g_A1_g_X_g_A[Mon_d_8:15_d_09:00_d_101 ===]")).isEmpty());
    }
}
