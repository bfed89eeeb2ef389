package wellero.com.notificationbyschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void store(int... readFlags) {
        SQLController db = new SQLController(app).open();
        for (int i = 0; i < readFlags.length; i++)
            db.insert_messages("2017-03-0" + (i + 1), "Reason " + i, "Text " + i, 1, readFlags[i], 1);
        db.close();
    }

    @Test
    public void inboxListsMessagesAndATapMarksReadAndOpensTheMessage() {
        store(1, 0, 0);
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationActivity inbox = controller.get();
        ListView list = (ListView) inbox.findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Εισερχόμενα(2)", inbox.getSupportActionBar().getTitle());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(Color.GRAY, ((ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getColor());
        assertEquals("Reason 1", ((TextView) row.findViewById(R.id.listview_item_title)).getText().toString());
        assertEquals("2017-03-02", ((TextView) row.findViewById(R.id.listview_item_short_description)).getText().toString());

        list.performItemClick(row, 1, 1);
        assertEquals("Εισερχόμενα(1)", inbox.getSupportActionBar().getTitle());
        SQLController db = new SQLController(app).open();
        Cursor c = db.fetch_messages();
        c.moveToPosition(1);
        assertEquals(1, c.getInt(c.getColumnIndex("msg_read")));
        c.close();
        db.close();

        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MessageActivity> message = Robolectric.buildActivity(MessageActivity.class, opened).setup();
        assertEquals("2017-03-02\r\nText 1",
                ((TextView) message.get().findViewById(R.id.message_text)).getText().toString());
        message.destroy();

        inbox.onOptionsItemSelected(new RoboMenuItem(R.id.action_runApp));
        assertEquals(MainActivity.class.getName(),
                shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    private NotificationManager fireCheck() {
        NotificationActivity.setupAlarm(app, 15);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getIntervalMs() == 15 * 60000)
                alarms.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theRepeatingCheckPostsTheUnreadCount() {
        store(0, 1, 0);
        NotificationManager manager = fireCheck();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Εισερχόμενα(2)", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theCheckPostsNothingWhenEverythingIsRead() {
        store(1, 1);
        assertEquals(0, shadowOf(fireCheck()).getAllNotifications().size());
    }
}
