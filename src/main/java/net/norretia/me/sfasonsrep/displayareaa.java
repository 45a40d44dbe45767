/*
 * Shows a list of distinct pincodes taken from a local cache table and lets the user pick one to
 * schedule visits for. On creation it deletes the sendingdoctorlisloc database, then fills the
 * list from CustomerListDatabase if that cache has rows, or runs approveddoctor1 to download
 * records first. approveddoctor1 queues a Volley request whose response writes every record into
 * the cache inside one transaction and then calls displaydr, which rebuilds arrlistItems and a new
 * ItemAdapter. The search box filters that adapter, and tapping a row or Done saves choices in the
 * "schedulewise" preferences before opening schedulingmisseddrsfortheday. mHelper1, dataBase1 and
 * mProgressDialog are fields shared by the activity and both task classes.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class displayareaa extends Activity implements View.OnClickListener{


    private Button btnDone;
    private ListView listview;

    private ItemAdapter adapter;
    private EditText editsearch;
    /**
     * Backing list for the adapter: ItemAdapter keeps this same reference as arraylistData, so
     * filtering clears and refills this list too.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    int selectionCount = 0;
    String fontPath = "fonts/Smoolthan Bold.otf";
    SQLiteDatabase dataBase1;
    Typeface tf;
    CustomerListDatabase mHelper1;
    /**
     * Record count of the last download, read right after the insert loop to choose between the
     * empty-result toast and showing the list.
     */
    int totallength1 = 0;
    LinearLayout wrongappro;
    String dridd = "";

    Button refresh;String jsonResponse;
    private RequestQueue requestQueue;


    /**
     * One dialog field shared by approveddoctor1 and cuinsertrep; each task's onPreExecute
     * replaces it, and the network callbacks dismiss whichever dialog was created last.
     */
    ProgressDialog mProgressDialog;
    private sendingdoctorlisloc mHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this and the fullscreen
        // flags come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.showarealay);


        // Loaded before initializeViews because the views and the adapter rows apply tf; a null
        // typeface would just leave the default font.
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        mHelper = new sendingdoctorlisloc(this);
        // Deleting that database file on every creation discards whatever it held from an earlier
        // visit to this screen.
        displayareaa.this.deleteDatabase(mHelper.DATABASE_NAME);



        initializeViews();
        mHelper1 = new CustomerListDatabase(getApplicationContext());

        // An empty cache triggers a download, and displaydr runs later from the response callback;
        // otherwise the cached rows are shown at once with no network call.
        if (mHelper1.getProfilesCount() == 0)
        {
            new approveddoctor1().execute("");
        }
        else
        {
            displaydr();
        }



    }

    @Override
    protected void onDestroy() {
        // The queue exists only once a download has run, hence the null check; stopping it halts
        // its dispatchers when the activity goes away.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    void initializeViews()
    {
        wrongappro = (LinearLayout)findViewById(R.id.wrongappro);
        listview = (ListView)findViewById(R.id.listview);
        editsearch = (EditText)findViewById(R.id.edtSearch);
        btnDone = (Button)findViewById(R.id.btnDone);


        editsearch.setTypeface(tf);
        btnDone.setTypeface(tf);

        btnDone.setOnClickListener(this);





        refresh = (Button) findViewById(R.id.refresh);
        refresh.setTypeface(tf);

        // Refresh deletes the cache database file, so the following download rebuilds it from
        // nothing instead of merging into the old rows.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mHelper1 = new CustomerListDatabase(getApplicationContext());
                displayareaa.this.deleteDatabase(mHelper1.DATABASE_NAME);

                new approveddoctor1().execute("");



            }
        });

        // Capture Text in EditText
        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // The adapter may still be null while the first download is in progress, so typing
                // before the list exists is ignored.
                String text = editsearch.getText().toString().toLowerCase();
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
        });
    }
    @Override
    public void onClick(View v)
    {
        // commit writes synchronously, so the "sch" value of "1" is stored before the next screen
        // starts and reads it.
        if(v.getId() == R.id.btnDone){
            SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("schedulewise", Context.MODE_PRIVATE);
            SharedPreferences.Editor name = sharedpreferences.edit();
            name.putString("sch","1");
            name.commit();

            Intent intent = new Intent(this, schedulingmisseddrsfortheday.class);
            startActivity(intent);
        }
    }



    /**
     * Builds one list item per distinct pinco value in the cache and installs a fresh adapter over
     * them.
     */
    private void displaydr() {
        arrlistItems.clear();

        mHelper1 = new CustomerListDatabase(getApplicationContext());
        dataBase1 = mHelper1.getReadableDatabase();
        // GROUP BY pinco returns one row per distinct value; only pinco is read, so which row
        // SQLite picks inside a group does not matter. Rows with pincos 600001, 600001, 600002
        // give two items.
        final String selectQuery = "SELECT * FROM "+ mHelper1.TABLE_NAME+" GROUP BY pinco";
        Cursor curse = dataBase1.rawQuery(selectQuery, null);
        if (curse.moveToFirst()) {
            do {
                String id1 = curse.getString(curse.getColumnIndex("pinco"));

                String appDetails = id1 + "";
                // The visible name is the pincode plus a newline, and filter searches this text,
                // so typed digits match against the pincode.
                final String selectQuery1 = appDetails + "\n";

                scheduleItemBean bean = new scheduleItemBean();
                bean.setItemName(selectQuery1);
                // An empty second name keeps the row's hid image invisible in getView, which shows
                // it only for "1".
                bean.setItemName1("");
                // The raw pincode without the newline is kept separately because it is what a row
                // tap saves as "pinid".
                bean.setItemName2(id1);
                arrlistItems.add(bean);

            } while (curse.moveToNext());
        }
        curse.close();
        mHelper1.close();



        // A new adapter snapshots arrlistItems as its unfiltered copy, so later filtering works
        // from the list as it stands here.
        adapter = new ItemAdapter(displayareaa.this, arrlistItems);
        adapter.notifyDataSetChanged();
        listview.setAdapter(adapter);






    }

    /**
     * Downloads the records for the logged-in id and stores them in the cache; doInBackground only
     * queues the request, and all further work happens in its Volley callbacks.
     */
    class approveddoctor1 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(displayareaa.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // A non-cancelable dialog blocks the screen until one of the callbacks dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {

            SharedPreferences dddd = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            String dddd1 = dddd.getString("id", "0");
            // The pid comes from the "logcheck" preferences and falls back to "0" when no id is
            // stored.
            String url = getResources().getString(R.string.FEPREPORT)+"overalldrplacewith.php?pid="+dddd1;
            try {
                JsonArrayRequest req = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            // Volley delivers this callback on the main thread, so the database
                            // writes below run there and the toast and list updates are allowed.
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    totallength1 = response.length();

                                    mHelper1 = new CustomerListDatabase(getApplicationContext());
                                    dataBase1 = mHelper1.getWritableDatabase();
                                    // The statement has fourteen placeholders but only the first
                                    // thirteen are bound below; after clearBindings the fourteenth
                                    // is inserted as NULL.
                                    String sql = "INSERT OR REPLACE INTO " + mHelper1.TABLE_NAME
                                            + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                                    SQLiteStatement statement = dataBase1.compileStatement(sql);
                                    // One transaction around all inserts commits them together; on
                                    // a JSON error the catch block ends it without marking
                                    // success, so every row of this download is rolled back.
                                    dataBase1.beginTransaction();
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject document = (JSONObject) response.get(i);

                                        String docemail = document.getString("email");
                                        String jpidd = document.getString("id");

                                        String doccontactnumber = "";
                                        String doccontactnumber1 = document.getString("doc_contact_no");
                                        // A number shorter than two characters, such as "" or "0",
                                        // is shown as the fixed text instead.
                                        if (doccontactnumber1.length() < 2) {
                                            doccontactnumber = "MOB NUMBER NOT GIVEN";
                                        } else {
                                            doccontactnumber = doccontactnumber1 + "";
                                        }
                                        String doctorspecialist1 = document.getString("area_name");
                                        String doctorname = "";



                                        // The "drorchemist" field chooses the label: only the
                                        // exact string "DOCTOR" gets the DR: form with a
                                        // qualification line; any other value gets the SHOP: form
                                        // without one.
                                        if (document.getString("drorchemist").equals("DOCTOR")) {
                                            String qualdata = document.getString("doc_qualification") + "  " + document.getString("doc_specilist_id");
                                            // The joined string always contains the two-space
                                            // separator, so it becomes NO QUALIFICATION exactly
                                            // when both source fields are empty.
                                            if (qualdata.equals("") || qualdata.equals(" ") || qualdata.length() < 2 || qualdata.equals("  ")) {
                                                qualdata = "NO QUALIFICATION";
                                            }

                                            // The result looks like
                                            // "DR:<name>(<pincode>-<area>)\nMOB:<number>\n<qualification>";
                                            // this text goes into column 2.
                                            doctorname = "DR:" + document.getString("doctor_name") + "(" + document.getString("doc_pincode") + "-" + doctorspecialist1 + ")\nMOB:"
                                                    + doccontactnumber + "\n"

                                                    + qualdata;
                                        } else {
                                            doctorname = "SHOP:" + document.getString("doctor_name") + "(" + document.getString("doc_pincode") + "-" + doctorspecialist1 + ")\nMOB:"
                                                    + doccontactnumber;
                                        }

                                        String docrealname = "NO NAME";


                                        String docvisitcardphoto = document.getString("visitcardclinicphoto");




                                        // The multi-line details text combines gender, prescriber
                                        // type, core brand, email, date of birth and address, each
                                        // on its own line.
                                        String doctoraddress = "GENDER-" + document.getString("doc_gender") + "\nTYPE-" + document.getString("prescriber") + "\nCORE BRAND:" + document.getString("corebrand") + "\nEMAIL:" + docemail + "\nDOB:" + document.getString("dob") + "\nADDRESS:  " + document.getString("doctor_addrs");


                                        String docmanagerapprovalstatus = document.getString("managerapprovestatus");
                                        String docmanagerapplyforedit = document.getString("applyforedit");
                                        String docmanageronetimeallow = document.getString("onetimeallowforrep");


                                        String birthdaydoctordate = document.getString("dob");

                                        String birthdayofdoctor = document.getString("favourite");

                                        //DATE SHOULD BE FORMETTED AS 05-2-1985 OR 05-02-1985 BUT NOT 05/02/1985
                                        if (!birthdaydoctordate.startsWith("000") && birthdaydoctordate.split("-").length >= 3) {

                                            String datesplit[] = birthdaydoctordate.split("-");
                                            String dayonly = datesplit[0];
                                            String monthonly = datesplit[1];
                                            String yearonly = datesplit[2];

                                            if (monthonly.startsWith("0")) {
                                                monthonly = monthonly.substring(1, monthonly.length());
                                            }
                                            if (yearonly.startsWith("0")) {
                                                yearonly = yearonly.substring(1, yearonly.length());
                                            }


                                        }



                                        // clearBindings resets every parameter to NULL, so no
                                        // value from the previous record carries into this row.
                                        statement.clearBindings();
                                        // Column 1 gets the record's 1-based position as text, so
                                        // the third record is bound as "3".
                                        int j=i+1;
                                        statement.bindString(1, ""+j);
                                        statement.bindString(2, doctorname);
                                        statement.bindString(3, docrealname);
                                        statement.bindString(4, jpidd);
                                        statement.bindString(5, doctoraddress);
                                        statement.bindString(6, docmanageronetimeallow);
                                        statement.bindString(7, docmanagerapplyforedit);
                                        statement.bindString(8, docemail);
                                        statement.bindString(9, docmanagerapprovalstatus);
                                        statement.bindString(10, "2131230959");
                                        statement.bindString(11, birthdayofdoctor);
                                        statement.bindString(12, doccontactnumber);
                                        // The pincode in column 13 is what displaydr later groups
                                        // by.
                                        statement.bindString(13, "" + document.getString("doc_pincode"));
                                        statement.execute();

                                    }
                                    // Marking success before endTransaction is what commits the
                                    // inserts; endTransaction alone rolls them back.
                                    dataBase1.setTransactionSuccessful();
                                    dataBase1.endTransaction();
                                    // With no records there is nothing to list, so the user sees a
                                    // toast and the activity closes.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView text3445 = (TextView) customToastroot.findViewById(R.id.textView1);
                                        text3445.setText("No data has been found...");
                                        text3445.setTypeface(tf);
                                        text3445.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    } else {
                                        ShowAllContent();
                                    }


                                } catch (JSONException e) {
                                    // A JSONException can only come from the loop, which runs
                                    // after beginTransaction, so a transaction is always open here
                                    // and ending it without success undoes the partial inserts.
                                    dataBase1.endTransaction();
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text3445 = (TextView) customToastroot.findViewById(R.id.textView1);
                                    text3445.setText("Problem with internet...");
                                    text3445.setTypeface(tf);
                                    text3445.setTextColor(Color.WHITE);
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
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView text3445 = (TextView) customToastroot.findViewById(R.id.textView1);
                                text3445.setText("Problem with internet...");
                                text3445.setTypeface(tf);
                                text3445.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                                mProgressDialog.dismiss();
                            }
                        });
                // One request queue is reused for every fetch.
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getApplicationContext());
                }
                requestQueue.add(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            // Returns as soon as the request is queued; nothing is passed to onPostExecute,
            // because the response arrives later through the callbacks.
            return null;

        }

        /**
         * Runs from the response callback on the main thread, so displaydr can replace the adapter
         * there.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            displaydr();


        }


    }





    /**
     * Keeps two lists: arraylistData is the caller's list and holds what is shown, while arraylist
     * is a private copy of every item used to rebuild arraylistData when filtering.
     */
    public class ItemAdapter extends BaseAdapter {

        public List<scheduleItemBean> arraylistData = null;
        private LayoutInflater inflater;
        private Context mContext;
        private ArrayList<scheduleItemBean> arraylist;

        public ItemAdapter(Context context,
                           List<scheduleItemBean> arraylistData) {
            mContext = context;
            inflater = LayoutInflater.from(mContext);
            this.arraylistData = arraylistData;
            arraylist = new ArrayList<scheduleItemBean>();
            // The copy is taken once here, so items added to the caller's list later are not seen
            // by filter.
            this.arraylist.addAll(arraylistData);
        }

        public class ViewHolder {
            TextView txtItemName,txtItemName2,txtItemName0;
            ImageView hid;
            Button imgvCheck;
        }

        @Override
        public int getCount() {
            return arraylistData.size();
        }

        @Override
        public scheduleItemBean getItem(int position) {
            return arraylistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Row views are inflated only when no recycled view is given; the holder stored in the
            // tag lets recycled rows skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.showareaadapter, null);

                holder.txtItemName = (TextView) convertView
                        .findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(tf);

                holder.txtItemName2 = (TextView) convertView
                        .findViewById(R.id.txtItemName2);
                holder.txtItemName2.setTypeface(tf);

                holder.txtItemName0 = (TextView) convertView
                        .findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(tf);
                holder.imgvCheck = (Button) convertView
                        .findViewById(R.id.imgvCheck);
                holder.imgvCheck.setTypeface(tf);
                holder.hid = (ImageView) convertView
                        .findViewById(R.id.hid);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            // Any exception while binding is printed and the row is still returned, possibly still
            // showing a recycled row's old content.
            try {


                final scheduleItemBean bean = (scheduleItemBean) arraylistData
                        .get(position);


                if (bean.isSelected) {
                    holder.imgvCheck.setSelected(true);
                } else
                    holder.imgvCheck.setSelected(false);

                holder.txtItemName.setText(bean.getItemName());
                holder.txtItemName2.setText(bean.getItemName1());
                holder.txtItemName0.setText(bean.getItemName2());



                // The hid image shows only when the second name is exactly "1", and rows from
                // displaydr always set it to "".
                if(bean.getItemName1().equals("1")){
                    holder.hid.setVisibility(View.VISIBLE);
                }else {
                    holder.hid.setVisibility(View.INVISIBLE);
                }





                // The handler loops over every item but acts only when the index equals the row's
                // position, so a tap starts one intent; it saves "sch" as "2" and this row's
                // pincode as "pinid" before opening the schedule screen.
                holder.imgvCheck.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v1) {
                        mHelper = new sendingdoctorlisloc(displayareaa.this);
                        for (int i = 0; i < arraylistData.size(); i++)

                        {

                            final scheduleItemBean bean = (scheduleItemBean) arraylistData
                                    .get(position);

                            if (i == position ) {


                                SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("schedulewise", Context.MODE_PRIVATE);
                                SharedPreferences.Editor name = sharedpreferences.edit();
                                name.putString("sch","2");
                                name.putString("pinid",bean.getItemName2());
                                name.commit();

                                Intent intent = new Intent(displayareaa.this, schedulingmisseddrsfortheday.class);
                                startActivity(intent);


                            }



                            notifyDataSetChanged();


                        }




                    }
                });
                holder.imgvCheck.setTag(bean);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }


        /**
         * An empty query restores every item; otherwise it keeps items whose name contains the
         * query in either letter case, so "6000" keeps "600001\n" and drops "700001\n".
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            // arraylistData is cleared first and refilled from the full copy, so each call filters
            // from scratch rather than narrowing the previous result.
            arraylistData.clear();
            if (charText.length() == 0) {
                this.arraylistData.addAll(arraylist);
            }
            else
            {

                for (scheduleItemBean bean : arraylist) {
                    if (bean.getItemName().toLowerCase().contains(charText))
                    {

                        this.arraylistData.add(bean);
                    }
                }
            }
            notifyDataSetChanged();
        }



    }



    /**
     * Posts one appointment to the server using values stored in preferences, then on success
     * shows a toast and returns to MainActivity.
     */
    class cuinsertrep extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(displayareaa.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        /**
         * Only queues the request; its callbacks dismiss the dialog and move on.
         */
        @Override
        protected String doInBackground(String... args) {
            update();


            return null;
        }

        private void update() {
            String url = getResources().getString(R.string.FEPREPORT)+"currentappointmentinsertfordrforloopppp.php";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            ShowAllContent();



                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView text3445 = (TextView) customToastroot.findViewById(R.id.textView1);
                            text3445.setText("Problem with internet...");
                            text3445.setTypeface(tf);
                            text3445.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            mProgressDialog.dismiss();
                            finish();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("UP","P");



                    SharedPreferences dddd = getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
                    String dddd1 = dddd.getString("date", "0");

                    params.put("wp_date",dddd1);

                    params.put("wp_pin_id","");
                    params.put("wp_dc","D");

                    SharedPreferences saredpref = getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE);
                    String addid=saredpref.getString("add", "0");
                    params.put("wp_dc_id",addid);

                    SharedPreferences saredpref2 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
                    String rid=saredpref2.getString("id", "0");
                    params.put("wp_rep_id",rid);

                    params.put("morningevening","1");



                    return params;
                }

            };

            // This method makes its own queue on each call instead of using the activity's shared
            // field, so onDestroy does not stop it.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);

        }

        private void ShowAllContent() {

            mProgressDialog.dismiss();

            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text3445 = (TextView) customToastroot.findViewById(R.id.textView1);
            text3445.setText("Appointment scheduled successfully...");
            text3445.setTypeface(tf);
            text3445.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();



            Intent in = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP returns to an existing MainActivity in the task and removes the activities
            // above it, and finish closes this screen in any case.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        }
    }


}
