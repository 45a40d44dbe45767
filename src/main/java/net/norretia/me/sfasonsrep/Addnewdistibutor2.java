/*
 * Adds a new distributor from a form of text fields, radio buttons, date buttons and a pincode
 * field, and posts it to a server. onCreate links the views, reads the last customer number from
 * the local customer database, and wires the click handlers. The send button checks the name and
 * pincode, copies the checked radio labels into fields, and starts insertrep. insertrep queues a
 * Volley POST whose getParams reads those fields and the views when the request is built. The
 * success callback either finishes the screen or opens the distributor list, and onResume
 * refreshes the pincode chosen on another screen.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form state between callbacks: the radio-label strings set by the click handlers and by
 * send are read later by getParams. No UI state is saved across recreation.
 */
public class Addnewdistibutor2 extends Activity {
    ProgressDialog mProgressDialog;
    docadddistrictListAdapter boxAdapter;
    /**
     * Backing list shape for docadddistrictListAdapter; the adapter keeps this same list, so a
     * checkbox change edits these objects in place.
     */
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    /**
     * Asset path loaded once in onCreate into tf, which every label and toast on the screen then
     * uses.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    TextView pincodeheading;
    EditText mobno, address;
    Button send;
    int textlength = 0;
    int totallength = 0;
    /**
     * Number of entries in the pincode asset, set in onCreate. The success callback reads it to
     * choose between finishing the screen and opening the distributor list.
     */
    int totallength1 = 0;
    SQLiteDatabase dataBase1;
    String urlJsonArry;
    CustomerListDatabase mHelper;
    private RadioGroup classs,radiosegroup;
    private RadioButton radiosegroupbutton,classsbutton;
    String districtid = "0";
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_mrp = new ArrayList<String>();
    private ArrayList<String> user_tve = new ArrayList<String>();
    private ArrayList<String> user_pts = new ArrayList<String>();
    private ArrayList<String> user_tptr = new ArrayList<String>();
    private ArrayList<String> user_tpts = new ArrayList<String>();
    String finalpincode = "0";
    String districtpincode = "0";
    String urlJsonArry1;
    EditText emailid;
    EditText website;
    ListView userList;
    EditText speciality;
    EditText qualification;

    private RadioButton radioSexButton,radioSexButton1,radioSexButton2;
    RadioButton radioMale1, radioFemale1, radiom, radiofm1, core, noncore, prescriber, dis, contractor, exisiting, newe;
    Button patientpervisit,dobb,anniver;
    private RadioGroup radioSexGroup, radioSexGroup1, radioSexGroup2;

    RadioButton radioMale, radioFemale,radioMale2, radioFemale2,radioFemale23;


    /**
     * After onCreate, stockid holds each pincode text and stockid1 holds "pincode:pin_id" at the
     * same index, both sized to the asset array.
     */
    String[] stockid, stockid1,subs,strings;
    String gettingpinid = ",df,";
    String exlost="";

    String jsonResponse;
    private String[] docyorid;
    private String[] oldlat, newlat, datetime, doctornamewithpincode,hosnamee,approval,addresss;

    private ArrayList<String> docyoridarray;
    private ArrayList<String> oldlatarray;
    private ArrayList<String> newlatarray;
    private ArrayList<String> datetimearray;
    private ArrayList<String> doctornamewithpincodearray, hosnamearray,approvalarray,addressarray;
    private ArrayList<Integer> image_sort;
    ArrayList<String> searchArrayList;
    ArrayList<String> searchArrayList1;
    Spinner spinner;
    EditText addstockistedit,emailidw;
    EditText registernumber,corebrand,drname,hanem;
    private int[] listview_images = {R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background, R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background};
    /**
     * The three entries offered by the patientpervisit dialog; the chosen text becomes the button
     * label and is sent as patientpervisit.
     */
    private String[] selectFruit = new String[]{"A-CLASS CLIENT", "B-CLASS CLIENT",
            "C-CLASS CLIENT"};
    /**
     * Labels of the checked radio buttons, filled by the click handlers or by send, and sent as
     * the matching POST parameters. An empty string is sent if the value was never set.
     */
    String presornonpres = "", malefemal = "",malefemale="",classses="",typefrr="",exsnew="";
    /**
     * lastinsertid keeps "0" unless onCreate finds a row in the local customer table; it is sent
     * as lasid.
     */
    String piniddd = "0",pincodee = "0",lastinsertid="0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, so this order matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.addnewdistibutor);
        // Font loading comes before any setTypeface call below, since those calls read tf.
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        // The calendar values set the date the picker first shows; onCreateDialog reads day, month
        // and year.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);


