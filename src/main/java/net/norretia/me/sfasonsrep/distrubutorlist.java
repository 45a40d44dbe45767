/*
 * Shows a searchable list of customers for the logged-in rep, fetched as JSON from the server, and
 * opens pobbookingclientprimary when one is tapped. onCreate clears the local selection database,
 * wires the views and starts approveddoctor, which queues a Volley request; the response callback
 * fills arrlistItems and ShowAllContent binds it through ItemAdapter. The search box calls
 * ItemAdapter.filter, which rebuilds arrlistItems in place from the adapter's private copy. A row
 * tap stores the customer's id, name and sales value in shared preferences before starting the
 * next screen. The Done button reads selected names from sendingdoctorlisloc's table and asks for
 * confirmation.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class distrubutorlist extends Activity implements View.OnClickListener{
    private ListView listview;
    private EditText editsearch;
    private ItemAdapter adapter;
    String mystring;
    /**
     * Backing list for the screen; ItemAdapter keeps this same list object as arraylistData, so
     * filtering clears and refills it.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    ;
    private Button btnDone;
    ProgressDialog mProgressDialog;

    Typeface tf;
    String jsonResponse;
    String remoid;
    private sendingdoctorlisloc mHelper;
    private SQLiteDatabase dataBase;
    int selectionCount = 0;
    LinearLayout wrongappro;
    String fontPath = "fonts/Smoolthan Bold.otf";

    /**
     * Number of objects in the last server response; 0 closes the screen.
     */
    int totallength1 = 0;
    /**
     * Comma-joined names built by onClick from the sendloctab rows.
     */
    String dridd = "";
    ImageView addc;
    int ij = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView on the next lines, or Android rejects
        // the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.favouritelayname);
        mystring = getResources().getString(R.string.FEPREPORT);

        // Loaded before initializeViews because that method and every list row apply tf.
        tf = Typeface.createFromAsset(getAssets(), fontPath);


        mHelper = new sendingdoctorlisloc(this);
        // Removes the database file named by sendingdoctorlisloc.DATABASE_NAME, so rows left from
        // an earlier visit are gone before getProfilesCount is read in onClick.
        deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
        initializeViews();
        // The request is only queued here; the list appears later from the Volley callback.
        new approveddoctor().execute("");


    }

    void initializeViews() {
        wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
        listview = (ListView) findViewById(R.id.listview);
        editsearch = (EditText) findViewById(R.id.edtSearch);

        btnDone=(Button)findViewById(R.id.btnDone);
        editsearch.setTypeface(tf);
        btnDone.setTypeface(tf);
        btnDone.setOnClickListener(this);
        // Filtering runs after every edit, so clearing the box restores the full list.
        editsearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String text = editsearch.getText().toString().toLowerCase();
                // adapter stays null until the first response has been shown, so typing earlier
                // does nothing.
                if (adapter != null) {
                    adapter.filter(text);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }
    @Override
    public void onClick(View v) {
        // Shows a toast when sendingdoctorlisloc reports no rows; otherwise it collects the names
        // and opens a Yes/No dialog.
        if (v.getId() == R.id.btnDone) {


            dridd="";

            mHelper=new sendingdoctorlisloc(this);
             dridd="";





            mHelper=new sendingdoctorlisloc(this);



            int hh=0;

             hh=mHelper.getProfilesCount();

             dridd="";
            if(hh == 0) {
                Context context = getApplicationContext();

                // inflate the custom popup layout
                final View inflatedView = getLayoutInflater().inflate(R.layout.fillallfield, null);
                // find the TextView in the popup layout
                TextView textView = (TextView) inflatedView.findViewById(R.id.textView1);
                textView.setText("Please select your persons to continue");

                textView.setTypeface(tf);
                textView.setTextColor(Color.WHITE);
                final Toast toast = new Toast(context);
                // set gravity and duration
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                // finally set the content of the toast
                toast.setView(inflatedView);
                // and show it
                toast.show();
            }
            else
            {


                dataBase = mHelper.getWritableDatabase();
                // Each row's fname is appended after a comma, so rows "A" and "B" give ",A,B".
                Cursor mm = dataBase.rawQuery("SELECT * FROM sendloctab", null);
                if (mm.moveToFirst()) {

                    do {
                        dridd=dridd+","+mm.getString(mm.getColumnIndex("fname"));

                    } while (mm.moveToNext());


                }


                    final Dialog viewdialog1 = new Dialog(distrubutorlist.this);

                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    viewdialog1.setContentView(R.layout.confirmationbox);


                    // With both flags off, the dialog closes only through its Yes or No buttons.
                    viewdialog1.setCancelable(false);
                    viewdialog1.setCanceledOnTouchOutside(false);
                    TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                    heading.setTypeface(tf);


                    TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                    heading.setTypeface(tf);

                    heading.setText("CONFIRMATION");

                    title.setText("Want to continue with your selection?");

                    title.setTypeface(tf);

                    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                    ok.setTypeface(tf);

                    Button close = (Button) viewdialog1.findViewById(R.id.close);
                    close.setTypeface(tf);
                    close.setText("No");
                    ok.setText("Yes");
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();

                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {

                            viewdialog1.dismiss();

                            // drop the leading comma
                            dridd=dridd.substring(1,dridd.length());

                        }
                    });

                    viewdialog1.show();




            }

        }
    }


    /**
     * Shows a spinner, then queues the customer request from doInBackground; the spinner is
     * dismissed from the Volley callbacks or ShowAllContent, not from onPostExecute, because
     * doInBackground returns before any answer arrives.
     */
    class approveddoctor extends AsyncTask<String, String, String> {



        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(distrubutorlist.this);

            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot leave the spinner until a callback dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            SharedPreferences unp = getApplicationContext().getSharedPreferences("logcheck", 0);
            // Rep id saved under "id" in the "logcheck" preferences; "0" is sent when none is
            // stored.
            String mm = unp.getString("id", "0");

            SharedPreferences unp1 = getApplicationContext().getSharedPreferences("callplannerdate", 0);
            unp1.getString("date", "0");


            // Server base from R.string.FEPREPORT plus the page and rep id; with id 17 the query
            // part reads bar_chart_new.php?rep_id=17.
            String urlJsonArry1 = getResources().getString(R.string.FEPREPORT)+"bar_chart_new.php?rep_id="+mm;
            System.out.println("urlJsonArry1--"+urlJsonArry1);
            try {
                // Volley delivers onResponse and onErrorResponse on the main thread, so both can
                // touch views, the dialog and finish directly.
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {

                            @Override
                            public void onResponse(JSONArray jRarray) {
                                try {
                                    jsonResponse = "";
                                    totallength1 = jRarray.length();
                                    // Clearing first keeps a repeated response from duplicating
                                    // rows.
                                    arrlistItems.clear();


                                    // Every object must hold id, doctor_name, doc_pincode and
                                    // sales; getString throws JSONException when a key is missing,
                                    // which sends control to the catch below.
                                    for (int i = 0; i < jRarray.length(); i++) {
                                        JSONObject c = (JSONObject) jRarray.get(i);
                                        String docid = c.getString("id");
                                        String docname = "" + c.getString("doctor_name");
                                        // The value is not kept, but the read still makes a
                                        // missing doc_pincode throw.
                                        c.getString("doc_pincode");
                                        String docmobile = c.getString("sales");


                                        scheduleItemBean itemBean = new scheduleItemBean();

                                        // The bean maps doctor_name to ItemName, sales to
                                        // ItemName1 and id to ItemName2; the adapter and row click
                                        // read them under those names.
                                        itemBean.setItemName(docname);

                                        itemBean.setItemName1(docmobile);
                                        itemBean.setItemName2(docid);

                                        arrlistItems.add(itemBean);

                                    }
                                    // An empty array means no customers for this rep, so a toast
                                    // is shown and the screen closes.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();

                                        // inflate the custom popup layout
                                        final View inflatedView = getLayoutInflater().inflate(R.layout.fillallfield, null);
                                        // find the TextView in the popup layout
                                        TextView textView = (TextView) inflatedView.findViewById(R.id.textView1);
                                        textView.setText("No customer has been found...");

                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        final Toast toast = new Toast(context);
                                        // set gravity and duration
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        // finally set the content of the toast
                                        toast.setView(inflatedView);
                                        // and show it
                                        toast.show();
                                        mProgressDialog.dismiss();


                                        // Closes this activity, so the user returns to the
                                        // previous screen.
                                        finish();
                                    }




                                    else
                                    {
                                        ShowAllContent();







                                    }


                                } catch (JSONException e) {
                                    // A malformed response is reported with the same message as a
                                    // network failure, and the screen also closes.
                                    Context context = getApplicationContext();

                                    // inflate the custom popup layout
                                    final View inflatedView = getLayoutInflater().inflate(R.layout.fillallfield, null);
                                    // find the TextView in the popup layout
                                    TextView textView = (TextView) inflatedView.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");

                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    final Toast toast = new Toast(context);
                                    // set gravity and duration
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    // finally set the content of the toast
                                    toast.setView(inflatedView);
                                    // and show it
                                    toast.show();
                                    mProgressDialog.dismiss();


                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, such as no connection or a server error, dismisses
                        // the spinner, shows a toast and closes the screen.
                        Context context = getApplicationContext();

                        // inflate the custom popup layout
                        final View inflatedView = getLayoutInflater().inflate(R.layout.fillallfield, null);
                        // find the TextView in the popup layout
                        TextView textView = (TextView) inflatedView.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");

                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        final Toast toast = new Toast(context);
                        // set gravity and duration
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        // finally set the content of the toast
                        toast.setView(inflatedView);
                        // and show it
                        toast.show();
                        mProgressDialog.dismiss();


                        finish();


                    }
                });

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(req);

            } catch (Exception e) {
                // Only exceptions thrown while building or queuing the request land here; failures
                // in the callbacks are handled there.
                System.out.println("Exception : " + e.getMessage());
            }

            // The result is unused; the work finishes in the callbacks above.
            return null;

        }




        /**
         * Showing the loaded list after getting response
         * */
        @SuppressWarnings("deprecation")
        private void ShowAllContent() {

            // Called only from onResponse when at least one item arrived; it replaces any earlier
            // adapter with a new one over arrlistItems.
            mProgressDialog.dismiss();


            adapter = new ItemAdapter(distrubutorlist.this,arrlistItems);

            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);

        }



    }


    /**
     * Binds scheduleItemBean rows to the favadadistrubutor layout and filters them by name.
     */
    public class ItemAdapter extends BaseAdapter {
        public List<scheduleItemBean> arraylistData = null;
        private Context mContext;
        private LayoutInflater inflater;
        private ArrayList<scheduleItemBean> arraylist;



        /**
         * arraylistData is the caller's list, so filters show up there too; arraylist is a
         * separate snapshot that filter uses as the full set.
         */
        public ItemAdapter(Context mContext,List<scheduleItemBean> arraylistData) {
            this.mContext = mContext;
            this.arraylistData = arraylistData;
            inflater = LayoutInflater.from(this.mContext);
            this.arraylist = new ArrayList<scheduleItemBean>();

            this.arraylist.addAll(arraylistData);
        }

        @Override
        public int getCount() {
            // Counts the filtered list, not the snapshot, so the row count drops as the search
            // narrows.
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

        public class ViewHolder {
            TextView txtItemName;
            TextView txtItemName0;
            ImageView txtItemName2;
            ImageView imgvCheck;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Inflates a row once and caches its views in the tag; recycled rows reuse the cached
            // holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.favadadistrubutor, null);

                holder.txtItemName = (TextView) convertView.findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(tf);
                holder.txtItemName0 = (TextView) convertView.findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(tf);

                holder.imgvCheck = (ImageView) convertView.findViewById(R.id.imgvCheck);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {


                // Rows show the name and the id; the sales value is not displayed and is only
                // passed on when the name is tapped.
                final scheduleItemBean bean = arraylistData.get(position);
                holder.txtItemName.setText(bean.getItemName());
                holder.txtItemName0.setText(bean.getItemName2());

                // Only the name text is clickable, not the whole row.
                holder.txtItemName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard left open by the search box before moving to the next
                        // screen.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editsearch.getApplicationWindowToken(), 0);
                        SharedPreferences app_preferences = getApplicationContext().getSharedPreferences("DISIDDD", 0);
                        SharedPreferences.Editor editor1 = app_preferences.edit();

                        editor1.putString("disid", bean.getItemName2());
                        editor1.putString("disname", bean.getItemName());

                        // commit writes synchronously, so the values are in place before
                        // pobbookingclientprimary starts.
                        editor1.commit();

                        SharedPreferences unp = getApplicationContext().getSharedPreferences("productd", 0);
                        SharedPreferences.Editor editor2 = unp.edit();


                        editor2.putString("jsonpro", bean.getItemName1());

                        editor2.commit();

                        Intent intent=new Intent(getApplicationContext(),pobbookingclientprimary.class);
                        startActivity(intent);
                    }
                });

                // Stores the bean on the check image so code holding that view can get its row's
                // data.
                holder.imgvCheck.setTag(bean);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Rebuilds the visible list from the snapshot by case-insensitive substring match on the
         * name; "ram" keeps "Dr. Ramesh" and "RAMU".
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            // Clears the shared list, which is also the activity's arrlistItems.
            arraylistData.clear();
            if (charText.length() == 0) {
                // An empty query restores every item from the snapshot.
                arraylistData.addAll(arraylist);

            } else {
                for (scheduleItemBean wp : arraylist) {
                    if (wp.getItemName().toLowerCase().contains(charText)) {

                        arraylistData.add(wp);
                    }
                }
            }
            // Redraws the ListView with the new contents.
            notifyDataSetChanged();
        }
    }
}
