/*
 * Drives the app end to end under Robolectric, starting from whatever activity the package's
 * launch intent names. It turns on automatic time first, enters the PIN given as a system
 * property, clicks connect and runs queued main-thread work. Nothing is asserted; the status text,
 * the latest alert message and the next started activity are printed, each as an empty string when
 * absent.
 */
package app.openconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as a phone does, types -Dpin, presses connect and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Automatic time on keeps the date-settings dialog from appearing at launch and hiding the
        // result.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the manifest's launch intent rather than named, so a
        // change of launcher is followed.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The pin property defaults to an empty string, which exercises the empty-PIN path.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ((EditText) activity.findViewById(R.id.edit_pin)).setText(System.getProperty("pin", ""));
        activity.findViewById(R.id.btn_connect).performClick();
        // Backend callbacks are posted to the main looper, so they only run, and the screen only
        // updates, once it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("status: " + ((TextView) activity.findViewById(R.id.status)).getText());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + (dialog == null ? "" : shadowOf(dialog).getMessage()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("opened: " + (next == null ? "" : next.getComponent().getClassName()));
    }
}
