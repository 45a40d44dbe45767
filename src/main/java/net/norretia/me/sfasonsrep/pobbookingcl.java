/*
 * Builds a client product order from a product list cached as JSON in SharedPreferences and keeps
 * it in the SQLite table tablenammhhk1, where a row whose pts column is "NA" has no quantity yet.
 * displayData loads the rows into parallel lists that feed the ListView adapter, and tapping a row
 * opens a dialog that stores the quantity, the line amount (quantity times unit price) and a
 * closing-stock text back into that row. The send button gathers every ordered row into
 * comma-joined strings, saves them to the "finalbookingpaymet" and "saveto" preferences, reads the
 * device location and shows a confirmation dialog. Its DONE button runs insertrep, which posts the
 * booking with Volley, logs each line into the exssssssscelsetv table and returns to MainActivity.
 * The send handler fills fields such as finalclosing that getParams reads later, and the user_*
 * lists must stay index-aligned with the rows on screen.
 */
package net.norretia.me.sfasonsrep;

import android.app.AlertDialog;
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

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

public class pobbookingcl extends Fragment {
    private static pobbookingclientnew mActivity;

    TextView viewall;
    EditText addstockistedit2;
    EditText ponumber;
    Button addstockist;

    String finalproname;
    TextView nf;
    String finalclosing;
    TextView inputheading;
    EditText title;
    ProgressDialog mProgressDialog;
    String chemistidforpob;
    String doctoridforpob;
    String disributorname;
    /**
     * Distributor name and id are reloaded from the "fffff" preferences in every onResume, and the
     * id is posted as stockistid.
     */
    String disributorid;
    TextView companyheading;
    TextView stockistname;
    LinearLayout button12;
    TextView drnametitle;
    TextView negaf;
    TextView brandheading;
    TextView close_jbtnzzz;
    Button send;
    static ViewPager viewPager;

    Typeface tf;
    RadioButton radioFemale1;
    RadioButton radioMale1;
    private RadioGroup radioSexGroup1;
    private RadioButton radioSexButton1;
    TextView textView1;
    /**
     * The final* strings are comma-joined per-line values that the send or preview handler
     * rebuilds from the table; finalclosing is read again by getParams when the request is built.
     */
    String finaltvaluee;
    String finaltpts;
    String finalmrp;
    String finalqty;
    String finalproduct;
    String finalvalue;

    List<HashMap<String, String>> aList;
    String malefema;
    /**
     * One "name:index" entry per product in JSON order, searched by the autocomplete click
     * handler.
     */
    String[] stockid;
    AutoCompleteTextView addstockistedit;
    MyLocation appLocationService;
    static TabLayout tabLayout;


    RadioButton direct;
    RadioButton distr;

    ListView lvMain;
    ListView lvMain2;
    ImageLoader imageLoader;
    private pobproductadd mHelper;
    private excelreportsend mHelper1;
    private pobproductadd mHelper12;
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    Boolean isInternetPresent = false;
    ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
    TextView heaing;
    /**
     * The chained assignment starts both coordinates at 0.0, so "0.0" is posted when no location
     * fix was obtained.
     */
    Double latitude, longitude = latitude = 0.0;

    String fontPath = "fonts/Smoolthan Bold.otf";
    int scrolpostionnn = 0;
    int totallength1 = 0;


    int totallength=0;

    int totallength2=0;
    int iddd=0;

    String dbyc = "c";


    String[] strings;

    String productidd;
    String jsonResponse;
    private SQLiteDatabase dataBase;
    String totalvaluue;

    String enrponu = "0";
    private SQLiteDatabase dataBase1;
    private SQLiteDatabase dataBase123;
    private ListView userList;

    String getpost="";
    String drugno = "";
    String regino ="";

    String[] pid;
    String[] pid1;
    String[] pname;
    String[] pname1;
    /**
     * Holds the "type" argument; "ALL" lists every row, and any other value filters the rows by
     * brand in displayData.
     */
    String niii;
    String[] subs;
    String finalpincode="0";
    String finalpincode1 = "0,";
    String fff = "";
    int dbudis = 0;
    RadioGroup radioGroup1;
    RadioGroup radioGroup;

    /**
     * These parallel lists are filled by displayData from one cursor, so index i in every list
     * describes the same table row and the same list position.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private ArrayList<String> user_fName = new ArrayList<>();
    private ArrayList<String> user_lName = new ArrayList<>();
    private ArrayList<String> user_mrp = new ArrayList<>();
    private ArrayList<String> user_tve = new ArrayList<>();
    private ArrayList<String> user_image = new ArrayList<>();
    private ArrayList<String> user_brand = new ArrayList<>();
    private ArrayList<String> user_ptr = new ArrayList<>();
    private ArrayList<String> user_pts = new ArrayList<>();
    private ArrayList<String> user_tptr = new ArrayList<>();
    private ArrayList<String> user_tpts = new ArrayList<>();
    /**
     * Product names in JSON order, used as the autocomplete suggestions.
     */
    ArrayList<String> searchArrayList;
    ArrayList<String> searchArrayList1;

