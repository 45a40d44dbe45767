/*
 * Activity that builds a product booking list for the doctor or stockist id saved in the
 * "pobbookingdetails" preferences. On creation it empties the local product table, fills it from
 * one of two bundled JSON catalogues, and shows the rows in a list with name search through an
 * autocomplete box. Tapping a row opens a dialog whose quantity is written into that row and the
 * list is redrawn from the table. The send button reads back every row that has a quantity, joins
 * the columns into comma strings, stores them in shared preferences and closes the activity. Two
 * AsyncTask classes can fetch the product list from the server or post the booking with Volley;
 * they share the product table, the progress dialog and the final* fields with the activity.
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

/**
 * The SQLite table tablenammhhk1 is the single source of truth for rows: onCreate and diseaselist
 * insert into it, the quantity dialog updates it, and displayData and the send handler read it
 * back.
 */
public class pobbookingclient2 extends FragmentActivity {

    TextView textView1,inputheading,brandheading,companyheading;
    RadioGroup radioGroup,radioGroup1;
    EditText title;
    private ListView userList;
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
    TextView drnametitle;
    RadioButton distr,direct,radioMale1,radioFemale1;
    Button send;
    TextView stockistname;
    EditText ponumber;
    Button addstockist;
    AutoCompleteTextView addstockistedit;
    private RadioGroup radioSexGroup1;
    private pobproductadd mHelper;
    private SQLiteDatabase dataBase;
    private pobproductadd mHelper12;
    private SQLiteDatabase dataBase1;
    private excelreportsend mHelper1;
    private SQLiteDatabase dataBase123;
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    ListView lvMain,lvMain2;
    List<HashMap<String, String>> aList;
    String[] subs;
    ProgressDialog mProgressDialog;
    int scrolpostionnn=0;
    int totallength1=0;
    int totallength=0;
    int totallength2=0;
    String dbyc="c";
    String enrponu="0";
    String[] strings;
    String drugno="";
    String regino="";
    String finalpincode="0";
    String finalpincode1="0,";
    int dbudis=0;
    /**
     * Read from the "drid" preference; sent as the stockist id in both the saved preferences and
     * the insertrep POST.
     */
    String doctoridforpob;
    /**
     * Read from the "cheid" preference, defaulting to "0".
     */
    String chemistidforpob;
    TextView heaing;
    /**
     * The final* strings are only assigned in the send handler, with the leading comma removed,
     * and insertrep reads finalproduct and finaltpts from here.
     */
    String finalproduct;
    String finalqty;
    String finalmrp;
    String finaltpts;
    String finaltvaluee;
    String finalproname;
    String finalvalue;
    String malefema;
    private RadioButton radioSexButton1;
    String[] pid1;
    String[] pname1;
    ArrayList<String> searchArrayList,searchArrayList1;
    String[] pid;
    String[] pname;
    String productidd;
    TextView nf;
    /**
     * Entries have the form "name:index", where index is the product's position in the loaded JSON
     * array; the autocomplete click handler parses the index back out to scroll the list.
     */
    String[] stockid;

