/*
 * Lets a user set quantities on a product catalogue and send them as one booking to a server.
 * onCreate empties a local product table and refills it from a bundled JSON asset. It lists the
 * rows, and tapping a row opens a quantity dialog that updates the table and redraws the list; an
 * autocomplete box scrolls the list to a product by name. The send button gathers every row that
 * has a quantity, joins the columns into separated strings stored in shared preferences, and
 * starts insertrep, whose Volley POST reads those preferences back. After a server response the
 * chosen lines are copied into a report table and control returns to MainActivity, while onResume
 * keeps the selected distributor current for the request.
 */
package net.norretia.me.sfasonsrep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is spread over fields, the SQLite table tablenammhhk1 and several shared-preference files.
 * The send handler must write "finalbookingpaymet" and "saveto" before the request runs, because
 * getParams and onResponse read them back later rather than taking arguments.
 */
public class secondarysales extends FragmentActivity {


    TextView textView1, drnametitle;
    RadioGroup radioGroup, radioGroup1;
    EditText title;
    Button send, addstockist;
    private SQLiteDatabase dataBase;
    private pobproductadd mHelper;
    private excelreportsend mHelper1;
    private pobproductadd mHelper12;
    private RequestQueue requestQueue;
    private SQLiteDatabase dataBase1, dataBase123;
    private ListView userList;
    private RadioGroup radioSexGroup1;
    RadioButton radioMale1, radioFemale1, direct, distr;
    private RadioButton radioSexButton1;
    /**
     * Autocomplete search box over the product names in searchArrayList; picking a name scrolls
     * userList to that product's row.
     */
    AutoCompleteTextView addstockistedit;
    /**
     * Shows the chosen distributor name; tapping it opens listmydistributorprimary, and onResume
     * sets its text again on return.
     */
    EditText addstockistedit2;

    ArrayList<String> searchArrayList, searchArrayList1;
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    /**
     * stockid holds one "pro_name:index" entry per JSON product, in asset order. disributorname
     * and disributorid come from the "fffff" preferences in onResume.
     */
    String stockid[], disributorname, disributorid;
    Boolean isInternetPresent = false;
    MyLocation appLocationService;
    TextView negaf, nf, brandheading, companyheading, inputheading, heaing, stockistname;
    ProgressDialog mProgressDialog;
    ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
    List<HashMap<String, String>> aList;
    String productidd, chemistidforpob;
    /**
     * Start at 0.0 and change only when a location lookup in the send handler succeeds.
     */
    Double latitude = 0.0, longitude = 0.0;
    /**
     * The final* strings hold the selected rows' columns joined without the leading separator; the
     * send handler fills them.
     */
    String finalqty, finalmrp, finalpincode = "0", finalproduct, finaltvaluee, finalvalue, doctoridforpob, malefema, finalpincode1 = "0,", finalproname, fff = "", finaltpts;
    String totalvaluue;
    String[] strings, subs;
    EditText ponumber;
    Typeface tf;
    /**
     * Asset path for tf, which onCreate builds and every setTypeface call in the activity, adapter
     * and dialogs reuses.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Index of the row last edited in the quantity dialog.
     */
    int scrolpostionnn = 0;
    String jsonResponse;
    String dbyc = "c";

