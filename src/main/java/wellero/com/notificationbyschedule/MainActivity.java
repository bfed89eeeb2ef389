package wellero.com.notificationbyschedule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The app's start: shows the absences, calendar and progress screens in one container, opens the
 * inbox from its menu, and schedules the repeating notification check.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The check period is kept in minutes under the key NotificationActivity reads.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        NotificationActivity.setupAlarm(this, sharedPref.getInt("checkPeriod", 15));

        if (savedInstanceState == null)
            showFragment(new absenceFragment());
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_absences)
            showFragment(new absenceFragment());
        else if (id == R.id.action_calendar)
            showFragment(new calendarFragment());
        else if (id == R.id.action_progress)
            showFragment(new progressFragment());
        else if (id == R.id.action_inbox)
            startActivity(new Intent(this, NotificationActivity.class));
        return super.onOptionsItemSelected(item);
    }
}
