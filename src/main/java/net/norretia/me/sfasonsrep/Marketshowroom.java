/*
 * Lets a rep record stock counts and order quantities for each product, then posts them to a
 * server. On creation it empties a local SQLite table, refills it from a bundled JSON product list
 * with the stock fields set to "NA", and shows the rows in a list; an autocomplete box scrolls
 * that list to a chosen product. Tapping a row's fields opens small dialogs that write whole
 * numbers into that row and then rebuild the list from the table, so the table, not the adapter,
 * holds the working state. The send button joins the rows whose pts column was filled into
 * comma-separated strings kept in fields, and insertrep posts them with Volley; success closes the
 * screen and failure leaves it open with a toast. A distributor label is refreshed from shared
 * preferences on every resume.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.InputStream;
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
 * Working data lives in the prossductaddtable table. The finalX string fields carry the joined
 * upload values from the send handler to getParams. The user_ lists are refilled from the table on
 * each displayData call.
 */
public class Marketshowroom extends FragmentActivity {
    private SQLiteDatabase dataBase;
    private SQLiteDatabase dataBase1;
    private SQLiteDatabase dataBase123;

    EditText ponumber,title,addstockistedit2;
    String jsonResponse;
    TextView heaing,nf;
    RadioGroup radioGroup1;
    ProgressDialog mProgressDialog;
    private excelreportsend mHelper1;
    private pobproductaddmarket mHelper;
    private pobproductaddmarket mHelper12;
    String productidd,disributorname,disributorid;
    AutoCompleteTextView addstockistedit;
    Button send;
    TextView stockistname,companyheading,brandheading;
    TextView inputheading,drnametitle,negaf;
    List<HashMap<String, String>> aList;
    /**
     * stockid holds one "name:index" entry per JSON product, filled in onCreate and searched by
     * the autocomplete pick handler to recover a list position.
     */
    String[] subs, strings,stockid,pname,pid,pname1,pid1;
    RadioButton radioMale1, radioFemale1;
    String doctoridforpob,chemistidforpob;

    // Radio Groups
    private RadioGroup radioSexGroup1;
    private RadioButton radioSexButton1;
    MyLocation appLocationService;
    RadioGroup radioGroup;
    RadioButton direct,distr;
    private ListView userList;
    ArrayList<String>searchArrayList;
    ArrayList<String>searchArrayList1;
    ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();

