/*
 * Loads one chemist record from the server into an edit form, lets the user change it, and posts
 * the edited values back. onCreate binds the views, wires the pickers and the send button, creates
 * the Volley queue and then starts doctoredit. That task's response listener copies the
 * first-level JSON fields into the str* fields, and its ShowAllContent pushes them into the views.
 * onResume runs after onCreate and again on every return to this screen; it fills the distributor
 * and beat fields from two other preference files. The send button checks that the fields are
 * filled, asks for confirmation, reads the radio choice and runs insertrep, whose POST closes the
 * screen on success. Both tasks share requestQueue and mProgressDialog.
 */
package net.norretia.me.sfasonsrep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mapofconformformanager extends FragmentActivity {
    /**
     * These text views hold one of three things: a prompt, a loaded value, or the user's picks.
     * Other handlers look at the text's prefix ("EN", "NO TIME") to decide whether to replace it
     * or append to it.
     */
    TextView repday,reptime;
    /**
     * Filled by doctoredit's response listener and read only by its ShowAllContent. When the
     * response array has several elements, each element overwrites these fields, so the last
     * element's values are the ones shown.
     */
    String strdrname,strhosname,straddress,strqualification,strspeciality,strpatientspervisit,strprescriber,strrepday,strreptime,strtypmobno;
    /**
     * Asset path loaded into tf in onCreate; tf is then applied to almost every view, dialog and
     * toast on this screen.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    /**
     * Shared by both tasks. Each onPreExecute replaces this field with a new spinner, and each
     * listener dismisses whichever spinner the field holds at that moment.
     */
    ProgressDialog mProgressDialog;
    private RadioGroup radioSexGroup1;
    private RadioButton radioSexButton1;
    android.widget.RadioButton radioMale1,radioFemale1;
    String jsonResponse;
    EditText hanme,dname,address,qualification,speciality,typmob;
    Button send,patientspervisit;
    EditText addstockistedit2,addstockistedit3;
    /**
     * Read once in onCreate from the "did" preference and posted as the "id" parameter by
     * insertrep; doctoredit reads its own local copy instead.
     */
    String doctorid;
    /**
     * Element count of the latest load response; a count of 0 makes the listener show "No details
     * to edit..." and close the screen.
     */
    int totallength1=0;
    Double lati,longi;
    /**
     * Read in each onResume from "passdustrributor" under "disid", defaulting to "0". It is posted
     * as stockist_id and handed to the beat list before that list opens.
     */
    String   disributorID  ;
    /**
     * Read in each onResume from "passbeat" under "disid", defaulting to "0", and posted as
     * beatid.
     */
    String   BEATnameID  ;
    ArrayList<String> searchArrayList;
    ArrayList<String> searchArrayList1;
    /**
     * The three labels offered by the visit interval dialog. The chosen label becomes the text of
     * the patientspervisit button, and that text is posted as "patientpervisit".
     */
    private String[] selectFruit = new String[] {"A-CLASS CLIENT","B-CLASS CLIENT", "C-CLASS CLIENT" };
    EditText pincode;
    /**
     * Set from the checked radio button's label only when the user confirms the update, then
     * posted as "prescriber".
     */
    String malefemal="";
    /**
     * pincodepaasss comes from the "pincoded" preference (default "0") and is what the pincode
     * field shows after loading, whatever the server returns. newstr holds the part of "dname"
     * before its last "(".
     */
    String pincodepaasss,newstr;
    String[] stockid,stockid1;
    /**
     * Created in onCreate before doctoredit runs, because that task adds its request to it.
     * insertrep uses it too, and onDestroy stops it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.editdoctorlay);
        tf = Typeface.createFromAsset(getAssets(),fontPath);
        // Seeds hour and minute with the current time, so the first time picker opens at the
        // present time.
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        // The "fulldoctordetails" preference file supplies the pincode, the display name and the
        // record id that this screen edits.
        SharedPreferences  shardDistributor=getApplicationContext().getSharedPreferences("fulldoctordetails",MODE_PRIVATE);
        pincodepaasss=shardDistributor.getString("pincoded","0");
        send=(Button)findViewById(R.id.send);
        hanme=(EditText)findViewById(R.id.hanme);
        dname=(EditText)findViewById(R.id.dname);
        address=(EditText)findViewById(R.id.address);
        pincode=(EditText)findViewById(R.id.pincode);
        repday=(TextView)findViewById(R.id.repday);
        reptime=(TextView)findViewById(R.id.reptime);
        qualification=(EditText)findViewById(R.id.qualification);
        speciality=(EditText)findViewById(R.id.speciality);
        patientspervisit=(Button)findViewById(R.id.patientspervisit);
        radioSexGroup1 = (RadioGroup)findViewById(R.id.radioSex1);
        typmob=(EditText)findViewById(R.id.typmob);
        qualification.setTypeface(tf);
        speciality.setTypeface(tf);
        patientspervisit.setTypeface(tf);
        pincode.setTypeface(tf);
        radioMale1 = (RadioButton)findViewById(R.id.radioMale1);
        radioFemale1 = (RadioButton)findViewById(R.id.radioFemale134);
        radioFemale1.setTypeface(tf);
        radioMale1.setTypeface(tf);
        repday.setTypeface(tf);
        reptime.setTypeface(tf);
        typmob.setTypeface(tf);
        // Keeps the text before the last "(". For example, "Name (Area)" gives "Name " with the
        // space kept, because substring stops just before openIndex. If there is no "(", newstr is
        // left unchanged.
        if (shardDistributor.getString("dname","0")!=null && shardDistributor.getString("dname","0").length() >0) {
            String word =  shardDistributor.getString("dname","0");
            String firstWord;
            int openIndex = word.lastIndexOf("(");
            if(openIndex != -1)
            {
                firstWord = shardDistributor.getString("dname","0").substring(0, openIndex);
                newstr=firstWord;
            }
        }
        doctorid=shardDistributor.getString("did","0");
        hanme.setTypeface(tf);
        dname.setTypeface(tf);
        address.setTypeface(tf);
        // A long press puts the prompt text back. Returning false leaves the long press
        // unconsumed.
        repday.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                repday.setText("ENTER-CHEMIST AVAILABILITY DAYS FOR REP.");
                return false;
            }
        });
        patientspervisit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Builds a fresh list dialog on each click; picking an entry writes its label onto
                // the button and closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mapofconformformanager.this);
                builder.setTitle("VISIT INTERVAL");
                builder.setItems(selectFruit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        patientspervisit.setText(""+selectFruit[item]);
                        dialog.dismiss();
                    }

                });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }

        });
        // showDialog creates the picker through onCreateDialog the first time only; the activity
        // keeps that dialog and reuses it on later clicks.
        reptime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(TIME_DIALOG_ID);
            }
        });
        // A long press puts the prompt back; onTimeSet clears any text beginning with "EN" before
        // it adds a time.
        reptime.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                reptime.setText("ENTER-CHEMIST PREFERRED TIME FOR REP");
                return false;
            }
        });
        //availability days multiple selection.
            repday.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A new dialog is built for each click. It is not cancelable, so only the ok
                    // and close buttons dismiss it.
                    final Dialog viewdialog1 = new Dialog(mapofconformformanager.this);
                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog1.setContentView(R.layout.medicalrepdayy);
                    viewdialog1.setCancelable(false);
                    viewdialog1.setCanceledOnTouchOutside(false);
                    TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    ListView lvMain = (ListView) viewdialog1.findViewById(R.id.listView1);
                    Button ok=(Button)viewdialog1.findViewById(R.id.ok);
                    ok.setTypeface(tf);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        String name="";
                            for (medicaldayyyyy p : boxAdapter.getBox()) {
                            if(p.name.equals("Monday to Saturday"))
                            {
                                name=name+","+"Mon-Sat";
                            }
                            else
                            {
                                name=name+","+p.name.substring(0,3);
                            }

                        }
                            // Any single tick yields at least four characters (",Mon"), so a
                            // length under 3 means nothing was ticked. In that case a toast
                            // appears and the dialog stays open.
                            if(name.length()<3)
                            {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
                                textView1.setText("ENTER-CHEMIST AVAILABILITY DAYS FOR REP");
                                textView1.setTextColor(Color.WHITE);
                                textView1.setTypeface(tf);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM,
                                        0, 0);
                                customtoast.setDuration(Toast.LENGTH_SHORT);
                                customtoast.show();
                            }
                            else { name=name.substring(1,name.length());
                            repday.setText(""+name);
                        viewdialog1.dismiss();}
                        }
                    });
                    Button close=(Button)viewdialog1.findViewById(R.id.close);
                    close.setTypeface(tf);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                        }
                    });
                    // The list is cleared and refilled with every box unchecked, so each opening
                    // starts blank; the current repday text is not parsed back into ticks.
                    products.clear();
                    products.add(new medicaldayyyyy("Monday to Saturday", 100, R.drawable.ic_launcher_background, false));
                    products.add(new medicaldayyyyy("Monday only", 100,  R.drawable.ic_launcher_background, false));
                    products.add(new medicaldayyyyy("Tuesday only", 100, R.drawable.ic_launcher_background, false));
                    products.add(new medicaldayyyyy("Wednesday only", 100,  R.drawable.ic_launcher_background, false));
                    products.add(new medicaldayyyyy("Thursday only", 100,  R.drawable.ic_launcher_background, false));
                    products.add(new medicaldayyyyy("Friday only", 100,  R.drawable.ic_launcher_background, false));
                    products.add(new medicaldayyyyy("Saturday only", 100,  R.drawable.ic_launcher_background, false));
                    products.add(new medicaldayyyyy("Sunday only", 100,  R.drawable.ic_launcher_background, false));
                    // создаем адаптер
                     boxAdapter = new ListAdapter(mapofconformformanager.this, products);
                    // настраиваем список
                    lvMain.setAdapter(boxAdapter);
                    viewdialog1.show();
                }
            });
        //send details to server.
            send.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only exact empty strings fail this check; spaces pass. The placeholder texts
                    // such as "NO DISTRIBUTOR SELECTED" also count as filled. repday, reptime and
                    // typmob are not checked. addstockistedit2 and addstockistedit3 are assigned
                    // in onResume, which always runs before the user can tap.
                    if(hanme.getText().toString().equals("")||dname.getText().toString().equals("")||address.getText().toString().equals("")|| qualification.getText().toString().equals("") ||speciality.getText().toString().equals("")|| patientspervisit.getText().toString().equals("")||pincode.getText().toString().equals("")||addstockistedit2.getText().toString().equals("")||addstockistedit3.getText().toString().equals(""))
                    {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView1.setText("Please fill all field");
                        textView1.setTypeface(tf);
                        textView1.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM,
                                0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                    }
                    else
                    {
                        // A cancelable confirmation dialog; the update starts only from its ok
                        // button.
                        final Dialog viewdialog = new Dialog(mapofconformformanager.this);
                        viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        viewdialog.setContentView(R.layout.confirmationbox);
                        viewdialog.setCancelable(true);
                        viewdialog.setCanceledOnTouchOutside(true);
                        TextView heading=(TextView)viewdialog.findViewById(R.id.heading);
                        heading.setTypeface(tf);
                        TextView title=(TextView)viewdialog.findViewById(R.id.title);
                        Button ok=(Button)viewdialog.findViewById(R.id.ok);
                        Button close=(Button)viewdialog.findViewById(R.id.close);
                        ok.setTypeface(tf);
                        close.setTypeface(tf);
                        title.setTypeface(tf);
                        title.setText("Are you sure you need to update chemist details?");
                        ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The checked radio button's label becomes malefemal, and
                                // malefemal is posted as "prescriber".
                                int selectedId = radioSexGroup1.getCheckedRadioButtonId();
                                radioSexButton1 = (RadioButton) findViewById(selectedId);
                                malefemal=radioSexButton1.getText().toString();
                                // getParams reads the views' current text when Volley builds the
                                // request body, not at this call.
                                new insertrep().execute("");
                                // Only the confirmation closes here; the spinner shown by
                                // insertrep's onPreExecute stays up until a listener dismisses it.
                                viewdialog.dismiss();
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                viewdialog.dismiss();
                            }
                        });
                        viewdialog.show();
                    }
                }
            });
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        new doctoredit().execute("");
    }
    /**
     * The spinner is shown on the UI thread. doInBackground only builds and queues a Volley
     * request and then returns at once. The real result arrives later in Volley's listeners, which
     * fill the form or close the screen and dismiss the spinner. onPostExecute is not overridden,
     * so the spinner stays up until one of those listeners runs.
     */
    class doctoredit extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(mapofconformformanager.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        protected String doInBackground(String... args) {
            // Reads the record id again here rather than using the doctorid field.
            SharedPreferences  shardDistributor=getApplicationContext().getSharedPreferences("fulldoctordetails",MODE_PRIVATE);
            String doctorid=shardDistributor.getString("did","0");
            // The URL joins the base address resource, the script name and the id, which is
            // appended as stored, without encoding.
            String furl = getResources().getString(R.string.FEPREPORT) + "mnagerdreditt.php?drid="+doctorid;
            try{
                JsonArrayRequest request = new JsonArrayRequest(furl,
                        new com.android.volley.Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray timestamp) {
                                try {
                                    jsonResponse = "";
                                    totallength1=timestamp.length();
                                    // Each element overwrites the same str* fields, so only the
                                    // last element's values are kept. An empty array skips the
                                    // loop and leaves totallength1 at 0.
                                    for (int i = 0; i<timestamp.length(); i++) {
                                        JSONObject jsonobject = (JSONObject) timestamp.get(i);
                                        strdrname = jsonobject.getString("doctor_name");
                                        // A value shorter than two characters, such as "" or "-",
                                        // is replaced by a placeholder; a two-character value is
                                        // kept. getString throws JSONException when a key is
                                        // missing, which sends control to the catch below.
                                        if (jsonobject.getString("doc_hospital_clinic_name").length()<2) {
                                            strhosname = "NO NAME";
                                        }
                                        else {
                                            strhosname = jsonobject.getString("doc_hospital_clinic_name");
                                        }
                                        // Address and contact number fall back to blank text
                                        // instead of a placeholder, so those fields show empty.
                                        if (jsonobject.getString("doctor_addrs").length()<2) {
                                            straddress = "";
                                        }
                                        else {
                                            straddress = jsonobject.getString("doctor_addrs");
                                        }
                                        if (jsonobject.getString("doc_qualification").length()<2) {
                                            strqualification = "NO QUALIFICATION";
                                        }
                                        else {
                                            strqualification = jsonobject.getString("doc_qualification");
                                        }
                                        if (jsonobject.getString("doc_specilist_id").length()<2) {
                                            strspeciality = "NO SPECIALTY";
                                        }
                                        else {
                                            strspeciality = jsonobject.getString("doc_specilist_id");
                                        }
                                        if (jsonobject.getString("visitpermonth").length()<1) {
                                            // An empty visitpermonth shows the prompt; otherwise
                                            // the loaded value is shown.
                                            strpatientspervisit = "SELECT CLIENT LEVEL";
                                        }
                                        else {
                                            strpatientspervisit = jsonobject.getString("visitpermonth");
                                        }
                                        // Uses the same two-character threshold; this value is
                                        // stored in strprescriber but is not used to preset the
                                        // radio group.
                                        if (jsonobject.getString("prescriber").length()<2) {
                                            strprescriber = "NO PRESCRIBER";
                                        }
                                        else {
                                            strprescriber = jsonobject.getString("prescriber");
                                        }
                                        // The "NO DAY SPECIFIC" and "NO TIME SPECIFIC"
                                        // placeholders end up in the repday and reptime views.
                                        // onTimeSet replaces "NO TIME…" text instead of appending
                                        // to it.
                                        if (jsonobject.getString("doc_specific").length()<2) {
                                            strrepday = "NO DAY SPECIFIC";
                                        }
                                        else {
                                            strrepday = jsonobject.getString("doc_specific");
                                        }
                                        if (jsonobject.getString("time_specific").length()<2) {
                                            strreptime = "NO TIME SPECIFIC";
                                        }
                                        else {
                                            strreptime = jsonobject.getString("time_specific");
                                        }
                                        if (jsonobject.getString("doc_contact_no").length()<2) {
                                            strtypmobno = "";
                                        }
                                        else {
                                            strtypmobno = jsonobject.getString("doc_contact_no");
                                        }
                                    }
                                    // An empty result dismisses the spinner and closes the screen,
                                    // because there is nothing to edit.
                                    if(totallength1==0)
                                    {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView1.setText("No details to edit...");
                                        textView1.setTypeface(tf);
                                        textView1.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM,
                                                0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    }
                                    else
                                    {
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView1.setText("Problem with internet...");
                                    textView1.setTypeface(tf);
                                    textView1.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM,
                                            0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                    finish();
                                }
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView1.setText("Problem with internet...");
                        textView1.setTypeface(tf);
                        textView1.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM,
                                0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();
                        finish();
                    }
                });
                // The activity's request queue, created in onCreate, is used for each load.
                requestQueue.add(request);
            }catch (Exception e)
            {
                // An exception while building or queuing the request is only printed;
                // doInBackground still returns null.
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * Dismisses the spinner and copies the loaded fields into the views. The pincode comes
         * from preferences, not from the response.
         */
        private void ShowAllContent()
        {
            mProgressDialog.dismiss();
        hanme.setText(strhosname);
        dname.setText(strdrname);
        address.setText(straddress);
        qualification.setText(strqualification);
        speciality.setText(strspeciality);
        patientspervisit.setText(strpatientspervisit);
        typmob.setText(strtypmobno);
        pincode.setText(pincodepaasss);
        repday.setText(strrepday);
        reptime.setText(strreptime);
        }
    }

    //TIME Selector
    private int hour;
    /**
     * hour and minute keep the last picked time; the picker is built from them only when it is
     * first created.
     */
    private int minute;
    /**
     * The key that reptime's click handler passes to showDialog and that onCreateDialog switches
     * on.
     */
    static final int TIME_DIALOG_ID = 999;
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                // The last argument false sets 12-hour display; the values stored still come back
                // as 0–23 hours.
                return new TimePickerDialog(this, timePickerListener, hour, minute,false);
        }
        return null;
    }
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        // Appends each picked time. Starting from "NO TIME SPECIFIC", picking 9:05 gives "09:05",
        // and then picking 17:30 gives "09:05-17:30". Further picks keep appending, with no limit.
        // Prompt text starting with "EN" is cleared first, so the empty-length branch applies.
        public void onTimeSet(TimePicker view, int selectedHour,int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;
            String timeauto=padding_str(hour)+":"+padding_str(minute);
            if(reptime.getText().toString().startsWith("EN")) {
                reptime.setText("");
            }
            String timeauto2=reptime.getText().toString();
            if(timeauto2.startsWith("NO TIME") || timeauto2.length()==0)
            {
                reptime.setText(timeauto);
            }
            else
            {
                reptime.setText(timeauto2+"-"+timeauto);
            }
        }
    };
    /**
     * Left-pads to two digits: 7 gives "07" and 12 stays "12". The time picker only supplies
     * non-negative hours and minutes.
     */
    private static String padding_str(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers, so queued requests are not processed after the activity
        // is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

//Distributor selection
    @Override
    public void onResume() {
        // Runs after onCreate and again whenever the user comes back from the distributor or beat
        // list. It re-reads both preference files each time, so values stored while another screen
        // was in front appear here.
        super.onResume();
        //distributorid
        SharedPreferences shardDistributor=getApplicationContext().getSharedPreferences("passdustrributor",MODE_PRIVATE);
        String strdisn=shardDistributor.getString("disname","NO DISTRIBUTOR SELECTED");
        final String disributor=strdisn;
        disributorID=shardDistributor.getString("disid","0");
        // These two views are looked up here, not in onCreate, and the send check depends on them
        // being set; onResume always runs before any tap.
        addstockistedit2=(EditText)findViewById(R.id.addstockistedit2);
        addstockistedit2.setTypeface(tf);
        // When nothing has been stored, the default text is shown; it counts as filled for the
        // send check.
        addstockistedit2.setText(""+disributor);
        addstockistedit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mapofconformformanager.this, listmydistributor.class);
                startActivity(i);
            }

        });
        //beatid
        SharedPreferences shardb=getApplicationContext().getSharedPreferences("passbeat",MODE_PRIVATE);
        String strdisnb=shardb.getString("disname","NO BEAT SELECTED");
        final String disributorb=strdisnb;
        BEATnameID=shardb.getString("disid","0");
        addstockistedit3=(EditText)findViewById(R.id.addstockistedit3);
        addstockistedit3.setTypeface(tf);
        addstockistedit3.setText(""+disributorb);
        addstockistedit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current distributor id for the beat list before opening it. commit
                // writes synchronously, so the value is in place before the next activity starts.
                SharedPreferences.Editor  editor = getApplicationContext().getSharedPreferences("passbeatwissdis", MODE_PRIVATE).edit();
                editor.putString("disidbeatt", disributorID);
                editor.commit();
                Intent i = new Intent(mapofconformformanager.this, listmydistributorbeat.class);
                startActivity(i);
            }

        });
    }
    /**
     * Follows the same pattern as doctoredit: a spinner in onPreExecute, and a Volley POST queued
     * from doInBackground whose listeners finish the work on the main thread.
     */
    class insertrep extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(mapofconformformanager.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        protected String doInBackground(String... args) {
            update();
            return null;
        }
        private void update()
        {
            // Posts form fields to the update script under the same base address resource that the
            // load uses.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"addmobileeditonrep_new.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                                // The response body is not inspected; any successful HTTP reply
                                // leads to the success toast and closes the screen.
                                ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A failure keeps the screen open with the user's edits, so the update
                            // can be retried from the send button.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
                            textView1.setText("Problem with internet...");
                            textView1.setTypeface(tf);
                            textView1.setTextColor(Color.WHITE);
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
                    Map<java.lang.String, String> params = new HashMap<String, String>();
                    // doctorid comes from the "did" preference read in onCreate.
                    params.put("id", doctorid);
                    params.put("doctor_name", dname.getText().toString());
                    params.put("doctor_addrs", address.getText().toString());
                    params.put("doc_hospital_clinic_name", hanme.getText().toString());
                    params.put("doc_specilist_id", ""+speciality.getText().toString());
                    params.put("doc_qualification", ""+qualification.getText().toString());
                    params.put("patientpervisit", ""+patientspervisit.getText().toString());
                    params.put("prescriber", ""+malefemal);
                    params.put("doc_specific", ""+repday.getText().toString());
                    params.put("time_specific",""+reptime.getText().toString());
                    params.put("doc_contact_no",""+typmob.getText().toString());
                    params.put("doc_pincode", ""+pincode.getText().toString());
                    params.put("stockist_id", ""+disributorID);
                    params.put("beatid", ""+BEATnameID);
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        }
        /**
         * Dismisses the spinner, shows the success toast and finishes, which returns to the
         * previous screen.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
            textView1.setText("CHEMIST updated successfully...");
            textView1.setTypeface(tf);
            textView1.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM,
                    0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();
            finish();
        }
    }
    /**
     * Refilled by the days dialog on each opening. The adapter keeps this same list, so checkbox
     * changes are written straight into these objects.
     */
    ArrayList<medicaldayyyyy> products = new ArrayList<medicaldayyyyy>();
    ListAdapter boxAdapter ;
    /**
     * Draws each day row and records its check state on the row's own item through a single shared
     * listener.
     */
    public class ListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<medicaldayyyyy> objects;
        ListAdapter(Context context, ArrayList<medicaldayyyyy> medicaldayyyyys) {
            ctx = context;
            objects = medicaldayyyyys;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused when offered; otherwise a new row is inflated without
            // attaching it to the parent.
            View view = convertView;
            if (view == null) {
                view = lInflater.inflate(R.layout.medicalrepdaycoloumn, parent, false);
            }

            medicaldayyyyy p = getmedicaldayyyyy(position);
            ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((ImageView) view.findViewById(R.id.ivImage)).setImageResource(p.image);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            // Attaching the listener and tag before setChecked matters. When a recycled box is set
            // to p.box, the listener fires with the new position's tag and writes back the same
            // value. If the tag were set afterwards, the old tag would copy p.box into the item
            // that the row used to show.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }

        medicaldayyyyy getmedicaldayyyyy(int position) {
            return ((medicaldayyyyy) getItem(position));
        }

        /**
         * Returns the ticked items in list order, and that order decides the order of the
         * abbreviations in repday.
         */
        ArrayList<medicaldayyyyy> getBox() {
            ArrayList<medicaldayyyyy> box = new ArrayList<medicaldayyyyy>();
            for (medicaldayyyyy p : objects) {
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        /**
         * A single listener serves every row; it finds the item through the position tag stored in
         * getView.
         */
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                getmedicaldayyyyy((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
}
