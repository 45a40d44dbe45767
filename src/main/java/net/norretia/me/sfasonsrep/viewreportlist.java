/*
 * Shows a read-only list of products taken from a JSON array saved in shared preferences, with a
 * search box that scrolls the list to a chosen product. onCreate deletes the local product
 * database and inserts one row per JSON product. ShowAllContent then wires the autocomplete search
 * and calls displayData, which reads every row back into parallel lists and binds them through
 * productlistDisplayAdapter. The search depends on the stockid array built during the insert loop,
 * whose "name:index" entries turn a picked name into a list position. The header also shows a
 * stored name and a purchase-order number made from a login id plus a timestamp.
 */
package net.norretia.me.sfasonsrep;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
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

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewreportlist extends FragmentActivity {

    Button send,addstockist;
    AutoCompleteTextView addstockistedit;
    RadioGroup radioGroup,radioGroup1;
    RadioButton direct,distr;

    /**
     * dataBase is the writable handle used for the insert pass in onCreate; displayData opens its
     * own database through a local helper.
     */
    private SQLiteDatabase dataBase,dataBase1,dataBase123;
    /**
     * mHelper is created for the insert loop and closed right after it, so it holds no open
     * connection once the list is built.
     */
    private pobproductaddmarketview mHelper,mHelper12;
    private excelreportsend mHelper1;


    EditText title,ponumber;
    String finalvalue,finaltvaluee,finaltvaluee2,finalproduct,finalproname,finalqty,finaltpts,finalmrp;
    String finalpronamew;
    TextView textView1, nf,stockistname,brandheading,companyheading,companyheading1,inputheading;
    TextView drnametitle;

    Typeface tf;
    private ListView userList;

    private RadioGroup radioSexGroup1;
    private RadioButton radioSexButton1;
    String malefema, doctoridforpob,chemistidforpob;
    RadioButton radioFemale1, radioMale1;
    /**
     * These are parallel column lists: entry k of each holds one field of the same table row.
     * displayData fills them together and hands them by reference to the adapter.
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_mrp = new ArrayList<String>();
    private ArrayList<String> user_tve = new ArrayList<String>();
    private ArrayList<String> user_pts = new ArrayList<String>();
    private ArrayList<String> user_tptr = new ArrayList<String>();
    private ArrayList<String> user_tpts = new ArrayList<String>();

    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
    String fontPath = "fonts/Smoolthan Bold.otf",jsonResponse,value2,value="";
    TextView heaing;

    ProgressDialog mProgressDialog;
    String productidd;
    int scrolpostionnn = 0;
    int totallength1 = 0;
    List<HashMap<String, String>> aList;
    String[] strings;
    String[] subs;
    int totallength=0;
    int addqy=0;
    int totallength2=0;
    ListView lvMain,lvMain2;
    String dbyc="c";
    String enrponu="0";
    String drugno="";
    String regino="";

    String finalpincode="0";
    String finalpincode1="0,";

    int dbudis=0;

    /**
     * stockid[i] holds the i-th JSON product's name, then ':', then i. It is sized to the array
     * length in onCreate and searched when a suggestion is picked.
     */
    String[] stockid;
    String[] pid,pname;
    String[] pid1,pname1;
    /**
     * searchArrayList keeps the product names in JSON order and is the source of the autocomplete
     * suggestions.
     */
    ArrayList<String> searchArrayList , searchArrayList1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.pobbookinglayprimarrrymaview);

        // The count returned by getProfilesCount is not kept here.
        mHelper1 = new excelreportsend(this);
        mHelper1.getProfilesCount();

        // The product database is deleted before anything else, so rows from an earlier run cannot
        // reach the list.
        deleteDatabase(pobproductaddmarketview.DATABASE_NAME);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1=(TextView)findViewById(R.id.textView1);

        radioGroup=(RadioGroup)findViewById(R.id.myRadioGroup);
        title = (EditText)findViewById(R.id.title);
        title.setTypeface(tf);
        userList=(ListView)findViewById(R.id.list22);
        textView1.setTypeface(tf);


        stockistname=(TextView)findViewById(R.id.stockistname);
        stockistname.setTypeface(tf);

        send=(Button)findViewById(R.id.send);
        ponumber=(EditText)findViewById(R.id.ponumber);
        ponumber.setTypeface(tf);
        addstockist=(Button)findViewById(R.id.addstockist);
        addstockistedit=(AutoCompleteTextView) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);

        brandheading=(TextView)findViewById(R.id.brandheading);
        companyheading=(TextView)findViewById(R.id.companyheading);
        companyheading1=(TextView)findViewById(R.id.companyheading1);
        inputheading=(TextView)findViewById(R.id.inputheading);
        radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
        radioFemale1 = (RadioButton) findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        brandheading.setTypeface(tf);
        inputheading.setTypeface(tf);
        companyheading.setTypeface(tf);
        companyheading1.setTypeface(tf);

        drnametitle = (TextView)findViewById(R.id.drname);
        drnametitle.setTypeface(tf);

        // Booking details: a missing drname is shown as "0", and the doctor and chemist ids also
        // default to "0".
        SharedPreferences namedetails = getApplicationContext().getSharedPreferences(
                "pobbookingdetails", 0);
        String textWithString =namedetails.getString("drname","0");
        String s = "" + textWithString + "";
        String s1 = s.toUpperCase();
        drnametitle.setText(s1);
        doctoridforpob="" + namedetails.getString("drid","0");
        chemistidforpob="" + namedetails.getString("cheid","0");
        drnametitle.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // The yyyyMMddHHmmss stamp adds 14 digits to the login id, giving a per-second order
        // number. For example, id "17" yields "17" followed by 14 digits, and a missing id gives a
        // leading "0".
        SimpleDateFormat dateFormat21 = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        java.util.Date date141 = new java.util.Date();
        String fid = "" + dateFormat21.format(date141);

        SharedPreferences loginunique1 = getApplicationContext().getSharedPreferences("logcheck", 0);

        ponumber.setText( loginunique1.getString("id", "0") + fid);

        radioGroup1=(RadioGroup)findViewById(R.id.myRadioGroup1);

        lvMain = (ListView) findViewById(R.id.lvMain);
        lvMain2 = (ListView) findViewById(R.id.lvMain1);

        distr =(RadioButton)findViewById(R.id.distr);
        direct=(RadioButton)findViewById(R.id.direct);

        distr.setTypeface(tf);
        direct.setTypeface(tf);
        heaing = (TextView)findViewById(R.id.heaing);
        heaing.setTypeface(tf);
        SharedPreferences jsonurldetailss1 = getApplicationContext().getSharedPreferences("productdfftestt", 0);
        // Product list saved as a JSON array string; "[]" when nothing was stored.
        String URL = jsonurldetailss1.getString("testt", "[]");

        try {
            // A malformed string, or a product missing any of product_id, product_name, open, self
            // or close, throws JSONException. The exception is only printed, the loop stops, and
            // ShowAllContent is not reached.
            JSONArray m_jArry = new JSONArray(URL);
            System.out.println("---"+m_jArry);
            System.out.println("---"+m_jArry.length());
            searchArrayList = new ArrayList<>();
            stockid = new String[m_jArry.length()];
            // The database is deleted again just before the helper opens it, so the loop writes
            // into a freshly created table.
            deleteDatabase(pobproductaddmarketview.DATABASE_NAME);
            mHelper = new pobproductaddmarketview(this);
            dataBase = mHelper.getWritableDatabase();

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);


                String productid = jo_inside.getString("product_id");
                ContentValues values = new ContentValues();
                values.put("productid", productid);
                values.put("productname", jo_inside.getString("product_name"));
                // Every product starts with qty, fqty and pts set to "0", while the JSON fields
                // open, self and close fill ptr, tpts and tptr.
                values.put("qty","0");
                values.put("fqty","0");
                // "name:index" entries let the search box map a chosen name back to its list position
                stockid[i]= jo_inside.getString("product_name")  + ":" +i;
                searchArrayList.add(jo_inside.getString("product_name"));
                values.put("ptr",""+jo_inside.getString("open"));
                values.put("pts", "0");
                values.put("tpts", ""+jo_inside.getString("self"));
                values.put("tptr",""+jo_inside.getString("close"));

                dataBase.insert("prossductaddtableh", null, values);
            }
            mHelper.close();

            // With an empty array, including the default "[]", the search box gets no adapter and
            // the list is never bound.
            if(m_jArry.length()!=0){
                ShowAllContent();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }


    /**
     * Rebuilds the list from the whole prossductaddtableh table. It clears the parallel lists,
     * appends one entry per row in cursor order, and installs a fresh adapter over them.
     */
    private void displayData() {
        pobproductaddmarketview mHelper = new pobproductaddmarketview(
                viewreportlist.this);
        SQLiteDatabase SQ = mHelper.getWritableDatabase();
        Cursor cursor = SQ
                .rawQuery("SELECT * FROM  prossductaddtableh", null);
        userId.clear();
        user_fName.clear();
        user_lName.clear();
        user_mrp.clear();
        user_tve.clear();
        user_pts.clear();
        user_tptr.clear();
        user_tpts.clear();

        // moveToFirst returns false for an empty table, which leaves all lists empty and the
        // adapter with a count of zero.
        if (cursor.moveToFirst()) {
            do {
                String userid = cursor.getString(cursor
                        .getColumnIndex("id"));
                String fName = cursor.getString(cursor
                        .getColumnIndex("productname"));
                String lName = cursor.getString(cursor
                        .getColumnIndex("ptr"));
                String userMrp = cursor.getString(cursor
                        .getColumnIndex("pts"));
                String userTve = cursor.getString(cursor
                        .getColumnIndex("qty"));
                String userpts = cursor.getString(cursor
                        .getColumnIndex("fqty"));
                String userpts1 = cursor.getString(cursor
                        .getColumnIndex("tptr"));
                String userpts12 = cursor.getString(cursor
                        .getColumnIndex("tpts"));
                userId.add(userid);
                user_fName.add(fName);
                user_lName.add(lName);
                user_mrp.add(userMrp);
                user_tve.add(userTve);
                user_pts.add(userpts);
                user_tptr.add(userpts1);
                user_tpts.add(userpts12);

            } while (cursor.moveToNext());
        }
        cursor.close();

        // keep the current scroll position across the adapter reset
        int  indexFromTop = userList.getFirstVisiblePosition();
        View v = userList.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();


        productlistDisplayAdapter adapter=new productlistDisplayAdapter(viewreportlist.this,

                userId, user_fName,user_lName, user_mrp, user_tve, user_pts,user_tptr,user_tpts);
        adapter.notifyDataSetChanged();
        userList.setAdapter(adapter);
        userList.setSelectionFromTop(indexFromTop, top);
    }

    /**
     * We use this class to display data
     */
    public class productlistDisplayAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * These fields are the activity's own lists, stored by reference, so refilling them in
         * displayData changes what this adapter reports.
         */
        private ArrayList<String> id,firstName, lastName,mrp,tv,pts,tptr,tpts;

        public productlistDisplayAdapter(Context context,
                                         ArrayList<String> id, ArrayList<String> firstName,ArrayList<String> lastName,
                                         ArrayList<String> mrp,ArrayList<String> tv,ArrayList<String> pts,ArrayList<String> tptr,
                                         ArrayList<String> tpts) {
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

        @Override
        public int getCount() {
            // getCount follows id alone, so every other list must be at least as long or getView
            // will throw IndexOutOfBoundsException.
            return id.size();
        }
        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int pos, View child, ViewGroup parent) {
            Holder mHolder;
            LayoutInflater layoutInflater;
            // A null child means there is no recycled row, so the views are inflated and their
            // lookups cached in a Holder tag. Otherwise the cached lookups are reused.
            if (child == null) {
                layoutInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                child = layoutInflater.inflate(R.layout.marketpeoplee, null);
                mHolder = new Holder();
                mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
                mHolder.txt_fName = (TextView) child.findViewById(R.id.txt_fName);
                mHolder.txt_lName = (TextView) child.findViewById(R.id.txt_lName);
                mHolder.txt_lName1 =(TextView) child.findViewById(R.id.txt_lName1);
                mHolder.mrp =(TextView) child.findViewById(R.id.mrp);
                mHolder.totalvalue=(TextView) child.findViewById(R.id.totalvalue);
                mHolder.pts =(TextView) child.findViewById(R.id.pts);
                mHolder.tptr =(TextView) child.findViewById(R.id.tptr);
                mHolder.tpts =(TextView) child.findViewById(R.id.tpts);
                mHolder.nega =(TextView) child.findViewById(R.id.nega);

                child.setTag(mHolder);
            } else {
                mHolder = (Holder) child.getTag();
            }
            // Column mapping: nega shows ptr, and txt_lName shows tpts. txt_lName1 and the TPTR
            // label show tptr, the PTR label shows qty, and the PTS label shows fqty.
            mHolder.nega.setTypeface(tf);
            mHolder.txt_id.setText(id.get(pos));
            mHolder.txt_fName.setText(""+firstName.get(pos));
            mHolder.txt_lName.setText(""+tpts.get(pos));
            mHolder.txt_lName1.setText(""+tptr.get(pos));
            // mrp, which carries the pts column, is hidden on every bind, recycled rows included.
            mHolder.mrp.setVisibility(View.GONE);

            mHolder.nega.setText(""+lastName.get(pos));
            mHolder.mrp.setText(""+mrp.get(pos));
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
        public class Holder {
            TextView txt_id;
            TextView txt_fName;
            TextView txt_lName;
            TextView txt_lName1;
            TextView mrp;
            TextView totalvalue;
            TextView pts;
            TextView tptr;
            TextView tpts;

            TextView nega;
        }
    }

    /**
     * Case-insensitive substring test in which null on either side counts as empty. A null or
     * empty searchStr therefore matches anything; for example, contains("Paracip", "RAC") is true.
     */
    public boolean contains(String str, String searchStr)     {
        if (searchStr == null) {
            searchStr = "";
        }
        if (str == null) {
            str = "";
        }
        if (str.toLowerCase().contains(searchStr.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Reads the whole product.json asset into one UTF-8 string, sizing the buffer from available()
     * and reading once. Any IOException is printed and null is returned, so callers must handle
     * null.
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
     * Works the same way as loadJSONFromAsset, but for the product1.json asset.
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
     * Wires the search box to the product names and then draws the list. onCreate calls it only
     * when at least one product was inserted.
     */
    private void ShowAllContent(){

        AutoCompleteAdapter adapterLDS = new AutoCompleteAdapter(viewreportlist.this, R.layout.companyitem,  R.id.textView1, searchArrayList);
        addstockistedit.setTypeface(tf);
        addstockistedit.setAdapter(adapterLDS);
        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
                                    long arg3) {
                // Hides the keyboard using the focused view's window token, so the list is in view
                // when it scrolls.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(viewreportlist.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Example: with stockid {"Alpha:0","Beta:1"}, picking "Beta" gives s "Beta:". The
                // loop matches "Beta:1" at i=1, ks becomes "1", and the list scrolls to row 1.
                Object choosed =arg0.getItemAtPosition(arg2);
                String s = "" + choosed + ":";
                String finalname="";



                // The test is a case-insensitive whole-entry match on the chosen name plus ":"
                // and the entry's own index; with no break, the last match wins.
                for ( int i=0;i<stockid.length;i++) {
                    if(stockid[i].equalsIgnoreCase(s + i)){
                        finalname = stockid[i];
                    }



                }
                String ss2 = finalname;
                String pmc = ss2;
                // Takes the part after the last ':', so product names may contain ':' themselves.
                String ks = pmc.substring(pmc.lastIndexOf(':') + 1);


                // If no entry matched, finalname and ks are both empty, and parseInt throws
                // NumberFormatException.
                int test = Integer.parseInt(ks);



                // The JSON index is used directly as the list position, which points at the right
                // row when displayData reads rows back in insertion order.
                userList.smoothScrollToPosition(test);

                // Clearing the box afterwards leaves it ready for the next search.
                addstockistedit.setText("");



            }
        });

        // This is the only call to displayData in the class, made after the search listener is in
        // place.
        displayData();
    }

}
