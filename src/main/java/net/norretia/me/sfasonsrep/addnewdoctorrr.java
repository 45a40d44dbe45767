/*
 * Shows a form for adding a doctor or shop record, posts it to a server and copies the rows the
 * server sends back into the local customer table. onCreate binds most of the views, reads the
 * highest-id local customer number into lastinsertid, and parses a pincode JSON asset chosen by a
 * stored preference value. onResume fills the pincode, distributor and beat fields from shared
 * preferences, which the picker activities it launches are expected to write. The send button
 * checks the required fields, reads the checked radio labels into string fields and starts
 * insertrep, which queues a Volley POST. The response handler writes each returned row to SQLite
 * and then either finishes or shows a success toast and returns to MainActivity.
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
 * Form views and the values taken from them are held as fields because the click listeners, the
 * request's getParams and the date listener all read them later.
 */
public class addnewdoctorrr extends Activity {

    /**
     * addstockistedit, addstockistedit2 and addstockistedit3 are bound in onResume, not onCreate,
     * and are bound again each time the activity resumes.
     */
    EditText drname,speciality,qualification,hanem,addstockistedit,addstockistedit2,addstockistedit3,address,
            emailid,website,registernumber,emailidw,mobno,corebrand;
    Button patientpervisit,send;
    Spinner spinner;
    /**
     * exisiting/newe and dis/prescriber/contractor are checked and unchecked by their own click
     * listeners, which also copy the clicked label into exsnew or typefrr.
     */
    RadioButton radioMale,radioMale1,radioFemale,radioFemale1,radioMale2,radioFemale2,radioFemale23,radiom,radiofm1,
            exisiting,newe,dis,core,noncore,prescriber,contractor;

    String jsonResponse;

    /**
     * At send, each of these five groups gives its checked button id, which is resolved with
     * findViewById so that the button's label can be read.
     */
    private RadioGroup radioSexGroup,radioSexGroup1,radioSexGroup2,radiosegroup,classs;
    private RadioButton classsbutton,radioSexButton,radiosegroupbutton,typefrbutton,radioSexButton1,radioSexButton2;

    ListView userList;
    docadddistrictListAdapter boxAdapter;
    private ArrayList<Integer> image_sort;
    private int[] listview_images = new int[] {R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,R.drawable.ic_launcher_background,R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background, };

    CustomerListDatabase mHelper;
    SQLiteDatabase dataBase1;

    private String[] approval,docyorid,newlat,oldlat,datetime,hosnamee,doctornamewithpincode;

    private ArrayList<String> approvalarray,docyoridarray,newlatarray,oldlatarray,datetimearray,hosnamearray,
            doctornamewithpincodearray,addressarray;

    /**
     * Labels offered by the patientpervisit dialog; the picked label becomes that button's text
     * and is sent as "patientpervisit".
     */
    private String[] selectFruit = new String[] { "A-CLASS CLIENT", "B-CLASS CLIENT", "C-CLASS CLIENT"};

    String[] strings ,subs,stockid,stockid1;

    /**
     * Radio labels collected for the request; typefrr and exsnew get default values from the dis
     * and exisiting labels in onCreate, so they carry a value even if neither set of buttons is
     * clicked.
     */
    String presornonpres = "",malefemal = "",malefemale = "",classses = "",typefrr = "",exsnew = "",piniddd = "0",pincodee = "0",
            exlost = "";

    ArrayList<String> searchArrayList = null,searchArrayList1 = null;
    String[] pid,pname;
    String urlJsonArry,urlJsonArry1;
    InputStream is;

    ProgressDialog mProgressDialog;
    RequestQueue requestQueue;
    /**
     * totallength1 is the number of entries parsed from the pincode asset; the response handler
     * uses it to choose between finishing at once and ShowAllContent.
     */
    int totallength = 0,textlength = 0,totallength1 = 0;

    TextView pincodeheading;

    /**
     * Asset path of the font that onCreate loads into tf; every styled view, toast and list row
     * uses tf.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;

    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();

    String districtid = "0";

    String stat ;

    private ArrayList<String> userId = new ArrayList<String>();

    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_mrp = new ArrayList<String>();
    private ArrayList<String> user_tve = new ArrayList<String>();
    private ArrayList<String> user_pts = new ArrayList<String>();
    private ArrayList<String> user_tptr = new ArrayList<String>();
    private ArrayList<String> user_tpts = new ArrayList<String>();
    /**
     * lastinsertid keeps "0" unless onCreate finds rows in the local customer table, and it is
     * sent as "lasid".
     */
    String finalpincode = "0",districtpincode = "0",gettingpinid = ",df,",lastinsertid = "0";

