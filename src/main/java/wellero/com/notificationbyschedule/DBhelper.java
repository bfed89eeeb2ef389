/*
 * Defines a local SQLite database of seven tables, each tying its rows to a student_id column, and
 * publishes the table and column names as constants so other code can build queries against them.
 * The Android open helper calls onCreate when the database file does not exist yet, and onUpgrade
 * when DB_VERSION is higher than the stored version. An upgrade drops every table and recreates
 * it, so stored rows are lost. SQL errors in either path are logged rather than thrown.
 */
package wellero.com.notificationbyschedule;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBhelper extends SQLiteOpenHelper {
    /**
     * IF NOT EXISTS means running a statement again when its table is already there does nothing
     * instead of failing.
     */
    private static final String CREATE_MESSAGES_TABLE = "CREATE TABLE IF NOT EXISTS Messages(_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_datetime TIMESTAMP, msg_reason TEXT, msg_message TEXT, msg_priority INTEGER, msg_read INTEGER, student_id INTEGER);";
    private static final String CREATE_PAYMENTS_TABLE = "CREATE TABLE IF NOT EXISTS Payments(_id INTEGER PRIMARY KEY AUTOINCREMENT, payments_period TEXT, student_id INTEGER);";
    private static final String CREATE_PERIOD_TABLE = "CREATE TABLE IF NOT EXISTS Period(_id INTEGER PRIMARY KEY AUTOINCREMENT, period_months TEXT, student_id INTEGER);";
    private static final String CREATE_ABSENCES_TABLE = "CREATE TABLE IF NOT EXISTS Absences(_id INTEGER PRIMARY KEY AUTOINCREMENT, absences_months TEXT, student_id INTEGER);";
    private static final String CREATE_SCHEDULE_TABLE = "CREATE TABLE IF NOT EXISTS Schedule(_id INTEGER PRIMARY KEY AUTOINCREMENT, schedule_topics TEXT, student_id INTEGER);";
    private static final String CREATE_PROGRESS_TABLE = "CREATE TABLE IF NOT EXISTS Progress(_id INTEGER PRIMARY KEY AUTOINCREMENT, progress_report TEXT, student_id INTEGER);";
    private static final String CREATE_ABOUT_TABLE = "CREATE TABLE IF NOT EXISTS About(_id INTEGER PRIMARY KEY AUTOINCREMENT, about_string TEXT, student_id INTEGER);";
    /**
     * These names must match the ones inside the CREATE strings, because onUpgrade drops tables by
     * these names; if they differed, the old table would survive and IF NOT EXISTS would then skip
     * recreating it.
     */
    public static final String TABLE_NAME_MESSAGES = "Messages";
    public static final String TABLE_NAME_PAYMENTS = "Payments";
    public static final String TABLE_NAME_PERIOD = "Period";
    public static final String TABLE_NAME_ABSENCES = "Absences";
    public static final String TABLE_NAME_SCHEDULE = "Schedule";
    public static final String TABLE_NAME_PROGRESS = "Progress";
    public static final String TABLE_NAME_ABOUT = "About";
    /**
     * Every table uses _id as its autoincrement primary key.
     */
    public static final String _ID = "_id";
    public static final String MSG_DATETIME = "msg_datetime";
    public static final String MSG_REASON = "msg_reason";
    public static final String MSG_TEXT = "msg_message";
    public static final String MSG_PRIORITY = "msg_priority";
    public static final String MSG_READ = "msg_read";
    public static final String PAYMENTS_PERIOD = "payments_period";
    public static final String PERIOD_MONTHS = "period_months";
    public static final String ABSENCES_MONTHS = "absences_months";
    public static final String PROGRESS_REPORT = "progress_report";
    public static final String SCHEDULE_TOPICS = "schedule_topics";
    public static final String ABOUT_STRING = "about_string";
    public static final String STUDENT_ID = "student_id";


    /**
     * Raising DB_VERSION makes the next open run onUpgrade, which wipes all data.
     */
    static final String DB_NAME = "MESSAGES.DB";
    static final int DB_VERSION = 1;

    /**
     * A null cursor factory gives default cursors; the file is opened only when a readable or
     * writable database is first requested.
     */
    public DBhelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements run in order, so a failure stops the rest and leaves the later tables
        // missing.
        try {
            db.execSQL(CREATE_MESSAGES_TABLE);
            db.execSQL(CREATE_PAYMENTS_TABLE);
            db.execSQL(CREATE_PERIOD_TABLE);
            db.execSQL(CREATE_ABSENCES_TABLE);
            db.execSQL(CREATE_SCHEDULE_TABLE);
            db.execSQL(CREATE_PROGRESS_TABLE);
            db.execSQL(CREATE_ABOUT_TABLE);
        } catch (SQLException e) {
            Log.d("", e.toString());
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables have no foreign keys between them, so the drop order does not matter.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MESSAGES);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PAYMENTS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PERIOD);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ABSENCES);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SCHEDULE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PROGRESS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ABOUT);
            // onCreate catches its own errors, so the outer catch only sees errors from the drops.
            onCreate(db);
        } catch (SQLException e) {
            Log.d("", e.toString());
        }
    }

}