    String enrponu = "0";
    String drugno = "", regino = "";
    int totallength1 = 0, totallength = 0, totallength2 = 0, dbudis = 0;
    ListView lvMain, lvMain2;
    String[] pname, pid;
    String[] pname1, pid1;
    /**
     * Eight parallel lists with one entry per table row, all in the same order, so index i in each
     * belongs to the same row. displayData clears and refills them, and both the adapter and the
     * row click handler read them by position.
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_mrp = new ArrayList<String>();
    private ArrayList<String> user_tve = new ArrayList<String>();
    private ArrayList<String> user_pts = new ArrayList<String>();
    private ArrayList<String> user_tptr = new ArrayList<String>();
    private ArrayList<String> user_tpts = new ArrayList<String>();


    /**
     * The first back press only shows a toast and sets the flag. A second press before the delayed
     * reset reaches super and leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        // custom toast
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View toastRoot = inflater.inflate(R.layout.fillallfield, null);
        TextView toastTextView = (TextView) toastRoot.findViewById(R.id.textView1);

        // Set the text to display in TextView
        toastTextView.setText("DOUBLE TAP IN ORDER TO EXIT");
        toastTextView.setTypeface(tf);
        toastTextView.setTextColor(Color.WHITE);

        Toast toast = new Toast(context); //Create new Toast Object
        toast.setView(toastRoot); // Set the view to Toast
        toast.setGravity(Gravity.BOTTOM, 0, 0); // Set Toast Gravity
        toast.setDuration(Toast.LENGTH_LONG); // Set Duration
        toast.show(); // Finally show toast
        // The reset is posted on the main looper after 2000 ms. A press after that starts over
        // with a new toast instead of exiting.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Read and written only on the main thread, by onBackPressed and the Runnable it posts.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Builds the screen, resets and reloads the product table from an asset, and wires the send
     * button. The send handler reads the table as it is at the moment of the tap, so it reflects
     * every quantity the dialog wrote earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.seconsal);
        // Deleting the database file here means every opening starts from an empty tablenammhhk1.
        // Quantities from an earlier visit are dropped, and the insert loop below does not add a
        // second copy of each product.
        this.deleteDatabase(pobproductadd.DATABASE_NAME);
        
        addstockistedit2 = (EditText) findViewById(R.id.addstockistedit2);
        addstockistedit2.setTypeface(tf);
        mHelper1 = new excelreportsend(this);
        // The report database file is removed when its helper counts zero profiles; otherwise its
        // rows are kept across visits.
        if (mHelper1.getProfilesCount() == 0) {
            this.deleteDatabase(excelreportsend.DATABASE_NAME);
        }
        // The asset font is loaded here and then applied to the views found below.
        tf = Typeface.createFromAsset(getAssets(), fontPath);



        // declare variable
        textView1 = (TextView) findViewById(R.id.textView1);
        radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
        title = (EditText) findViewById(R.id.title);
        title.setTypeface(tf);
        // initialize  listview
        userList = (ListView) findViewById(R.id.list22);
        textView1.setTypeface(tf);
        stockistname = (TextView) findViewById(R.id.stockistname);
        stockistname.setTypeface(tf);
        negaf = (TextView) findViewById(R.id.negaf);
        negaf.setTypeface(tf);
        send = (Button) findViewById(R.id.send);
        ponumber = (EditText) findViewById(R.id.ponumber);
        ponumber.setTypeface(tf);
        addstockist = (Button) findViewById(R.id.addstockist);
        addstockistedit = (AutoCompleteTextView) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);
        brandheading = (TextView) findViewById(R.id.brandheading);
        companyheading = (TextView) findViewById(R.id.companyheading);
        inputheading = (TextView) findViewById(R.id.inputheading);
        radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
        radioFemale1 = (RadioButton) findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        brandheading.setTypeface(tf);
        inputheading.setTypeface(tf);

        // "pobbookingdetails" supplies drid and cheid, each "0" when absent. drid is later stored
        // as stockistid in "finalbookingpaymet" and as sdrid in "saveto".
        SharedPreferences pref44 = getApplicationContext().getSharedPreferences("pobbookingdetails", 0); // 0 - for private mode
        String dr = "" + pref44.getString("drname", "0");
        dr = dr.toUpperCase();
        doctoridforpob = "" + pref44.getString("drid", "0");
        chemistidforpob = "" + pref44.getString("cheid", "0");
        // The PO number is the logged-in id from "logcheck" followed by a 14-digit timestamp, so
        // id "12" yields "12" plus yyyyMMddHHmmss digits.
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = df.format(new Date());
        SharedPreferences pref99 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
        String a99 = "" + pref99.getString("id", "0");
        ponumber.setText(a99 + date);

        // Send: builds the booking from the table, stores it in preferences, and starts the
        // request only when a network and a location provider are available.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHelper = new pobproductadd(secondarysales.this);
                dataBase = mHelper.getWritableDatabase();


                String selectQuery11 = "SELECT * FROM tablenammhhk1";
                Cursor csrcsrpob11 = dataBase.rawQuery(selectQuery11, null);
                String name1 = "", name3 = "", name4 = "", name5 = "", name6 = "", name7 = "";


                if (csrcsrpob11.moveToFirst()) {
                    do {

                        // A row keeps pts "NA" until the quantity dialog replaces it with a
                        // number, so this test picks only the products the user gave a quantity.
                        if (!csrcsrpob11.getString(csrcsrpob11.getColumnIndex("pts")).equals("NA")) {
                            name1 += "," + csrcsrpob11.getString(csrcsrpob11.getColumnIndex("productid"));
                            name7 += "@" + csrcsrpob11.getString(csrcsrpob11.getColumnIndex("productname"));
                            // name3 and name4 both take tptr, so finalqty and finalmrp end up
                            // holding the same list.
                            name3 += "," + csrcsrpob11.getString(csrcsrpob11.getColumnIndex("tptr"));
                            name4 += "," + csrcsrpob11.getString(csrcsrpob11.getColumnIndex("tptr"));
                            name5 += "," + csrcsrpob11.getString(csrcsrpob11.getColumnIndex("pts"));
                            // The line value is quantity times tpts. For example, pts "3" and tpts
                            // "12.5" give 37.5, which is appended to name6 as ",37.5".
                            int qty1 = Integer.parseInt(csrcsrpob11.getString(csrcsrpob11.getColumnIndex("pts")));
                            double dbl = Double.parseDouble(csrcsrpob11.getString(csrcsrpob11.getColumnIndex("tpts")));
                            double a = qty1 * dbl;
                            name6 += "," + a;
                        }
                    } while (csrcsrpob11.moveToNext());
                }
                csrcsrpob11.close();
                mHelper.close();
                // Every list starts with a leading separator (@ for names, a comma for the rest),
                // so a comma in name1 means at least one product was chosen. substring(1) drops
                // that first separator, turning ",7,9" into "7,9".
                if (name1.contains(",")) {
                    finalproduct = name1.substring(1, name1.length());
                    finalqty = name3.substring(1, name3.length());
                    finalmrp = name4.substring(1, name4.length());
                    finaltpts = name5.substring(1, name5.length());
                    finaltvaluee = name6.substring(1, name6.length());
                    finalproname = name7.substring(1, name7.length());
                    // "finalbookingpaymet" holds what getParams posts. Its qty is finaltpts, which
                    // is the list of entered quantities, and its productid is the list of product
                    // ids.
                    SharedPreferences pref21 = getApplicationContext().getSharedPreferences("finalbookingpaymet", 0); // 0 - for private mode
                    SharedPreferences.Editor editor3 = pref21.edit();
                    editor3.putString("stockistid", doctoridforpob);
                    editor3.putString("productid", finalproduct);
                    editor3.putString("qty", finaltpts);
                    editor3.putString("mrp", finalmrp);
                    editor3.commit();
                    // "saveto" holds what onResponse later writes into the report table: the
                    // names, quantities and line values for each product.
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("saveto", MODE_PRIVATE); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("sdrid", doctoridforpob);
                    // Commas become @ in the saved copies and names are already joined with @, and
                    // onResponse splits on @ to write one report row per product. The lists have
                    // the same count because they are filled from the same rows.
                    editor.putString("sproname", finalproduct.replaceAll(",", "@"));
                    editor.putString("sqtyy", finaltpts.replaceAll(",", "@"));
                    editor.putString("sprice", finaltvaluee.replaceAll(",", "@"));
                    editor.putString("sprooo", finalproname);
                    editor.commit();
                    // With no connected network only a toast appears, and nothing is sent or
                    // recorded.
                    isInternetPresent = isConnectingToInternet();
                    if (isInternetPresent) {
                        appLocationService = new MyLocation(
                                secondarysales.this.getApplicationContext());
                        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

                        boolean gpsEnabled = false;
                        boolean networkEnabled = false;

                        // Each provider check is wrapped so that any exception simply leaves its
                        // flag false.
                        try {
                            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        } catch (Exception ex) {
                        }
                        try {
                            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        } catch (Exception ex) {
                        }

                        // The request starts only when the GPS or the network provider is enabled.
                        // With both off, the tap shows no message and sends nothing.
                        if (gpsEnabled || networkEnabled) {
                            // The network provider is queried even when only GPS is enabled. A
                            // null location throws inside the try, so latitude and longitude keep
                            // their earlier values, which are 0.0 on first use.
                            Location nwLocation = appLocationService
                                    .getLocation(LocationManager.NETWORK_PROVIDER);

                            try {
                                latitude = nwLocation.getLatitude();
                                longitude = nwLocation.getLongitude();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                // insertrep shows a blocking spinner and enqueues the POST; the
                                // result is handled later on the main thread.
                                new insertrep().execute();
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception l) {
                                    l.printStackTrace();
                                }
                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Check your network connection",
                                Toast.LENGTH_LONG).show();
                    }


                } else {
                    // No product was chosen. productid "100" marks an empty booking: onResponse
                    // checks for it and skips the report rows. mrp is not written here, so any
                    // earlier value stays in the preferences.
                    SharedPreferences pref21 = getApplicationContext().getSharedPreferences("finalbookingpaymet", 0); // 0 - for private mode
                    SharedPreferences.Editor editor3 = pref21.edit();
                    editor3.putString("stockistid", doctoridforpob);
                    editor3.putString("productid", "100");
                    editor3.putString("qty", "0");
                    editor3.commit();

                    // Same connectivity, location and request path as the branch above, but it
                    // posts the "100" and "0" placeholders.
                    isInternetPresent = isConnectingToInternet();
                    if (isInternetPresent) {
                        appLocationService = new MyLocation(
                                secondarysales.this.getApplicationContext());
                        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

                        boolean gpsEnabled = false;
                        boolean networkEnabled = false;

                        try {
                            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        } catch (Exception ex) {
                        }
                        try {
                            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        } catch (Exception ex) {
                        }

                        if (gpsEnabled || networkEnabled) {
                            Location nwLocation = appLocationService
                                    .getLocation(LocationManager.NETWORK_PROVIDER);

                            try {
                                latitude = nwLocation.getLatitude();
                                longitude = nwLocation.getLongitude();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                new insertrep().execute();
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception l) {
                                    l.printStackTrace();
                                }
                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Check your network connection",
                                Toast.LENGTH_LONG).show();
                    }

                }
            }
        });


        radioGroup1 = (RadioGroup) findViewById(R.id.myRadioGroup1);
        lvMain = (ListView) findViewById(R.id.lvMain);
        lvMain2 = (ListView) findViewById(R.id.lvMain1);


        distr = (RadioButton) findViewById(R.id.distr);
        direct = (RadioButton) findViewById(R.id.direct);
        distr.setTypeface(tf);
        direct.setTypeface(tf);
        heaing = (TextView) findViewById(R.id.heaing);
        heaing.setTypeface(tf);

        // The asset depends on "localout" in "logcheck": "2" selects product1.json, and any other
        // value selects product.json.
        JSONArray array = null;
        try {
            String logincheck = null;
            SharedPreferences pref3 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
            logincheck = pref3.getString("localout", null);
            if (logincheck.equals("2")) {
                array = new JSONArray(loadJSONFromAsset1());

            } else {
                array = new JSONArray(loadJSONFromAsset());

            }
            System.out.println("---" + array);
            System.out.println("---" + array.length());

            searchArrayList = new ArrayList<String>();

            // "name:index" entries, used to find the row to scroll to
            stockid = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String id = jsonObject.getString("id");
                String pro_name = jsonObject.getString("pro_name");
                // These results are discarded, but getString throws JSONException when a key is
                // missing. That ends the loop in the catch below and leaves only the rows inserted
                // so far.
                jsonObject.getString("pts");
                jsonObject.getString("ptr");
                String ptr = jsonObject.getString("ptr");

                System.out.println("------>" + pro_name);
                System.out.println("------>" + ptr);
                // A helper and database are opened and closed for each product row.
                mHelper = new pobproductadd(this);
                dataBase = mHelper.getWritableDatabase();

                ContentValues valuesd = new ContentValues();

                // A new row starts with qty, fqty and ptr at "0" and with pts and tptr at "NA",
                // meaning not chosen. tpts takes the JSON "ptr" price, which the dialog and the
                // send handler use as the unit multiplier.
                valuesd.put("productid", id);
                valuesd.put("productname", jsonObject.getString("pro_name"));
                valuesd.put("qty", "0");
                valuesd.put("fqty", "0");
                stockid[i] = jsonObject.getString("pro_name") + ":" + i;
                searchArrayList.add(jsonObject.getString("pro_name"));
                valuesd.put("ptr", "0");
                valuesd.put("pts", "NA");
                valuesd.put("tptr", "NA");
                valuesd.put("tpts", jsonObject.getString("ptr"));
                dataBase.insert("tablenammhhk1", null, valuesd);
                mHelper.close();
            }
            // The autocomplete and the list are set up only when the asset has at least one
            // product.
            if ((array.length() != 0)) {
                ShowAllContent();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs one booking request. onPreExecute shows a non-cancelable spinner, and doInBackground
     * only enqueues the Volley request. The spinner is dismissed by the error listener or by this
     * class's ShowAllContent after a response. There is no onPostExecute, so the task finishing
     * says nothing about whether the request succeeded.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(secondarysales.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {


            // Volley sends the request on its own threads and delivers the listeners on the main
            // thread, so this returns before any response arrives.
            update();

            return null;
        }

        private void update() {
            // The URL is the FEPREPORT string resource followed by the script name. The response
            // body is only printed, and any answer from the server counts as success.
            StringRequest request = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT) + "bookingforclientnwww2.php", new Response.Listener<String>() {
                                                          @Override
                                                          public void onResponse(String response) {
                                                              Context context = getApplicationContext();
                                                              SharedPreferences pref345 = context.getSharedPreferences("finalbookingpaymet", 0); // 0 - for private mode
                                                              // "100" is set by the empty-selection branch, and in
                                                              // that case no report rows are written.
                                                              String a5 = pref345.getString("productid", "0");
                                                              System.out.println("response--" + response);
                                                              if (a5.equals("100")) {
                                                              } else {


                                                                  SharedPreferences pref1 = getApplicationContext().getSharedPreferences("saveto", MODE_PRIVATE); // 0 - for private mode
                                                                  String a1 = pref1.getString("sdrid", "0");
                                                                  String a2 = pref1.getString("sqtyy", "0");
                                                                  String a3 = pref1.getString("sprice", "0");
                                                                  String a4 = pref1.getString("sprooo", "0");
                                                                  DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                                                  String date1 = df.format(new Date());

                                                                  String[] split5 = new String[0],
                                                                          split6 = new String[0],
                                                                          split7 = new String[0];
                                                                  if (a2.contains("@")) {
                                                                      split5 = a4.split("\\@");
                                                                      split6 = a2.split("\\@");
                                                                      split7 = a3.split("\\@");

                                                                      for (int i = 0; i < split5.length; i++) {
                                                                          // A helper and database are opened and closed for
                                                                          // every report row.
                                                                          mHelper1 = new excelreportsend(secondarysales.this);
                                                                          dataBase1 = mHelper1.getWritableDatabase();

                                                                          ContentValues valuesd = null;
                                                                          valuesd = new ContentValues();


                                                                          // Report columns are aname for sdrid, bname for the
                                                                          // product name, cname for the quantity, dname for
                                                                          // the line value and ename for today's date in
                                                                          // yyyy-MM-dd form.
                                                                          valuesd.put("aname", a1);
                                                                          valuesd.put("bname", split5[i]);
                                                                          valuesd.put("cname", split6[i]);
                                                                          valuesd.put("dname", split7[i]);
                                                                          valuesd.put("ename", date1);
                                                                          dataBase1.insert("exssssssscelsetv", null, valuesd);
                                                                          dataBase1.close();
                                                                      }
                                                                  } else {
                                                                      mHelper1 = new excelreportsend(secondarysales.this);
                                                                      dataBase1 = mHelper1.getWritableDatabase();

                                                                      ContentValues valuesd = null;
                                                                      valuesd = new ContentValues();


                                                                      valuesd.put("aname", a1);
                                                                      valuesd.put("bname", a4);
                                                                      valuesd.put("cname", a2);
                                                                      valuesd.put("dname", a3);
                                                                      valuesd.put("ename", date1);
                                                                      dataBase1.insert("exssssssscelsetv", null, valuesd);
                                                                      dataBase1.close();
                                                                  }
                                                              }

                                                              // This resolves to insertrep's own ShowAllContent,
                                                              // because that is the innermost enclosing class
                                                              // declaring the method. It therefore ends the
                                                              // booking instead of rebuilding the activity's list.
                                                              ShowAllContent();
                                                          }
                                                      }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                    TextView toastTextView = (TextView) toastRoot.findViewById(R.id.textView1);

                    // Set the text to display in TextView
                    toastTextView.setText("Problem with internet...");
                    toastTextView.setTypeface(tf);
                    toastTextView.setTextColor(Color.WHITE);

                    Toast toast = new Toast(context); //Create new Toast Object
                    toast.setView(toastRoot); // Set the view to Toast
                    toast.setGravity(Gravity.BOTTOM, 0, 0); // Set Toast Gravity
                    toast.setDuration(Toast.LENGTH_LONG); // Set Duration
                    toast.show(); // Finally show toast
                    mProgressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    SharedPreferences pref21 = getApplicationContext().getSharedPreferences("finalbookingpaymet", 0); // 0 - for private mode
                    pref21.getString("stockistid", "0");
                    String a2 = pref21.getString("productid", "0");
                    String a3 = pref21.getString("qty", "0");

                    final Map<String, String> MyData = new HashMap<String, String>();
                    MyData.put("pob_type", "C");
                    Context context123 = getApplicationContext();
                    SharedPreferences pref211234 = context123.getSharedPreferences("seco", 0); // 0 - for private mode
                    String s111 = pref211234.getString("disid", "0");
                    MyData.put("stockistid", disributorid);
                    MyData.put("client_id", s111);
                    MyData.put("productid", a2);
                    MyData.put("qty", a3);
                    MyData.put("paymentterms", "cash");

                    Context context = getApplicationContext();
                    SharedPreferences pref31 = context.getSharedPreferences("logcheck", 0); // 0 - for private mode
                    String a111 = pref31.getString("id", null);
                    MyData.put("repid", a111);
                    return MyData;
                }
            };
            // One request queue is created and reused for every booking.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            requestQueue.add(request);
        }

        /**
         * Ends a successful booking. It closes the spinner, shows a toast, starts MainActivity
         * with CLEAR_TOP and EXIT set to true, and finishes this activity.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView toastTextView = (TextView) toastRoot.findViewById(R.id.textView1);

            // Set the text to display in TextView
            toastTextView.setText("BOOKING MADE SUCCESSFULLY");
            toastTextView.setTypeface(tf);
            toastTextView.setTextColor(Color.WHITE);

            Toast toast = new Toast(context); //Create new Toast Object
            toast.setView(toastRoot); // Set the view to Toast
            toast.setGravity(Gravity.BOTTOM, 0, 0); // Set Toast Gravity
            toast.setDuration(Toast.LENGTH_LONG); // Set Duration
            toast.show(); // Finally show toast


            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("EXIT", true);
            startActivity(i);
            finish();
        }
    }
    /**
     * Case-insensitive substring test that treats a null argument as an empty string, so an empty
     * or null pattern matches any target.
     */
    public boolean contains(String target, String pattern) {
        if (pattern == null)
            pattern = "";
        if (target == null)
            target = "";
        return target.toLowerCase().contains(pattern.toLowerCase());
    }