        mHelper = new CustomerListDatabase(getApplicationContext());
        // The query runs only when the helper reports rows. With no rows the MAX(id) subquery
        // would match nothing and lastinsertid would stay "0" anyway.
        if (mHelper.getProfilesCount() != 0) {
            // take the customer number of the most recently inserted row
            String selectQuery = "SELECT * FROM " + "custoscmerslhhiffssttca2bleaaxsc"
                    + " WHERE id = (SELECT MAX(id) FROM "
                    + "custoscmerslhhiffssttca2bleaaxsc" + ")";


            SQLiteDatabase dbuu = mHelper.getWritableDatabase();
            Cursor cursor = dbuu.rawQuery(selectQuery, null);

            // moveToFirst is false on an empty result, which leaves lastinsertid unchanged. The
            // cursor is closed on both paths.
            if (cursor.moveToFirst()) {
                lastinsertid = cursor.getString(cursor.getColumnIndex("customernumber"));
            }
            cursor.close();
        }



        radioSexGroup = (RadioGroup) findViewById(R.id.radioSex34);
        radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);
        radioSexGroup2 = (RadioGroup) findViewById(R.id.radioSex2);
        radiosegroup = (RadioGroup) findViewById(R.id.malefemale);
        classs = (RadioGroup) findViewById(R.id.classs);


        emailidw = (EditText) findViewById(R.id.emailidw);
        dobb = (Button) findViewById(R.id.dobb);
        anniver = (Button) findViewById(R.id.anniver);
        registernumber = (EditText) findViewById(R.id.registernumber);
        registernumber.setTypeface(tf);
        emailidw.setTypeface(tf);
        dobb.setTypeface(tf);
        anniver.setTypeface(tf);

        // Each date button records which target it is for before opening the picker.
        // onCreateDialog also sets datePickerId from its id, so the two stay in step.
        dobb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                datePickerId = 0;
                showDialog(0);
            }
        });

        anniver.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                datePickerId = 1;
                showDialog(1);
            }
        });
        radioMale = (RadioButton) findViewById(R.id.radioMale);
        radioFemale = (RadioButton) findViewById(R.id.radioFemale);
        radioFemale.setTypeface(tf);
        radioMale.setTypeface(tf);
        radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
        radioFemale1 = (RadioButton) findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        radiom = (RadioButton) findViewById(R.id.male1);
        radiofm1 = (RadioButton) findViewById(R.id.female1);
        radiom.setTypeface(tf);
        radiofm1.setTypeface(tf);
        exisiting = (RadioButton) findViewById(R.id.exisiting);
        newe = (RadioButton) findViewById(R.id.newe);
        dis = (RadioButton) findViewById(R.id.dis);

        exisiting.setTypeface(tf);
        newe.setTypeface(tf);
        dis.setTypeface(tf);
        prescriber = (RadioButton) findViewById(R.id.prescriber);
        contractor = (RadioButton) findViewById(R.id.contractor);
        prescriber.setTypeface(tf);
        contractor.setTypeface(tf);
        // Starting values match the dis and exisiting labels, so typefrr and exsnew hold a label
        // even if the user never taps those buttons.
        typefrr = dis.getText().toString();
        exsnew = exisiting.getText().toString();
        // These buttons are switched by hand as exclusive pairs and triples: each handler checks
        // itself, unchecks the others and stores its own label.
        exisiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exsnew = exisiting.getText().toString();
                exisiting.setChecked(true);
                newe.setChecked(false);
            }
        });
        newe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exsnew = newe.getText().toString();

                newe.setChecked(true);
                exisiting.setChecked(false);
            }
        });
        // dis, prescriber and contractor form one exclusive set stored in typefrr; any new button
        // in the set must uncheck all the others.
        dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typefrr = dis.getText().toString();

                dis.setChecked(true);
                prescriber.setChecked(false);
                contractor.setChecked(false);
            }
        });
        prescriber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typefrr = prescriber.getText().toString();

                prescriber.setChecked(true);
                dis.setChecked(false);
                contractor.setChecked(false);
            }
        });
        contractor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typefrr = contractor.getText().toString();

                contractor.setChecked(true);
                dis.setChecked(false);
                prescriber.setChecked(false);
            }
        });


        core = (RadioButton) findViewById(R.id.core);
        noncore = (RadioButton) findViewById(R.id.noncore);
        core.setTypeface(tf);
        noncore.setTypeface(tf);
        radioMale2 = (RadioButton) findViewById(R.id.radioMale2);
        radioFemale2 = (RadioButton) findViewById(R.id.radioFemale2);
        radioFemale23 = (RadioButton) findViewById(R.id.radioFemale23);


        radioMale2.setTypeface(tf);
        radioFemale2.setTypeface(tf);
        radioFemale23.setTypeface(tf);





        addstockistedit = (EditText) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        mobno = (EditText) findViewById(R.id.mobno);
        mobno.setTypeface(tf);
        address = (EditText) findViewById(R.id.address);
        address.setTypeface(tf);
        corebrand = (EditText) findViewById(R.id.corebrand);
        corebrand.setTypeface(tf);
        emailid = (EditText) findViewById(R.id.emailid);
        emailid.setTypeface(tf);
        website = (EditText) findViewById(R.id.website);
        website.setTypeface(tf);
        pincodeheading = (TextView) findViewById(R.id.pincodeheading);
        pincodeheading.setTypeface(tf);
        hanem = (EditText) findViewById(R.id.hanem);
        hanem.setTypeface(tf);
        drname = (EditText) findViewById(R.id.drname);
        drname.setTypeface(tf);
        speciality = (EditText) findViewById(R.id.speciality);
        speciality.setTypeface(tf);
        qualification = (EditText) findViewById(R.id.qualification);
        qualification.setTypeface(tf);
        patientpervisit = (Button) findViewById(R.id.patientpervisit1);
        patientpervisit.setTypeface(tf);
        send = (Button) findViewById(R.id.send);
        spinner = (Spinner) findViewById(R.id.spinner1);
        userList = (ListView) findViewById(R.id.list22);
        // Parses the pincode asset, where each element needs pin_id and pincode strings. If an
        // element lacks one, getString throws and the catch ends the loop. totallength1 and the
        // array sizes keep the full length, and later slots stay null.
        try {
            JSONArray obj = new JSONArray(loadJSONFromAsset());
            totallength1 = obj.length();
            stockid = new String[obj.length()];
            stockid1 = new String[obj.length()];
            System.out.println("---" + totallength1);

            List<Map<String, String>> data = new ArrayList<Map<String, String>>();

            // For an element with pin_id 7 and pincode "110" this writes stockid[i] = "110" and
            // stockid1[i] = "110:7".
            for (int i = 0; i < obj.length(); i++) {

                String id, fname;

                JSONObject obb = obj.getJSONObject(i);

                id = obb.getString("pin_id");
                fname = obb.getString("pincode");
                System.out.println("---" + id);
                stockid[i] = fname;
                stockid1[i] = fname + ":" + id;
                Map<String, String> datum;
                datum = new HashMap<String, String>();
                datum.put("txt", stockid[i]);
                datum.put("flag",
                        Integer.toString(R.drawable.ic_launcher_background));
                datum.put("cur", stockid[i]);
                data.add(datum);
            }

            String[] from = {"flag", "txt"};
            int[] to = {R.id.flag, R.id.txt};

        } catch (JSONException ie) {

        }
        patientpervisit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds a fresh list dialog on each tap; picking an item sets the button text, so
                // the button label itself is the stored choice.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Addnewdistibutor2.this);
                dialogBuilder.setTitle("VISIT PER DAY");
                dialogBuilder.setItems(selectFruit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        patientpervisit.setText("" + selectFruit[item]);
                        dialog.dismiss();
                    }
                });

                dialogBuilder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Validation runs in order: an empty name stops first, then the pincode. Only when
                // both pass are the radio labels read and the upload started.
                if (drname.getText().toString().equals("")) {

                    // A toast with a custom view from the fillallfield layout; the same inflate
                    // and style steps repeat for every message on this screen.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();

                    View toastRoot = inflater.inflate(R.layout.fillallfield, null);

                    TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);

                    tv.setText("NAME HAS TO BE FILLED"); // Set the Text for Toast Text
                    tv.setTypeface(tf);
                    tv.setTextSize(14);
                    tv.setTextColor(Color.WHITE);



                    Toast toast = new Toast(context);
                    toast.setView(toastRoot);
                    toast.setGravity(Gravity.BOTTOM, 0, 0); // Set toast gravity
                    toast.setDuration(Toast.LENGTH_LONG); // Set toast duration
                    toast.show();
                } else if (addstockistedit.getText().toString().equals("") || addstockistedit.getText().toString().equals("NO PINCODE SELECTED")) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();

                    View toastRoot = inflater.inflate(R.layout.fillallfield, null);

                    TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);

                    tv.setText("Please enter pincode"); // Set the Text for Toast Text
                    tv.setTypeface(tf);
                    tv.setTextSize(14);
                    tv.setTextColor(Color.WHITE);

                    /* Toast information for error*/
                    Toast toast1 = new Toast(context);
                    toast1.setView(toastRoot);
                    toast1.setGravity(Gravity.BOTTOM, 0, 0); // Set toast gravity
                    toast1.setDuration(Toast.LENGTH_LONG); // Set toast duration
                    toast1.show();
                } else {
                    // Each group's checked button is looked up by id and its label is copied into
                    // a field. These must be set before insertrep runs, because getParams reads
                    // them.
                    int selectedId = radioSexGroup.getCheckedRadioButtonId();

                    // find the radiobutton by returned id
                    radioSexButton = (RadioButton) findViewById(selectedId);
                    presornonpres = radioSexButton.getText().toString();


                    int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();

                    // find the radiobutton by returned id
                    radioSexButton1 = (RadioButton) findViewById(selectedId1);
                    malefemal = radioSexButton1.getText().toString();

                    int selectedId2 = radiosegroup.getCheckedRadioButtonId();

                    // find the radiobutton by returned id
                    radiosegroupbutton = (RadioButton) findViewById(selectedId2);
                    malefemale = radiosegroupbutton.getText().toString();


                    int selectedId22 = classs.getCheckedRadioButtonId();

                    // find the radiobutton by returned id
                    classsbutton = (RadioButton) findViewById(selectedId22);
                    classses = classsbutton.getText().toString();


                    int selectedId27 = radioSexGroup2.getCheckedRadioButtonId();

                    // find the radiobutton by returned id
                    radioSexButton2 = (RadioButton) findViewById(selectedId27);
                    exlost = radioSexButton2.getText().toString();
                    // The string argument is not read by doInBackground; the task only uses the
                    // fields set above.
                    new insertrep().execute("");
                }
            }

        });


    }

    /**
     * Calendar fields are declared here but set in onCreate, before any date dialog can be built.
     */
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    /**
     * The last formatted date; each date button also keeps its own copy as its text, and the POST
     * sends that copy.
     */
    String datetoserver;

    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        // called when the user sets a date; writes it as yyyy-MM-dd
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            int k = selectedMonth + 1;
            if (k < 10 && selectedDay < 10) {
                datetoserver = selectedYear + "-0"
                        + k + "-0"
                        + selectedDay;
                // datePickerId holds the id of the picker last shown. 0 sends the text to dobb and
                // any other id sends it to anniver.
                if (datePickerId == 0) {
                    dobb.setText(datetoserver);
                } else {
                    anniver.setText(datetoserver);
                }

            } else if (k < 10) {
                datetoserver = selectedYear + "-0"
                        + k + "-"
                        + selectedDay;
                if (datePickerId == 0) {
                    dobb.setText(datetoserver);
                } else {
                    anniver.setText(datetoserver);
                }

            } else if (selectedDay < 10) {
                datetoserver = selectedYear + "-"
                        + k + "-0"
                        + selectedDay;
                if (datePickerId == 0) {
                    dobb.setText(datetoserver);
                } else {
                    anniver.setText(datetoserver);
                }

            } else {
                datetoserver = selectedYear + "-"
                        + k + "-"
                        + selectedDay;
                if (datePickerId == 0) {
                    dobb.setText(datetoserver);
                } else {
                    anniver.setText(datetoserver);
                }
            }

        }
    };

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
     * inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // On the second press the normal back handling runs and the method returns before showing
        // another toast.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();

        View toastRoot = inflater.inflate(R.layout.fillallfield, null);

        TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);

        tv.setText("DOUBLE TAP IN ORDER TO EXIT"); // Set the Text for Toast Text
        tv.setTypeface(tf);

        tv.setTextColor(Color.WHITE);


        Toast toast = new Toast(context);
        toast.setView(toastRoot);
        toast.setGravity(Gravity.BOTTOM, 0, 0); // Set toast gravity
        toast.setDuration(Toast.LENGTH_LONG); // Set toast duration
        toast.show();

        // The Handler is tied to the main thread's looper, so the reset runs on the UI thread
        // after two seconds.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Reads the whole pincodelist.json asset in one read into a buffer sized by available(), then
     * decodes it as UTF-8. Returns null if opening or reading fails.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getResources().getAssets().open("pincodelist.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            // The buffer size comes from available() for this asset stream, and a single read
            // fills it.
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
     * Case-insensitive substring test where a null argument counts as an empty string. An empty
     * term always returns true, because every string contains "".
     */
    public boolean contains(String Checkterm, String term) {
        if (term == null) {
            term = "";
        }
        if (Checkterm == null) {
            Checkterm = "";
        }
        // Both sides are lowercased in the default locale before the match, so "ABC" contains "b".
        return Checkterm.toLowerCase().contains(term.toLowerCase());
    }

    // 0 writes the picked date to the birth date button, any other id to the anniversary button
    int datePickerId = 0;


    /**
     * The id is stored in datePickerId before the picker is built. The picker opens on the day,
     * month and year read from the calendar in onCreate.
     */
    protected Dialog onCreateDialog(int id) {
        // showDialog caches the dialog for each id, so this runs at most once per id for the
        // activity. Reusing the id keeps each cached picker tied to its own button.
        datePickerId = id;
        return new DatePickerDialog(this, datePickerListener, year,
                month, day);

    }


    @Override
    public void onResume()
    {
        // Runs on first start and again on return from listmypincode, so the pincode field shows
        // whatever was saved most recently.
        super.onResume();
        // The pincodesea preferences hold pinname, shown here, and pinnid, sent as docpinid by
        // getParams; both are read from the same store.
        SharedPreferences pincodesea = getApplicationContext().getSharedPreferences("pincodesea", 0);
        String pinmy = pincodesea.getString("pinname", "NO PINCODE SELECTED");
        addstockistedit = (EditText) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        addstockistedit.setText(pinmy);
        // The click handler is attached again on each resume; a new listener simply replaces the
        // old one.
        addstockistedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sbs = new Intent(Addnewdistibutor2
                        .this, listmypincode.class);
                startActivity(sbs);
            }
        });
    }


    /**
     * Shows a blocking progress dialog, then queues the POST. doInBackground returns at once after
     * queuing, so the dialog stays up until a Volley callback dismisses it.
     */
    class insertrep extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Addnewdistibutor2.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot leave the dialog while the request is pending;
            // each outcome path below must dismiss it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // update only queues the request; the network call and its callbacks run through the
            // Volley queue, not on this background thread.
            update();
            return null;
        }

        private void update() {
            // The URL is the FEPREPORT string resource followed by the script name. The response
            // is expected to be a JSON array of distributor records.
            StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT) + "addingnewdistributorbyrep.php",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            System.out.println("" + response);
                            try {
                                // A body that is not a JSON array throws here and lands in the
                                // catch, which dismisses the dialog and leaves the form open.
                                JSONArray array = new JSONArray(response);
                                totallength = array.length();
                                //Iterate the jsonArray and print the info of JSONObjects
                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject object = (JSONObject) array.get(i);
                                    String setemailad = object.getString("email");
                                    String iddono = object.getString("id");
                                    String mobnumber;
                                    // A contact number shorter than two characters is shown as
                                    // "MOB NUMBER NOT GIVEN".
                                    if (object.getString("doc_contact_no").length() < 2) {
                                        mobnumber = "MOB NUMBER NOT GIVEN";
                                    } else {
                                        mobnumber = "" + object.getString("doc_contact_no");
                                    }
                                    String pincodedoc = object.getString("area_name");
                                    String completedr;
                                    // A DOCTOR record gets a "DR:" line plus a qualification line.
                                    // Any other drorchemist value gets a "SHOP:" line with no
                                    // qualification.
                                    if (object.getString("drorchemist").equals("DOCTOR")) {

                                        // The two parts are joined with two spaces, so when both
                                        // are empty the result is exactly "  " and the check below
                                        // replaces it with "NO QUALIFICATION".
                                        String retQualification = object.getString("doc_qualification") + "  " + object.getString("doc_specilist_id");

                                        if (retQualification.equals("") || retQualification.equals(" ") || retQualification.length() < 2 || retQualification.equals("  ")) {
                                            retQualification = "NO QUALIFICATION";

                                        }

                                        completedr = "DR:" + object.getString("doctor_name") + "(" + object.getString("doc_pincode") + "-" + pincodedoc + ")\n" + "MOB:" + mobnumber + "\n" + retQualification;
                                    } else {
                                        completedr = "SHOP:" + object.getString("doctor_name") + "(" + object.getString("doc_pincode") + "-" + pincodedoc + ")\n" + "MOB:" + mobnumber;
                                    }


                                    String imageuploadstatus = object.getString("visitcardclinicphoto");
                                    int size = imageuploadstatus.length();

                                    String adderss = "GENDER-" + object.getString("doc_gender") + "\n" + "ADDRESS:  " + object.getString("doctor_addrs");


                                    String abc = object.getString("managerapprovestatus");
                                    String edit = object.getString("applyforedit");
                                    String oneallow = object.getString("onetimeallowforrep");

                                    String dobsetter = object.getString("dob");

                                    String favuorite = object.getString("favourite");
                                    // A dob that starts with "000" or splits into fewer than three
                                    // dash parts is skipped. Otherwise it splits into year, month
                                    // and day parts, for example "1990-04-09" gives "1990", "04",
                                    // "09".
                                    if (!dobsetter.startsWith("000") && dobsetter.split("-").length > 2) {
                                        String basic[] = dobsetter.split("-");
                                        String year = basic[0];
                                        String months = basic[1];
                                        String days = basic[2];
                                        if (months.startsWith("0")) {
                                            months.substring(1, months.length());
                                        }
                                        if (days.startsWith("0")) {
                                            days.substring(1, days.length());
                                        }

                                    }


                                }
                                // The branch depends on the pincode asset count from onCreate, not
                                // on the response: an empty asset closes the screen, and any other
                                // count goes to ShowAllContent.
                                if (totallength1 == 0) {
                                    mProgressDialog.dismiss();
                                    finish();
                                } else {
                                    ShowAllContent();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                mProgressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or server error the user sees a toast and the dialog
                            // closes. The form stays filled so it can be sent again.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();

                            View toastRoot = inflater.inflate(R.layout.fillallfield, null);

                            TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);

                            tv.setText("Problem with internet..."); // Set the Text for Toast Text
                            tv.setTypeface(tf);

                            tv.setTextColor(Color.WHITE);

                            /* Toast information for error*/
                            Toast toast1 = new Toast(context);
                            toast1.setView(toastRoot);
                            toast1.setGravity(Gravity.BOTTOM, 0, 0); // Set toast gravity
                            toast1.setDuration(Toast.LENGTH_LONG); // Set toast duration
                            toast1.show();
                            mProgressDialog.dismiss();


                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("hospitalname", hanem.getText().toString());
                    params.put("drname", drname.getText().toString());
                    // The logcheck preferences give the rep id and name; when missing, "0" is sent
                    // for each.
                    SharedPreferences sg = getApplicationContext().getSharedPreferences("logcheck", 0);
                    String editTextUsername = sg.getString("id", "0");
                    params.put("repid", "" + editTextUsername);
                    params.put("specialist", speciality.getText().toString());
                    params.put("qualification", qualification.getText().toString());
                    params.put("patientpervisit", patientpervisit.getText().toString());
                    SharedPreferences pincodepre = getApplicationContext().getSharedPreferences("pincodepre", 0);
                    // The pincode id comes from the pincodesea store written by the pincode
                    // picker, with "0" when none is saved. The pincode text below comes from the
                    // edit field.
                    params.put("docpinid", getApplicationContext().getSharedPreferences("pincodesea", 0).getString("pinnid", "0"));
                    //docpincode
                    params.put("docpincode", "" + addstockistedit.getText().toString());
                    params.put("docaddress", address.getText().toString());
                    params.put("prescriber", presornonpres);
                    String repname = sg.getString("repnamenow", "0");
                    params.put("repname", "" + repname);
                    params.put("doc_gender", "" + malefemal);
                    params.put("neww", "" + exsnew);
                    params.put("gender", "" + malefemale);
                    params.put("core", "" + classses);
                    params.put("typedr", "" + typefrr);
                    params.put("corebrand", "" + corebrand.getText().toString());
                    params.put("doc_contact_no", "" + mobno.getText().toString());
                    params.put("stationtype", "" + exlost);
                    params.put("dremailid", "" + emailid.getText().toString());
                    params.put("website", "" + website.getText().toString());
                    params.put("rno", "" + registernumber.getText().toString());
                    params.put("em", "" + emailidw.getText().toString());
                    params.put("dob", "" + dobb.getText().toString());
                    params.put("ann", "" + anniver.getText().toString());
                    params.put("lasid", "" + lastinsertid);


                    return params;
                }
            };
            // Volley delivers the listener callbacks on the main thread, so the UI work in
            // onResponse and onErrorResponse is done there.
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        }

        /**
         * Success path: dismisses the dialog, shows a toast, opens listmydistributor with
         * CLEAR_TOP so activities above an existing list instance are cleared, and finishes this
         * screen.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();

            View toastRoot = inflater.inflate(R.layout.fillallfield, null);

            TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);

            tv.setText("New distributor added successfully..."); // Set the Text for Toast Text
            tv.setTypeface(tf);

            tv.setTextColor(Color.WHITE);

            Toast toast1 = new Toast(context);
            toast1.setView(toastRoot);
            toast1.setGravity(Gravity.BOTTOM, 0, 0); // Set toast gravity
            toast1.setDuration(Toast.LENGTH_LONG); // Set toast duration
            toast1.show();
            Intent sc = new Intent(getApplicationContext(), listmydistributor.class);
            sc.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(sc);
            // Finishing here keeps the submitted form from staying on the back stack.
            finish();

        }
    }


    /**
     * Spinner adapter that draws both the closed view and the dropdown rows with one layout. The
     * main text comes from strings and the subtext from subs at the same position.
     */
    public class docMyAdapter extends ArrayAdapter<String> {

        public docMyAdapter(final Context context, final int textViewResourceId, final String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(final int position, final View cnvtView, final ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(final int pos, final View cnvtView, final ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * A new row is inflated on every call and convertView is not reused. strings and subs need
         * at least as many entries as the adapter has items, or the index fails.
         */
        public View getCustomView(final int position, final View convertView, final ViewGroup parent) {
            final LayoutInflater inflater = getLayoutInflater();
            final View mySpinner = inflater.inflate(R.layout.addingdocspinearrow, parent, false);

            final TextView main_text = (TextView) mySpinner.findViewById(R.id.company);
            main_text.setTypeface(tf);
            main_text.setText(strings[position]);

            final TextView sub_text = (TextView) mySpinner.findViewById(R.id.sub);

            sub_text.setText(subs[position]);

            return mySpinner;
        }

    }


    /**
     * List adapter for rows of text plus a checkbox. Each checkbox writes its state back to the
     * box flag of the product at its position, and getBox collects the checked ones.
     */
    public class docadddistrictListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<adddistrictProduct> objects;

        docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
            ctx = context;
            objects = products;
            lInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public Object getItem(int position) {
            return objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Recycled rows keep their old listener, tag and check state. The steps below reset
            // all three for the new position.
            if (convertView == null) {
                view = lInflater.inflate(R.layout.addingdoctoritemadapter, parent, false);
            }

            adddistrictProduct p = getProduct(position);

            ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            // The listener and tag are set before setChecked. When setChecked fires the listener
            // on a recycled view, the tag already holds the new position, so only this row's
            // product is written, with its own value.
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            // the tag carries the row position for the check listener
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }

        /**
         * Casts the stored Object back to the product type; objects holds only adddistrictProduct
         * values.
         */
        adddistrictProduct getProduct(int position) {
            return ((adddistrictProduct) getItem(position));
        }

        // checked products only
        ArrayList<adddistrictProduct> getBox() {
            // Returns a new list each call that shares the same product objects, in list order; it
            // is empty when nothing is checked.
            ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
            for (adddistrictProduct p : objects) {
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        /**
         * One listener is shared by every row; the Integer tag set in getView tells it which
         * product to update.
         */
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
}
