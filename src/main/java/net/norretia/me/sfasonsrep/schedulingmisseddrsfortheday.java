/*
 * Lets the user tick customers from a local list and sends the ticked customer numbers to a server
 * to schedule them. onCreate deletes the selection database, then loads rows from
 * CustomerListDatabase into arrlistItems as chosen by the 'sch' preference. ItemAdapter shows and
 * filters that list and, on each tick or untick, inserts or deletes a sendloctab row. Done joins
 * the sendloctab values into a comma list, commits it to the 'listofdoctorsadded' preferences and,
 * after a Yes in the confirmation dialog, runs cuinsertrep, whose Volley request reads that list
 * back as wp_dc_id.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class schedulingmisseddrsfortheday  extends Activity implements View.OnClickListener
{
    /**
     * Loaded in onCreate from fontPath and applied to every text view, row, dialog and toast this
     * screen builds, so it must be set before initializeViews runs.
     */
    Typeface tf;
    LinearLayout wrongappro;
    private ListView  listview;
    private EditText editsearch;
    private Button btnDone;
    private ItemAdapter adapter;
    String jsonResponse;

    /**
     * Helper for the selection database whose sendloctab table gets one row per ticked customer;
     * its getProfilesCount result decides whether Done may proceed.
     */
    private sendingdoctorlisloc mHelper;
    /**
     * Source of the customer rows shown here; a row count of zero ends the activity straight away.
     */
    private CustomerListDatabase mHelper1;
    /**
     * Shared handle reassigned by onCreate to the customer database and by onClick and the tick
     * handler to the selection database, so each use works on whichever was assigned last.
     */
    private SQLiteDatabase dataBase;
    /**
     * ItemAdapter keeps this same list object as arraylistData, so filtering clears and refills it
     * in place.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    int selectionCount = 0;
    String fontPath = "fonts/Smoolthan Bold.otf";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity ,R.anim.move_left_out_activity);

        setContentView(R.layout.schedulimisseddrlay);
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        mHelper = new sendingdoctorlisloc(schedulingmisseddrsfortheday.this);
        // Removes the selection database file on every creation so no ticks carry over from an
        // earlier visit; the helper built above only opens its database on the first
        // get...Database call, so the file is recreated empty later.
        deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
        // Must come after tf is loaded, because it applies that font to the search box and the
        // Done button.
        initializeViews();

        mHelper1 = new CustomerListDatabase(getApplicationContext());
        int count=mHelper1.getProfilesCount();

        // With no customer rows there is nothing to schedule; finish does not stop onCreate, but
        // the else branch is skipped, so no adapter is built.
        if (count==0)
        {
            finish();
        }
        else
        {

            // 'sch' picks the list source: '1' lists every customer, '2' only those whose pinco
            // equals the saved 'pinid'; any other value, including the default '0', leaves the
            // list empty and adapter null, which the search watcher checks before filtering.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("schedulewise", 0); // 0 - for private mode
            String sch = pref.getString("sch", "0"); // getting String
            String pinid = pref.getString("pinid", "0"); // getting String

            if (sch.equals("1"))
            {
                arrlistItems.clear();
                mHelper1 = new CustomerListDatabase(getApplicationContext());
                dataBase = mHelper1.getReadableDatabase();
                // GROUP BY cusname yields one row per distinct customer name, so records sharing a
                // name appear as a single entry.
                String selectQuery = "SELECT * FROM custoscmerslhhiffssttca2bleaaxsc GROUP BY cusname";
                Cursor cursor = dataBase.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        String pincode=cursor.getString(cursor.getColumnIndex("pinco"));
                        String cusname=cursor.getString(cursor.getColumnIndex("cusname"));
                        String customeraddress=cursor.getString(cursor.getColumnIndex("customeraddress"));
                        String customernumber=cursor.getString(cursor.getColumnIndex("customernumber"));
                        String customerrent=cursor.getString(cursor.getColumnIndex("customerrent"));
                        String cuscompname=cursor.getString(cursor.getColumnIndex("cuscompname"));
                        String customerid=cursor.getString(cursor.getColumnIndex("customerid"));
                        String lattituew=cursor.getString(cursor.getColumnIndex("lattituew"));
                        String longitudre=cursor.getString(cursor.getColumnIndex("longitudre"));
                        String totallistvcv=cursor.getString(cursor.getColumnIndex("totallistvcv"));
                        String indiid=cursor.getString(cursor.getColumnIndex("indiid"));
                        String callmpb=cursor.getString(cursor.getColumnIndex("callmpb"));

                        // Only three columns reach the bean: cusname becomes the visible title and
                        // the filter key, indiid drives the hid icon, and customernumber is the
                        // value written to sendloctab when the row is ticked.
                        final scheduleItemBean objScheduleItemBean = new scheduleItemBean();
                        objScheduleItemBean.setItemName(cusname);
                        objScheduleItemBean.setItemName1(indiid);
                        objScheduleItemBean.setItemName2(customernumber);
                        arrlistItems.add(objScheduleItemBean);
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
                // The adapter snapshots arrlistItems when it is constructed, so every row must be
                // loaded before this line or it would be missing once a filter is cleared.
                adapter = new ItemAdapter(this, arrlistItems);
                adapter.notifyDataSetChanged();
                listview.setAdapter(adapter);
            }
            else if (sch.equals("2"))
            {
                arrlistItems.clear();
                mHelper1 = new CustomerListDatabase(getApplicationContext());
                dataBase = mHelper1.getReadableDatabase();
                String selectQuery = "SELECT * FROM custoscmerslhhiffssttca2bleaaxsc WHERE pinco=? GROUP BY cusname";
                // pinid is bound as a query argument, so only customers whose pinco equals the
                // saved value are listed.
                Cursor cursor = dataBase.rawQuery(selectQuery, new String[]{pinid});
                if (cursor.moveToFirst()) {
                    do {
                        String cusname=cursor.getString(cursor.getColumnIndex("cusname"));
                        String customeraddress=cursor.getString(cursor.getColumnIndex("customeraddress"));
                        String customernumber=cursor.getString(cursor.getColumnIndex("customernumber"));
                        String customerrent=cursor.getString(cursor.getColumnIndex("customerrent"));
                        String cuscompname=cursor.getString(cursor.getColumnIndex("cuscompname"));
                        String customerid=cursor.getString(cursor.getColumnIndex("customerid"));
                        String lattituew=cursor.getString(cursor.getColumnIndex("lattituew"));
                        String longitudre=cursor.getString(cursor.getColumnIndex("longitudre"));
                        String totallistvcv=cursor.getString(cursor.getColumnIndex("totallistvcv"));
                        String indiid=cursor.getString(cursor.getColumnIndex("indiid"));
                        String callmpb=cursor.getString(cursor.getColumnIndex("callmpb"));

                        final scheduleItemBean objScheduleItemBean = new scheduleItemBean();
                        objScheduleItemBean.setItemName(cusname);
                        objScheduleItemBean.setItemName1(indiid);
                        objScheduleItemBean.setItemName2(customernumber);
                        arrlistItems.add(objScheduleItemBean);
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
                adapter = new ItemAdapter(this, arrlistItems);
                adapter.notifyDataSetChanged();
                listview.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // The queue exists only after cuinsertrep has sent a request; stopping it halts Volley's
        // dispatch threads so no further queued requests are processed once the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        mHelper.close();
        super.onDestroy();
    }

    void initializeViews()
    {
        wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
        listview = (ListView) findViewById(R.id.listview);
        editsearch = (EditText) findViewById(R.id.edtSearch);
        btnDone = (Button) findViewById(R.id.btnDone);

        editsearch.setTypeface(tf);
        btnDone.setTypeface(tf);

        btnDone.setOnClickListener(this);

        // Every edit re-filters from the adapter's full snapshot, so deleting characters widens
        // the list again; while no adapter exists the typed text is ignored.
        editsearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String text = editsearch.getText().toString().toLowerCase();
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
    }

    @Override
    public void onClick(View vis)
    {
        if (vis.getId() ==  R.id.btnDone)
        {
            dridd = "";

            // When the selection helper reports no rows, nothing has been ticked, and the user
            // gets a toast instead of the confirmation dialog.
            int count = mHelper.getProfilesCount();

            dridd = "";

            if(count==0)
            {
                Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();
                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                text.setText("Please select your schedule to continue");
                text.setTypeface(tf);
                text.setTextColor(Color.WHITE);
                Toast customtoast = new Toast(context);
                customtoast.setView(customToastroot);
                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                customtoast.setDuration(Toast.LENGTH_LONG);
                customtoast.show();
            }
            else
            {
                // Each fname value is appended after a comma, for example rows '12' and '40' build
                // ',12,40', which the substring below trims to '12,40'.
                dataBase=mHelper.getWritableDatabase();
                String selectQuery = "SELECT * FROM sendloctab";
                Cursor cursor = dataBase.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        String vb=cursor.getString(cursor.getColumnIndex("fname"));
                        dridd = dridd + "," + vb;

                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
                int totallength=dridd.length();
                // drop the leading comma
                String addedids=dridd.substring(1, totallength);

                // commit writes synchronously, so 'add' is stored before the Yes button can start
                // cuinsertrep, whose getParams reads it back; 'addname' is reset to '0' at the
                // same time.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("add", addedids);
                editor.putString("addname", "0");
                editor.commit(); // commit changes

                // Neither back nor an outside touch closes this dialog, so the user must answer;
                // No only dismisses it, leaving the ticks and the saved list in place.
                final Dialog viewdialog1 = new Dialog(schedulingmisseddrsfortheday.this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewdialog1.setContentView(R.layout.confirmationbox);
                viewdialog1.setCancelable(false);
                viewdialog1.setCanceledOnTouchOutside(false);

                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                heading.setTypeface(tf);

                TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                heading.setTypeface(tf);

                heading.setText("CONFIRMATION");
                title.setText("Want to continue with your schedule?");
                title.setTypeface(tf);

                Button viewdialog = (Button) viewdialog1.findViewById(R.id.ok);
                viewdialog.setTypeface(tf);
                Button closebtn = (Button) viewdialog1.findViewById(R.id.close);
                closebtn.setTypeface(tf);
                closebtn.setText("No");
                viewdialog.setText("Yes");

                closebtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        viewdialog1.dismiss();
                    }
                });

                viewdialog.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        viewdialog1.dismiss();

                        // Yes starts the upload; this screen stays open until the Volley success
                        // or error callback finishes it.
                        new cuinsertrep().execute("");
                    }
                });

                viewdialog1.show();
            }
        }
    }

    /**
     * Comma-joined fname values built by onClick; it is reset to empty at the start of each Done
     * press so repeated presses do not accumulate ids.
     */
    String dridd = "";
    int totallength1 = 0;

    /**
     * Shows the rows of arraylistData, which is the activity's arrlistItems itself, and keeps
     * arraylist as a snapshot of all rows taken at construction; filter rebuilds the shown list
     * from that snapshot. Both lists hold the same bean objects, so isSelected flags set while a
     * filter is active are still there when it is cleared.
     */
    public class ItemAdapter extends BaseAdapter
    {
        private Context mContext;
        private LayoutInflater inflater;
        public List<scheduleItemBean> arraylistData = null;
        private ArrayList<scheduleItemBean> arraylist;

        public class ViewHolder
        {
            TextView txtItemName,txtItemName2,txtItemName0;
            ImageView imgvCheck,hid;
        }

        public ItemAdapter(Context mContext, List<scheduleItemBean> data)
        {
            this.mContext = mContext;
            this.arraylistData = data;

            inflater = LayoutInflater.from(mContext);

            // The snapshot holds the same bean references as the shown list, so clearing the shown
            // list during filtering never loses rows.
            this.arraylist = new ArrayList<scheduleItemBean>();
            this.arraylist.addAll(arraylistData);
        }

        @Override public int getCount() {
            return arraylistData.size();
        }

        @Override
        public scheduleItemBean getItem(int position)
        {
            return arraylistData.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Position doubles as the id, so ids change whenever filtering changes the list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent)
        {

            final ViewHolder holder;

            // New rows inflate the layout and cache their child views in a ViewHolder; recycled
            // rows reuse the holder from the tag, so every property below must be set on each
            // call, which is why each check sets both outcomes.
            if (convertView == null)
            {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.schedulingmisseddrlayadapter, null);

                holder.txtItemName = (TextView) convertView.findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(tf);
                holder.txtItemName2 = (TextView) convertView.findViewById(R.id.txtItemName2);
                holder.txtItemName2.setTypeface(tf);
                holder.txtItemName0 = (TextView) convertView.findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(tf);

                holder.imgvCheck = (ImageView) convertView.findViewById(R.id.imgvCheck);
                holder.hid=(ImageView)convertView.findViewById(R.id.hid);
                convertView.setTag(holder);

            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            try
            {
                final scheduleItemBean objScheduleItemBean = arraylistData.get(position);

                // The selected state is set either way because a recycled view may still carry the
                // previous row's state.
                if (objScheduleItemBean.isSelected)
                {
                    holder.imgvCheck.setSelected(true);
                }
                else
                {
                    holder.imgvCheck.setSelected(false);
                }

                holder.txtItemName.setText(objScheduleItemBean.getItemName());
                holder.txtItemName2.setText(objScheduleItemBean.getItemName1());
                holder.txtItemName0.setText(objScheduleItemBean.getItemName2());

                // hid shows only when indiid is exactly '1'; a null indiid throws here, the catch
                // below logs it, and the row keeps the hid visibility and click listener from its
                // previous use.
                if (objScheduleItemBean.getItemName1().equals("1"))
                {
                    holder.hid.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.hid.setVisibility(View.INVISIBLE);
                }

                // A new listener is attached on each bind so it captures this call's position; a
                // tap toggles that bean and mirrors the change in sendloctab.
                holder.imgvCheck.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        for (int i = 0; i < arraylistData.size(); i++)
                        {
                            // Reads the bean at the tapped position rather than at i, so only the
                            // pass where i equals position changes anything.
                            final scheduleItemBean objScheduleItemBean = arraylistData.get(position);

                            if (i == position)
                            {
                                if (objScheduleItemBean.isSelected())
                                {
                                    objScheduleItemBean.setSelected(false);
                                    // Deletes every sendloctab row whose fname equals this
                                    // customernumber, so repeated entries for the same number all
                                    // go together.
                                    dataBase.delete("sendloctab", "fname=?", new String[]{"" + objScheduleItemBean.getItemName2()});

                                }
                                else
                                {
                                    objScheduleItemBean.setSelected(true);
                                    // Opens the selection database and keeps it in the shared
                                    // field; the '' + prefix turns a null customernumber into the
                                    // text 'null' before it is stored.
                                    dataBase = mHelper.getWritableDatabase();
                                    ContentValues registervalues = new ContentValues();
                                    registervalues.put("fname", "" + objScheduleItemBean.getItemName2());
                                    dataBase.insert("sendloctab",null, registervalues);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                });

                holder.imgvCheck.setTag(objScheduleItemBean);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Case-insensitive substring match on ItemName against the snapshot, and an empty query
         * restores every row; for example, query 'med' keeps 'Medic One' and 'Remedy' but drops
         * 'Care'. Because arraylistData is the activity's arrlistItems, this also rewrites that
         * list.
         */
        public void filter(String charText)
        {
            charText = charText.toLowerCase();
            arraylistData.clear();
            if (charText.length() == 0)
            {
                arraylistData.addAll(arraylist);
            }
            else
            {
                for (scheduleItemBean wp : arraylist)
                {
                    if (wp.getItemName().toLowerCase().contains(charText))
                    {
                        arraylistData.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Shown by cuinsertrep.onPreExecute and dismissed by the Volley success or error callback.
     */
    ProgressDialog mProgressDialog;
    /**
     * Created on the first upload, reused for later ones, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * onPreExecute shows a non-cancelable spinner on the UI thread, doInBackground only enqueues a
     * Volley request and returns at once, and the outcome is handled in the Volley callbacks, not
     * in onPostExecute.
     */
    class cuinsertrep extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(schedulingmisseddrsfortheday.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl)
        {
            upload();
            return null;
        }
        private void upload() {
            // The endpoint is the FEPREPORT string resource with the script name appended; the
            // response body is not examined, so any successful reply counts as a scheduled
            // appointment.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"currentappointmentinsertfordrforloopppp.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Showing error message if something goes wrong.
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
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            // Any network or HTTP error dismisses the spinner and closes this
                            // screen; the ticks are lost because the next onCreate deletes the
                            // selection database.
                            mProgressDialog.dismiss();
                            finish();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {

                    // Parameters are read when Volley builds the request body, so they reflect the
                    // list committed in onClick; each missing preference is sent as '0'.
                    SharedPreferences callplandata = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
                    String callplanedate = callplandata.getString("date", "0");

                    SharedPreferences listofadddr = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
                    String listofadddrget = listofadddr.getString("add", "0");

                    SharedPreferences repid = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
                    final String repid1 = repid.getString("id", "0"); // getting String
                    // Creating Map String Params.
                    Map<String, String> params = new HashMap<String, String>();
                    // UP, wp_dc, morningevening and the empty wp_pin_id are fixed for this screen;
                    // only the date, the customer list and the rep id vary.
                    params.put("UP", "P");
                    params.put("wp_date", callplanedate);
                    params.put("wp_pin_id", "");
                    params.put("wp_dc", "D");
                    params.put("wp_dc_id", listofadddrget);
                    params.put("wp_rep_id", repid1);
                    params.put("morningevening","1");
                    return params;
                }
            };
            // Creating RequestQueue.
            if (requestQueue == null) {
                // The application context is passed so the queue does not hold a reference to this
                // activity.
                requestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            // Adding the StringRequest object into requestQueue.
            requestQueue.add(stringRequest);
        }

        /**
         * Called on the main thread from the Volley listener, so it may touch views;
         * FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity by removing the activities
         * above it, and this screen then finishes.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
            text.setText("Appointment scheduled successfully...");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }
}
