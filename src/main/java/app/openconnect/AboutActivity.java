/*
 * Shows a static about screen with a toolbar carrying an Up arrow, a version label and a
 * scrollable block of fixed text that is set once in onCreate.
 */
package app.openconnect;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView textabout,verstiontextview;
    String abouttext = "World Plus encrypts connection over the Internet from a device to a network to ensure that sensitive data is safely transmitted so that it prevents unauthorized people from eavesdropping on the traffic and allows the user to conduct work remotely or browse.\n\n     As the traffic is encrypted between the device and the network, traffic remains private as it travels. \n\n     Contact Us:\n      support@vpnapp.example\n\n     Copyright@2019 Northwind Labs";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        toolbar = findViewById(R.id.about_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar shows only the Up arrow and hides the title, so the screen's heading comes
        // from the layout rather than the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        verstiontextview = findViewById(R.id.version);
        verstiontextview.setText("Version : 2.8");

        textabout= findViewById(R.id.about_content);
        // ScrollingMovementMethod lets the TextView scroll its own long text without an enclosing
        // ScrollView.
        textabout.setMovementMethod(new ScrollingMovementMethod());
        textabout.setText(abouttext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow arrives as android.R.id.home, and finishing the activity returns
        // to the screen beneath it in the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
