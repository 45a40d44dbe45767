/*
 * Collects details of a new doctor or shop contact, lets the user pick a pincode from a bundled
 * JSON asset, and posts the form to a server script through Volley when Send passes its checks.
 * onCreate reads the last stored customernumber from the local SQLite customer table, binds every
 * view, and wires the radio toggles, the two date buttons, the pincode autocomplete and the
 * client-class picker. Listeners store the current choices in shared fields such as piniddd,
 * pincodee, typefrr and exsnew, and the request's getParams reads those fields when the body is
 * built. insertrep shows a blocking progress dialog and enqueues the POST. Its response listener
 * writes each returned JSON record into the local table, then either finishes or shows a success
 * toast and opens MainActivity.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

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
 * One Activity holds all form state as fields, so listeners, the date dialog and the inner
 * AsyncTask share it. Any value changed on screen before the request body is built is the value
 * sent.
 */
public class Addnewdistibutor extends Activity {
    private RadioGroup radioSexGroup, radioSexGroup1, radioSexGroup2, radiosegroup, classs;
    private RadioButton radioSexButton, radioSexButton1, radioSexButton2, radiosegroupbutton, classsbutton;
    private RadioButton typefrbutton;
    RadioButton radioMale, radioFemale;
    RadioButton radioMale1, radioFemale1;
    RadioButton radiom, radiofm1;
    RadioButton exisiting, newe;
    RadioButton dis, prescriber, contractor;
    RadioButton core, noncore;
    RadioButton radioMale2, radioFemale2, radioFemale23;
    CustomAutoCompleteTextVieww addstockistedit;
    ProgressDialog mProgressDialog;
    CustomerListDatabase mHelper;
    private ArrayList<String> hosnamearray;
    SQLiteDatabase dataBase1;
    private String[] hosnamee;
    String[] subs;
    private String[] datetime;
    private String[] doctornamewithpincode;
    private ArrayList<String> datetimearray;
    String[] stockid,stockid1;
    String[] strings;
    String[] pid;
    String[] pname;
    private ArrayList<String> doctornamewithpincodearray;
    Button patientpervisit, send,dobb,anniver;
    String datetoserver;
    String jsonResponse;
    EditText hanem, drname, qualification, speciality, website, emailid, registernumber,emailidw;
    ListView userList;
    Spinner spinner;
    String urlJsonArry,urlJsonArry1;
    docadddistrictListAdapter boxAdapter;
    private String[] docyorid;
    private String[] approval;
    TextView pincodeheading;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    private ArrayList<String> docyoridarray,approvalarray;
    private String[] addresss;
    private ArrayList<Integer> image_sort;
    EditText corebrand, mobno, address;
    private ArrayList<String> addressarray,oldlatarray,newlatarray;
    private String[] oldlat;
    private String[] newlat;
    ArrayList<String> searchArrayList;
    ArrayList<String> searchArrayList1;
    private int[] listview_images = new int[]{R.drawable.ic_launcher_background, R.drawable.ic_launcher_background,R.drawable.ic_launcher_background, R.drawable.ic_launcher_background, R.drawable.ic_launcher_background};
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    /**
     * totallength1 is the number of pincode entries parsed from the asset. It stays 0 if parsing
     * fails. After a successful upload it chooses between a plain finish and the success path.
     */
    int textlength = 0, totallength = 0,totallength1=0;
    String districtid = "0";
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_mrp = new ArrayList<String>();
    private ArrayList<String> user_tve = new ArrayList<String>();
    private ArrayList<String> user_pts = new ArrayList<String>();
    private ArrayList<String> user_tptr = new ArrayList<String>();
    private ArrayList<String> user_tpts = new ArrayList<String>();
    /**
     * finalpincode receives piniddd when Send is pressed and goes out as docpinid. The value "0"
     * stands for no pincode picked yet. districtpincode is reset to "0" at the same point.
     */
    String finalpincode="0";
    String districtpincode="0";
    /**
     * The Send handler only goes on to the pincode check when this string contains a comma; its
     * initial value has one.
     */
    String gettingpinid=",df,";
    /**
     * These are the labels offered by the class picker dialog. The chosen label replaces the
     * patientpervisit button text, and that text is what gets sent as patientpervisit.
     */
    private String[] selectFruit = new String[]{"A-CLASS CLIENT", "B-CLASS CLIENT", "C-CLASS CLIENT"};
    /**
     * These strings hold radio-button labels captured by listeners or at Send time. piniddd and
     * pincodee come from the autocomplete pick, and lastinsertid comes from the newest local row.
     * The "0" defaults mean nothing was chosen or found.
     */
    String presornonpres = "",exlost= "", malefemal = "", malefemale = "", classses = "", typefrr = "", exsnew = "",piniddd="0",pincodee="0",lastinsertid="0";
    /**
     * Set by the first back press and cleared two seconds later by a delayed Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed and the window made fullscreen before setContentView, because
        // requestWindowFeature must run before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
        setContentView(R.layout.addnewdistibutor);
        // All labels and inputs share this typeface, loaded from the assets folder by fontPath.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        // Today's day, month and year are captured once here. Both date dialogs open at this date,
        // not at a previously picked one.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        mHelper = new CustomerListDatabase(getApplicationContext());
        // The table is queried only when it has rows. The subquery picks the row with the largest
        // id, and its customernumber becomes lastinsertid, sent later as lasid. With an empty
        // table lastinsertid stays "0".
        if (mHelper.getProfilesCount() != 0) {
            String selectQuery = "SELECT * FROM " + "custoscmerslhhiffssttca2bleaaxsc" + " WHERE id = (SELECT MAX(id) FROM " + "custoscmerslhhiffssttca2bleaaxsc" + ")";

            Cursor c = mHelper.getWritableDatabase().rawQuery(selectQuery, null);
            if (c.moveToFirst()) {
                String assignddate = c.getString(c.getColumnIndex("customernumber"));
                lastinsertid=assignddate;
            }
            c.close();
        }
            radioSexGroup = (RadioGroup) findViewById(R.id.radioSex34);
        radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);
        radioSexGroup2 = (RadioGroup) findViewById(R.id.radioSex2);
        radiosegroup = (RadioGroup) findViewById(R.id.malefemale);
        classs = (RadioGroup) findViewById(R.id.classs);
        emailidw=(EditText)findViewById(R.id.emailidw);
        dobb=(Button)findViewById(R.id.dobb);
        anniver=(Button)findViewById(R.id.anniver);
        registernumber=(EditText)findViewById(R.id.registernumber);
        registernumber.setTypeface(tf);
        emailidw.setTypeface(tf);
        dobb.setTypeface(tf);
        anniver.setTypeface(tf);
        // datePickerId must be set here before showDialog. showDialog creates each id's dialog
        // through onCreateDialog only on first use and reuses it afterwards, so on later openings
        // this assignment alone routes the chosen date to the right button.
        dobb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerId=0;
                showDialog(0);
            }
        });
        anniver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerId=1;
                showDialog(1);
            }
        });
        radioMale = (RadioButton) findViewById(R.id.radioMale);
        radioFemale = (RadioButton) findViewById(R.id.radioFemale);
        radioFemale.setTypeface(tf);
        radioMale.setTypeface(tf);
        radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
        radioFemale1= (RadioButton) findViewById(R.id.radioFemale1);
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
        // typefrr and exsnew default to the labels of the first options, so a Send with no taps on
        // those buttons still carries a value.
        typefrr = dis.getText().toString();
        exsnew = exisiting.getText().toString();

        // exisiting and newe act as a pair toggled by hand. Each click records the clicked label
        // in exsnew and unchecks the other button.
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
        // dis, prescriber and contractor form a three-way toggle. A click stores the clicked label
        // in typefrr and unchecks the other two.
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
        radioFemale2= (RadioButton) findViewById(R.id.radioFemale2);
        radioFemale23 = (RadioButton) findViewById(R.id.radioFemale23);
        radioMale2.setTypeface(tf);
        radioFemale2.setTypeface(tf);
        radioFemale23.setTypeface(tf);
        addstockistedit=(CustomAutoCompleteTextVieww) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        mobno=(EditText)findViewById(R.id.mobno);
        mobno.setTypeface(tf);
        address=(EditText)findViewById(R.id.address);
        address.setTypeface(tf);
        corebrand=(EditText)findViewById(R.id.corebrand);
        corebrand.setTypeface(tf);
        emailid=(EditText)findViewById(R.id.emailid);
        emailid.setTypeface(tf);
        website=(EditText)findViewById(R.id.website);
        website.setTypeface(tf);
        pincodeheading=(TextView)findViewById(R.id.pincodeheading) ;
        pincodeheading.setTypeface(tf);
        hanem=(EditText)findViewById(R.id.hanem);
        hanem.setTypeface(tf);
        drname=(EditText)findViewById(R.id.drname);
        drname.setTypeface(tf);
        speciality=(EditText)findViewById(R.id.speciality);
        speciality.setTypeface(tf);
        qualification=(EditText)findViewById(R.id.qualification);
        qualification.setTypeface(tf);
        patientpervisit = (Button) findViewById(R.id.patientpervisit1);
        patientpervisit.setTypeface(tf);
        send=(Button)findViewById(R.id.send);
        spinner = (Spinner) findViewById(R.id.spinner1);
        userList=(ListView) findViewById(R.id.list22);
        // Each asset entry needs pin_id and pincode. stockid keeps the bare pincode for display,
        // and stockid1 keeps "pincode:pin_id" for lookup. For example, pincode 600001 with pin_id
        // 42 becomes "600001" and "600001:42". If the JSON fails to parse, the autocomplete gets
        // no adapter.
        try {
            JSONArray m_jArry = new JSONArray(loadJSONFromAsset());
            totallength1 = m_jArry.length();
            stockid= new String[m_jArry.length()];
            stockid1= new String[m_jArry.length()];
            System.out.println("---"+totallength1);
            List<Map<String, String>> data = new ArrayList<Map<String, String>>();

            for(int i=0;i<m_jArry.length();i++){
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String i_id = jo_inside.getString("pin_id");
                String description = jo_inside.getString("pincode");
                System.out.println("---"+i_id);
                stockid[i] = description;
                stockid1[i] = description+":"+i_id;
                // Each row map feeds the sss layout: "flag" and "txt" are bound to views through
                // from/to. "cur" is not displayed but is read back in the click listener to find
                // the picked pincode.
                Map<String, String> datum = new HashMap<String, String>(2);
                datum.put("txt", stockid[i]);
                datum.put("flag", Integer.toString(R.drawable.ic_launcher_background));
                datum.put("cur", stockid[i]);
                data.add(datum);
            }
            String[] from = {"flag", "txt"};
            int[] to = {R.id.flag, R.id.txt};
            SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data, R.layout.sss, from, to);
            // A threshold of 1 makes suggestions appear after the first typed character.
            addstockistedit.setThreshold(1);
            addstockistedit.setAdapter(adapter);
            addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                    InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The clicked item is one of the HashMaps built above, and its "cur" value is
                    // the displayed pincode.
                    HashMap<String, Object> map = (HashMap<String, Object>)parent.getAdapter().getItem(pos);
                    String drugname =  map.get("cur") + "";
                    String finalpinid = "";
                    // The scan tests every entry with a case-insensitive substring match, and the
                    // last match in list order is kept. Picking "60001" would match both "60001:5"
                    // and a later "600011:7", leaving the latter.
                    for(int y=0;y<stockid1.length;y++) {
                        if (contains(stockid1[y], drugname)) {
                            finalpinid = stockid1[y];
                        }
                    }
                    // entries are "pincode:pin_id"
                    String[] parts = finalpinid.split(":");
                    // parts[1] is the pin_id sent as docpinid, and parts[0] is the pincode sent as
                    // docpincode and echoed in the heading and input.
                    piniddd=parts[1];
                    pincodee=parts[0];
                    pincodeheading.setText("SELECTED PINCODE : "+parts[0]);
                    addstockistedit.setText(parts[0]);
                }
            });

        } catch(JSONException e) {
        }

        // The dialog lists the three client classes. Tapping one writes its label onto the button,
        // and cancel leaves the earlier text.
        patientpervisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Addnewdistibutor.this);
                builder.setTitle("VISIT PER DAY");
                builder.setItems(selectFruit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        patientpervisit.setText((CharSequence) (selectFruit[item]));
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        // Send checks the name first, then a picked pincode id, and only then reads the five radio
        // groups and starts the upload. Each failed check shows the custom toast and stops.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(drname.getText().toString().equals("")){
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                    text.setText("NAME HAS TO BE FILLED");
                    text.setTypeface(tf);
                    text.setTextSize(14);
                    text.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_LONG);
                    customtoast.show();
                }else {
                    if (gettingpinid.contains(",")) {
                        // piniddd changes only when a suggestion is picked, so a pincode typed
                        // without choosing from the list leaves it at "0" and triggers the prompt
                        // below.
                        finalpincode = piniddd;
                        districtpincode = "0";
                        if(finalpincode.equals("0")){
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                            text.setText("Please enter pincode");
                            text.setTypeface(tf);
                            text.setTextSize(14);
                            text.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                        }else{
                            // Each group's checked id is resolved back to its RadioButton, and
                            // that button's label text is what the server receives.
                            int selectedId = radioSexGroup.getCheckedRadioButtonId();
                            radioSexButton = (RadioButton) findViewById(selectedId);
                            presornonpres = radioSexButton.getText().toString();

                            int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
                            radioSexButton1 = (RadioButton) findViewById(selectedId1);
                            malefemal = radioSexButton1.getText().toString();

                            int selectedId11 = radiosegroup.getCheckedRadioButtonId();
                            radiosegroupbutton = (RadioButton) findViewById(selectedId11);
                            malefemale = radiosegroupbutton.getText().toString();

                            int selectedId2 = classs.getCheckedRadioButtonId();
                            classsbutton = (RadioButton) findViewById(selectedId2);
                            classses = classsbutton.getText().toString();

                            int selectedId111 = radioSexGroup2.getCheckedRadioButtonId();
                            radioSexButton2 = (RadioButton) findViewById(selectedId111);
                            exlost = radioSexButton2.getText().toString();
                            // The argument string is ignored by insertrep; the task reads every
                            // value from the Activity's fields and views.
                            new insertrep().execute("");
                        }
                    } else {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                        text.setText("Please select your pincode...");
                        text.setTypeface(tf);
                        text.setTextSize(14);
                        text.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                    }
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // A first back press only shows a toast and arms the flag. A second press within two
        // seconds performs the normal back action.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
        TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
        text.setText("DOUBLE TAP IN ORDER TO EXIT");
        text.setTypeface(tf);
        text.setTextColor(Color.WHITE);
        Toast customtoast = new Toast(context);
        customtoast.setView(customToastroot);
        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
        customtoast.setDuration(Toast.LENGTH_LONG);
        customtoast.show();
        // After 2000 ms the flag is cleared, so a later single press shows the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }
    /**
     * Opens pincodelist.json from assets, sizes the buffer with available(), reads once, and
     * decodes the bytes as UTF-8. On IOException it prints the trace and returns null.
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
    /**
     * Null arguments are treated as empty strings before a case-insensitive substring test. An
     * empty str2 therefore matches any str1; for example, contains("600001:42", "600001") is true.
     */
    public boolean contains(String str1, String str2) {

        if (str2 == null) {
            str2 = "";
        }
        if (str1 == null) {
            str1 = "";
        }
        return str1.toLowerCase().contains(str2.toLowerCase());
    }
    int datePickerId=0;
    @Override
    protected Dialog onCreateDialog(int id) {
        // datePickerId holds the id of the most recently requested dialog: 0 was requested by the
        // birth-date button, 1 by the anniversary button. The date listener writes to dobb when it
        // is 0 and to anniver otherwise.
        datePickerId=id;
        // The dialog opens at the date captured in onCreate. datePickerListener sends the result
        // to dobb or anniver.
        return new DatePickerDialog(this,  datePickerListener, year, month, day);
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based, so one is added to match calendar numbering.
            int month = selectedMonth + 1;
            // The four branches zero-pad month and day to two digits for a year-month-day string.
            // For example, month 3 and day 7 give "-03-07", month 11 and day 7 give "-11-07", and
            // month 3 and day 17 give "-03-17".
            if (month < 10 && selectedDay < 10) {
                datetoserver = selectedYear + "-0" + month + "-0" + selectedDay;
                if(datePickerId==0){
                    dobb.setText(datetoserver);
                }else{
                    anniver.setText(datetoserver);
                }
            } else if (month < 10) {
                datetoserver = selectedYear + "-0" + month + "-" + selectedDay;
                if(datePickerId==0){
                    dobb.setText(datetoserver);
                }else{
                    anniver.setText(datetoserver);
                }
            } else if (selectedDay < 10) {
                datetoserver = selectedYear + "-" + month + "-0" + selectedDay;
                if(datePickerId==0){
                    dobb.setText(datetoserver);
                }else{
                    anniver.setText(datetoserver);
                }
            } else {
                datetoserver = selectedYear + "-" + month + "-" + selectedDay;
                if(datePickerId==0){
                    dobb.setText(datetoserver);
                }else{
                    anniver.setText(datetoserver);
                }
            }
        }

    };

    /**
     * Spinner adapter whose rows show strings[position] as the main text and subs[position] as the
     * sub text. Both arrays must be filled, and at least as long as the objects given to the
     * constructor, before the spinner draws.
     */
    public class docMyAdapter extends ArrayAdapter<String> {
        public docMyAdapter(Context context, int textViewResourceId,
                            String[] objects) {
            super(context, textViewResourceId, objects);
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
         * A fresh view is inflated on every call and convertView is ignored, so both the closed
         * spinner and its drop-down rows use this layout.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.addingdocspinearrow, parent, false);



            TextView main_text = (TextView) mySpinner.findViewById(R.id.company);
            main_text.setTypeface(tf);
            main_text.setText(strings[position]);

            TextView subSpinner = (TextView) mySpinner.findViewById(R.id.sub);
            subSpinner.setText(subs[position]);

            return mySpinner;
        }

    }
    /**
     * List adapter over adddistrictProduct items that shows each item's name and price with a
     * checkbox bound to its box flag. Checkbox changes are written straight back into the shared
     * products list.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = lInflater.inflate(R.layout.addingdoctoritemadapter, parent, false);
            }
            adddistrictProduct p = getProduct(position);
            ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            // The tag is set before setChecked because setChecked can fire the listener, which
            // uses the tag to find the product. On a recycled row, a stale tag would write the new
            // row's state into another item.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }
        adddistrictProduct getProduct(int position) {
            return ((adddistrictProduct) getItem(position));
        }
        /**
         * Returns a new list holding only items whose box is true, in list order; the list is
         * empty when none are checked.
         */
        ArrayList<adddistrictProduct> getBox() {
            ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
            for (adddistrictProduct p : objects) {
                if (p.box)
                    box.add(p);
            }
            return box;
        }
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
    /**
     * doInBackground only builds and enqueues the Volley request and returns at once. Volley
     * delivers the response and error callbacks on the main thread, and those callbacks, not
     * onPostExecute, dismiss the progress dialog.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the form stays blocked until one of the response
            // paths dismisses it.
            mProgressDialog = new ProgressDialog(Addnewdistibutor.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... jsondata) {
            update();
            return null;
        }
        private void update() {
            // A new queue is created per send and stopped in whichever listener runs, so each Send
            // owns one short-lived queue.
            final RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            // The URL is the base string resource FEPREPORT followed by the script name, sent as a
            // form-encoded POST.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"addingnewdistributorbyrep.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            requestQueue.stop();
                            System.out.println(""+response);
                            try {
                                // The reply must be a JSON array of contact records. Each record
                                // becomes one row in the local customer table, and any value that
                                // is not an array goes to the JSONException path.
                                JSONArray m_jArry = new JSONArray(response);
                                totallength = m_jArry.length();
                                mHelper = new CustomerListDatabase(getApplicationContext());
                                dataBase1 = mHelper.getWritableDatabase();
                                for (int i = 0; i < m_jArry.length(); i++) {

                                    JSONObject jo11 = (JSONObject) m_jArry.get(i);
                                    String lattituew=jo11.getString("email");
                                    String customernumber=jo11.getString("id");
                                    String phmobile="";
                                    // A contact number shorter than two characters is replaced by
                                    // the "MOB NUMBER NOT GIVEN" placeholder, which is also what
                                    // gets stored in callmpb.
                                    if(jo11.getString("doc_contact_no").length()<2){
                                        phmobile="MOB NUMBER NOT GIVEN";
                                    }else{
                                        phmobile=""+jo11.getString("doc_contact_no");
                                    }
                                    String area_name=jo11.getString("area_name");
                                    String cusname="";
                                    // Records marked DOCTOR get a three-line label: "DR:" name
                                    // with "(pincode-area)", the mobile line, and the
                                    // qualification line. Anything else gets a two-line "SHOP:"
                                    // label. For example, name X, pincode 600001 and area A give
                                    // "DR:X(600001-A)" on the first line.
                                    if(jo11.getString("drorchemist").equals("DOCTOR")){
                                        String dr="DR:";
                                        String drname=jo11.getString("doctor_name");
                                        String pincode=jo11.getString("doc_pincode");
                                        String mob="MOB:";
                                        String speland=jo11.getString("doc_qualification")+"  "+jo11.getString("doc_specilist_id");
                                        // The two fields are joined with two spaces, so two empty
                                        // fields give exactly "  ". That value, and any shorter
                                        // than two characters, becomes "NO QUALIFICATION".
                                        if(speland.equals("")||speland.equals(" ")||speland.length()<2||speland.equals("  ")){
                                            speland="NO QUALIFICATION";
                                        }
                                        cusname=dr+drname+"("+pincode+"-"+area_name+")\n"+mob+phmobile+"\n"+speland;
                                    }else{
                                        String dr="SHOP:";
                                        String drname=jo11.getString("doctor_name");
                                        String pincode=jo11.getString("doc_pincode");
                                        String mob="MOB:";
                                        cusname=dr+drname+"("+pincode+"-"+area_name+")\n"+mob+phmobile;
                                    }
                                    jo11.getString("visitcardclinicphoto").length();
                                    String cuscompname="GENDER-"+jo11.getString("doc_gender")+"\nADDRESS:  "+jo11.getString("doctor_addrs");
                                    String longitudre=jo11.getString("managerapprovestatus");
                                    String customerid=jo11.getString("applyforedit");
                                    String totallistvcv=jo11.getString("onetimeallowforrep");
                                    String nextcall=jo11.getString("dob");
                                    String customerrent=jo11.getString("favourite");

                                    // dob is expected as year-month-day separated by hyphens.
                                    // Values starting with "000", or with fewer than three
                                    // parts, skip the split.
                                    if(!nextcall.startsWith("000") && nextcall.split("-").length > 2){
                                        String[] separated1 = nextcall.split("-");
                                        String year1 = separated1[0];
                                        String month1 = separated1[1];
                                        String date1 = separated1[2];
                                        // A leading zero is stripped from month and day, so "07"
                                        // becomes "7".
                                        if(month1.startsWith("0")){
                                            month1=month1.substring(1, month1.length());
                                        }
                                        if(date1.startsWith("0")){
                                            date1=date1.substring(1, date1.length());
                                        }
                                    }

                                    // Column names do not match their sources: lattituew stores
                                    // email, longitudre stores managerapprovestatus, customerrent
                                    // stores the gender and address text, cuscompname stores
                                    // onetimeallowforrep, and indiid stores favourite. Readers of
                                    // this table depend on this mapping.
                                    ContentValues cv = new ContentValues();
                                    cv.put("cusname", ""+cusname);
                                    cv.put("customeraddress", ""+"NO NAME");
                                    cv.put("customernumber", "" + customernumber);
                                    cv.put("customerrent", ""+cuscompname);
                                    cv.put("cuscompname", "" + totallistvcv);
                                    cv.put("customerid", ""+customerid);
                                    cv.put("lattituew", ""+lattituew);
                                    cv.put("longitudre", "" + longitudre);
                                    cv.put("totallistvcv", "2131230959");
                                    cv.put("indiid", "" + customerrent);
                                    cv.put("callmpb", "" + phmobile);
                                    cv.put("pinco", "" + jo11.getString("doc_pincode"));
                                    dataBase1.insert("custoscmerslhhiffssttca2bleaaxsc", null, cv);
                                }
                                // The helper is closed once all records are inserted. A later read
                                // must reopen it, as onCreate does through getWritableDatabase.
                                mHelper.close();
                                // When the asset yielded no pincodes, the screen just closes after
                                // dismissing the dialog. Otherwise ShowAllContent shows the
                                // success toast and returns to MainActivity.
                                if(totallength1==0){
                                    mProgressDialog.dismiss();
                                    finish();
                                }else{
                                    ShowAllContent();
                                }
                            } catch (JSONException e) {
                                // On a malformed record the dialog is dismissed and the screen
                                // stays open. Rows inserted before the failing record remain in
                                // the table.
                                e.printStackTrace();
                                mProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley error, including timeouts and non-success status codes, stops the
                    // queue, shows the internet-problem toast and unblocks the form for another
                    // try.
                    requestQueue.stop();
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
                    mProgressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("hospitalname", hanem.getText().toString());
                    params.put("drname",drname.getText().toString());
                    SharedPreferences todaylatlong = getApplicationContext().getSharedPreferences("logcheck", 0);
                    params.put("repid",""+todaylatlong.getString("id","0"));
                    params.put("specialist",speciality.getText().toString());
                    params.put("qualification", qualification.getText().toString());
                    params.put("patientpervisit",patientpervisit.getText().toString());
                    getApplicationContext().getSharedPreferences("pincodepre", 0);
                    // docpinid carries the pin_id from the asset entry, while docpincode carries
                    // the visible pincode text; both come from the same autocomplete pick.
                    params.put("docpinid",finalpincode);
                    params.put("docpincode",""+pincodee);
                    params.put("docaddress",address.getText().toString());
                    params.put("prescriber",presornonpres);
                    params.put("repname",""+todaylatlong.getString("repnamenow","0"));
                    params.put("doc_gender",""+malefemal);
                    params.put("neww",""+exsnew);
                    params.put("gender",""+malefemale);
                    params.put("core",""+classses);
                    params.put("typedr",""+typefrr);
                    params.put("corebrand",""+corebrand.getText().toString());
                    params.put("doc_contact_no",""+mobno.getText().toString());
                    params.put("stationtype",""+exlost);
                    params.put("dremailid",""+emailid.getText().toString());
                    params.put("website",""+website.getText().toString());
                    params.put("rno",""+registernumber.getText().toString());
                    params.put("em",""+emailidw.getText().toString());
                    params.put("dob",""+dobb.getText().toString());
                    params.put("ann",""+anniver.getText().toString());
                    // lasid is the customernumber of the newest local row read in onCreate, or "0"
                    // when the table was empty.
                    params.put("lasid",""+lastinsertid);
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        }
        /**
         * Dismisses the progress dialog and confirms with a toast. It then starts MainActivity
         * with FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity instance is brought forward
         * with the activities above it cleared, and closes this form.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
            text.setText("New distributor added successfully...");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();
            Intent i=new Intent(getApplicationContext(),MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
           finish();
        }
    }
}
