package wellero.com.notificationbyschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;

import wellero.com.notificationbyschedule.broadcast_receivers.NotificationEventReceiver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void opensOnAbsencesAndItsMenuReachesEveryScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof absenceFragment);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_calendar));
        assertTrue(shown(activity) instanceof calendarFragment);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_progress));
        assertTrue(shown(activity) instanceof progressFragment);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_absences));
        assertTrue(shown(activity) instanceof absenceFragment);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_inbox));
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    private ShadowAlarmManager.ScheduledAlarm startAndGetAlarm() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        controller.destroy();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (alarm.getIntervalMs() > 0) {
                assertEquals(NotificationEventReceiver.class.getName(),
                        shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
                return alarm;
            }
        }
        throw new AssertionError("no repeating alarm");
    }

    @Test
    public void schedulesTheRepeatingCheckEveryFifteenMinutes() {
        assertEquals(15 * 60000, startAndGetAlarm().getIntervalMs());
    }

    @Test
    public void schedulesTheCheckWithTheStoredPeriod() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("checkPeriod", 30).commit();
        assertEquals(30 * 60000, startAndGetAlarm().getIntervalMs());
    }
}
