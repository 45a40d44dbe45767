/*
 * Shows the device's current position on a Google map and posts a client booking to a server from
 * it. onCreate builds a Play services location client and request, and the start, stop, resume and
 * pause callbacks connect, disconnect, start and stop fused location updates. The onetim field
 * orders the marker draws: onConnected calls displayLocation once and moves it to 1, the next
 * location update redraws the marker and moves it to 2, and the satlite button sets it back to 1
 * for another redraw. The send button asks for confirmation and then runs the insertrep task,
 * which posts the booking through the app's Volley queue, built from shared preferences and the
 * last latitude and longitude. On a reply it may copy product lines into a local SQLite table,
 * then shows a success toast and returns to MainActivity.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as connection callback, connection-failure listener and location listener, so
 * every Play services event lands in the methods below.
 */
public class    visitplottingqw2 extends Activity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = visitplottingqw2.class.getSimpleName();
    Button satlite,hybrid,normalmap,send;
    GoogleMap map;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Copied from mLastLocation in displayLocation and sent with the booking; they stay 0.0 until
     * the first location has been drawn.
     */
    double latitude,longitude;
    /**
     * Set true by togglePeriodicLocationUpdates and never reset in this class; onResume and
     * onConnected use it to restart updates after a pause or a reconnect.
     */
    private boolean mRequestingLocationUpdates = false;
    /**
     * Intervals are in milliseconds and DISPLACEMENT in metres, as LocationRequest takes them: an
     * update about every 4 s, never faster than every 2 s, and only after moving at least 5 m.
     */
    private static int UPDATE_INTERVAL = 4000;
    private static int FATEST_INTERVAL = 2000;
    private static int DISPLACEMENT = 5;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    private Location mLastLocation;
    /**
     * Compared by prefix with "1." and "0." to decide on automatic submission; with its initial
     * "0" neither prefix matches, and nothing in this class reassigns it.
     */
    String totalkm ="0";


    /**
     * Draw sequencing state: 0 before the first connection, 1 when the next location update should
     * redraw the marker and run the submit check, 2 afterwards.
     */
    int onetim=0;

    String prescptionvalue;

    /**
     * Shared by the insertrep task: created in onPreExecute and dismissed by either the success
     * path or the Volley error listener.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

        setContentView(R.layout.viwert);



        // Loaded once from assets and applied to the dialog, marker and toast texts below.
        tf = Typeface.createFromAsset(getAssets(), fontPath);


        buildGoogleApiClient();

        // The client is built a second time here, replacing the first; mLocationRequest exists
        // only when Play services is available, otherwise checkPlayServices has already shown a
        // dialog or finished the activity.
        if (checkPlayServices()) {
            buildGoogleApiClient();
            createLocationRequest();
        }

        map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
        displayLocation();

        map.getUiSettings().setZoomControlsEnabled(false);

        satlite = (Button)findViewById(R.id.satlite);
        hybrid = (Button)findViewById(R.id.hybrid);
        normalmap = (Button)findViewById(R.id.normalmap);
        send  = (Button)findViewById(R.id.send);

        // The confirmation dialog is built fresh on each tap and cannot be closed by back or an
        // outside touch, so only its Yes or No buttons dismiss it.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Dialog viewdialog1 = new Dialog(visitplottingqw2.this);

                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                viewdialog1.setContentView(R.layout.confrmmappp);
                viewdialog1.setCancelable(false);
                viewdialog1.setCanceledOnTouchOutside(false);

                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                heading.setTypeface(tf);
                final TextView notaccurate = (TextView) viewdialog1.findViewById(R.id.notaccurate);
                notaccurate.setTypeface(tf);
                TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                heading.setTypeface(tf);
                heading.setText("CONFIRMATION");

                title.setTypeface(tf);
                title.setText(Html.fromHtml("ARE YOU AT <font color='red'>CORRECT LOACTION</font>?"), TextView.BufferType.SPANNABLE);


                Button viewbtn = (Button) viewdialog1.findViewById(R.id.ok);
                viewbtn.setTypeface(tf);
                Button closebtn = (Button) viewdialog1.findViewById(R.id.close);
                closebtn.setTypeface(tf);


                closebtn.setText("No");
                viewbtn.setText("Yes");

                // Both branches hide the note, so it stays hidden whatever totalkm holds.
                if (totalkm.startsWith("1.") || totalkm.startsWith("0.")) {


                    notaccurate.setVisibility(View.GONE);
                } else {
                    notaccurate.setVisibility(View.GONE);
                }

                notaccurate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                closebtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        viewdialog1.dismiss();
                    }
                });

                viewbtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        viewdialog1.dismiss();


                        // Yes closes the dialog before starting the task, whose own non-cancelable
                        // progress dialog then covers the screen until the request ends.
                        new insertrep().execute("");


                    }
                });


                viewdialog1.show();

            }
        });


        // Sets onetim back to 1 and requests updates, so the next location update redraws the
        // marker and repeats the auto-submit check in onLocationChanged.
        satlite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onetim=1;

                togglePeriodicLocationUpdates();


            }
        });
        hybrid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
        });
        normalmap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });



    }


    @Override

    protected void onStart() {

        super.onStart();

        // Connecting here pairs with the disconnect in onStop; onConnected then resumes updates
        // when they were requested.
        if (mGoogleApiClient != null) {

            mGoogleApiClient.connect();
        }
    }

    @Override

    protected void onResume() {

        super.onResume();

        checkPlayServices();

        // Updates are restarted here only if they were requested before; while the client is still
        // connecting, onConnected handles the restart instead.
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {

            startLocationUpdates();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    protected void onPause() {
        // Updates are removed on pause when connected and restarted in onResume or onConnected
        // when the flag is set.
        super.onPause();
        // Stop Location Updates
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }
    /**
     * Draws one custom marker at the last known position, centres the camera on it and then
     * requests periodic updates, so it serves both as the drawing step and as the point that
     * starts tracking.
     */
    private void displayLocation() {

        // mLastLocation stays null until onLocationChanged, so the first call from onCreate skips
        // drawing and only starts the updates.
        if (mLastLocation != null) {
            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();

            // Clearing first keeps a single marker on the map, since each call adds a new one.
            map.clear();

            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LatLng latLng = new LatLng(latitude, longitude);

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The inflated view is never attached to a window; it is only rendered into a bitmap
            // by createDrawableFromView to serve as the marker icon.
            View marker = inflater.inflate(R.layout.custom_marker_layout, null);

            ImageView im = (ImageView) marker.findViewById(R.id.im);

            TextView numTxt = (TextView) marker.findViewById(R.id.num_txt);
            numTxt.setTypeface(tf);
            numTxt.setText("I am here");
            try {
                im.setBackgroundDrawable(getResources().getDrawable(R.drawable.repstanding));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Zoom 17 shows street level; animateCamera eases from the current view rather than
            // jumping.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(latitude, longitude)) // Sets the center of the map
                    .zoom(17)               // Sets the zoom
                    .build();               // Creates a CameraPosition from the builder

            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title("I am here")
                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))));
            builder.include(latLng);

            // Returning true consumes the tap, so the map neither opens the title window nor moves
            // the camera for this marker.
            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    return true;
                }
            });

        }
        // Runs even when no position exists yet; the try/catch keeps an exception from the
        // request, such as one made before the client connects, from leaving onCreate or the
        // callbacks.
        try {
           togglePeriodicLocationUpdates();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Only switches updates on: it sets the flag that lifecycle callbacks use to restart them,
     * then requests them now.
     */
    private void togglePeriodicLocationUpdates() {

        mRequestingLocationUpdates = true;

        // Starting the location updates
        startLocationUpdates();

        Log.d(TAG, "Periodic location updates started!");

    }

    /**

     * Creating google api client object

     * */

    protected synchronized void buildGoogleApiClient() {

        // Registers this activity for connection and failure callbacks and adds only the location
        // API; the client stays unconnected until onStart calls connect.
        mGoogleApiClient = new GoogleApiClient.Builder(this)

                .addConnectionCallbacks(this)

                .addOnConnectionFailedListener(this)

                .addApi(LocationServices.API).build();
    }

    /**

     * Creating location request object

     * */

    protected void createLocationRequest() {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);

        mLocationRequest.setFastestInterval(FATEST_INTERVAL);

        // High-accuracy priority combined with the 5 m displacement filter means updates arrive
        // only after movement, even when the interval has elapsed.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);

    }

    /**
     * Method to verify google play services on the device
     * */

    private boolean checkPlayServices() {

        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);

        // Returns true only on SUCCESS; for any other code it shows Google's resolution dialog
        // when the user can resolve it, otherwise toasts and finishes the activity, and returns
        // false in both cases.
        if (resultCode != ConnectionResult.SUCCESS) {

            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {

                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();

                finish();
            }

            return false;

        }

        return true;
    }



    protected void startLocationUpdates() {
        // Needs a connected client and a non-null mLocationRequest, which exists only if
        // checkPlayServices passed in onCreate; updates are delivered to onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    /**

     * Stopping location updates

     */

    protected void stopLocationUpdates() {

        LocationServices.FusedLocationApi.removeLocationUpdates(

                mGoogleApiClient, this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only logged; no resolution is attempted here, so updates wait for a later successful
        // connect.
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());

    }

    @Override
    public void onConnected(Bundle arg0) {

        // Once connected with google api, get the location

        if (onetim==0) {
            // The onetim check makes this first draw happen once per activity instance: reconnects
            // after onStop and onStart skip it and only resume updates.
            displayLocation();

            onetim++;
        }
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }

    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnects at once; onConnected then restarts updates because the flag is set.
        mGoogleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {

        // Assign the new location
        mLastLocation = location;

        // Runs only while onetim is 1, so one update after the first connection, or after the
        // satlite button resets the counter, redraws and checks totalkm; moving to 2 stops later
        // updates from redrawing. Example: a totalkm of "0.8" would submit here, the initial "0"
        // does not. Other updates only refresh mLastLocation.
        if (onetim==1) {
            displayLocation();
            if (totalkm.startsWith("1.") || totalkm.startsWith("0.")){
                new insertrep().execute("");
            }
            onetim++;
        }

    }
    /**
     * Renders a detached view into an ARGB_8888 bitmap: the view is laid out against the screen's
     * pixel size, the bitmap takes the view's measured size, and the view is drawn onto it. The
     * context must be an Activity because of the cast.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // A measured width or height of 0 makes createBitmap throw, so the marker layout must have
        // content of non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }


        /**
         * Reassigned for every row written in the response handler; each database handle is closed
         * right after its insert.
         */
        private excelreportsend mHelper;
        private SQLiteDatabase dataBase;

        /**
         * Wraps the booking request: onPreExecute shows a blocking spinner, doInBackground only
         * enqueues a Volley request and returns at once, and the spinner is dismissed later by the
         * Volley response or error listener, which Volley runs on the main thread.
         */
        class insertrep extends AsyncTask<String, String, String> {

            /**
             * Before starting background thread Show Progress Dialog
             * */
            @Override
            protected void onPreExecute() {

                super.onPreExecute();
                mProgressDialog = new ProgressDialog(visitplottingqw2.this);
                mProgressDialog.setMessage("Please wait.....");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();


            }

            /**
             * Builds the booking request in background thread
             * */
            @Override
            protected String doInBackground(String... aurl) {

                // Returns right after enqueueing; the network call runs on Volley's own threads,
                // not on this task's background thread.
                insert();
                return null;
            }

            private void insert() {
                // The response body is never inspected, so any successful reply is treated as a
                // booked visit.
                AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"bookingforclient1.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                            {
                                // Product lines are copied to the local table unless the stored
                                // productid is exactly "100".
                                SharedPreferences bookforclient = getApplicationContext().getSharedPreferences("finalbookingpaymet", 0);
                                String productidd = bookforclient.getString("productid", "0");

                                if (productidd.equals("100")) {
                                    // nothing is stored for this product
                                } else {

                                    SharedPreferences saveto = getApplicationContext().getSharedPreferences("saveto", 0);
                                    String sdridd = saveto.getString("sdrid", "0");
                                    String sttoiid = saveto.getString("sqtyy", "0");
                                    String sppriceid = saveto.getString("sprice", "0");
                                    String spproo = saveto.getString("sprooo", "0");
                                    // Only the date part of the current time is stored with each
                                    // row.
                                    String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                                    // An "@" in the quantity string selects multi-line mode; the
                                    // three strings are split on "@" and rows are written by
                                    // matching index, as many as the product list has. Example:
                                    // sprooo "A@B", sqtyy "2@3", sprice "10@20" give rows (A,2,10)
                                    // and (B,3,20); the quantity and price lists need at least as
                                    // many items as the product list.
                                    if (sttoiid.contains("@")) {

                                        String[] as = spproo.split("\\@");
                                        String[] bs = sttoiid.split("\\@");
                                        String[] cs = sppriceid.split("\\@");

                                        for (int i = 0; i < as.length; i++) {

                                            // A new helper and writable handle are opened and
                                            // closed for each row.
                                            mHelper = new excelreportsend(visitplottingqw2.this);
                                            dataBase = mHelper.getWritableDatabase();

                                            ContentValues values = new ContentValues();
                                            values.put("aname", sdridd);
                                            values.put("bname", as[i]);
                                            values.put("cname", bs[i]);
                                            values.put("dname", cs[i]);
                                            values.put("ename", currentDateandTime);


                                            // insert reports a failed row by returning -1 rather
                                            // than throwing.
                                            dataBase.insert("exssssssscelsetv", null, values);
                                            dataBase.close();

                                        }
                                    } else {

                                        mHelper = new excelreportsend(visitplottingqw2.this);
                                        dataBase = mHelper.getWritableDatabase();

                                        ContentValues values = new ContentValues();
                                        values.put("aname", sdridd);
                                        values.put("bname", spproo);
                                        values.put("cname", sttoiid);
                                        values.put("dname", sppriceid);
                                        values.put("ename", currentDateandTime);


                                        dataBase.insert("exssssssscelsetv", null, values);
                                        dataBase.close();
                                    }
                                }

                            }

                                // Reached after any successful response, whether or not rows were
                                // stored, so the success toast and navigation always follow a
                                // reply.
                                ShowAllContent();

                            }
                        },
                        new Response.ErrorListener()
                        {

                            @Override

                            public void onErrorResponse(VolleyError error) {

                                // On a network or server error only a toast is shown and the
                                // spinner dismissed; the activity stays open so the user can send
                                // again.
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                TextView somename = (TextView)customToastroot.findViewById(R.id.textView1);
                                somename.setText("Problem with internet...");
                                somename.setTypeface(tf);
                                somename.setTextColor(Color.WHITE);

                                Toast customtoast = new Toast(context);

                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();

                                mProgressDialog.dismiss();
                            }
                        }

                ) {

                    @Override
                    protected Map<String, String> getParams() {

                        // Volley calls getParams when it builds the POST body, so latitude and
                        // longitude are read then and are 0.0 if no position has been drawn.
                        SharedPreferences bookforclient = getApplicationContext().getSharedPreferences("dridforbooking1", 0);
                        String drrr = bookforclient.getString("drid1", "0");
                        String proo = bookforclient.getString("productid", "0");
                        String qtyy = bookforclient.getString("qty", "0");

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("pob_type", "C");

                        // The same drid1 preference fills stockistid, client_id, wp_id and dr_id;
                        // only client_id falls back to null instead of "0" when it is absent.
                        params.put("stockistid", drrr);

                        params.put("client_id", getApplicationContext().getSharedPreferences("dridforbooking1", 0).getString("drid1", null));
                        params.put("productid", proo);
                        params.put("qty", qtyy);
                        params.put("paymentterms", "cash");
                        params.put("latitude", latitude + "");
                        params.put("longitude", longitude + "");
                        SharedPreferences preferencessaveloginnnn = getApplicationContext().getSharedPreferences("logcheck", 0);
                        // repid likewise falls back to null when the login preferences hold no id.
                        params.put("repid", preferencessaveloginnnn.getString("id", null));
                        params.put("wp_id", getApplicationContext().getSharedPreferences("dridforbooking1", 0).getString("drid1", "0"));

                        params.put("dr_id", getApplicationContext().getSharedPreferences("dridforbooking1", 0).getString("drid1", "0"));
                        params.put("drunavailable", getApplicationContext().getSharedPreferences("confmap", 0).getString("drunav","0"));


                        SharedPreferences reportstore123 = getApplicationContext().getSharedPreferences("reportstore", 0);
                        String report = reportstore123.getString("report", "0");
                        String selectmanagerid = reportstore123.getString("selectmanagerid", "0");

                        params.put("drunavailablereason", report);
                        params.put("jointworkby", selectmanagerid);
                        params.put("prescriptionvalue", "USUAL CALL");

                        return params;

                    }

                });


            }
            /**
             * Dismisses the spinner, shows the success toast and starts MainActivity with
             * CLEAR_TOP and an EXIT extra of true; CLEAR_TOP removes activities above an existing
             * MainActivity in the task, and finish also closes this one.
             */
            private void ShowAllContent() {
                mProgressDialog.dismiss();




                Context context1 = getApplicationContext();
                LayoutInflater inflater1 = getLayoutInflater();
                View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);

                TextView somename1 = (TextView)customToastroot1.findViewById(R.id.textView1);
                somename1.setText("BOOKING MADE SUCCESSFULLY");
                somename1.setTypeface(tf);
                somename1.setTextColor(Color.WHITE);

                Toast customtoast1 = new Toast(context1);

                customtoast1.setView(customToastroot1);
                customtoast1.setGravity(Gravity.BOTTOM, 0, 0);
                customtoast1.setDuration(Toast.LENGTH_LONG);
                customtoast1.show();

                Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("EXIT", true);
                startActivity(intent2);
                finish();

            }
        }

}
