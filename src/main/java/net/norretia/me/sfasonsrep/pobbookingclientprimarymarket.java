/*
 * Runs a product booking screen. On start it clears and refills a local SQLite product table from
 * a JSON array kept in shared preferences, then lists the rows with a name search that scrolls to
 * the picked product. Tapping a row's order, opening or closing figure opens a quantity dialog
 * that updates that row, and displayData redraws the list at the same scroll spot. The send button
 * joins each column of all rows into comma lists and saves them to the finalbookingpaymet and
 * saveto preferences. It then starts insertrep, which posts the saved lists with Volley. The table
 * is the shared working state, and the preferences must be committed before insertrep runs,
 * because the request reads its parameters from them.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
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
 * Activity for the booking screen; the product table in pobproductaddmarket's database holds the
 * working order, and the list, the dialogs and the send button all read or write that table rather
 * than keeping their own copy.
 */
public class pobbookingclientprimarymarket extends FragmentActivity {

    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();

    /**
     * Helper for the product table; onCreate and the send button each open a fresh one into this
     * field and close it once their insert or cursor is done.
     */
    private pobproductaddmarket mHelper;
    /**
     * Used only to count rows in onCreate, and either count leads to the same database delete.
     */
    private excelreportsend mHelper1;
    private pobproductaddmarket mHelper12;

    private SQLiteDatabase dataBase, dataBase123, dataBase1;
    private RadioGroup radioSexGroup1;
    private RadioButton radioSexButton1;
    String[] pname;
    String[] pname1;

    String[] pid;
    String[] pid1;

    /**
     * Product names in JSON order, handed to the autocomplete adapter in ShowAllContent.
     */
    ArrayList<String> searchArrayList;
    ArrayList<String> searchArrayList1;


    String[] subs;
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    TextView companyheading, heaing, companyheading1, drnametitle;
    TextView brandheading, inputheading, stockistname;
    EditText title, ponumber;
    RadioButton radioMale1, radioFemale1, distr, direct;
    Button addstockist, send;
    String productidd;
    int addqy;
    int scrolpostionnn = 0;
    int totallength1 = 0;
    int totallength = 0, totallength2 = 0;

    RadioGroup radioGroup1, radioGroup;
    ProgressDialog mProgressDialog;
    String[] strings;
    TextView textView1;
    /**
     * One "name:index" entry per JSON product, so a name picked in the autocomplete can be turned
     * back into its row position in the list.
     */
    String[] stockid;
    String dbyc = "c";
    String enrponu = "0";
    String drugno = "";
    String regino = "";
    /**
     * doctoridforpob holds the drid preference; send saves it as stockistid, so the request
     * carries it as both stockistid and client_id.
     */
    String doctoridforpob, chemistidforpob;
    String finalpincode = "0";
    int dbudis = 0;
    String jsonResponse;
    String value = "";
    AutoCompleteTextView addstockistedit;
    ListView lvMain, lvMain2;
    List<HashMap<String, String>> aList;
    TextView nf;
    String value2;
    /**
     * Comma-joined columns built by the send button, one entry per table row in cursor order, so
     * entry k of each list belongs to the same product.
     */
    String finalproduct, finalpincode1 = "0,", finalqty, finalproname, finalpronamew;
    String finalmrp;
    String finalvalue;
    String finaltpts;
    private ListView userList;
    /**
     * The eight lists below are parallel: index i of each holds one column of the table's i-th
     * row. displayData fills them, and the list adapter and its dialogs read them.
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
     * Per-row pts times tptr and pts plus ptr, kept only in the saveto preferences.
     */
    String finaltvaluee,finaltvaluee2;
    String malefema;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so the title and fullscreen
        // setup come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.pobbookinglayprimarrryma);

        mHelper1 = new excelreportsend(this);
        long countywe = mHelper1.getProfilesCount();

