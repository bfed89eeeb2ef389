package wellero.com.notificationbyschedule;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLControllerTest {

    private SQLController db;

    @Before
    public void open() {
        db = new SQLController(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void messagesAreInsertedUpdatedMarkedReadAndDeleted() {
        db.insert_messages("2017-03-01 10:00", "Απουσία", "Text", 2, 0, 7);
        Cursor c = db.fetch_messages();
        assertEquals(1, c.getCount());
        long id = c.getLong(0);
        assertEquals("2017-03-01 10:00", c.getString(c.getColumnIndex("msg_datetime")));
        assertEquals("Απουσία", c.getString(c.getColumnIndex("msg_reason")));
        assertEquals("Text", c.getString(c.getColumnIndex("msg_message")));
        assertEquals(2, c.getInt(c.getColumnIndex("msg_priority")));
        assertEquals(0, c.getInt(c.getColumnIndex("msg_read")));
        c.close();

        assertEquals(1, db.update_messages(id, "2017-03-02 11:00", "Βαθμός", "Other", 1, 0));
        assertEquals(0, db.update_messages(id + 1, "x", "x", "x", 0, 0));
        c = db.fetch_messages();
        assertEquals("Βαθμός", c.getString(c.getColumnIndex("msg_reason")));
        assertEquals("Other", c.getString(c.getColumnIndex("msg_message")));
        c.close();

        db.MarkAsRead_messages((int) id);
        c = db.fetch_messages();
        assertEquals(1, c.getInt(c.getColumnIndex("msg_read")));
        assertEquals("Other", c.getString(c.getColumnIndex("msg_message")));
        c.close();

        db.delete_messages(id);
        c = db.fetch_messages();
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void oneRowTablesKeepOnlyTheLastValue() {
        db.update_absences("first", 1);
        db.update_absences("second", 1);
        Cursor c = db.fetch_absences();
        assertEquals(1, c.getCount());
        assertEquals("second", c.getString(c.getColumnIndex("absences_months")));
        c.close();
    }

    @Test
    public void dropThenOpenGivesEmptyTables() {
        db.insert_messages("d", "r", "m", 0, 0, 1);
        db.update_schedule("s", 1);
        db.update_progress("p", 1);
        db.close();
        db.drop().close();
        db.open();
        Cursor[] all = {db.fetch_messages(), db.fetch_schedule(), db.fetch_progress(), db.fetch_absences()};
        for (Cursor c : all) {
            assertEquals(0, c.getCount());
            c.close();
        }
    }
}
