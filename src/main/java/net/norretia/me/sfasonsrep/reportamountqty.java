/*
 * Loads the product list for the current rep, client and distributor from a server, stores one row
 * per product in a local SQLite table through pobproductadd, and shows those rows in a ListView
 * with an autocomplete box that scrolls to a chosen product. onCreate deletes the local product
 * database and then starts diseaselist, whose Volley response fills the table and calls
 * ShowAllContent, which sets up the search box and calls displayData to render the rows. Tapping a
 * row opens a dialog that writes a typed quantity into that row's ptr and pts columns. The send
 * button joins the rows whose pts is not "NA" into comma-separated lists, saves them to
 * SharedPreferences and finishes. State moves between these steps through fields: stockid and
 * searchArrayList from the response, the parallel user_ lists from displayData, and the final
 * strings from the send handler.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"deprecation", "unused", "unchecked"})
public class reportamountqty extends FragmentActivity {
    TextView textView1;
    ListView lvMain,lvMain2;
    private ListView userList;
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
    EditText ponumber, title;
    String doctoridforpob,chemistidforpob;

    RadioButton direct,distr;

    TextView stockistname,heaing,brandheading,companyheading,inputheading;
    Button send, addstockist;
    private RadioGroup radioSexGroup1;
    private RadioButton radioSexButton1;
    RadioButton radioMale1,radioFemale1;
    String malefema;
    ProgressDialog mProgressDialog;
    //searchable
    AutoCompleteTextView addstockistedit;
    List<HashMap<String, String>> aList;
    String jsonResponse;
    ArrayList<String> searchArrayList,searchArrayList1;
    // stockid holds one "pro_name:index" entry per element of the last server response, where
    // index is the element's position in that response; the search box's selection handler parses
    // it back.
    String[] stockid,pid,pid1,subs,strings,pname,pname1;
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    int scrolpostionnn=0;
    // These are set only by the send handler's branch that found at least one row; finalproduct
    // and finaltpts are also read by insertrep's request parameters, so that task depends on send
    // having run first.
    String finalproduct,finalqty,finalmrp,finaltvaluee,finaltpts,finalproname,productidd,finalvalue;
    RadioGroup radioGroup,radioGroup1;
    TextView nf,drnametitle;

    int totallength1=0,totallength=0,totallength2=0;
    String dbyc="c";
    String enrponu="0",drugno="",regino="";

    private SQLiteDatabase dataBase;
    private SQLiteDatabase dataBase1;
    private SQLiteDatabase dataBase123;
    // Reassigned by the send handler and once per element in the server response, so it refers to
    // the helper created most recently.
    private pobproductadd mHelper;
    private excelreportsend mHelper1;
    private pobproductadd mHelper12;

    String finalpincode="0",finalpincode1="0,";
    int dbudis=0;

    // The eight lists are parallel: displayData fills them from the same cursor row, so index i of
    // every list describes the same table row, and userId.get(i) is the key used when that row's
    // quantity is updated.
    private ArrayList<String> userId = new ArrayList<>();
    private ArrayList<String> user_fName = new ArrayList<>();
    private ArrayList<String> user_lName = new ArrayList<>();
    private ArrayList<String> user_mrp= new ArrayList<>();
    private ArrayList<String> user_tve= new ArrayList<>();
    private ArrayList<String> user_pts= new ArrayList<>();
    private ArrayList<String> user_tptr= new ArrayList<>();
    private ArrayList<String> user_tpts= new ArrayList<>();

    // Set by the first back press and cleared by a handler two seconds later; a second press while
    // it is set leaves the screen.
    boolean doubleBackToExitPressedOnce = false;

    // Volatile because it is assigned inside diseaselist's background method and read on the main
    // thread in onDestroy.
    private volatile RequestQueue productQueue;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is called a few
        // lines below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.pobbookinglayviiii);


        // The product table is dropped on each creation, so the rows shown and sent are only those
        // inserted from this visit's server response.
        deleteDatabase(pobproductadd.DATABASE_NAME);

        mHelper1=new excelreportsend(this);
        // The report database is deleted only when its helper reports no profiles; a non-empty one
        // is kept.
        if (mHelper1.getProfilesCount() == 0) {
            deleteDatabase(excelreportsend.DATABASE_NAME);
        }



        tf= Typeface.createFromAsset(getAssets(), fontPath);

        textView1  = (TextView)findViewById(R.id.textView1);

        radioGroup = (RadioGroup)findViewById(R.id.myRadioGroup);

        title = (EditText)findViewById(R.id.title);
        title.setTypeface(tf);

        userList = (ListView)findViewById(R.id.list22);



        textView1.setTypeface(tf);
        stockistname  = (TextView)findViewById(R.id.stockistname);
        stockistname.setTypeface(tf);
        send   = (Button)findViewById(R.id.send);
        ponumber =(EditText)findViewById(R.id.ponumber);
        ponumber.setTypeface(tf);

        addstockist = (Button)findViewById(R.id.addstockist);
        addstockistedit = (AutoCompleteTextView)findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);


        radioSexGroup1 = (RadioGroup)findViewById(R.id.radioSex1);
        brandheading   = (TextView)findViewById(R.id.brandheading);
        companyheading = (TextView)findViewById(R.id.companyheading);
        inputheading = (TextView)findViewById(R.id.inputheading);
        radioMale1 = (RadioButton)findViewById(R.id.radioMale1);
        radioFemale1= (RadioButton)findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        brandheading.setTypeface(tf);
        inputheading.setTypeface(tf);

        drnametitle=(TextView)findViewById(R.id.drname);
        drnametitle.setTypeface(tf);
        // Doctor name, doctor id and chemist id come from preferences written elsewhere, each
        // defaulting to "0" when absent.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("pobbookingdetails", MODE_PRIVATE);
        String a=""+prefs.getString("drname", "0");
        drnametitle.setText(a.toUpperCase());
        doctoridforpob=""+prefs.getString("drid", "0");
        chemistidforpob=""+prefs.getString("cheid", "0");

        drnametitle.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // The order number is the logged-in user id followed by a 14-digit yyyyMMddHHmmss
        // timestamp, so an id of "12" gives "12" and then fourteen digits.
        String date =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        SharedPreferences pre=getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
        String ttk=""+pre.getString("id", "0");
        ponumber.setText(ttk+date);


        // Turns the edited table into joined lists for the next screen: each value is added with a
        // leading comma, the leading comma is removed afterwards, and the results go into two
        // preference files before the activity finishes.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    mHelper = new pobproductadd(reportamountqty.this);
                    dataBase = reportamountqty.this.mHelper.getWritableDatabase();
                    String productname="",productid="",tptr="",toptr="",tokop="",tpts="";

                String selectQuery1 = "SELECT * FROM tablenammhhk1";
                Cursor cursor29  = dataBase.rawQuery(selectQuery1, null);

                if (cursor29.moveToFirst()) {
                    do {
                        // Rows whose pts equals "NA" are left out of every list, so the lists stay
                        // the same length and position i in each refers to the same product.
                        if(!cursor29.getString(cursor29.getColumnIndex("pts")).equals("NA")) {
                        productid = productid + "," + cursor29.getString(cursor29.getColumnIndex("productid"));
                        productname = productname + "," + cursor29.getString(cursor29.getColumnIndex("productname"));
                        tptr = tptr + "," + cursor29.getString(cursor29.getColumnIndex("tptr"));
                        toptr = toptr + "," + cursor29.getString(cursor29.getColumnIndex("tptr"));
                        tpts = tpts + "," + cursor29.getString(cursor29.getColumnIndex("pts"));
                        // pts must parse as an int and tptr as a double; pts holds either the
                        // server's qty or the number typed into the quantity dialog.
                        int dd=Integer.parseInt( cursor29.getString(cursor29.getColumnIndex("pts")));
                        double  dd1=Double.parseDouble( cursor29.getString(cursor29.getColumnIndex("tptr")));
                        // The line value is quantity times price; for pts "3" and tptr "12.5" this
                        // is 37.5, so tokop gains ",37.5".
                        double input=dd*dd1;
                        tokop=tokop+","+input;
                            }
                    } while (cursor29.moveToNext());

                }
                cursor29.close();
                mHelper.close();

                    // productid gains a comma for every included row, so this is true exactly when
                    // at least one row passed the "NA" filter.
                    if(productid.contains(",")) {

                        // drop the leading comma of each joined list
                        int position = productid.indexOf(",");
                        // For example, productid ",5,9" becomes "5,9"; the same is done to each of
                        // the other joined lists.
                        finalproduct = productid.substring(position + 1, productid.length());

                        int position1 = tptr.indexOf(",");
                        // finalqty and finalmrp are both built from the tptr column, so they hold
                        // the same values.
                        finalqty = tptr.substring(position1 + 1, tptr.length());

                        int position5 = toptr.indexOf(",");
                        finalmrp = toptr.substring(position5 + 1, toptr.length());

                        int position3 = tpts.indexOf(",");
                        finaltpts = tpts.substring(position3 + 1, tpts.length());

                        int position4 = tokop.indexOf(",");
                        finaltvaluee = tokop.substring(position4 + 1, tokop.length());

                        int position2 = productname.indexOf(",");
                        finalproname = productname.substring(position2 + 1, productname.length());


                        // The booking-payment file gets the doctor id stored as stockistid, the
                        // product ids, the quantities from pts and the tptr prices.
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("finalbookingpaymet", MODE_PRIVATE).edit();
                        editor.putString("stockistid", doctoridforpob);
                        editor.putString("productid", finalproduct);
                        editor.putString("qty", finaltpts);
                        editor.putString("mrp", finalmrp);
                        editor.commit();


                        SharedPreferences.Editor editorrr=getApplicationContext().getSharedPreferences("saveto", MODE_PRIVATE).edit();
                        editorrr.putString("sdrid",""+doctoridforpob);
                        // The copies in "saveto" use "@" as the separator, so "5,9" is stored as
                        // "5@9"; product names are joined the same way.
                        editorrr.putString("sproname",""+finalproduct.replaceAll(",","@"));
                        editorrr.putString("sqtyy",""+finaltpts.replaceAll(",","@"));
                        editorrr.putString("sprice",""+finaltvaluee.replaceAll(",","@"));
                        editorrr.putString("sprooo",""+finalproname.replaceAll(",","@"));
                        editorrr.commit();
                        finish();
                    }else{
                        // With nothing to send, placeholder values are written: product id "100"
                        // and quantity "0"; mrp is not written on this path.
                        SharedPreferences.Editor editor=getApplicationContext().getSharedPreferences("finalbookingpaymet", MODE_PRIVATE).edit();
                        editor.putString("stockistid", doctoridforpob);
                        editor.putString("productid", "100");
                        editor.putString("qty", "0");
                        editor.commit();
                        finish();
                    }


            }
        });



        radioGroup1 = (RadioGroup)findViewById(R.id.myRadioGroup1);
        lvMain = (ListView) findViewById(R.id.lvMain);
        lvMain2 = (ListView) findViewById(R.id.lvMain1);

        distr= (RadioButton)findViewById(R.id.distr);
        direct= (RadioButton)findViewById(R.id.direct);

        distr.setTypeface(tf);
        direct.setTypeface(tf);
        heaing = (TextView)findViewById(R.id.heaing);
        heaing.setTypeface(tf);



        // The product request is started only after every view and listener above is set, because
        // its response handler uses them.
        diseaselist sms = new diseaselist();
        sms.execute("");
    }

    // Re-reads every row of the product table into the parallel lists and rebuilds the list
    // adapter, keeping the current scroll position; it runs after the first load and after each
    // quantity change.
    private void displayData() {
        String selectQuery = "SELECT * FROM tablenammhhk1";
        pobproductadd listHelper = new pobproductadd(reportamountqty.this);
        Cursor cursor = listHelper.getWritableDatabase().rawQuery(selectQuery, null);

        // The lists are cleared before refilling so repeated calls do not add duplicate rows.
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
                // The columns are moved between names here: user_lName gets ptr, user_mrp gets
                // pts, user_tve gets qty and user_pts gets fqty, and the adapter shows them under
                // those positions.
                user_lName.add(cursor.getString(cursor.getColumnIndex("ptr")));
                user_mrp.add(cursor.getString(cursor.getColumnIndex("pts")));
                user_tve.add(cursor.getString(cursor.getColumnIndex("qty")));
                user_pts.add(cursor.getString(cursor.getColumnIndex("fqty")));
                user_tptr.add(cursor.getString(cursor.getColumnIndex("tptr")));
                user_tpts.add(cursor.getString(cursor.getColumnIndex("tpts")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        listHelper.close();

        // The first visible row and the top pixel offset of its view are saved before the adapter
        // is replaced; with no child view yet, the offset stays 0.
        int position = userList.getFirstVisiblePosition();
        int offset = 0;
        View child = userList.getChildAt(0);
        if (child != null) {
            offset = child.getTop();
        }

        productlistDisplayAdapter customAdapter = new productlistDisplayAdapter(reportamountqty.this, userId, user_fName, user_lName, user_mrp, user_tve, user_pts, user_tptr, user_tpts);
        customAdapter.notifyDataSetChanged();
        userList.setAdapter(customAdapter);
        // Restores the saved row and pixel offset, so after a quantity change the list does not
        // jump back to the top.
        userList.setSelectionFromTop(position, offset);

        //change the quantity of a product
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final Dialog viewdialog1 = new Dialog(reportamountqty.this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewdialog1.setContentView(R.layout.pobquadd);
                viewdialog1.setCancelable(true);
                viewdialog1.setCanceledOnTouchOutside(true);

                //intailize button textview and edittext
                TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
                final EditText qty = (EditText)viewdialog1.findViewById(R.id.qty);
                final Button ok = (Button)viewdialog1.findViewById(R.id.ok);
                final Button closedd = (Button)viewdialog1.findViewById(R.id.close);
                heading.setTypeface(tf);
                ok.setTypeface(tf);
                closedd.setTypeface(tf);
                qty.setTypeface(tf);
                qty.setHint("TYPE CUSTOMER NEEDED QTY");
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager manager = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(qty.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        title.setFocusable(false);
                        title.setFocusableInTouchMode(true);
                        title.clearFocus();

                        // An empty entry shows a toast and leaves the dialog open; only a
                        // non-empty entry reaches the database.
                        if (qty.getText().toString().equals("")) {

                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                            textView.setText("TYPE CUSTOMER NEEDED QTY..");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                        }
                        else{
                            // The typed text must parse as an int.
                            int qtyyyyy=Integer.parseInt(""+qty.getText().toString());
                            pobproductadd qtyHelper = new pobproductadd(reportamountqty.this);
                            SQLiteDatabase writableDatabase = qtyHelper.getWritableDatabase();

                            ContentValues updateValues = new ContentValues();
                            // The same number is written to both ptr and pts; the send handler
                            // reads pts as the quantity.
                            updateValues.put("ptr",qtyyyyy);
                            updateValues.put("pts",qtyyyyy);
                            writableDatabase.update("tablenammhhk1", updateValues,
                                    "id="+userId.get(position), null);
                            qtyHelper.close();
                            scrolpostionnn=position;
                            // Re-rendering reads the new values back from the table instead of
                            // patching the list in memory.
                            displayData();
                            viewdialog1.dismiss();

                        }


                    }
                });

                // Closing hides the keyboard and dismisses the dialog without changing any row.
                closedd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager manager = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(qty.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        viewdialog1.dismiss();
                    }
                });

                viewdialog1.show();
            }
        });

    }

    // Stops the queue that diseaselist created, if one was created; the queue made by insertrep is
    // a local variable and is not stopped here.
    @Override
    protected void onDestroy() {
        if (productQueue != null) {
            productQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // First press: set the flag and show a toast; the activity stays open.
        this.doubleBackToExitPressedOnce = true;

        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
        textView.setText("DOUBLE TAP IN ORDER TO EXIT");
        textView.setTypeface(tf);
        textView.setTextColor(Color.WHITE);
        Toast customtoast = new Toast(context);
        customtoast.setView(customToastroot);
        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
        customtoast.setDuration(Toast.LENGTH_LONG);
        customtoast.show();

        // After 2000 ms the flag is cleared, so two presses more than two seconds apart each count
        // as a first press.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    // Case-insensitive substring test in which null is treated as "", so a null or empty subitem
    // matches any source; contains("Paracetamol", "CET") returns true.
    public boolean contains(String source, String subitem) {
        String pattern = subitem == null ? "" : subitem;
        source = source == null ? "" : source;
        return source.toLowerCase().contains(pattern.toLowerCase());

    }





    // Reads the product.json asset into a string and returns null if opening or reading throws an
    // IOException.
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getResources().getAssets().open("product.json");

            // The buffer is sized from available() and filled with one read call before decoding
            // as UTF-8.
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

    // Same as loadJSONFromAsset, but it reads product1.json.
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





    // Runs after a non-empty server response: it closes the loading dialog, attaches the product
    // names to the search box, and then renders the table through displayData.
    private void ShowAllContent() {
        mProgressDialog.dismiss();


        // The suggestions come from searchArrayList, which the response handler fills in the same
        // order as stockid.
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(this,R.layout.companyitem,R.id.textView1,searchArrayList);
        addstockistedit.setTypeface(tf);
        addstockistedit.setAdapter(adapter);
        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);



                // The chosen name is compared with the part before the last colon of each
                // "name:index" entry built in the response handler. For example, "Abc" matches
                // "Abc:7" but not "Abcd:7" or "XAbc:5", and the last match in the array wins.
                String item = ""+parent.getItemAtPosition(position);
                String output="";
                for(int i=0;i<stockid.length;i++) {
                    if(stockid[i].substring(0, stockid[i].lastIndexOf(":")).equals(item)){
                        output=stockid[i];
                    }
                }

                // The text after the last colon is the product's position in the server response.
                // This assumes that some entry matched. If nothing matched, output stays "" and
                // there is no index to parse.
                int bbaa=Integer.parseInt(output.substring(output.lastIndexOf(":")+1));
                // The parsed index is used directly as a list position, then the search text is
                // cleared for the next search.
                userList.smoothScrollToPosition(bbaa);
                addstockistedit.setText("");



            }
        });



        displayData();


    }




    // Shows a blocking spinner and queues the product request; the work happens in Volley's
    // callbacks, which close the spinner, because doInBackground returns as soon as the request is
    // queued.
    class diseaselist extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner cannot be cancelled, so it stays until a response, error or parse
            // failure dismisses it.
            mProgressDialog = new ProgressDialog(reportamountqty.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        protected String doInBackground(String... aurl) {

            // Rep id, client id and distributor id come from three preference files; the client
            // and distributor ids default to "0", but the rep id defaults to null.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
            String uname = pref.getString("id", null);
            String areadis = pref.getString("localout", null);
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("recentreport", MODE_PRIVATE);
            String packcode = prefs.getString("recentdoctorid", "0");
            SharedPreferences prefs12 = getApplicationContext().getSharedPreferences("selectdustrributordd", MODE_PRIVATE);
            String disid= prefs12.getString("disid","0");

            // The URL is the server base from a string resource plus prod_val.php with rep_id,
            // client_id and dis query parameters.
            String urlJsonArry1 = getResources().getString(R.string.FEPREPORT)+"prod_val.php?rep_id=" + uname+"&client_id="+packcode+"&dis="+disid;
            System.out.println("urlJsonArry1-" + urlJsonArry1);

            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // Inserts one table row per response element; for an element with
                                // pro_name "Abc", price "12.5" and qty "3" at index 0, stockid[0]
                                // is "Abc:0" and the row has qty, ptr and tptr "12.5", pts "3",
                                // fqty "0" and tpts "0".
                                try {
                                    JSONObject obj2;
                                    jsonResponse = "";
                                    // searchArrayList and stockid are replaced on every response,
                                    // so they always describe the latest response only.
                                    searchArrayList  = new ArrayList<String>();
                                    stockid = new String[response.length()];
                                    for ( int i=0;i<response.length();i++){
                                        obj2 = (JSONObject) response.get(i);




                                            // A new helper and writable database are opened for
                                            // each element before its row is inserted.
                                            mHelper = new pobproductadd(reportamountqty.this);
                                            dataBase = mHelper.getWritableDatabase();
                                            ContentValues values = new ContentValues();
                                            values.put("productid", obj2.getString("productid"));
                                            values.put("productname", obj2.getString("pro_name"));
                                            values.put("qty", ""+obj2.getString("price"));
                                            values.put("fqty", "0");

                                        stockid[i] = ""+obj2.getString("pro_name")+":"+i;
                                        searchArrayList.add(""+obj2.getString("pro_name"));
                                            values.put("ptr", ""+obj2.getString("price"));
                                            values.put("pts",""+obj2.getString("qty"));
                                            values.put("tptr", ""+obj2.getString("price"));
                                            values.put("tpts","0");

                                            dataBase.insert("tablenammhhk1", null, values);
                                        }


                                    // An empty array shows a toast, closes the spinner and
                                    // finishes the activity; otherwise the list and search box are
                                    // set up.
                                    if(response.length()==0){
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView.setText("No Report has been found...");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    }
                                    else{
                                        ShowAllContent();
                                    }


                                } catch (JSONException e) {


                                    // A JSONException (a missing key or a non-object element)
                                    // shows the internet-problem toast and closes the spinner, but
                                    // the activity stays open.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();

                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or server error, the same toast is shown and the spinner is
                        // closed; no rows are inserted and the list is not set up.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();
                    }

                });
                // The queue is kept in a field so onDestroy can stop it.
                productQueue = Volley.newRequestQueue(getApplicationContext());
                productQueue.add(req);

            } catch (Exception ex) {
                // Exceptions thrown while building or queueing the request are printed to standard
                // output only, and the spinner is not closed on this path.
                System.out.println("Exception : "+ex.getMessage());
            }
            return null;
        }


    }



    // Adapter over the activity's parallel lists; it reads them by position and does not copy
    // them, so the list sizes must match the id list.
    public class productlistDisplayAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> firstName ;
        private ArrayList<String> lastName;
        private ArrayList<String> mrp;
        private ArrayList<String> pts;
        private ArrayList<String> tv;
        private ArrayList<String> tptr;
        private ArrayList<String> tpts;

        public productlistDisplayAdapter(Context context, ArrayList<String> id, ArrayList<String> firstName,ArrayList<String> lastName, ArrayList<String> mrp, ArrayList<String> tv, ArrayList<String> pts, ArrayList<String> tptr, ArrayList<String> tpts) {
            mContext = context;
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
         * Holds the row's text views so getView looks them up only when it inflates a new row
         * view.
         */
        public class Holder{
            TextView txt_id,txt_fName,txt_lName,totalvalue,mrp,pts,tptr,tpts,nega;

        }


        @Override
        public int getCount()
        {
            // The row count comes from the id list alone.
            return id.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;
            // A recycled row view reuses the Holder stored in its tag; a new row view is inflated
            // and its Holder is attached as the tag.
            if (convertView == null)
            {
                LayoutInflater liC = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = liC.inflate(R.layout.popbpobadaptre, null);
                holder = new Holder();
                holder.txt_id = (TextView) convertView.findViewById(R.id.txt_id);
                holder.txt_fName = (TextView) convertView.findViewById(R.id.txt_fName);
                holder.txt_lName = (TextView) convertView.findViewById(R.id.txt_lName);
                holder.mrp = (TextView) convertView.findViewById(R.id.mrp);
                holder.totalvalue = (TextView) convertView.findViewById(R.id.totalvalue);
                holder.pts = (TextView) convertView.findViewById(R.id.pts);
                holder.tptr = (TextView) convertView.findViewById(R.id.tptr);
                holder.tpts = (TextView) convertView.findViewById(R.id.tpts);
                holder.nega= (TextView) convertView.findViewById(R.id.nega);
                convertView.setTag(holder);
            }
            else
            {
                holder = (Holder) convertView.getTag();
            }

            // Every text is set on each call, because a recycled view still shows the previous
            // row's values.
            holder.nega.setTypeface(tf);
            holder.txt_id.setText(id.get(position));
            holder.txt_fName.setText(""+firstName.get(position));
            holder.txt_lName.setText(""+lastName.get(position));
            // nega shows the tptr value with no prefix, and the tptr view shows the same value
            // after "TPTR:".
            holder.nega.setText(""+tptr.get(position));
            holder.mrp.setText(""+mrp.get(position));
            // totalvalue shows the qty column and the pts view shows the fqty column, because of
            // the order in which displayData passes the lists.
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


    }


    // Posts the booking to the server and, on any response, shows a success toast and finishes; it
    // reads the final fields that the send handler sets.
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(reportamountqty.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        /**
         * Only queues the POST; the spinner shown in onPreExecute is closed by the response or
         * error callback.
         */
        protected String doInBackground(String... aurl) {
            update();
            return null;
        }



        private void update() {


            // The success listener calls this task's own ShowAllContent, not the activity's method
            // with the same name, whatever the response body is.
            StringRequest sr = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"bookingforclient.php", new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    ShowAllContent();


                }


            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error, a toast is shown and the spinner closed; the activity stays open
                    // and nothing is retried.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView textview = (TextView) customToastroot.findViewById(R.id.textView1);
                    textview.setText("Problem with internet...");
                    textview.setTypeface(tf);
                    textview.setTextColor(Color.WHITE);
                    Toast customtost = new Toast(context);
                    customtost.setView(customToastroot);
                    customtost.setGravity(Gravity.BOTTOM, 0, 0);
                    customtost.setDuration(Toast.LENGTH_LONG);
                    customtost.show();
                    mProgressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    String cheid;
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("pob_type","C");

                    params.put("stockistid", doctoridforpob);
                    SharedPreferences prefdd = getApplicationContext().getSharedPreferences("pobbookingdetails", MODE_PRIVATE);
                    cheid=prefdd.getString("cheid", null);
                    // client_id is read again from preferences with a null default, instead of the
                    // "0"-defaulted chemistidforpob field.
                    params.put("client_id",cheid);

                    // Both values are comma-separated lists in the same product order, such as
                    // "5,9" and "3,1".
                    params.put("productid", finalproduct);
                    params.put("qty", finaltpts);
                    params.put("paymentterms", "cash");

                    SharedPreferences prefsssssss = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
                    String mk=prefsssssss.getString("id", null);
                    params.put("repid", mk);

                    return params;
                }
            };

            // A new queue is made for each call and is not kept in a field.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(sr);
        }






        /**
         * Shadows the activity's ShowAllContent inside this task: it closes the spinner, shows the
         * booking-success toast and finishes the activity.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("CLIENT BOOKING MADE SUCCESSFULLY");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

            finish();

        }
    }


}
