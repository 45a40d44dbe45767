/*
 * Shows a searchable list of doctor and shop records for the logged-in user. The records come as a
 * server JSON array, are copied into a local SQLite table, and are then read back into parallel
 * arrays. onCreate wipes the local database and starts approveddoctor, whose Volley callback
 * inserts every record in one transaction and then calls displaydr. displaydr loads the table into
 * arrays, copies them into filterable lists and attaches bsAdapter, which reads those list fields
 * directly. Row actions set the shared fields yhj, updatedoctid and status_id before starting
 * insertbirthday, whose success wipes the cache and fetches again; other actions pass a row's id
 * to another screen through shared preferences or place a phone call.
 */
package net.norretia.me.sfasonsrep;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The row data lives in parallel arrays and lists held as fields, all indexed by the same row
 * position. The adapter, the search watcher and the row handlers all read them, so they have to be
 * rebuilt together or positions stop lining up between lists.
 */
public class managerappdoctorlisttfav extends ListActivity {

    /**
     * The star value sent when yhj is 3. The confirmation dialog's ok button sets it to "1" and
     * its red button to "0"; insertbirthday reads it when its request body is built.
     */
    String status_id;
    private ListView lv;
    ProgressDialog mProgressDialog;
    CustomerListDatabasefav mHelper;
    SQLiteDatabase dataBase1;
    private String[] doctornamewithpincode;
    Typeface tf;
    /**
     * The filtered copy of doctornamewithpincode. The adapter's row count is this list's size, so
     * its length decides how many rows are shown.
     */
    private ArrayList<String> doctornamewithpincodearray;
    private String[] docyorid;
    private ArrayList<String> docyoridarray;
    private EditText et;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    private String[] approval;
    private ArrayList<String> approvalarray;
    WritableWorkbook workbook;
    WritableSheet sheet;
    /**
     * Holds whichever row dialog was opened last. insertbirthday's success path dismisses this
     * field, so it closes the dialog that started the update as long as no other dialog was opened
     * in between.
     */
    Dialog viewdialog1gh, viewdialog56;
    private String[] address;
    private ArrayList<String> addressarray;
    private String[] oldlat;
    private ArrayList<String> oldlatarray;
    private String[] newlat;
    private ArrayList<String> newlatarray;
    private String[] datetime;
    private ArrayList<String> datetimearray;
    ImageView im;
    Button close;
    /**
     * updatedoctid is the row id posted as "id" by insertbirthday and insertrep. Each row handler
     * sets it from the filtered id list just before starting the task.
     */
    String jsonResponse, updatedoctid;
    private String[] hosname;
    private ArrayList<String> hosnamearray;
    private String[] callmobb;

