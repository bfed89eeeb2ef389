/*
 * Lists the messages stored in the local database, marks a message read when it is tapped, and can
 * schedule a repeating broadcast to NotificationEventReceiver. populateList reads every Messages
 * row through SQLController into parallel arrays and adapter maps, then binds a new SimpleAdapter
 * to the list view. onCreate and onResume both call it, and the click handler calls it again after
 * marking a row read, so the arrays always reflect the latest query. setupAlarm is static and does
 * not touch the list; it only registers the alarms.
 */
package wellero.com.notificationbyschedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import wellero.com.notificationbyschedule.broadcast_receivers.NotificationEventReceiver;

public class NotificationActivity extends AppCompatActivity {
    public static final String ACTION_START_NOTIFICATION_SERVICE = "ACTION_START_NOTIFICATION_SERVICE";

    /**
     * totalNumber is the row count of the last query; totalUnread is reset and counted only when
     * at least one row exists, so with an empty table it keeps its earlier value.
     */
    int totalNumber,totalUnread;
    /**
     * These arrays run parallel to aList in query order, so one list position selects the same
     * message in each of them.
     */
    int[] EntriesID;
    int[] messageRead;
    String[] messageText;
    String[] messageDate;
    List<HashMap<String, String>> aList;
    ListView androidListView;
    SimpleAdapter simpleAdapter ;

    /**
     * Replaced on every populateList; the click handler reopens this instance to write the read
     * flag.
     */
    private SQLController dbController;