    /**
     * Reads all of product.json into one buffer sized by available(), decodes it as UTF-8, and
     * returns null on IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getResources().getAssets().open("product.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    /**
     * Same as loadJSONFromAsset, but reads product1.json.
     */
    public String loadJSONFromAsset1() {
        String json = null;
        try {
            InputStream is = getResources().getAssets().open("product1.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when the service is absent
     * or no network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }
    /**
     * Reloads every row ordered by pts into the parallel lists, builds a new adapter from them,
     * and restores the scroll position. Each row tap opens a dialog that edits that row and then
     * calls this method again.
     */
    private void displayData() {
        SQLiteDatabase db = new pobproductadd(this).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM tablenammhhk1 ORDER BY pts ASC", null);
        userId.clear();
        user_fName.clear();
        user_lName.clear();
        user_mrp.clear();
        user_tve.clear();
        user_pts.clear();
        user_tptr.clear();
        user_tpts.clear();
        if (cursor.moveToFirst()) {
            do {
                userId.add(cursor.getString(cursor.getColumnIndex("id")));
                user_fName.add(cursor.getString(cursor.getColumnIndex("productname")));
                user_lName.add(cursor.getString(cursor.getColumnIndex("ptr")));
                user_mrp.add(cursor.getString(cursor.getColumnIndex("pts")));
                user_tve.add(cursor.getString(cursor.getColumnIndex("qty")));
                user_pts.add(cursor.getString(cursor.getColumnIndex("fqty")));
                user_tptr.add(cursor.getString(cursor.getColumnIndex("tptr")));
                user_tpts.add(cursor.getString(cursor.getColumnIndex("tpts")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // The first visible index and its pixel offset are captured before the adapter is
        // replaced, so the list stays where the user was instead of jumping back to the top.
        int index = userList.getFirstVisiblePosition();
        View v = userList.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
        productlistDisplayAdapter userAdapter = new productlistDisplayAdapter(this, userId, user_fName, user_lName, user_mrp, user_tve, user_pts, user_tptr, user_tpts);
        //setting adapter to populate listview
        userAdapter.notifyDataSetChanged();
        userList.setAdapter(userAdapter);
        userList.setSelectionFromTop(index, top);
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                final Dialog viewdialog1 = new Dialog(secondarysales.this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                viewdialog1.setContentView(R.layout.pobquadd);
                viewdialog1.setCancelable(true);
                viewdialog1.setCanceledOnTouchOutside(true);
                TextView mtz = (TextView) viewdialog1.findViewById(R.id.heading);
                mtz.setTypeface(tf);
                final EditText qty = (EditText) viewdialog1.findViewById(R.id.qty);
                final TextView ok = (Button) viewdialog1.findViewById(R.id.ok);
                TextView close = (Button) viewdialog1.findViewById(R.id.close);
                ok.setTypeface(tf);
                close.setTypeface(tf);
                qty.setTypeface(tf);
                qty.setHint("TYPE CUSTOMER NEEDED QTY");
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        InputMethodManager imm = (InputMethodManager)getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(qty.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        title.setFocusable(false);
                        title.setFocusableInTouchMode(true);
                        title.clearFocus();



                        // Empty input only shows a toast, and the dialog stays open for another
                        // try.
                        if (qty.getText().toString().equals("")) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                            TextView toastTextView = (TextView) toastRoot.findViewById(R.id.textView1);

                            // Set the text to display in TextView
                            toastTextView.setText("TYPE CUSTOMER NEEDED QTY..");
                            toastTextView.setTypeface(tf);
                            toastTextView.setTextColor(Color.WHITE);

                            Toast toast = new Toast(context); //Create new Toast Object
                            toast.setView(toastRoot); // Set the view to Toast
                            toast.setGravity(Gravity.BOTTOM, 0, 0); // Set Toast Gravity
                            toast.setDuration(Toast.LENGTH_LONG); // Set Duration
                            toast.show(); // Finally show toast
                        } else {
                            // For example, quantity "4" with tpts "12.5" sets ptr and pts to 4 and
                            // tptr to 50.0. Replacing pts "NA" with a number is what makes the
                            // send handler include this row.
                            int xyz = Integer.parseInt("" + qty.getText().toString());
                            double dblll = Double.parseDouble("" + user_tpts.get(i));
                            double abc = xyz * dblll;
                            pobproductadd mHelper = new pobproductadd(secondarysales.this);
                            SQLiteDatabase dataBaseess = mHelper.getWritableDatabase();
                            ContentValues cv = new ContentValues();
                            cv.put("ptr", xyz);
                            cv.put("pts", xyz);
                            cv.put("tptr", abc);
                            // Only the row whose id column equals this row's id is updated.
                            dataBaseess.update("tablenammhhk1", cv, "id" + "=" + userId.get(i), null);
                            dataBaseess.close();
                            scrolpostionnn = i;
                            // Redraw so the new values appear. Because the query orders by pts,
                            // the edited row may move to another position.
                            displayData();

                            viewdialog1.dismiss();
                        }
                    }

                });

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(qty.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                        viewdialog1.dismiss();
                    }
                });

                viewdialog1.show();
            }
        });
    }


    /**
     * Displays the parallel lists built by displayData. It keeps the list objects passed in, and a
     * fresh adapter is created on every refresh.
     */
    public class productlistDisplayAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> firstName;
        private ArrayList<String> lastName;
        private ArrayList<String> mrp;
        private ArrayList<String> tv;
        private ArrayList<String> pts;
        private ArrayList<String> tptr;
        private ArrayList<String> tpts;

        public productlistDisplayAdapter(Context context, ArrayList<String> id, ArrayList<String> firstName, ArrayList<String> lastName, ArrayList<String> mrp,
                                         ArrayList<String> tv, ArrayList<String> pts, ArrayList<String> tptr, ArrayList<String> tpts) {
            this.mContext = context;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mrp = mrp;
            this.tv = tv;
            this.pts = pts;
            this.tptr = tptr;
            this.tpts = tpts;
        }

        /**
         * Row count follows the id list, and the other seven lists must have the same size.
         */
        @Override
        public int getCount() {
            return id.size();
        }

        /**
         * getItem and getItemId return fixed values; the click handlers look rows up by position
         * in the activity's own lists instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.popbpobadaptre, null);

                holder = new Holder();
                holder.txt_id = (TextView) convertView.findViewById(R.id.txt_id);
                holder.txt_fName = (TextView) convertView.findViewById(R.id.txt_fName);
                holder.txt_lName = (TextView) convertView.findViewById(R.id.txt_lName);
                holder.mrp = (TextView) convertView.findViewById(R.id.mrp);
                holder.totalvalue = (TextView) convertView.findViewById(R.id.totalvalue);
                holder.pts = (TextView) convertView.findViewById(R.id.pts);
                holder.tptr = (TextView) convertView.findViewById(R.id.tptr);
                holder.tpts = (TextView) convertView.findViewById(R.id.tpts);
                holder.nega = (TextView) convertView.findViewById(R.id.nega);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();

            }
            // Label mapping: txt_lName shows the ptr column, the mrp view shows pts, and nega
            // shows tptr. The "PTR:" line shows the qty column, and the "PTS:" line shows fqty.
            holder.nega.setTypeface(tf);
            holder.txt_id.setText(id.get(position));
            holder.txt_fName.setText("" + firstName.get(position));
            holder.txt_lName.setText("" + lastName.get(position));
            holder.nega.setText("" + tptr.get(position));
            holder.mrp.setText("" + mrp.get(position));
            // A red background marks "NA", meaning the product has no quantity yet; any other
            // value gets the normal background.
            if (mrp.get(position).equals("NA")) {
                holder.mrp.setBackgroundResource(R.drawable.redalert);
            } else {
                holder.mrp.setBackgroundResource(R.drawable.freeedite);
            }
            // tptr is "NA" until a quantity is entered, so this mark follows the one above.
            if (tptr.get(position).equals("NA")) {
                holder.nega.setBackgroundResource(R.drawable.redalert);
            } else {
                holder.nega.setBackgroundResource(R.drawable.freeedite);
            }
            holder.totalvalue.setText("PTR:" + tv.get(position));


            holder.pts.setText("PTS:" + pts.get(position));
            holder.tptr.setText("TPTR:" + tptr.get(position));
            holder.tpts.setText("TPTS:" + tpts.get(position));

            holder.txt_fName.setTypeface(tf);
            holder.txt_lName.setTypeface(tf);
            holder.mrp.setTypeface(tf);
            holder.totalvalue.setTypeface(tf);
            holder.pts.setTypeface(tf);
            holder.tptr.setTypeface(tf);
            holder.tpts.setTypeface(tf);
            return convertView;
        }

        /**
         * Caches a row's views so a recycled row skips the findViewById lookups.
         */
        public class Holder {
            TextView txt_id, txt_fName, txt_lName, mrp, totalvalue, pts, tptr, tpts, nega;
        }
    }

    /**
     * Attaches the product names to the autocomplete box, then fills the list through displayData.
     * onCreate calls it once the asset has been loaded.
     */
    private void ShowAllContent() {
        AutoCompleteAdapter obj = new AutoCompleteAdapter(secondarysales.this, R.layout.companyitem, R.id.textView1, searchArrayList);
        addstockistedit.setTypeface(tf);
        addstockistedit.setAdapter(obj);
        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Adding ":" anchors the match at the name's end, but the test is a
                // case-insensitive substring search, and the last match in stockid wins. For
                // example, "ABC" and "XABC" both contain "abc:", so picking ABC keeps whichever
                // entry comes later.
                String ss = adapterView.getItemAtPosition(i) + ":";
                String scrolltoo = "";
                for (int k = 0; k < stockid.length; k++) {
                    if (contains(stockid[k], ss)) {
                        scrolltoo = stockid[k];
                    }
                }
                String ppoos = scrolltoo.split(":")[1];
                // the list is ordered by pts, so the row is found by name
                int sc = user_fName.indexOf(adapterView.getItemAtPosition(i));
                userList.smoothScrollToPosition(sc);
                // The box is cleared so the next search starts empty.
                addstockistedit.setText("");
            }
        });
        displayData();
    }


    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {


        super.onResume();
        addstockistedit2 = (EditText) findViewById(R.id.addstockistedit2);
        addstockistedit2.setTypeface(tf);

        SharedPreferences pref21323 = getApplicationContext().getSharedPreferences("fffff", 0); // 0 - for private mode
        disributorname = pref21323.getString("disname", "SELECT DISTRIBUTOR");
        disributorid = pref21323.getString("disid", "0");

        addstockistedit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(secondarysales.this, listmydistributorprimary.class);
                startActivity(i);
            }
        });
        addstockistedit2.setText(disributorname);


    }
}
