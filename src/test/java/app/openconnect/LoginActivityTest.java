/*
 * Runs the login screen under Robolectric against an in-memory backend seeded in setUp with
 * reseller "1", a group g1 holding servers s1 to s3, and further resellers for the refusal cases.
 * Helpers start the screen, type a PIN, press connect and idle the main looper so backend
 * callbacks run before assertions. Tests cover input checks, the automatic-time and offline
 * guards, the stored login shortcut, first activation of demo and standard PINs and each refusal
 * message.
 */
package app.openconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Same pattern as the app's dates, so stored strings parse back exactly.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private MyVpnApp app;

    @Before
    public void setUp() {
        app = (MyVpnApp) RuntimeEnvironment.getApplication();
        // Automatic time on by default keeps the date dialog out of every test except the one that
        // turns it off.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // A new instance starts with no collections, so documents put by an earlier test are not
        // visible here.
        app.firedbstore = new FirebaseFirestore();
        // This app's reseller ("1") and its VPN group: one active server, one inactive, one missing.
        put("reseller_users", "1", "VPN_GROUP_ID", "g1", "RESELLER_ADMIN_ID", "0", "USER_TYPE_ID", "2");
        // s3 has no document at all, so only s1 can qualify as an active server in g1.
        put("VPN_GROUP_MASTER", "g1", "GROUP_VPN_IDS", "s1,s2,s3");
        put("vpn_servers", "s1", "VPN_IS_ACTIVE", "1", "SERVER_IP", "vpn1.example", "USER_NAME", "u1", "PWD", "p1", "ALIAS", "One");
        put("vpn_servers", "s2", "VPN_IS_ACTIVE", "0", "SERVER_IP", "vpn2.example", "USER_NAME", "u2", "PWD", "p2", "ALIAS", "Two");
        put("VPN_GROUP_MASTER", "g2", "GROUP_VPN_IDS", "s2");
        // Admin "9" is not this reseller, so PINs under r3other are refused.
        put("reseller_users", "r3other", "VPN_GROUP_ID", "g1", "RESELLER_ADMIN_ID", "9", "USER_TYPE_ID", "3");
        // g2 holds only the inactive s2, so this reseller has no usable server.
        put("reseller_users", "r3noserver", "VPN_GROUP_ID", "g2", "RESELLER_ADMIN_ID", "1", "USER_TYPE_ID", "3");
        // A type 5 user is checked through its admin's admin: r5admin has admin "1", which
        // matches.
        put("reseller_users", "r5", "VPN_GROUP_ID", "g1", "RESELLER_ADMIN_ID", "r5admin", "USER_TYPE_ID", "5");
        put("reseller_users", "r5admin", "VPN_GROUP_ID", "g1", "RESELLER_ADMIN_ID", "1", "USER_TYPE_ID", "3");
    }

    private void put(String collection, String document, Object... fields) {
        Map<String, Object> data = new HashMap<>();
        // Arguments alternate field name and value; an odd count runs past the end and throws.
        for (int i = 0; i < fields.length; i += 2) {
            data.put((String) fields[i], fields[i + 1]);
        }
        // update creates the document if absent and merges fields, so a later put adds to an
        // earlier one.
        app.getFiredbstore().collection(collection).document(document).update(data);
    }

    private Map<String, Object> pinDocument(String pin) {
        // The task is already complete, so getResult returns at once; data is null for a document
        // never written.
        return app.getFiredbstore().collection("user_pins").document(pin).get().getResult().getData();
    }

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private LoginActivity login(String pin) {
        LoginActivity activity = start();
        activity.editpin.setText(pin);
        activity.btnenter.performClick();
        // Backend results arrive as main-looper tasks; without idling, assertions would see the
        // screen still verifying.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String dialogMessage() {
        // Throws if no alert was shown, which fails the test rather than returning null.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void assertOpensMain(LoginActivity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void assertExpiresAfterDays(Map<String, Object> pin, int days) {
        LocalDateTime activated = LocalDateTime.parse((String) pin.get("PIN_ACTIVATE_DATE"), DATE);
        LocalDateTime expires = LocalDateTime.parse((String) pin.get("PIN_EXPIRE_DATE"), DATE);
        // A one-second tolerance absorbs the two dates being taken at slightly different instants
        // and truncated to seconds; one day is 86400 seconds.
        assertEquals(Duration.ofDays(days).getSeconds(), Duration.between(activated, expires).getSeconds(), 1);
    }

    @Test
    public void opensWithVersionStoredPinAndNineDigitLimit() {
        app.getApp_preference().edit().putString("pin", "123123123").commit();
        LoginActivity activity = start();
        assertEquals("Version : 2.8", activity.versionno.getText().toString());
        assertEquals("123123123", activity.editpin.getText().toString());
        activity.editpin.setText("12345678901");
        // Eleven typed digits keep only the first nine, showing the field's length limit.
        assertEquals("123456789", activity.editpin.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyAndShortPinsAreTurnedDownOnTheScreen() {
        LoginActivity activity = login("");
        assertEquals("Please Enter PIN", activity.statustextview.getText().toString());
        assertEquals(Color.RED, activity.statustextview.getCurrentTextColor());
        activity.editpin.setText("12345678");
        activity.btnenter.performClick();
        assertEquals("Pin Must Be 9 Digits", activity.statustextview.getText().toString());
        // No dialog at all, so the HUD never opened for either invalid entry.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showButtonTogglesMaskingAndItsPicture() {
        LoginActivity activity = start();
        assertTrue(activity.editpin.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.showpwd.performClick();
        assertTrue(activity.editpin.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.ic_visibile, shadowOf(activity.showpwd.getBackground()).getCreatedFromResId());
        activity.showpwd.performClick();
        assertTrue(activity.editpin.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_invisibile, shadowOf(activity.showpwd.getBackground()).getCreatedFromResId());
    }

    @Test
    public void dateGuardAsksToTurnOnAutomaticTime() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        LoginActivity activity = start();
        assertEquals("Please Enabled Automatic date&time in Settings.", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking Settings launches the system date settings screen.
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void offlineShowsDialogAndAsksTheBackendNothing() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, IsNetworkAvailable returns false before any backend call.
        shadowOf(manager).setActiveNetworkInfo(null);
        LoginActivity activity = login("300000001");
        assertEquals(app.getString(R.string.offline), dialogMessage());
        assertFalse(activity.hud.isShowing());
        // The status line stays empty because verification never started.
        assertEquals("", activity.statustextview.getText().toString());
    }

    @Test
    public void returningUserGoesStraightToMain() {
        // A stored login flag skips the PIN screen entirely.
        app.getApp_preference().edit().putBoolean("login", true).commit();
        assertOpensMain(start());
    }

    @Test
    public void storedMatchingPinOpensMainWithoutTheBackend() {
        // No such PIN in the backend: asking it would refuse the PIN.
        app.getApp_preference().edit().putString("pin", "300000002").commit();
        LoginActivity activity = login("300000002");
        assertOpensMain(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void firstActivationOfDemoPinBindsItStoresActiveServersAndOpensMain() throws Exception {
        put("user_pins", "100000001", "RESELLER_USER_ID", "1", "IS_ACTIVE", "1", "PIN_TAG", "Demo");
        put("applications", "1", "TIME_LIMIT", "60");
        LoginActivity activity = start();
        activity.editpin.setText("100000001");
        activity.btnenter.performClick();
        // Checked before idling, while the backend callbacks are still queued and the HUD is up.
        assertTrue(activity.hud.isShowing());
        ArrayList<View> label = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(label, "Please wait", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, label.size());
        assertEquals("Verifying Pin...", activity.statustextview.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.hud.isShowing());

        Map<String, Object> pin = pinDocument("100000001");
        assertEquals(MyVpnApp.UniqueDeviceId(app.getString(R.string.searial_no)), pin.get("DEVICE_UNIQUE_NO"));
        // The PIN is marked as bound (2) to this device's id on first use.
        assertEquals(2, pin.get("IS_ACTIVE"));
        assertEquals("1", pin.get("MOBILE_OS_ID"));
        // The Demo tag gives a one-day PIN, while other tags get thirty days.
        assertExpiresAfterDays(pin, 1);

        JSONArray servers = new JSONArray(app.getApp_preference().getString("serverdetails", null));
        // Only s1 is active; s2 is inactive and s3 has no document, so one server is stored.
        assertEquals(1, servers.length());
        assertEquals("vpn1.example", servers.getJSONObject(0).getString("SERVER_IP"));
        assertEquals("100000001", app.getApp_preference().getString("pin", null));
        assertTrue(app.getApp_preference().getBoolean("login", false));
        // The application's TIME_LIMIT is copied as the service time.
        assertEquals("60", app.getApp_preference().getString("servicetime", null));
        String expiry = app.getApp_preference().getString("pinexpirydata", null);
        LocalDateTime.parse(expiry, DATE);
        // The status line shows the same text MyVpnApp.generate_expirystring builds from the
        // stored expiry.
        assertEquals("Expiry Date : " + expiry, activity.statustextview.getText().toString());
        assertOpensMain(activity);
    }

    @Test
    public void userType5WhoseAdminsAdminIsThisResellerGetsAThirtyDayPin() {
        put("user_pins", "100000002", "RESELLER_USER_ID", "r5", "IS_ACTIVE", "1", "PIN_TAG", "Standard");
        put("applications", "1", "TIME_LIMIT", "60");
        assertOpensMain(login("100000002"));
        // A Standard tag gives thirty days, matching getExpiryDate's offset.
        assertExpiresAfterDays(pinDocument("100000002"), 30);
    }

    @Test
    public void pinsTheRulesTurnDownAreRefusedAndConnectIsEnabledAgain() {
        put("user_pins", "200000001", "RESELLER_USER_ID", "r3other", "IS_ACTIVE", "2", "PIN_TAG", "Standard");
        put("user_pins", "200000002", "RESELLER_USER_ID", "1", "IS_ACTIVE", "0", "PIN_TAG", "Standard");
        put("user_pins", "200000003", "RESELLER_USER_ID", "1", "IS_ACTIVE", "3", "PIN_TAG", "Standard");
        put("user_pins", "200000004", "RESELLER_USER_ID", "1", "IS_ACTIVE", "2", "PIN_TAG", "Standard", "DEVICE_UNIQUE_NO", "another-device");
        put("user_pins", "200000005", "RESELLER_USER_ID", "r3noserver", "IS_ACTIVE", "2", "PIN_TAG", "Standard");
        // g9 is never written, so this reseller's group lookup finds nothing.
        put("reseller_users", "r3nogroup", "VPN_GROUP_ID", "g9", "RESELLER_ADMIN_ID", "1", "USER_TYPE_ID", "3");
        put("user_pins", "200000006", "RESELLER_USER_ID", "r3nogroup", "IS_ACTIVE", "2", "PIN_TAG", "Standard");
        put("user_pins", "200000007", "RESELLER_USER_ID", "gone", "IS_ACTIVE", "2", "PIN_TAG", "Standard");
        // The admin "gone" has no document, so the type 5 check cannot reach a matching reseller.
        put("reseller_users", "r5orphan", "VPN_GROUP_ID", "g1", "RESELLER_ADMIN_ID", "gone", "USER_TYPE_ID", "5");
        put("user_pins", "200000008", "RESELLER_USER_ID", "r5orphan", "IS_ACTIVE", "2", "PIN_TAG", "Standard");
        String[][] cases = {
                {"299999999", "Invalid PIN (299999999). Please contact service provider"},
                {"200000001", "Invalid PIN (200000001). Please contact service provider"},
                {"200000002", "PIN is not active (200000002). Please contact service provider"},
                {"200000003", "Pin Expired, Please contact your provider to recharge Pin"},
                {"200000004", "Pin already in use (200000004). Please contact service provider"},
                {"200000005", "403: Please contact service provider"},
                {"200000006", "403: Please contact service provider"},
                {"200000007", "Please Try Again!!"},
                {"200000008", "Invalid PIN (200000008). Please contact service provider"},
        };
        for (String[] refused : cases) {
            LoginActivity activity = login(refused[0]);
            // The PIN is the assertion message, so a failure names the case that broke.
            assertEquals(refused[0], refused[1], dialogMessage());
            assertTrue(activity.btnenter.isEnabled());
            assertFalse(activity.hud.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // After a second of idling, a zero next-task time means nothing is still scheduled, so
            // no progress animation keeps running.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("progress animation stopped", Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        }
        // No refused PIN may leave the login flag set, or the next start would skip this screen.
        assertFalse(app.getApp_preference().getBoolean("login", false));
    }

    @Test
    public void missingTimeLimitIsShownAndConnectIsEnabledAgain() {
        // No applications document is written here, so the time limit lookup finds nothing.
        put("user_pins", "100000003", "RESELLER_USER_ID", "1", "IS_ACTIVE", "2", "PIN_TAG", "Standard");
        LoginActivity activity = login("100000003");
        assertEquals("Please Try Again!!", dialogMessage());
        assertTrue(activity.btnenter.isEnabled());
        assertFalse(activity.hud.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