    private ArrayList<String> pincodeearray;
    private String[] pincodeeeee;
    /**
     * Stays null until displaydr first runs, and the search watcher uses that null to ignore
     * typing before the first load.
     */
    private ArrayList<Integer> image_sort;
    /**
     * The favourite flag for each row: "0" draws the starred icon, and any other value draws the
     * green star.
     */
    private ArrayList<String> favaray;
    private String[] favou;
    /**
     * The phone text for each row, which may be the placeholder "MOB NUMBER NOT GIVEN" written by
     * the fetch; both call handlers test for that exact text.
     */
    private ArrayList<String> callmobaray;
    private Uri fileUri;
    private static final int REQUEST_PHONE_CALL = 1;
    private static final SimpleDateFormat sdf = new SimpleDateFormat();
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    Date date1, date2;
    TextView fav;
    public static final int MEDIA_TYPE_IMAGE = 1;
    String timeStamp;
    File file;
    Button tileforle, photo;
    int hyu = 0;
    String datetoserver, username = "appmailer@mail.example", password = "YOUR_PASSWORD", email;
    String sendemailid = "";
    /**
     * The text box of the most recently opened input dialog, used for either an email or a
     * registration number; insertbirthday reads it when yhj is 1 or 2.
     */
    EditText emailty;
    ProgressBar progressBar;
    String totalmonthpriuce = "0";
    int totallength = 0;
    long totalSize = 0;
    int checkingpictak = 0;
    /**
     * Starts with five placeholder entries and is replaced by displaydr with one drawable per
     * cached row, sized like the other arrays. The search watcher indexes it by the same row
     * number.
     */
    private int[] listview_images = new int[]{
            R.drawable.ic_launcher_background, R.drawable.ic_launcher_background, R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background, R.drawable.ic_launcher_background};
    /**
     * Selects the endpoint and the parameter set for insertbirthday. It is used as an index into
     * that task's four-entry URL array, so only 0 to 3 are usable values.
     */
    int yhj = 0;
    /**
     * Builds datetoserver as yyyy-MM-dd from the picker and shows it on tileforle. The four
     * branches differ only in which of month and day get a leading zero.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // DatePicker months are zero-based, so one is added. For example, selectedMonth 2 with
            // selectedDay 5 takes this first branch and yields year-03-05.
            int personP1 = (selectedMonth + 1);
            if ((personP1 < 10) && (selectedDay < 10)) {
                datetoserver = selectedYear + "-" + ("0" +
                        personP1) + "-" + ("0" + selectedDay);


                // Today and the chosen date are parsed with the same day-only pattern, so the
                // comparison below ignores the time of day.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                String currentDateandTime = "";
                try {
                    currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    date1 = sdf1.parse(currentDateandTime);
                    date2 = sdf1.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Every comparison outcome writes the same text, so the button shows the chosen
                // date whether it is before, on or after today.
                if (date1.compareTo(date2) > 0) {
                    tileforle.setText("" + datetoserver);
                } else if (date1.compareTo(date2) < 0) {
                    tileforle.setText("" + datetoserver);
                } else if (date1.compareTo(date2) == 0) {
                    tileforle.setText("" + datetoserver);
                } else {
                    System.out.println("How to get here?");
                }

            } else if (personP1 < 10) {
                datetoserver = selectedYear + "-" + ("0" +
                        personP1) + "-" + selectedDay;

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                String currentDateandTime = "";
                try {
                    currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    date1 = sdf1.parse(currentDateandTime);
                    date2 = sdf1.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date1.compareTo(date2) > 0) {
                    tileforle.setText("" + datetoserver);
                } else if (date1.compareTo(date2) < 0) {
                    tileforle.setText("" + datetoserver);
                } else if (date1.compareTo(date2) == 0) {
                    tileforle.setText("" + datetoserver);
                } else {
                    System.out.println("How to get here?");
                }

            } else if (selectedDay < 10) {
                datetoserver = selectedYear + "-" + (personP1) + "-" + ("0" + selectedDay);

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                String currentDateandTime = "";
                try {
                    currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    date1 = sdf1.parse(currentDateandTime);
                    date2 = sdf1.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date1.compareTo(date2) > 0) {
                    tileforle.setText("" + datetoserver);
                } else if (date1.compareTo(date2) < 0) {
                    tileforle.setText("" + datetoserver);
                } else if (date1.compareTo(date2) == 0) {
                    tileforle.setText("" + datetoserver);
                } else {
                    System.out.println("How to get here?");
                }

            } else {
                datetoserver = selectedYear + "-" + (personP1) + "-" + selectedDay;

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                String currentDateandTime = "";
                try {
                    currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    date1 = sdf1.parse(currentDateandTime);
                    date2 = sdf1.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date1.compareTo(date2) > 0) {
                    tileforle.setText("" + datetoserver);
                } else if (date1.compareTo(date2) < 0) {
                    tileforle.setText("" + datetoserver);
                } else if (date1.compareTo(date2) == 0) {
                    tileforle.setText("" + datetoserver);
                } else {
                    System.out.println("How to get here?");
                }

            }
        }
    };

    /**
     * Asset path loaded into tf in onCreate. tf is then applied to nearly every text view, button
     * and toast on this screen.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * The record count of the last server response. displaydr adds that many entries to
     * image_sort, so a fetch has to set it before displaydr runs.
     */
    int totallength1 = 0;
    /**
     * Length of the raw search text, spaces included. It is used as a length bound before the
     * contains checks, while the text matched is trimmed.
     */
    int textlength = 0;
    String g = "android.permission.SEND_SMS";

    /**
     * Sets up a full-screen window, captures today's date for the date picker and loads the font.
     * It then resets the local cache and starts the first fetch, and attaches the favourites and
     * search listeners last.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.managerappactivity_main);

        // get the current date
        cal = Calendar.getInstance();
        // Today's day, month and year are captured once here and seed every date picker that
        // onCreateDialog builds.
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        tf = Typeface.createFromAsset(getAssets(),
                fontPath);
        lv = (ListView) findViewById(android.R.id.list);
        et = (EditText) findViewById(R.id.EditText01);
        fav = (TextView) findViewById(R.id.fav);
        LinearLayout favg = (LinearLayout) findViewById(R.id.favg);
        et.setTypeface(tf);
        fav.setTypeface(tf);

        // The cache is dropped so that the fetch below does not add to the last open's rows.
        deleteDatabase(CustomerListDatabasefav.DATABASE_NAME);
        mHelper = new CustomerListDatabasefav(getApplicationContext());
        // The returned count is not used here; the fetch below fills the table either way.
        mHelper.getProfilesCount();
        // Starts the fetch. The list stays empty until its Volley callback stores the rows and
        // calls displaydr.
        new approveddoctor().execute("");

        // Clicking the favourites label clears the cache the same way as onCreate. It then
        // refetches when the table reads empty, and otherwise redraws from what is already stored.
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDatabase(CustomerListDatabasefav.DATABASE_NAME);

                mHelper = new CustomerListDatabasefav(getApplicationContext());

                int profilesCount = mHelper.getProfilesCount();

                if (profilesCount == 0) {

                    new approveddoctor().execute("");
                } else {
                    displaydr();
                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // The arrays and lists are null until displaydr has filled them, and typing does
            // nothing until then. On every keystroke all lists are rebuilt from the full arrays,
            // so deleting characters brings rows back.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (image_sort == null) {
                    return;
                }
                textlength = et.getText().length();

                image_sort.clear();
                doctornamewithpincodearray.clear();
                hosnamearray.clear();
                docyoridarray.clear();
                addressarray.clear();
                oldlatarray.clear();
                newlatarray.clear();
                datetimearray.clear();
                approvalarray.clear();
                favaray.clear();
                callmobaray.clear();
                pincodeearray.clear();
                // Index a walks the unfiltered arrays, so each kept row copies the same index from
                // every array and the twelve lists stay aligned with one another.
                for (int a = 0; a < doctornamewithpincode.length; a++) {

                    // keep rows whose name or address contains the typed text
                    if (((textlength <= doctornamewithpincode[a].length()) || (textlength <= address[a].length()))
                            && ((doctornamewithpincode[a].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
                            || (address[a].toLowerCase().contains(et.getText().toString().toLowerCase().trim())))) {

                        // Example: typing "ab " gives textlength 3 but matches on "ab", so a row
                        // whose lowercased name or address contains "ab" is kept. An empty box
                        // keeps every row, so deleting the text restores the full list.
                        image_sort.add(listview_images[a]);
                        doctornamewithpincodearray.add(doctornamewithpincode[a]);
                        hosnamearray.add(hosname[a]);
                        docyoridarray.add(docyorid[a]);
                        addressarray.add(address[a]);
                        oldlatarray.add(oldlat[a]);
                        newlatarray.add(newlat[a]);
                        datetimearray.add(datetime[a]);
                        approvalarray.add(approval[a]);
                        favaray.add(favou[a]);
                        callmobaray.add(callmobb[a]);
                        pincodeearray.add(pincodeeeee[a]);
                    }
                }
                // The argument lists are the same objects the adapter reads, so attaching a new
                // adapter is what redraws the filtered rows.
                AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray, pincodeearray);


            }


        });
    }


    /**
     * Ignores its arguments and attaches a fresh bsAdapter, which reads the activity's list fields
     * directly. Callers must update those fields before calling it.
     */
    public void AppendList(ArrayList<String> drnamewithpin, ArrayList<String> dhname,
                           ArrayList<Integer> imageid, ArrayList<String> drid,
                           ArrayList<String> address, ArrayList<String> oldlat,
                           ArrayList<String> oldlong, ArrayList<String> oldloc,
                           ArrayList<String> appr, ArrayList<String> pincd) {


        setListAdapter(new bsAdapter(this));

    }