    /**
     * Inflates the booking layout, wires the send, preview and distributor controls, seeds or
     * reuses the product table, and sets up search; the list itself is filled by displayData
     * through ShowAllContent and again in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pobbookinglay, container, false);
        tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
        // The fragment must be created with an argument bundle; concatenating with "" turns a
        // missing "type" key into the text "null", which then filters by brand.
        Bundle bundle = this.getArguments();
        String keys = bundle.getString("type");
        niii = "" + keys;


        textView1 = (TextView) v.findViewById(R.id.textView1);
        radioGroup = (RadioGroup) v.findViewById(R.id.myRadioGroup);


        title = (EditText) v.findViewById(R.id.title);

        title.setTypeface(tf);
        button12 = (LinearLayout) v.findViewById(R.id.button12);

        userList = (ListView) v.findViewById(R.id.list22);


        textView1.setTypeface(tf);
        stockistname = (TextView) v.findViewById(R.id.stockistname);

        stockistname.setTypeface(tf);
        negaf = (TextView) v.findViewById(R.id.negaf);

        negaf.setTypeface(tf);
        close_jbtnzzz = (TextView) v.findViewById(R.id.close_jbtnzzz);
        close_jbtnzzz.setTypeface(tf);
        viewall = (TextView) v.findViewById(R.id.viewall);

        viewall.setTypeface(tf);
        addstockistedit2 = (EditText) v.findViewById(R.id.addstockistedit2);
        addstockistedit2.setTypeface(tf);
        addstockistedit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), listmydistributorprimary.class);
                startActivity(intent);
            }
        });

        send = (Button) v.findViewById(R.id.send);

        ponumber = (EditText) v.findViewById(R.id.ponumber);
        ponumber.setTypeface(tf);

        addstockist = (Button) v.findViewById(R.id.addstockist);
        addstockistedit = (AutoCompleteTextView) v.findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        radioSexGroup1 = (RadioGroup) v.findViewById(R.id.radioSex1);

        brandheading = (TextView) v.findViewById(R.id.brandheading);
        companyheading = (TextView) v.findViewById(R.id.companyheading);
        inputheading = (TextView) v.findViewById(R.id.inputheading);
        radioMale1 = (RadioButton) v.findViewById(R.id.radioMale1);
        radioFemale1 = (RadioButton) v.findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);

        brandheading.setTypeface(tf);

        inputheading.setTypeface(tf);
        drnametitle = (TextView) v.findViewById(R.id.drname);
        drnametitle.setTypeface(tf);
        // Doctor name, "fav" flag and doctor id come from the "pobbookingdetails" preferences,
        // each defaulting to "0".
        SharedPreferences brand = this.getActivity().getApplicationContext().getSharedPreferences("pobbookingdetails", 0);
        String brnammme = "" + brand.getString("drname", "0");
        String brnammme111 = brnammme.toUpperCase();
        drnametitle.setText(brnammme111);

        String favver = "" + brand.getString("fav", "0");
        String favver1 = favver.toUpperCase();

        // The same "fav" flag also shows the closing-stock input in the quantity dialog and the
        // closing-stock line in each list row.
        if (favver1.equals("1")) {
            companyheading.setVisibility(View.VISIBLE);
        } else {
            companyheading.setVisibility(View.GONE);
        }

        // The doctor id is stored as "stockistid" and "sdrid" when sending, and "sdrid" becomes
        // the aname column of each report row.
        doctoridforpob = "" + brand.getString("drid", "0");
        chemistidforpob = "" + brand.getString("cheid", "0");

        drnametitle.setFilters(new InputFilter[]{new InputFilter.AllCaps()});


        // The order number is the rep id from "logcheck" followed by a 14-digit yyyyMMddHHmmss
        // timestamp, so rep "12" yields "12" plus 14 digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf.format(new Date());

        SharedPreferences ddd = this.getActivity().getApplicationContext().getSharedPreferences("logcheck", 0);
        String lo11 = ddd.getString("id", "0");

        ponumber.setText(lo11 + currentDateandTime);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Send path: collect the ordered rows, save them to preferences, refresh the
                // location, then ask for confirmation before posting.
                mHelper = new pobproductadd(getActivity());
                dataBase = mHelper.getWritableDatabase();


                String proooooo = "";
                String qtyyyyyyyy = "";
                String stocksnamessss = "";
                String valueeeeeeess = "";
                String plantttttttt = "";
                String drinkssssssss = "";
                String totalvaluess = "";

                Cursor cursor = dataBase.rawQuery("SELECT * FROM tablenammhhk1", null);


                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {

                    do {


                        String dddd = cursor.getString(cursor.getColumnIndex("pts"));

                        // rows still marked "NA" have no quantity entered
                        if (!dddd.equals("NA")) {
                            // Each value is appended with a leading comma, so every joined string
                            // starts with "," and is trimmed by substring(1) once at least one row
                            // is collected.
                            proooooo = proooooo + "," + cursor.getString(cursor.getColumnIndex("productid"));

                            drinkssssssss = drinkssssssss + "," + cursor.getString(cursor.getColumnIndex("productname"));
                            // Both this string and the next take tptr, the stored line amount, so
                            // finalqty and finalmrp end up holding the same amounts.
                            qtyyyyyyyy = qtyyyyyyyy + "," + cursor.getString(cursor.getColumnIndex("tptr"));

                            stocksnamessss = stocksnamessss + "," + cursor.getString(cursor.getColumnIndex("tptr"));


                            // The pts column holds the entered quantity and the ptr column the
                            // closing-stock text, as written by the quantity dialog.
                            valueeeeeeess = valueeeeeeess + "," + cursor.getString(cursor.getColumnIndex("pts"));

                            plantttttttt = plantttttttt + "," + cursor.getString(cursor.getColumnIndex("ptr"));


                            // Recomputes the line value as quantity times the tpts unit price,
                            // e.g. 3 and "12.5" give 37.5, appended as ",37.5"; a whole result
                            // prints as "40.0".
                            int djdjdj = Integer.parseInt(cursor.getString(cursor.getColumnIndex("pts")));
                            double dds = Double.parseDouble(cursor.getString(cursor.getColumnIndex("tpts")));

                            double fiddd = djdjdj * dds;

                            totalvaluess = totalvaluess + "," + fiddd;

                        }
                    } while (cursor.moveToNext());
                }


                // The product string gains a comma only when at least one row passed the "NA"
                // filter, so the else branch handles an order with no lines.
                if (proooooo.contains(",")) {

                    // substring(1) drops the leading comma, turning ",5,7" into "5,7".
                    String drug1 = proooooo.substring(1, proooooo.length());
                    finalproduct = drug1;


                    String drug2 = qtyyyyyyyy.substring(1, qtyyyyyyyy.length());
                    finalqty = drug2;


                    String drug3 = stocksnamessss.substring(1, stocksnamessss.length());
                    finalmrp = drug3;

                    String drug4 = valueeeeeeess.substring(1, valueeeeeeess.length());
                    finaltpts = drug4;

                    String drug5 = totalvaluess.substring(1, totalvaluess.length());
                    finaltvaluee = drug5;

                    String drug6 = drinkssssssss.substring(1, drinkssssssss.length());
                    finalproname = drug6;


                    String drug7 = plantttttttt.substring(1, plantttttttt.length());
                    finalclosing = drug7;


                    // getParams later reads productid and qty from here; "qty" gets the quantities
                    // (finaltpts) and "mrp" the line amounts.
                    SharedPreferences.Editor editor12 = getActivity().getApplicationContext().getSharedPreferences("finalbookingpaymet", 0).edit();
                    editor12.putString("stockistid", doctoridforpob);
                    editor12.putString("productid", finalproduct);

                    editor12.putString("qty", finaltpts);
                    editor12.putString("mrp", finalmrp);

                    editor12.commit();


                    // Commas are swapped for "@" because onResponse splits these strings on "@" to
                    // write one report row per line; sprooo carries the product names used there
                    // and sprice the recomputed line values.
                    SharedPreferences.Editor paymenttt = getActivity().getApplicationContext().getSharedPreferences("saveto", 0).edit();


                    paymenttt.putString("sdrid", doctoridforpob);
                    paymenttt.putString("sproname", finalproduct.replaceAll(",", "@"));
                    paymenttt.putString("sqtyy", finaltpts.replaceAll(",", "@"));
                    paymenttt.putString("sprice", finaltvaluee.replaceAll(",", "@"));
                    paymenttt.putString("sprooo", finalproname.replaceAll(",", "@"));
                    paymenttt.commit();


                    // True when any network reported by the ConnectivityManager is in the
                    // CONNECTED state.
                    isInternetPresent = isConnectingToInternet();

                    if (isInternetPresent) {
                        appLocationService = new MyLocation(
                                getActivity().getApplicationContext());

                        // The last known GPS fix is preferred; otherwise the network provider's
                        // last fix is used, and a null result makes getLongitude throw inside the
                        // try, leaving the previous coordinates.
                        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        Location location = null;
                        if (lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
                            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                        } else {
                            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            try {
                                longitude = location.getLongitude();
                                latitude = location.getLatitude();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }


                        // The MyLocation result then overrides the last-known values; any
                        // exception, including one from a null location, is caught and the earlier
                        // coordinates remain.
                        Location gpsLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);

                        try {
                            latitude = gpsLocation.getLatitude();
                            longitude = gpsLocation.getLongitude();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        try {


                            // The dialog cannot be cancelled by back or an outside tap, so only
                            // CLOSE or DONE dismisses it.
                            final Dialog viewdialog = new Dialog(getActivity());
                            viewdialog.requestWindowFeature(viewdialog.getWindow().FEATURE_NO_TITLE);

                            viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            viewdialog.setContentView(R.layout.confirmationboxpob);
                            viewdialog.setCancelable(false);
                            viewdialog.setCanceledOnTouchOutside(false);


                            TextView title = (TextView) viewdialog.findViewById(R.id.heading);
                            title.setTypeface(tf);


                            TextView numbers = (TextView) viewdialog.findViewById(R.id.title1);
                            TextView tm = (TextView) viewdialog.findViewById(R.id.title2);

                            TextView companyy = (TextView) viewdialog.findViewById(R.id.title);

                            title.setTypeface(tf);

                            // The three text views list product names, quantities and amounts, one
                            // line per ordered product, in the same row order.
                            String[] productiddddd = finalproname.split(",");


                            for (int i = 0; i < productiddddd.length; i++) {
                                companyy.setText(companyy.getText() + productiddddd[i] + "\n");

                            }

                            String[] productiddddd1 = finaltpts.split(",");


                            for (int i = 0; i < productiddddd1.length; i++) {
                                numbers.setText(numbers.getText() + " " + productiddddd1[i] + "\n");

                            }


                            // The counter label shows how many product lines are in the order.
                            String[] productiddddd11 = finalmrp.split(",");
                            close_jbtnzzz.setText("" + productiddddd11.length);

                            Double aDouble = 0.0;


                            // Amounts are summed one by one, e.g. "37.5" and "40.0" give 77.5, and
                            // the heading and viewall are updated on every pass so they end at the
                            // full total; an unparsable entry is printed and left out of the sum.
                            for (int i = 0; i < productiddddd11.length; i++) {
                                tm.setText(tm.getText() + " - " + productiddddd11[i] + "\n");


                                String entered_second_number = productiddddd11[i];
                                try {
                                    aDouble = aDouble + Double.parseDouble(entered_second_number);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }


                                System.out.println("AMOUTNTTTt1--->" + aDouble);
                                title.setText("Total pob value : ₹ " + aDouble);

                                if (aDouble.equals("0") || aDouble.equals("") || aDouble.equals("0.0")) {
                                    viewall.setText("");
                                } else {
                                    viewall.setText("₹  " + aDouble);
                                }

                            }


                            companyy.setTypeface(tf);

                            final Button scan = (Button) viewdialog.findViewById(R.id.ok);
                            scan.setTypeface(tf);
                            final Button close = (Button) viewdialog.findViewById(R.id.close);
                            close.setTypeface(tf);
                            close.setText("CLOSE");
                            scan.setText("DONE");
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    viewdialog.dismiss();
                                }
                            });


                            // DONE closes the dialog and starts insertrep, which shows the
                            // progress spinner and posts the booking.
                            scan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    viewdialog.dismiss();

                                    new insertrep().execute(new String[0]);

                                }
                            });


                            viewdialog.show();
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }

                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "Check your network connection", Toast.LENGTH_LONG).show();
                    }


                } else {


                    // With no ordered lines this branch resets the counter and total, stores
                    // placeholder product "100" and quantity "0", and refreshes the location; it
                    // opens no dialog and sends nothing.
                    close_jbtnzzz.setText("0");


                    viewall.setText("");
                    SharedPreferences.Editor editor12 = getActivity().getApplicationContext().getSharedPreferences("finalbookingpaymet", 0).edit();
                    editor12.putString("stockistid", doctoridforpob);
                    editor12.putString("productid", "100");

                    editor12.putString("qty", "0");

                    editor12.commit();
                    isInternetPresent = isConnectingToInternet();
                    if (isInternetPresent) {
                        appLocationService = new MyLocation(
                                getActivity().getApplicationContext());

                        LocationManager lm = (LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

                        // Exceptions from isProviderEnabled are swallowed, leaving that provider
                        // treated as disabled.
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

                        // The location is fetched only when at least one of the two providers is
                        // enabled; a failed lookup keeps the previous coordinates.
                        if (gps_enabled || network_enabled) {
                            Location gpsLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);

                            try {
                                latitude = gpsLocation.getLatitude();
                                longitude = gpsLocation.getLongitude();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "Check your network connection", Toast.LENGTH_LONG).show();
                    }


                }


            }
        });


        button12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Preview path: the same summary as the send path but with both buttons hidden, so
                // nothing is posted from here.
                final Dialog viewdialog = new Dialog(getActivity());
                viewdialog.requestWindowFeature(viewdialog.getWindow().FEATURE_NO_TITLE);

                viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                viewdialog.setContentView(R.layout.confirmationboxpob);
                viewdialog.setCancelable(false);
                // setCanceledOnTouchOutside(true) also makes the dialog cancelable again, so an
                // outside tap or back closes it, which is the only way out with both buttons
                // hidden.
                viewdialog.setCanceledOnTouchOutside(true);


                TextView title = (TextView) viewdialog.findViewById(R.id.heading);
                title.setTypeface(tf);


                TextView numbers = (TextView) viewdialog.findViewById(R.id.title1);
                TextView tm = (TextView) viewdialog.findViewById(R.id.title2);

                TextView companyy = (TextView) viewdialog.findViewById(R.id.title);

                title.setTypeface(tf);


                // Rebuilds the joined strings the same way as the send handler and overwrites the
                // same final* fields.
                mHelper = new pobproductadd(getActivity());
                dataBase = mHelper.getWritableDatabase();


                Cursor cursor = dataBase.rawQuery("SELECT * FROM tablenammhhk1", null);


                String proooooo = "";
                String qtyyyyyyyy = "";
                String stocksnamessss = "";
                String valueeeeeeess = "";
                String plantttttttt = "";
                String drinkssssssss = "";
                String totalvaluess = "";


                if (cursor.moveToFirst()) {

                    do {


                        String dddd = cursor.getString(cursor.getColumnIndex("pts"));

                        if (!dddd.equals("NA")) {
                            proooooo = proooooo + "," + cursor.getString(cursor.getColumnIndex("productid"));

                            drinkssssssss = drinkssssssss + "," + cursor.getString(cursor.getColumnIndex("productname"));
                            qtyyyyyyyy = qtyyyyyyyy + "," + cursor.getString(cursor.getColumnIndex("tptr"));

                            stocksnamessss = stocksnamessss + "," + cursor.getString(cursor.getColumnIndex("tptr"));


                            valueeeeeeess = valueeeeeeess + "," + cursor.getString(cursor.getColumnIndex("pts"));

                            plantttttttt = plantttttttt + "," + cursor.getString(cursor.getColumnIndex("ptr"));


                            int djdjdj = Integer.parseInt(cursor.getString(cursor.getColumnIndex("pts")));
                            double dds = Double.parseDouble(cursor.getString(cursor.getColumnIndex("tpts")));

                            double fiddd = djdjdj * dds;

                            totalvaluess = totalvaluess + "," + fiddd;

                        }
                    } while (cursor.moveToNext());
                }


                // Without any ordered row no preview dialog is shown; only the counter and total
                // are cleared.
                if (proooooo.contains(",")) {

                    String drug1 = proooooo.substring(1, proooooo.length());
                    finalproduct = drug1;


                    String drug2 = qtyyyyyyyy.substring(1, qtyyyyyyyy.length());
                    finalqty = drug2;


                    String drug3 = stocksnamessss.substring(1, stocksnamessss.length());
                    finalmrp = drug3;

                    String drug4 = valueeeeeeess.substring(1, valueeeeeeess.length());
                    finaltpts = drug4;

                    String drug5 = totalvaluess.substring(1, totalvaluess.length());
                    finaltvaluee = drug5;

                    String drug6 = drinkssssssss.substring(1, drinkssssssss.length());
                    finalproname = drug6;


                    String drug7 = plantttttttt.substring(1, plantttttttt.length());
                    finalclosing = drug7;


                    String[] productiddddd = finalproname.split(",");


                    for (int i = 0; i < productiddddd.length; i++) {
                        companyy.setText(companyy.getText() + productiddddd[i] + "\n");

                    }

                    String[] productiddddd1 = finaltpts.split(",");


                    for (int i = 0; i < productiddddd1.length; i++) {
                        numbers.setText(numbers.getText() + " " + productiddddd1[i] + "\n");

                    }


                    String[] productiddddd11 = finalmrp.split(",");
                    close_jbtnzzz.setText("" + productiddddd11.length);

                    Double aDouble = 0.0;


                    for (int i = 0; i < productiddddd11.length; i++) {
                        tm.setText(tm.getText() + " - " + productiddddd11[i] + "\n");


                        String entered_second_number = productiddddd11[i];
                        try {
                            aDouble = aDouble + Double.parseDouble(entered_second_number);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }


                        System.out.println("AMOUTNTTTt1--->" + aDouble);
                        title.setText("Total pob value : ₹ " + aDouble);

                        if (aDouble.equals("0") || aDouble.equals("") || aDouble.equals("0.0")) {
                            viewall.setText("");
                        } else {
                            viewall.setText("₹  " + aDouble);
                        }

                    }

                    companyy.setTypeface(tf);

                    final Button scan = (Button) viewdialog.findViewById(R.id.ok);
                    scan.setTypeface(tf);

                    final Button close = (Button) viewdialog.findViewById(R.id.close);
                    close.setTypeface(tf);
                    // Hiding DONE and CLOSE keeps this dialog read-only.
                    scan.setVisibility(View.GONE);
                    close.setVisibility(View.GONE);
                    close.setText("CLOSE");
                    scan.setText("DONE");
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewdialog.dismiss();
                        }
                    });


                    scan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewdialog.dismiss();
                        }
                    });


                    viewdialog.show();

                } else {


                    close_jbtnzzz.setText("0");


                    viewall.setText("");
                }


            }
        });


        radioGroup1 = (RadioGroup) v.findViewById(R.id.myRadioGroup1);


        lvMain = (ListView) v.findViewById(R.id.lvMain);
        lvMain2 = (ListView) v.findViewById(R.id.lvMain1);
        distr = (RadioButton) v.findViewById(R.id.distr);
        direct = (RadioButton) v.findViewById(R.id.direct);
        distr.setTypeface(tf);
        direct.setTypeface(tf);
        heaing = (TextView) v.findViewById(R.id.heaing);
        heaing.setTypeface(tf);


        mHelper = new pobproductadd(getActivity());
        // When getProfilesCount() returns 0 the table is seeded from the cached JSON; otherwise
        // the stored rows, with their entered quantities, are kept and only the search data is
        // rebuilt.
        if (mHelper.getProfilesCount() == 0) {

            try {
                SharedPreferences myPrefs = getActivity().getApplicationContext().getSharedPreferences("product", 0);
                // The product list is the JSON array saved under "productlist" in the "product"
                // preferences.
                String jsonResponse = myPrefs.getString("productlist", null);


                JSONArray jsonArray = new JSONArray(jsonResponse);

                System.out.println("---" + jsonArray);
                System.out.println("---" + jsonArray.length());


                searchArrayList = new ArrayList<String>();
                stockid = new String[jsonArray.length()];

                mHelper = new pobproductadd(getActivity());
                dataBase = mHelper.getWritableDatabase();
                for (int i = 0; i < (jsonArray.length()); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // The local qty holds pro_mrp and pts holds brand; they feed the mrp and brand
                    // columns.
                    String materialid = jsonObject.getString("id");
                    String materialname = jsonObject.getString("pro_name");
                    String qty = jsonObject.getString("pro_mrp");
                    String pts = jsonObject.getString("brand");
                    String ptr = jsonObject.getString("ptr");

                    System.out.println("------>" + materialname);
                    System.out.println("------>" + ptr);

                    ContentValues values = new ContentValues();
                    values.put("mrp", qty);
                    values.put("brand", pts);
                    values.put("productid", materialid);
                    values.put("productname", jsonObject.getString("pro_name"));
                    // Seed values: qty and fqty "0", ptr "0", pts "NA" to mark the row unordered,
                    // tptr "NA" so the adapter shows a zero amount, and tpts takes the JSON "ptr"
                    // price used as the unit price.
                    values.put("qty", "0");
                    values.put("fqty", "0");

                    // Spaces in the image file name are replaced with %20 so the value can be
                    // loaded as a URL.
                    values.put("image", "http://media.example/product_images_new/" + jsonObject.getString("product_image").replaceAll(" ", "%20"));

                    // Each entry is "name:index", where index is the product's position in the
                    // JSON array; the autocomplete handler shows that index in a toast.
                    stockid[i] = jsonObject.getString("pro_name") + ":" + i;

                    searchArrayList.add(jsonObject.getString("pro_name"));

                    values.put("ptr", "0");
                    values.put("pts", "NA");
                    values.put("tptr", "NA");
                    values.put("tpts", jsonObject.getString("ptr"));
                    dataBase.insert("tablenammhhk1", null, values);


                }
                // An empty array skips ShowAllContent, so neither autocomplete nor list is set up
                // here; onResume still calls displayData.
                if (jsonArray.length() != 0) {
                    ShowAllContent();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {


            // The table already has rows, so only stockid and searchArrayList are rebuilt from the
            // JSON, with the same name:index format as the seeding branch.
            try {
                SharedPreferences myPrefs = getActivity().getApplicationContext().getSharedPreferences("product", 0);
                String jsonResponse = myPrefs.getString("productlist", null);


                JSONArray jsonArray = new JSONArray(jsonResponse);

                System.out.println("---" + jsonArray);
                System.out.println("---" + jsonArray.length());


                searchArrayList = new ArrayList<String>();
                stockid = new String[jsonArray.length()];

                mHelper = new pobproductadd(getActivity());
                dataBase = mHelper.getWritableDatabase();
                for (int i = 0; i < (jsonArray.length()); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String materialid = jsonObject.getString("id");
                    String materialname = jsonObject.getString("pro_name");
                    String qty = jsonObject.getString("pro_mrp");
                    String pts = jsonObject.getString("brand");
                    String ptr = jsonObject.getString("ptr");


                    stockid[i] = jsonObject.getString("pro_name") + ":" + i;

                    searchArrayList.add(jsonObject.getString("pro_name"));


                }
                if (jsonArray.length() != 0) {
                    ShowAllContent();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        return v;
    }


    /**
     * Refreshes the order counter and total from ordered rows, reloads the list rows for the
     * current type filter, rebuilds the adapter while keeping the scroll position, and installs
     * the quantity-entry handler.
     */
    private void displayData() {

        mHelper = new pobproductadd(getActivity());
        dataBase = mHelper.getWritableDatabase();

        String proooooo = "";
        String qtyyyyyyyy = "";
        String stocksnamessss = "";
        String valueeeeeeess = "";
        String plantttttttt = "";
        String drinkssssssss = "";

        // Same "NA" filter as the send path, but only the tptr amounts are used, to show the line
        // count and running total.
        Cursor cursor12 = dataBase.rawQuery("SELECT * FROM tablenammhhk1", null);


        // looping through all rows and adding to list
        if (cursor12.moveToFirst()) {

            do {


                String dddd = cursor12.getString(cursor12.getColumnIndex("pts"));

                if (!dddd.equals("NA")) {
                    proooooo = proooooo + "," + cursor12.getString(cursor12.getColumnIndex("productid"));

                    drinkssssssss = drinkssssssss + "," + cursor12.getString(cursor12.getColumnIndex("productname"));
                    qtyyyyyyyy = qtyyyyyyyy + "," + cursor12.getString(cursor12.getColumnIndex("tptr"));

                    stocksnamessss = stocksnamessss + "," + cursor12.getString(cursor12.getColumnIndex("tptr"));


                    valueeeeeeess = valueeeeeeess + "," + cursor12.getString(cursor12.getColumnIndex("pts"));

                    plantttttttt = plantttttttt + "," + cursor12.getString(cursor12.getColumnIndex("ptr"));

                }
            } while (cursor12.moveToNext());
        }



        if (proooooo.contains(",")) {

            String drug3 = stocksnamessss.substring(1, stocksnamessss.length());
            finalmrp = drug3;


            String[] productiddddd = finalmrp.split(",");


            // The count is the number of amounts after splitting on commas, i.e. the number of
            // ordered rows.
            close_jbtnzzz.setText("" + productiddddd.length);

            Double aDouble = 0.0;


            // The loop leaves viewall showing the sum of all amounts, e.g. "50.0,20.0" gives 70.0;
            // an unparsable amount is printed and skipped.
            for (int i = 0; i < productiddddd.length; i++) {


                String entered_second_number = productiddddd[i];
                try {
                    aDouble = aDouble + Double.parseDouble(entered_second_number);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


                if (aDouble.equals("0") || aDouble.equals("") || aDouble.equals("0.0")) {
                    viewall.setText("");
                } else {
                    viewall.setText("₹  " + aDouble);
                }

            }
        } else {


            // No ordered rows: counter shows "0" and the total label is empty.
            close_jbtnzzz.setText("0");


            viewall.setText("");
        }


        SQLiteDatabase db = new pobproductadd(getActivity()).getWritableDatabase();


        SharedPreferences brand = getActivity().getApplicationContext().getSharedPreferences("brandd", 0);
        String brnammme = brand.getString("brand", "0");


        Cursor mCursor;
        // "ALL" returns every row ordered by the pts column, which holds either "NA" or a
        // quantity.
        if (niii.equals("ALL")) {

            mCursor = db.rawQuery("SELECT * FROM tablenammhhk1 ORDER BY pts ASC", null);
        } else {

            // Any other type shows only rows whose brand equals it exactly.
            mCursor = db.rawQuery("SELECT * FROM tablenammhhk1 WHERE brand=?", new String[]{niii});
            System.out.println("mCursor-" + mCursor);
        }


        // Clearing first stops rows from piling up when displayData runs again after an edit,
        // removal, or onResume.
        userId.clear();
        user_fName.clear();
        user_lName.clear();
        user_mrp.clear();
        user_tve.clear();

        user_pts.clear();
        user_tptr.clear();
        user_tpts.clear();
        user_image.clear();
        user_ptr.clear();
        user_brand.clear();

        // looping through all rows and adding to list
        if (mCursor.moveToFirst()) {

            do {
                // Column mapping: user_lName gets ptr (closing stock), user_mrp gets pts (quantity
                // or "NA"), user_tve gets qty, user_pts gets fqty, user_tptr gets tptr (amount),
                // user_tpts gets tpts (unit price) and user_ptr gets mrp.
                userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
                user_fName.add(mCursor.getString(mCursor.getColumnIndex("productname")));
                user_lName.add(mCursor.getString(mCursor.getColumnIndex("ptr")));
                user_mrp.add(mCursor.getString(mCursor.getColumnIndex("pts")));
                user_tve.add(mCursor.getString(mCursor.getColumnIndex("qty")));
                user_image.add(mCursor.getString(mCursor.getColumnIndex("image")));


                user_pts.add(mCursor.getString(mCursor.getColumnIndex("fqty")));

                user_tptr.add(mCursor.getString(mCursor.getColumnIndex("tptr")));
                user_tpts.add(mCursor.getString(mCursor.getColumnIndex("tpts")));

                user_ptr.add(mCursor.getString(mCursor.getColumnIndex("mrp")));
                user_brand.add(mCursor.getString(mCursor.getColumnIndex("brand")));

            } while (mCursor.moveToNext());
        }


        mCursor.close();

        // remember the current scroll position
        int index = userList.getFirstVisiblePosition();
        // The first visible position and its pixel offset are taken before the adapter is
        // replaced, so setSelectionFromTop can restore the view exactly.
        System.out.println("index--" + index);
        View v = userList.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
// set new items
        productlistDisplayAdapter adapter = new productlistDisplayAdapter(getActivity(), userId, user_fName, user_lName, user_mrp, user_tve, user_pts, user_tptr, user_tpts, user_image, user_ptr, user_brand);
        // The lists are passed in this order and stored by reference, so the adapter reads the
        // values just loaded.
        adapter.notifyDataSetChanged();
        userList.setAdapter(adapter);

// set previous index and top position

        userList.setSelectionFromTop(index, top);


        // arg2 is the list position, used to index userId and user_tpts for the tapped row; this
        // works because the lists hold exactly the displayed rows.
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                final Dialog viewdialog = new Dialog(getActivity());
                viewdialog.requestWindowFeature(viewdialog.getWindow().FEATURE_NO_TITLE);

                viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                viewdialog.setContentView(R.layout.pobquadd);
                viewdialog.setCancelable(true);
                viewdialog.setCanceledOnTouchOutside(true);


                TextView heading = (TextView) viewdialog.findViewById(R.id.heading);
                heading.setTypeface(tf);
                final EditText qty = (EditText) viewdialog.findViewById(R.id.qty);
                final EditText closeee = (EditText) viewdialog.findViewById(R.id.closeee);

                final Button scan = (Button) viewdialog.findViewById(R.id.ok);

                final Button close = (Button) viewdialog.findViewById(R.id.close);
                scan.setTypeface(tf);
                close.setTypeface(tf);

                closeee.setTypeface(tf);
                qty.setTypeface(tf);

                // The closing-stock field is shown only when the "fav" flag is "1"; when hidden
                // its text is still stored, usually empty.
                qty.setHint("TYPE PRODUCT NEEDED QTY");


                SharedPreferences brand = getActivity().getApplicationContext().getSharedPreferences("pobbookingdetails", 0);

                String favver = "" + brand.getString("fav", "0");
                String favver1 = favver.toUpperCase();

                if (favver1.equals("1")) {
                    closeee.setVisibility(View.VISIBLE);
                } else {
                    closeee.setVisibility(View.GONE);
                }


                scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Takes focus off the search title field before the entry is processed.
                        title.setFocusable(false);
                        title.setFocusableInTouchMode(true);

                        title.clearFocus();


                        // Only an empty entry or a single space is rejected, with a custom bottom
                        // toast.
                        if (qty.getText().toString().equals("") || qty.getText().toString().equals("") || qty.getText().toString().equals(" ")) {


                            Context context = getActivity().getApplicationContext();

                            LayoutInflater li = getLayoutInflater();
                            View layout = li.inflate(R.layout.fillallfield, null);
                            TextView tv = (TextView) layout.findViewById(R.id.textView1);
                            tv.setText("TYPE PRODUCT NEEDED QTY..");

                            tv.setTypeface(tf);

                            tv.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);

                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                        } else {


                            String str = qty.getText().toString();
                            // Worked case: quantity 4 with unit price "12.5" gives an amount of
                            // 50.0; pts stores 4, tptr stores 50.0 and ptr stores the
                            // closing-stock text, so the row no longer reads "NA".
                            int qqtyyyy = Integer.parseInt("" + str);

                            String sdasd=user_tpts.get(arg2);
                            double dds = Double.parseDouble("" + sdasd);

                            double fiddd = qqtyyyy * dds;

                            new pobproductadd(getActivity());

                            SQLiteDatabase db = new pobproductadd(getActivity()).getWritableDatabase();


                            ContentValues values = new ContentValues();

                            values.put("ptr", closeee.getText().toString());
                            values.put("pts", qqtyyyy);

                            values.put("tptr", fiddd);


                            // The update targets the row by its table id taken from userId at the
                            // tapped position.
                            db.update("tablenammhhk1", values, "id=" + userId.get(arg2), null);

                            scrolpostionnn = arg2;
                            // Reloading recomputes the counter and total and redraws the list at
                            // the same scroll position.
                            displayData();

                            viewdialog.dismiss();
                        }

                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewdialog.dismiss();
                    }
                });


                viewdialog.show();

            }
        });


    }


    /**
     * Not a Fragment callback, so the host activity must call it; the first press sets the flag
     * and shows a toast, and a second press within 2000 ms passes the back press to the activity.
     */
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.getActivity().onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;

        Context context = getActivity().getApplicationContext();

        LayoutInflater li = getLayoutInflater();
        View layout = li.inflate(R.layout.fillallfield, null);
        TextView tv = (TextView) layout.findViewById(R.id.textView1);
        tv.setText("DOUBLE TAP IN ORDER TO EXIT");

        tv.setTypeface(tf);

        tv.setTextColor(Color.WHITE);
        Toast toast = new Toast(context);

        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    boolean doubleBackToExitPressedOnce = false;


    /**
     * Case-insensitive substring test; null arguments count as empty strings, so a null or empty
     * subItem matches every source.
     */
    public boolean contains(String source, String subItem) {
        if (source == null) source = "";
        if (subItem == null) subItem = "";
        return source.toLowerCase().contains(subItem.toLowerCase());
    }


    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8, and returns
     * null if the asset cannot be read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getResources().getAssets().open("productwithimage.json");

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
     * Same as loadJSONFromAsset but for the product1.json asset.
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
     * Binds the product names to the search box, makes a chosen suggestion jump to that product in
     * the list, then fills the list via displayData.
     */
    private void ShowAllContent() {
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(
                getActivity(), R.layout.companyitem,
                R.id.textView1, searchArrayList);

        addstockistedit.setTypeface(tf);

        addstockistedit.setAdapter(adapter);

        // picking a suggestion scrolls the list to that product
        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // ListView Clicked item index
                int itemPosition = arg2;


                // ListView Clicked item value
                String itemValue = "" + arg0.getItemAtPosition(itemPosition);


                String stupant = "";


                // Each stockid entry containing the chosen name is taken, with no break, so the
                // last match wins; choosing "ABC" also matches an entry "ABC Plus:7" if it comes
                // later.
                for (int i = 0; i < stockid.length; i++) {

                    System.out.println("gg---" + stockid[i] + "---" + itemValue);
                    if (contains(stockid[i], itemValue)) {
                        stupant = stockid[i];
                    }
                }

                System.out.println("ggg--" + stupant);

                // The text after ":" is the product's index in the JSON array, shown in the toast.
                String[] sources = stupant.split(":");
                Toast.makeText(getActivity().getApplicationContext(), sources[1], Toast.LENGTH_LONG).show();


                // indexOf gives the product's position in the currently displayed, possibly
                // brand-filtered, list.
                int jjj = user_fName.indexOf(itemValue);

                userList.smoothScrollToPosition(jjj);
                userList.setSelection(jjj);


                // Clearing the box readies it for the next search.
                addstockistedit.setText("");


            }

        });


        displayData();
    }

    /**
     * doInBackground only enqueues a Volley request; the response and error callbacks run later on
     * the main thread, and each of them dismisses the spinner shown in onPreExecute.
     */
    class insertrep extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

            // The spinner cannot be cancelled, so the screen stays blocked until a response or
            // error arrives.
            mProgressDialog = new ProgressDialog(getActivity());
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        protected String doInBackground(String... args) {
            update();

            return null;
        }

        private void update() {

            // The endpoint is the FEPREPORT string resource with the booking script name appended.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    getActivity().getResources().getString(R.string.FEPREPORT) + "bookingforclientnew.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {


                            SharedPreferences listdialooo = getActivity().getApplicationContext().getSharedPreferences("finalbookingpaymet", 0);


                            String drug = listdialooo.getString("productid", "0");

                            System.out.println("response--" + s);


                            // Report rows are written unless the stored productid is exactly
                            // "1000".
                            if (!drug.equals("1000")) {
                                SharedPreferences paymenttt = getActivity().getApplicationContext().getSharedPreferences("saveto", 0);


                                String stockid21 = paymenttt.getString("sdrid", "0");
                                String qtyy21 = paymenttt.getString("sqtyy", "0");
                                String valueee21 = paymenttt.getString("sprice", "0");
                                String enrpo21 = paymenttt.getString("sprooo", "0");


                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                final String currentDateandTime = sdf.format(new Date());


                                // An "@" in the quantities means more than one line; names,
                                // quantities and values were built from the same rows, so the
                                // three arrays share indexes.
                                if (qtyy21.contains("@")) {

                                    String[] finalproduct21 = enrpo21.split("\\@");
                                    String[] quantiry21 = qtyy21.split("\\@");
                                    String[] valuee21 = valueee21.split("\\@");


                                    for (int i = 0; i < finalproduct21.length; i++) {
                                        // Each line becomes one exssssssscelsetv row: aname doctor
                                        // id, bname product name, cname quantity, dname line
                                        // value, ename the yyyy-MM-dd date.
                                        mHelper1 = new excelreportsend(getActivity());
                                        dataBase1 = mHelper1.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("aname", stockid21);
                                        values.put("bname", finalproduct21[i]);
                                        values.put("cname", quantiry21[i]);
                                        values.put("dname", valuee21[i]);
                                        values.put("ename", currentDateandTime);

                                        dataBase1.insert("exssssssscelsetv", null, values);


                                    }
                                } else {
                                    // A single-line order is stored without splitting.
                                    mHelper1 = new excelreportsend(getActivity());
                                    dataBase1 = mHelper1.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("aname", stockid21);
                                    values.put("bname", enrpo21);
                                    values.put("cname", qtyy21);
                                    values.put("dname", valueee21);
                                    values.put("ename", currentDateandTime);

                                    dataBase1.insert("exssssssscelsetv", null, values);
                                }

                            }


                            // This resolves to insertrep's own ShowAllContent, which shadows the
                            // fragment's method of the same name, so it finishes the booking
                            // instead of rebuilding the list.
                            ShowAllContent();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                            // On failure the spinner closes and a toast appears; the table and
                            // preferences are untouched, so the user can send again.
                            Context context = getActivity().getApplicationContext();

                            LayoutInflater li = getLayoutInflater();
                            View layout = li.inflate(R.layout.fillallfield, null);
                            TextView tv = (TextView) layout.findViewById(R.id.textView1);
                            tv.setText("Problem with internet...");

                            tv.setTypeface(tf);

                            tv.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);

                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }) {
                // Volley calls this when it builds the request body, so the values are those in
                // preferences and fields at send time.
                @Override
                protected Map<String, String> getParams() {


                    SharedPreferences listdialooo = getActivity().getApplicationContext().getSharedPreferences("finalbookingpaymet", 0);


                    String stocki = listdialooo.getString("stockistid", "0");

                    String drug = listdialooo.getString("productid", "0");
                    String quaa = listdialooo.getString("qty", "0");


                    Map<String, String> params = new HashMap<String, String>();

                    // closing carries the closing-stock values from the send handler; stockistid
                    // is the distributor id from onResume, not the doctor id stored in
                    // "finalbookingpaymet".
                    String finalString = finalclosing;
                    params.put("closing", finalString);
                    params.put("pob_type", "C");
                    params.put("stockistid", disributorid);


                    SharedPreferences listdialooo123 = getActivity().getApplicationContext().getSharedPreferences("finalbookingpaymet", 0);


                    String drugspro11 = listdialooo123.getString("productid", "0");


                    // productid and qty come from "finalbookingpaymet", where qty holds the
                    // quantities.
                    params.put("productid", drugspro11);
                    params.put("qty", quaa);

                    params.put("paymentterms", "cash");


                    // Coordinates are sent as text, "0.0" when no fix was obtained.
                    params.put("latitude", "" + latitude);
                    params.put("longitude", "" + longitude);
                    SharedPreferences ddd = getActivity().getApplicationContext().getSharedPreferences("logcheck", 0);
                    params.put("repid", ddd.getString("id", null));


                    SharedPreferences spincccc = getActivity().getApplicationContext().getSharedPreferences("confmap", 0);
                    final String finalid = spincccc.getString("finalid", "0");

                    final String finaldoctorid = spincccc.getString("finaldoctorid", "0");


                    // wp_id and the doctor id come from "confmap"; the same doctor id fills both
                    // dr_id and client_id.
                    params.put("wp_id", finalid);

                    params.put("dr_id", finaldoctorid);
                    params.put("client_id", finaldoctorid);


                    SharedPreferences drr = getActivity().getApplicationContext().getSharedPreferences("pobbookingdetails", 0);


                    String dids = drr.getString("drid", "0");
                    SharedPreferences settings1 = getActivity().getApplicationContext().getSharedPreferences("logcheck", 0);

                    String drunav = spincccc.getString("drunav", "0");
                    // Availability flag, reason and joint-work manager come from the "confmap" and
                    // "reportstore" preferences, defaulting to "0".
                    params.put("drunavailable", drunav);

                    SharedPreferences repnot = getActivity().getApplicationContext().getSharedPreferences("reportstore", 0);
                    String repnot1 = repnot.getString("report", "0");


                    String selectmanagerid = repnot.getString("selectmanagerid", "0");


                    params.put("drunavailablereason", repnot1);

                    params.put("jointworkby", selectmanagerid);


                    params.put("prescriptionvalue", "USUAL CALL");
                    System.out.println("params--" + params);
                    return params;
                }
            };

            //Adding request to the queue
            com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            requestQueue.add(stringRequest);
        }


        /**
         * Ends the booking: closes the spinner, shows the success toast, opens MainActivity with
         * CLEAR_TOP and an EXIT extra, and finishes this activity.
         */
        private void ShowAllContent() {


            mProgressDialog.dismiss();

            Context context = getActivity().getApplicationContext();

            LayoutInflater li = getLayoutInflater();
            View layout = li.inflate(R.layout.fillallfield, null);
            TextView tv = (TextView) layout.findViewById(R.id.textView1);
            tv.setText("BOOKING MADE SUCCESSFULLY");

            tv.setTypeface(tf);

            tv.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);

            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();


            Intent intent = new Intent(getActivity().getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);

            getActivity().finish();
        }
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, and false
     * when there is none or the service is unavailable.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);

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
     * Renders one product row per index of the parallel lists; getItem returns null and getItemId
     * returns 0, so click handlers rely on position instead.
     */
    public class productlistDisplayAdapter extends BaseAdapter {
        /**
         * The image loader comes from the AppController singleton and is fetched again in getView
         * if it is null.
         */
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> firstName;
        private ArrayList<String> lastName;
        private ArrayList<String> mrp;
        private ArrayList<String> tv;
        private ArrayList<String> pts;
        private ArrayList<String> tptr;
        private ArrayList<String> tpts;
        private ArrayList<String> image;
        private ArrayList<String> ptr;
        private ArrayList<String> brand;

        public productlistDisplayAdapter(Context context, ArrayList<String> id, ArrayList<String> firstName, ArrayList<String> lastName, ArrayList<String> mrp, ArrayList<String> tv, ArrayList<String> pts, ArrayList<String> tptr, ArrayList<String> tpts, ArrayList<String> image, ArrayList<String> ptr, ArrayList<String> brand) {
            this.mContext = context;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mrp = mrp;
            this.tv = tv;
            this.pts = pts;
            this.tptr = tptr;
            this.tpts = tpts;
            this.image = image;
            this.ptr = ptr;
            this.brand = brand;

        }

        public int getCount() {
            return id.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = convertView;
            Holder holder = null;
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();


            // Views are inflated once and reused through the Holder tag; the "fav" check runs only
            // at inflation, so a recycled row keeps the visibility it was created with.
            if (view == null) {
                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = mInflater.inflate(R.layout.popbpobadaptreneww, null);
                holder = new Holder();
                holder.txt_id = (TextView) view.findViewById(R.id.txt_id);
                holder.txt_fName = (TextView) view.findViewById(R.id.txt_fName);
                holder.txt_lName = (TextView) view.findViewById(R.id.txt_lName);
                holder.thumbNail = (NetworkImageView) view.findViewById(R.id.image1);
                holder.mrp = (TextView) view.findViewById(R.id.mrp);
                holder.totalvalue = (TextView) view.findViewById(R.id.totalvalue);
                holder.profuctamount = (TextView) view.findViewById(R.id.profuctamount);

                holder.pts = (TextView) view.findViewById(R.id.pts);

                holder.tptr = (TextView) view.findViewById(R.id.tptr);
                holder.tpts = (TextView) view.findViewById(R.id.tpts);
                holder.nega = (TextView) view.findViewById(R.id.nega);
                holder.remove = (TextView) view.findViewById(R.id.remove);
                holder.mrrp = (TextView) view.findViewById(R.id.mrpamoui);
                holder.addd = (TextView) view.findViewById(R.id.mrpamouia);

                holder.gsg = (LinearLayout) view.findViewById(R.id.addvis);

                SharedPreferences brand = getActivity().getApplicationContext().getSharedPreferences("pobbookingdetails", 0);

                String favver = "" + brand.getString("fav", "0");
                String favver1 = favver.toUpperCase();

                if (favver1.equals("1")) {
                    holder.txt_lName.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_lName.setVisibility(View.GONE);
                }


                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }


            holder.nega.setTypeface(tf);
            holder.txt_id.setText(id.get(position));


            holder.txt_fName.setText("" + firstName.get(position));

            // The ptr list holds the mrp column, tpts the unit price and lastName the closing
            // stock.
            holder.mrrp.setText("MRP : ₹ " + ptr.get(position));

            holder.profuctamount.setText("Retailer Price : ₹ " + tpts.get(position));
            holder.txt_lName.setText("Closing Stack : " + lastName.get(position));

            // "NA" marks a row never ordered and "0" a removed row; both show a zero amount, hide
            // the gsg layout and show the addd label, while any other amount shows gsg and hides
            // addd.
            if (tptr.get(position).equals("NA")) {
                holder.nega.setText("Amount : ₹  0 ");
                holder.gsg.setVisibility(View.GONE);
                holder.addd.setVisibility(View.VISIBLE);
            } else if (tptr.get(position).equals("0")) {
                holder.nega.setText("Amount : ₹ " + tptr.get(position));
                holder.gsg.setVisibility(View.GONE);
                holder.addd.setVisibility(View.VISIBLE);
            } else {
                holder.nega.setText("Amount : ₹ " + tptr.get(position));
                holder.gsg.setVisibility(View.VISIBLE);
                holder.addd.setVisibility(View.INVISIBLE);
            }

            // NetworkImageView loads the row image through the Volley image loader.
            holder.thumbNail.setImageUrl("" + image.get(position), imageLoader);


            holder.mrp.setText("" + mrp.get(position));


            // Tapping the thumbnail opens a dialog with a zoomable PhotoView loaded by Picasso.
            holder.thumbNail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();
                    int dialogLayout = R.layout.dialog_custom_layout;
                    View dialogView = inflater.inflate(dialogLayout, null);
                    dialogBuilder.setView(dialogView);

                    PhotoView photoView = (PhotoView) dialogView.findViewById(R.id.imageView);

                    Picasso.with(getActivity()).load(image.get(position)).into(photoView);


                    AlertDialog alertDialog = dialogBuilder.create();

                    alertDialog.show();

                }
            });
            // Remove resets the row to pts "NA", tptr "0" and ptr "0", so it leaves the order
            // totals but still shows a zero amount, then redraws the list.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity().getApplicationContext(), id.get(position), Toast.LENGTH_LONG).show();
                    new pobproductadd(getActivity());

                    SQLiteDatabase db = new pobproductadd(getActivity()).getWritableDatabase();


                    ContentValues values = new ContentValues();

                    values.put("ptr", "0");
                    values.put("pts", "NA");

                    values.put("tptr", "0");


                    db.update("tablenammhhk1", values, "id=" + id.get(position), null);

                    displayData();

                }
            });
            if (mrp.get(position).equals("NA")) {
                holder.mrp.setBackgroundResource(R.drawable.redalert);
            } else {
                holder.mrp.setBackgroundResource(R.drawable.redalert);
            }

            // Labels follow the lists: PTR shows the qty column, PTS the fqty column, TPTR the
            // line amount and TPTS the unit price.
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

            return view;
        }

        public class Holder {

            TextView txt_id;
            TextView txt_fName;
            TextView txt_lName;
            NetworkImageView thumbNail;


            TextView mrp;
            TextView totalvalue;

            TextView pts;
            TextView tptr;
            TextView tpts;
            TextView nega;
            TextView profuctamount;
            LinearLayout gsg;

            TextView remove;
            TextView mrrp;
            TextView addd;


        }


    }

    /**
     * Runs after onCreateView and on every return to this screen: reloads the distributor choice,
     * defaulting to "SEARCH DISTRIBUTOR" and id "0", then refreshes the list and totals.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences brand = getActivity().getApplicationContext().getSharedPreferences("fffff", 0);
        disributorname = brand.getString("disname", "SEARCH DISTRIBUTOR");
        disributorid = brand.getString("disid", "0");
        addstockistedit2.setText(disributorname);
        displayData();


    }
}
