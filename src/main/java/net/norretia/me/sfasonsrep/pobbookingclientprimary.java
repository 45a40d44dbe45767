/*
 * Lets a rep record stock figures and a distributor quantity for each product of one client, then
 * post them as a booking. onCreate rebuilds a local SQLite table from a JSON product list kept in
 * shared preferences. ShowAllContent then wires a name search, and displayData draws the table
 * through productlistDisplayAdapter, whose tap dialogs update a row and redraw. The send button
 * joins the rows whose pts is not "NA" into comma lists, saves them to shared preferences and
 * starts insertrep, whose Volley POST reads them back from there. The eight user_ lists and the
 * final and value fields are shared state that each of these steps overwrites.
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

public class pobbookingclientprimary extends FragmentActivity  {
    TextView textView1;
    EditText title,ponumber;
    RadioGroup radioGroup,radioGroup1;
    ListView lvMain,lvMain2;
    Button send,sendlest,addstockist;
    AutoCompleteTextView addstockistedit;
    List<HashMap<String, String>> aList;
    TextView companyheading,drnametitle,companyheading1,heaing,
    nf,inputheading,stockistname,brandheading;
    RadioButton radioMale1,radioFemale1;
    RadioButton direct,distr;
    String value2;
    String productidd;

    /**
     * Product names in JSON order; the search box suggestions are built over this list.
     */
    ArrayList<String> searchArrayList;
    ArrayList<String>searchArrayList1;
    /**
     * Holds one "name:index" entry per JSON product, e.g. "Abc:3" for the fourth, so a name picked
     * in the search box can be turned back into a list position.
     */
    String[] stockid;
    String[] strings,pid,pname,pid1,pname1,subs;
    private RadioButton radioSexButton1;
    private RadioGroup radioSexGroup1;
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    ArrayList<adddistrictProduct1 >products1=new ArrayList<adddistrictProduct1>();
    private SQLiteDatabase dataBase,dataBase1,dataBase123;
    private excelreportsend mHgelper1;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    int scrolpostionnn=0,totallength1=0,totallength=0,totallength2=0;
    private ListView userList;
    int addqy;
    /**
     * Comma-joined column lists built by the send and sendlest handlers, one entry per kept row in
     * table order, with the leading comma already cut off.
     */
    String finalproname,finaltpts,finaltvaluee,finaltvaluee2,finalproduct,finalqty,finalpronamew,finalvalue,finalmrp;
    String chemistidforpob,doctoridforpob,malefema;
    String dbyc="c";
    /*********
     * SQLite
     */
    private pobproductaddorederpre mHelper;
    String enrponu="0";
    String drugno="",regino="";
    String finalpincode="0",finalpincode1="0,";
    int dbudis=0;
    /**
     * Shown by insertrep before the request and dismissed only from the Volley success or error
     * callback, so it stays up until the server answers.
     */
    ProgressDialog mProgressDialog;
    String jsonResponse;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.pobbookinglayprimarrry);
        /*********
         * SQLite
         */
        deleteDatabase(pobproductaddorederpre.DATABASE_NAME);
        //Font Path..
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1=(TextView)findViewById(R.id.textView1);
        radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
        title=(EditText)findViewById(R.id.title);
        title.setTypeface(tf);
        userList=(ListView)findViewById(R.id.list22);
        textView1.setTypeface(tf);
        stockistname=(TextView)findViewById(R.id.stockistname);
        stockistname.setTypeface(tf);
        send=(Button)findViewById(R.id.send);
        ponumber=(EditText)findViewById(R.id.ponumber);
        ponumber.setTypeface(tf);
        addstockist=(Button)findViewById(R.id.addstockist);
        addstockistedit=(AutoCompleteTextView)findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        radioSexGroup1=(RadioGroup)findViewById(R.id.radioSex1);
        brandheading=(TextView)findViewById(R.id.brandheading);
        companyheading=(TextView)findViewById(R.id.companyheading);
        companyheading1=(TextView)findViewById(R.id.companyheading1);
        inputheading=(TextView)findViewById(R.id.inputheading);
        sendlest=(Button)findViewById(R.id.sendlest);
        radioMale1=(RadioButton)findViewById(R.id.radioMale1);
        radioFemale1=(RadioButton)findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        brandheading.setTypeface(tf);
        inputheading.setTypeface(tf);
        companyheading.setTypeface(tf);
        companyheading1.setTypeface(tf);
        drnametitle=(TextView)findViewById(R.id.drname);
        drnametitle.setTypeface(tf);
        // drid and cheid are read once here; drid is what the send handler stores as the stockist
        // id.
        SharedPreferences prefsmd = getApplicationContext().getSharedPreferences("pobbookingdetails", Context.MODE_PRIVATE);
        String namecheck2 = prefsmd.getString("drname", "0");
        drnametitle.setText(namecheck2.toUpperCase() + "");
        doctoridforpob =prefsmd.getString("drid", "0");
        chemistidforpob =prefsmd.getString("cheid", "0");
        drnametitle.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // The PO number is the rep id from logcheck followed by the current time to the second, so
        // an id "17" gives "17" plus 14 digits.
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        SharedPreferences prefspri = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
        String namecheckm = prefspri.getString("id", "0");
        ponumber.setText(namecheckm+date);
        send.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Walks every row and keeps those whose pts is not "NA"; for each kept row it
                // appends ",value" to one string per column, so every string starts with a comma.
                // pts and ptr must hold integer text and tptr numeric text, or parsing throws.
                mHelper = new pobproductaddorederpre(pobbookingclientprimary.this);
                dataBase = mHelper.getWritableDatabase();
                Cursor allRows  = dataBase.rawQuery("SELECT * FROM prossductaddtable", null);
                String selectpro="",selectpro13="",selectpro6="",selectpro005="",selectpro0002="",newppro12="",newppro18="",newppro23="";
                int tpts=0,tptr=0;
                value = "";
                if (allRows.moveToFirst() ) {
                    do {
                        if (!allRows.getString(allRows.getColumnIndex("pts")).equals("NA")) {
                            selectpro = selectpro + "," +allRows.getString(allRows.getColumnIndex("productid"));
                            selectpro13 = selectpro13 + "," +allRows.getString(allRows.getColumnIndex("productname"));
                            selectpro6 = selectpro6 + "," +allRows.getString(allRows.getColumnIndex("tptr"));
                            selectpro005 = selectpro005 + "," +allRows.getString(allRows.getColumnIndex("ptr"));
                            value=value+","+allRows.getString(allRows.getColumnIndex("pts"));
                            selectpro0002 = selectpro0002 + "," +allRows.getString(allRows.getColumnIndex("tpts"));
                            tpts=Integer.parseInt(allRows.getString(allRows.getColumnIndex("pts")));
                            tptr=Integer.parseInt(allRows.getString(allRows.getColumnIndex("ptr")));
                            double valueee=Double.parseDouble(allRows.getString(allRows.getColumnIndex("tptr")));
                            // Per-row derived values: pts times tptr, and pts plus ptr as a
                            // double. Example: pts "3", ptr "10", tptr "4" appends ",12.0" to
                            // newppro18 and ",13.0" to newppro23.
                            newppro18=newppro18+","+(tpts*valueee);
                            newppro23=newppro23+","+(double)(tpts+tptr);
                        }
                    } while (allRows.moveToNext());
                }
                allRows.close();
                mHelper.close();
                newppro12=selectpro;
                // A comma appears only if at least one row was kept; each list then drops its
                // leading comma through substring(1), so ",5,9" becomes "5,9".
                if(selectpro.contains(",")){
                    finalproduct=newppro12.substring(1,newppro12.length());
                    finalqty = selectpro6.substring(1, selectpro6.length());
                    finalmrp = selectpro005.substring(1, selectpro005.length());
                    finaltpts = value.substring(1, value.length());
                    finaltvaluee = newppro18.substring(1, newppro18.length());
                    finaltvaluee2 = newppro23.substring(1, newppro23.length());
                    finalproname = selectpro13.substring(1, selectpro13.length());
                    finalpronamew = selectpro0002.substring(1, selectpro0002.length());

                    // insertrep's getParams reads these keys back, so they are committed before
                    // execute; qty carries the pts list, mrp the ptr list, close the tptr list and
                    // self the tpts list.
                    SharedPreferences.Editor editor122mm = getApplicationContext().getSharedPreferences("finalbookingpaymet", Context.MODE_PRIVATE).edit();
                    editor122mm.putString("stockistid", "" + doctoridforpob);
                    editor122mm.putString("productid",finalproduct);
                    editor122mm.putString("qty",finaltpts);
                    editor122mm.putString("mrp",finalmrp);
                    editor122mm.putString("close", ""+finalqty);
                    editor122mm.putString("self",finalpronamew);
                    editor122mm.commit();
                    // The same lists with "@" in place of ",", stored under saveto; nothing in
                    // this class reads them back.
                    SharedPreferences.Editor editor1225mm = getApplicationContext().getSharedPreferences("saveto", Context.MODE_PRIVATE).edit();
                    editor1225mm.putString("sdrid", "" + doctoridforpob);
                    editor1225mm.putString("sproname",finalproduct.replaceAll(",", "@"));
                    editor1225mm.putString("sqtyy",finaltpts.replaceAll(",", "@"));
                    editor1225mm.putString("sprice", finaltvaluee.replaceAll(",", "@"));
                    editor1225mm.putString("sprice2", "" + finaltvaluee2.replaceAll(",", "@"));
                    editor1225mm.putString("sprooo",finalproname.replaceAll(",", "@"));
                    editor1225mm.commit();

                    System.out.println("open-"+finalmrp+"\n" +"closed--" +finalqty+"\n" +"order--" +finaltpts+"\n" +"self--" +finalpronamew);
                    // Starts the POST; the screen closes from its success callback.
                    insertrep cm = new insertrep();
                    cm.execute("");

                }else{
                    // With no kept rows no request is sent; only placeholder values are stored.
                    SharedPreferences.Editor editor122m = getApplicationContext().getSharedPreferences("finalbookingpaymet", Context.MODE_PRIVATE).edit();
                    editor122m.putString("stockistid", "" + doctoridforpob);
                    editor122m.putString("productid","100");
                    editor122m.putString("qty", "0");
                    editor122m.commit();
                }
            }
        });

        radioGroup1 = (RadioGroup) findViewById(R.id.myRadioGroup1);
        lvMain = (ListView) findViewById(R.id.lvMain);
        lvMain2 = (ListView) findViewById(R.id.lvMain1);
        distr=(RadioButton)findViewById(R.id.distr);
        direct=(RadioButton)findViewById(R.id.direct);
        distr.setTypeface(tf);
        direct.setTypeface(tf);
        heaing=(TextView)findViewById(R.id.heaing);
        heaing.setTypeface(tf);
        /*
        Product loading here..
         */
        try {
            // The product list comes as a JSON array string in shared preferences. Any object
            // lacking a field read below throws JSONException, which stops the loop, keeps the
            // rows inserted so far and skips ShowAllContent.
            SharedPreferences pe = getApplicationContext().getSharedPreferences("productd", Context.MODE_PRIVATE);
            String arrvalq = pe.getString("jsonpro", null);
            System.out.println("proid--" + arrvalq);

            JSONArray m_jArry = new JSONArray(arrvalq);
            System.out.println("---"+m_jArry);
            System.out.println("---"+m_jArry.length());

            searchArrayList = new ArrayList<String>();
            stockid = new String[m_jArry.length()];
            // Deleted again right before inserting, so the table holds only this array's products.
            deleteDatabase(pobproductaddorederpre.DATABASE_NAME);
            for (int i = 0; i < m_jArry.length(); i++) {

                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String comId = jo_inside.getString("product_id");
                // These reads also make qty, self, open and client_id required fields: a missing
                // one throws before the row is inserted.
                String closuercally = jo_inside.getString("product_name")+"("+jo_inside.getString("qty")+")";
                String qtyy = jo_inside.getString("qty");
                String videocallclosed = jo_inside.getString("self");
                String open = jo_inside.getString("open");
                String drid = jo_inside.getString("client_id");

                System.out.println("------>"+videocallclosed);
                mHelper = new pobproductaddorederpre(pobbookingclientprimary.this);
                dataBase = mHelper.getWritableDatabase();
                // Each row starts with pts "0" and copies open into ptr, self into tpts and close
                // into tptr; qty and fqty start at "0".
                ContentValues cv = new ContentValues();
                cv.put("productid",  comId + "");
                cv.put("productname",  jo_inside.getString("product_name") + "");
                cv.put("qty",  "0" + "");
                cv.put("fqty",  "0" + "");
                // The index i matches the row's list position only while displayData returns rows
                // in the order they are inserted here.
                stockid[i] = jo_inside.getString("product_name") + ":" + i;
                searchArrayList.add(jo_inside.getString("product_name"));
                SharedPreferences prefsdoc = getApplicationContext().getSharedPreferences("pobbookingdetails", Context.MODE_PRIVATE);
                String drugno = prefsdoc.getString("drid", "0");
                System.out.println("iff" + drid + "\n" + drugno);
                cv.put("ptr",  "" + jo_inside.getString("open") + "");
                cv.put("pts",  "" +"0" +"");
                cv.put("tpts",  "" + jo_inside.getString("self") + "");
                cv.put("tptr",  "" + jo_inside.getString("close") + "");
                dataBase.insert("prossductaddtable", null, cv);
                mHelper.close();
            }
            // An empty array leaves the search box and the list unset.
            if(m_jArry.length()!=0){
                ShowAllContent();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Reloads every table row into the eight shared lists, then hands them to a fresh adapter.
     * Columns map as user_fName productname, user_lName ptr, user_mrp pts, user_tve qty, user_pts
     * fqty, user_tptr tptr, user_tpts tpts. Called after each dialog edit so the list shows the
     * stored values.
     */
    private void displayData() {
        SQLiteDatabase db = new pobproductaddorederpre(pobbookingclientprimary.this).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + "prossductaddtable", null);
        // The adapter keeps references to these same lists, so they are cleared and refilled in
        // place rather than replaced.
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
        // get the current List position
        int currentPosition = userList.getFirstVisiblePosition();
        // get the Top position ( y axis offset) of the required View
        View v = userList.getChildAt(0);
        // A null first child means the list has no rows shown yet, so the offset falls back to 0.
        int offset = (v == null) ? 0 : v.getTop();
        productlistDisplayAdapter adapter = new productlistDisplayAdapter(pobbookingclientprimary.this, userId, user_fName,
                user_lName, user_mrp, user_tve, user_pts, user_tptr, user_tpts);
        adapter.notifyDataSetChanged();
        userList.setAdapter(adapter);
        // Restoring position and offset after setAdapter keeps the list from jumping back to the
        // top after every edit.
        userList.setSelectionFromTop(currentPosition, offset);

        // Set again on every redraw; each call replaces the previous listener, so one handler
        // stays active.
        sendlest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds a read-only summary of rows whose tptr is not "0", joining columns the
                // same way as the send handler. Product names go into title and ptr values into
                // title2; title1, which gets the pts values, is hidden.
                final Dialog viewdialog;
                viewdialog = new Dialog(pobbookingclientprimary.this);
                viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewdialog.setContentView(R.layout.confirmationboxpob);
                viewdialog.setCancelable(false);
                // setCanceledOnTouchOutside(true) also makes the dialog cancelable, so back and an
                // outside touch both close it; the ok and close buttons are hidden below.
                viewdialog.setCanceledOnTouchOutside(true);
                TextView heading = (TextView) viewdialog.findViewById(R.id.heading);
                heading.setTypeface(tf);
                TextView title1 = (TextView) viewdialog.findViewById(R.id.title1);
                TextView title2=(TextView)viewdialog.findViewById(R.id.title2);
                title1.setVisibility(View.GONE);
                TextView title=(TextView)viewdialog.findViewById(R.id.title);
                heading.setTypeface(tf);

                SQLiteDatabase db = new pobproductaddorederpre(pobbookingclientprimary.this).getWritableDatabase();
                Cursor allRows  = db.rawQuery("SELECT * FROM " + "prossductaddtable", null);

                String selectpro="",selectpro13="",selectpro6="",selectpro005="",selectpro0002="",newppro12="",newppro18="",newppro23="";
                int tpts=0,tptr=0;
                value = "";
                if (allRows.moveToFirst() ) {
                    do {
                        // Here the filter is tptr not "0", unlike the send handler's check on pts.
                        if (!allRows.getString(allRows.getColumnIndex("tptr")).equals("0")) {
                            selectpro = selectpro + "," +allRows.getString(allRows.getColumnIndex("productid"));
                            selectpro13 = selectpro13 + "," +allRows.getString(allRows.getColumnIndex("productname"));
                            selectpro6 = selectpro6 + "," +allRows.getString(allRows.getColumnIndex("tptr"));
                            selectpro005 = selectpro005 + "," +allRows.getString(allRows.getColumnIndex("ptr"));
                            value=value+","+allRows.getString(allRows.getColumnIndex("pts"));
                            selectpro0002 = selectpro0002 + "," +allRows.getString(allRows.getColumnIndex("tpts"));
                            tpts=Integer.parseInt(allRows.getString(allRows.getColumnIndex("pts")));
                            tptr=Integer.parseInt(allRows.getString(allRows.getColumnIndex("ptr")));
                            double valueee=Double.parseDouble(allRows.getString(allRows.getColumnIndex("tptr")));
                            newppro18=newppro18+","+(tpts*valueee);
                            newppro23=newppro23+","+(double)(tpts+tptr);
                        }
                    } while (allRows.moveToNext());
                }
                allRows.close();
                db.close();
                newppro12=selectpro;
                // If no row passes the filter, the dialog is never shown.
                if(selectpro.contains(",")){
                    finalproduct=newppro12.substring(1,newppro12.length());
                    finalqty = selectpro6.substring(1, selectpro6.length());
                    finalmrp = selectpro005.substring(1, selectpro005.length());
                    finaltpts = value.substring(1, value.length());
                    finaltvaluee = newppro18.substring(1, newppro18.length());
                    finaltvaluee2 = newppro23.substring(1, newppro23.length());
                    finalproname = selectpro13.substring(1, selectpro13.length());
                    finalpronamew = selectpro0002.substring(1, selectpro0002.length());
                    String[] params = finalproname.split(",");
                    for(int i=0; i<params.length; i++) {
                        // title comes from a fresh dialog layout on each click, so appended lines
                        // start from the layout text every time.
                        title.setText(title.getText()+params[i]+"\n");
                    }
                    String[] params1 = finaltpts.split(",");
                    for(int i=0; i<params1.length; i++) {
                        title1.setText(title1.getText()+" "+params1[i]+"\n");
                    }
                    String[] params2= finalmrp.split(",");
                    Double value1 = 0.0;
                    // value1 sums the ptr values, skipping any that are not numeric, and is only
                    // printed to the log.
                    for(int i=0; i<params2.length; i++) {
                        title2.setText(title2.getText()+" - " + params2[i] + "\n");
                        String value = params2[i];
                        try {
                            value1 = value1 + Double.parseDouble(value);
                        } catch(NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        System.out.println("AMOUTNTTTt1--->" + value1);

                        heading.setText("Closing Stock");
                    }

                    title.setTypeface(tf);
                    final Button ok=(Button)viewdialog.findViewById(R.id.ok);
                    ok.setTypeface(tf);
                    ok.setVisibility(View.GONE);
                    final Button close=(Button)viewdialog.findViewById(R.id.close);
                    close.setTypeface(tf);
                    close.setVisibility(View.GONE);
                    close.setText("CLOSE");ok.setText("DONE");
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewdialog.dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewdialog.dismiss();
                        }
                    });
                    viewdialog.show();
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        // The first press only shows a warning and sets the flag; a second press within 2000 ms
        // exits. The delayed runnable clears the flag, so a slower second press warns again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
        TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
        tv.setText("DOUBLE TAP IN ORDER TO EXIT");
        tv.setTypeface(tf);
        tv.setTextColor(Color.WHITE);
        Toast customtoast = new Toast(context);
        customtoast.setView(customToastroot);
        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
        customtoast.setDuration(Toast.LENGTH_LONG);
        customtoast.show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    boolean doubleBackToExitPressedOnce = false;
    /**
     * Case-insensitive substring test. A null input counts as "", so contains(null, "a") is false,
     * and a null str counts as "", so it matches any input.
     */
    public boolean contains(String input, String str) {
        String toLowerCase = str == null ? "" : str;
        if (input == null) {
            input = "";
        }
        return input.toLowerCase().contains(toLowerCase.toLowerCase());
    }
    /**
     * Reads the whole asset into a buffer sized by available() with one read, then decodes it as
     * UTF-8; returns null if the asset cannot be opened or read.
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
     * Same steps as loadJSONFromAsset, applied to product1.json.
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
     * Binds the name search to searchArrayList and then draws the list; picking a suggestion
     * scrolls to that product rather than filtering the list.
     */
    private void ShowAllContent() {

        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this, R.layout.companyitem, R.id.textView1, searchArrayList);
        addstockistedit.setTypeface(tf);
        addstockistedit.setAdapter(autoCompleteAdapter);
        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Appending ":" makes "Abc" match "Abc:3" but not "Abcd:5"; when several entries
                // match, the last one wins. The number after the colon is the list position to
                // scroll to.
                final String alpha = parent.getItemAtPosition(position) + ":";
                String searchNo = "";
                for (int i = 0; i < stockid.length; i++) {
                    if (stockid[i].toLowerCase().startsWith(alpha.toLowerCase())) {
                        searchNo = stockid[i];
                    }
                }
                int num =Integer.parseInt(searchNo.split(":")[1]);
                userList.smoothScrollToPosition(num);
                // Clearing the box leaves it ready for the next search.
                addstockistedit.setText("");
            }
        });
        displayData();
    }
    /**
     * Parallel lists with one element per table row, filled by displayData; a given index means
     * the same row in all eight.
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
     * Draws one row per table entry and opens the two edit dialogs. The lists it holds are the
     * activity's user_ lists themselves, assigned by reference in the constructor.
     */
    public class productlistDisplayAdapter extends BaseAdapter {

        //---------create a variable Context---------
        private Context mContext;

        private ArrayList<String> id = new ArrayList<String>();
        private ArrayList<String> firstName = new ArrayList<String>();
        private ArrayList<String> lastName = new ArrayList<String>();
        private ArrayList<String> mrp = new ArrayList<String>();
        private ArrayList<String> tv = new ArrayList<String>();
        private ArrayList<String> pts = new ArrayList<String>();
        private ArrayList<String> tptr = new ArrayList<String>();
        private ArrayList<String> tpts = new ArrayList<String>();

        //---------create a Constructor---------
        public productlistDisplayAdapter(Context context, ArrayList<String> id,
                                         ArrayList<String> firstName,ArrayList<String> lastName,ArrayList<String> mrp,ArrayList<String> tv,ArrayList<String> pts,ArrayList<String> tptr,ArrayList<String> tpts
        ) {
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
        public class Holder {

            TextView txt_id;
            TextView txt_fName;
            TextView txt_lName;
            TextView txt_lName1,mrp,totalvalue,pts,tptr,tpts,nega;
        }

        /**
         * getItem and getItemId return placeholders; getView reads row data straight from the
         * lists by position.
         */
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
         * Reuses a recycled row and its Holder when given one, so findViewById runs only when a
         * row is first inflated. Listeners are attached again on every call, capturing the current
         * pos.
         */
        public View getView(final int pos, View child, ViewGroup parent) {

            Holder mHolder;
            LayoutInflater layoutInflater;
            if (child == null) {
                layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
                child = layoutInflater.inflate(R.layout.popbpobadaptrepramarry, null);
                mHolder = new Holder();
                mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
                mHolder.txt_fName = (TextView) child.findViewById(R.id.txt_fName);
                mHolder.txt_lName = (TextView) child.findViewById(R.id.txt_lName);
                mHolder.txt_lName1 = (TextView) child.findViewById(R.id.txt_lName1);
                mHolder.mrp=(TextView)child.findViewById(R.id.mrp);
                mHolder.totalvalue=(TextView)child.findViewById(R.id.totalvalue);
                mHolder.pts=(TextView)child.findViewById(R.id.pts);
                mHolder.tptr=(TextView)child.findViewById(R.id.tptr);
                mHolder.tpts=(TextView)child.findViewById(R.id.tpts);
                mHolder.nega=(TextView)child.findViewById(R.id.nega);
                child.setTag(mHolder);


            } else {
                mHolder = (Holder) child.getTag();
            }
            mHolder.nega.setTypeface(tf);

            // txt_lName shows ptr, txt_lName1 tptr, nega tpts and mrp pts, following the column
            // mapping in displayData.
            mHolder.txt_id.setText(id.get(pos));
            mHolder.txt_fName.setText(""+firstName.get(pos));
            mHolder.txt_lName.setText(""+lastName.get(pos));
            mHolder.txt_lName1.setText(""+tptr.get(pos));
            mHolder.nega.setText(""+tpts.get(pos));
            mHolder.mrp.setText(""+mrp.get(pos));
            // Tapping the pts cell asks for a distributor quantity.
            mHolder.mrp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog viewdialog;
                    viewdialog = new Dialog(pobbookingclientprimary.this);
                    viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog.setContentView(R.layout.pobquaddnew);
                    viewdialog.setCancelable(true);
                    viewdialog.setCanceledOnTouchOutside(true);
                    TextView dolllorr=(TextView)viewdialog.findViewById(R.id.heading);
                    dolllorr.setTypeface(tf);
                    final EditText qty=(EditText)viewdialog.findViewById(R.id.qty);
                    final Button ok=(Button)viewdialog.findViewById(R.id.ok);
                    final Button close=(Button)viewdialog.findViewById(R.id.close);

                    ok.setTypeface(tf);
                    close.setTypeface(tf);
                    qty.setTypeface(tf);
                    close.setVisibility(View.GONE);
                    qty.setHint("TYPE DISTRIBUTOR NEEDED QTY");

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           /*
                            Hiding Key board
                             */
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(qty.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            title.setFocusable(false);
                            title.setFocusableInTouchMode(true);
                            title.clearFocus();
                            // An empty entry only shows a toast and leaves the dialog open.
                            if(qty.getText().toString().equals("")){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                                tv.setText("TYPE DISTRIBUTOR NEEDED QTY..");
                                tv.setTypeface(tf);
                                tv.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                            }else{
                                // Stores the entry as pts and adds it to ptr and tpts. Example:
                                // ptr 10, tpts 4, entry 3 gives pts 3, ptr 13, tpts 7; a second
                                // entry of 2 on that row gives pts 2, ptr 15, tpts 9, since ptr
                                // and tpts grow while pts is replaced. The entry and stored values
                                // must parse as int.
                                String dbNameadd = qty.getText().toString();
                                int ptsint=Integer.parseInt(""+dbNameadd);

                                SQLiteDatabase dbadd = new pobproductaddorederpre(pobbookingclientprimary.this).getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                int tptrr=Integer.parseInt(lastName.get(pos));
                                int tpttss=Integer.parseInt(tpts.get(pos));
                                cv.put("pts", Integer.valueOf(ptsint));
                                cv.put("ptr", Integer.valueOf(tptrr+ptsint));
                                cv.put("tpts", Integer.valueOf(tpttss+ptsint));
                                // The row is matched by its id column, taken from the same list
                                // position as the view.
                                String where="id"+"="+userId.get(pos);
                                dbadd.update("prossductaddtable", cv, where, null);
                                dbadd.close();
                                scrolpostionnn=pos;
                                // Redrawing rereads the table, so the row shows the new values at
                                // the same scroll position.
                                displayData();viewdialog.dismiss();
                            }

                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(qty.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            viewdialog.dismiss();
                        }
                    });
                    viewdialog.show();
                }
            });
            // Tapping the tpts cell asks for a closing stock quantity.
            mHolder.nega.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog viewdialog;
                    viewdialog = new Dialog(pobbookingclientprimary.this);
                    viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog.setContentView(R.layout.pobquaddnew);
                    viewdialog.setCancelable(true);
                    viewdialog.setCanceledOnTouchOutside(true);
                    TextView dolllorr=(TextView)viewdialog.findViewById(R.id.heading);
                    dolllorr.setTypeface(tf);
                    final EditText qty=(EditText)viewdialog.findViewById(R.id.qty);
                    final Button ok=(Button)viewdialog.findViewById(R.id.ok);
                    final Button close=(Button)viewdialog.findViewById(R.id.close);
                    ok.setTypeface(tf);
                    close.setTypeface(tf);
                    qty.setTypeface(tf);
                    qty.setHint("TYPE CLOSING STOCK QTY");
                    // close is INVISIBLE rather than GONE here, so it keeps its space; the dialog
                    // closes by back or an outside touch.
                    close.setVisibility(View.INVISIBLE);


                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            title.setFocusable(false);
                            title.setFocusableInTouchMode(true);
                            title.clearFocus();
                            if(qty.getText().toString().equals("")){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                                tv.setText("TYPE CLOSING STOCK QTY");
                                tv.setTypeface(tf);
                                tv.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                            }else{
                                // Sets tpts and ptr to the entry and tptr to the old ptr minus the
                                // entry. Example: ptr 10, entry 4 gives tpts 4, ptr 4, tptr 6; an
                                // entry above ptr makes tptr negative.
                                String dbNameadd = qty.getText().toString();
                                int ptsint=Integer.parseInt(""+dbNameadd);
                                SQLiteDatabase dbadd = new pobproductaddorederpre(pobbookingclientprimary.this).getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                int tptrr=Integer.parseInt(lastName.get(pos));
                                int valueeget=tptrr-ptsint;
                                cv.put("tpts", Integer.valueOf(ptsint));
                                cv.put("ptr", Integer.valueOf(ptsint));
                                cv.put("tptr", Integer.valueOf(valueeget));
                                String where="id"+"="+userId.get(pos);
                                dbadd.update("prossductaddtable", cv, where, null);
                                dbadd.close();
                                scrolpostionnn=pos;
                                displayData();viewdialog.dismiss();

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
            // Green marks rows whose tptr is not "0", the same rows the sendlest summary lists.
            if(tptr.get(pos).equals("0")){
                mHolder.nega.setTextColor(Color.parseColor("#ffffff"));
            }else{
                mHolder.nega.setTextColor(Color.parseColor("#00FF00"));
            }

            // A pts of "NA" gets the alert background; those are also the rows the send handler
            // leaves out.
            if(mrp.get(pos).equals("NA")){
                mHolder.mrp.setBackgroundResource(R.drawable.redalert);
            }else{
                mHolder.mrp.setBackgroundResource(R.drawable.freeedite);
            }
            // The PTR label shows the qty column and the PTS label the fqty column; both are set
            // to "0" on insert and no dialog here changes them.
            mHolder.totalvalue.setText("PTR:"+tv.get(pos));
            mHolder.pts.setText("PTS:"+pts.get(pos));
            mHolder.tptr.setText("TPTR:"+tptr.get(pos));
            mHolder.tpts.setText("TPTS:"+tpts.get(pos));

            mHolder.txt_fName.setTypeface(tf);
            mHolder.txt_lName.setTypeface(tf);
            mHolder.txt_lName1.setTypeface(tf);
            mHolder.mrp.setTypeface(tf);
            mHolder.totalvalue.setTypeface(tf);
            mHolder.pts.setTypeface(tf);
            mHolder.tptr.setTypeface(tf);
            mHolder.tpts.setTypeface(tf);

            return child;
        }


    }

    /**
     * Shared by send and sendlest as the comma-joined pts list; both reset it to "" before
     * building.
     */
    String value = "";
    /**
     * doInBackground only queues the Volley request and returns at once; the reply arrives on
     * Volley's callbacks, which run on the main thread and finish the work there.
     */
    class insertrep extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobbookingclientprimary.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        protected String doInBackground(String... urls) {
            update();
            return null;
        }
        private void update() {
            // The POST target is the FEPREPORT string resource followed by the script name.
            StringRequest postRequest = new StringRequest(Request.Method.POST,getResources().getString(R.string.FEPREPORT) + "bookingforclientfff55.php",
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            // Resolves to insertrep's own ShowAllContent, which hides the activity
                            // method of the same name; any reply counts as success and its body is
                            // not read.
                            ShowAllContent();

                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {

                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                            tv.setText("Problem with internet...");
                            tv.setTypeface(tf);
                            tv.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            // The progress dialog is dismissed here as well, so a failure leaves
                            // the screen usable for another send.
                            mProgressDialog.dismiss();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    SharedPreferences pre1 = getApplicationContext().getSharedPreferences("finalbookingpaymet", Context.MODE_PRIVATE);
                    String stockistid =pre1.getString("stockistid","0");
                    String productid =pre1.getString("productid","0");
                    String qty =pre1.getString("qty","0");
                    String self =pre1.getString("self","0");
                    String mrp =pre1.getString("mrp","0");
                    String close =pre1.getString("close","0");

                    Map<String, String> params = new HashMap<String, String>();
                    // the POST parameters:
                    params.put("pob_type","C");
                    SharedPreferences pre12 = getApplicationContext().getSharedPreferences("DISIDDD", Context.MODE_PRIVATE);
                    params.put("stockistid",pre12.getString("disid",null));
                    params.put("client_id",pre12.getString("disid",null));
                    params.put("productid",productid);
                    params.put("qty",qty);
                    params.put("self",self);
                    params.put("open",mrp);
                    params.put("close",close);
                    params.put("paymentterms","cash");
                    SharedPreferences pre = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
                    String  repid =pre.getString("id",null);
                    params.put("repid",repid);
                    System.out.println("params--"+params);
                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(postRequest);
        }
        /**
         * Ends the booking: hides the spinner, shows a toast, returns to MainActivity with
         * FLAG_ACTIVITY_CLEAR_TOP and the EXIT extra, then finishes this activity.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
            tv.setText("BOOKING MADE SUCCESSFULLY");
            tv.setTypeface(tf);
            tv.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

            Intent navbarr = new Intent(getApplicationContext(),
                    MainActivity.class);
            navbarr.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            navbarr.putExtra("EXIT", true);
            startActivity(navbarr);
            finish();

        }
    }

}