    /**
     * Returns a date picker for any id, preset to the date captured in onCreate. showDialog(0)
     * from the birthday dialog reaches it, and datePickerListener receives the choice. Activity
     * keeps managed dialogs per id, so it is built once and reused on later opens.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    /**
     * Reads the cached table into the parallel arrays, copies them into the filterable lists and
     * attaches the adapter. The arrays are sized by the helper's profile count.
     */
    private void displaydr() {


        // The helper is replaced because the fetch, the favourites click or a successful update
        // may have deleted and recreated the database file since it was opened.
        mHelper.close();
        mHelper = new CustomerListDatabasefav(getApplicationContext());
        dataBase1 = mHelper.getReadableDatabase();
        int profilesCount = mHelper.getProfilesCount();

        doctornamewithpincode = new String[profilesCount];
        hosname = new String[profilesCount];
        docyorid = new String[profilesCount];
        address = new String[profilesCount];
        oldlat = new String[profilesCount];
        newlat = new String[profilesCount];
        datetime = new String[profilesCount];
        approval = new String[profilesCount];
        pincodeeeee = new String[profilesCount];
        listview_images = new int[profilesCount];
        favou = new String[profilesCount];
        callmobb = new String[profilesCount];
        // GROUP BY keeps one row per distinct cusname, which holds the composed display text, so
        // the cursor can return fewer rows than profilesCount. c advances only for rows actually
        // returned.
        Cursor cursor = dataBase1.rawQuery("SELECT * FROM hhh GROUP BY cusname", null);
        if (cursor.moveToFirst()) {
            int c = 0;
            do {
                String cusname = cursor.getString(cursor.getColumnIndex("cusname"));
                String customeraddress = cursor.getString(cursor.getColumnIndex("customeraddress"));
                String customernumber = cursor.getString(cursor.getColumnIndex("customernumber"));
                String customerrent = cursor.getString(cursor.getColumnIndex("customerrent"));
                String cuscompname = cursor.getString(cursor.getColumnIndex("cuscompname"));
                String customerid = cursor.getString(cursor.getColumnIndex("customerid"));
                String lattituew = cursor.getString(cursor.getColumnIndex("lattituew"));
                String longitudre = cursor.getString(cursor.getColumnIndex("longitudre"));
                cursor.getString(cursor.getColumnIndex("totallistvcv"));
                String indiid = cursor.getString(cursor.getColumnIndex("indiid"));
                String callmpb = cursor.getString(cursor.getColumnIndex("callmpb"));
                String pinco = cursor.getString(cursor.getColumnIndex("pinco"));
                // This column-to-array mapping decides what each list means to the adapter:
                // cusname is the row title, customernumber is the id posted to the server, indiid
                // is the favourite flag and callmpb is the phone text.
                doctornamewithpincode[c] = cusname;
                hosname[c] = customeraddress;
                docyorid[c] = customernumber;
                address[c] = customerrent;
                oldlat[c] = cuscompname;
                newlat[c] = customerid;
                datetime[c] = lattituew;
                approval[c] = longitudre;
                pincodeeeee[c] = pinco;
                listview_images[c] = R.drawable.ic_launcher_background;
                favou[c] = indiid;
                callmobb[c] = callmpb;
                c++;

            } while (cursor.moveToNext());
        }
        // Both the cursor and the database are closed before the adapter is attached; from here on
        // only the in-memory arrays and lists are used.
        cursor.close();
        dataBase1.close();


        // Arrays.asList is wrapped in a new ArrayList because the search watcher calls clear and
        // add, and the fixed-size asList view rejects both.
        doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
        hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
        docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
        addressarray = new ArrayList<String>(Arrays.asList(address));
        oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
        newlatarray = new ArrayList<String>(Arrays.asList(newlat));
        datetimearray = new ArrayList<String>(Arrays.asList(datetime));
        approvalarray = new ArrayList<String>(Arrays.asList(approval));
        pincodeearray = new ArrayList<String>(Arrays.asList(pincodeeeee));
        favaray = new ArrayList<String>(Arrays.asList(favou));
        callmobaray = new ArrayList<String>(Arrays.asList(callmobb));
        // image_sort gets totallength1 copies of the first drawable, so its length follows the
        // last server response rather than the number of cached rows.
        image_sort = new ArrayList<>();
        for (int s = 0; s < totallength1; s++) {
            image_sort.add(listview_images[0]);
        }

        setListAdapter(new bsAdapter(this));

    }