    /**
     * Today's date taken in onCreate; it is the starting date of both date pickers, and month is
     * zero-based as Calendar gives it.
     */
    private int year, month, day;
    private Calendar cal;
    Button dobb, anniver;

    private String[] addresss;
    /**
     * datetoserver holds the last formatted picked date; disributorID and BEATnameID are reloaded
     * from preferences on every onResume and sent as "disid" and "beatid".
     */
    String datetoserver,disributorID,BEATnameID;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // HIDE THE TOP TITLE BAR

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the no-title feature on the line above, this makes the form full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // MOVING ACTIVITY TO LEFT TO RIGHT

        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        // Comes after requestWindowFeature because window features must be requested before
        // content is set, or the platform throws.
        setContentView(R.layout.addingnewdoctorforapp);


        // Loaded before any setTypeface call below, since those calls pass tf.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        //Getting the state id from the preference

        SharedPreferences pref88 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
        // Read before loadJSONFromAsset is called further down, because that method chooses its
        // asset by this value; a missing key gives "0".
        stat = pref88.getString("stateidd", "0"); // getting String


        // GETTING THE CURRENT DATE TO INITIALIZE THE DATE DIALOG FOR PICKING

        cal = Calendar.getInstance();
        // These three values are what onCreateDialog passes to DatePickerDialog as the initial
        // selection.
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        // FETCHING THE LAST INSERTED CUSTOMER NUMBER
        mHelper = new CustomerListDatabase(getApplicationContext());
        Cursor finalCursor;
        // The table is queried only when the helper reports a non-zero count, so an empty table
        // leaves lastinsertid at "0".
        int cusCount = mHelper.getProfilesCount();

        if (cusCount != 0) {
            // The subquery selects the row whose id equals MAX(id); for ids 3, 7 and 12 the
            // customernumber of row 12 is read.
            String selectQuery = "SELECT * FROM " + "custoscmerslhhiffssttca2bleaaxsc" + " WHERE id = (SELECT MAX(id) FROM " + "custoscmerslhhiffssttca2bleaaxsc" + ")";
            SQLiteDatabase dataBase1 = mHelper.getWritableDatabase();
            finalCursor = dataBase1.rawQuery(selectQuery, null);
            // moveToFirst is false when no row matches, and lastinsertid then keeps its earlier
            // value.
            if (finalCursor.moveToFirst()) {
                lastinsertid = finalCursor.getString(finalCursor.getColumnIndex("customernumber"));
            }
            finalCursor.close();
        }

        // ALL THE RADIOGROUPS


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