    public NotificationActivity() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * FLAG_UPDATE_CURRENT makes every call with the same request code return the same
     * PendingIntent, so a later setupAlarm replaces the earlier alarm instead of adding a second
     * one.
     */
    private static PendingIntent getStartPendingIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, NotificationEventReceiver.class);
        intent.setAction(ACTION_START_NOTIFICATION_SERVICE);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns the current instant in milliseconds, so the repeating alarm's first firing is
     * immediate.
     */
    private static long getTriggerAt(Date now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        return calendar.getTimeInMillis();
    }

    /**
     * period is in minutes and is turned into milliseconds in int arithmetic, e.g. 15 gives
     * 900000; values above 35791 exceed the int range.
     */
    public static void setupAlarm(Context context, int period) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = getStartPendingIntent(context, 0);

        am.setRepeating(
                AlarmManager.RTC_WAKEUP,
                getTriggerAt(new Date()),
                period * 60000,
                pendingIntent);

        // AlarmClockInfo needs API 21. It takes a PendingIntent of its own, since an alarm set with
        // the same one would replace the repeating alarm; the alarm clock slot also fires the
        // receiver one interval from now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PendingIntent clockIntent = getStartPendingIntent(context, 1);
            // Fires one period after now, e.g. period 15 gives the current time plus 900000 ms.
            AlarmManager.AlarmClockInfo ac = new AlarmManager.AlarmClockInfo(System.currentTimeMillis()+period * 60000, clockIntent);
            am.setAlarmClock(ac, clockIntent);
        }
    }

    private void populateList() {
        dbController = new SQLController(this);
        dbController.open();

        // fetch_messages has already moved the cursor to its first row, so the do-while below
        // reads that row before calling moveToNext.
        Cursor cursor = dbController.fetch_messages();

        totalNumber = cursor.getCount();

        EntriesID = new int[totalNumber];
        messageRead = new int[totalNumber];
        messageText = new String[totalNumber];
        messageDate = new String[totalNumber];
        aList = new ArrayList<HashMap<String, String>>();

        // The loop reads before it tests, so it may only run when the cursor holds at least one
        // row; the else branch still closes the cursor.
        if (totalNumber > 0){
            try {
                HashMap<String, String> hm;
                int i=0;
                int Read,Priority;
                totalUnread=0;
                String iDStr,dateStr,reasonStr,messageStr,PriorityStr,readStr;
                do {
                    iDStr = cursor.getString(cursor.getColumnIndex("_id"));
                    dateStr = cursor.getString(cursor.getColumnIndex("msg_datetime"));
                    reasonStr = cursor.getString(cursor.getColumnIndex("msg_reason"));
                    messageStr = cursor.getString(cursor.getColumnIndex("msg_message"));
                    PriorityStr = cursor.getString(cursor.getColumnIndex("msg_priority"));
                    readStr = cursor.getString(cursor.getColumnIndex("msg_read"));

                    Read = Integer.parseInt(readStr);
                    Priority = Integer.parseInt(PriorityStr);

                    EntriesID[i]=Integer.parseInt(iDStr);
                    messageRead[i]=Integer.parseInt(readStr);
                    messageDate[i]=dateStr;
                    messageText[i]=messageStr;

                    // Set the text in each item element per row
                    hm = new HashMap<String, String>();
                    hm.put("listview_title", reasonStr);
                    hm.put("listview_discription", dateStr);
                    // Only msg_read equal to 1 gets the read icon; any other value shows as unread
                    // and adds to totalUnread.
                    if (Read==1)
                        hm.put("listview_image", Integer.toString(R.drawable.read));
                    else {
                        hm.put("listview_image", Integer.toString(R.drawable.unread));
                        totalUnread++;
                    }
                    aList.add(hm);
                    i++;
                } while (cursor.moveToNext());
            } finally {
                // Closes the cursor even if a parseInt throws on a non-numeric column value.
                cursor.close();
            }
        } else cursor.close();

        dbController.close();

        // Keys used in Hashmap
        String[] from = {"listview_image", "listview_title", "listview_discription"};

        // Ids of views in listview_activity
        int[] to = {R.id.listview_image, R.id.listview_item_title, R.id.listview_item_short_description};

        // Instantiating an adapter to store each items
        // R.layout.listview_activity defines the layout of each item
        simpleAdapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview_activity, from, to){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                // Unread rows (flag 0) get a white background and every other flag a gray one; the
                // bound check keeps position inside the arrays.
                if (position < totalNumber) {
                    if (messageRead[position] == 0) {
                        view.setBackgroundColor(Color.WHITE);
                    } else {
                        view.setBackgroundColor(Color.GRAY);
                    }
                }

                return view;
            }
        };

        androidListView = (ListView) findViewById(R.id.list_view);
        androidListView.setAdapter(simpleAdapter);
        // Scrolls to the last row the query returned, since the rows come in the database's own
        // order.
        androidListView.setSelection(totalNumber-1);
        simpleAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens MainActivity and finishes this activity, so Back does not return to the list.
        if (item.getItemId() == R.id.action_runApp) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        int checkPeriod = sharedPref.getInt("checkPeriod", 0);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF2980b9")));

        populateList();

        androidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {

                // Only unread rows are written; tapping a read row just reopens it.
                if (messageRead[position]==0) {
                    int ID = EntriesID[position];
                    dbController.open();
                    dbController.MarkAsRead_messages(ID);
                    dbController.close();
                }
                androidListView = (ListView) findViewById(R.id.list_view);
                // Rebuilds arrays, icons and totalUnread after the write; the lines below then
                // index the new arrays by the same position, relying on the query returning rows
                // in the same order.
                populateList();

                Intent intent = new Intent(NotificationActivity.this, MessageActivity.class);
                // The message screen receives the date and the body in one string, separated by CR
                // LF.
                intent.putExtra("message_text", messageDate[position] + "\r\n" + messageText[position]);
                startActivity(intent);
                // Recomputed after populateList, so marking one message drops the count in the
                // title by one.
                String title="Εισερχόμενα("+String.valueOf(totalUnread)+")";
                getSupportActionBar().setTitle(title);
            }
        });

        String title="Εισερχόμενα("+String.valueOf(totalUnread)+")";
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onResume()
    {  // After a pause OR at startup
        super.onResume();
        // Runs after onCreate as well, so at startup the list is built twice; after a pause it
        // picks up rows added in the meantime.
        populateList();
    }
}
