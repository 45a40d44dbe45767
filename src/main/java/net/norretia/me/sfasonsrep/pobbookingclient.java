/*
 * Builds a client booking screen from a product catalogue and stores the user's chosen quantities.
 * onCreate reads the catalogue from one of two bundled JSON assets, picked by the "localout" login
 * preference. It writes one row per product into table tablenammhhk1, with pts set to "NA", then
 * calls ShowAllContent to hook up name search and fill the list through displayData. Tapping a row
 * opens a dialog that writes the typed quantity into that row's ptr and pts columns. The send
 * button gathers every row whose pts is no longer "NA" into comma-joined strings, saves them to
 * SharedPreferences and closes the activity. The inner task diseaselist loads the same table from
 * a server instead, and insertrep posts a booking built from the strings saved by send.
 */
package net.norretia.me.sfasonsrep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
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

public class pobbookingclient extends FragmentActivity {

    /**
     * Each database use builds a new pobproductadd, opens its writable database into dataBase and
     * closes the helper when done, so neither field holds a connection that stays open between
     * steps.
     */
    private pobproductadd mHelper;
    TextView textView1, stockistname, inputheading;
    EditText title;
    RadioButton radioMale1, radioFemale1;
    private SQLiteDatabase dataBase;
    /**
     * doctoridforpob and chemistidforpob come from the "pobbookingdetails" preferences in
     * onCreate. A missing key gives "0". doctoridforpob is sent as the stockist id in every save
     * and request below.
     */
    String finalproname, finalpincode = "0", doctoridforpob, chemistidforpob;
    String finalpincode1 = "0,";
    Button send, addstockist;
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
    String fontPath = "fonts/Smoolthan Bold.otf";
    RadioGroup radioGroup, radioGroup1;
    ListView lvMain, lvMain2;
    Typeface tf;
    String[] strings;
    private ListView userList;
    private RadioButton radioSexButton1;
    private RadioGroup radioSexGroup1;
    int scrolpostionnn = 0;

    int totallength1 = 0;
    int totallength = 0;
    int totallength2 = 0;
    private excelreportsend mHelper1;
    private SQLiteDatabase dataBase1;
    RadioButton distr, direct;
    TextView heaing, nf, drnametitle;
    AutoCompleteTextView addstockistedit;
    ProgressDialog mProgressDialog;
    String jsonResponse;
    String dbyc = "c", enrponu = "0";
    String drugno = "", regino = "";
    private pobproductadd mHelper12;
    private SQLiteDatabase dataBase123;
    String pname1[], pid1[];
    int dbudis = 0;
    /**
     * The send handler fills these from the selected rows. finaltpts is also read by
     * insertrep.getParams, so that request sends whatever the last send produced.
     */
    String finalqty, finaltpts, finaltvaluee, finalvalue;

    /**
     * These eight lists run in parallel: index i in each holds a column of the i-th row of
     * tablenammhhk1, in cursor order. The adapter keeps these same list objects, and the click
     * handler maps a list position back to a row through userId.get(position).
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_mrp = new ArrayList<String>();
    private ArrayList<String> user_tve = new ArrayList<String>();
    private ArrayList<String> user_pts = new ArrayList<String>();
    private ArrayList<String> user_tptr = new ArrayList<String>();
    private ArrayList<String> user_tpts = new ArrayList<String>();
    ArrayList<String> searchArrayList, searchArrayList1;
    /**
     * Each stockid entry is "pro_name:i", where i is the product's position in the loaded array.
     * The search handler parses i back out and uses it as the list position to scroll to.
     */
    String stockid[], pid[], pname[];
    EditText ponumber;
    String finalproduct;
    String finalmrp;
    String productidd;
    String[] subs;
    List<HashMap<String, String>> aList;