        dobb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // datePickerId is set before showDialog because managed dialogs are created once
                // per id and reused, so onCreateDialog, which also sets it, runs only on the first
                // show.
                datePickerId = 0;
                showDialog(0);
            }
        });

        anniver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id 1 makes the date listener write into anniver instead of dobb.
                datePickerId = 1;
                showDialog(1);
            }
        });



        radioMale =(RadioButton) findViewById(R.id.radioMale);
        radioFemale =(RadioButton) findViewById(R.id.radioFemale);
        radioFemale.setTypeface(tf);
        radioMale.setTypeface(tf);

        radioMale1 =(RadioButton) findViewById(R.id.radioMale1);
        radioFemale1 =(RadioButton) findViewById(R.id.radioFemale1);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);

        radiom =(RadioButton) findViewById(R.id.male1);
        radiofm1 =(RadioButton) findViewById(R.id.female1);
        radiom.setTypeface(tf);
        radiofm1.setTypeface(tf);

        exisiting =(RadioButton) findViewById(R.id.exisiting);
        newe =(RadioButton) findViewById(R.id.newe);
        dis =(RadioButton) findViewById(R.id.dis);
        exisiting.setTypeface(tf);
        newe.setTypeface(tf);
        dis.setTypeface(tf);

        prescriber =(RadioButton) findViewById(R.id.prescriber);
        contractor =(RadioButton) findViewById(R.id.contractor);
        prescriber.setTypeface(tf);
        contractor.setTypeface(tf);

        // Seed defaults so that "typedr" and "neww" have values when the user clicks none of these
        // buttons.
        typefrr =dis.getText().toString();
        exsnew=exisiting.getText().toString();

        // This listener and the one for newe check their own button, uncheck the other and record
        // the clicked label as exsnew.
        exisiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exsnew =exisiting.getText().toString();
                exisiting.setChecked(true);
                newe.setChecked(false);
            }
        });

        newe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exsnew=newe.getText().toString();
                newe.setChecked(true);
                exisiting.setChecked(false);
            }
        });

        // This listener and the two after it keep one of dis, prescriber and contractor checked
        // and store its label in typefrr.
        dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typefrr =dis.getText().toString();
                dis.setChecked(true);
                prescriber.setChecked(false);
                contractor.setChecked(false);
            }
        });

        prescriber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typefrr =prescriber.getText().toString();
                prescriber.setChecked(true);
                dis.setChecked(false);
                contractor.setChecked(false);
            }
        });

        contractor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typefrr =contractor.getText().toString();
                contractor.setChecked(true);
                dis.setChecked(false);
                prescriber.setChecked(false);
            }
        });


        // core and noncore are only styled here; the value sent as "core" comes from the checked
        // button of the classs group.
        core =(RadioButton) findViewById(R.id.core);
        noncore =(RadioButton) findViewById(R.id.noncore);
        core.setTypeface(tf);
        noncore.setTypeface(tf);

        radioMale2 =(RadioButton) findViewById(R.id.radioMale2);
        radioFemale2 =(RadioButton) findViewById(R.id.radioFemale2);
        radioFemale23 =(RadioButton) findViewById(R.id.radioFemale23);
        radioMale2.setTypeface(tf);
        radioFemale2.setTypeface(tf);
        radioFemale23.setTypeface(tf);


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

        // Each asset entry must have string keys pin_id and pincode; a JSONException anywhere in
        // the parse is caught and ignored, leaving totallength1 at its last value, which is 0 if
        // the parse fails at once.
        try {
            JSONArray m_jArry = new JSONArray(loadJSONFromAsset());
            totallength1 = m_jArry.length();
            stockid = new String[m_jArry.length()];
            stockid1 = new String[m_jArry.length()];


            System.out.println("---" +totallength1);
            List<Map<String, String>> data = new ArrayList<Map<String, String>>();
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                String formula_value = jo_inside.getString("pin_id");
                String url_value      = jo_inside.getString("pincode");

                System.out.println("---" +formula_value);



                // For an entry with pin_id "12" and pincode "600001", stockid gets "600001" and
                // stockid1 gets "600001:12".
                stockid[i]= url_value;
                stockid1[i]= url_value +":"+formula_value;



                // Each entry becomes a map with "txt" and "cur" set to the pincode and "flag" set
                // to a drawable id as text.
                HashMap<String, String> m_li;
                m_li = new HashMap<String, String>();
                m_li.put("txt", stockid[i]);
                m_li.put("flag", Integer.toString(R.drawable.ic_launcher_background));
                m_li.put("cur", stockid[i]);
                data.add(m_li);


            }
            String[] from = { "flag","txt"};
            int[] to = { R.id.flag,R.id.txt};




        } catch (JSONException e) {
        }




        patientpervisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a list dialog over selectFruit each time the button is clicked.
                AlertDialog.Builder builder = new AlertDialog.Builder(addnewdoctorrr.this);
                builder.setTitle("VISIT PER DAY");

                builder.setItems(selectFruit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        // item is the index of the tapped row, so its selectFruit label becomes
                        // the button text.
                        patientpervisit.setText(""+selectFruit[item]);

                        dialog.dismiss();

                    }
                });

                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                android.app.AlertDialog alert11 = builder.create();
                alert11.show();


            }
        });




        // Checks name, then mobile, then the three picker fields and the address together; the
        // first empty one shows its toast and nothing is sent.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the exact empty string fails the check, so text made only of spaces passes.
                if(drname.getText().toString().equals("")){


                    Context context1 = getApplicationContext();
                    LayoutInflater inflater1 = getLayoutInflater();
                    View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
                    TextView texts1 = (TextView) customToastroot1
                            .findViewById(R.id.textView1);
                    texts1.setText("NAME HAS TO BE FILLED");
                    texts1.setTypeface(tf);
                    texts1.setTextSize(14);
                    texts1.setTextColor(Color.WHITE);
                    Toast toast2 = new Toast(context1);
                    toast2.setView(customToastroot1);
                    toast2.setGravity(Gravity.BOTTOM, 0, 0);
                    toast2.setDuration(Toast.LENGTH_LONG);
                    toast2.show();

                }
                else if(mobno.getText().toString().equals("")){


                    Context context1 = getApplicationContext();
                    LayoutInflater inflater1 = getLayoutInflater();
                    View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
                    TextView texts1 = (TextView) customToastroot1
                            .findViewById(R.id.textView1);
                    texts1.setText("MOBILE NO HAS TO BE FILLED");
                    texts1.setTypeface(tf);
                    texts1.setTextSize(14);
                    texts1.setTextColor(Color.WHITE);
                    Toast toast2 = new Toast(context1);
                    toast2.setView(customToastroot1);
                    toast2.setGravity(Gravity.BOTTOM, 0, 0);
                    toast2.setDuration(Toast.LENGTH_LONG);
                    toast2.show();

                }

                else if(addstockistedit.getText().toString().equals("")
                        ||addstockistedit2.getText().toString().equals("")
                        ||addstockistedit3.getText().toString().equals("")
                        ||address.getText().toString().equals(""))
                {


                    Context context1 = getApplicationContext();
                    LayoutInflater inflater1 = getLayoutInflater();
                    View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
                    TextView texts1 = (TextView) customToastroot1
                            .findViewById(R.id.textView1);
                    texts1.setText("Please fill all field");
                    texts1.setTypeface(tf);
                    texts1.setTextSize(14);
                    texts1.setTextColor(Color.WHITE);
                    Toast toast2 = new Toast(context1);
                    toast2.setView(customToastroot1);
                    toast2.setGravity(Gravity.BOTTOM, 0, 0);
                    toast2.setDuration(Toast.LENGTH_LONG);
                    toast2.show();

                }
                else {

                    // The five checked labels are read only after the checks pass; they are sent
                    // as prescriber, doc_gender, gender, core and stationtype.
                    int selectedId = radioSexGroup.getCheckedRadioButtonId();
                    radioSexButton = (RadioButton) findViewById(selectedId);
                    presornonpres= radioSexButton.getText().toString();

                    int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
                    radioSexButton1 = (RadioButton) findViewById(selectedId1);
                    malefemal = radioSexButton1.getText().toString();

                    int selectedId2 = radiosegroup.getCheckedRadioButtonId();
                    radiosegroupbutton = (RadioButton) findViewById(selectedId2);
                    malefemale = radiosegroupbutton.getText().toString();

                    int selectedId21 = classs.getCheckedRadioButtonId();
                    classsbutton = (RadioButton) findViewById(selectedId21);
                    classses = classsbutton.getText().toString();

                    int selectedId211 = radioSexGroup2.getCheckedRadioButtonId();
                    radioSexButton2 = (RadioButton) findViewById(selectedId211);
                    exlost = radioSexButton2.getText().toString();

                    // The form text fields are not copied here; getParams reads them when Volley
                    // builds the request body.
                    new insertrep().execute("");

                }

            }
        });


    }


    @Override
    public void onBackPressed() {

        // A second back press while the flag is still set runs the normal back behaviour and
        // closes the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // The first press only arms the flag and shows the hint toast.
        this.doubleBackToExitPressedOnce = true;

        Context context1 = getApplicationContext();
        LayoutInflater inflater1 = getLayoutInflater();
        View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
        TextView texts1 = (TextView) customToastroot1
                .findViewById(R.id.textView1);
        texts1.setText("DOUBLE TAP IN ORDER TO EXIT");
        texts1.setTypeface(tf);
        texts1.setTextColor(Color.WHITE);
        Toast toast2 = new Toast(context1);
        toast2.setView(customToastroot1);
        toast2.setGravity(Gravity.BOTTOM, 0, 0);
        toast2.setDuration(Toast.LENGTH_LONG);
        toast2.show();

        // After 2000 ms the flag is cleared, so a press after that counts as a new first press.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    boolean doubleBackToExitPressedOnce = false;




    /**
     * Opens one asset file chosen by stat, reads it whole and decodes it as UTF-8; an IOException
     * is printed and null is returned.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            // stat values "1", "2", "4", "7" and "16" each map to their own file; any other value,
            // including the default "0", opens pincodelist.json.
            if(stat.equals("1"))
            {
                is = getResources().getAssets().open("tamilnadu.json");
            }
            else if(stat.equals("2"))
            {
                is = getResources().getAssets().open("telungana.json");
            }
            else if(stat.equals("4"))
            {
                is = getResources().getAssets().open("kerala.json");
            }
            else if(stat.equals("7"))
            {
                is = getResources().getAssets().open("maharatra.json");
            }
            else if(stat.equals("16"))
            {
                is = getResources().getAssets().open("karnataka.json");
            }
            else
            {
                is = getResources().getAssets().open("pincodelist.json");
            }
            // The buffer is sized from available(), which for an asset stream reports the bytes
            // remaining, and one read fills it.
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
     * Case-insensitive substring test in which null arguments count as empty; contains("Chennai",
     * "CHEN") is true, and an empty or null v is found in any input.
     */
    public boolean contains(String input, String v) {
        if (input == null)
            input = "";
        if (v == null)
            v = "";

        return input.toLowerCase().contains(v.toLowerCase());
    }

    /**
     * Spinner adapter whose item count comes from the array given to the constructor, while each
     * row's text is read from the strings and subs fields at the same position, so both must be at
     * least that long.
     */
    public class docMyAdapter extends ArrayAdapter<String> {

        public docMyAdapter(Context context, int simpleSpinnerItem, String[] id) {
            super(context, simpleSpinnerItem, id);
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        // Custom view for the drop down item

        public View getCustomView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.addingdocspinearrow, parent,
                    false);
            TextView dw = (TextView) layout.findViewById(R.id.company);
            dw.setTypeface(tf);
            dw.setText(strings[position]);

            TextView sub = (TextView) layout.findViewById(R.id.sub);
            sub.setText(subs[position]);

            return layout;
        }

    }


    /**
     * onPreExecute shows a non-cancelable progress dialog, and the dialog is dismissed by the
     * Volley response or error handler, not by onPostExecute.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(addnewdoctorrr.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... args0) {

            // update only queues the request and returns, so doInBackground ends before the server
            // replies.
            update();

            return null;
        }

        // Posts the new customer and stores the returned rows in the local database
        private void update() {

            // The POST goes to the FEPREPORT string resource with the script name appended, and
            // the body is built from getParams.
            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"addnewdoctormalefieldqw.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    System.out.println(""+response);

                    try {
                        // The reply must be a JSON array of customer objects; each one becomes a
                        // row in the local customer table.
                        JSONArray m_jArry = new JSONArray(response);
                        totallength = m_jArry.length();
                        mHelper = new CustomerListDatabase(getApplicationContext());
                        dataBase1 = mHelper.getWritableDatabase();
                        for (int i = 0; i < m_jArry.length(); i++) {
                            // Every getString below throws JSONException if its key is absent,
                            // which ends the loop; rows inserted before that remain because no
                            // transaction wraps the inserts.
                            JSONObject jo_inside = (JSONObject) m_jArry.get(i);

                            String noofhours = jo_inside.getString("email");
                            String iid = jo_inside.getString("id");
                            String totaltime ="";
                            // A contact number shorter than two characters, such as "" or "0", is
                            // replaced by "MOB NUMBER NOT GIVEN".
                            if(jo_inside.getString("doc_contact_no").length()<2)
                            {
                                totaltime = "MOB NUMBER NOT GIVEN";
                            }
                            else
                            {
                                totaltime = ""+jo_inside.getString("doc_contact_no");
                            }

                            String reportcheck = jo_inside.getString("area_name");
                            String customernameid = "";
                            // Rows whose drorchemist is exactly "DOCTOR" get a three-line "DR:"
                            // label ending in qualification and specialist; any other value gets a
                            // two-line "SHOP:" label.
                            if(jo_inside.getString("drorchemist").equals("DOCTOR")) {
                                String qlf = jo_inside.getString("doc_qualification") + "  " + jo_inside.getString("doc_specilist_id");

                                // The join adds two spaces, so qlf is never shorter than two
                                // characters and becomes "  " only when both parts are empty; with
                                // doctor_name "ABC", pincode "600001", area "ADYAR" and both parts
                                // empty, the label is "DR:ABC(600001-ADYAR)", then "MOB:" and the
                                // number, then "NO QUALIFICATION".
                                if(qlf.equals("")||qlf.equals(" ")||qlf.length()<2||qlf.equals("  "))
                                {
                                    qlf = "NO QUALIFICATION";
                                }

                                customernameid = "DR:" + jo_inside.getString("doctor_name")+"(" +jo_inside.getString("doc_pincode")+
                                        "-" +reportcheck+")\n"+"MOB:"+totaltime+"\n"+qlf;
                            }
                            else {
                                customernameid = "SHOP:" + jo_inside.getString("doctor_name")+"(" +jo_inside.getString("doc_pincode")+
                                        "-" +reportcheck+")\n"+"MOB:"+totaltime;
                            }

                            jo_inside.getString("visitcardclinicphoto").length();

                            // Gender and address are joined into one two-line text stored in the
                            // customerrent column.
                            String genderaddress = "GENDER-"+jo_inside.getString("doc_gender")+"\n"+"ADDRESS:  "+jo_inside.getString("doctor_addrs");


                            String cus = jo_inside.getString("managerapprovestatus");
                            String cuss = jo_inside.getString("applyforedit");
                            String cusss = jo_inside.getString("onetimeallowforrep");

                            String dob = jo_inside.getString("dob");
                            String lastvisit = jo_inside.getString("favourite");

                            if(!dob.startsWith("000") && dob.split("-").length > 2)
                            {
                                String[] separated = dob.split("-");
                                String lat = separated[0];
                                String lon = separated[1];
                                String lqt = separated[2];
                                if(lon.startsWith("0"))
                                {
                                    lon = lon.substring(1,lon.length());
                                }
                                if(lqt.startsWith("0"))
                                {
                                    lqt = lqt.substring(1,lqt.length());
                                }
                            }



                            // Server fields go to these columns: label to cusname, id to
                            // customernumber, onetimeallowforrep to cuscompname, applyforedit to
                            // customerid, email to lattituew, managerapprovestatus to longitudre,
                            // favourite to indiid, phone text to callmpb and doc_pincode to pinco.
                            ContentValues cv12 = new ContentValues();


                            cv12.put("cusname", "" + customernameid);

                            cv12.put("customeraddress", "NO NAME");

                            cv12.put("customernumber", "" + iid);
                            cv12.put("customerrent", "" + genderaddress);
                            cv12.put("cuscompname", "" + cusss);
                            cv12.put("customerid", "" + cuss);
                            cv12.put("lattituew", "" + noofhours);
                            cv12.put("longitudre", "" + cus);
                            cv12.put("totallistvcv", "2131230959");
                            cv12.put("indiid", "" + lastvisit);

                            cv12.put("callmpb", "" + totaltime);

                            cv12.put("pinco", "" + jo_inside.getString("doc_pincode"));

                            dataBase1.insert("custoscmerslhhiffssttca2bleaaxsc", null, cv12);

                        }
                        // The helper is closed once, after the loop has inserted every row.
                        mHelper.close();

                        // When the pincode asset gave no entries, the dialog is dismissed and the
                        // form closes with no toast; otherwise ShowAllContent reports success and
                        // opens MainActivity.
                        if(totallength1== 0)
                        {
                            mProgressDialog.dismiss();
                            addnewdoctorrr.this.finish();
                        }
                        else
                        {
                            ShowAllContent();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                    }

                }
            }   ,new Response.ErrorListener() {
                // Volley calls this on network or server errors; the toast is shown, the dialog is
                // dismissed and the form stays open.
                @Override
                public void onErrorResponse(VolleyError error) {
                    //Showing toast message of the error

                    Context context1 = getApplicationContext();
                    LayoutInflater inflater1 = getLayoutInflater();
                    View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
                    TextView texts1 = (TextView) customToastroot1
                            .findViewById(R.id.textView1);
                    texts1.setText("Problem with internet...");
                    texts1.setTypeface(tf);
                    texts1.setTextColor(Color.WHITE);
                    Toast toast2 = new Toast(context1);
                    toast2.setView(customToastroot1);
                    toast2.setGravity(Gravity.BOTTOM, 0, 0);
                    toast2.setDuration(Toast.LENGTH_LONG);
                    toast2.show();
                    mProgressDialog.dismiss();
                }
            })   {

                // Volley calls this when it builds the body, so the values are whatever the views
                // and preferences hold at that moment.
                @Override
                protected Map<String, String> getParams() {
                    //Creating Map String Params

                    Map<String, String> params = new HashMap<String, String>();

                    params.put("hospitalname",hanem.getText().toString());
                    params.put("drname",drname.getText().toString());

                    // repid and repname come from the "logcheck" preferences and default to "0".
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
                    params.put("repid",""+pref.getString("id", "0"));

                    params.put("specialist",speciality.getText().toString());
                    params.put("qualification",qualification.getText().toString());
                    params.put("patientpervisit",patientpervisit.getText().toString());
                    SharedPreferences pref1 = getApplicationContext().getSharedPreferences("pincodepre", 0); // 0 - for private mode
                    // The picked pincode's id, as listmypincode stored it; its text goes as "docpincode".
                    params.put("docpinid",getApplicationContext().getSharedPreferences("pincodesea", 0).getString("pinnid", "0"));
                    // "docpincode" sends the field's displayed text, which onResume sets from the
                    // "pinname" preference or its placeholder.
                    params.put("docpincode",""+addstockistedit.getText().toString());
                    params.put("disid",""+disributorID);
                    params.put("beatid",""+BEATnameID);

                    params.put("docaddress",address.getText().toString());
                    params.put("prescriber",presornonpres);
                    params.put("repname",""+pref.getString("repnamenow", "0"));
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
                    // dob and ann send the button text: the layout's own text until a date is
                    // picked, then the formatted date.
                    params.put("dob",""+dobb.getText().toString());
                    params.put("ann",""+anniver.getText().toString());
                    params.put("lasid",""+lastinsertid);

                    //returning parameters
                    return params;
                }
            };

            //Adding request to the queue
            if (requestQueue == null) {
                // The queue is created on the first send and reused by later sends; onDestroy
                // stops it.
                requestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            requestQueue.add(MyStringRequest);

        }

        /**
         * Runs from the response handler after the rows are stored; it dismisses the dialog, shows
         * the success toast and leaves the form.
         */
        private void ShowAllContent() {


            mProgressDialog.dismiss();

            Context context1 = getApplicationContext();
            LayoutInflater inflater1 = getLayoutInflater();
            View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
            TextView texts1 = (TextView) customToastroot1
                    .findViewById(R.id.textView1);
            texts1.setText("New customer added successfully...");
            texts1.setTypeface(tf);
            texts1.setTextColor(Color.WHITE);
            Toast toast2 = new Toast(context1);
            toast2.setView(customToastroot1);
            toast2.setGravity(Gravity.BOTTOM, 0, 0);
            toast2.setDuration(Toast.LENGTH_LONG);
            toast2.show();

            // CLEAR_TOP brings back an existing MainActivity in the task and clears the activities
            // above it, and this form is then finished as well.
            Intent today = new Intent(getApplicationContext(),MainActivity.class);
            today.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(today);
            addnewdoctorrr.this.finish();

        }


    }


    /**
     * List adapter over adddistrictProduct items that shows name and price and keeps each row's
     * checkbox state in the item's box field.
     */
    public class docadddistrictListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<adddistrictProduct> objects;

        /**
         * The given list is kept, not copied, so later changes to it appear after the list is
         * refreshed.
         */
        docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
            ctx = context;
            objects = products;
            lInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // КОЛИЧЕСТВО ЭЛЕМЕНТОВ
        @Override
        public int getCount() {
            return objects.size();
        }

        // ЭЛЕМЕНТ ПО ПОЗИЦИИ
        @Override
        public Object getItem(int position) {
            return objects.get(position);
        }

        // ID ПО ПОЗИЦИИ
        @Override
        public long getItemId(int position) {
            return position;
        }

        // ПУНКТ СПИСКА
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // Reuses a recycled row when one is passed in and inflates addingdoctoritemadapter
            // only when none is.
            if (view == null) {
                view = lInflater.inflate(R.layout.addingdoctoritemadapter, parent, false);
            }

            adddistrictProduct p = getProduct(position);

            // заполняем View в пункте списка данными из товаров: наименование, цена
            ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);


            // The tag is set before setChecked because setChecked on a recycled row can call the
            // listener, which then has to update the product at this position and not the row's
            // old one.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            // присваиваем чекбоксу обработчик
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            cbBuy.setTag(position);
            // заполняем данными из товаров: в корзине или нет
            cbBuy.setChecked(p.box);
            return view;
        }




        /**
         * Returns the item as adddistrictProduct; a position outside the list throws from
         * ArrayList.get.
         */
        adddistrictProduct getProduct(int position) {
            return ((adddistrictProduct) getItem(position));
        }

        // массив для хранения
        ArrayList<adddistrictProduct> getBox() {
            // Collects the checked products into a new list in their list order.
            ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
            for (adddistrictProduct p : objects) {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        // обработчик для чекбоксов
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;


            }
        };


    }

    /**
     * Both ids give a date picker that starts on the date read in onCreate and reports to
     * datePickerListener.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        datePickerId = id;
        return new DatePickerDialog(addnewdoctorrr.this, datePickerListener,
                year, month, day);
    }

    /**
     * 0 sends the picked date to dobb; any other value sends it to anniver.
     */
    int datePickerId = 0;

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {


            // The picker month is zero-based, so one is added, and a month or day below 10 gets a
            // leading zero; selectedMonth 2 with selectedDay 5 gives pn 3 and the text year-03-05.
            int pn = selectedMonth + 1;
            // The four branches cover padding both parts, only the month, only the day, or
            // neither, and each writes datetoserver into the button chosen by datePickerId.
            if (pn < 10 && selectedDay < 10) {
                datetoserver = selectedYear + "-" + "0" + (pn) + "-" + "0" + (selectedDay);
                if (datePickerId == 0) {
                    dobb.setText(datetoserver);
                } else {
                    anniver.setText(datetoserver);
                }
            } else if (pn < 10) {
                datetoserver = selectedYear + "-" + "0" + (pn) + "-" + (selectedDay);
                if (datePickerId == 0) {
                    dobb.setText(datetoserver);
                } else {
                    anniver.setText(datetoserver);
                }
            } else if (selectedDay < 10) {
                datetoserver = selectedYear + "-" + (pn) + "-" + "0" + (selectedDay);
                if (datePickerId == 0) {
                    dobb.setText(datetoserver);
                } else {
                    anniver.setText(datetoserver);
                }
            } else {
                datetoserver = selectedYear + "-" + (pn) + "-" + (selectedDay);
                if (datePickerId == 0) {
                    dobb.setText(datetoserver);
                } else {
                    anniver.setText(datetoserver);
                }
            }


        }
    };

    /**
     * Runs after onCreate and again each time the user returns from a picker, so values written by
     * those screens show up in the three fields.
     */
    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences pref = getApplicationContext().getSharedPreferences("pincodesea", 0); // 0 - for private mode
        // With no stored pincode the field shows "NO PINCODE SELECTED".
        String inLoca = pref.getString("pinname", "NO PINCODE SELECTED");

        addstockistedit = (EditText) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        addstockistedit.setText(inLoca);
        // Tapping the field opens listmypincode in place of typing, and its listener is set again
        // on every resume.
        addstockistedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent today = new Intent(addnewdoctorrr.this,listmypincode.class);
                startActivity(today);
            }
        });

        SharedPreferences pref11 = getApplicationContext().getSharedPreferences("passdustrributor", 0); // 0 - for private mode
        String inLoca1 = pref11.getString("disname", "NO DISTRIBUTOR SELECTED");
        // The distributor id is kept for the request and handed on when the beat list is opened.
        disributorID = pref11.getString("disid", "0");

        addstockistedit2 = (EditText) findViewById(R.id.addstockistedit2);
        addstockistedit2.setTypeface(tf);
        addstockistedit2.setText(inLoca1);
        addstockistedit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent today = new Intent(addnewdoctorrr.this,listmydistributor.class);
                startActivity(today);
            }
        });


        SharedPreferences pref112 = getApplicationContext().getSharedPreferences("passbeat", 0); // 0 - for private mode
        String inLoca12 = pref112.getString("disname", "NO BEAT SELECTED");
        // The beat name and id are read from "passbeat" under the same key names as the
        // distributor ones, only in a different preferences file.
        BEATnameID  = pref112.getString("disid", "0");

        addstockistedit3 = (EditText) findViewById(R.id.addstockistedit3);
        addstockistedit3.setTypeface(tf);
        addstockistedit3.setText(inLoca12);
        addstockistedit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The current distributor id is written under "disidbeatt" before
                // listmydistributorbeat starts; commit writes it synchronously, so it is stored
                // before that activity is launched.
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("passbeatwissdis", 0); // 0 - for private mode
                SharedPreferences.Editor editor1 = pref1.edit();
                editor1.putString("disidbeatt", disributorID);
                editor1.commit();

                Intent today = new Intent(addnewdoctorrr.this,listmydistributorbeat.class);
                startActivity(today);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The queue exists only after a send; stopping it halts its dispatch threads when the
        // activity goes away.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
