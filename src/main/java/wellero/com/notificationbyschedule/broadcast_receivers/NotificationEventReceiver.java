package wellero.com.notificationbyschedule.broadcast_receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.NotificationCompat;

import wellero.com.notificationbyschedule.NotificationActivity;
import wellero.com.notificationbyschedule.R;
import wellero.com.notificationbyschedule.SQLController;

/**
 * Receives the repeating broadcast that NotificationActivity.setupAlarm schedules and posts a
 * notification with the unread count when unread messages wait.
 */
public class NotificationEventReceiver extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NotificationActivity.ACTION_START_NOTIFICATION_SERVICE.equals(intent.getAction()))
            return;

        SQLController dbController = new SQLController(context);
        dbController.open();
        Cursor cursor = dbController.fetch_messages();
        int totalUnread = 0;
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            if (cursor.getInt(cursor.getColumnIndex("msg_read")) == 0)
                totalUnread++;
        }
        cursor.close();
        dbController.close();

        if (totalUnread > 0) {
            Intent inbox = new Intent(context, NotificationActivity.class);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.unread)
                    .setContentTitle("Εισερχόμενα(" + String.valueOf(totalUnread) + ")")
                    .setContentIntent(PendingIntent.getActivity(context, 0, inbox, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
