/*
 * Collects a new beat's name and the pincode chosen on another screen, then posts them with the
 * logged-in rep id to a server script through a shared Volley request queue. onCreate binds the
 * widgets and gives them one asset font. It also wires the radio buttons, a date picker shared by
 * two buttons and a client-class chooser, and sets a send handler that checks the name and pincode
 * before starting insertrep. onResume re-reads the chosen pincode name from shared preferences
 * each time the screen returns. insertrep shows a blocking progress dialog and queues the POST. On
 * success it opens listmydistributorbeat and finishes; on failure it shows a toast and dismisses
 * the dialog.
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selection strings such as exsnew, typefrr and the labels read from the radio groups live in
 * fields, so the click listeners, the send handler and the date callback all share them.
 */
public class Addbeat extends Activity {
    EditText addstockistedit;
    RadioButton newe,exisiting,dis,prescriber,contractor,core,noncore;
    RadioButton radiom,radiofm1;
    SQLiteDatabase dataBase1;
    EditText hanem,drname,speciality,address,qualification,registernumber,emailidw,mobno,corebrand,emailid,website;
    CustomerListDatabase mHelper;
    Button send,patientpervisit,dobb,anniver;
    Typeface tf;
    docadddistrictListAdapter boxAdapter;
    String fontPath = "fonts/Smoolthan Bold.otf";
    int textlength = 0;
    int totallength =0,totallength1=0;
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    Spinner spinner;
    String[] stockid;
    String[] stockid1;
    String districtid="0";
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<Integer> image_sort;
    String urlJsonArry,urlJsonArry1;
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_mrp = new ArrayList<String>();
    private ArrayList<String> user_tve = new ArrayList<String>();
    private ArrayList<String> user_pts = new ArrayList<String>();
    private ArrayList<String> user_tptr = new ArrayList<String>();
    private ArrayList<String> user_tpts = new ArrayList<String>();
    ListView userList;
    String finalpincode="0";
    String districtpincode = "0";
    String gettingpinid= ",df,";
    private String[] approval;
    String exlost ="";
    private ArrayList<String> approvalarray;
    private String[] addresss;
    private ArrayList<String> addressarray;
    private int[] listview_images = new int[]{
            R.drawable.ic_launcher_background, R.drawable.ic_launcher_background,R.drawable.ic_launcher_background,R.drawable.ic_launcher_background,R.drawable.ic_launcher_background
    };
    private String[] selectFruit={"A-CLASS CLIENT","B-CLASS CLIENT","C-CLASS CLIENT"};
    private String[] docyorid;
    private ArrayList<String> docyoridarray;
    private String[] hosnamee;
    private ArrayList<String> hosnamearray;
    private String[] doctornamewithpincode;
    private ArrayList<String> doctornamewithpincodearray;
    private String[] oldlat;
    private ArrayList<String> oldlatarray;
    private String[] newlat;
    private ArrayList<String> newlatarray;
    private String[] datetime;
    private ArrayList<String> datetimearray;
    String jsonResponse;
    String presornonpres="";
    String malefemal = "";
    /**
     * Today's date, captured once in onCreate. Each date picker opens on this day rather than on a
     * date picked earlier.
     */
    private int year, month, day;
    private RadioGroup radioSexGroup,radioSexGroup1,radiosegroup,classs,radioSexGroup2;
    private RadioButton radioSexButton,radioSexButton1,classsbutton,radioSexButton2,radiosegroupbutton,typefrbutton;
    RadioButton radioMale,radioFemale,radioMale1,radioFemale1,radioMale2,radioFemale2,radioFemale23;
    TextView pincodeheading;
    String malefemale="";
    String classses = "";
    String typefrr="";
    String exsnew ="";
    private Calendar cal;
    String datetoserver;
    String piniddd ="0";
    String pincodee="0";
    String lastinsertid = "0";
    /**
     * Set by the first back press and cleared 2000 ms later, so only a second press within that
     * window leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which Android enforces by
        // throwing, so this order cannot be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
        setContentView(R.layout.addnewdistibutorbeat);
        // createFromAsset reads fontPath relative to the assets folder and throws if no such file
        // exists. Every widget below shares this one Typeface through setTypeface(tf).
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        mHelper = new CustomerListDatabase(getApplicationContext());
        // The query is skipped when getProfilesCount reports no rows, leaving lastinsertid at "0".
        if (mHelper.getProfilesCount() != 0) {
            // Reads the customer number of the most recently inserted row
            String selectQuery = "SELECT * FROM " + "custoscmerslhhiffssttca2bleaaxsc" + " WHERE id = (SELECT MAX(id) FROM "
                    + "custoscmerslhhiffssttca2bleaaxsc" + ")";
            SQLiteDatabase db1 = mHelper.getWritableDatabase();
            Cursor cursor1 = db1.rawQuery(selectQuery, null);
            // moveToFirst is false when the subquery matches nothing, and then lastinsertid keeps
            // "0".
            if (cursor1.moveToFirst()) {
                lastinsertid = cursor1.getString(cursor1.getColumnIndex("customernumber"));
            }
            cursor1.close();
        }
        radioSexGroup = (RadioGroup) findViewById(R.id.radioSex34);
        radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);
        radioSexGroup2 = (RadioGroup) findViewById(R.id.radioSex2);
        radiosegroup = (RadioGroup) findViewById(R.id.malefemale);
        classs = (RadioGroup) findViewById(R.id.classs);
        emailidw= (EditText) findViewById(R.id.emailidw);
        dobb= (Button) findViewById(R.id.dobb);
        anniver= (Button) findViewById(R.id.anniver);
        registernumber= (EditText) findViewById(R.id.registernumber);
        registernumber.setTypeface(tf);
        emailidw.setTypeface(tf);
        dobb.setTypeface(tf);
        anniver.setTypeface(tf);
        // Both date buttons share one callback, and datePickerId tells onDateSet which button to
        // fill. The Activity caches the dialog it builds for each id, so onCreateDialog runs only
        // on the first showDialog per id. Setting datePickerId here, before showDialog, keeps the
        // target right when a cached dialog is reused.
        dobb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerId = 0;
                showDialog(0);
            }
        });
        anniver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerId = 1;
                showDialog(1);
            }
        });
        radioMale = (RadioButton)findViewById(R.id.radioMale);
        radioFemale= (RadioButton)findViewById(R.id.radioFemale);
        radioFemale.setTypeface(tf);
        radioMale.setTypeface(tf);
        radioMale1= (RadioButton)findViewById(R.id.radioMale1);
        radioFemale1= (RadioButton)findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        radiom= (RadioButton)findViewById(R.id.male1);
        radiofm1= (RadioButton)findViewById(R.id.female1);
        radiom.setTypeface(tf);
        radiofm1.setTypeface(tf);
        exisiting= (RadioButton)findViewById(R.id.exisiting);
        newe= (RadioButton)findViewById(R.id.newe);
        dis= (RadioButton)findViewById(R.id.dis);
        exisiting.setTypeface(tf);
        newe.setTypeface(tf);
        dis.setTypeface(tf);
        prescriber= (RadioButton)findViewById(R.id.prescriber);
        contractor= (RadioButton)findViewById(R.id.contractor);
        prescriber.setTypeface(tf);
        contractor.setTypeface(tf);
        // Seeds typefrr and exsnew with the labels of dis and exisiting, so both hold a value even
        // if the user never taps these buttons.
        typefrr = dis.getText().toString();
        exsnew = exisiting.getText().toString();
        // exisiting and newe are kept mutually exclusive by hand, as are dis, prescriber and
        // contractor below: each click stores its own label and unchecks the others.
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

        core= (RadioButton)findViewById(R.id.core);
        noncore= (RadioButton)findViewById(R.id.noncore);
        core.setTypeface(tf);
        noncore.setTypeface(tf);
        radioMale2 = (RadioButton)findViewById(R.id.radioMale2);
        radioFemale2= (RadioButton)findViewById(R.id.radioFemale2);
        radioFemale23= (RadioButton)findViewById(R.id.radioFemale23);
        radioMale2.setTypeface(tf);
        radioFemale2.setTypeface(tf);
        radioFemale23.setTypeface(tf);

        addstockistedit= (EditText) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        mobno= (EditText) findViewById(R.id.mobno);
        mobno.setTypeface(tf);
        address= (EditText) findViewById(R.id.address);
        address.setTypeface(tf);
        corebrand= (EditText) findViewById(R.id.corebrand);
        corebrand.setTypeface(tf);
        emailid= (EditText) findViewById(R.id.emailid);
        emailid.setTypeface(tf);
        website= (EditText) findViewById(R.id.website);
        website.setTypeface(tf);
        pincodeheading= (TextView) findViewById(R.id.pincodeheading);
       pincodeheading.setTypeface(tf);
        hanem= (EditText) findViewById(R.id.hanem);
        hanem.setTypeface(tf);
        drname= (EditText) findViewById(R.id.drname);
        drname.setTypeface(tf);
        speciality= (EditText) findViewById(R.id.speciality);
        speciality.setTypeface(tf);
        qualification= (EditText) findViewById(R.id.qualification);
        qualification.setTypeface(tf);
        patientpervisit= (Button) findViewById(R.id.patientpervisit1);
        patientpervisit.setTypeface(tf);
        send= (Button) findViewById(R.id.send);
        spinner = (Spinner) findViewById(R.id.spinner1);
        userList = (ListView) findViewById(R.id.list22);
        // Parses pincodelist.json into two arrays of the same length. stockid holds each pincode
        // and stockid1 holds pincode:pin_id; for example, pin_id 7 with pincode 600001 gives
        // "600001:7". formList gets one map per entry holding the pincode and a drawable id.
        try {
            JSONArray m_jArry = new JSONArray(loadJSONFromAsset());
            ArrayList<HashMap<String, String>> formList = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> m_li;
            totallength1 = m_jArry.length();
            stockid = new String[m_jArry.length()];
            stockid1 = new String[m_jArry.length()];
            System.out.println("---"+totallength1);
            // Each object needs both pin_id and pincode. A missing key makes getString throw,
            // which ends the loop at that entry: earlier slots stay filled and later slots in both
            // arrays stay null.
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String stockistidd = jo_inside.getString("pin_id");
                String stockistname = jo_inside.getString("pincode");
                System.out.println("---"+stockistidd);
                stockid[i] = stockistname;
                stockid1[i] = stockistname+":"+stockistidd;
                m_li = new HashMap<String, String>();
                m_li.put("txt", stockid[i]);
                m_li.put("flag", Integer.toString(R.drawable.ic_launcher_background));
                m_li.put("cur", stockid[i]);
                formList.add(m_li);
            }
            String[] from = {"flag", "txt"};
            int[] to = {R.id.flag, R.id.txt};
        }catch (JSONException e){
        }
        patientpervisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Addbeat.this);
                builder.setTitle("VISIT PER DAY");
                builder.setItems(selectFruit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // The tapped index picks the label from selectFruit, so index 1 shows
                        // B-CLASS CLIENT on the button.
                        patientpervisit.setText(""+selectFruit[item]);
                        dialog.dismiss();
                    }
                });
                // Cancel only closes the list, so the button keeps whatever text it had before.
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        // The checks run in order, and each failure shows its toast and stops. First an empty name
        // is rejected. Then an empty pincode field, or the placeholder text onResume puts there,
        // is rejected. Only after both pass are the radio selections read and the upload started.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drname.getText().toString().equals("")) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView _textView = (TextView) customToastroot.findViewById(R.id.textView1);
                    _textView.setText("NAME HAS TO BE FILLED");
                    _textView.setTypeface(tf);
                    _textView.setTextSize(14);
                    _textView.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_LONG);
                    customtoast.show();

                }
                else if (addstockistedit.getText().toString().equals("") || addstockistedit.getText().toString().equals("NO PINCODE SELECTED")){
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView _textView = (TextView) customToastroot.findViewById(R.id.textView1);
                    _textView.setText("Please enter pincode");
                    _textView.setTypeface(tf);
                    _textView.setTextSize(14);
                    _textView.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_LONG);
                    customtoast.show();
                }
                else {
                    // Each group's checked id is turned back into its RadioButton with
                    // findViewById and the button's label is stored. getCheckedRadioButtonId
                    // returns -1 when nothing in a group is checked, so every one of the five
                    // groups needs a checked button by this point.
                    int selectedId = radioSexGroup.getCheckedRadioButtonId();
                    radioSexButton = (RadioButton) findViewById(selectedId);
                    presornonpres = radioSexButton.getText().toString();
                    int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
                    radioSexButton1 = (RadioButton) findViewById(selectedId1);
                    malefemal = radioSexButton1.getText().toString();
                    int selectedId2 = radiosegroup.getCheckedRadioButtonId();
                    radiosegroupbutton = (RadioButton) findViewById(selectedId2);
                    malefemale = radiosegroupbutton.getText().toString();
                    int selectedId4 = classs.getCheckedRadioButtonId();
                    classsbutton = (RadioButton) findViewById(selectedId4);
                    classses = classsbutton.getText().toString();
                    int selectedId3 = radioSexGroup2.getCheckedRadioButtonId();
                    radioSexButton2 = (RadioButton) findViewById(selectedId3);
                    exlost = radioSexButton2.getText().toString();

                     // The labels gathered above stay in fields. The request insertrep builds
                     // sends only the beat name, rep id, pin id and pincode text.
                     new insertrep().execute("");

                }
            }
        });
     }
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
        TextView _textView = (TextView) customToastroot.findViewById(R.id.textView1);
        _textView.setText("DOUBLE TAP IN ORDER TO EXIT");
        _textView.setTypeface(tf);
        _textView.setTextColor(Color.WHITE);
        Toast customtoast = new Toast(context);
        customtoast.setView(customToastroot);
        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
        customtoast.setDuration(Toast.LENGTH_LONG);
        customtoast.show();

        // The Handler is created on the UI thread, so the reset runs on the main looper and no
        // locking is needed for the flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
    /**
     * Reads the whole asset in one read call into a buffer sized by available(), then decodes it
     * as UTF-8. Returns null if the file cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getResources().getAssets().open("pincodelist.json");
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
    ArrayList<String> searchArrayList;
    ArrayList<String> searchArrayList1;
    /**
     * Case-insensitive substring test that treats null on either side as an empty string. For
     * example, contains("Chennai", "CHE") is true, and contains(null, null) is true because every
     * string contains the empty string.
     */
    public boolean contains(String str, String substr) {
        if (substr == null) {
            substr = "";
        }
        if (str == null) {
            str = "";
        }
        boolean res = str.toLowerCase().contains(substr.toLowerCase());
        return res;
    }
    int datePickerId = 0;
    @Override
    protected Dialog onCreateDialog(int id) {
        // Every id yields a date picker opened on the date captured in onCreate. Storing id here
        // records the dialog that was built, while the button handlers set datePickerId again
        // whenever a cached dialog is reused.
        datePickerId = id;
        return new DatePickerDialog(this, datePickerListener,year, month, day);
    }
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener(){
        // DatePicker months are zero-based, so one is added first. The four branches zero-pad a
        // month or day below 10 to build year-MM-dd. For example, month index 2 with day 5 ends in
        // -03-05, and month index 10 with day 12 ends in -11-12. datetoserver keeps the last value
        // built.
        public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay){
            selectedMonth = selectedMonth + 1;
            if(selectedMonth < 10 && selectedDay < 10){
                datetoserver= selectedYear+"-0"+selectedMonth+"-0"+selectedDay;
                // datePickerId holds the id of the picker last shown. 0 fills the date-of-birth
                // button and any other id fills the anniversary button.
                if(datePickerId == 0){
                    dobb.setText(datetoserver);
                }else{
                    anniver.setText(datetoserver);
                }
            }else if(selectedMonth < 10){
                datetoserver = selectedYear+"-0"+selectedMonth+"-"+selectedDay;
                if(datePickerId == 0){
                    dobb.setText(datetoserver);
                }else{
                    anniver.setText(datetoserver);
                }
            }else if(selectedDay < 10){
                datetoserver = selectedYear+"-"+selectedMonth+"-0"+selectedDay;
                if(datePickerId == 0){
                    dobb.setText(datetoserver);
                }else{
                    anniver.setText(datetoserver);
                }
            }else{
                datetoserver = selectedYear+"-"+selectedMonth+"-"+selectedDay;
                if(datePickerId == 0){
                    dobb.setText(datetoserver);
                }else{
                    anniver.setText(datetoserver);
                }
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the screen returns, so the pincode name picked
        // in listmypincodebeat shows here. When no name is stored, the field shows NO PINCODE
        // SELECTED, which the send handler rejects.
        String hh = getApplicationContext().getSharedPreferences("pincodeseabeat", 0).getString("pinname","NO PINCODE SELECTED");
        addstockistedit= (EditText) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        addstockistedit.setText(hh);
        // Tapping the field opens the pincode list instead of editing the text. The choice comes
        // back through the pincodeseabeat preferences and is read in the next onResume, not
        // through onActivityResult.
        addstockistedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Addbeat.this,listmypincodebeat.class);
                startActivity(i);
            }
        });
    }
   ProgressDialog mProgressDialog;
    /**
     * doInBackground only enqueues a Volley request and returns at once, so the AsyncTask finishes
     * before any reply arrives. Volley delivers onResponse and onErrorResponse on the main thread,
     * which is where the progress dialog is dismissed and the UI is touched.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Addbeat.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot resend or leave while the request is pending.
            // Only the two Volley callbacks dismiss it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... sSrp) {
            update();
            return null;
        }
        private void update() {
            // The URL is the FEPREPORT string resource with the script name appended directly, so
            // the resource value has to supply the full base path including its trailing
            // separator.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT)+"insert_beat_repwise.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any reply body counts as success here: the text is only printed
                            // before ShowAllContent runs.
                            System.out.println("" + response);
                            ShowAllContent();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView _textView = (TextView) customToastroot.findViewById(R.id.textView1);
                            _textView.setText("Problem with internet...");
                            _textView.setTypeface(tf);
                            _textView.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            mProgressDialog.dismiss();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("beatname", drname.getText().toString());
                    map.put("rep_id", ""+getApplicationContext().getSharedPreferences("logcheck", 0).getString("id","0"));
                    getApplicationContext().getSharedPreferences("pincodepre", 0);
                    map.put("docpinid", getApplicationContext().getSharedPreferences("pincodeseabeat", 0).getString("pinnid", "0"));
                    map.put("pincode",""+addstockistedit.getText().toString());
                    return map;
                }
            };
            // AppController's shared queue runs the request independently of this AsyncTask and of
            // the Activity's lifecycle.
            AppController.getInstance().addToRequestQueue(stringRequest);

        }
        /**
         * Dismisses the dialog, shows a success toast and opens listmydistributorbeat with
         * CLEAR_TOP. If that screen is already in the back stack, every activity above it, this
         * one included, is closed; finish() ends this screen in the other case.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView _textView = (TextView) customToastroot.findViewById(R.id.textView1);
            _textView.setText("New beat added successfully...");
            _textView.setTypeface(tf);
            _textView.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();
            Intent i = new Intent(getApplicationContext(), listmydistributorbeat.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }

    }
    /**
     * Spinner adapter whose closed view and drop-down rows both come from getCustomView. Rows take
     * their text from the outer strings and subs arrays by position, not from the objects given to
     * the constructor, so both arrays need at least as many entries as the adapter has items.
     */
    public class docMyAdapter extends ArrayAdapter<String> {

        public docMyAdapter(Context ctx, int txtViewResourceId,
                            String[] objects) {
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
        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {
            // A new row is inflated on every call, and convertView is never reused.
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.addingdocspinearrow, parent,
                    false);

            TextView main_text = (TextView) mySpinner
                    .findViewById(R.id.company);
            main_text.setTypeface(tf);
            main_text.setText(strings[position]);

            TextView subSpinner = (TextView) mySpinner
                    .findViewById(R.id.sub);
            subSpinner.setText(subs[position]);

            return mySpinner;
        }

    }
    /**
     * Row data for docMyAdapter: strings gives the main text and subs the second line at the same
     * index.
     */
    String[] strings,subs,pid,pname;

    /**
     * List adapter over adddistrictProduct items that shows each item's name, price and a
     * checkbox. The checkbox state is written back into the item's box flag, and getBox returns
     * the checked items in list order.
     */
    public class docadddistrictListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<adddistrictProduct> objects;
        docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
            ctx = context;
            // objects refers to the caller's list rather than a copy, so box changes are visible
            // through that list, and items added to it show after the adapter is notified.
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
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, which is why the listener and tag are set before
            // setChecked. On a recycled box, setChecked can fire the listener. With the tag
            // already holding the new position, it writes the item's own box value back to that
            // same item instead of to the row's previous item.
            View view = convertView;
            if (view == null) {
                view = lInflater.inflate(R.layout.addingdoctoritemadapter, parent, false);
            }

            adddistrictProduct p = getProduct(position);

            ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }
        adddistrictProduct getProduct(int position) {
            return ((adddistrictProduct) getItem(position));
        }
        ArrayList<adddistrictProduct> getBox() {
            ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
            for (adddistrictProduct p : objects) {
                if (p.box)
                    box.add(p);
            }
            return box;
        }
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The tag carries the row position set in getView, so a toggle updates the
                // matching item in objects.
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
}
