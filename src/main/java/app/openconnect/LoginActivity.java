/*
 * Gates entry to the main screen behind a 9-character PIN that is checked against Firestore
 * documents. onCreate wires the views and either skips straight to MainActivity from saved
 * preferences or waits for the enter button, which calls VerifyMyPIN. That method walks the pin
 * and reseller documents and hands an accepted pin to security_check. security_check updates the
 * pin's activation state, gathers the active servers of the pin's group and stores them with the
 * pin in the app's shared preferences before opening MainActivity. Every rejection path dismisses
 * the progress HUD, shows a dialog, re-enables the button and clears the status line so the user
 * can retry.
 */
package app.openconnect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.openconnect.util.FProgressHUD;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity{
    EditText editpin;
    Button btnenter,showpwd;
    MyVpnApp appclass;
    TextView versionno,statustextview;
    FProgressHUD hud;
    /**
     * This is both the cap applied by the input filter and the exact length the enter button
     * accepts, so only PINs of exactly this many characters reach the server.
     */
    int MAX_LENGTH = 9;
    /**
     * Tracks whether the PIN is currently shown in plain text; the show-password button flips it
     * on each tap.
     */
    Boolean isvisible=false;
    /**
     * Set when the launching intent carries a "fromlogin" extra; only the extra's presence is
     * checked, not its value.
     */
    Boolean fromlogin = false;
    int cp_count = 0;

    /**
     * Returns true only when the device's automatic date and time setting is on, and a missing
     * setting reads as 0, which gives false. From API 17 the value lives in Settings.Global; on
     * older releases it is read from Settings.System.
     */
    public static boolean isTimeAutomatic( Context c) {
        int sdkint = android.os.Build.VERSION.SDK_INT;
        if(sdkint >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The Application object is cast to MyVpnApp, which supplies the shared preferences, the
        // Firestore instance and the dialog helpers used throughout this screen.
        appclass=(MyVpnApp)getApplicationContext();
        // Without automatic time the dialog is shown and onCreate stops here, so the views below
        // are never looked up and no click listeners are attached.
        if (!isTimeAutomatic(LoginActivity.this)) {
            appclass.invalid_Datedailog(LoginActivity.this, "Please Enabled Automatic date&time in Settings.");
            return;

        }

        Log.v("androidID", Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));

        if(getIntent().hasExtra("fromlogin")){
            fromlogin = true;
        }

        // The HUD is not auto-dismissed, so every outcome of the verification chain has to dismiss
        // it explicitly.
        hud = FProgressHUD.create(this)
                .setStyle(FProgressHUD.Style.PIE_DETERMINATE)
                .setAutoDismiss(false)
        .setLabel("Please wait");

        statustextview=findViewById(R.id.status);
        versionno=findViewById(R.id.vrsion);
        editpin=findViewById(R.id.edit_pin);
        btnenter=findViewById(R.id.btn_connect);
        showpwd=findViewById(R.id.btn_pwd);
        versionno.setText("Version : 2.8");
        // Caps typing at MAX_LENGTH characters; together with the length check in the click
        // handler, this makes 9 the only accepted length.
        editpin.setFilters(new InputFilter[]{new  InputFilter.LengthFilter(MAX_LENGTH)});

        showpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the transformation method moves the cursor, so after each toggle the
                // selection is pushed back to the end of the text.
                if(isvisible){
                    editpin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showpwd.setBackgroundResource(R.drawable.ic_invisibile);
                    isvisible=false;
                    editpin.setSelection(editpin.getText().length());
                }else {
                    editpin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showpwd.setBackgroundResource(R.drawable.ic_visibile);
                    isvisible=true;
                    editpin.setSelection(editpin.getText().length());
                }

            }
        });


        btnenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: empty input, then short input (for example, 8
                // characters fails and 9 passes), then network availability, and only then a
                // server round trip.
                if(editpin.getText().toString().isEmpty()){
                    statustextview.setTextColor(Color.RED);
                    statustextview.setText("Please Enter PIN");
                }else if(editpin.getText().toString().length()<MAX_LENGTH){
                    statustextview.setTextColor(Color.RED);
                    statustextview.setText("Pin Must Be 9 Digits");
                }else {
                    if( appclass.IsNetworkAvailable(LoginActivity.this)){
                        hud.show();
                        simulateProgressUpdate();
                        // The button stays disabled until a verification path finishes, so a
                        // double tap cannot start a second chain of Firestore requests.
                        btnenter.setEnabled(false);
                        statustextview.setTextColor(getResources().getColor(R.color.colorPrimary));
                        statustextview.setText("Verifying Pin...");
                        // With no saved pin, the entered one is always verified remotely.
                        if(appclass.getApp_preference().getString("pin",null)==null){
                            VerifyMyPIN(editpin.getText().toString());
                        }else if(editpin.getText().toString().equalsIgnoreCase(appclass.getApp_preference().getString("pin",""))){
                            if(!appclass. app_preference.getBoolean("login",false) && !appclass. app_preference.getBoolean("resetlogin",false)){
                                hud.dismiss();
                                Intent pinintent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(pinintent);
                                finish();
                            }else {
                                VerifyMyPIN(editpin.getText().toString());
                            }
                        }else {
                            VerifyMyPIN(editpin.getText().toString());
                        }

                    }else {
                        appclass.invalid_pindailog(LoginActivity.this,getResources().getString(R.string.offline));
                    }

                }
            }
        });

        // Runs after the listeners are attached: a saved vpn or login flag sends the user straight
        // to MainActivity and closes this screen.
        if(appclass.getApp_preference().getBoolean("vpn",false) || appclass.getApp_preference().getBoolean("login",false) ){
            Intent loginintent = new Intent(this, MainActivity.class);
            startActivity(loginintent);
            finish();
        }

        // Prefills the last stored pin, or an empty string if there is none, and places the cursor
        // at its end.
        editpin.setText(appclass.app_preference.getString("pin",""));
        editpin.setSelection(editpin.getText().length());




    }

    /**
     * Animates the HUD while it is visible. After 50 ms the progress steps by 1 every 30 ms and
     * wraps from 100 back to 0, so one sweep takes about 3 seconds. The runnable reschedules
     * itself only while hud.isShowing() is true, so dismissing the HUD ends the loop.
     */
    private void simulateProgressUpdate(){
        hud.setMaxProgress(100);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            int currentProgress;
            public void run(){
                currentProgress++;
                if(currentProgress==100)
                    currentProgress=0;
                hud.setProgress(currentProgress);
                if(currentProgress < 100 && hud.isShowing())
                    handler.postDelayed(this, 30);
                else
                    currentProgress=0;
            }
        }, 50);
    }

    /**
     * Looks up the entered pin as a document id in user_pins and checks that its reseller belongs
     * to this app's R.string.reseller_id before calling security_check. Three ownership chains are
     * accepted: the pin's reseller is that id; a type "3" reseller's RESELLER_ADMIN_ID is that id;
     * or a type "5" reseller's admin has that id as its RESELLER_ADMIN_ID. All of these
     * comparisons ignore case.
     */
    private void VerifyMyPIN(final String strpin){
        // Fetch user pins from firebase
        appclass.getFiredbstore().collection("user_pins")
                .document(strpin)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task1) {
                        if(task1.isSuccessful()){
                            DocumentSnapshot document = task1.getResult();

                            System.out.println(document.getData());
                            // A missing pin document has null data and is reported as an invalid
                            // pin.
                            if(document.getData()!=null){
                                final Map<String, Object> pininfo = document.getData();
                                // RESELLER_USER_ID names the reseller_users document that is
                                // fetched next.
                                final String reseller_id = pininfo.get("RESELLER_USER_ID").toString();

                                // Fetch user details from firebase
                                appclass.getFiredbstore().collection("reseller_users")
                                        .document(reseller_id)
                                        .get()
                                        .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                            @Override
                                            public void onComplete(@NonNull Task<DocumentSnapshot> task3) {
                                                // A failed or empty reseller lookup gives a retry
                                                // message rather than an invalid-pin message.
                                                if(task3.isSuccessful() && task3.getResult().getData()!=null){
                                                    DocumentSnapshot resellerinfo = task3.getResult();
                                                    // The group id is read up front because every
                                                    // accepted path passes vpngroupsid on to
                                                    // security_check.
                                                    final String vpngroupsid = resellerinfo.getData().get("VPN_GROUP_ID").toString();
                                                    String resellerAdminId = resellerinfo.getData().get("RESELLER_ADMIN_ID").toString();

                                                    // Get user type id
                                                    String userTypeId = resellerinfo.getData().get("USER_TYPE_ID").toString();

                                                    if (getResources().getString(R.string.reseller_id).equalsIgnoreCase(reseller_id)) {
                                                        // Our reseller id
                                                        security_check(pininfo, strpin, vpngroupsid);
                                                    } else {
                                                        if (userTypeId.equalsIgnoreCase("3")) { // User type 3: its admin must be our reseller
                                                            if (getResources().getString(R.string.reseller_id).equalsIgnoreCase(resellerAdminId)){
                                                                security_check(pininfo, strpin, vpngroupsid);
                                                            } else {
                                                                if(hud.isShowing()){
                                                                    hud.dismiss();
                                                                }
                                                                String errorMessage = String.format("Invalid PIN (%s). Please contact service provider",strpin);
                                                                appclass.invalid_pindailog(LoginActivity.this,errorMessage);
                                                                btnenter.setEnabled(true);
                                                                statustextview.setText("");
                                                            }
                                                        } else if (userTypeId.equalsIgnoreCase("5")){ // User type 5: its admin's admin must be our reseller
                                                            // Fetch user details from firebase
                                                            appclass.getFiredbstore().collection("reseller_users")
                                                                    .document(resellerAdminId)
                                                                    .get()
                                                                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                        @Override
                                                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                            // If the admin lookup fails or the document is
                                                                            // missing, the id stays null; equalsIgnoreCase(null)
                                                                            // returns false, so the pin is rejected.
                                                                            Map<String, Object> customerAdminUserInfo = task.isSuccessful() ? task.getResult().getData() : null;
                                                                            String customerAdminResellerAdminId = (customerAdminUserInfo == null) ? null : customerAdminUserInfo.get("RESELLER_ADMIN_ID").toString();
                                                                            if (getResources().getString(R.string.reseller_id).equalsIgnoreCase(customerAdminResellerAdminId)){
                                                                                security_check(pininfo, strpin, vpngroupsid);
                                                                            } else {
                                                                                if(hud.isShowing()){
                                                                                    hud.dismiss();
                                                                                }
                                                                                String errorMessage = String.format("Invalid PIN (%s). Please contact service provider",strpin);
                                                                                appclass.invalid_pindailog(LoginActivity.this,errorMessage);
                                                                                btnenter.setEnabled(true);
                                                                                statustextview.setText("");
                                                                            }
                                                                        }
                                                                    });
                                                        } else { // Any other user type is rejected
                                                            if(hud.isShowing()){
                                                                hud.dismiss();
                                                            }
                                                            String errorMessage = String.format("Invalid PIN (%s). Please contact service provider",strpin);
                                                            appclass.invalid_pindailog(LoginActivity.this,errorMessage);
                                                            btnenter.setEnabled(true);
                                                            statustextview.setText("");
                                                        }
                                                    }

                                                }else {
                                                    if(hud.isShowing()){
                                                        hud.dismiss();
                                                    }
                                                    appclass.invalid_pindailog(LoginActivity.this,"Please Try Again!!");
                                                    btnenter.setEnabled(true);
                                                    statustextview.setText("");
                                                }
                                            }
                                        });

                            }else{
                                if(hud.isShowing()){
                                    hud.dismiss();
                                }
                                String errorMessage = String.format("Invalid PIN (%s). Please contact service provider",strpin);
                                appclass.invalid_pindailog(LoginActivity.this,errorMessage);
                                btnenter.setEnabled(true);
                                statustextview.setText("");
                            }
                        }else {
                            // A failed read of the pin document, as opposed to a missing one,
                            // produces the 401(e) message.
                            if(hud.isShowing()){
                                hud.dismiss();
                            }
                            appclass.invalid_pindailog(LoginActivity.this,"401(e):Please Contact Service Provider");
                            statustextview.setText("");
                            btnenter.setEnabled(true);
                            statustextview.setText("");
                        }

                    }
                });
    }

    /**
     * Applies the pin's IS_ACTIVE state and, if the pin is usable, builds the server list for
     * vpngroupsid and logs the user in. States are compared as strings: "0" (inactive) and "3"
     * (expired) are rejected, "1" is activated on this device, and "2" is bound to this device on
     * first use or rejected if bound to another. Any other value skips the state handling and goes
     * on to the server fetch. The activation updates are sent without waiting for their result.
     */
    public void security_check(final Map<String, Object> pininfo, final String strpin, final String vpngroupsid) {
        // Pin security check
        if(pininfo.get("IS_ACTIVE").toString().equalsIgnoreCase("0")){
            if(hud.isShowing()){
                hud.dismiss();
            }
            String errorMessage = String.format("PIN is not active (%s). Please contact service provider",strpin);
            appclass.invalid_pindailog(LoginActivity.this,errorMessage);
            btnenter.setEnabled(true);
            statustextview.setText("");
        }else if(pininfo.get("IS_ACTIVE").toString().equalsIgnoreCase("3")){
            if(hud.isShowing()){
                hud.dismiss();
            }
            appclass.invalid_pindailog(LoginActivity.this,"Pin Expired, Please contact your provider to recharge Pin");
            btnenter.setEnabled(true);
            statustextview.setText("");
        } else {
            //Pin Tag, Expire, Active status
            if(pininfo.get("IS_ACTIVE").toString().equalsIgnoreCase("1")){
                // On first use this binds the pin to this device and records the current date as
                // activation. It sets an expiry, using the demo date when PIN_TAG contains "demo"
                // in any case (for example "Demo-30") and the regular expiry otherwise, then moves
                // the pin to state 2.
                Map<String, Object> activateparam = new HashMap<>();
                activateparam.put("DEVICE_UNIQUE_NO",MyVpnApp.UniqueDeviceId(getResources().getString(R.string.searial_no)));
                activateparam.put("PIN_ACTIVATE_DATE",appclass.getcurrentDate());
                if(pininfo.get("PIN_TAG").toString().toLowerCase().contains("demo")){
                    activateparam.put("PIN_EXPIRE_DATE",appclass.getDemoDate());
                }else{
                    activateparam.put("PIN_EXPIRE_DATE",appclass.getExpiryDate());
                }
                activateparam.put("IS_ACTIVE",2);
                activateparam.put("MOBILE_OS_ID",getResources().getString(R.string.os_type));
                appclass.getFiredbstore().collection("user_pins")
                        .document(strpin)
                        .update(activateparam);
            }else if(pininfo.get("IS_ACTIVE").toString().equals("2") && pininfo.get("DEVICE_UNIQUE_NO")==null){
                Map<String, Object> activateparam = new HashMap<>();
                activateparam.put("DEVICE_UNIQUE_NO",MyVpnApp.UniqueDeviceId(getResources().getString(R.string.searial_no)));

                appclass.getFiredbstore().collection("user_pins")
                        .document(strpin)
                        .update(activateparam);
            }else if(pininfo.get("IS_ACTIVE").toString().equals("2")){
                // In state 2, a pin bound to a different device id stops here, while a matching id
                // falls through to the server fetch.
                if(!MyVpnApp.UniqueDeviceId(getResources().getString(R.string.searial_no)).equals(pininfo.get("DEVICE_UNIQUE_NO"))){
                    if(hud.isShowing()){
                        hud.dismiss();
                    }
                    String errorMessage = String.format("Pin already in use (%s). Please contact service provider",strpin);
                    appclass.invalid_pindailog(LoginActivity.this,errorMessage);
                    btnenter.setEnabled(true);
                    statustextview.setText("");
                    return;
                }
            }

            // Fetch vpn groups from firebase
            appclass.getFiredbstore().collection("VPN_GROUP_MASTER")
                    .document(vpngroupsid)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task1) {
                            if(task1.isSuccessful() && task1.getResult().getData()!=null){
                                DocumentSnapshot groupvpns = task1.getResult();
                                String groupvpn = groupvpns.getData().get("GROUP_VPN_IDS").toString();

                                System.out.println(groupvpn);
                                // One-element arrays let the anonymous callbacks share and modify
                                // a completion counter and a failure flag, since captured locals
                                // must be final.
                                final int[] endloopindex = {0};
                                final boolean[] lookupfailed = {false};

                                // Servers are appended in completion order, not in the order they
                                // appear in GROUP_VPN_IDS.
                                final JSONArray vpnarray = new JSONArray();
                                final String[] vpnids = groupvpn.split(",");
                                for(int vpnindex=0;vpnindex<vpnids.length;vpnindex++) {
                                    System.out.println("Vpnindex : " + vpnindex);
                                    appclass.getFiredbstore().collection("vpn_servers")
                                            .document(vpnids[vpnindex])
                                            .get()
                                            .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                @Override
                                                public void onComplete(@NonNull Task<DocumentSnapshot> task3) {
                                                    // Every completion is counted, whether it succeeded
                                                    // or not, so the count reaches vpnids.length once
                                                    // all lookups have returned.
                                                    endloopindex[0]++;
                                                    if (task3.isSuccessful() && task3 != null) {
                                                        DocumentSnapshot singlevpnserver = task3.getResult();
                                                        Map<String, Object> singlevpn = singlevpnserver.getData();
                                                        // A missing server document, or a server whose
                                                        // VPN_IS_ACTIVE is not "1", is skipped without
                                                        // failing the whole login; JSON errors are only
                                                        // printed.
                                                        if (singlevpn != null) {
                                                            try {
                                                                if (singlevpn.get("VPN_IS_ACTIVE").toString().equals("1")) {
                                                                    JSONObject paramobject = new JSONObject();
                                                                    paramobject.put("SERVER_IP", singlevpn.get("SERVER_IP"));
                                                                    paramobject.put("USER_NAME", singlevpn.get("USER_NAME"));
                                                                    paramobject.put("PWD", singlevpn.get("PWD"));
                                                                    paramobject.put("ALIAS", singlevpn.get("ALIAS"));

                                                                    vpnarray.put(paramobject);
                                                                }
                                                            }catch (Exception ex){
                                                                ex.printStackTrace();
                                                            }
                                                        }

                                                        // All server lookups have completed
                                                        if (endloopindex[0] == vpnids.length && !lookupfailed[0]) {
                                                            if(vpnarray.length()>0) {
                                                                // Saves the server list, the pin and its expiry,
                                                                // sets login and clears resetlogin; commit writes
                                                                // synchronously, so these values are stored before
                                                                // MainActivity starts.
                                                                SharedPreferences.Editor editor = appclass.getApp_preference().edit();
                                                                editor.putString("serverdetails",vpnarray.toString());
                                                                editor.putString("pin", strpin);
                                                                // The expiry comes from the pin document when it has
                                                                // one; otherwise a demo or regular date is computed,
                                                                // matching the choice made at activation. pininfo is
                                                                // the snapshot read before any activation update.
                                                                if (pininfo.get("PIN_TAG").toString().toLowerCase().contains("demo")) {
                                                                    editor.putString("pinexpirydata",(pininfo.get("PIN_EXPIRE_DATE")==null) ? appclass.getDemoDate():pininfo.get("PIN_EXPIRE_DATE").toString());
                                                                } else {
                                                                    editor.putString("pinexpirydata",(pininfo.get("PIN_EXPIRE_DATE")==null) ? appclass.getExpiryDate():pininfo.get("PIN_EXPIRE_DATE").toString());
                                                                }
                                                                editor.putBoolean("login", true);
                                                                editor.putBoolean("resetlogin", false);
                                                                editor.commit();

                                                                //Fetch time limit from firebase
                                                                appclass.getFiredbstore().collection("applications")
                                                                        .document(getResources().getString(R.string.os_type))
                                                                        .get()
                                                                        .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                            @Override
                                                                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                                if(task.isSuccessful() && task.getResult().getData()!=null) {
                                                                                    String servicetime = task.getResult().getData().get("TIME_LIMIT").toString();
                                                                                    appclass.getApp_preference().edit().putString("servicetime", servicetime).commit();
                                                                                    if(hud.isShowing()){
                                                                                        hud.dismiss();
                                                                                    }
                                                                                    statustextview.setText(appclass.generate_expirystring());
                                                                                    Intent loginintent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                    startActivity(loginintent);
                                                                                    finish();
                                                                                }else {
                                                                                    if(hud.isShowing()){
                                                                                        hud.dismiss();
                                                                                    }
                                                                                    appclass.invalid_pindailog(LoginActivity.this, "Please Try Again!!");
                                                                                    statustextview.setText("");
                                                                                    btnenter.setEnabled(true);
                                                                                }
                                                                            }
                                                                        });

                                                            }else {
                                                                // All lookups succeeded but no server was active, so
                                                                // there is nothing to connect to.
                                                                if(hud.isShowing()){
                                                                    hud.dismiss();
                                                                }
                                                                appclass.invalid_pindailog(LoginActivity.this, "403: Please contact service provider");
                                                                statustextview.setText("");
                                                                btnenter.setEnabled(true);
                                                            }
                                                        }
                                                    } else {
                                                        // A failed lookup marks the batch as failed so that
                                                        // the final completion does not log in, and the
                                                        // error is reported right away.
                                                        lookupfailed[0] = true;
                                                        if(hud.isShowing()){
                                                            hud.dismiss();
                                                        }
                                                        appclass.invalid_pindailog(LoginActivity.this, "403: Please contact service provider");
                                                        statustextview.setText("");
                                                        btnenter.setEnabled(true);
                                                    }
                                                }
                                            });

                                }

                            }else {
                                // A failed or empty group lookup is reported with the same 403
                                // message.
                                if(hud.isShowing()){
                                    hud.dismiss();
                                }
                                appclass.invalid_pindailog(LoginActivity.this, "403: Please contact service provider");
                                statustextview.setText("");
                                btnenter.setEnabled(true);
                            }
                        }
                    });
        }
    }

    /**
     * Repeats the automatic-time check each time the screen becomes visible, for example after
     * returning from system settings.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (!isTimeAutomatic(LoginActivity.this)) {
            appclass.invalid_Datedailog(LoginActivity.this, "Please Enabled Automatic date&time in Settings.");
            return;

        }
    }
}