        // Both branches delete the product database, so every launch starts from an empty table
        // that the JSON loop below refills; the count only chooses which branch runs.
        if (countywe == 0) {
            deleteDatabase(pobproductaddmarket.DATABASE_NAME);

        } else {

            deleteDatabase(pobproductaddmarket.DATABASE_NAME);
        }
        // Loaded once and reused for the screen's text views, the toast layouts and every quantity
        // dialog.
        tf = Typeface.createFromAsset(getAssets(), fontPath);


        textView1 = (TextView) findViewById(R.id.textView1);
        radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);

        title = (EditText) findViewById(R.id.title);
        title.setTypeface(tf);
        userList = (ListView) findViewById(R.id.list22);


        textView1.setTypeface(tf);
        stockistname = (TextView) findViewById(R.id.stockistname);
        stockistname.setTypeface(tf);
        send = (Button) findViewById(R.id.send);
        ponumber = (EditText) findViewById(R.id.ponumber);
        ponumber.setTypeface(tf);
        addstockist = (Button) findViewById(R.id.addstockist);
        addstockistedit = (AutoCompleteTextView) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);
        brandheading = (TextView) findViewById(R.id.brandheading);
        companyheading = (TextView) findViewById(R.id.companyheading);
        companyheading1 = (TextView) findViewById(R.id.companyheading1);
        inputheading = (TextView) findViewById(R.id.inputheading);
        radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
        radioFemale1 = (RadioButton) findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        brandheading.setTypeface(tf);
        inputheading.setTypeface(tf);
        companyheading.setTypeface(tf);
        companyheading1.setTypeface(tf);
        drnametitle = (TextView) findViewById(R.id.drname);
        drnametitle.setTypeface(tf);

        // Booking context written by an earlier screen: doctor name, drid and cheid, each
        // defaulting to "0" when the key is absent.
        SharedPreferences preferences2 = getApplicationContext().getSharedPreferences("pobbookingdetails", Context.MODE_PRIVATE);
        String drnames = ("" + preferences2.getString("drname", "0")).toUpperCase();

        drnametitle.setText(drnames);
        doctoridforpob = "" + preferences2.getString("drid", "0");
        chemistidforpob = "" + preferences2.getString("cheid", "0");

        InputFilter filter = new InputFilter.AllCaps();
        drnametitle.setFilters(new InputFilter[]{filter});
        // PO number is the logged-in rep id followed by a 14-digit yyyyMMddHHmmss timestamp, so
        // rep id 7 gives 7 and then 14 digits; it is shown on screen, and this class does not read
        // it back.
        String frm = "yyyyMMddHHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(frm);
        String dateStr = sdf.format(new Date());
        SharedPreferences preferences241 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
        ponumber.setText(preferences241.getString("id", "0") + dateStr);
        // Collects every table row and either posts the booking or, when the table is empty,
        // writes three preference keys and sends nothing.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each list starts empty and gets a comma before every value, so after the loop
                // each one has exactly one extra comma at the front, for example ",5,7".
                String sub = "";
                String sub2 = "";
                String sub3 = "";
                String sub4 = "";
                String sub5 = "";
                String sub6 = "";
                String sub7 = "";
                value = "";


                // A new helper is opened on each press and closed once the cursor has been read.
                mHelper = new pobproductaddmarket(pobbookingclientprimarymarket.this);
                dataBase = mHelper.getWritableDatabase();

                Cursor cursor = dataBase.rawQuery("SELECT * FROM prossductaddtable", null);
                if (cursor.moveToFirst()) {
                    do {

                        String userid = cursor.getString(cursor.getColumnIndex("pts"));


                        // All columns are read from the same cursor position, which keeps entry k
                        // of every list on the same row.
                        sub += "," + cursor.getString(cursor.getColumnIndex("productid"));
                        sub2 += "," + cursor.getString(cursor.getColumnIndex("productname"));
                        sub3 += "," + cursor.getString(cursor.getColumnIndex("tptr"));
                        sub4 += "," + cursor.getString(cursor.getColumnIndex("ptr"));
                        value += "," + cursor.getString(cursor.getColumnIndex("pts"));
                        sub5 += "," + cursor.getString(cursor.getColumnIndex("tpts"));

                        // pts and ptr must parse as whole numbers. A blank or decimal value in
                        // either makes parseInt throw NumberFormatException out of the click
                        // handler, and nothing is saved or sent.
                        int a = Integer.parseInt(cursor.getString(cursor.getColumnIndex("pts")));

                        int a1 = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ptr")));

                        // Order value per row: pts 3 and tptr 4 give 12.0, written with a decimal
                        // point because the product is a double.
                        double b = Double.parseDouble(cursor.getString(cursor.getColumnIndex("tptr")));
                        double c = a * b;
                        sub6 += "," + c;

                        // pts plus ptr, also held as a double, so pts 3 and ptr 10 add to 13.0.
                        double c1 = a +a1;
                        sub7 += "," + c1;

                    } while (cursor.moveToNext());
                }
                cursor.close();
                mHelper.close();
                // A comma exists only when at least one row was read. Each substring(1) then drops
                // the leading comma, turning ",5,7" into "5,7".
                if (sub.contains(",")) {

                    finalproduct = sub.substring(1, sub.length());

                    finalqty = sub3.substring(1, sub3.length());

                    finalmrp = sub4.substring(1, sub4.length());

                    finaltpts = value.substring(1, value.length());

                    finaltvaluee = sub6.substring(1, sub6.length());
                    finaltvaluee2 = sub7.substring(1, sub7.length());

                    finalproname = sub2.substring(1, sub2.length());
                    finalpronamew = sub5.substring(1, sub5.length());
                    // These keys are what insertrep's getParams reads back: qty holds the pts
                    // list, mrp the ptr list, close the tptr list and self the tpts list.
                    SharedPreferences pref22 = getApplicationContext().getSharedPreferences("finalbookingpaymet", Context.MODE_PRIVATE); // 0 - for private mode
                    SharedPreferences.Editor editor22 = pref22.edit();
                    editor22.putString("stockistid", doctoridforpob);
                    editor22.putString("productid", finalproduct);
                    editor22.putString("qty", finaltpts);
                    editor22.putString("mrp", finalmrp);
                    editor22.putString("close", finalqty);
                    editor22.putString("self", finalpronamew);
                    editor22.commit();

                    // The same lists with every comma swapped for @, plus the two computed lists,
                    // are stored under the saveto preferences; nothing in this class reads them.
                    SharedPreferences pref22gf = getApplicationContext().getSharedPreferences("saveto", Context.MODE_PRIVATE); // 0 - for private mode
                    SharedPreferences.Editor editor22gf = pref22gf.edit();
                    editor22gf.putString("sdrid", doctoridforpob);
                    editor22gf.putString("sproname", finalproduct.replaceAll(",", "@"));
                    editor22gf.putString("sqtyy", finaltpts.replaceAll(",", "@"));
                    editor22gf.putString("sprice", finaltvaluee.replaceAll(",", "@"));
                    editor22gf.putString("sprice2", finaltvaluee2.replaceAll(",", "@"));
                    editor22gf.putString("sprooo", finalproname.replaceAll(",", "@"));
                    editor22gf.commit();
                    System.out.println("open-"+finalmrp+"\nclosed--"+finalqty+"\norder--"+finaltpts+"\nself--"+finalpronamew);


                    // Starts only after both commits, because Volley builds the request body from
                    // finalbookingpaymet at send time.
                    pobbookingclientprimarymarket.insertrep task5 = new pobbookingclientprimarymarket.insertrep();
                    task5.execute("");


                } else {
                    // With no rows, only these three keys are written and no request is made. The
                    // mrp, close and self keys keep whatever an earlier send left in them.
                    SharedPreferences pref22 = getApplicationContext().getSharedPreferences("finalbookingpaymet", Context.MODE_PRIVATE); // 0 - for private mode
                    SharedPreferences.Editor editor22 = pref22.edit();
                    editor22.putString("stockistid", doctoridforpob);
                    editor22.putString("productid", "100");
                    editor22.putString("qty", "0");
                    editor22.commit();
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


        // Products come as a JSON array string saved under productdff/jsonprodd. Any JSONException
        // jumps to the catch before ShowAllContent, so no list or search is set up.
        try {
            SharedPreferences preferencesstocki = getApplicationContext().getSharedPreferences("productdff", Context.MODE_PRIVATE);

            String jsst = preferencesstocki.getString("jsonprodd", null);

            JSONArray jsonArray = new JSONArray(jsst);
            System.out.println("---" + jsonArray);
            System.out.println("---" + jsonArray.length());
            searchArrayList = new ArrayList<String>();
            // Sized to the JSON array so index j lines up with the j-th row inserted below.
            stockid = new String[jsonArray.length()];
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonSpecialization = jsonArray.getJSONObject(j);
                String speid = jsonSpecialization.getString("product_id");

                // Each product opens and closes its own helper around a single insert.
                mHelper = new pobproductaddmarket(pobbookingclientprimarymarket.this);
                dataBase = mHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("productid", speid);
                values.put("productname", jsonSpecialization.getString("product_name"));
                // qty, fqty and pts start at "0"; ptr takes the product's open figure, tptr its
                // close figure and tpts its self figure, all stored as strings.
                values.put("qty", "0");
                values.put("fqty", "0");
                // Each entry is "name:row" so a picked name can be mapped back to its list row
                stockid[j] = jsonSpecialization.getString("product_name") + ":" + j;
                searchArrayList.add(jsonSpecialization.getString("product_name"));
                values.put("ptr", "" + jsonSpecialization.getString("open"));
                values.put("pts", "0");
                values.put("tpts", "" + jsonSpecialization.getString("self"));
                values.put("tptr", "" + jsonSpecialization.getString("close"));
                dataBase.insert("prossductaddtable", null, values);
                mHelper.close();


            }
            // An empty array skips the adapter setup, leaving both the list and the autocomplete
            // without data.
            if (jsonArray.length() != 0) {

                ShowAllContent();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads all eight parallel lists from the table and replaces the list adapter, keeping the
     * user's scroll position.
     */
    private void displayData() {
        final SQLiteDatabase db1;


        Cursor cursor;
        pobproductaddmarket helper = new pobproductaddmarket(pobbookingclientprimarymarket.this);
        db1 = helper.getWritableDatabase();


        cursor = db1.rawQuery("SELECT * FROM prossductaddtable", null);
        // Clearing first keeps every list the same length as the table after each reload;
        // otherwise rows would be appended again.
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
        db1.close();

        // The first visible row and its pixel offset are captured before the new adapter resets
        // the list, then restored. With row 12 showing 30 px above the top,
        // setSelectionFromTop(12, -30) puts it back in the same place.
        int index = userList.getFirstVisiblePosition();
        View v = userList.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
        // The adapter keeps these list objects themselves, and its dialogs also read userId
        // directly, so both refer to the same rows.
        pobbookingclientprimarymarket.productlistDisplayAdapter adapter = new pobbookingclientprimarymarket.productlistDisplayAdapter(pobbookingclientprimarymarket.this, userId, user_fName, user_lName, user_mrp, user_tve, user_pts, user_tptr, user_tpts);
        adapter.notifyDataSetChanged();
        userList.setAdapter(adapter);
        userList.setSelectionFromTop(index, top);

    }

    /**
     * Case-insensitive test of whether s1 contains s2. A null on either side counts as an empty
     * string, so contains("Abc", null) and contains(null, null) are both true, while
     * contains(null, "a") is false.
     */
    public boolean contains(String s1, String s2) {
        if (s2 == null) {
            s2 = "";
        }
        if (s1 == null) {
            s1 = "";
        }
        return s1.toLowerCase().contains(s2.toLowerCase());
    }

    /**
     * Reads the whole product.json asset as UTF-8 text, sizing the buffer from available() and
     * filling it with a single read; returns null when the asset cannot be opened or read.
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
     * Same steps as loadJSONFromAsset, applied to the product1.json asset.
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
     * Attaches the name autocomplete to searchArrayList and then draws the list. The click handler
     * depends on stockid and the table rows being in the same order, since it scrolls by the
     * stored index.
     */
    private void ShowAllContent() {

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(pobbookingclientprimarymarket.this, R.layout.companyitem, R.id.textView1, searchArrayList);
        addstockistedit.setTypeface(tf);
        addstockistedit.setAdapter(adapter);
        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Hides the soft keyboard of whichever view has focus before the list scrolls.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Object selected = arg0.getItemAtPosition(arg2);
                // Appending ':' makes the match stop at the end of the name, so picking "Abc" does
                // not match "Abcd:4".
                String name = selected + ":";

                String splitfinal = "";
                // Scans every entry, so when several entries start with the key the last one wins.
                // Matching ignores case and needs the entry to start with the key: picking "Abc"
                // matches "Abc:2" but not "xAbc:5".
                for (int i11 = 0; i11 < stockid.length; i11++) {
                    String array = stockid[i11];

                    if (array != null && array.toLowerCase().startsWith(name.toLowerCase())) {
                        splitfinal = array;
                    }
                }
                // The part after ':' is the row index; for "Abc:2" it is 2, and the list scrolls
                // until row 2 is in view.
                String splitfinal1 = splitfinal.split(":")[1];
                int position = Integer.parseInt(splitfinal1);

                userList.smoothScrollToPosition(position);

                // Clearing the box readies it for the next search.
                addstockistedit.setText("");
            }
        });

        displayData();

    }

    /**
     * Shows a blocking spinner, then queues the booking POST. The spinner is closed by the Volley
     * callbacks, not by this task.
     */
    class insertrep extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobbookingclientprimarymarket.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            // update only enqueues the request and returns at once, so the background work ends
            // before any reply arrives; the result comes back on the main thread through Volley's
            // listeners.
            update();
            return null;
        }

        private void update() {


            // The target URL is the FEPREPORT string resource with bookingforclient_market.php
            // appended.
            StringRequest postRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT) + "bookingforclient_market.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // This call resolves to insertrep's own ShowAllContent, which hides
                            // the activity's method of the same name. The reply body is not read,
                            // so any response counts as success.
                            ShowAllContent();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure the spinner closes and the screen stays open with the
                            // table unchanged, so send can be pressed again.
                            Context context = getApplicationContext();
                            final View areamissing = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView = (TextView) areamissing.findViewById(R.id.textView1);
                            textView.setText("Problem with internet...");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(areamissing);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                            mProgressDialog.dismiss();

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    // Read when Volley builds the body, so the values are whatever the send button
                    // last committed.
                    SharedPreferences preferencesgg = getApplicationContext().getSharedPreferences("finalbookingpaymet", Context.MODE_PRIVATE); // 0 - for private mode
                    String stss = preferencesgg.getString("stockistid", "0");
                    String stppp = preferencesgg.getString("productid", "0");
                    String stqqty = preferencesgg.getString("qty", "0");

                    String stppp1 = preferencesgg.getString("self", "0");
                    String stqqty1 = preferencesgg.getString("mrp", "0");
                    String stprice1 = preferencesgg.getString("close", "0");


                    Map<String, String> params = new HashMap<String, String>();
                    // Sent keys: stockistid and client_id both carry the drid, qty carries pts,
                    // open carries ptr (stored under mrp), close carries tptr and self carries
                    // tpts, each as a comma list in row order.
                    params.put("pob_type", "C");
                    params.put("stockistid", stss);
                    // client_id reads the same stockistid key again, but defaults to null rather
                    // than "0".
                    params.put("client_id", getApplicationContext().getSharedPreferences("finalbookingpaymet", Context.MODE_PRIVATE).getString("stockistid", null));
                    params.put("productid", stppp);
                    params.put("qty", stqqty);

                    params.put("self", stppp1);
                    params.put("open", stqqty1);
                    params.put("close", stprice1);
                    params.put("paymentterms", "cash");
                    // Rep id from the login preferences, the same value that starts the PO number.
                    params.put("repid", getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE).getString("id", null));

                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(postRequest);


        }

        /**
         * Success path: closes the spinner, shows a toast, opens Marketpeopleinandroid and
         * finishes this screen.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();

            Context context = getApplicationContext();
            final View areamissing = getLayoutInflater().inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) areamissing.findViewById(R.id.textView1);
            textView.setText("BOOKING MADE SUCCESSFULLY");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(areamissing);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            Intent i2 = new Intent(getApplicationContext(), Marketpeopleinandroid.class);
            // CLEAR_TOP removes any activities above an existing Marketpeopleinandroid instance;
            // the EXIT extra is passed along for that screen to read.
            i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i2.putExtra("EXIT", true);
            startActivity(i2);
            finish();
        }
    }


    /**
     * Binds the parallel column lists to marketpeoplee rows and gives three fields in each row a
     * tap-to-edit quantity dialog.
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
         * Keeps references to the caller's lists, not copies, so later changes to those lists show
         * up here and all must stay the same length.
         */
        public productlistDisplayAdapter(Context c, ArrayList<String> id, ArrayList<String> firstName, ArrayList<String> lastName, ArrayList<String> mrp, ArrayList<String> tv,
                                         ArrayList<String> pts, ArrayList<String> tptr, ArrayList<String> tpts) {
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

        public int getCount() {
            return id.size();
        }

        /**
         * getItem and getItemId return fixed values; rows are addressed by position and by the
         * table id in userId instead.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;

            // Views are inflated only when the list has none to recycle; the Holder tag saves the
            // view lookups on reuse.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.marketpeoplee, null);

                holder = new Holder();
                holder.txt_id = (TextView) convertView.findViewById(R.id.txt_id);
                holder.txt_fName = (TextView) convertView.findViewById(R.id.txt_fName);
                holder.txt_lName = (TextView) convertView.findViewById(R.id.txt_lName);
                holder.txt_lName1 = (TextView) convertView.findViewById(R.id.txt_lName1);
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

            holder.nega.setTypeface(tf);
            // Field mapping: txt_fName shows the name, txt_lName tpts, txt_lName1 tptr (closing),
            // nega ptr (opening) and mrp pts (ordered). The PTR: and PTS: labels show the qty and
            // fqty columns, which this class inserts as 0 and never updates.
            holder.txt_id.setText(id.get(position));
            holder.txt_fName.setText("" + firstName.get(position));
            holder.txt_lName.setText("" + tpts.get(position));
            holder.txt_lName1.setText("" + tptr.get(position));
            holder.nega.setText("" + lastName.get(position));
            holder.mrp.setText("" + mrp.get(position));
            holder.mrp.setBackgroundResource(R.drawable.redalert);
            holder.totalvalue.setText("PTR:" + tv.get(position));
            holder.pts.setText("PTS:" + pts.get(position));
            holder.tptr.setText("TPTR:" + tptr.get(position));
            holder.tpts.setText("TPTS:" + tpts.get(position));
            holder.txt_fName.setTypeface(tf);
            holder.txt_lName.setTypeface(tf);
            holder.txt_lName1.setTypeface(tf);
            holder.mrp.setTypeface(tf);
            holder.totalvalue.setTypeface(tf);
            holder.pts.setTypeface(tf);
            holder.tptr.setTypeface(tf);
            holder.tpts.setTypeface(tf);
            // Fresh listeners are set on every bind and capture this position, so a recycled view
            // always edits the row it currently shows.
            holder.mrp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog viewdialog2 = new Dialog(pobbookingclientprimarymarket.this);
                    viewdialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog2.setContentView(R.layout.pobquadd);
                    viewdialog2.setCancelable(true);
                    viewdialog2.setCanceledOnTouchOutside(true);

                    TextView heading = (TextView) viewdialog2.findViewById(R.id.heading);
                    heading.setTypeface(tf);

                    final EditText qty1 = (EditText) viewdialog2.findViewById(R.id.qty);

                    Button ok = (Button) viewdialog2.findViewById(R.id.ok);
                    Button close = (Button) viewdialog2.findViewById(R.id.close);


                    ok.setTypeface(tf);
                    close.setTypeface(tf);
                    qty1.setTypeface(tf);
                    qty1.setHint("TYPE CUSTOMER NEEDED QTY");

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(qty1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            // Clears focus from the title field and leaves it focusable only by
                            // touch.
                            title.setFocusable(false);
                            title.setFocusableInTouchMode(true);
                            title.clearFocus();

                            // An empty entry only shows a toast and keeps the dialog open. Any
                            // entry that is not a whole number makes parseInt throw.
                            if (qty1.getText().toString().equals("")) {
                                Context context = getApplicationContext();
                                final View areamissing = getLayoutInflater().inflate(R.layout.fillallfield, null);
                                TextView textView = (TextView) areamissing.findViewById(R.id.textView1);
                                textView.setText("TYPE CUSTOMER NEEDED QTY..");
                                textView.setTypeface(tf);
                                textView.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(areamissing);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();
                            } else {
                                int mnp = Integer.parseInt("" + qty1.getText().toString());

                                pobproductaddmarket mHelper12 = new pobproductaddmarket(pobbookingclientprimarymarket.this);
                                SQLiteDatabase dataBase1 = mHelper12.getWritableDatabase();
                                ContentValues values11 = new ContentValues();
                                int mnp1 = Integer.parseInt((String) lastName.get(position));
                                int mnp11 = Integer.parseInt((String) tpts.get(position));
                                // Only pts changes here. The row is found by its table id from
                                // userId, not by its list position.
                                values11.put("pts", mnp);
                                dataBase1.update("prossductaddtable", values11, "id=" + userId.get(position), null);
                                mHelper12.close();

                                // displayData then reloads the table and rebuilds the adapter at
                                // the same scroll spot, so the edited value appears at once.
                                scrolpostionnn = position;
                                displayData();
                                viewdialog2.dismiss();

                            }
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only hides the keyboard and closes the dialog; the row is
                            // left unchanged.
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(qty1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            viewdialog2.dismiss();

                        }
                    });

                    viewdialog2.show();
                }
            });

            // Tapping the closing figure opens the same dialog layout, this time asking for a
            // closing quantity.
            holder.txt_lName1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog viewdialog2 = new Dialog(pobbookingclientprimarymarket.this);
                    viewdialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog2.setContentView(R.layout.pobquadd);
                    viewdialog2.setCancelable(true);
                    viewdialog2.setCanceledOnTouchOutside(true);

                    TextView heading = (TextView) viewdialog2.findViewById(R.id.heading);
                    heading.setTypeface(tf);

                    final EditText qty1gg = (EditText) viewdialog2.findViewById(R.id.qty);

                    Button ok = (Button) viewdialog2.findViewById(R.id.ok);
                    Button close = (Button) viewdialog2.findViewById(R.id.close);


                    ok.setTypeface(tf);
                    close.setTypeface(tf);
                    qty1gg.setTypeface(tf);
                    qty1gg.setHint("CLOSING QTY");

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(qty1gg.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            title.setFocusable(false);
                            title.setFocusableInTouchMode(true);
                            title.clearFocus();

                            if (qty1gg.getText().toString().equals("")) {
                                Context context = getApplicationContext();
                                final View areamissing = getLayoutInflater().inflate(R.layout.fillallfield, null);
                                TextView textView = (TextView) areamissing.findViewById(R.id.textView1);
                                textView.setText("TYPE CUSTOMER NEEDED QTY..");
                                textView.setTypeface(tf);
                                textView.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(areamissing);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();
                            } else {
                                int mnp = Integer.parseInt("" + qty1gg.getText().toString());

                                pobproductaddmarket mHelper12 = new pobproductaddmarket(pobbookingclientprimarymarket.this);
                                SQLiteDatabase dataBase1 = mHelper12.getWritableDatabase();
                                ContentValues values11 = new ContentValues();
                                // Closing sets tptr and recomputes tpts as opening minus closing.
                                // With ptr 10 and an entered 4, tptr becomes 4 and tpts 6; a
                                // closing above the opening stores a negative tpts.
                                int mnp1 = Integer.parseInt((String) lastName.get(position));
                                values11.put("tpts", mnp1 - mnp);
                                values11.put("tptr", mnp);
                                dataBase1.update("prossductaddtable", values11, "id=" + userId.get(position), null);
                                mHelper12.close();

                                scrolpostionnn = position;
                                displayData();
                                viewdialog2.dismiss();

                            }
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(qty1gg.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            viewdialog2.dismiss();

                        }
                    });

                    viewdialog2.show();
                }
            });


            // Tapping the opening figure opens the same dialog layout, asking for an opening
            // quantity.
            holder.nega.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog viewdialog2 = new Dialog(pobbookingclientprimarymarket.this);
                    viewdialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog2.setContentView(R.layout.pobquadd);
                    viewdialog2.setCancelable(true);
                    viewdialog2.setCanceledOnTouchOutside(true);

                    TextView heading = (TextView) viewdialog2.findViewById(R.id.heading);
                    heading.setTypeface(tf);

                    final EditText qty1 = (EditText) viewdialog2.findViewById(R.id.qty);

                    Button ok = (Button) viewdialog2.findViewById(R.id.ok);
                    Button close = (Button) viewdialog2.findViewById(R.id.close);


                    ok.setTypeface(tf);
                    close.setTypeface(tf);
                    qty1.setTypeface(tf);
                    qty1.setHint("OPENING QTY");

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(qty1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            title.setFocusable(false);
                            title.setFocusableInTouchMode(true);
                            title.clearFocus();

                            if (qty1.getText().toString().equals("")) {
                                Context context = getApplicationContext();
                                final View areamissing = getLayoutInflater().inflate(R.layout.fillallfield, null);
                                TextView textView = (TextView) areamissing.findViewById(R.id.textView1);
                                textView.setText("TYPE CUSTOMER NEEDED QTY..");
                                textView.setTypeface(tf);
                                textView.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(areamissing);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();
                            } else {
                                int mnp = Integer.parseInt("" + qty1.getText().toString());

                                pobproductaddmarket mHelper12 = new pobproductaddmarket(pobbookingclientprimarymarket.this);
                                SQLiteDatabase dataBase1 = mHelper12.getWritableDatabase();
                                ContentValues values11 = new ContentValues();
                                // Opening sets ptr and recomputes tpts the other way round. With
                                // tptr 4 and an entered 10, ptr becomes 10 and tpts 6, so both
                                // dialogs keep tpts equal to ptr minus tptr.
                                int mnp11 = Integer.parseInt((String) tptr.get(position));
                                values11.put("ptr", mnp);
                                values11.put("tpts", mnp - mnp11);

                                dataBase1.update("prossductaddtable", values11, "id=" + userId.get(position), null);
                                mHelper12.close();

                                scrolpostionnn = position;
                                displayData();
                                viewdialog2.dismiss();

                            }
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(qty1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            viewdialog2.dismiss();

                        }
                    });

                    viewdialog2.show();
                }
            });

            return convertView;
        }

        /**
         * Caches a row's views once per inflated row, so rebinding skips findViewById.
         */
        public class Holder {
            TextView txt_id, txt_fName, nega, txt_lName, txt_lName1, mrp, pts, totalvalue, tptr, tpts;
        }
    }


}