    /**
     * Set from isConnectingToInternet on each send attempt.
     */
    Boolean isInternetPresent = false;
    Button addstockist;
    /**
     * The chained assignment sets both to 0.0; the send handler overwrites them only when it gets
     * a location.
     */
    Double latitude, longitude = latitude = 0.0;    // latitude and longitude
    Typeface tf;
    TextView textView1;
    ListView lvMain,lvMain2;
    String fontPath = "fonts/Smoolthan Bold.otf";
    String malefema;
    /**
     * Each dialog save sets this to the position of the row it edited.
     */
    int scrolpostionnn = 0;
    int totallength1 = 0,totallength=0,totallength2=0;
    String dbyc = "c",enrponu="0";
    String drugno="",regino="";
    String finalpincode="0";
    String finalpincode1="0,";
    int dbudis = 0;
    String fff="";
    /**
     * These seven strings end up holding one comma-separated value per qualifying row, in table
     * order, once the send handler strips the leading comma. getParams reads four of them when
     * Volley builds the request.
     */
    String finalproduct = "";
    String totalvaluue = "";
    String finalqty="";
    String finalmrp="";
    String finalvalue="";
    String finaltpts="";
    String finaltvaluee="";
    String finalproname="";
    String finalotyy="";
    /**
     * Parallel lists, one entry per table row at the same index. displayData clears and refills
     * all eight together, and the adapter indexes them by list position, so they must stay the
     * same length.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private ArrayList<String> user_fName = new ArrayList<>();
    private ArrayList<String> user_lName = new ArrayList<>();
    private ArrayList<String> user_mrp = new ArrayList<>();
    private ArrayList<String> user_tve = new ArrayList<>();
    private ArrayList<String> user_pts = new ArrayList<>();
    private ArrayList<String> user_tptr = new ArrayList<>();
    private ArrayList<String> user_tpts = new ArrayList<>();
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
     * while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

        setContentView(R.layout.seconsalmarket);

        // Deleting the database drops every row from earlier visits, so the table is refilled from
        // the JSON below and its rows follow the same order as the stockid indexes.
        deleteDatabase(pobproductaddmarket.DATABASE_NAME);

        addstockistedit2 = findViewById(R.id.addstockistedit2);
        addstockistedit2.setTypeface(tf);
        mHelper1 = new excelreportsend(this);
        // The report database is deleted only when its helper reports a profile count of zero;
        // otherwise it is kept.
        if (mHelper1.getProfilesCount()==0){
            deleteDatabase(excelreportsend.DATABASE_NAME);
        }

        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1 = findViewById(R.id.textView1);

        radioGroup = findViewById(R.id.myRadioGroup);
        title = findViewById(R.id.title);
        title.setTypeface(tf);
        userList = findViewById(R.id.list22);
        textView1.setTypeface(tf);
        stockistname = findViewById(R.id.stockistname);
        stockistname.setTypeface(tf);
        negaf = findViewById(R.id.negaf);
        negaf.setTypeface(tf);
        send = findViewById(R.id.send);

        ponumber = findViewById(R.id.ponumber);
        ponumber.setTypeface(tf);
        addstockist = findViewById(R.id.addstockist);
        addstockistedit = findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        radioSexGroup1 = findViewById(R.id.radioSex1);
        brandheading = findViewById(R.id.brandheading);
        companyheading = findViewById(R.id.companyheading);
        inputheading = findViewById(R.id.inputheading);
        radioMale1 = findViewById(R.id.radioMale1);
        radioFemale1 = findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        brandheading.setTypeface(tf);
        inputheading.setTypeface(tf);

        // doctor and chemist selected for this booking
        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "pobbookingdetails", 0); // 0 - for private mode
        String drnamee = sharedPreferences.getString("drname", "0").toUpperCase();
        // The doctor and chemist ids from the booking preferences default to "0" when absent.
        doctoridforpob = sharedPreferences.getString("drid", "0");
        chemistidforpob = sharedPreferences.getString("cheid", "0");
        // The PO number is the logged-in id followed by the current time as fourteen digits (year,
        // month, day, hour, minute, second), so an id of "7" gives "7" plus those fourteen digits.
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
        String format1 = s.format(new Date());

        // The "logcheck" preferences hold the logged-in user id, used here for the PO number and
        // later as repid in the upload.
        SharedPreferences sharedPreferences11 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
        String a1 = sharedPreferences11.getString("id", "0");
        ponumber.setText(a1+format1);
        // Builds the upload from the table: each row whose pts column is not "NA" adds one value
        // to every joined string. Then, if a network is connected and a location provider is
        // enabled, insertrep posts the strings.
        send.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        mHelper = new pobproductaddmarket(Marketshowroom.this);
        dataBase = mHelper.getWritableDatabase();

        // The local accumulators start empty on every click, so each click rebuilds the strings
        // from the current table instead of appending to an earlier click's result.
        String finalproduct1 = "";
        String finalqty1="";
        String finalmrp1="";
        String finaltpts1="";
        String finaltvaluee1="";
        String finalproname1="";
        String finalotyy1="";

        String que1 = "SELECT * FROM prossductaddtable";
        Cursor c1 = dataBase.rawQuery(que1, null);

        if (c1.moveToFirst()) {
            do {
                // Rows still holding "NA" in pts have no stock count and are left out. A row gets
                // a pts value from the available-stock dialog, or from the closing-stock dialog
                // when its name starts with "W".
                if (!c1.getString(c1.getColumnIndex("pts")).equals("NA")) {

                    // Each qualifying row prepends a comma, so after two rows with ids 4 and 9
                    // finalproduct is ",4,9".
                    finalproduct = finalproduct1 + "," + c1.getString(c1.getColumnIndex("productid")) ;
                    finalproduct1 = finalproduct;
                    finalproname = finalproname1 + "," + c1.getString(c1.getColumnIndex("productname")) ;
                    finalproname1 = finalproname;
                    // finalqty and finalmrp both read the tptr column and finaltpts reads pts.
                    // getParams sends finaltpts as open_stock and finalmrp as close_stock.
                    finalqty = finalqty1 + "," + c1.getString(c1.getColumnIndex("tptr")) ;
                    finalqty1 = finalqty;
                    finalmrp = finalmrp1 + "," + c1.getString(c1.getColumnIndex("tptr")) ;
                    finalmrp1 = finalmrp;
                    finaltpts = finaltpts1 + "," + c1.getString(c1.getColumnIndex("pts")) ;
                    finaltpts1 = finaltpts;
                    finalotyy = finalotyy1 + "," + c1.getString(c1.getColumnIndex("fqty")) ;
                    finalotyy1 = finalotyy;
                    // pts must parse as an int and tpts as a double. pts is written only from
                    // Integer.parseInt results, while tpts starts as the JSON ptr text. Example:
                    // pts 10 and tpts "2.5" add ",25.0" to finaltvaluee, because an int times a
                    // double gives a double.
                    int mmm = Integer.parseInt(c1.getString(c1.getColumnIndex("pts")));
                    double mmm1 = Double.parseDouble(c1.getString(c1.getColumnIndex("tpts")));
                    finaltvaluee = finaltvaluee1 + "," + mmm * mmm1;
                    finaltvaluee1 = finaltvaluee;

                }
            } while (c1.moveToNext());
        }
        c1.close();
        dataBase.close();
        // A qualifying row always leaves a leading comma, and substring(1) removes it from all
        // seven strings, so ",4,9" becomes "4,9". If no row qualified and the field is still
        // empty, neither branch runs and the click does nothing.
        if (finalproduct.contains(",")) {
            finalproduct = finalproduct.substring(1, finalproduct.length());
            finalqty = finalqty.substring(1, finalqty.length());
            finalmrp = finalmrp.substring(1, finalmrp.length());
            finaltpts = finaltpts.substring(1, finaltpts.length());
            finaltvaluee = finaltvaluee.substring(1, finaltvaluee.length());
            finalproname = finalproname.substring(1, finalproname.length());
            finalotyy = finalotyy.substring(1, finalotyy.length());

            // Location and upload are tried only with a connected network. Otherwise a toast is
            // shown and the strings stay in the fields.
            isInternetPresent = isConnectingToInternet();
            if (isInternetPresent) {
                // A new MyLocation is built from the application context on each send attempt.
                appLocationService = new MyLocation(
                        getApplicationContext());

                LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                boolean network_enabled = false;

                // isProviderEnabled may throw; the empty catches leave that provider counted as
                // disabled.
                try {
                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception ex) {
                }

                try {
                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ex) {
                }

                // With neither GPS nor network location enabled, the click ends here with no
                // message and nothing is sent.
                if (gps_enabled || network_enabled) {
                    // The fix is requested from the network provider even when only GPS is
                    // enabled.
                    Location gpsLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);

                    try {
                        // A null location makes getLatitude throw. The catch keeps the previous
                        // latitude and longitude, and the upload still starts.
                        latitude = gpsLocation.getLatitude();
                        longitude = gpsLocation.getLongitude();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // insertrep shows a blocking progress dialog and queues the POST; its
                        // Volley listeners dismiss the dialog.
                        new insertrep().execute();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception es3) {
                            es3.printStackTrace();
                        }
                    }

                }
            } else {
                Toast.makeText(getApplicationContext(), "Check your network connection", Toast.LENGTH_LONG).show();
            }

        } else if (!finalproduct.isEmpty()) {
            finalproduct = finalproduct.substring(1, finalproduct.length());
            finalqty = finalqty.substring(1, finalqty.length());
            finalmrp = finalmrp.substring(1, finalmrp.length());
            finaltpts = finaltpts.substring(1, finaltpts.length());
            finaltvaluee = finaltvaluee.substring(1, finaltvaluee.length());
            finalproname = finalproname.substring(1, finalproname.length());
            finalotyy = finalotyy.substring(1, finalotyy.length());

            isInternetPresent = isConnectingToInternet();
            if (isInternetPresent) {
                appLocationService = new MyLocation(
                        getApplicationContext());

                LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                boolean network_enabled = false;

                try {
                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception ex) {
                }

                try {
                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ex) {
                }

                if (gps_enabled || network_enabled) {
                    Location gpsLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);

                    try {
                        latitude = gpsLocation.getLatitude();
                        longitude = gpsLocation.getLongitude();
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        new insertrep().execute();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception es3) {
                            es3.printStackTrace();
                        }
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Check your network connection", Toast.LENGTH_LONG).show();
            }

        }
    }
});

        radioGroup1 = findViewById(R.id.myRadioGroup1);
        lvMain = findViewById(R.id.lvMain);
        lvMain2 = findViewById(R.id.lvMain1);
        distr = findViewById(R.id.distr);
        direct = findViewById(R.id.direct);
        distr.setTypeface(tf);
        direct.setTypeface(tf);
        heaing = findViewById(R.id.heaing);
        heaing.setTypeface(tf);
        // Either asset is parsed as a JSON array of product objects. A missing key in any object
        // throws JSONException, which stops the load, keeps the rows inserted so far and skips the
        // list setup.
        try {
            JSONArray obj;
            SharedPreferences sharedPreferences1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            // A stored "localout" of "2" selects product1.json; any other stored value selects
            // product.json.
            String dsds = sharedPreferences1.getString("localout", null);
            if (dsds.equals("2")){
                obj = new JSONArray(loadJSONFromAsset1());
            } else {
                obj = new JSONArray(loadJSONFromAsset());
            }

            System.out.println("---" + obj);
            System.out.println("---" + obj.length());
            searchArrayList = new ArrayList<>();
            stockid = new String[obj.length()];
            // Each product becomes one table row with qty "0" and every stock field "NA", except
            // tpts, which takes the JSON ptr value. stockid and searchArrayList get the name at
            // the same index i.
            for (int i = 0; i < obj.length(); i++) {
                JSONObject jo_inside = obj.getJSONObject(i);
                String formula_value = jo_inside.getString("id");
                String url_value = jo_inside.getString("pro_name");
                String tptr = jo_inside.getString("pts");
                String mrp = jo_inside.getString("ptr");
                String tpts = jo_inside.getString("ptr");

                System.out.println("------>" + url_value);
                System.out.println("------>" + mrp);
                mHelper = new pobproductaddmarket(this);
                dataBase = mHelper.getWritableDatabase();
                ContentValues value = new ContentValues();
                value.put("productid", jo_inside.getString("id"));
                value.put("productname", jo_inside.getString("pro_name"));
                value.put("qty", "0");
                value.put("fqty", "NA");
                // The ":" plus i suffix records the JSON position, for example "Alpha:0" and
                // "Beta:1", which the autocomplete handler turns back into a list position.
                stockid[i] = jo_inside.getString("pro_name")+":"+i;
                searchArrayList.add(jo_inside.getString("pro_name"));
                value.put("ptr", "NA");
                value.put("pts", "NA");
                value.put("tptr", "NA");
                value.put("tpts", jo_inside.getString("ptr"));
                dataBase.insert("prossductaddtable", null, value);
            }

            // With an empty array, neither the autocomplete nor the list is set up.
            if (obj.length()!=0){
                ShowAllContent();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }}

    /**
     * Rebuilds the eight parallel lists from every table row, then replaces the list adapter while
     * keeping the scroll position. Each dialog save calls it so the new value shows.
     */
    private void displayData() {
        SQLiteDatabase db = new pobproductaddmarket(this).getWritableDatabase();
        final Cursor cursor = db.rawQuery("SELECT * FROM prossductaddtable", null);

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
        // keep the list's scroll position across the adapter reset
        int positionyy = userList.getFirstVisiblePosition();
        View positionyy1 = userList.getChildAt(0);
        int positionyy3 = (positionyy1 == null) ? 0 : positionyy1.getTop();
        // The argument order maps columns to the adapter's fields: ptr to lastName, pts to mrp,
        // qty to tv and fqty to pts. The adapter's field names therefore do not match the column
        // names.
        productlistDisplayAdapter adapter = new productlistDisplayAdapter(this, userId, user_fName, user_lName, user_mrp, user_tve, user_pts, user_tptr, user_tpts);
        adapter.notifyDataSetChanged();
        userList.setAdapter(adapter);
        userList.setSelectionFromTop(positionyy, positionyy3);
    }