    /**
     * Runs in a fixed order: reset the local tables, bind views, show the header from preferences,
     * wire the send button, then load the catalogue into the table and display it. The send
     * listener only reads the table when clicked, so it can be registered before the table is
     * filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.pobbookinglay);
        // Dropping the whole product database here means every visit starts with no quantities,
        // and the rows inserted below are the only ones in the table.
        deleteDatabase(pobproductadd.DATABASE_NAME);
        mHelper1 = new excelreportsend(this);
        // The report database is only dropped when it holds no profiles, so pending report rows
        // survive across visits.
        int selectionCount = mHelper1.getProfilesCount();
        if(selectionCount==0) {
            deleteDatabase(excelreportsend.DATABASE_NAME);
        }
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1=(TextView)findViewById(R.id.textView1);
        radioGroup=(RadioGroup)findViewById(R.id.myRadioGroup);
        title=(EditText)findViewById(R.id.title);
        this.userList = (ListView)findViewById(R.id.list22);
        title.setTypeface(tf);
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
        inputheading=(TextView)findViewById(R.id.inputheading);
        radioMale1=(RadioButton)findViewById(R.id.radioMale1);
        radioFemale1=(RadioButton)findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        brandheading.setTypeface(tf);
        inputheading.setTypeface(tf);

        drnametitle=(TextView)findViewById(R.id.drname);
        drnametitle.setTypeface(tf);
        // Missing preference values fall back to "0", so the header shows "0" instead of failing
        // when no doctor was chosen.
        SharedPreferences prefff = getApplicationContext().getSharedPreferences("pobbookingdetails", 0);
        String name = "" + prefff.getString("drname", "0");
        name=name.toUpperCase();
        drnametitle.setText(name);
        doctoridforpob= ""+prefff.getString("drid", "0");
        chemistidforpob= ""+prefff.getString("cheid", "0");
        drnametitle.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        // The pattern yields fourteen digits (four year, then two each for month, day, hour,
        // minute and second).
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        SharedPreferences pref2222 = getApplicationContext().getSharedPreferences("logcheck", 0);
        String idd2 = pref2222.getString("id", "0");
        // The proposed order number is the logged-in id followed directly by the timestamp digits,
        // with no separator.
        ponumber.setText(idd2+timeStamp);

        // Collects every row whose pts column is not "NA" (the dialog writes the entered quantity
        // into pts), builds parallel comma lists, saves them and closes the activity.
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                mHelper = new pobproductadd(pobbookingclient2.this);
                dataBase = mHelper.getWritableDatabase();

                // A fresh helper is opened for each click and the database is closed after the
                // cursor is read.
                String selectQuery = "SELECT * FROM tablenammhhk1";
                Cursor cursortt = dataBase.rawQuery(selectQuery, null);

                String finalproduct1="";
                String finalqty1="";
                String finalmrp1="";
                String finaltpts1="";
                String finaltvaluee1="";
                String finalproname1="";

                if (cursortt.moveToFirst()) {
                    do {
                        // Rows still holding the initial "NA" have had no quantity entered and are
                        // left out of every list.
                        if(cursortt.getString(cursortt.getColumnIndex("pts")).equals("NA")) {

                        }else{
                            // Every field is prefixed with a comma, so after two rows
                            // finalproduct1 looks like ",12,15" and the lists stay aligned by
                            // position.
                            finalproduct1=finalproduct1+","+cursortt.getString(cursortt.getColumnIndex("productid"));
                            finalproname1=finalproname1+","+cursortt.getString(cursortt.getColumnIndex("productname"));
                            finalqty1=finalqty1+","+cursortt.getString(cursortt.getColumnIndex("tptr"));
                            // The mrp list is built from the tptr column, the same column as the
                            // qty list on the line above.
                            finalmrp1=finalmrp1+","+cursortt.getString(cursortt.getColumnIndex("tptr"));
                            finaltpts1=finaltpts1+","+cursortt.getString(cursortt.getColumnIndex("pts"));
                            // pts holds the whole-number quantity and tptr the unit rate; for pts
                            // "3" and tptr "12.5" the line value is 3 * 12.5 = 37.5, appended as
                            // ",37.5".
                            int x = Integer.parseInt(cursortt.getString(cursortt.getColumnIndex("pts")));
                            double y = Double.parseDouble(cursortt.getString(cursortt.getColumnIndex("tptr")));
                            double result = (x)*(y);
                            finaltvaluee1=finaltvaluee1+","+result;
                        }
                    } while (cursortt.moveToNext());
                }
                cursortt.close();
                dataBase.close();

                // A comma is present only when at least one row passed the "NA" check, since each
                // kept row adds one.
                if (finalproduct1.contains(",")) {


                    // substring(1) drops the leading comma, turning ",12,15" into "12,15".
                    finalproduct=finalproduct1.substring(1, finalproduct1.length());
                    finalqty=finalqty1.substring(1, finalqty1.length());
                    finalmrp=finalmrp1.substring(1, finalmrp1.length());
                    finaltpts=finaltpts1.substring(1, finaltpts1.length());
                    finaltvaluee=finaltvaluee1.substring(1, finaltvaluee1.length());
                    finalproname=finalproname1.substring(1, finalproname1.length());

                    SharedPreferences.Editor editorr = getApplicationContext().getSharedPreferences("finalbookingpaymet", 0).edit();
                    editorr.putString("stockistid", doctoridforpob);
                    editorr.putString("productid", finalproduct);
                    // The "qty" key receives finaltpts, the quantities taken from the pts column.
                    editorr.putString("qty", finaltpts);
                    editorr.putString("mrp", finalmrp);
                    editorr.commit();


                    //Saving the Data

                    SharedPreferences.Editor editorrrr = getApplicationContext().getSharedPreferences("saveto", 0).edit();
                    // The "saveto" copies use "@" instead of "," as separator, so "12,15" is
                    // stored as "12@15".
                    editorrrr.putString("sdrid", ""+doctoridforpob);
                    editorrrr.putString("sproname", ""+finalproduct.replaceAll(",", "@"));
                    editorrrr.putString("sqtyy", ""+finaltpts.replaceAll(",", "@"));
                    editorrrr.putString("sprice", ""+finaltvaluee.replaceAll(",", "@"));
                    editorrrr.putString("sprooo", ""+finalproname.replaceAll(",", "@"));

                    editorrrr.commit();
                    pobbookingclient2.this.finish();
                }else{

                    // With no quantity on any row, a placeholder booking of product "100" with
                    // quantity "0" is saved, and the "mrp" key is not written in this branch.
                    SharedPreferences.Editor editorr = getApplicationContext().getSharedPreferences("finalbookingpaymet", 0).edit();
                    editorr.putString("stockistid", doctoridforpob);
                    editorr.putString("productid", "100");
                    editorr.putString("qty", "0");
                    editorr.commit();

                    pobbookingclient2.this.finish();
                }
            }
        });


        radioGroup1=(RadioGroup)findViewById(R.id.myRadioGroup1);
        this.lvMain = (ListView) findViewById(R.id.lvMain);
        this.lvMain2 = (ListView) findViewById(R.id.lvMain1);
        distr=(RadioButton)findViewById(R.id.distr);
        direct=(RadioButton)findViewById(R.id.direct);
        distr.setTypeface(tf);
        direct.setTypeface(tf);
        heaing=(TextView)findViewById(R.id.heaing);
        heaing.setTypeface(tf);

        // Stays null if parsing fails, in which case the catch below only prints the stack trace
        // and nothing is inserted or shown.
        JSONArray jsonRootObject = null;

        try {

            SharedPreferences prefffsavee = getApplicationContext().getSharedPreferences("logcheck", 0);
            String idd44444 = prefffsavee.getString("localout", null);

            // A "localout" value of "2" selects product1.json; any other value selects
            // product.json.
            if(idd44444.equals("2")) {
                jsonRootObject = new JSONArray(loadJSONFromAsset1());
            }else{
                jsonRootObject = new JSONArray(loadJSONFromAsset());
            }

            System.out.println("---"+jsonRootObject );
            System.out.println("---"+jsonRootObject.length() );

            searchArrayList = new ArrayList<String>();

            // Sized to the catalogue so that stockid[i] lines up with array index i.
            stockid= new String[jsonRootObject.length()];


            for (int i = 0; i < jsonRootObject.length(); i++) {

                JSONObject jsonObject = jsonRootObject.getJSONObject(i);

                String productid= jsonObject.getString("id");
                String qty=jsonObject.getString("packing");
                String prodname=jsonObject.getString("pro_name")+"("+qty+")";
                String mrp=jsonObject.getString("pts");
                String tptr=jsonObject.getString("ptr");


                System.out.println("------>"+prodname);
                System.out.println("------>"+tptr);

                // Each product opens its own helper and closes it after the single insert.
                mHelper = new pobproductadd(pobbookingclient2.this);
                dataBase = mHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("productid", productid);
                cv.put("productname", jsonObject.getString("pro_name"));
                // Every row starts with zero quantities and pts "NA", which marks it as not yet
                // ordered for the send handler and the red highlight in the adapter.
                cv.put("qty", "0");
                cv.put("fqty", "0");
                // The index is appended after a colon so the autocomplete handler can recover the
                // list position from a name.
                stockid[i]=jsonObject.getString("pro_name")+":"+i;
                searchArrayList.add(jsonObject.getString("pro_name"));
                cv.put("ptr", "0");
                cv.put("pts", "NA");
                // The catalogue "ptr" value is kept as tptr, the rate used in the send handler's
                // multiplication.
                cv.put("tptr", tptr);
                cv.put("tpts", "0");
                dataBase.insert("tablenammhhk1", null, cv);
                mHelper.close();

            }//end of for loop
            // The list and search box are only set up when the catalogue has at least one product.
            if(jsonRootObject.length()!=0){
                ShowAllContent();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * Reloads every table row into the parallel user_* lists, rebuilds the adapter and restores
     * the scroll position, so it is called after each quantity update.
     */
    private void displayData() {
        pobproductadd noteDbAdapter=new pobproductadd(this);
        SQLiteDatabase db = noteDbAdapter.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM tablenammhhk1", null);
        // The lists are cleared before refilling, so repeated calls do not duplicate rows; the
        // adapter keeps references to these same list objects.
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
        // The first visible position and its pixel offset are captured before the adapter is
        // replaced, because setting a new adapter resets the scroll.
        int position = userList.getFirstVisiblePosition();
        View v = userList.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
        // Constructor order matters: id, productname, ptr, pts, qty, fqty, tptr, tpts, matching
        // the adapter's field meaning by position.
        productlistDisplayAdapter customAdapter = new productlistDisplayAdapter(pobbookingclient2.this,userId,user_fName,user_lName,user_mrp,user_tve,user_pts,user_tptr,user_tpts);
        customAdapter.notifyDataSetChanged();
        userList.setAdapter(customAdapter);
        // Restores the earlier view, for example item 7 still 20 pixels below the top if that was
        // where it sat before the update.
        userList.setSelectionFromTop(position, top);
        // The click listener is set again on every refresh; the clicked position indexes userId to
        // find the table row to update.
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final Dialog viewdialog1;
                viewdialog1 = new Dialog(pobbookingclient2.this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams wmlp = viewdialog1.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.DialogAnimation;
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                viewdialog1.setContentView(R.layout.pobquadd);
                viewdialog1.setCancelable(true);
                viewdialog1.setCanceledOnTouchOutside(true);
                TextView heading3 = (TextView) viewdialog1.findViewById(R.id.heading);
                heading3.setTypeface(tf);
                final EditText qty = (EditText) viewdialog1.findViewById(R.id.qty);
                final Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                final Button close = (Button) viewdialog1.findViewById(R.id.close);
                ok.setTypeface(tf);
                close.setTypeface(tf);
                qty.setTypeface(tf);
                qty.setHint("TYPE CUSTOMER NEEDED QTY");
                ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(qty.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        title.setFocusable(false);
                        title.setFocusableInTouchMode(true);
                        title.clearFocus();
                        // An empty entry only shows a toast and leaves the dialog open.
                        if (qty.getText().toString().equals("")) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield, null);

                            TextView idItem = (TextView) layout.findViewById(R.id.textView1);
                            idItem.setText("TYPE CUSTOMER NEEDED QTY..");
                            idItem.setTypeface(tf);
                            idItem.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                        }else{
                            // The typed text is parsed as a whole number before it is written.
                            int totalptr111= Integer.parseInt(""+qty.getText().toString());
                            pobproductadd mHelper121=new pobproductadd(pobbookingclient2.this);
                            SQLiteDatabase dataBase111=mHelper121.getWritableDatabase();
                            ContentValues cv = new ContentValues();
                            // The same quantity is written to both ptr and pts; pts is what the
                            // send handler reads as the ordered quantity.
                            cv.put("ptr", totalptr111);
                            int totalpts11 = totalptr111;
                            cv.put("pts", totalpts11);
                            // The row is matched by its table id taken from userId at the tapped
                            // position, not by the list position itself.
                            dataBase111.update("tablenammhhk1", cv, "id="+userId.get(position), null);
                            dataBase111.close();
                            scrolpostionnn=position;
                            // Redrawing before dismissing the dialog puts the new quantity and
                            // colours on screen at once.
                            displayData();
                            viewdialog1.dismiss();
                        }
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(qty.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        viewdialog1.dismiss();
                    }
                });
                viewdialog1.show();
            }});
    }

    /**
     * Parallel lists filled by displayData: index i in each list describes the same table row.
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
     * Binds each table row to a list item, showing the columns as labelled text and colouring the
     * quantity and rate fields to show whether the row has been ordered.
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

        /**
         * The lists are stored by reference, so clearing and refilling them in displayData changes
         * what this adapter reports.
         */
        public productlistDisplayAdapter(Context context,ArrayList<String> userId, ArrayList<String> user_fName,ArrayList<String> user_lName, ArrayList<String> user_mrp,ArrayList<String> user_tve,ArrayList<String> user_pts,ArrayList<String> user_tptr,ArrayList<String> user_tpts) {
            this.mContext = context;
            this.id = userId;
            this.firstName = user_fName;
            this.lastName = user_lName;
            this.mrp = user_mrp;
            this.tv = user_tve;
            this.pts = user_pts;
            this.tptr = user_tptr;
            this.tpts = user_tpts;
        }

        @Override
        public int getCount() {
            // The row count comes from the id list; the other lists are expected to have the same
            // size.
            return id.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are not exposed through the adapter; the click handler looks up rows in userId
            // by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public class Holder {
            TextView txt_id;
            TextView txt_fName;
            TextView txt_lName,mrp,totalvalue,pts,tptr,tpts,nega;
        }

        /**
         * Uses the holder pattern: views are looked up once when a row is inflated, stored as the
         * view's tag and reused when the list recycles the row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            productlistDisplayAdapter.Holder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.popbpobadaptre, null);
                holder = new productlistDisplayAdapter.Holder();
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
                holder = (productlistDisplayAdapter.Holder) convertView.getTag();
            }

            // Every displayed value is rebound on each call, because a recycled row still holds
            // the previous item's text and colours.
            holder.nega.setTypeface(tf);
            holder.txt_id.setText(id.get(position));
            holder.txt_fName.setText(""+firstName.get(position));
            holder.txt_lName.setText(""+lastName.get(position));
            holder.nega.setText(""+tptr.get(position));
            holder.mrp.setText(""+mrp.get(position));
            // A tptr of "0" is shown in white and any other value in green.
            if(tptr.get(position).equals("0")){
                holder.nega.setTextColor(Color.parseColor("#ffffff"));
            }else{
                holder.nega.setTextColor(Color.parseColor("#00FF00"));
            }
            // "NA" in the pts column means no quantity has been entered yet, so that cell gets the
            // red background.
            if(mrp.get(position).equals("NA")){
                holder.mrp.setBackgroundResource(R.drawable.redalert);
            }else{
                holder.mrp.setBackgroundResource(R.drawable.freeedite);
            }

            // The "PTR:" label shows the qty column and the "PTS:" label shows the fqty column, as
            // passed in the constructor.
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
        }}
    /**
     * Set by the first back press and cleared again two seconds later.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Needs two back presses within two seconds to leave: the first sets the flag and shows a
     * toast, the second reaches the default handler.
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
        View layout = inflater.inflate(R.layout.fillallfield, null);

        TextView idItem = (TextView)layout. findViewById(R.id.textView1);
        idItem.setText("DOUBLE TAP IN ORDER TO EXIT");
        idItem.setTypeface(tf);
        idItem.setTextColor(Color.WHITE);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        // The Handler is created on the main thread, so the reset runs there after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    //search products
    public boolean contains(String one, String two) {
        // Null arguments are treated as empty strings, so any text contains a null search term,
        // and the match ignores case.
        if(one == null) one = "";
        if(two == null) two = "";
        return one.toLowerCase().contains(two.toLowerCase());
    }

    /**
     * Reads the whole product.json asset as UTF-8 into one string, returning null on an
     * IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getResources().getAssets().open("product.json");
            // The buffer is sized from available(), the byte count the stream reports for the
            // asset.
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
     * Same as loadJSONFromAsset but reads product1.json, the catalogue chosen when "localout" is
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
     * Attaches the product names in searchArrayList to the autocomplete box, then fills the list;
     * both must be populated before this is called.
     */
    private void ShowAllContent() {
        AutoCompleteAdapter autocompleteadapter = new AutoCompleteAdapter(this,R.layout.companyitem,R.id.textView1, searchArrayList);
        addstockistedit.setTypeface(tf);
        addstockistedit.setAdapter(autocompleteadapter);
        addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pobbookingclient2.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Appending ":" lets the chosen name be compared with the part of each stockid
                // entry up to and including its last colon.
                String selectedItem = parent.getItemAtPosition(position)+":";
                String s="";
                for (int i = 0; i < stockid.length; i++) {
                    // When two products share a name, the later one wins, because the loop keeps
                    // the last match.
                    if(stockid[i].substring(0, stockid[i].lastIndexOf(":")+1).equalsIgnoreCase(selectedItem)){
                        s=stockid[i];
                    }
                }
                // For a match "ABC:4", splitting on the colon gives "4", so the list scrolls to
                // item 4.
                int list12=Integer.parseInt(s.split(":")[1]);
                userList.setSelection(list12);
                addstockistedit.setText("");
            }
        });
        displayData();

    }

    /**
     * Loads the product list for this doctor from the server and inserts each product into the
     * local table, then shows it.
     */
    class diseaselist extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is kept in the shared mProgressDialog field so the Volley
            // callbacks can dismiss it.
            mProgressDialog = new ProgressDialog(pobbookingclient2.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            SharedPreferences signidd = getApplicationContext().getSharedPreferences("logcheck", 0);
            String idd = signidd.getString("id", null);

            SharedPreferences signidd1 = getApplicationContext().getSharedPreferences("logcheck", 0);
            String idd22 = signidd1.getString("localout", null);

            // The query carries the doctor id, the logged-in id and the "localout" value from
            // preferences.
            String url=getResources().getString(R.string.FEPREPORT)+"newcorrctiononlistofpr.php?dcid="+doctoridforpob+"&repid="+idd+"&dummyid="+idd22;
            try {
                // create the request with volley
                JsonArrayRequest objectRequest=new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        try {
                            // searchArrayList and stockid are replaced, not appended to, so search
                            // only covers products from this response.
                            jsonResponse = "";

                            searchArrayList = new ArrayList<String>();

                            stockid= new String[jsonArray.length()];

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject dataobj = (JSONObject) jsonArray.get(i);
                                mHelper = new pobproductadd(pobbookingclient2.this);
                                dataBase = mHelper.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("productid", dataobj.getString("id"));
                                cv.put("productname", dataobj.getString("pro_name"));
                                cv.put("qty", "0");
                                cv.put("fqty", "0");
                                // As in onCreate, the entry pairs the name with its array index
                                // for the autocomplete lookup.
                                stockid[i]=dataobj.getString("pro_name")+":"+i;

                                searchArrayList.add(dataobj.getString("pro_name"));
                                cv.put("ptr", "0");
                                cv.put("pts", "NA");
                                // Unlike the asset path, server rows start with tptr "0", so a
                                // sent line value is 0 until that column changes.
                                cv.put("tptr", "0");
                                cv.put("tpts", "0");
                                dataBase.insert("tablenammhhk1", null, cv);

                            }
                            // An empty response leaves the table unchanged and only reports that
                            // no product was found.
                            if(jsonArray.length()==0) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield, null);

                                TextView idItem = (TextView) layout.findViewById(R.id.textView1);
                                idItem.setText("No product has been found...");
                                idItem.setTypeface(tf);
                                idItem.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();
                                mProgressDialog.dismiss();
                            }else{
                                ShowAllContent();
                            }
                        } catch (JSONException e) {
                            // display a message
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield, null);

                            TextView idItem = (TextView) layout.findViewById(R.id.textView1);
                            idItem.setText("Problem with internet...");
                            idItem.setTypeface(tf);
                            idItem.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // display a message
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);

                        TextView idItem = (TextView) layout.findViewById(R.id.textView1);
                        idItem.setText("Problem with internet...");
                        idItem.setTypeface(tf);
                        idItem.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        mProgressDialog.dismiss();
                    }

                });
                // Volley runs the request on its own threads and calls the listeners on the main
                // thread, which is why the callbacks can touch views and dialogs.
                RequestQueue requestQueue= Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(objectRequest);
            }catch (Exception e){
                System.out.println("Exception : "+e.getMessage());
            }
            // Returns as soon as the request is queued; the result arrives later through the
            // listeners, not through onPostExecute.
            return null;
        }
    }



    /**
     * Only reset to an empty string when a product list response arrives.
     */
    String jsonResponse;


    /**
     * Posts the booking built by the send handler to the server and, on success, shows a
     * confirmation and closes the activity.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobbookingclient2.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // update only queues a Volley request, so the background step ends before the server
            // answers.
            update();
            return null;
        }
        private void update() {
            // The body is a form POST whose fields come from getParams, which Volley calls when it
            // builds the request.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"bookingforclient.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield, null);

                            TextView idItem = (TextView) layout.findViewById(R.id.textView1);
                            idItem.setText("Problem with internet...");
                            idItem.setTypeface(tf);
                            idItem.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }) {
                // Product ids and quantities are sent as the comma lists from finalproduct and
                // finaltpts; the client id is read from "cheid" and the rep id from "logcheck".
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("pob_type","C");
                    map.put("stockistid",doctoridforpob);
                    SharedPreferences prefffff = getApplicationContext().getSharedPreferences("pobbookingdetails", 0);
                    String cid = prefffff.getString("cheid", null);
                    map.put("client_id",cid);
                    map.put("productid",finalproduct);
                    map.put("qty",finaltpts);
                    map.put("paymentterms","cash");
                    SharedPreferences signidd = getApplicationContext().getSharedPreferences("logcheck", 0);
                    String idd = signidd.getString("id", null);
                    map.put("repid",idd);
                    return map;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
        }

        /**
         * Shadows the activity's ShowAllContent inside this task, so a successful post dismisses
         * the dialog and finishes instead of reloading the list.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield, null);

            TextView idItem = (TextView) layout.findViewById(R.id.textView1);
            idItem.setText("CLIENT BOOKING MADE SUCCESSFULLY");
            idItem.setTypeface(tf);
            idItem.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            pobbookingclient2.this.finish();

        }}
}
