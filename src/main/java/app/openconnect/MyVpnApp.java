/*
 * Holds application-wide helpers that screens reach through their context: the default shared
 * preferences and the Firestore client, both set once in onCreate, plus a network check, two alert
 * dialogs, a device id and date strings. Dates are formatted to seconds from the device clock plus
 * a day offset. The expiry text reads back a date string that other code stores under
 * "pinexpirydata".
 */
package app.openconnect;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class MyVpnApp extends Application {
    SharedPreferences app_preference;
    FirebaseFirestore firedbstore;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both fields stay null until this runs, so the getters below return null if called before
        // the application is created.
        app_preference = PreferenceManager.getDefaultSharedPreferences(this);
        firedbstore = FirebaseFirestore.getInstance();
    }

    public SharedPreferences getApp_preference() {
        return app_preference;
    }

    public FirebaseFirestore getFiredbstore() {
        return firedbstore;
    }

    public boolean IsNetworkAvailable(Context c) {
        ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which counts as offline rather than
        // throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void invalid_pindailog(Context c, String message) {
        new AlertDialog.Builder(c)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public void invalid_Datedailog(final Context c, String message) {
        new AlertDialog.Builder(c)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        c.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                    }
                })
                .show();
    }

    public static String UniqueDeviceId(String serial) {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // The two string hashes are ints widened to the UUID's longs, so the same hardware fields
        // and serial always give the same id; a null serial throws.
        return new UUID(device.hashCode(), serial.hashCode()).toString();
    }

    public String getcurrentDate() {
        return formatDate(0);
    }

    public String getDemoDate() {
        return formatDate(1);
    }

    public String getExpiryDate() {
        return formatDate(30);
    }

    private String formatDate(int daysFromNow) {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR addition rolls over months and years, e.g. 30 days after Dec 15 lands on Jan
        // 14.
        calendar.add(Calendar.DAY_OF_YEAR, daysFromNow);
        // Locale.US keeps the digits and layout fixed whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }

    public String generate_expirystring() {
        // An unset preference gives just "Expiry Date : " with nothing after it.
        return "Expiry Date : " + app_preference.getString("pinexpirydata", "");
    }
}