    /**
     * Leaving takes two back presses within 2000 ms; the first press only shows a custom toast and
     * sets the flag.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
        TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
        // The toast uses the shared fillallfield layout with white text, the same pattern as the
        // dialog toasts below.
        text.setText("DOUBLE TAP IN ORDER TO EXIT");
        text.setTypeface(tf);
        text.setTextColor(Color.WHITE);
        Toast customtoast = new Toast(context);
        customtoast.setView(customToastroot);
        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
        customtoast.setDuration(Toast.LENGTH_LONG);
        customtoast.show();

        // The delayed reset clears the flag, so a later single press again only shows the toast.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Case-insensitive substring check; null is treated as empty.*/
    public boolean contains(String haystack, String needle) {
        // Both nulls become empty strings before lowering, so contains("x", null) is true, because
        // every string contains "".
        if (needle == null) {
            needle = "";
        }

        if (haystack == null) {
            haystack = "";
        }

        return haystack.toLowerCase().contains(needle.toLowerCase());
    }
    /**
     * Reads the whole product.json asset into a UTF-8 string, sizing the buffer from available()
     * and reading once. Returns null if the asset cannot be opened or read.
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
     * Same steps as loadJSONFromAsset but for product1.json, which onCreate picks when "localout"
     * is "2".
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
     * Binds the product names to the autocomplete box and its pick handler, then fills the list
     * through displayData. insertrep has its own method of this name, which takes precedence
     * inside that class.
     */
    private void ShowAllContent() {

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(this, R.layout.companyitem, R.id.textView1, searchArrayList);
        addstockistedit.setTypeface(tf);
        addstockistedit.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView

        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id){
                //Get index of selected item
               InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Appending ":" makes the prefix test cover the whole name, so picking "Beta"
                // matches "Beta:1" but not "Betamax:2".
                String lol = parent.getItemAtPosition(position) + ":" ;
                String stringValue1 ="";
                // The loop does not stop at a match, so if two products share a name, the last
                // one's index is used.
                for (int i=0;i<stockid.length;i++) {
                    // The entry must start with the picked name followed by ':', matching case,
                    // so only that product matches.
                    if(stockid[i].startsWith(lol)){
                        stringValue1 = stockid[i];

                    }

                }
              // The part after ":" is the JSON index, which is used as the list position because
              // rows were inserted in JSON order into a freshly emptied table. For example,
              // "Beta:1" scrolls to position 1.
              String s[] =stringValue1.split(":");
              int q = Integer.parseInt(s[1]);
                userList.smoothScrollToPosition(q);
                // Clearing the box after scrolling leaves it ready for the next search.
                addstockistedit.setText("");

            }
        });

        displayData();
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a null
     * manager or null array gives false.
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
     * Runs the upload. onPreExecute shows a modal spinner on the UI thread, and doInBackground
     * only queues a Volley request. The spinner therefore stays up after doInBackground returns,
     * until a Volley listener dismisses it.
     */
    class insertrep extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Marketshowroom.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        /**
         * Queues the stock upload request
         */
        protected String doInBackground(String... args) {
           // Volley performs the network call on its own threads, so this returns at once with
           // null.
           update();
            return null;
        }

        /**
         * Builds a POST to the FEPREPORT base address plus marketpeopleinsert.php and adds it to
         * the shared AppController queue.
         */
        private void update() {

            StringRequest updateReq = new StringRequest(
                    Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT)+"marketpeopleinsert.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any response text takes the success path. This calls insertrep's own
                            // ShowAllContent, which closes the screen.
                            ShowAllContent();
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // On failure the progress dialog is dismissed and the activity stays
                            // open, so the user can press send again with the same table.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                            text.setText("Problem with internet...");
                            text.setTypeface(tf);
                            text.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();
                            mProgressDialog.dismiss();                        }
                    }
            ) {


                /**
                 * POST parameters of the request
                 * */
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the body, so the finalX fields are read at
                    // send time, not when the request is created. repid comes from the "logcheck"
                    // preferences, with "0" as the default.
                    SharedPreferences sharedPreferences1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
                    String a1 = sharedPreferences1.getString("id", "0");
                    Map<String,String> params=new HashMap<String, String>();
                    params.put("repid",a1);
                    // Each value is a comma-joined string from the send handler, built from the
                    // same rows in the same order, so the nth entries of productid, open_stock,
                    // close_stock and order belong to one row.
                    params.put("productid",finalproduct);
                    params.put("open_stock",finaltpts);
                    params.put("close_stock",finalmrp);
                    params.put("order",finalotyy);

                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(updateReq);
        }
        /**
         * Success path: dismisses the spinner, shows the success toast and finishes the activity.
         * The table is left as it is; the next onCreate deletes it.
         */
        private void ShowAllContent()
        {

            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
            text.setText("UPDATED SUCCESSFULLY");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();
            finish();

        }
    }

    /**
     * Renders one row per table entry from the parallel lists it receives. Its three tappable
     * fields open dialogs that write into prossductaddtable by row id and then call displayData,
     * which swaps in a new adapter.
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

        /**
         * Stores references to displayData's lists, not copies; each displayData call refills
         * those same lists.
         */
        public productlistDisplayAdapter(Context c, ArrayList<String> id, ArrayList<String> firstName, ArrayList<String> lastName,ArrayList<String> mrp, ArrayList<String> tv, ArrayList<String> pts, ArrayList<String> tptr, ArrayList<String> tpts) {
            mContext = c;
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
         * The row count comes from the id list; every other list must be at least this long.
         */
        public int getCount() {
            return id.size();
        }

        /**
         * getItem and getItemId return placeholders; rows are addressed by position in the lists
         * instead.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Holder pattern: views are looked up once per inflated row and cached in the tag, and
            // recycled rows reuse them. Every field is therefore set again below for each
            // position.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.popbpobadaptremar, null);
                holder = new Holder();
                holder.txt_id = convertView.findViewById(R.id.txt_id);
                holder.txt_fName = convertView.findViewById(R.id.txt_fName);
                holder.txt_lName = convertView.findViewById(R.id.txt_lName);
                holder.mrp = convertView.findViewById(R.id.mrp);
                holder.totalvalue = convertView.findViewById(R.id.totalvalue);
                holder.pts = convertView.findViewById(R.id.pts);
                holder.tptr = convertView.findViewById(R.id.tptr);
                holder.tpts = convertView.findViewById(R.id.tpts);
                holder.nega = convertView.findViewById(R.id.nega);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.nega.setTypeface(tf);
            holder.txt_id.setText((id.get(position)));
            holder.txt_fName.setText("" + firstName.get(position));
            // txt_lName shows the fqty column (the order quantity), nega shows tptr and mrp shows
            // the pts column, following the argument order in displayData.
            holder.txt_lName.setText("" + pts.get(position));
            holder.nega.setText("" + tptr.get(position));
            holder.mrp.setText("" + mrp.get(position));

            // A red background marks a field still at "NA"; the same check follows later for mrp
            // and nega.
            if (pts.get(position).equals("NA")){
                holder.txt_lName.setBackgroundResource(R.drawable.redalert);

            } else {
                holder.txt_lName.setBackgroundResource(R.drawable.freeedite);
            }

            // Order-quantity dialog: saves a whole number into fqty for this row's id.
            holder.txt_lName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog viewdialog1 = new Dialog(Marketshowroom.this);
                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog1.setContentView(R.layout.pobquadd);

                    viewdialog1.setCancelable(true);
                    viewdialog1.setCanceledOnTouchOutside(true);
                    TextView heading = viewdialog1.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    final EditText qtygg = viewdialog1.findViewById(R.id.qty);
                    Button ok = viewdialog1.findViewById(R.id.ok);
                    Button close = viewdialog1.findViewById(R.id.close);
                    ok.setTypeface(tf);
                    close.setTypeface(tf);
                    qtygg.setTypeface(tf);
                    qtygg.setHint("Enter order Qty");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(qtygg.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            title.setFocusable(false);
                            title.setFocusableInTouchMode(true);
                            title.clearFocus();
                            // Empty input shows a toast and leaves the dialog open. Any other text
                            // goes to Integer.parseInt, which throws for text that is not a whole
                            // number within int range.
                            if (qtygg.getText().toString().equals("")){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                text.setText("Available Stack Qty");
                                text.setTypeface(tf);
                                text.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(1000);
                                customtoast.show();

                            } else {
                                int cvb = Integer.parseInt(""+qtygg.getText().toString());
                                new pobproductaddmarket(Marketshowroom.this);
                                SQLiteDatabase db1 = new pobproductaddmarket(Marketshowroom.this).getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("fqty",cvb );
                                // The row is matched by its table id, taken from userId at this
                                // position, so only that row changes.
                                db1.update("prossductaddtable", values, "id=" + userId.get(position), null);
                                db1.close();
                                scrolpostionnn = position;
                                // displayData replaces this adapter, so the list shows the new
                                // value at once.
                                displayData();
                                viewdialog1.dismiss();
                            }
                        }
                    });

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(qtygg.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            viewdialog1.dismiss();
                        }
                    });
                    viewdialog1.show();

                }
            });

            // Available-stock dialog: saves the number into both ptr and pts. Setting pts makes
            // the row qualify for the send handler.
            holder.mrp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog viewdialog1 = new Dialog(Marketshowroom.this);
                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog1.setContentView(R.layout.pobquadd);

                    viewdialog1.setCancelable(true);
                    viewdialog1.setCanceledOnTouchOutside(true);
                    TextView heading = viewdialog1.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    final EditText qty = viewdialog1.findViewById(R.id.qty);
                    Button ok = viewdialog1.findViewById(R.id.ok);
                    Button close = viewdialog1.findViewById(R.id.close);
                    ok.setTypeface(tf);
                    close.setTypeface(tf);
                    qty.setTypeface(tf);
                    qty.setHint("Available Stack Qty");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(qty.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            title.setFocusable(false);
                            title.setFocusableInTouchMode(true);
                            title.clearFocus();
                            // As in the order dialog, empty input only shows a toast and the
                            // dialog stays open.
                            if (qty.getText().toString().equals("")){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                text.setText("Available Stack Qty");
                                text.setTypeface(tf);
                                text.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(1000);
                                customtoast.show();

                            } else {
                                int cvb = Integer.parseInt(""+qty.getText().toString());
                                new pobproductaddmarket(Marketshowroom.this);
                                SQLiteDatabase db1 = new pobproductaddmarket(Marketshowroom.this).getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("ptr",cvb );
                                values.put("pts",cvb );
                                db1.update("prossductaddtable", values, "id=" + userId.get(position), null);
                                db1.close();
                                scrolpostionnn = position;
                                displayData();
                                viewdialog1.dismiss();
                            }
                        }
                    });

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(qty.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            viewdialog1.dismiss();
                        }
                    });
                    viewdialog1.show();

                }
            });

            // Closing-stock dialog: for non-empty input it writes tptr and tpts, and for names
            // starting with "W" it also writes pts.
            holder.nega.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog viewdialog1 = new Dialog(Marketshowroom.this);
                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog1.setContentView(R.layout.pobquadd);

                    viewdialog1.setCancelable(true);
                    viewdialog1.setCanceledOnTouchOutside(true);
                    TextView heading = viewdialog1.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    final EditText pric = viewdialog1.findViewById(R.id.qty);
                    Button ok = viewdialog1.findViewById(R.id.ok);
                    Button close = viewdialog1.findViewById(R.id.close);
                    ok.setTypeface(tf);
                    close.setTypeface(tf);
                    pric.setTypeface(tf);
                    pric.setHint("Closing Stack");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(pric.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            title.setFocusable(false);
                            title.setFocusableInTouchMode(true);
                            title.clearFocus();
                            // The "W" test is case-sensitive and checks the product name. Only
                            // those rows qualify for sending through this dialog alone; other rows
                            // also need an available-stock entry to set pts.
                            if (firstName.get(position).startsWith("W")) {
                                if (pric.getText().toString().equals(""))
                                {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                    text.setText("Type Closing Stock ");
                                    text.setTypeface(tf);
                                    text.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                } else {
                                    // Example: closing stock 40 on a "W" product sets tptr, tpts
                                    // and pts to 40. The send then includes the row with
                                    // open_stock 40, close_stock 40 and a finaltvaluee entry of
                                    // 1600.0.
                                    int cvb = Integer.parseInt(""+pric.getText().toString());
                                    new pobproductaddmarket(Marketshowroom.this);
                                    SQLiteDatabase db1 = new pobproductaddmarket(Marketshowroom.this).getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("tptr",cvb );
                                    values.put("tpts",cvb );
                                    values.put("pts",cvb );
                                    db1.update("prossductaddtable", values, "id=" + userId.get(position), null);
                                    db1.close();
                                    scrolpostionnn = position;
                                    displayData();
                                    viewdialog1.dismiss();
                                }
                            } else {
                                if (pric.getText().toString().equals("")){
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                    text.setText("Available Stock");
                                    text.setTypeface(tf);
                                    text.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();

                                } else {
                                    // pts is not touched here, so a closing stock alone leaves a
                                    // non-"W" row out of the send.
                                    int cvb = Integer.parseInt(""+pric.getText().toString());
                                    new pobproductaddmarket(Marketshowroom.this);
                                    SQLiteDatabase db1 = new pobproductaddmarket(Marketshowroom.this).getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("tptr",cvb );
                                    values.put("tpts",cvb );
                                    db1.update("prossductaddtable", values, "id=" + userId.get(position), null);
                                    db1.close();
                                    scrolpostionnn = position;
                                    displayData();
                                    viewdialog1.dismiss();
                                }

                            }
                        }
                    });

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(pric.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            viewdialog1.dismiss();
                        }
                    });
                    viewdialog1.show();

                }
            });

            if (mrp.get(position).equals("NA")){
                holder.mrp.setBackgroundResource(R.drawable.redalert);

            } else {
                holder.mrp.setBackgroundResource(R.drawable.freeedite);

            }

            if (tptr.get(position).equals("NA")){
                holder.nega.setBackgroundResource(R.drawable.redalert);

            } else {
                holder.nega.setBackgroundResource(R.drawable.freeedite);
            }

            // The labels do not follow the column names: "PTR:" shows the qty column, which starts
            // at "0", and "PTS:" shows fqty, while TPTR and TPTS show their own columns.
            holder.totalvalue.setText("PTR:"+tv.get(position));
            holder.pts.setText("PTS:"+pts.get(position));
            holder.tptr.setText("TPTR:"+tptr.get(position));
            holder.tpts.setText("TPTS:"+tpts.get(position));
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
         * Caches the nine views of one inflated row; each instance lives in its row's tag.
         */
        public class Holder {
            TextView txt_id,nega;
            TextView txt_fName,mrp;
            TextView txt_lName,totalvalue;
            TextView pts,tptr,tpts;
        }

    }

    /**
     * Runs after onCreate and again on return from the distributor picker. The label shows
     * whatever that screen stored under "disname" in the "fffff" preferences, or "SELECT
     * DISTRIBUTOR" if nothing is stored; the id defaults to "0".
     */
    @Override
    public void onResume() {
        super.onResume();
        // tf is already set in onCreate before the first onResume, so the font applies here.
        addstockistedit2 = findViewById(R.id.addstockistedit2);
        addstockistedit2.setTypeface(tf);
        SharedPreferences sharedPreferences11 = getApplicationContext().getSharedPreferences("fffff", Context.MODE_PRIVATE);
        disributorname = sharedPreferences11.getString("disname", "SELECT DISTRIBUTOR");
        disributorid = sharedPreferences11.getString("disid", "0");
        addstockistedit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the distributor list. The chosen value is read back by the next onResume,
                // not through an activity result.
                Intent chemist = new Intent(Marketshowroom.this, listmydistributorprimary.class);
                startActivity(chemist);
            }
        });
        addstockistedit2.setText(disributorname);

    }

}