    String malefema;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
        setContentView(R.layout.pobbookinglay);
        // Dropping the product database here means the rows inserted below start from an empty
        // database on every creation of the activity, instead of adding to rows from an earlier
        // visit.
        deleteDatabase(pobproductadd.DATABASE_NAME);
        mHelper1 = new excelreportsend(this);
        // The report database is removed only when its helper reports a count of zero, so data
        // already stored there survives.
        if (mHelper1.getProfilesCount() == 0) {
            deleteDatabase(excelreportsend.DATABASE_NAME);
        }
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
        inputheading = (TextView) findViewById(R.id.inputheading);
        radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
        radioFemale1 = (RadioButton) findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        brandheading.setTypeface(tf);
        inputheading.setTypeface(tf);
        drnametitle = (TextView) findViewById(R.id.drname);
        drnametitle.setTypeface(tf);
        // Missing keys fall back to "0". The doctor name is upper-cased before it is shown.
        SharedPreferences prefs111 = getApplicationContext().getSharedPreferences("pobbookingdetails", Context.MODE_PRIVATE);
        String restoredTexxt = "" + prefs111.getString("drname", "0").toUpperCase();
        drnametitle.setText(restoredTexxt);
        doctoridforpob = "" + prefs111.getString("drid", "0");
        chemistidforpob = "" + prefs111.getString("cheid", "0");
        drnametitle.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // The PO number is the login id followed by the current time as 14 digits
        // (yyyyMMddHHmmss). For example, login id "7" gives "7" followed by those 14 digits, so
        // each second yields a different number for the same user.
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String d1e = dateFormat.format(date);
        SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
        ponumber.setText(prefs1.getString("id", "0") + d1e);
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mHelper = new pobproductadd(pobbookingclient.this);
                dataBase = mHelper.getWritableDatabase();
                // The handler reads every product row and keeps only those given a quantity. The
                // dialog replaces "NA" in pts with the typed integer, so "NA" marks a row the user
                // never touched.
                Cursor cu = dataBase.rawQuery("SELECT * FROM tablenammhhk1", null);
                String id = "", fname = "", lastname = "", mrpp = "", pts = "", productname = "", tptr = "";
                // collect every product that has been given a quantity
                if (cu.moveToFirst()) {
                    do {
                        if (!cu.getString(cu.getColumnIndex("pts")).equals("NA"))
                        {
                            // Each kept row appends "," plus its value to every accumulator
                            // string, so each string begins with a comma. The steps below strip it
                            // with substring(1), and a comma in id is the test for "at least one
                            // row chosen".
                            id = id + "," + cu.getString(cu.getColumnIndex("productid"));
                            productname = productname + "," + cu.getString(cu.getColumnIndex("productname"));
                            // Both mrpp and fname take the tptr column, so finalmrp and finalqty
                            // end up holding the same comma-joined tptr values.
                            mrpp = mrpp + "," + cu.getString(cu.getColumnIndex("tptr"));
                            fname = fname + "," + cu.getString(cu.getColumnIndex("tptr"));
                            pts = pts+","+cu.getString(cu.getColumnIndex("pts"));
                            // The line value is quantity times tptr, computed as a double. For
                            // example, pts "3" and tptr "12.5" give "37.5", and tptr "10" gives
                            // "30.0". A tptr that is not numeric makes parseDouble throw
                            // NumberFormatException, which nothing here catches.
                            int qty = Integer.parseInt(cu.getString(cu.getColumnIndex("pts")));
                            double tve1=Double.parseDouble(cu.getString(cu.getColumnIndex("tptr")));
                            lastname = lastname + "," +qty*tve1;
                        }
                    }
                    while (cu.moveToNext());
                }
                cu.close();
                mHelper.close();
                // id gains a comma only when a row passed the "NA" test, so this branch runs
                // exactly when at least one product has a quantity.
                if (id.contains(",")) {
                    // substring(1) drops the leading comma, turning ",5,9" into "5,9". The other
                    // five strings are trimmed the same way and stay aligned by position.
                    finalproduct = id.substring(1, id.length());
                    finaltpts = pts.substring(1, pts.length());
                    finalmrp = mrpp.substring(1, mrpp.length());
                    finalqty = fname.substring(1, fname.length());
                    finaltvaluee = lastname.substring(1, lastname.length());
                    finalproname = productname.substring(1, productname.length());
                    // In "finalbookingpaymet", productid, qty and mrp hold parallel
                    // comma-separated lists, keyed together with the doctor id as stockistid.
                    SharedPreferences pref123 = getApplicationContext().getSharedPreferences("finalbookingpaymet", Context.MODE_PRIVATE); // 0 - for private mode
                    SharedPreferences.Editor editor = pref123.edit();
                    editor.putString("stockistid", doctoridforpob);
                    editor.putString("productid", finalproduct);
                    editor.putString("qty", finaltpts);
                    editor.putString("mrp", finalmrp);
                    editor.commit();
                    // "saveto" holds the same lists with "@" as the separator, so "5,9" is stored
                    // as "5@9". sprice holds the computed line values and sprooo the product
                    // names.
                    SharedPreferences pref1222 = getApplicationContext().getSharedPreferences("saveto", Context.MODE_PRIVATE); // 0 - for private mode
                    SharedPreferences.Editor editor1222 = pref1222.edit();
                    editor1222.putString("sdrid", doctoridforpob);
                    editor1222.putString("sproname", finalproduct.replaceAll(",", "@"));
                    editor1222.putString("sqtyy", finaltpts.replaceAll(",", "@"));
                    editor1222.putString("sprice", finaltvaluee.replaceAll(",", "@"));
                    editor1222.putString("sprooo", finalproname.replaceAll(",", "@"));
                    editor1222.commit();
                    // finish closes the activity. The preference files written above are what
                    // carries the selection onward.
                    finish();
                } else {


                    // With nothing selected, productid is set to "100" and qty to "0". The mrp key
                    // and the whole "saveto" file are left untouched, so they keep whatever an
                    // earlier send wrote.
                    SharedPreferences pref123 = getApplicationContext().getSharedPreferences("finalbookingpaymet", Context.MODE_PRIVATE); // 0 - for private mode
                    SharedPreferences.Editor editor = pref123.edit();
                    editor.putString("stockistid", doctoridforpob);
                    editor.putString("productid", "100");
                    editor.putString("qty", "0");
                    editor.commit();
                    finish();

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
            // The "localout" key must be present. Its default is null, and calling equals on null
            // throws NullPointerException, which the JSONException catch below does not handle.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            String positt = prefs.getString("localout", null);
            JSONArray jsonArray;
            try {
                // A value of exactly "2" loads product1.json. Any other value loads product.json.
                if(positt.equals("2"))
                {
                    jsonArray = new JSONArray(loadJSONFromAsset1());
                }
                else
                {
                    jsonArray = new JSONArray(loadJSONFromAsset());
                }

                System.out.println("---"+jsonArray);
                System.out.println("---"+jsonArray.length());
                searchArrayList = new ArrayList<String>();
                // stockid and searchArrayList are rebuilt together, so entry i of each describes
                // the i-th product in the array.
                stockid = new String[jsonArray.length()];
                JSONObject object = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    object = jsonArray.getJSONObject(i);
                    String id = object.getString("id");
                    String manufacture = object.getString("pro_name")+"("+object.getString("packing")+")";
                    object.getString("pts");
                    String jsonii = object.getString("ptr");
                    String fname = object.getString("ptr");
                    System.out.println("------>"+manufacture);
                    System.out.println("------>"+fname);
                    // The helper is opened and closed once per product, so each row is written in
                    // its own open/close cycle.
                    mHelper = new pobproductadd(pobbookingclient.this);
                    dataBase = mHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("productid", id);
                    cv.put("productname", object.getString("pro_name"));
                    // A fresh row has zero counters and pts set to "NA", meaning "not chosen".
                    // tptr keeps the JSON ptr value, which the send handler later multiplies by
                    // the quantity.
                    cv.put("qty", "0");
                    cv.put("fqty", "0");
                    stockid[i] = object.getString("pro_name") + ":" + i;
                    searchArrayList.add(object.getString("pro_name"));
                    cv.put("ptr", "0");
                    cv.put("pts", "NA");
                    cv.put("tptr", jsonii);
                    cv.put("tpts", "0");
                    dataBase.insert("tablenammhhk1", null, cv);
                    mHelper.close();
                }
                // With an empty array, ShowAllContent is skipped, so the list gets no adapter and
                // the search box no suggestions.
                if (jsonArray.length() != 0) {
                    ShowAllContent();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    /**
     * Reloads the whole table into the parallel lists and installs a new adapter. The ok button
     * calls it again after each update so the edited row shows its new values and colours.
     */
    private void displayData() {
        pobproductadd displayHelper = new pobproductadd(pobbookingclient.this);
        Cursor cu = displayHelper.getWritableDatabase().rawQuery("SELECT * FROM tablenammhhk1", null);
        userId.clear();
        user_fName.clear();
        user_lName.clear();
        user_mrp.clear();
        user_tve.clear();
        user_pts.clear();
        user_tptr.clear();
        user_tpts.clear();
        if (cu.moveToFirst()) {
            do {
                userId.add(cu.getString(cu.getColumnIndex("id")));
                user_fName.add(cu.getString(cu.getColumnIndex("productname")));
                user_lName.add(cu.getString(cu.getColumnIndex("ptr")));
                user_mrp.add(cu.getString(cu.getColumnIndex("pts")));
                user_tve.add(cu.getString(cu.getColumnIndex("qty")));
                user_pts.add(cu.getString(cu.getColumnIndex("fqty")));
                user_tptr.add(cu.getString(cu.getColumnIndex("tptr")));
                user_tpts.add(cu.getString(cu.getColumnIndex("tpts")));

            }
            while (cu.moveToNext());

        }
        cu.close();
        displayHelper.close();
        // The first visible position and its pixel offset are captured before setAdapter, which
        // resets the scroll. setSelectionFromTop then restores them, so saving a quantity does not
        // jump the list back to the top.
        int currentPosition = userList.getFirstVisiblePosition();
        View vii = userList.getChildAt(0);
        int topi = (vii == null) ? 0 : vii.getTop();
        productlistDisplayAdapter adapter = new productlistDisplayAdapter(this, userId, user_fName, user_lName, user_mrp, user_tve,user_pts,user_tptr,user_tpts);
        adapter.notifyDataSetChanged();
        userList.setAdapter(adapter);
        userList.setSelectionFromTop(currentPosition, topi);
        // setOnItemClickListener replaces the previous listener, so reinstalling it on every
        // refresh leaves just one handler.
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                final Dialog viewdialog1 = new Dialog(pobbookingclient.this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog1.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                viewdialog1.setContentView(R.layout.pobquadd);
                viewdialog1.setCancelable(true);
                viewdialog1.setCanceledOnTouchOutside(true);
                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                heading.setTypeface(tf);
                final EditText qty = (EditText) viewdialog1.findViewById(R.id.qty);
                final Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                final Button close = (Button) viewdialog1.findViewById(R.id.close);
                ok.setTypeface(tf);
                close.setTypeface(tf);
                qty.setTypeface(tf);
                qty.setHint("TYPE CUSTOMER NEEDED QTY");
                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(
                                qty.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        title.setFocusable(false);
                        title.setFocusableInTouchMode(true);
                        title.clearFocus();
                        // Empty input only shows a toast. The dialog stays open so the user can
                        // type again.
                        if (qty.getText().toString().equals("")) {
                            Context contextt = getApplicationContext();
                            LayoutInflater inflaterr = getLayoutInflater();
                            View layoutt1 = inflaterr.inflate(R.layout.fillallfield,
                                    null);
                            TextView textView = (TextView) layoutt1.findViewById(R.id.textView1);
                            textView.setText("TYPE CUSTOMER NEEDED QTY..");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast toast = new Toast(contextt);
                            toast.setView(layoutt1);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            // Integer.parseInt accepts an optional sign and decimal digits within
                            // int range. Any other text throws NumberFormatException.
                            int toast1 = Integer.parseInt("" + qty.getText().toString());
                            new pobproductadd(pobbookingclient.this);
                            SQLiteDatabase db = new pobproductadd(pobbookingclient.this).getWritableDatabase();
                            ContentValues cv = new ContentValues();
                            // The same number goes into ptr and pts. pts is no longer "NA", so the
                            // send handler will include this row, and ptr is what the row shows in
                            // its txt_lName field.
                            cv.put("ptr", toast1);
                            cv.put("pts", toast1);
                            // The WHERE clause uses the table id stored at the clicked position.
                            // This lines up because userId was filled in the same order as the
                            // adapter's rows.
                            db.update("tablenammhhk1", cv, "id" + "=" + userId.get(position), null);
                            db.close();
                            scrolpostionnn = position;
                            displayData();
                            viewdialog1.dismiss();
                        }
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(
                                qty.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        viewdialog1.dismiss();
                    }
                });

                viewdialog1.show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The first press sets the flag and shows a toast. A second press within 2000 ms reaches
        // super.onBackPressed. After that delay, the Handler clears the flag so the next press
        // counts as a first press again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();

            return;
        }
        doubleBackToExitPressedOnce = true;
        Context contextt = getApplicationContext();
        LayoutInflater inflaterr = getLayoutInflater();
        View layoutt = inflaterr.inflate(R.layout.fillallfield, null);
        TextView textView = (TextView) layoutt.findViewById(R.id.textView1);
        textView.setText("DOUBLE TAP IN ORDER TO EXIT");
        textView.setTypeface(tf);
        textView.setTextColor(Color.WHITE);
        Toast toast = new Toast(contextt);
        toast.setView(layoutt);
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
     * Null arguments are treated as empty strings, and the test is a case-insensitive substring
     * match. For example, contains("Paracetamol", "CET") is true, and contains(null, "") is true
     * because every string contains "".
     */
    public boolean contains(String str1, String str2) {
        if (str2 == null) {
            str2 = "";
        }
        if (str1 == null) {
            str1 = "";
        }
        return str1.toLowerCase().contains(str2.toLowerCase());
    }

    /**
     * The asset is read with a single read call into a buffer sized by available(), then decoded
     * as UTF-8. On IOException the stack trace is printed and null is returned.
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
     * Same as loadJSONFromAsset, but reads product1.json, which onCreate picks when "localout" is
     * "2".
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
     * Feeds the product names to the search box, installs the selection handler and then fills the
     * list. Both onCreate and diseaselist call it after rebuilding searchArrayList and stockid.
     */
    private void ShowAllContent() {
        final AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this,
                R.layout.companyitem, R.id.textView1, searchArrayList);
        addstockistedit.setTypeface(tf);
        addstockistedit.setAdapter(autoCompleteAdapter);
        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                Object item = parent.getItemAtPosition(position);
                String s = "";
                // Appending ":" makes the search match the whole name in "name:index". For
                // example, "abc:" does not match "abcd:4". The match is case-insensitive and a
                // prefix match, and the last matching entry wins.
                String pname = item + ":";
                for (int i = 0; i < stockid.length; i++) {
                    if (stockid[i].toLowerCase().startsWith(pname.toLowerCase())) {
                        s = stockid[i];
                    }
                }
                // Index 1 is the text between the first and second colon. For "Crocin:12" that
                // gives 12. This relies on the product name itself having no colon, and on some
                // entry having matched so that s is not empty.
                String SID[] = s.split(":");
                int z = Integer.parseInt(SID[1]);
                // Scrolls the list so the chosen product's row is at the top. The box is then
                // cleared for the next search.
                userList.setSelection(z);
                addstockistedit.setText("");
            }
        });
        displayData();
    }


    /**
     * doInBackground only queues a Volley request and returns at once. The progress dialog stays
     * up until a response or error listener dismisses it, and Volley delivers those callbacks on
     * the main thread, so they can touch views.
     */
    class diseaselist extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both inner tasks store their dialog in the shared mProgressDialog field, so
            // whichever task starts last owns it.
            mProgressDialog = new ProgressDialog(pobbookingclient.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            String restoredText = prefs.getString("id", null);
            String positt = prefs.getString("localout", null);
            // The URL is the FEPREPORT string resource followed by the script name, with the
            // doctor id, login id and "localout" value added as query parameters.
            String connectURL = getResources().getString(R.string.FEPREPORT) + "newcorrctiononlistofpr.php?dcid=" + doctoridforpob + "&repid=" + restoredText + "&dummyid=" + positt;
            try {
                JsonArrayRequest req = new JsonArrayRequest(connectURL, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            searchArrayList = new ArrayList<String>();
                            // The search data is rebuilt from the response, giving the same
                            // "pro_name:i" form as the asset path. Rows inserted here store tptr
                            // as "0", whereas the asset path stores the product's ptr value there.
                            stockid = new String[response.length()];
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                mHelper = new pobproductadd(pobbookingclient.this);
                                dataBase = mHelper.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("productid", jsonObject.getString("id"));
                                cv.put("productname", jsonObject.getString("pro_name"));
                                cv.put("qty", "0");
                                cv.put("fqty", "0");
                                stockid[i] = jsonObject.getString("pro_name") + ":" + i;
                                searchArrayList.add(jsonObject.getString("pro_name"));
                                cv.put("ptr", "0");
                                cv.put("pts", "NA");
                                cv.put("tptr", "0");
                                cv.put("tpts", "0");
                                dataBase.insert("tablenammhhk1", null, cv);
                            }
                            // An empty response ends with a "No product has been found" toast.
                            // Otherwise the activity's ShowAllContent runs, since this task
                            // defines none of its own.
                            if (response.length() == 0) {
                                Context contextt = getApplicationContext();
                                LayoutInflater inflaterr = getLayoutInflater();
                                View layoutt1 = inflaterr.inflate(R.layout.fillallfield,
                                        null);
                                TextView textView = (TextView) layoutt1.findViewById(R.id.textView1);
                                textView.setText("No product has been found...");
                                textView.setTypeface(tf);
                                textView.setTextColor(Color.WHITE);
                                Toast toast = new Toast(contextt);
                                toast.setView(layoutt1);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();
                                mProgressDialog.dismiss();
                            } else {
                                ShowAllContent();
                            }
                        } catch (JSONException e) {
                            Context contextt = getApplicationContext();
                            LayoutInflater inflaterr = getLayoutInflater();
                            View layoutt1 = inflaterr.inflate(R.layout.fillallfield,
                                    null);
                            TextView textView = (TextView) layoutt1.findViewById(R.id.textView1);
                            textView.setText("Problem with internet...");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast toast = new Toast(contextt);
                            toast.setView(layoutt1);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context contextt = getApplicationContext();
                        LayoutInflater inflaterr = getLayoutInflater();
                        View layoutt1 = inflaterr.inflate(R.layout.fillallfield,
                                null);
                        TextView textView = (TextView) layoutt1.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast toast = new Toast(contextt);
                        toast.setView(layoutt1);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // Each call builds a new RequestQueue from the application context.
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
    }
    /**
     * Posts a booking to bookingforclient.php. Any successful response, whatever its body, counts
     * as success: it runs this class's own ShowAllContent, which closes the activity.
     */
    class insertrep extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobbookingclient.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            update();
            return null;
        }

        private void update() {
            // The request goes as a form POST, and getParams below supplies its fields.
            StringRequest postRequest = new StringRequest(Request.Method.POST,getResources().getString(R.string.FEPREPORT) + "bookingforclient.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context contextt = getApplicationContext();
                            LayoutInflater inflaterr = getLayoutInflater();
                            View layoutt1 = inflaterr.inflate(R.layout.fillallfield,
                                    null);
                            TextView textView = (TextView) layoutt1.findViewById(R.id.textView1);
                            textView.setText("Problem with internet...");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast toast = new Toast(contextt);
                            toast.setView(layoutt1);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("pobbookingdetails", Context.MODE_PRIVATE);
                    SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("pob_type", "C");
                    params.put("stockistid", doctoridforpob);
                    params.put("client_id", prefs1.getString("cheid", null));
                    params.put("productid", finalproduct);
                    params.put("qty", finaltpts);
                    params.put("paymentterms", "cash");
                    params.put("repid", prefs2.getString("id", null));
                    return params;
                }

            };
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(postRequest);
        }

        /**
         * This inner ShowAllContent hides the activity's method of the same name. It dismisses the
         * dialog, shows the success toast and finishes the activity.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context contextt = getApplicationContext();
            LayoutInflater inflaterr = getLayoutInflater();
            View layoutt1 = inflaterr.inflate(R.layout.fillallfield,
                    null);
            TextView textView = (TextView) layoutt1.findViewById(R.id.textView1);
            textView.setText("CLIENT BOOKING MADE SUCCESSFULLY");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast toast = new Toast(contextt);
            toast.setView(layoutt1);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            finish();
        }
    }

    TextView brandheading, companyheading;

    /**
     * Holds references to the activity's lists rather than copies. getItem and getItemId return
     * null and 0 for every position, so callers work from the position alone.
     */
    public class productlistDisplayAdapter extends BaseAdapter {
        private ArrayList<String> id;
        private ArrayList<String> firstName;
        private ArrayList<String> lastName;
        private ArrayList<String> mrp;
        private ArrayList<String> tv;
        private ArrayList<String> pts;
        private ArrayList<String> tptr;
        private ArrayList<String> tpts;
        private Context mContext;

        public productlistDisplayAdapter(Context c, ArrayList<String> fId,
                                         ArrayList<String> fName, ArrayList<String> lName,ArrayList<String> fmrp,ArrayList<String> tvv,ArrayList<String> pts,ArrayList<String> fmrp1,ArrayList<String> tvv1) {
            mContext = c;
            id = fId;
            firstName = fName;
            lastName = lName;
            mrp = fmrp;
            tv = tvv;
            this.pts = pts;
            tptr = fmrp1;
            tpts = tvv1;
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

        /**
         * Rows are recycled through the Holder kept in the view's tag. Every text, colour and
         * background is set on each call so a recycled view never shows the previous row's values.
         */
        public View getView(int position, View view, ViewGroup parent) {
            Holder holder;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.popbpobadaptre, null);
                holder = new Holder();
                holder.txt_id = (TextView) view.findViewById(R.id.txt_id);
                holder.txt_fName = (TextView) view.findViewById(R.id.txt_fName);
                holder.txt_lName = (TextView) view.findViewById(R.id.txt_lName);
                holder.mrp = (TextView) view.findViewById(R.id.mrp);
                holder.totalvalue = (TextView) view.findViewById(R.id.totalvalue);
                holder.pts = (TextView) view.findViewById(R.id.pts);
                holder.tptr = (TextView) view.findViewById(R.id.tptr);
                holder.tpts = (TextView) view.findViewById(R.id.tpts);
                holder.nega = (TextView) view.findViewById(R.id.nega);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.nega.setTypeface(tf);
            holder.txt_id.setText(id.get(position));
            holder.txt_fName.setText("" + firstName.get(position));
            // The fields show columns under different labels: txt_lName shows ptr, mrp shows pts,
            // "PTR:" shows qty, "PTS:" shows fqty, and nega and "TPTR:" both show tptr.
            holder.txt_lName.setText("" + lastName.get(position));
            holder.nega.setText("" + tptr.get(position));
            holder.mrp.setText("" + mrp.get(position));
            // nega is white when tptr is "0" and green otherwise. Rows loaded by diseaselist
            // always store "0", so they stay white.
            if(tptr.get(position).equals("0"))
            {
                holder.nega.setTextColor(Color.parseColor("#ffffff"));
            }
            else
            {
                holder.nega.setTextColor(Color.parseColor("#00FF00"));
            }
            // A red background marks products still at "NA", meaning not yet given a quantity.
            // After the dialog saves a number, the row switches to the freeedite background on the
            // next refresh.
            if (mrp.get(position).equals("NA")) {
                holder.mrp.setBackgroundResource(R.drawable.redalert);
            } else {
                holder.mrp.setBackgroundResource(R.drawable.freeedite);
            }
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
            return view;
        }

        /**
         * Caches the row's nine TextViews so getView avoids repeating findViewById on recycled
         * rows.
         */
        public class Holder {
            TextView txt_id;
            TextView txt_fName;
            TextView txt_lName;
            TextView mrp;
            TextView totalvalue;
            TextView pts;
            TextView tptr;
            TextView nega;
            TextView tpts;
        }

    }

}
