/*
 * Runs a login screen that takes a mobile number, sends it to a server as a Volley JSON array
 * request, and on a non-empty reply saves the returned fields into several SharedPreferences files
 * before opening one of two activities and starting a background service. When a network is
 * connected at startup, onCreate first checks Play services, then checks whether the GPS or
 * network location provider is on. If neither is on, it asks the Location Settings API to prompt
 * the user, and onActivityResult continues to the runtime permission check on success. The jk flag
 * set by checkPlayServices decides whether the provider check runs. A permission denial or a
 * failed settings prompt closes the activity.
 */
package net.norretia.me.sfasonsrep;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The location and connection callbacks from these interfaces have empty bodies here, so location
 * fixes and client connection events are received but not acted on.
 */
public class splashscreenforparents extends Activity implements Animation.AnimationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    /**
     * Milliseconds between location updates passed to createLocationRequest, so 4000 asks for a
     * fix about every 4 seconds.
     */
    private static int UPDATE_INTERVAL = 4000;
    /**
     * Lower bound in milliseconds on how often updates may arrive, so updates come no faster than
     * one every 2 seconds.
     */
    private static int FATEST_INTERVAL = 2000;
    /**
     * Smallest movement in metres before a new update is delivered, set by createLocationRequest.
     */
    private static int DISPLACEMENT = 5;
    Typeface tf;
    Animation animSideDown;
    EditText number;
    ImageButton login;
    /**
     * Asset path of the custom font loaded in onCreate and applied to the number field, the toast
     * text and the dialog text.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    String check = "0";
    String jsonResponse;
    private SQLiteDatabase dataBase;
    public static String name;
    public static String email;
    String urlJsonArry1;
    ProgressDialog mProgressDialog;
    String mystring;
    int totallength1 = 0;
    /**
     * Trimmed text of the number field, read on each click, URL-encoded into the request and
     * stored under "imei" on success.
     */
    String phone;
    Boolean isInternetPresent = false;
    AsyncTask<Void, Void, Void> mRegisterTask;
    TextView xylo, norretia, poweredby, schoolname, schoolname1;
    TextView content;

    String deviceID;

    AppController aController;

    MyLocation appLocationService;

    /**
     * Stays 0 unless checkPlayServices finds a user-recoverable error and sets it to 1, which
     * makes onCreate skip the provider check so the download dialog is the only prompt shown.
     */
    int jk = 0;

    int succesdays = 0;
    String dridd = "";
    String feedback = "";
    String jointworkby = "";
    LocationRequest mLocationRequest;
    String latyu = "";
    String longiyu = "";
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; a
     * result with any other code closes the activity.
     */
    private static final int REQUEST_PERMISSIONS = 100;

    /**
     * Appended to the request URL as the regid parameter without encoding; it starts empty and
     * this class does not reassign it.
     */
    String regId = "";

    /**
     * Request code for the location settings resolution, matched in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * All five permissions are checked and requested as one group, and checkPermission reports
     * success only when each of them is granted.
     */
    private static final String[] PERMISSIONS_REQUIRED = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide animation is loaded and given this activity as its listener, but the listener
        // methods are empty and this class does not start it.
        animSideDown = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up);
        animSideDown.setAnimationListener(this);
        // requestWindowFeature must run before setContentView on the next lines, because Android
        // refuses window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.login);
        // Base server URL from resources; getdata reads the same resource again to build the
        // request.
        mystring = getResources().getString(R.string.FEPREPORT);

        tf = Typeface.createFromAsset(getAssets(), fontPath);



        number = (EditText) findViewById(R.id.number);

        login = (ImageButton) findViewById(R.id.fab);


        number.setTypeface(tf);

        // The click handler is the only path to getdata, so no request is sent until the user
        // presses the button.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                phone = number.getText().toString().trim();
                // Blank input or a lone "0" shows a custom toast instead of sending a request; for
                // example "  0 " trims to "0" and is rejected, while "00" is sent.
                if (phone.equals("") || phone.equals(" ") || phone.equals("0")) {

                    Context context = getApplicationContext();

                    LayoutInflater linf = getLayoutInflater();

                    // The toast uses an inflated layout with a null parent, since the view is
                    // handed to the Toast rather than attached to this screen.
                    View layout = linf.inflate(R.layout.fillallfield, null);

                    TextView text = (TextView) layout.findViewById(R.id.textView1);

                    text.setText("PLEASE ENTER MOBILE NUMBER");
                    text.setTypeface(tf);
                    text.setTextSize(16);

                    text.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);

                    toast.setGravity(Gravity.BOTTOM, 0, 0);

                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();

                } else {
                    getdata();
                }

            }
        });
        // Location and permission setup happens only when some network is connected; offline, the
        // screen still appears and a login click still queues the request, whose failure goes to
        // the error listener.
        isInternetPresent = isConnectingToInternet();
        if (isInternetPresent) {

            // Both branches of this version check perform the same steps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                buildGoogleApiClient();


                // checkPlayServices returns true only when Play services report SUCCESS; otherwise
                // it shows a dialog or closes the activity and returns false, so the location
                // request is not created.
                if (checkPlayServices()) {
                    // Building the GoogleApi client
                    buildGoogleApiClient();

                    createLocationRequest();
                }

                // jk is still 0 unless a recoverable Play services error was found; in that case
                // the download dialog is left as the only prompt.
                if (jk == 0) {
                    LocationManager service = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                    boolean gps_enabled = false;
                    boolean network_enabled = false;

                    // isProviderEnabled is wrapped in try so any exception leaves the flag false,
                    // which is then treated the same as a disabled provider.
                    try {
                        gps_enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {
                    }

                    try {
                        network_enabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (Exception ex) {
                    }
                    // ask to turn location on if no provider is enabled
                    if (!gps_enabled && !network_enabled) {
                        displayLocationSettingsRequest(this.getApplicationContext());
                    } else {
                        checkPermissions();
                    }
                }


            } else {
                buildGoogleApiClient();

                if (checkPlayServices()) {
                    // Building the GoogleApi client
                    buildGoogleApiClient();

                    createLocationRequest();
                }

                if (jk == 0) {
                    LocationManager service = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                    boolean gps_enabled = false;
                    boolean network_enabled = false;

                    try {
                        gps_enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {
                    }

                    try {
                        network_enabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (Exception ex) {
                    }
                    // ask to turn location on if no provider is enabled
                    if (!gps_enabled && !network_enabled) {
                        displayLocationSettingsRequest(this.getApplicationContext());
                    } else {
                        checkPermissions();
                    }
                }

            }


        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a null ConnectivityManager, a null
     * array or an empty array all give false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The three animation callbacks are required by Animation.AnimationListener and do nothing.
     */
    @Override
    public void onAnimationEnd(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    /**
     * Location updates are ignored here, so latyu and longiyu keep their empty initial values in
     * this class.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * The client is registered with this activity for connection and failure callbacks and with
     * the location API; synchronized keeps two calls from interleaving the assignment.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Builds a high-accuracy request from the class constants: updates about every 4 seconds, no
     * faster than every 2 seconds, and only after 5 metres of movement.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * A recoverable error sets jk to 1 and shows a non-cancelable dialog, while an unrecoverable
     * one shows a toast and finishes; both failure paths return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                jk = 1;

                final Dialog viewdialog1 = new Dialog(splashscreenforparents.this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                viewdialog1.setContentView(R.layout.confirmationbox);
                // Because cancel and outside touch are disabled, the dialog can only be left
                // through its download button.
                viewdialog1.setCancelable(false);
                viewdialog1.setCanceledOnTouchOutside(false);

                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                heading.setTypeface(tf);
                TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                heading.setTypeface(tf);
                heading.setText("LOCATION ERROR");
                title.setText("Please click download to update location service?");
                title.setTypeface(tf);
                Button okBtn = (Button) viewdialog1.findViewById(R.id.ok);
                okBtn.setTypeface(tf);
                Button close = (Button) viewdialog1.findViewById(R.id.close);
                close.setTypeface(tf);
                close.setText("DOWNLOAD");

                okBtn.setText("DOWNLOAD");
                // The ok button is hidden, so the close button, relabelled DOWNLOAD, is the only
                // action on the dialog.
                okBtn.setVisibility(View.INVISIBLE);
                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Dismisses the dialog, opens the store page for the Play services package
                        // in whatever app handles the view intent, and closes this activity.
                        viewdialog1.dismiss();

                        final String appPackageName = "com.google.android.gms";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        finish();
                    }
                });
                viewdialog1.show();

            } else {
                Toast.makeText(getApplicationContext(), "This device is not supported.", Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the login URL from the base resource, the endpoint path, the URL-encoded phone and
     * regId, then queues a Volley request whose listeners handle the rest. Uri.encode turns a
     * space into %20, so "98 7" is sent as "98%207".
     */
    private void getdata() {

        System.out.println("--1");

        urlJsonArry1 = getResources().getString(R.string.FEPREPORT) + "testingloginnidtest2.php?rep_imeino=" + Uri.encode(phone) + "&regid=" + regId;

        System.out.println("urlJsonArry---"+urlJsonArry1);
        try {
            // Volley delivers onResponse and onErrorResponse on the main thread, so these
            // listeners can build toasts and start activities directly.
            JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    System.out.println("response---" + response);
                    try {

                        // Parsing json array response
                        // loop through each json object
                        jsonResponse = "";
                        // The element count is kept so that an empty array can be reported after
                        // the loop.
                        totallength1 = response.length();
                        // Saving prefs, launching the next activity and finish() all sit inside
                        // the loop, so they run once per element, and later elements overwrite the
                        // same keys.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject person = (JSONObject) response.get(i);

                            // getString throws JSONException when a key is missing, which jumps to
                            // the catch below and closes the activity, so every key read here must
                            // be present in each object.
                            String id = person.getString("id");
                            String rep_name = person.getString("rep_name");
                            String dateoftourplan = person.getString("dateoftourplan");
                            String supportnumber = person.getString("supportnumber");
                            String count = person.getString("count");
                            String manorrep = person.getString("manorrep");
                            String mark_id = person.getString("mark_id");
                            String email = person.getString("email");
                            String sta = person.getString("sta");
                            String version = person.getString("version");
                            String playurl = person.getString("playurl");
                            String welcomewishes = person.getString("welcomewishes");
                            String welcomeclose = person.getString("welcomeclose");
                            String welcomeurl = person.getString("welcomeurl");
                            String stateid = person.getString("stateid");
                            String smsreportingnumber = person.getString("smsreportingnumber");

                            // Appending the image value to an empty string leaves imahhe equal to
                            // that value.
                            String imahhe = "";
                            String image = person.getString("image");
                            imahhe = imahhe + image;

                            String v1=person.getString("v1");
                            String v2=person.getString("v2");

                            String emailidforsending=person.getString("emailidforsending");
                            String dummyid=person.getString("dummyid");


                            //storing values in SharedPreferences
                            SharedPreferences.Editor putdata7 = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE).edit();

                            putdata7.putString("id", id);
                            putdata7.putString("repnamenow", rep_name);
                            putdata7.putString("dateoftourplan", dateoftourplan);
                            putdata7.putString("emailidforsending", emailidforsending);
                            putdata7.putString("localout", dummyid);


                            putdata7.putString("imei", phone);
                            putdata7.putString("stateidd", stateid);
                            putdata7.putString("company", mark_id);
                            putdata7.putString("email", email);
                            putdata7.putString("imahhe", imahhe);

                            // commit writes synchronously, so each file is on disk before the next
                            // one is written and before the next activity starts.
                            putdata7.commit();

                            SharedPreferences.Editor putdata88 = getApplicationContext().getSharedPreferences("support", MODE_PRIVATE).edit();

                            putdata88.putString("suportnu", supportnumber);


                            putdata88.commit();


                            // Month and year are reset to empty on every successful login rather
                            // than filled from the reply.
                            SharedPreferences.Editor putdata888 = getApplicationContext().getSharedPreferences("monyea", MODE_PRIVATE).edit();

                            // clearing month and year
                            putdata888.putString("mon", "");
                            putdata888.putString("yea", "");


                            putdata888.commit();

                            SharedPreferences.Editor putdataversion = getApplicationContext().getSharedPreferences("vercode", MODE_PRIVATE).edit();

                            putdataversion.putString("version", version);


                            putdataversion.commit();


                            SharedPreferences.Editor putdataurlll = getApplicationContext().getSharedPreferences("playurl", MODE_PRIVATE).edit();

                            putdataurlll.putString("urlll", playurl);


                            putdataurlll.commit();


                            SharedPreferences.Editor putdataypcount = getApplicationContext().getSharedPreferences("managercount", MODE_PRIVATE).edit();

                            putdataypcount.putString("cunttttt", count);


                            putdataypcount.commit();


                            SharedPreferences.Editor putdatanumber = getApplicationContext().getSharedPreferences("smsreportingnumber", MODE_PRIVATE).edit();

                            putdatanumber.putString("number", smsreportingnumber);


                            putdatanumber.commit();



                            // The block, extraopen and deleteopen values are also reset to empty
                            // strings on each login.
                            SharedPreferences.Editor putdatablockopenmonth = getApplicationContext().getSharedPreferences("blockopenmonth", MODE_PRIVATE).edit();

                            putdatablockopenmonth.putString("block", "");


                            putdatablockopenmonth.commit();



                            SharedPreferences.Editor welcomemsg = getApplicationContext().getSharedPreferences("welcomemsg", MODE_PRIVATE).edit();

                            welcomemsg.putString("msg", welcomewishes);
                            welcomemsg.putString("seen", welcomeclose);
                            welcomemsg.putString("url", welcomeurl);

                            welcomemsg.commit();

                            SharedPreferences.Editor monthendstart = getApplicationContext().getSharedPreferences("monthendstart", MODE_PRIVATE).edit();

                            monthendstart.putString("monthstart", v1);
                            monthendstart.putString("monthend", v2);

                            monthendstart.commit();



                            SharedPreferences.Editor putextraopen = getApplicationContext().getSharedPreferences("extraopen", MODE_PRIVATE).edit();

                            putextraopen.putString("extraopen", "");


                            putextraopen.commit();



                            SharedPreferences.Editor putdelete = getApplicationContext().getSharedPreferences("delete", MODE_PRIVATE).edit();

                            putdelete.putString("deleteopen", "");


                            putdelete.commit();


                            // The "repprofile" file stores manorrep under "doj" and sta under
                            // "inn", and writes mobile and address as blank.
                            SharedPreferences.Editor spinner = getApplicationContext().getSharedPreferences("repprofile", MODE_PRIVATE).edit();

                            spinner.putString("doj", manorrep);
                            spinner.putString("mobile", "");
                            spinner.putString("address", "");
                            spinner.putString("email", email);
                            spinner.putString("inn", sta);


                            spinner.commit();

                            // The comparison is an exact string match, so only "5" routes to
                            // Marketpeopleinandroid, and any other value, including "05", opens
                            // MainActivity.
                            if (manorrep.equals("5")) {
                                Intent intent = new Intent(splashscreenforparents.this, Marketpeopleinandroid.class);

                                startActivity(intent);
                            } else {

                                Intent intent1 = new Intent(splashscreenforparents.this, MainActivity.class);

                                startActivity(intent1);
                            }
                            System.out.println("ghgdhg--");
                            // The service starts after the next activity is launched, and finish()
                            // removes this screen so Back does not return to it.
                            startService(new Intent(getApplicationContext(), updateplaceservice.class));
                            finish();

                        }


                        // An empty array means no account matched, so it shows an error toast and
                        // leaves the screen open for another try.
                        if (totallength1 == 0) {
                            System.out.println("--12");
                            Context context = getApplicationContext();
                            LayoutInflater linf = getLayoutInflater();
                            View layout = linf.inflate(R.layout.fillallfield, null);
                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Invalid Mobile Number");
                            text.setTypeface(tf);
                            text.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);

                            toast.setGravity(Gravity.BOTTOM, 0, 0);

                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                        }

                    } catch (JSONException e) {
                        System.out.println("--123");
                        Context context = getApplicationContext();
                        LayoutInflater linf = getLayoutInflater();
                        View layout = linf.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Problem with internet...");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);

                        toast.setGravity(Gravity.BOTTOM, 0, 0);

                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();

                        finish();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("--1234");
                    Context context = getApplicationContext();
                    LayoutInflater linf = getLayoutInflater();
                    View layout = linf.inflate(R.layout.fillallfield, null);
                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                    text.setText("Connection problem now your switched to offline mode");
                    text.setTypeface(tf);
                    text.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);

                    toast.setGravity(Gravity.BOTTOM, 0, 0);

                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                    finish();
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);

        } catch (Exception e) {
            System.out.println("--12345");
            System.out.println("Exception : " + e.getMessage());
        }


    }


    /**
     * Builds a separate client just for the settings check, connects it, and asks whether a
     * high-accuracy request (10 s interval, 5 s fastest) can be met. setAlwaysShow(true) asks for
     * the system dialog. The callback disconnects that client before handling the status.
     */
    private void displayLocationSettingsRequest(Context context) {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // On SUCCESS nothing more happens here, so checkPermissions is not called on
                    // this path.
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Opens the system dialog to turn location on, and the user's answer
                            // comes back to onActivityResult with REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(splashscreenforparents.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {

                        }
                        break;

                    // When the settings cannot be changed from a dialog, the activity is closed.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Only the settings request code is handled: acceptance moves on to permissions, cancellation
     * closes the activity, and other result codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                checkPermissions();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        }
    }


    // true only if every permission is granted
    private boolean checkPermission(String[] permission) {
        // The loop has no early exit, so every permission is queried even after a denial is found.
        boolean flag = true;

        for (String value : permission) {
            int result = ContextCompat.checkSelfPermission(getApplicationContext(), value);
            if (result != PackageManager.PERMISSION_GRANTED) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Does nothing when all permissions are granted. Otherwise showRationale stays true only if
     * the platform advises a rationale for each permission, and it stops at the first that does
     * not. Both dialogs' OK buttons make the same request and differ only in their message.
     */
    private void checkPermissions() {
        if (!checkPermission(PERMISSIONS_REQUIRED)) {
            boolean showRationale = true;

            for (String permission : PERMISSIONS_REQUIRED) {
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after the user picks "don't ask again", so the second message can appear on
                // a first launch.
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale
                        (this, permission);
                if (!showRationale) {
                    break;
                }
            }

            if (showRationale) {
                String message = "We need some permissions to run this APP!";
                new AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(splashscreenforparents.this, PERMISSIONS_REQUIRED, REQUEST_PERMISSIONS);
                            }
                        })
                        .create()
                        .show();
            } else {
                String message = "You've declined the required permissions, please grant them from your phone settings";
                new AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(splashscreenforparents.this, PERMISSIONS_REQUIRED, REQUEST_PERMISSIONS);
                            }
                        })
                        .create()
                        .show();
            }
        }
    }


    /**
     * Logs the request under the MainActivity tag. For REQUEST_PERMISSIONS it closes the activity
     * if any grant result is a denial; an empty result array leaves allowed true, so the activity
     * stays open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(MainActivity.class.getSimpleName(), "requestCode: " + requestCode);
        Log.d(MainActivity.class.getSimpleName(), "Permissions:" + Arrays.toString(permissions));
        Log.d(MainActivity.class.getSimpleName(), "grantResults: " + Arrays.toString(grantResults));

        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Check Permissions Granted or not
                boolean allowed = true;
                // The loop stops at the first denied result, since one denial is enough to close
                // the activity.
                for (int res : grantResults) {
                    // Check if All Permissions Granted
                    if (res != PackageManager.PERMISSION_GRANTED) {
                        // Permission Denied
                        allowed = false;
                        System.out.println("------");
                        break;

                    }
                }

                if (allowed) {
                    // Permission Granted
                    System.out.println("permission------");
                } else {
                    // Permission Denied
                    System.out.println("---1---");
                    finish();
                }
                break;
            // A result for any request code other than REQUEST_PERMISSIONS also closes the
            // activity.
            default:
                System.out.println("---2---");
                finish();
        }
    }

}
