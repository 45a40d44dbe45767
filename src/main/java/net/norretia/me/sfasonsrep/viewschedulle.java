/*
 * Shows the visit schedule returned by the server for a stored planner date and lets the user
 * book, report on or mark each listed visit as unavailable. onCreate wipes the offline doctor
 * database, loads manager names from local SQLite and then runs approveddoctor, whose JSON reply
 * fills parallel arrays, stores unattended rows offline and becomes the products list shown in
 * lvMain. Row taps pass their data to other screens only through SharedPreferences files. The
 * unavailable path runs sectionretrieve to pick a reason into employeid and edtSearch1, then
 * insertrep posts the visit and returns to MainActivity; every task shares the one mProgressDialog
 * field.
 */
package net.norretia.me.sfasonsrep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewschedulle extends FragmentActivity {
    List<HashMap<String, String>> aList;
    ListView lvMain;
    private SQLiteDatabase dataBase;
    private managersynclocalsqlite mHelper;
    ProgressDialog mProgressDialog;
    Typeface tf;
    ListView multilistview1;
    /**
     * Parallel arrays from the schedule reply: index i in each of them describes the same row, and
     * all are sized to totallength1 before being filled.
     */
    String[] reportid;
    /**
     * Row count of the last schedule reply, used by ShowAllContent as the loop bound when it
     * rebuilds products.
     */
    int totallength1;
    String urlJsonArry1;
    String jsonResponse;
    String[] mobilear;
    LinearLayout linearone;
    String[] doctorid;
    Animation slideUp;
    String[] pid;
    String[] locaddress;
    String[] specalist;
    String[] pname;
    String[] hidfav;
    Animation slide_down, slide_up;
    String vmissedstring,vnotvisitedstring,vvisitedstring,extrastring;
    EditText edtSearch1;
    String exppdt;
    String dayyy;
    private Calendar cal;
    Button vvisited,extra,vmissed,vnotvisited;
    private int day,year,month;
    /**
     * List copies of the parallel arrays, rebuilt from the whole arrays on each pass of the
     * schedule loop so that after the loop they hold the full reply.
     */
    private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray,pincodeearray,favaray,callmobaray;
    ListViewAdapter adapter1;
    TextView visitheading;
    EditText search;
    /**
     * Rows shown in lvMain; doctorapprovalListAdapter keeps a reference to this same list, so
     * clearing and refilling it here changes what the adapter shows.
     */
    ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
    CustomAutoCompleteTextView title;
    doctorapprovalListAdapter boxAdapter;
    /**
     * Id of the unavailability reason picked in the reason list; it stays null until a row there
     * is tapped, and insertrep then sends "0" instead.
     */
    String finaldoctorid,finalname,finalvisitedid,finalpincode,employeid;
    int joinwork=0;
    private EditText et;
    Double latitude,longitude;
    String anothervisitnotviistedstring;
    private doctorlistforofflinework mHelpernew;
    private SQLiteDatabase dataBasenew;
    boolean mIsScrollingUp;
    Dialog selectdfaultonebox;
    String [] subs;

    String[] strings;
    /**
     * Asset path of the font loaded into tf, which is applied to most text views on this screen
     * and in its dialogs.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Prescription value written to the "pescvalue" preferences by the unavailable flow's DONE
     * button and sent by insertrep as prescriptionvalue.
     */
    String presval="USUAL CALL";
    String[] repnameby;
    String[] hospitalname;
    String urlJsonArry;
    Spinner spinner;
    /**
     * Manager names and ids for MyAdapter, read by position; onCreate replaces these defaults with
     * one entry per manager row, keeping the two arrays and arr_images the same length.
     */
    String[] stringss = {"SAMPLE(ASM)"};
    String[] subss = {"38",};
    String forcountextra="";
    Dialog mapdialog;
    /**
     * One drawable per manager, resized in onCreate together with stringss and subss so MyAdapter
     * can index all three with the same position.
     */
    int[] arr_images = {R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,

    };

    String districtid="0";
    /**
     * Reason entries shown in the reason dialog; ListViewAdapter filters this very list in place,
     * while keeping its own full copy to restore from.
     */
    ArrayList<pincodeWorldPopulation> arraylist = new ArrayList<pincodeWorldPopulation>();
    /**
     * Reason texts and their ids, replaced by the arrays built from each reason-list reply; index
     * i of one matches index i of the other.
     */
    String[] strings1 = {"A","B","C"};
    String[] subs1 = {"1","2","3"};
    int selectmanagerid=0;
    int mLastFirstVisibleItem = 0;
    int chemistena =0;
    /**
     * Number of reasons in the last reason-list reply; zero means the dialog is not shown.
     */
    int totallength=0;
    int io=0;
    int deletepoi=0;
    String drlistcon="0";
    String missedcount="0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title and fullscreen
        // flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces the default opening transition with the left-slide pair for this activity.
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        // Removes the offline doctor database so this screen starts with an empty offline table
        // before the schedule reply repopulates it.
        deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
        mHelpernew = new doctorlistforofflinework(viewschedulle.this);

        setContentView(R.layout.viewscheonne);

        linearone = (LinearLayout) findViewById(R.id.linearone);


        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);


        // Counts the locally stored managers; this count sizes the spinner arrays filled below.
        mHelper = new managersynclocalsqlite(viewschedulle.this);
        sqlitecount = mHelper.getIds();
        // With no managers the screen cannot be used: it shows a message and calls finish(), which
        // only schedules the close, so the rest of onCreate still runs.
        if (sqlitecount == 0){

            // Builds a custom toast from the fillallfield layout; the same inflate, style and show
            // steps recur for every message in this activity.
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("Please add managers before visiting");
            textView.setTypeface(tf);
            textView.setTextSize(16);
            textView.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(customToastroot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            finish();


        }else {
            // Replaces the default single-entry arrays with ones sized to the manager count.
            stringss = new String[sqlitecount];
            subss = new String[sqlitecount];
            arr_images = new int[sqlitecount];
            // Looks up manager rows by id 1 to sqlitecount, e.g. a count of 3 queries ids '1', '2'
            // and '3'; an id with no row leaves that slot null.
            for (int i=0;i<sqlitecount;i++){
                dataBase = mHelper.getWritableDatabase();
                String selectQuery = "SELECT * FROM managersynclitetable WHERE id='"+(i+1)+"'";
                Cursor cursor = dataBase.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    // If several rows share one id, each later row overwrites slot i, so the last
                    // row read wins.
                    do {


                        stringss[i] = cursor.getString(cursor.getColumnIndex("managername"));
                        subss[i] = cursor.getString(cursor.getColumnIndex("managerid"));
                        arr_images[i] = R.drawable.ic_launcher_background;
                    } while (cursor.moveToNext());

                }
                cursor.close();
            }


        }
        // This button shows a snackbar and opens the expense screen.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                Intent d = new Intent(viewschedulle.this,expensepage.class);
                startActivity(d);
            }
        });
        // Before opening the add-doctor screen, clears the stored pincode, distributor and beat
        // selections so that screen starts with nothing chosen.
        FloatingActionButton fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor showdialogfree = getSharedPreferences("pincodesea",
                        MODE_PRIVATE).edit();
                showdialogfree.putString("pinnid", "");
                showdialogfree.putString("pinname", "");
                showdialogfree.commit();
                SharedPreferences.Editor showdialogfree1 = getSharedPreferences("passdustrributor",
                        MODE_PRIVATE).edit();
                showdialogfree1.putString("disid", "");
                showdialogfree1.putString("disname", "");
                showdialogfree1.commit();
                SharedPreferences.Editor passaddressforsendingact = getSharedPreferences("passbeat",
                        MODE_PRIVATE).edit();
                passaddressforsendingact.putString("disid", "");
                passaddressforsendingact.putString("disname", "");
                passaddressforsendingact.commit();
                Intent d = new Intent(viewschedulle.this,addnewdoctorrr.class);
                startActivity(d);

            }
        });

        // Today's date, taken once here, is the initial date of the picker built by
        // onCreateDialog.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // tf is loaded here, so only views styled after this line receive the custom font.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        visitheading=(TextView)findViewById(R.id.visitheading);
        visitheading.setTypeface(tf);
        // Underlines the heading by setting the paint flag directly.
        visitheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        vmissed=(Button)findViewById(R.id.vmissed);
        vmissed.setTypeface(tf);
        vnotvisited=(Button)findViewById(R.id.vnotvisitedds);
        vnotvisited.setTypeface(tf);
        vvisited=(Button)findViewById(R.id.vvisited);
        vvisited.setTypeface(tf);
        extra=(Button)findViewById(R.id.extra);
        extra.setTypeface(tf);

        et = (EditText) findViewById(R.id.EditText01);

        // Marks the "visited" preference with missedvisted = "1" before opening the area screen,
        // which receives its mode only through that preference.
        vnotvisited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor overalldetails = getApplicationContext().getSharedPreferences("visited", MODE_PRIVATE).edit();
                overalldetails.putString("missedvisted", "1");
                overalldetails.commit();
                Intent vvisitednotvisited = new Intent(viewschedulle.this, displayareaa.class);
                startActivity(vvisitednotvisited);


            }
        });



        String datefromplanner = getApplicationContext().getSharedPreferences("callplannerdate", MODE_PRIVATE).getString("date","0");
        String currentdatestring = getApplicationContext().getSharedPreferences("storecurdate", MODE_PRIVATE).getString("currentdatefromserver","0");


        // List of scheduled rows; its adapter is set by approveddoctor's ShowAllContent once the
        // reply arrives.
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);


        // Starts the schedule download; the list stays empty until the network reply is handled.
        new approveddoctor().execute("");
    }



    /**
     * Ignores the dialog id and always returns a date picker opened at the date captured in
     * onCreate.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener,
                year,month,day);
    }
    /**
     * The picked date is not used; choosing any date only shows the postponed message.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            {

                Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();
                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                textView.setText("APPOINTMENT HAS BEEN POSPONDED...");
                textView.setTypeface(tf);
                textView.setTextSize(16);
                textView.setTextColor(Color.WHITE);
                Toast toast = new Toast(context);
                toast.setView(customToastroot);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                // A duration of 1 equals Toast.LENGTH_LONG.
                toast.setDuration(1);
                toast.show();
            }

        }
    };
    @Override
    protected void onResume() {

        super.onResume();

    }
    /**
     * Adapter for the reason dialog: shows each entry's text and id, filters by text and, on a row
     * tap, copies the choice into edtSearch1 and employeid.
     */
    public class ListViewAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater inflater;
        private List<pincodeWorldPopulation> worldpopulationlist = null;
        private ArrayList<pincodeWorldPopulation> arraylist;

        /**
         * The passed list is shown and filtered in place, and arraylist gets a separate copy of
         * its entries so that filter can restore them.
         */
        public ListViewAdapter(Context context,
                               List<pincodeWorldPopulation> worldpopulationlist) {
            mContext = context;
            this.worldpopulationlist = worldpopulationlist;
            inflater = LayoutInflater.from(mContext);
            this.arraylist = new ArrayList<pincodeWorldPopulation>();
            this.arraylist.addAll(worldpopulationlist);
        }

        /**
         * Caches the row's text views in the view tag so recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView rank;
            TextView country;
            TextView population;
        }

        @Override
        public int getCount() {
            return worldpopulationlist.size();
        }

        @Override
        public pincodeWorldPopulation getItem(int position) {
            return worldpopulationlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when given, otherwise inflates a row and stores a new holder in its
         * tag.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.multilistitem_row, null);
                // Locate the TextViews in the row layout
                holder.country = (TextView) view.findViewById(R.id.textView1);
                holder.population = (TextView) view.findViewById(R.id.textView2);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Set the results into TextViews
            holder.country.setTypeface(tf);
            holder.population.setTypeface(tf);
            holder.country.setText(worldpopulationlist.get(position).getCountry());
            holder.population.setText(worldpopulationlist.get(position).getPopulation());
            // The click handler reads from the filtered list, so the chosen entry is the one shown
            // at that position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edtSearch1.setText(worldpopulationlist.get(position).getCountry());
                    // employeid is the entry's id, later sent by insertrep as drunavailablereason.
                    employeid = ""+worldpopulationlist.get(position).getPopulation();
                    System.out.println("sectionid--"+ worldpopulationlist.get(position).getPopulation());

                    selectdfaultonebox.dismiss();
                }
            });
            return view;
        }

        // Filters the list by name
        public void filter(String charText) {
            // Matching ignores case using the default locale. For example, with entries "Closed"
            // and "On leave", typing "LEAVE" keeps only "On leave"; an empty text restores all
            // entries from the copy.
            charText = charText.toLowerCase(Locale.getDefault());
            worldpopulationlist.clear();
            if (charText.length() == 0) {
                worldpopulationlist.addAll(arraylist);
            } else {
                for (pincodeWorldPopulation wp : arraylist) {
                    if (wp.getCountry().toLowerCase(Locale.getDefault()).contains(charText)) {
                        worldpopulationlist.add(wp);
                    }
                }
            }
            // The shown list was changed in place, so the ListView must be told to redraw.
            notifyDataSetChanged();
        }

    }
    /**
     * Fetches the list of unavailability reasons and opens a searchable dialog to pick one; it is
     * started by tapping the reason field in the unavailable dialog.
     */
    class sectionretrieve extends AsyncTask<String, String, String>
    {

        /**
         * A non-cancelable spinner blocks the screen until a callback dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            mProgressDialog = new ProgressDialog (viewschedulle.this,ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }
        /**
         * Only queues the request and returns null at once; the reply is handled later in the
         * listeners, which is why the progress dialog is dismissed there.
         */
        @Override
        protected String doInBackground(String... params)
        {

            String mrep_id = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE).getString("mark_id", "0");


            final String getBrandUrl = getResources().getString(R.string.FEPREPORT);

            // The reason list is requested with no query parameters.
            urlJsonArry = getBrandUrl + "view_no_order_type.php?";
            try
            {
                // The reply is an array of objects with "id" and "reason" fields; a missing field
                // throws JSONException and ends in the error toast.
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {


                        try {
                            jsonResponse = "";
                            // The reason arrays are re-created at the reply's size, so old entries
                            // from an earlier request are dropped.
                            totallength=response.length();
                            strings1=new String[totallength];
                            subs1=new String[totallength];
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);

                                String id = person.getString("id");
                                String reason = person.getString("reason");


                                strings1[i] =reason;
                                subs1[i] =id;

                            }
                            // An empty reply shows a message and dismisses the spinner without
                            // opening the dialog.
                            if (totallength==0){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                textView.setText("No section for this standard...");
                                textView.setTypeface(tf);
                                textView.setTextColor(Color.RED);
                                Toast toast = new Toast(context);
                                toast.setView(customToastroot);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();


                                mProgressDialog.dismiss();
                            }else {
                                ShowAllContent();
                            }
                        }
                        catch (JSONException e)
                        {
                            // A malformed reply is reported as a connection problem and closes the
                            // spinner.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                            textView.setText("Problem with internet...");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.RED);
                            Toast toast = new Toast(context);
                            toast.setView(customToastroot);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();

                            mProgressDialog.dismiss();
                        }



                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure: same message as a malformed reply, and the spinner is
                        // closed.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.RED);
                        Toast toast = new Toast(context);
                        toast.setView(customToastroot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();

                        mProgressDialog.dismiss();
                    }
                });
                // The request is handed to the app-wide queue held by AppController.
                AppController.getInstance().addToRequestQueue(req);
            }
            catch (Exception e)
            {
                System.out.println("Exception : "+e.getMessage());
            }
            // Returning null has no effect, as this task defines no onPostExecute.
            return null;

        }
        /**
         * Builds the reason dialog: fills arraylist from strings1 and subs1, binds a new
         * ListViewAdapter and wires the search box to its filter.
         */
        private void ShowAllContent()
        {

            mProgressDialog.dismiss();
            selectdfaultonebox = new Dialog(viewschedulle.this);
            selectdfaultonebox.requestWindowFeature(Window.FEATURE_NO_TITLE);
            selectdfaultonebox.setContentView(R.layout.mutlitextlistviewpoup);
            selectdfaultonebox.setCancelable(true);
            selectdfaultonebox.setCanceledOnTouchOutside(true);
            Button cancelbutton = (Button)selectdfaultonebox.findViewById(R.id.multicancelbutton);

            multilistview1 = (ListView)selectdfaultonebox.findViewById(R.id.multilistview1);
            cancelbutton.setTypeface(tf);
            TextView tt = (TextView)selectdfaultonebox.findViewById(R.id.multititle);
            tt.setTypeface(tf);
            tt.setText("Choose your Reason?");

            search = (EditText)selectdfaultonebox.findViewById(R.id.search);
            search.setTypeface(tf);


            // Clearing first keeps reasons from duplicating when the dialog is opened again.
            arraylist.clear();

            for (int i = 0; i < strings1.length; i++) {
                String wpname = strings1[i];
                String population = subs1[i];



                pincodeWorldPopulation worldpopulation = new pincodeWorldPopulation(wpname, population);
                arraylist.add(worldpopulation);

            }
            // A new adapter each time, so its restore copy matches the freshly loaded reasons.
            adapter1 = new ListViewAdapter(viewschedulle.this, arraylist);

            // Binds the Adapter to the ListView
            multilistview1.setAdapter(adapter1);

            search = (EditText) selectdfaultonebox.findViewById(R.id.search);
            // Filters after each edit; the adapter lowercases the text again before matching.
            search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = search.getText().toString().toLowerCase(Locale.getDefault());
                    adapter1.filter(text);
                }
            });


            // Closing the dialog leaves edtSearch1 and employeid as they were.
            cancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectdfaultonebox.dismiss();
                }
            });

            multilistview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    edtSearch1.setText(""+strings1[position]);

                   String strrrr = ""+subs1[position];

                    selectdfaultonebox.dismiss();
                }
            });
            selectdfaultonebox.show();




        }
    }
    /**
     * Posts the visit marked as unavailable with its reason, then returns to MainActivity; it runs
     * from the DONE button, after the preferences it reads have been committed.
     */
    class insertrep extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog (viewschedulle.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }


        /**
         * Like the other tasks, only queues the request; completion is handled in the Volley
         * listeners.
         */
        @Override
        protected String doInBackground(String... params)
        {
            update();
            return null;
        }

        /**
         * Posts to the insert endpoint; the form fields come from getParams, which reads
         * preferences when the request is built for sending.
         */
        private void update() {

            final String getBrandUrl = getResources().getString(R.string.FEPREPORT);

            String link= getBrandUrl+"insertprescvaluenewxylocall.php";

            // The POST body is the map returned by getParams below.
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    link, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    // Any successful reply counts as done: the body is not examined before the
                    // success message and navigation.
                    ShowAllContent();

                }
            }, new Response.ErrorListener() {

                // On failure the spinner is dismissed and the screen stays open, so the user can
                // press DONE again from a new dialog.
                @Override
                public void onErrorResponse(VolleyError error) {

                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                    textView.setText("Problem with internet...");
                    textView.setTypeface(tf);
                    textView.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(customToastroot);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();

                    mProgressDialog.dismiss();

                }
            }) {

                // Every value is read from preferences, with "0" when a key is missing; latitude
                // and longitude are always sent as "0".
                @Override
                protected Map<String, String> getParams() {
                    SharedPreferences sectionaid1 = getApplicationContext().getSharedPreferences("confmap", Context.MODE_PRIVATE);
                    Map<String, String> params = new HashMap<String, String>();

                    // wp_id is the "finalid" written by the DONE handler, which stores the row's
                    // p.price there.
                    params.put("wp_id",sectionaid1.getString("finalid","0"));
                    params.put("latitude","0");
                    params.put("longitude","0");


                    // dr_id is the "slidedocid" stored from p.doctorid just before this task
                    // started.
                    params.put("dr_id",getApplicationContext().getSharedPreferences("storingforslide",MODE_PRIVATE).getString("slidedocid","0"));
                    params.put("drunavailable",sectionaid1.getString("drunav","0"));

                    String prescvalue = ""+getApplicationContext().getSharedPreferences("pescvalue", MODE_PRIVATE).getString("value","0");
                    SharedPreferences remarks = getApplicationContext().getSharedPreferences("reportstore", MODE_PRIVATE);
                    String str = remarks.getString("report","0");
                    String strrrr =remarks.getString("selectmanagerid","0");



                    // A null employeid, meaning no reason was picked, is sent as "0".
                    params.put("drunavailablereason",employeid == null ? "0" : employeid);
                    params.put("jointworkby",strrrr);
                    params.put("prescriptionvalue",prescvalue);
                    System.out.println("params--"+params);

                    return params;
                }

            };
            // The request goes to the shared queue; the task itself ends right after.
            AppController.getInstance().addToRequestQueue(strReq);



        }
        /**
         * Runs after a successful post: closes the spinner, reports success, and returns to
         * MainActivity while closing this screen.
         */
        private void ShowAllContent()
        {

            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("Retailer visited successfully");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(customToastroot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();

            // CLEAR_TOP removes activities stacked above an existing MainActivity, and the EXIT
            // extra is passed along for MainActivity to read.
            Intent intent1=new Intent(getApplicationContext(),MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("EXIT", true);
            startActivity(intent1);
            finish();


        }
    }
    /**
     * Spinner adapter that shows a manager name, id and icon per row from the activity arrays.
     */
    public class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
            super(ctx, txtViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }
        /**
         * Inflates a fresh row on every call instead of reusing convertView, and reads all three
         * activity arrays at the same position.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinnearadapterrow, parent,false);
            TextView main_text = (TextView) mySpinner .findViewById(R.id.company);
            main_text.setText(stringss[position]);

            TextView subSpinner = (TextView) mySpinner .findViewById(R.id.sub);
            subSpinner.setText(subss[position]);
            subSpinner.setTypeface(tf);
            main_text.setTypeface(tf);


            ImageView left_icon = (ImageView)mySpinner .findViewById(R.id.image);
            left_icon.setImageResource(arr_images[position]);

            return mySpinner;


        }
    }
    /**
     * Adapter for the schedule rows; each row has tappable parts that save the row's values to
     * preferences and open another screen or dialog.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<doctorapprovalProduct> objects;

        /**
         * objects is the same list object as products, not a copy, so edits to products show up
         * after notifyDataSetChanged.
         */
        doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
            ctx = context;
            objects = products;
            lInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // кол-во элементов
        @Override
        public int getCount() {
            return objects.size();
        }

        // элемент по позиции
        @Override
        public Object getItem(int position) {
            return objects.get(position);
        }

        // id по позиции
        @Override
        public long getItemId(int position) {
            return position;
        }

        // пункт списка
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // Reuses the recycled row view when given; every field and listener below is reset for
            // the current position, so no state from a previous row stays.
            if (view == null) {
                view = lInflater.inflate(R.layout.visitedactivityitem, parent, false);
            }

            // The row's product is captured once here and used by most listeners below.
            final doctorapprovalProduct p = getProduct(position);

            // заполняем View в пункте списка данными from products
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);


            ((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);

            ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("Last Visited date:"+p.hname);
            ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);

            ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);

                        ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
            ((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
            // The last-visited line fades from invisible to fully visible and back without end,
            // after a 20 ms delay: each 50 ms fade in is followed by a 50 ms fade out, so it
            // flickers about ten times per second.
            AlphaAnimation anim = new AlphaAnimation((float) 0.0,1);
            anim.setDuration(50); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            ((TextView) view.findViewById(R.id.mobilenoo)).startAnimation(anim);
            // p.specialist holds the row's favourite flag. "0" hides the favourite marker; any other
            // value shows it.
            if (p.specialist.equals("0")){
                ((TextView) view.findViewById(R.id.favic)).setVisibility(View.INVISIBLE);
            }else{
                ((TextView) view.findViewById(R.id.favic)).setVisibility(View.VISIBLE);
            }

            // A repname of "1" marks the row as visited; only visited rows can show the pending
            // report label.
            if (p.repname.equals("1"))
            {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.repname)).setText("Visited");
                // A reportid of "0" means no report yet, so the pending label is shown and becomes
                // the way to write one.
                if (p.reportid.equals("0")){
                    ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
                }else{
                    ((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");

                    ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
                }


            }
            else
            {

                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
                ((TextView) view.findViewById(R.id.repname)).setText("BOOK NOW");
                ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
            }

            ((TextView) view.findViewById(R.id.lastrheport)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the product at click time and passes its id, name and price to the
                    // report screen through "reportnowdetails".
                    final doctorapprovalProduct p = getProduct(position);
                    SharedPreferences.Editor editor1 = getApplicationContext().getSharedPreferences("reportnowdetails", MODE_PRIVATE).edit();
                    editor1.putString("doctorid",""+p.doctorid );
                    editor1.putString("reportdoctorname",""+p.name );
                    editor1.putString("reportdoctorid",""+p.price );
                    editor1.commit();

                    Intent doctor = new Intent(viewschedulle.this, reportfornowclass.class);
                    startActivity(doctor);

                }
            });

            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The booking flow stores drunav "1", while the unavailable flow's DONE stores
                    // "0" under the same key; the same listener is set on visited and unvisited
                    // rows.
                    SharedPreferences.Editor dataExchange = getApplicationContext().getSharedPreferences("confmap", MODE_PRIVATE).edit();
                    dataExchange.putString("finalid", "" + p.price);
                    dataExchange.putString("finaldoctorid", "" + p.doctorid);
                    dataExchange.putString("drunav", "1");
                    dataExchange.commit();

                    // Empties the "fffff" selection before the booking screen opens.
                    SharedPreferences.Editor editor = getSharedPreferences("fffff",
                            MODE_PRIVATE).edit();
                    editor.putString("disid", "");
                    editor.putString("disname", "");
                    editor.commit();
                    // cheid is the row's doctor, as drid.
                    String strrrr = p.doctorid;
                    // The booking screen reads the doctor id, name and this row's favourite value
                    // from "pobbookingdetails".
                    SharedPreferences.Editor dataExchange1 = getApplicationContext().getSharedPreferences("pobbookingdetails", MODE_PRIVATE).edit();
                    dataExchange1.putString("drid", p.doctorid);
                    dataExchange1.putString("drname", "" + p.name);
                    dataExchange1.putString("cheid", strrrr);
                    dataExchange1.putString("fav", p.specialist);
                    dataExchange1.commit();
                    // Navigation comes after all commits, so the next screen reads the new values.
                    Intent d = new Intent(viewschedulle.this,pobbookingclientnew.class);
                    startActivity(d);

                }
            });
            ((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Visited rows cannot be marked unavailable; they only get a message.
                    if (p.repname.equals("1")){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("Already Visited");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(customToastroot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();

                    }else {
                        // Unavailable dialog: a reason field that opens the reason list, plus
                        // CLOSE and DONE buttons.
                        final Dialog dialog = new Dialog(viewschedulle.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.noorder);
                        // Neither the back key nor an outside touch closes it, so CLOSE and DONE
                        // are the only ways out.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);

                        TextView heading = (TextView) dialog.findViewById(R.id.heading);
                        heading.setTypeface(tf);

                        // edtSearch1 is an activity field that the reason list writes the chosen
                        // text into; it is assigned here, before the list can be opened, so
                        // choices land in this dialog's field.
                        edtSearch1 = (EditText) dialog.findViewById(R.id.edtSearch1);
                        heading.setTypeface(tf);
                        edtSearch1.setText("");
                        edtSearch1.setTypeface(tf);
                        // Each tap re-downloads the reason list and opens a new picker dialog.
                        edtSearch1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                new sectionretrieve().execute("");



                            }
                        });

                        Button yourname = (Button) dialog.findViewById(R.id.ok);
                        yourname.setTypeface(tf);
                        Button cancel = (Button) dialog.findViewById(R.id.close);
                        cancel.setTypeface(tf);

                        cancel.setText("CLOSE");
                        yourname.setText("DONE");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();




                            }
                        });



                        // DONE commits every value insertrep will read and only then starts it;
                        // the reason field may still be empty.
                        yourname.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                                dialog.dismiss();
                                // The row's doctor id is stored first so it can be read back below
                                // as cheid.
                                SharedPreferences.Editor editor10 = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE).edit();
                                editor10.putString("slidedocid", ""+p.doctorid);
                                editor10.commit();
                                SharedPreferences.Editor showdialog1 = getApplicationContext().getSharedPreferences("pescvalue",
                                        MODE_PRIVATE).edit();
                                showdialog1.putString("value", "" + presval);
                                showdialog1.commit();
                                // drunav "0" here, against "1" in the booking flow, tells the two
                                // paths apart in "confmap".
                                SharedPreferences.Editor dataExchange = getApplicationContext().getSharedPreferences("confmap", MODE_PRIVATE).edit();
                                dataExchange.putString("finalid", "" + p.price);
                                dataExchange.putString("finaldoctorid", "" + p.doctorid);
                                dataExchange.putString("drunav", "0");
                                dataExchange.commit();
                                // Reads back the id committed just above, so cheid equals
                                // p.doctorid; e.g. id "57" is stored and read back as "57".
                                String strrrr = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE).getString("slidedocid","0");
                                SharedPreferences.Editor dataExchange1 = getApplicationContext().getSharedPreferences("pobbookingdetails", MODE_PRIVATE).edit();
                                dataExchange1.putString("drid", p.doctorid);
                                dataExchange1.putString("drname", "ORDER BOOKING");
                                dataExchange1.putString("cheid", strrrr);

                                dataExchange1.commit();
                                // Starts the post, which shows its own spinner and leaves the
                                // screen when it succeeds.
                                new insertrep ().execute("");


                                System.out.println("hh-" + employeid+"\n"+p.doctorid+"\n"+p.price);


                            }
                        });


                        dialog.show();
                    }
                }
            });



            ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's doctor id and name through "recentreport" to the reports
                    // screen.
                    final doctorapprovalProduct p = getProduct(position);
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("recentreport", MODE_PRIVATE).edit();
                    editor.putString("recentdoctorid",""+p.doctorid );
                    editor.putString("recentdocname",""+p.name );
                    editor.commit();
                    Intent doctor = new Intent(viewschedulle.this, managerdoctorapprovalMainActivity.class);
                    startActivity(doctor);

                }
            });

            ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);


            // присваиваем чекбоксу обработчик
            cbBuy.setOnCheckedChangeListener(myCheckChangList);

            // пишем позицию
            cbBuy.setTag(position);
            // заполняем данными из товаров: в корзине или нет
            cbBuy.setChecked(p.box);
            return view;
        }

        // товар по позиции
        doctorapprovalProduct getProduct(int position) {
            return ((doctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<doctorapprovalProduct> getBox() {
            // Collects the products whose checkbox flag is set, in list order.
            ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
            for (doctorapprovalProduct p : objects) {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        // обработчик для чекбоксов
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            // The position comes from the checkbox tag. getView sets the tag before setChecked, so
            // on a recycled row the callback fired by setChecked updates the current row's
            // product, not the one that last used that view.
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;

            }
        };

    }
    /**
     * Downloads the schedule rows, fills the parallel arrays, copies unattended rows into the
     * offline table and shows them in lvMain.
     */
    class approveddoctor extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(viewschedulle.this);

            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }
        /**
         * Builds the query from stored preferences and queues the request; with nothing stored,
         * date, rep_id and status are each sent as "0".
         */
        @Override
        protected String doInBackground(String... params)
        {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("callplannerdate",MODE_PRIVATE);
            SharedPreferences sharedPreferences1 = getApplicationContext().getSharedPreferences("logcheck",MODE_PRIVATE);
            String str = sharedPreferences.getString("date","0");
            String  status = sharedPreferences.getString("sta","0");

            // The date and status come from "callplannerdate"; the rep id comes from "logcheck".
            urlJsonArry1 = getResources().getString(R.string.FEPREPORT)+"viewcurrentdayschedulebasedonvisitpart3.php?date="+str+"&rep_id="+sharedPreferences1.getString("id","0")+"&status="+status;
            System.out.println("urlJsonArry1-"+urlJsonArry1);

            try
            {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {


                        try {
                            jsonResponse = "";
                            // All ten arrays get the reply's size before the loop, so every index
                            // below is in range.
                            totallength1=response.length();
                            reportid = new String[totallength1];doctorid = new String[totallength1];
                            pid = new String[totallength1];pname = new String[totallength1];
                            hospitalname = new String[totallength1];repnameby = new String[totallength1];
                            mobilear = new String[totallength1];locaddress = new String[totallength1];specalist = new String[totallength1];
                            hidfav = new String[totallength1];
                            // Removes the offline database again so that only rows from this reply
                            // end up in it.
                            deleteDatabase(doctorlistforofflinework.DATABASE_NAME);


                            // Every field is read with getString, so one missing key throws
                            // JSONException and the whole reply is handled as an error.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);

                                extrastring="0";
                                vmissedstring="0";
                                vvisitedstring="0";
                                vnotvisitedstring="0";
                                forcountextra="0";
                                String id = person.getString("wp_id");
                                String wp_dc_id = person.getString("wp_dc_id");

                                // Display name joins type, name and pincode, e.g. "DR", "ABC" and
                                // "600001" give "DR-ABC(600001)"; the search filter matches
                                // against this text.
                                String name =person.getString("drorchemist")+"-"+person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
                                hidfav[i] = person.getString("favourite");
                                // The second display line holds the last visit date and the order
                                // amount on a new line.
                                String specialist = ""+person.getString("lastdate")+"\n Order Amount : "+person.getString("pob_amt");
                                String latitude = person.getString("dr_latitude");
                                String longitude = person.getString("dr_longitude");
                                // Coordinates are kept as one "lat,long" string per row.
                                String currentlocation = latitude+","+longitude;
                                String reportstatus = person.getString("reportstatus");
                                String attendancestatus = person.getString("attendancestatus");
                                String addressofhanspital =person.getString("doctor_addrs")+"\n"+person.getString("doc_contact_no");

                                // Address and phone are joined by a newline, so the length is
                                // below 2 only when both are empty: "" + "\n" + "" has length 1
                                // and gets the fallback text, while one character on either side
                                // keeps it.
                                if (addressofhanspital.length()<2){
                                    addressofhanspital="MOB NUMBER NOT GIVEN";

                                }
                                String favourite =person.getString("favourite");
                                doctorid[i] = wp_dc_id;
                                pname[i] = name;
                                pid[i] = id;
                                hospitalname[i] = specialist;
                                repnameby[i] = attendancestatus;
                                reportid[i] = reportstatus;
                                locaddress[i] = addressofhanspital;
                                mobilear[i] = currentlocation;
                                specalist[i] = favourite;
                                // Only rows with attendancestatus "0" are written to the offline
                                // table.
                                if (person.getString("attendancestatus").equals("0")){

                                    // A new helper is opened for each stored row and closed right
                                    // after its insert.
                                    mHelpernew = new doctorlistforofflinework(viewschedulle.this);
                                    dataBasenew = mHelpernew.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("drid",person.getString("wp_dc_id"));
                                    values.put("drname",person.getString("doctor_name"));
                                    values.put("drpincode",person.getString("doc_pincode"));
                                    values.put("drqualifiaction",person.getString("doc_qualification"));
                                    values.put("drspecialist",person.getString("doc_specilist_id"));
                                    values.put("draddress", "");
                                    values.put("drdayspecific", "");
                                    values.put("drtimespecific","");
                                    values.put("drhosname","");
                                    // The scheduled date stored is the device's current date in
                                    // yyyy-MM-dd form, not the planner date used in the request.
                                    values.put("drscheduleddate",new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                                    values.put("drfeedback","NO FEEDBACK");
                                    values.put("drjointid","NO ID");
                                    values.put("drattendancestatus","0");
                                    values.put("drlat","0");
                                    values.put("drlong","0");


                                    // insert row
                                    dataBasenew.insert("offlinedrlisttab1234567892", null, values);
                                    // Closing the helper after each insert means no database
                                    // connection stays open between rows.
                                    mHelpernew.close();

                                }

                                // Because these lists are rebuilt on every pass, only the copies
                                // made on the last pass remain, and they hold every row.
                                doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctorid));
                                hosnamearray = new ArrayList<String>(Arrays.asList(pname));
                                docyoridarray = new ArrayList<String>(Arrays.asList(pid));
                                addressarray = new ArrayList<String>(Arrays.asList(hospitalname));
                                oldlatarray = new ArrayList<String>(Arrays.asList(repnameby));
                                newlatarray = new ArrayList<String>(Arrays.asList(reportid));
                                datetimearray = new ArrayList<String>(Arrays.asList(locaddress));
                                approvalarray = new ArrayList<String>(Arrays.asList(mobilear));
                                pincodeearray = new ArrayList<String>(Arrays.asList(specalist));
                                favaray = new ArrayList<String>(Arrays.asList(specalist));
                                callmobaray = new ArrayList<String>(Arrays.asList(specalist));

                            }
                            // An empty reply still goes on to ShowAllContent, which clears
                            // products and binds an empty list.
                            if (totallength1==0){

                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                textView.setText("NO AVAILABLE DATA TO DISPLAY");
                                textView.setTypeface(tf);
                                textView.setTextSize(16);
                                textView.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(customToastroot);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();

                                mProgressDialog.dismiss();
                                // ShowAllContent dismisses the spinner again, which the earlier
                                // dismiss call already closed.
                                ShowAllContent();


                            }else {
                                ShowAllContent();

                            }
                        }
                        catch (JSONException e)
                        {
                            // On a parse error the list is left as before; arrays may be partly
                            // filled with null slots.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                            textView.setText("Problem with internet...");
                            textView.setTypeface(tf);
                            textView.setTextSize(16);
                            textView.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(customToastroot);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();



                            mProgressDialog.dismiss();
                        }



                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure: the message is shown and the list is not rebuilt.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(customToastroot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();


                        mProgressDialog.dismiss();
                    }
                });
                // Queued on the shared AppController queue, as in the other tasks.
                AppController.getInstance().addToRequestQueue(req);
            }
            catch (Exception e)
            {
                System.out.println("Exception : "+e.getMessage());
            }
            return null;

        }

        /**
         * Rebuilds products from the arrays, binds a new adapter to lvMain and attaches the search
         * watcher.
         */
        private void ShowAllContent()
        {

            mProgressDialog.dismiss();
            // products is the adapter's own list, so it is emptied before the rows are added
            // again.
            products.clear();



            // One product per reply row, in reply order, built from index o of every parallel
            // array.
            for (int o = 0; o < totallength1; o++){
                products.add(new doctorapprovalProduct(pname[o], pid[o],hospitalname[o],mobilear[o],reportid[o],repnameby[o],locaddress[o],specalist[o],doctorid[o],  R.drawable.ic_launcher_background, false));

            }
            // A watcher is added each time this method runs; it is the only place et gets one.
            et.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {


                }
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {



                }
                // Rebuilds the list from the full arrays on every edit, so deleting characters
                // brings rows back without a new download.
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    // The untrimmed length is used for the length check, while the match below
                    // uses the trimmed text.
                    textlength=et.getText().length();
                    products.clear();
                    for (int i=0;i<pname.length;i++){
                        System.out.println("doctorid--"+pname.length+"\n");
                        // A name shorter than the typed text cannot contain it, so it is skipped
                        // before the substring test.
                        if (textlength<=pname[i].length()){
                            // Case-insensitive substring match: "abc" or "600" both match
                            // "DR-ABC(600001)", and an empty box matches every row.
                            if(pname[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
                                products.add(new doctorapprovalProduct(pname[i], pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],  R.drawable.ic_launcher_background, false));
                        }
                        boxAdapter = new doctorapprovalListAdapter(viewschedulle.this,products);

                        // настраиваем список
                        boxAdapter.notifyDataSetChanged();
                        lvMain.setAdapter(boxAdapter);
                    }



                }
            });





            // First binding after the download; later rebinds come from the search watcher.
            boxAdapter = new doctorapprovalListAdapter(viewschedulle.this,products);

            // настраиваем список
            boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter(boxAdapter);


        }
    }
    /**
     * Number of manager rows found in onCreate; zero closes the screen.
     */
    int sqlitecount=0;

    /**
     * Length of the search text on its latest edit, compared against each name's length in the
     * filter.
     */
    int textlength=0;


}
