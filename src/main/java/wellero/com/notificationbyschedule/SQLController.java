/*
 * Wraps the app's SQLite database, reached through DBhelper, with one insert, update and fetch
 * method per table. open() must run before any other data method, since only open and drop assign
 * the database field, and close() releases the helper afterwards. Messages keeps many rows with a
 * read flag, while each update_ method for Payments, Absences, Period, Schedule, Progress and
 * About deletes all rows of its table and inserts one, so those tables hold at most one row. Each
 * fetch_ method returns a cursor already moved to its first row, which the caller must close.
 */
package wellero.com.notificationbyschedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class SQLController {

    private DBhelper dbHelper;

    private Context ourcontext;

    private SQLiteDatabase database;

    public SQLController(Context c) {
        ourcontext = c;
    }

    /**
     * Calls dbHelper.onCreate directly on every open, not only when the database file is first
     * created, so whatever onCreate executes runs each time.
     */
    public SQLController open() throws SQLException {
        dbHelper = new DBhelper(ourcontext);
        database = dbHelper.getWritableDatabase();
        dbHelper.onCreate(database);
        return this;
    }
    /**
     * Builds a helper if open was never called; the drops run in order and the first SQLException
     * is logged and skips the remaining ones, and no table is recreated until a later open runs
     * onCreate again.
     */
    public SQLController drop() throws SQLException {
        if (dbHelper == null) dbHelper = new DBhelper(ourcontext);
        database = dbHelper.getWritableDatabase();
        try{
            database.execSQL("DROP TABLE IF EXISTS Messages");
            database.execSQL("DROP TABLE IF EXISTS Payments");
            database.execSQL("DROP TABLE IF EXISTS Period");
            database.execSQL("DROP TABLE IF EXISTS Absences");
            database.execSQL("DROP TABLE IF EXISTS Schedule");
            database.execSQL("DROP TABLE IF EXISTS Progress");
            database.execSQL("DROP TABLE IF EXISTS About");
        }
        catch (SQLException e) {
            Log.d("",e.toString());
        }
        return this;
    }

    /**
     * Needs a prior open or drop, as dbHelper is only assigned there; closing the helper also
     * closes the database it handed out.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * _id is not supplied, so SQLite assigns it; the return value of insert is not checked.
     */
    public void insert_messages(String date, String reason, String message, int priority, int read,int student_id){
        ContentValues contentValue = new ContentValues();
        contentValue.put("msg_datetime", date);
        contentValue.put("msg_reason", reason);
        contentValue.put("msg_message", message);
        contentValue.put("msg_priority", priority);
        contentValue.put("msg_read", read);
        contentValue.put("student_id", student_id);

        database.insert("Messages", null,contentValue);
    }

    /**
     * No selection or ordering, so every message is returned in the order SQLite yields; on an
     * empty table moveToFirst leaves the cursor before the first row, so callers must check
     * getCount before reading.
     */
    public Cursor fetch_messages() {
        String[] columns = new String[] { "_id", "msg_datetime", "msg_reason",
                "msg_message","msg_priority","msg_read" };
        Cursor cursor = database.query("Messages", columns, null, null, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * The id is joined into the WHERE text; the returned count is 0 when no row has that _id.
     */
    public int update_messages(long _id, String date, String reason, String message, int priority, int read) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("msg_datetime", date);
        contentValues.put("msg_reason", reason);
        contentValues.put("msg_message", message);
        contentValues.put("msg_priority", priority);
        contentValues.put("msg_read", read);
        return database.update("Messages", contentValues, "_id = " + _id, null);
    }

    public void delete_messages(long _id) {
        database.delete("Messages", "_id=" + _id, null);
    }

    /**
     * Sets the flag to 1, the value NotificationActivity shows as read; an id that matches nothing
     * changes no row.
     */
    public void MarkAsRead_messages(int id){
        database.execSQL("UPDATE Messages SET msg_read = 1 WHERE _id = "+ String.valueOf(id)+" ;");
    }

    public void update_payments(String period,int student_id) {
        // Clearing the table first keeps it at one row per call; delete and insert run as separate
        // statements, not in one transaction.
        database.delete("Payments", null, null);

        ContentValues contentValue = new ContentValues();
        contentValue.put("payments_period", period);
        contentValue.put("student_id", student_id);
        long t = database.insert("Payments", null,
                contentValue);
        // Logs the new row id, or -1 when the insert failed.
        Log.d("t", Long.toString(t));
    }

    /**
     * Returns only _id and the period text; the student_id stored by update_payments is not
     * selected.
     */
    public Cursor fetch_payments() {
        String[] columns = new String[] { "_id", "payments_period"};
        Cursor cursor = database.query("Payments", columns, null, null, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public void update_absences(String period, int student_id) {
        // Same replace-all pattern as update_payments, storing the text in absences_months.
        database.delete("Absences", null, null);

        ContentValues contentValue = new ContentValues();
        contentValue.put("absences_months", period);
        contentValue.put("student_id", student_id);
        long t = database.insert("Absences", null,
                contentValue);
        Log.d("t", Long.toString(t));
    }

    public Cursor fetch_absences() {
        String[] columns = new String[] { "_id", "absences_months"};
        Cursor cursor = database.query("Absences", columns, null, null, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public void update_period(String period, int id) {
        // Replaces the single Period row; unlike the other update methods it does not log the
        // insert result.
        database.delete("Period", null, null);

        ContentValues contentValue = new ContentValues();
        contentValue.put("period_months", period);
        contentValue.put("student_id", id);
        database.insert("Period", null,
                contentValue);
    }

    public Cursor fetch_period() {
        String[] columns = new String[] { "_id", "period_months"};
        Cursor cursor = database.query("Period", columns, null, null, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public void update_schedule(String period, int student_id) {
        // The period argument is stored as schedule_topics after every existing row is deleted.
        database.delete("Schedule", null, null);

        ContentValues contentValue = new ContentValues();
        contentValue.put("schedule_topics", period);
        contentValue.put("student_id", student_id);
        long t = database.insert("Schedule", null,
                contentValue);
        Log.d("t", Long.toString(t));
    }

    public Cursor fetch_schedule() {
        String[] columns = new String[] { "_id", "schedule_topics"};
        Cursor cursor = database.query("Schedule", columns, null, null, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public void update_progress(String period, int student_id) {
        // The period argument is stored as progress_report after every existing row is deleted.
        database.delete("Progress", null, null);

        ContentValues contentValue = new ContentValues();
        contentValue.put("progress_report", period);
        contentValue.put("student_id", student_id);
        long t = database.insert("Progress", null,
                contentValue);
        Log.d("t", Long.toString(t));
    }

    public Cursor fetch_progress() {
        String[] columns = new String[] { "_id", "progress_report"};
        Cursor cursor = database.query("Progress", columns, null, null, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public void update_about(String about_string, int student_id) {
        // Replaces the single About row with about_string and logs the new row id.
        database.delete("About", null, null);

        ContentValues contentValue = new ContentValues();
        contentValue.put("about_string", about_string);
        contentValue.put("student_id", student_id);
        long t = database.insert("About", null,
                contentValue);
        Log.d("t", Long.toString(t));
    }

    /**
     * Like the other single-row fetches, the cursor sits on the one row if it exists and is empty
     * otherwise.
     */
    public Cursor fetch_about() {
        String[] columns = new String[] { "_id", "about_string"};
        Cursor cursor = database.query("About", columns, null, null, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

}
