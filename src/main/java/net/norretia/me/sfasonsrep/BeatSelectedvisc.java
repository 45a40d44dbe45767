/*
 * Loads the user's beats for the current date from the server, lets the user tick the ones to
 * visit, and posts the chosen beats back, optionally marked as joint work with a manager. onCreate
 * first fills the manager spinner arrays from managersynclitetable and then starts approveddoctor,
 * which rebuilds arrlistItems and binds ItemAdapter. Each tick or untick in the list adds or
 * deletes a row in sendloctab through mHelper. The Done button reads those rows into dridd and
 * opens a Yes/No dialog with individual or joint choice, and Yes runs favinsert. Beats whose
 * status is not "0" show a remove icon that runs favremove and then reloads the list. The
 * background tasks share mProgressDialog, and each one replaces it in onPreExecute.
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
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatSelectedvisc extends Activity implements View.OnClickListener {
    private ListView listview;
    private EditText editsearch;
    private ItemAdapter adapter;
    /**
     * Filled by approveddoctor after it clears the list. ItemAdapter keeps this same object as
     * arraylistData, so filtering the adapter also changes this list.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    int selectionCount = 0;
    private Button btnDone;
    LinearLayout wrongappro;
    /**
     * dataBase is always opened from mHelper (the sendloctab selections) and dataBase1 from
     * mHelper1 (the synced managers).
     */
    private SQLiteDatabase dataBase, dataBase1;
    private sendingdoctorlisloc mHelper;
    private managersynclocalsqlite mHelper1;
    /**
     * Each of the three tasks assigns a new dialog here in onPreExecute, so a later dismiss()
     * closes the dialog of the task that ran most recently.
     */
    ProgressDialog mProgressDialog;
    Typeface tf;
    /**
     * Asset path loaded into tf in onCreate. tf is then applied to every text view and custom
     * toast in this activity.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Base URL read from a string resource. Each request appends its own endpoint name or query
     * string to it.
     */
    String mystring;
    /**
     * Set to the id of the beat whose remove icon was tapped, and sent by favremove as the "repid"
     * parameter.
     */
    String remoid;
    String jsonResponse;
    /**
     * Number of objects in the last beat-list response. A value of 0 makes approveddoctor show a
     * toast and finish the activity.
     */
    int totallength1 = 0;
    /**
     * Comma-joined ids of the selected beats, rebuilt on every Done tap. Two rows with ids 12 and
     * 15 give ",12,15", which becomes "12,15" before favinsert sends it as "beatid".
     */
    String dridd = "";
    int ij = 0;
    int sqlitecount = 0;
    /**
     * Stays 0 for individual work. For joint work it holds the managerid parsed from the row whose
     * name matches the spinner choice, and favinsert sends it as "mid".
     */
    int selectmanagerid = 0;
    Spinner spinner;
    /**
     * stringss, subss and arr_images are parallel arrays indexed by spinner position: manager
     * name, manager id and row image. onCreate replaces all three with arrays of length
     * sqlitecount when managers exist.
     */
    String[] stringss = {"SAMPLE(ASM)"};
    int[] arr_images = {R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto};
    String subss[] = {"38"};
    /**
     * 0 means individual and 1 means joint. The dialog's radio buttons set it, and the Yes button
     * reads it to decide whether to look up a manager.
     */
    int joinwork = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Plays the slide-left animation pair when this activity opens.
        BeatSelectedvisc.this.overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.beatselect_main);
        mystring = getResources().getString(R.string.FEPREPORT);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        mHelper = new sendingdoctorlisloc(this);
        // Deletes the file named by sendingdoctorlisloc.DATABASE_NAME, so a new visit starts
        // without rows stored by an earlier one.
        BeatSelectedvisc.this.deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
        // Must run after setContentView and after tf is loaded, because it finds the views and
        // applies the font to them.
        initializeViews();
        mHelper1 = new managersynclocalsqlite(this);
        // The returned value is used as both the number of manager rows to read and the size of
        // the spinner arrays.
        sqlitecount = mHelper1.getIds();
        // With zero managers the activity shows a toast and finishes without ever requesting
        // beats.
        if (sqlitecount == 0) {
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
            tv.setText("Please add managers before visiting");
            tv.setTypeface(tf);
            tv.setTextSize(16);
            tv.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            finish();
        } else {
            // The loop queries ids '1' through sqlitecount, one per slot. With sqlitecount 3, ids
            // 1, 2 and 3 fill slots 0, 1 and 2. A slot whose id has no row keeps its default null
            // or 0.
            stringss = new String[sqlitecount];
            subss = new String[sqlitecount];
            arr_images = new int[sqlitecount];
            for (int ii = 0; ii < sqlitecount; ii++) {
                dataBase1 = mHelper1.getWritableDatabase();
                final Cursor localmem = dataBase1.rawQuery("SELECT * FROM managersynclitetable WHERE id='" + (ii + 1) + "'", null);
                if (localmem.moveToFirst()) {
                    // If several rows share an id, the values of the last row overwrite the
                    // earlier ones in the same slot.
                    do {
                        stringss[ii] = localmem.getString(localmem.getColumnIndex("managername"));
                        subss[ii] = localmem.getString(localmem.getColumnIndex("managerid"));

                        arr_images[ii] =R.drawable.managerpgoto;




                    } while (localmem.moveToNext());
                }
                localmem.close();

            }
            // The beat list is requested only on this branch, after the manager arrays are ready.
            new BeatSelectedvisc.approveddoctor().execute("");
        }
    }

    /**
     * Looks up the list, search box and Done button, applies the font to them and wires the click
     * and search listeners.
     */
    void initializeViews() {
        wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
        listview = (ListView) findViewById(R.id.listview);
        editsearch = (EditText) findViewById(R.id.edtSearch);
        btnDone = (Button) findViewById(R.id.btnDone);
        editsearch.setTypeface(tf);
        btnDone.setTypeface(tf);
        btnDone.setOnClickListener(this);
        // Each edit lowercases the whole search text and re-filters the list. Text typed before
        // the first load is ignored because adapter is still null, and it is not applied to the
        // adapter later.
        editsearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String text = editsearch.getText().toString()
                        .toLowerCase();
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            dridd = "";

            dridd = "";
            dridd = "";

            // Number of selected beats, since each ticked beat has a row in sendloctab.
            int count11 = mHelper.getProfilesCount();
            dridd = "";
            // With nothing selected the user only sees a toast, and no dialog opens.
            if (count11 == 0) {
                Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();
                View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
                tv.setText("Please select your persons to continue");
                tv.setTypeface(tf);
                tv.setTextColor(Color.WHITE);
                Toast toast = new Toast(context);
                toast.setView(toastRoot);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            } else {

                dataBase = mHelper.getWritableDatabase();
                // Appends ",<fname>" for each stored row, in the order the cursor returns the
                // rows, so the string always starts with a comma.
                final Cursor Empmem = dataBase.rawQuery("SELECT * FROM sendloctab", null);
                if (Empmem.moveToFirst()) {
                    do {
                        dridd = dridd + "," + Empmem.getString(Empmem.getColumnIndex("fname"));

                    } while (Empmem.moveToNext());
                }
                Empmem.close();
                // The dialog cannot be cancelled by back or outside touch, so only the Yes or No
                // button closes it.
                final Dialog dialog = new Dialog(BeatSelectedvisc.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.confirmationboxnew);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                TextView heading = (TextView) dialog
                        .findViewById(R.id.heading);
                heading.setTypeface(tf);
                TextView title = (TextView) dialog
                        .findViewById(R.id.title);

                heading.setTypeface(tf);
                heading.setText("CONFIRMATION");
                title.setText("Want to continue with your selection?");
                title.setTypeface(tf);

                Button btnChange = (Button) dialog
                        .findViewById(R.id.ok);
                btnChange.setTypeface(tf);

                final Button close = (Button) dialog
                        .findViewById(R.id.close);
                close.setTypeface(tf);
                close.setText("No");

                btnChange.setText("Yes");
                final RadioButton individual = (RadioButton) dialog
                        .findViewById(R.id.individual);
                individual.setTypeface(tf);
                final RadioButton joint = (RadioButton) dialog
                        .findViewById(R.id.joint);
                joint.setTypeface(tf);
                spinner = (Spinner) dialog
                        .findViewById(R.id.spinner1);

                // Each time the dialog opens it starts in individual mode, whatever was chosen the
                // last time.
                individual.setChecked(true);
                joinwork = 0;
                // Switching to individual hides the spinner, resets the manager id and clears the
                // joint button explicitly.
                individual.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        joinwork = 0;
                        selectmanagerid = 0;

                        spinner.setVisibility(View.GONE);


                        joint.setChecked(false);
                    }
                });
                // Switching to joint shows the spinner and sets a new MyAdapter over stringss.
                // Because the adapter is new on each tap, the spinner selection goes back to the
                // first manager.
                joint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        joinwork = 1;

                            individual.setChecked(false);
                            spinner.setVisibility(View.VISIBLE);


                            spinner.setAdapter(new MyAdapter(BeatSelectedvisc.this, R.layout.spinnearadapterrow, stringss));
                        }
                });



                // No only closes the dialog. dridd is rebuilt from an empty string on the next
                // Done tap.
                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        dialog.dismiss();

                    }
                });
                // Yes resolves the manager id, trims dridd and starts the insert request.
                btnChange.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        if (joinwork == 0) {
                            selectmanagerid = 0;
                        } else {

                            // Finds the manager by the displayed name. If two rows share that name
                            // the last one wins, and if none matches, selectmanagerid keeps the
                            // value it already had.
                            dataBase1 = mHelper1.getWritableDatabase();

                            final Cursor managermem = dataBase1.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});
                            if (managermem.moveToFirst()) {
                                do {
                                    selectmanagerid = Integer.parseInt(managermem.getString(managermem.getColumnIndex("managerid")));
                                } while (managermem.moveToNext());
                            }
                            managermem.close();
                        }
                        // drop the leading comma
                        dridd = dridd.substring(1, dridd.length());
                        // Runs only after dridd and selectmanagerid hold their final values,
                        // because favinsert reads both in getParams.
                        new BeatSelectedvisc.favinsert().execute("");

                    }
                });

                dialog.show();

            }
        }
    }

    /**
     * Renders each spinner row, both closed and in the dropdown, as a custom layout. The row shows
     * the name, id and image at the same position of the three parallel arrays. The row count
     * comes from the stringss array passed to the superclass, so subss and arr_images must be at
     * least as long.
     */
    public class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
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
         * Inflates a new row on every call and ignores convertView.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinnearadapterrow, parent, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.company);
            main_text.setText(stringss[position]);
            TextView tt1 = (TextView) mySpinner.findViewById(R.id.sub);
            tt1.setText(subss[position]);
            tt1.setTypeface(tf);
            main_text.setTypeface(tf);
            ImageView left_icon = (ImageView) mySpinner.findViewById(R.id.image);
            left_icon.setImageResource(arr_images[position]);
            return mySpinner;
        }
    }

    /**
     * Sends a delete request for the beat in remoid and reloads the beat list once the request
     * succeeds.
     */
    class favremove extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(BeatSelectedvisc.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Only enqueues the Volley request, so this task finishes at once. The progress dialog
            // stays visible until a Volley callback dismisses it.
            update();
            return null;
        }

        private void update() {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    mystring + "deleteassignmanagertp.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ShowAllContent();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                    TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
                    tv.setText("Problem with internet...");
                    tv.setTypeface(tf);
                    tv.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(toastRoot);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                    mProgressDialog.dismiss();
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();

                    // Sends the tapped beat id, plus a manager id and date read from the
                    // "viewfullexp" preferences, each "0" if missing.
                    params.put("repid", remoid);

                    SharedPreferences sp = getApplicationContext().getSharedPreferences("viewfullexp", Context.MODE_PRIVATE);
                    String repid = sp.getString("viewfullexprepid", "0");
                    String date = sp.getString("viewfullexpdate", "0");
                    params.put("managerid", repid);
                    params.put("date", date);

                    return params;
                }
            };

            // The request is added to the app-wide queue held by the AppController singleton.
            AppController.getInstance().addToRequestQueue(stringRequest);


        }

        /**
         * On success the spinner is dismissed before approveddoctor starts, because approveddoctor
         * creates a new dialog in the shared field.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
            tv.setText(" doctor removed successfully...");
            tv.setTypeface(tf);
            tv.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();

            new BeatSelectedvisc.approveddoctor().execute("");

        }
    }

    /**
     * Posts the selected beat ids, rep id, today's date and manager id to the server, then returns
     * to MainActivity on success.
     */
    class favinsert extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(BeatSelectedvisc.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            update();
            return null;
        }

        private void update() {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT) + "insertfordoctorforloop_beat.php", new Response.Listener < String > () {
                @Override
                public void onResponse(String response) {
                    ShowAllContent();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                    TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
                    tv.setText("Problem with internet...");
                    tv.setTypeface(tf);
                    tv.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(toastRoot);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                    mProgressDialog.dismiss();
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();

                    // The rep id comes from the "logcheck" preferences, default "0".
                    SharedPreferences sp = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
                    String repid = sp.getString("id", "0");
                    SharedPreferences sp12 = getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
                    String dateee = sp12.getString("date", "0");
                    // The date sent is always the device's current date in yyyy-MM-dd form,
                    // whatever value callplannerdate holds.
                    dateee = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    params.put("beatid", dridd);
                    params.put("wp_rep_id", repid);
                    params.put("datee", dateee);
                    // Sent as "0" for individual work, or as the chosen manager's numeric id for
                    // joint work.
                    params.put("mid", selectmanagerid + "");
                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(stringRequest);


        }

        /**
         * After a successful insert the activity opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP
         * and then finishes itself.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();


            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
            tv.setText("Beat added successfully...");
            tv.setTypeface(tf);
            tv.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            Intent intent = new Intent(getApplicationContext(),
                    MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();


        }

    }

    /**
     * Requests the beat list for this rep, date and distributor, then rebuilds arrlistItems and
     * binds a new ItemAdapter. An empty list or any failure ends the activity.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(BeatSelectedvisc.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences sp = getApplicationContext().
                    getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            String userid = sp.getString("id", "0");
            SharedPreferences sp12 = getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
            String dateee = sp12.getString("date", "0");

            // The distributor id comes from the "selectdustrributordd1" preferences, default "0".
            SharedPreferences sp11 = getApplicationContext().getSharedPreferences("selectdustrributordd1", Context.MODE_PRIVATE);
            String ddd = sp11.getString("disid", "0");


            // As in favinsert, the date sent is always today's date in yyyy-MM-dd form.
            dateee = new SimpleDateFormat("yyyy-MM-dd").format(new Date());





            // The parameters go in the query string of a GET request: rep_id, datee and dis.
            String urlJsonArry1 = mystring + "view_beat_list5.php?rep_id=" + userid + "&datee=" + dateee + "&dis=" + ddd;
            System.out.println("urlJsonArry1--" + urlJsonArry1);
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {


                                try {

                                    jsonResponse = "";
                                    totallength1 = response.length();

                                    // Clears every stored selection before the list is rebuilt, so
                                    // sendloctab never holds ids from the previous list.
                                    mHelper.getWritableDatabase().delete("sendloctab", null, null);
                                    BeatSelectedvisc.this.arrlistItems.clear();
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject person = (JSONObject) response
                                                .get(i);
                                        // Each object's "id" becomes itemName2, "name" becomes
                                        // itemName and "beat_status" becomes itemName1. If any of
                                        // these keys is missing, getString throws, and the catch
                                        // branch below shows a toast and finishes the activity.
                                        String descr = person.getString("id");

                                        String name = person.getString("name") + "";
                                        String no = person.getString("beat_status");


                                        scheduleItemBean item = new scheduleItemBean();

                                        item.setItemName(name);
                                        item.setItemName1(no);
                                        item.setItemName2(descr);
                                        BeatSelectedvisc.this.arrlistItems.add(item);
                                    }
                                    // An empty array closes the activity after a toast instead of
                                    // showing an empty list.
                                    if (totallength1 == 0) {


                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
                                        tv.setText("No beat has been found...");
                                        tv.setTypeface(tf);
                                        tv.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(toastRoot);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                        finish();

                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {

                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
                                    tv.setText("Problem with internet...");
                                    tv.setTypeface(tf);
                                    tv.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(toastRoot);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.show();


                                    mProgressDialog.dismiss();
                                    finish();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                        TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
                        tv.setText("Problem with internet...");
                        tv.setTypeface(tf);
                        tv.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastRoot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();

                        mProgressDialog.dismiss();
                        finish();

                    }
                });
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception t) {
                System.out.println("Exception : " + t.getMessage());
            }
            return null;
        }

        /**
         * Creates a new adapter on each load, so the adapter's snapshot always matches the freshly
         * built arrlistItems.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            adapter = new ItemAdapter(BeatSelectedvisc.this, arrlistItems);
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);
        }

    }

    /**
     * arraylistData is the list on screen and is the same object passed in. arraylist is a copy
     * taken at construction, and filter rebuilds arraylistData from that copy.
     */
    public class ItemAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        public List<scheduleItemBean> arraylistData = null;
        private ArrayList<scheduleItemBean> arraylist;

        public ItemAdapter(Context context,
                           List<scheduleItemBean> checklistItemDatas) {
            mContext = context;
            this.arraylistData = checklistItemDatas;
            inflater = LayoutInflater.from(mContext);
            // The copy holds the same bean objects, so a selection made while the list is filtered
            // still shows after the filter is cleared.
            this.arraylist = new ArrayList<scheduleItemBean>();
            this.arraylist.addAll(checklistItemDatas);
        }

        @Override
        public int getCount() {
            return arraylistData.size();
        }

        @Override
        public scheduleItemBean getItem(int i) {
            return arraylistData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        /**
         * Caches a row's views in the row's tag, so a recycled row skips findViewById.
         * txtItemName2 is the remove icon, not a text view.
         */
        public class ViewHolder {

            TextView txtItemName;
            TextView txtItemName0;
            ImageView txtItemName2;
            ImageView imgvCheck;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            final ViewHolder holder;

            // A null view means a new row is inflated and its holder stored as the tag. Otherwise
            // the recycled row's holder is reused.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.beatselect_row,
                        null);

                holder.txtItemName = (TextView) view
                        .findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(tf);
                holder.txtItemName2 = (ImageView) view
                        .findViewById(R.id.txtItemName2);
                holder.txtItemName0 = (TextView) view
                        .findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(tf);

                holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {
                final scheduleItemBean scheduleItem = arraylistData
                        .get(position);

                // The check image's selected state follows the bean's isSelected flag, so recycled
                // rows show the right state.
                if (scheduleItem.isSelected) {
                    holder.imgvCheck.setSelected(true);
                } else {
                    holder.imgvCheck.setSelected(false);
                }


                holder.txtItemName.setText(scheduleItem.getItemName());

                // The second text line shows the beat id.
                holder.txtItemName0.setText(scheduleItem.getItemName2());

                // beat_status "0" means the beat can still be selected
                if (scheduleItem.getItemName1().equals("0")) {

                    holder.txtItemName2.setVisibility(View.INVISIBLE);
                    holder.imgvCheck.setVisibility(View.VISIBLE);
                } else {

                    holder.txtItemName2.setVisibility(View.VISIBLE);
                    holder.imgvCheck.setVisibility(View.INVISIBLE);
                }

                // The listener is set again on each bind, so position always refers to this row's
                // current place in the filtered list.
                holder.txtItemName2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scheduleItemBean data = arraylistData.get(position);
                        // Records which beat was tapped and removes it; favremove sends this value as repid.
                        remoid = data.getItemName2() + "";
                        new favremove().execute("");


                    }
                });
                // Toggle the selection and mirror it in the local sendloctab table
                holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataBase = mHelper.getWritableDatabase();

                        // Only the pass where i equals position changes anything, so one tap
                        // toggles exactly the tapped item. notifyDataSetChanged runs once for each
                        // item in the list.
                        for (int i = 0; i < ItemAdapter.this.arraylistData.size(); i++) {
                            scheduleItemBean scheduleItem = ItemAdapter.this.arraylistData
                                    .get(position);
                            if (i == position) {

                                if (scheduleItem.isSelected) {
                                    scheduleItem.setSelected(false);
                                    // Deselecting removes every sendloctab row for this id.
                                    // Selecting inserts one row, which the Done button later
                                    // counts and joins.
                                    dataBase.delete("sendloctab", "fname=?", new String[]{"" + scheduleItem.getItemName2()});

                                } else {
                                    scheduleItem.setSelected(true);


                                    dataBase = mHelper.getWritableDatabase();
                                    ContentValues value11 = new ContentValues();
                                    value11.put("fname", "" + scheduleItem.getItemName2());
                                    dataBase.insert("sendloctab", null, value11);

                                }
                            }
                            ItemAdapter.this.notifyDataSetChanged();
                        }


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        // Filter Class
        public void filter(String charText) {
            charText = charText.toLowerCase();
            arraylistData.clear();
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            } else {
                for (scheduleItemBean wp : arraylist) {
                    if (wp.getItemName().toLowerCase()
                            .contains(charText)) {
                        arraylistData.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

}
