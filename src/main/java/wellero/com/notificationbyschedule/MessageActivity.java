package wellero.com.notificationbyschedule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows one message: the date and text that the inbox hands over in the "message_text" extra.
 */
public class MessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        TextView messageView = (TextView) findViewById(R.id.message_text);
        messageView.setText(getIntent().getStringExtra("message_text"));
    }
}