    /**
     * Posts the row's detail by yhj: 0 the birthday, 1 the e-mail, 2 the registration number (each
     * as "bd"), 3 the star (status_id). On success it clears the local cache and reloads the list.
     */
    class insertbirthday extends AsyncTask<String, String, String> {

        @Override

        protected void onPreExecute() {
            // The spinner cannot be cancelled. It is dismissed only by the Volley success or error
            // callback, so one of them has to run before the screen responds again.
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(managerappdoctorlisttfav.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Only enqueues the request and returns at once. The result arrives later through the
            // Volley listeners, not through onPostExecute.
            update();

            return null;
        }

        private void update() {

            String url = null;

            // The endpoint is chosen by indexing the four names with yhj. For example, yhj 2
            // appends insertregisterationnum.php to the FEPREPORT base string.
            url = getResources().getString(R.string.FEPREPORT) + new String[]{"insertdoctorbirthday.php", "annivesaryremi.php", "insertregisterationnum.php", "annivesaryfavclient.php"}[yhj];

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // Any response body counts as success; its text is not inspected.
                            ShowAllContent();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // On failure only a toast is shown and the spinner dismissed. The input dialog
                    // stays open, so the user can confirm again.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield,
                            null);
                    TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                    textforerror.setText("Problem with internet...");
                    textforerror.setTypeface(tf);
                    textforerror.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                    mProgressDialog.dismiss();

                }
            }) {
                // Volley calls this when it builds the request body, so yhj, status_id, tileforle
                // and emailty are read at that moment, not when the task starts.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    // The values come from fields set by the row handler just before execute.
                    // updatedoctid is this row's id; status_id is what the star dialog set.
                    params.put("id", updatedoctid);
                    if (yhj == 3) {
                        params.put("status_id", status_id);
                    } else {
                        // For yhj 0 the chosen date text is sent as bd, for example year-03-05;
                        // for 1 and 2 the typed email or registration number is sent instead.
                        params.put("bd", yhj == 0 ? tileforle.getText().toString() : emailty.getText().toString());
                    }
                    return params;
                }
            };

            // Add the request to the RequestQueue.
            RequestQueue queue = AppController.getInstance().getRequestQueue();
            queue.add(stringRequest);
        }


        /**
         * After completing background task Dismiss the progress dialog *
         */

        private void ShowAllContent() {

                 /* show message after get response from server */
            mProgressDialog.dismiss();
            // Closes the row dialog held in viewdialog1gh. On the star dialog's red-button path it
            // was already dismissed, and a second dismiss has no effect.
            viewdialog1gh.dismiss();

            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,
                    null);
            TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

            textforerror.setText("Details added successfully...");
            textforerror.setTypeface(tf);
            textforerror.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();


            // The cache is deleted and refetched so the list, including the star icons, shows the
            // server's updated values instead of the old rows.
            deleteDatabase(CustomerListDatabasefav.DATABASE_NAME);

            mHelper = new CustomerListDatabasefav(getApplicationContext());

            mHelper.getProfilesCount();

            new approveddoctor().execute("");

        }


    }

    /**
     * Posts an email for updatedoctid to the edit-request endpoint. On any response it dismisses
     * the spinner, shows a success toast and starts another fetch.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override

        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(managerappdoctorlisttfav.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            update();

            return null;
        }

        private void update() {

            String url = null;

            url = getResources().getString(R.string.FEPREPORT) + "applydoctoredittomanager.php";

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            ShowAllContent();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield,
                            null);
                    TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                    textforerror.setText("Problem with internet...");
                    textforerror.setTypeface(tf);
                    textforerror.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                    mProgressDialog.dismiss();

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    // Sends the activity's email field as it stands when Volley builds the body.
                    params.put("id", updatedoctid);
                    params.put("email", email);
                    return params;
                }
            };

            // Add the request to the RequestQueue.
            RequestQueue queue = AppController.getInstance().getRequestQueue();
            queue.add(stringRequest);
        }


        /**
         * After completing background task Dismiss the progress dialog *
         */

        private void ShowAllContent() {

                 /* show message after get response from server */
            mProgressDialog.dismiss();

            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,
                    null);
            TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

            textforerror.setText("EMAIL ADDED SUCCESSFULLY");
            textforerror.setTypeface(tf);
            textforerror.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            // This fetch runs without deleting the cache first, so the new rows are inserted
            // beside the old ones. displaydr's GROUP BY on cusname then merges rows with the same
            // display text.
            new approveddoctor().execute("");

        }


    }


    /**
     * Adapter over the activity's filtered lists. Every getter indexes them by position, so all
     * the lists have to match the length of doctornamewithpincodearray.
     */
    public class bsAdapter extends BaseAdapter {

        Activity cntx;

        public bsAdapter(Activity con) {

            cntx = con;
        }

        public int getCount() {

            return doctornamewithpincodearray.size();
        }

        public Object getItem(int position) {
            return (doctornamewithpincodearray.get(position));
        }

        public long getItemId(int position) {

            return (doctornamewithpincodearray.size());
        }


        /**
         * A new row view is inflated on each call, and every listener captures position and reads
         * the lists when clicked. A click therefore acts on whatever entry sits at that position
         * in the current filtered lists.
         */
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = cntx.getLayoutInflater();
            View row = inflater
                    .inflate(R.layout.mangerapplist_item, null);
            final TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
            TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
            final TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
            final TextView address = (TextView) row.findViewById(R.id.address);
            TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
            TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
            TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
            TextView plot = (TextView) row.findViewById(R.id.plot);
            TextView birtday = (TextView) row.findViewById(R.id.birtday);

            // Opens a date reminder dialog. The button text doubles as state: it holds the
            // placeholder until datePickerListener writes the chosen date into it.
            birtday.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View arg0) {

                    viewdialog1gh = new Dialog(managerappdoctorlisttfav.this);

                    viewdialog1gh

                            .requestWindowFeature(Window.FEATURE_NO_TITLE);

                    viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                    viewdialog1gh.getWindow()

                            .setBackgroundDrawable(

                                    new ColorDrawable(

                                            android.graphics.Color.TRANSPARENT));

                    viewdialog1gh.setContentView(R.layout.birthdayannivesaryre);

                    viewdialog1gh.setCancelable(true);

                    viewdialog1gh.setCanceledOnTouchOutside(true);

                    TextView headingfordr = (TextView) viewdialog1gh

                            .findViewById(R.id.heading);

                    headingfordr.setTypeface(tf);
                    headingfordr.setText("REMINDER");

                    // tileforle is stored in a field so that datePickerListener, which is outside
                    // this dialog's scope, can write into the same button.
                    tileforle = (Button) viewdialog1gh
                            .findViewById(R.id.tileforle);
                    headingfordr.setTypeface(tf);
                    tileforle.setText("CHOOSE BIRTHDAY DATE");
                    tileforle.setTypeface(tf);

                    Button conform = (Button) viewdialog1gh

                            .findViewById(R.id.conform);

                    conform.setTypeface(tf);

                    Button cancel = (Button) viewdialog1gh

                            .findViewById(R.id.cancel);

                    cancel.setTypeface(tf);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            viewdialog1gh.dismiss();

                        }
                    });
                    tileforle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            // showDialog(0) reaches onCreateDialog, which builds or reuses the
                            // shared date picker.
                            showDialog(0);

                        }

                    });
                    conform.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {

                            // This text must match the placeholder set above exactly; any other
                            // text means a date was picked.
                            if (tileforle.getText().toString().equals("CHOOSE BIRTHDAY DATE")) {


                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,
                                        null);
                                TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                                textforerror.setText("CHOOSE BIRTHDAY DATE");
                                textforerror.setTypeface(tf);
                                textforerror.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();

                            } else {
                                // yhj is 0 here, the birthday. The other dialogs set it to 1 and 2,
                                // the star to 3; insertbirthday posts by it.
                                yhj = 0;
                                // The row's id is taken from the filtered id list at click time
                                // and stored in the shared field that getParams reads.
                                updatedoctid = docyoridarray.get(position) + "";

                                new insertbirthday().execute("");
                            }


                        }

                    });
                    viewdialog1gh.show();
                }
            });
            TextView card = (TextView) row.findViewById(R.id.card);
            TextView bookorder = (TextView) row.findViewById(R.id.bookorder);
            bookorder.setTypeface(tf);
            LinearLayout aly = (LinearLayout) row.findViewById(R.id.fullaly);
            TextView vieworder = (TextView) row.findViewById(R.id.vieworder);
            vieworder.setTypeface(tf);
            TextView call = (TextView) row.findViewById(R.id.call);
            TextView ddd = (TextView) row.findViewById(R.id.editdr);
            ddd.setTypeface(tf);
            vieworder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row id is handed to visitplottingqw2 through shared preferences, not
                    // through the intent.
                    String indiid = "" + docyoridarray.get(position);
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("dridforbooking1", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("drid1", indiid);
                    editor.commit();

                    Intent i = new Intent(managerappdoctorlisttfav.this, visitplottingqw2.class);
                    startActivity(i);
                }
            });
            // This view places the actual call. Numbers shorter than four characters, or equal to
            // the placeholder, are refused with a toast.
            ddd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    if (!(callmobaray.get(position).length() < 4 || callmobaray.get(position).equals("MOB NUMBER NOT GIVEN"))) {

                        Intent intent = new Intent(Intent.ACTION_CALL);

                        intent.setData(Uri.parse("tel:" + callmobaray.get(position)));

                        // If CALL_PHONE is not yet granted, this click only raises the permission
                        // request and does not start the call; a click after the grant does.
                        if (ContextCompat.checkSelfPermission(managerappdoctorlisttfav.this,
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(managerappdoctorlisttfav.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                        } else {
                            startActivity(intent);
                        }

                    } else {
                        Context context = getApplicationContext();

                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,
                                null);
                        TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                        textforerror.setText("NO MOBILE NUMBER TO CALL");
                        textforerror.setTypeface(tf);
                        textforerror.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                    }

                }
            });
            // Reuses the email input layout for a registration number by changing its hint and
            // heading; confirming posts it with yhj 2.
            plot.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View arg0) {

                    viewdialog1gh = new Dialog(managerappdoctorlisttfav.this);

                    viewdialog1gh

                            .requestWindowFeature(Window.FEATURE_NO_TITLE);

                    viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                    viewdialog1gh.getWindow()

                            .setBackgroundDrawable(

                                    new ColorDrawable(

                                            android.graphics.Color.TRANSPARENT));

                    viewdialog1gh.setContentView(R.layout.emailtypin);

                    viewdialog1gh.setCancelable(true);

                    viewdialog1gh.setCanceledOnTouchOutside(true);

                    TextView headingfordr = (TextView) viewdialog1gh

                            .findViewById(R.id.heading);

                    headingfordr.setTypeface(tf);
                    emailty = (EditText) viewdialog1gh
                            .findViewById(R.id.tileforle);
                    headingfordr.setTypeface(tf);
                    emailty.setHint("ENTER REGISTERATION NUMBER");
                    headingfordr.setText("REGISTERATION NUMBER");
                    emailty.setTypeface(tf);

                    Button conform = (Button) viewdialog1gh

                            .findViewById(R.id.conform);

                    conform.setTypeface(tf);

                    Button cancel = (Button) viewdialog1gh

                            .findViewById(R.id.cancel);

                    cancel.setTypeface(tf);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            viewdialog1gh.dismiss();

                        }
                    });

                    conform.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {

                            // Only an empty box is refused; spaces or any other text are sent
                            // exactly as typed.
                            if ((emailty.getText().toString().equals(""))
                                    ) {

                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,
                                        null);
                                TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                                textforerror.setText("ENTER REGISTERATION NUMBER");
                                textforerror.setTypeface(tf);
                                textforerror.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();
                            } else {


                                // updatedoctid and yhj are set before execute because getParams
                                // reads both when the request is built.
                                updatedoctid = docyoridarray.get(position) + "";
                                yhj = 2;


                                new insertbirthday().execute("");


                            }


                        }

                    });
                    viewdialog1gh.show();
                }
            });
            hospitalname.setTypeface(tf);
            doctorid.setTypeface(tf);
            doctorname.setTypeface(tf);
            address.setTypeface(tf);
            oldlat.setTypeface(tf);
            oldlong.setTypeface(tf);
            oldlocation.setTypeface(tf);
            plot.setTypeface(tf);
            // Reacts only to the placeholder number, with a toast; with a real number this view
            // does nothing, because calls go through the editdr view.
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callmobaray.get(position).equals("MOB NUMBER NOT GIVEN")) {
                        Context context = getApplicationContext();

                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,
                                null);
                        TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                        textforerror.setText("NO MOBILE NUMBER TO CALL");
                        textforerror.setTypeface(tf);
                        textforerror.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                    }

                }
            });
            final ImageView fac = (ImageView) row.findViewById(R.id.fac);
            // A favourite value of "0" shows the starred icon, and any other value shows the green
            // one.
            if (favaray.get(position).equals("0")) {
                fac.setBackground(getResources().getDrawable(R.drawable.starred));

            } else {
                fac.setBackground(getResources().getDrawable(R.drawable.stargreen));
            }
            if (oldlatarray.get(position).equals("0")) {
            }
            // Asks for confirmation, then posts the star state with yhj 3: ok sends status_id "1"
            // and the red button sends "0".
            fac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    final String indiid = "" + docyoridarray.get(position);
                    viewdialog1gh = new Dialog(managerappdoctorlisttfav.this);

                    viewdialog1gh

                            .requestWindowFeature(Window.FEATURE_NO_TITLE);

                    viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1gh.getWindow()

                            .setBackgroundDrawable(

                                    new ColorDrawable(

                                            android.graphics.Color.TRANSPARENT));

                    viewdialog1gh.setContentView(R.layout.confirmationbox);

                    viewdialog1gh.setCancelable(true);

                    viewdialog1gh.setCanceledOnTouchOutside(true);

                    TextView headingfordr = (TextView) viewdialog1gh

                            .findViewById(R.id.heading);
                    headingfordr.setTypeface(tf);

                    TextView title = (TextView) viewdialog1gh
                            .findViewById(R.id.title);
                    title.setTypeface(tf);
                    title.setText("Are you sure to Change star outlet?");
                    Button ok = (Button) viewdialog1gh.findViewById(R.id.ok);
                    ok.setTypeface(tf);
                    Button close = (Button) viewdialog1gh.findViewById(R.id.close);
                    close.setTypeface(tf);

                    close.setHint("Cancel");
                    close.setBackgroundColor(Color.parseColor("#FF0000"));
                    // The red button also sends an update, with status "0", and closes the dialog
                    // immediately. Ok leaves the dialog open until the success callback dismisses
                    // it.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            status_id = "0";
                            yhj = 3;

                            updatedoctid = docyoridarray.get(position) + "";


                            new insertbirthday().execute("");

                            viewdialog1gh.dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            status_id = "1";
                            yhj = 3;

                            updatedoctid = docyoridarray.get(position) + "";


                            new insertbirthday().execute("");

                        }
                    });

                    viewdialog1gh.show();

                }

            });


            // Collects a customer email in the shared input dialog and posts it with yhj 1, the
            // endpoint at index 1. Heading and hint keep the layout's own text.
            oldlocation.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View arg0) {

                    viewdialog1gh = new Dialog(managerappdoctorlisttfav.this);

                    viewdialog1gh

                            .requestWindowFeature(Window.FEATURE_NO_TITLE);

                    viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1gh.getWindow()

                            .setBackgroundDrawable(

                                    new ColorDrawable(

                                            android.graphics.Color.TRANSPARENT));

                    viewdialog1gh.setContentView(R.layout.emailtypin);

                    viewdialog1gh.setCancelable(true);

                    viewdialog1gh.setCanceledOnTouchOutside(true);

                    TextView headingfordr = (TextView) viewdialog1gh

                            .findViewById(R.id.heading);
                    headingfordr.setTypeface(tf);
                    emailty = (EditText) viewdialog1gh
                            .findViewById(R.id.tileforle);
                    headingfordr.setTypeface(tf);
                    emailty.setTypeface(tf);

                    Button conform = (Button) viewdialog1gh

                            .findViewById(R.id.conform);

                    conform.setTypeface(tf);

                    Button cancel = (Button) viewdialog1gh

                            .findViewById(R.id.cancel);

                    cancel.setTypeface(tf);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            viewdialog1gh.dismiss();

                        }
                    });

                    conform.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {

                            if ((emailty.getText().toString().equals(""))
                                    ) {

                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,
                                        null);
                                TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                                textforerror.setText("ENTER CUSTOMER EMAIL ID");
                                textforerror.setTypeface(tf);
                                textforerror.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.show();
                            } else {


                                updatedoctid = docyoridarray.get(position) + "";
                                yhj = 1;


                                new insertbirthday().execute("");


                            }


                        }

                    });
                    viewdialog1gh.show();
                }
            });
            ImageView image = (ImageView) row.findViewById(R.id.imageview);
            // Each text view is filled from the same position of a different list, and bookorder
            // repeats the row id with an "id:" prefix.
            hospitalname.setText(doctornamewithpincodearray.get(position));

            doctorname.setText("HOS NAME:" + hosnamearray.get(position));
            doctorid.setText(docyoridarray.get(position));
            address.setText(""
                    + addressarray.get(position));
            oldlat.setText(approvalarray.get(position));
            oldlong.setText(newlatarray.get(position));
            bookorder.setText("id:" + docyoridarray.get(position));

            if (approvalarray.get(position).equals("0")) {
            }
            // Passes the row's id, names, address and pin code to mapofconformformanager through
            // the fulldoctordetails preferences before starting it. commit writes synchronously,
            // so the next screen sees the new values.
            image.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    SharedPreferences hhj = getApplicationContext().getSharedPreferences("fulldoctordetails", 0);
                    SharedPreferences.Editor editor = hhj.edit();


                    editor.putString("did", "" + docyoridarray.get(position));
                    editor.putString("dhname", "" + hosnamearray.get(position));
                    editor.putString("dname", "" + doctornamewithpincodearray.get(position));
                    editor.putString("daddress", "" + addressarray.get(position));

                    editor.putString("pincoded", "" + pincodeearray.get(position));


                    editor.commit();

                    Intent i = new Intent(managerappdoctorlisttfav.this, mapofconformformanager.class);


                    startActivity(i);

                }
            });


            return (row);
        }
    }

    /**
     * Fetches all records for the logged-in id and rebuilds the cache. The spinner stays up until
     * the response or the error is handled.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override

        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(managerappdoctorlisttfav.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            update();

            return null;
        }

        private void update() {

            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            // The id comes from the logcheck preferences, defaults to "0" when absent, and is sent
            // in the query string as pid.
            String tandid = pref.getString("id", "0");


            String url = getResources().getString(R.string.FEPREPORT) + "overalldrplacewithfav.php?pid=" + tandid;
            System.out.println("dddd-" + url);

            try {

                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // The record count is kept in totallength1 for displaydr and
                                    // for the empty check below.
                                    totallength1 = response.length();

                                    // The helper is reopened for writing. The insert statement is
                                    // compiled once and reused for every record, with
                                    // clearBindings run between records.
                                    mHelper.close();
                                    mHelper = new CustomerListDatabasefav(getApplicationContext());
                                    dataBase1 = mHelper.getWritableDatabase();
                                    // Values are bound by position, so the order of the bindString
                                    // calls below has to follow the table's column order.
                                    String INSERT = "INSERT INTO hhh"
                                            + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                                    SQLiteStatement insert = dataBase1.compileStatement(INSERT);
                                    // All inserts share one transaction. Success is marked only
                                    // after the loop, so a JSONException partway through undoes
                                    // every record inserted so far.
                                    dataBase1.beginTransaction();

                                    for (int q = 0; q < response.length(); q++) {

                                        JSONObject person = (JSONObject) response
                                                .get(q);
                                        String email = person.getString("email");
                                        String doc_id = person.getString("id");

                                        String phone = "";
                                        // Contact numbers shorter than two characters become the
                                        // placeholder the row call handlers test for; for example,
                                        // "" and "9" both become MOB NUMBER NOT GIVEN.
                                        if(person.getString("doc_contact_no").length()<2){
                                           phone = "MOB NUMBER NOT GIVEN";
                                        } else {
                                            phone =  "" +person.getString("doc_contact_no");
                                        }
                                        String area = person.getString("area_name");

                                        String docname = "";
                                        // drorchemist decides the title format: DOCTOR rows get a
                                        // DR: prefix and a qualification line, and any other value
                                        // gets a SHOP: prefix without one.
                                        if (person.getString("drorchemist").equals("DOCTOR")) {
                                            String splist = person.getString("doc_specilist_id");
                                            String datat = person.getString("doc_qualification");

                                            // dataaa always contains the two joining spaces, so
                                            // only the exact two-space case matches this check.
                                            // That happens when qualification and speciality are
                                            // both empty, and the text becomes NO QUALIFICATION.
                                            String dataaa = datat + "  " + splist;
                                            if (dataaa.equals("") || dataaa.equals(" ") || dataaa.length() < 2 ||
                                                    dataaa.equals("  ")) {

                                                dataaa = "NO QUALIFICATION";
                                            }
                                            // Example: doctor_name Lee, doc_pincode 123456, area
                                            // East and phone 9876 give DR:Lee(123456-East), then
                                            // MOB:9876 and the qualification on the following
                                            // lines.
                                            docname = "DR:" + person.getString("doctor_name")
                                                    + "(" + person.getString("doc_pincode") + "-" + area + ")" +
                                                    "\nMOB:" + phone + "\n" + dataaa;
                                        } else {
                                            docname = "SHOP:" + person.getString("doctor_name")
                                                    + "(" + person.getString("doc_pincode") + "-" + area + ")" +
                                                    "\nMOB:" + phone;
                                        }
                                        person.getString("visitcardclinicphoto");
                                        String addr = "GENDER:" + person.getString("doc_gender")
                                                + "\nADDRESS:  " + person.getString("doctor_addrs") + "\nBeat :  " + person.getString("beat_dis");

                                        String sid = person.getString("managerapprovestatus");
                                        String aplye = person.getString("applyforedit");
                                        String amnt = person.getString("onetimeallowforrep");
                                        String dtimedot = person.getString("dob");
                                        String favou = person.getString("favourite");
                                        if (!dtimedot.startsWith("000") && dtimedot.split("-").length > 2) {
                                            String[] nee = dtimedot.split("-");
                                            String ygh = nee[0];
                                            String mymonth = nee[1];

                                            String myday = nee[2];
                                        }
                                        insert.clearBindings();
                                        // The first value is the record's 1-based position in the
                                        // response, for example "1" for the first record.
                                        insert.bindString(1, (q + 1) + "");
                                        insert.bindString(2, docname);
                                        insert.bindString(3, "NO NAME");
                                        insert.bindString(4, doc_id);
                                        insert.bindString(5, addr);
                                        insert.bindString(6, amnt);
                                        insert.bindString(7, aplye);
                                        insert.bindString(8, email);
                                        insert.bindString(9, sid);
                                        insert.bindString(10, "2131230959");
                                        insert.bindString(11, favou);
                                        insert.bindString(12, phone);
                                        insert.bindString(13, "" + person.getString("doc_pincode"));

                                        insert.execute();

                                    }

                                    dataBase1.setTransactionSuccessful();
                                    dataBase1.endTransaction();
                                    // An empty response shows a toast, dismisses the spinner and
                                    // closes the screen with finish() instead of showing an empty
                                    // list.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield,
                                                null);
                                        TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                                        textforerror.setText("No data has been found...");
                                        textforerror.setTypeface(tf);
                                        textforerror.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    } else {
                                        // Otherwise the spinner is dismissed and displaydr reads
                                        // back what was just stored.
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    // Ending without setTransactionSuccessful discards the inserts
                                    // made before the parse failed.
                                    dataBase1.endTransaction();
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield,
                                            null);
                                    TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                                    textforerror.setText("Problem with internet...");
                                    textforerror.setTypeface(tf);
                                    textforerror.setTextColor(Color.WHITE);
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
                        // A network error only shows a toast and dismisses the spinner; nothing is
                        // written to the cache.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,
                                null);
                        TextView textforerror = (TextView) layout.findViewById(R.id.textView1);

                        textforerror.setText("Problem with internet...");
                        textforerror.setTypeface(tf);
                        textforerror.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });

                RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
                requestQueue.add(jsonArrayRequest);

            } catch (Exception e) {
                // Exceptions thrown while building or queuing the request are only printed.
                System.out.println("Exception : " + e.getMessage());
            }

            return;
        }


        /**
         * After completing background task Dismiss the progress dialog *
         */

        private void ShowAllContent() {

                 /* show message after get response from server */
            mProgressDialog.dismiss();
            displaydr();

        }


    }
}
