/*
 * Shows a searchable list of pincodes read from the bundled pincodelist.json asset, and saves the
 * one the user picks under the "pincodesea" shared preferences before closing. onCreate styles the
 * views, shows customer counts from CustomerListDatabase, deletes the sendingdoctorlisloc database
 * file, and calls loaddata, which parses the asset into pincodeItemBean rows for an ItemAdapter;
 * each search keystroke calls the adapter's filter. A dialog also lets the user type a pincode,
 * which is saved with the id "1". Three AsyncTask inner classes each post a form to a path
 * appended to the FEPREPORT string through the AppController Volley queue, and they share the
 * activity's mProgressDialog field; cuinsertrep also writes the returned rows into a local
 * monthlysc table.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as btnDone's click listener in initializeViews, so taps on that
 * button arrive at the onClick override below.
 */
public class listmypincode extends Activity implements View.OnClickListener {

    private EditText editsearch;
    private ItemAdapter adapter;
    /**
     * Row list for the screen. This exact list object is handed to ItemAdapter as its live data,
     * so filtering clears and refills it, and at any moment it holds the filtered rows rather than
     * every entry in the asset.
     */
    private ArrayList<pincodeItemBean> arrlistItems = new ArrayList<pincodeItemBean>();
    private ListView listview;
    private Button btnDone;
    int selectionCount = 0;
    TextView totalcuscounts, exiscuscount, newcuscount, totalcusheading, existingcuspending, newcuspending;

    private SQLiteDatabase dataBase;
    private CustomerListDatabase mHelper1;
    ProgressDialog mProgressDialog;
    long startTime;
    static final int MAX_DURATION = 500;
    long duration;
    String storesubject,storemessages,sendemailid;
    ImageView addc;
    Button refreshcontact;
    /**
     * Asset path of the font loaded into tf in onCreate, which is then applied to the views, the
     * dialog widgets and the custom toasts.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    LinearLayout wrongappro;
    int totallength1 = 0;
    String dridd = "";
    int clickCount = 0;
    Dialog feeddialog;
    String feedtype, feedbillno, feedcomplaint;
    Typeface tf;
    String localdridforsend;
    /**
     * Created in onCreate; the database file with this helper's DATABASE_NAME is deleted right
     * after, and again on every tap of a count label.
     */
    private sendingdoctorlisloc mHelper;
String h;
    String jsonResponse;
    /**
     * Set to 0, 1 or 2 by the total, existing and new count labels, just before each of them calls
     * loaddata.
     */
    int co = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes must come before setContentView, because requestWindowFeature throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.listpincodee);

        // tf must be loaded before initializeViews runs, since that method applies it to the
        // search box and the done button.
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        mHelper = new sendingdoctorlisloc(this);
        // Deletes the database file by name each time the screen is created, so its contents do
        // not carry over from an earlier visit.
        deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);

        initializeViews();
        addc = (ImageView) findViewById(R.id.addc);


        refreshcontact = (Button) findViewById(R.id.refreshcontact);
        refreshcontact.setTypeface(tf);
        totalcuscounts = (TextView) findViewById(R.id.totalcuscounts);
        totalcuscounts.setTypeface(tf);
        exiscuscount = (TextView) findViewById(R.id.exiscuscount);
        exiscuscount.setTypeface(tf);
        newcuscount = (TextView) findViewById(R.id.newcuscount);
        newcuscount.setTypeface(tf);
        totalcusheading = (TextView) findViewById(R.id.totalcusheading);
        totalcusheading.setTypeface(tf);
        existingcuspending = (TextView) findViewById(R.id.existingcuspending);
        existingcuspending.setTypeface(tf);
        newcuspending = (TextView) findViewById(R.id.newcuspending);
        newcuspending.setTypeface(tf);

        mHelper1 = new CustomerListDatabase(getApplicationContext());
        // The three counts are read once here and written into the labels as strings; nothing
        // later on this screen updates them.
        int count = mHelper1.getProfilesCount();
        int count1 = mHelper1.getExistingCount();
        int count2 = mHelper1.getNewCount();

        totalcuscounts.setText("" + count);
        exiscuscount.setText("" + count1);
        newcuscount.setText("" + count2);


        refreshcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refresh deletes the customer database file by name, then opens displayareaa and
                // closes this screen, so new counts are shown only when this screen is opened
                // again.
                new CustomerListDatabase(getApplicationContext());

                deleteDatabase(CustomerListDatabase.DATABASE_NAME);

                Intent mainIntent = new Intent(listmypincode.this, displayareaa.class);
                startActivity(mainIntent);
                finish();

            }
        });

        totalcuscounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three count labels follow the same order: delete the sendingdoctorlisloc
                // file, set co, then rebuild the list from the asset.
                listmypincode.this.deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);

                co = 0;
                loaddata();
            }
        });

        exiscuscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listmypincode.this.deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);

                co = 1;
                loaddata();
            }
        });

        newcuscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listmypincode.this.deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);

                co = 2;
                loaddata();
            }
        });


        // The plus image opens a dialog where a pincode can be typed in by hand instead of being
        // picked from the list.
        addc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // custom dialog
                final Dialog dialog = new Dialog(listmypincode.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The transparent window background lets the shape of the dialog layout show
                // through instead of the default dialog frame.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.adddmynewpincode);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                TextView head1 = (TextView) dialog.findViewById(R.id.heading);
                head1.setTypeface(tf);
                final EditText title = (EditText) dialog.findViewById(R.id.title);

                head1.setTypeface(tf);
                head1.setText("Confirmation");

                title.setTypeface(tf);

                Button ok = (Button) dialog.findViewById(R.id.ok);
                ok.setTypeface(tf);

                Button notnow = (Button) dialog.findViewById(R.id.close);
                notnow.setTypeface(tf);
                notnow.setText("No");
                ok.setText("Yes");

                notnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only an exactly empty field is refused; a field holding only spaces
                        // passes and is saved as it is.
                        if (title.getText().toString().equals("")) {
                            Context context = getApplicationContext();

                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView toasttxt = (TextView) customToastroot.findViewById(R.id.textView1);
                            toasttxt.setText("ENTER PINCODE TO CONTINUE");
                            toasttxt.setTypeface(tf);
                            toasttxt.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();

                        } else {

                            dialog.dismiss();

                            // The same two keys are written here as when a list row is tapped, but
                            // the id is always the literal "1" and the name is the typed text.
                            // commit writes synchronously, so the values are stored before finish
                            // runs.
                            SharedPreferences sharedPreferences8 = getApplicationContext().getSharedPreferences("pincodesea", Context.MODE_PRIVATE);
                            SharedPreferences.Editor ed8 = sharedPreferences8.edit();

                            ed8.putString("pinnid", "1");
                            ed8.putString("pinname", title.getText().toString());
                            ed8.commit();

                            Context context = getApplicationContext();

                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView toasttxt = (TextView) customToastroot.findViewById(R.id.textView1);
                            toasttxt.setText("PINCODE SELECTED");
                            toasttxt.setTypeface(tf);
                            toasttxt.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);

                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            // The toast is built on the application context, so it stays on screen
                            // after this activity has finished.
                            finish();
                        }
                    }
                });

                dialog.show();

            }
        });


        // Fills the list once at start-up with every entry in the asset.
        loaddata();
    }

    void initializeViews() {
        wrongappro = (LinearLayout) findViewById(R.id.wrongappro);

        listview = (ListView) findViewById(R.id.listview);
        editsearch = (EditText) findViewById(R.id.edtSearch);
        // Focus goes to the search box so the keyboard can open there; a row tap later hides the
        // keyboard using this field's window token.
        editsearch.requestFocus();
        btnDone = (Button) findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
        editsearch.setTypeface(tf);
        btnDone.setTypeface(tf);

        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is lowercased here and again inside filter; each keystroke filters the
                // full snapshot again, not the previous result.
                String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * Rebuilds the rows from the asset and installs a new adapter. For an entry
     * {"pin_id":"7","pincode":"560001"}, the bean gets "560001" in ItemName, ItemName1, ItemName3
     * and ItemName4, and "7" in ItemName2.
     */
    private void loaddata() {
        arrlistItems.clear();

        try {
            JSONArray pincodeArray = new JSONArray(loadJSONFromAsset());
            totallength1 = pincodeArray.length();
            System.out.println("---" + totallength1);
            for (int i = 0; i < pincodeArray.length(); i++) {
                JSONObject pincodeObject = pincodeArray.getJSONObject(i);
                String pinId = pincodeObject.getString("pin_id");
                String pincode = pincodeObject.getString("pincode");

                System.out.println("---" + pinId);
                pincodeItemBean simpleItemData = new pincodeItemBean();

                simpleItemData.setItemName(pincode);
                simpleItemData.setItemName1(pincode);
                simpleItemData.setItemName2(pinId);
                simpleItemData.setItemName3(pincode);
                simpleItemData.setItemName4(pincode);


                arrlistItems.add(simpleItemData);

            }
        } catch (JSONException e) {
        }

        // A new adapter is made on each load, so its private full copy used by filter is taken
        // from this load's rows.
        adapter = new ItemAdapter(this, arrlistItems);
        adapter.notifyDataSetChanged();
        listview.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
        // existing MainActivity in the task, and then closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    boolean doubleBackToExitPressedOnce = false;


    /**
     * Keeps two lists: arraylistData is the live list shown, the same object the caller passed in,
     * and arraylist is a private full copy that filter reads from. Every row count and lookup uses
     * the live list.
     */
    public class ItemAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        public List<pincodeItemBean> arraylistData = null;
        private ArrayList<pincodeItemBean> arraylist;


        public ItemAdapter(Context mContext, List<pincodeItemBean> objects) {
            this.mContext = mContext;
            arraylistData = objects;
            inflater = LayoutInflater.from(this.mContext);
            arraylist = new ArrayList<pincodeItemBean>();
            // The copy is taken once, at construction, and never reloaded, so filter can only ever
            // show rows that existed when this adapter was made.
            arraylist.addAll(arraylistData);
        }

        @Override
        public int getCount() {
            // Reflects the current filtered size, not the full asset size.
            return arraylistData.size();
        }

        @SuppressWarnings("UnusedDeclaration")
        public pincodeItemBean getItem(int position) {

            return arraylistData.get(position);
        }

        @SuppressWarnings("UnusedDeclaration")
        @Override
        public long getItemId(int position) {

            // The id is just the position, so the same bean can get a different id after each
            // filter.
            return position;
        }


        @SuppressWarnings({"RedundantCast"})
        @Override
        public View getView(final int position, View itemView, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled row already has its ViewHolder as its tag; only new rows are inflated and
            // have their views looked up and styled once.
            if (itemView == null) {
                holder = new ViewHolder();

                itemView = inflater.inflate(R.layout.listnyada, null);

                holder.txtItemName = (TextView) itemView.findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(tf);

                holder.txtItemName2 = (TextView) itemView.findViewById(R.id.txtItemName2);
                holder.txtItemName2.setTypeface(tf);

                holder.txtItemName0 = (TextView) itemView.findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(tf);

                holder.imgvCheck = (ImageView) itemView.findViewById(R.id.imgvCheck);


                itemView.setTag(holder);

            } else {
                holder = (ViewHolder) itemView.getTag();
            }

            try {


                // The position indexes the filtered list, so the bean is the one now visible at
                // that row.
                final pincodeItemBean bean = arraylistData.get(position);

                // The bean's selection flag is copied into the check image's selected state, so a
                // selector drawable can show it; recycled rows are reset both ways.
                if (bean.isSelected) {
                    holder.imgvCheck.setSelected(true);
                } else {
                    holder.imgvCheck.setSelected(false);
                }
                // The first label and txtItemName2 both show the pincode, since ItemName and
                // ItemName1 hold the same value; txtItemName0 shows the pin id.
                holder.txtItemName.setText(bean.getItemName());

                holder.txtItemName2.setText(bean.getItemName1());

                holder.txtItemName0.setText(bean.getItemName2());

                if (bean.getItemName1().equals("1")) {

                }


                // Only the name label reacts to taps. A tap hides the keyboard, saves this row's
                // id and pincode under "pincodesea", shows a toast and closes the screen.
                holder.txtItemName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden using the search box's window token, since that
                        // field holds focus while the user types.
                        imm.hideSoftInputFromWindow(editsearch.getApplicationWindowToken(), 0);

                        SharedPreferences sharedPreferences8 = getApplicationContext().getSharedPreferences("pincodesea", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed8 = sharedPreferences8.edit();

                        ed8.putString("pinnid", bean.getItemName2());
                        ed8.putString("pinname", bean.getItemName());
                        ed8.commit();

                        Context context = getApplicationContext();

                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView toasttxt = (TextView) customToastroot.findViewById(R.id.textView1);
                        toasttxt.setText("PINCODE SELECTED");
                        toasttxt.setTypeface(tf);
                        toasttxt.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);

                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        finish();
                    }
                });


                // The bean is stored on the check image as its tag, so code holding that view can
                // get back to the row's data.
                holder.imgvCheck.setTag(bean);


            } catch (Exception e) {
                // Any exception during binding is logged, and the row is returned with whatever
                // fields were set before it.
                e.printStackTrace();
            }

            return itemView;
        }

        // Filters the list by item name
        @SuppressWarnings("unchecked")
        public void filter(String charText) {
            // Case-insensitive substring match on ItemName. With "600", "560001" and "600028" are
            // kept and "110001" is dropped; an empty string brings back every row from the copy.
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing this list also clears the activity's arrlistItems, because both fields
            // point to the same object.
            arraylistData.clear();
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            } else {
                for (pincodeItemBean wp : arraylist) {
                    if (wp.getItemName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        arraylistData.add(wp);
                    }
                }
            }
            notifyDataSetChanged();

        }

        /**
         * Caches a row's views in the row's tag, so getView does not look them up again when a row
         * is recycled.
         */
        public class ViewHolder {


            TextView txtItemName, txtItemName2;
            TextView txtItemName0;
            ImageView imgvCheck;

        }


    }


    /**
     * Reads the whole pincodelist.json asset and decodes it as UTF-8. The buffer is sized from
     * available() and filled with a single read. On IOException it logs the error and returns
     * null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            String state = sharedPreferences.getString("state", "0");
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
     * Shows a non-cancellable spinner and then queues a POST. doInBackground only puts the request
     * in the queue, so the task ends at once while the spinner stays up until a Volley callback
     * dismisses it.
     */
    class sendpdfmail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Every task writes its own dialog into this shared field, so a callback dismisses
            // whichever dialog was created most recently.
            mProgressDialog = new ProgressDialog(listmypincode.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            update();
            return null;
        }


        private void update() {
            // The endpoint is the FEPREPORT string resource with "sendemaill.php" appended.
            StringRequest postRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT)+"sendemaill.php",

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            System.out.println("" + response);

                            // On success the server reply is only printed; the spinner is
                            // dismissed and the screen stays open.
                            ShowAllContent();
                        }


                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // On a network error the user sees a toast and the spinner is closed,
                            // but this screen stays open.
                            Context context = getApplicationContext();

                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView toasttxt = (TextView) customToastroot.findViewById(R.id.textView1);
                            toasttxt.setText("Problem with internet...");
                            toasttxt.setTypeface(tf);
                            toasttxt.setTextColor(Color.WHITE);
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

                    // Each value has "" put in front of it, so a field that was never set is sent
                    // as the text "null" instead of a null value. The rep id comes from
                    // "logcheck", and is "0" when none is stored.
                    params.put("subject", "" + storesubject);
                    params.put("message", "" + storemessages);
                    params.put("emailto", "" + sendemailid);
                    params.put("repid", "" + getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE).getString("id", "0"));

                    return params;
                }

            };

            AppController.getInstance().addToRequestQueue(postRequest);

        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();

        }
    }

    /**
     * Posts a complaint to "insertcomplaints.php". On success it closes the spinner and feeddialog
     * and confirms with a toast. On error it shows a toast and closes the whole screen.
     */
    class feedback extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(listmypincode.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            update();
            return null;
        }


        private void update() {
            StringRequest postRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT)+"insertcomplaints.php",

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            ShowAllContent();
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Context context = getApplicationContext();

                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView toasttxt = (TextView) customToastroot.findViewById(R.id.textView1);
                            toasttxt.setText("Problem with internet...");
                            toasttxt.setTypeface(tf);
                            toasttxt.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);

                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            mProgressDialog.dismiss();
                            finish();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();

                    params.put("cusid", localdridforsend);
                    // type, complaints and billno come from fields of the activity, so they must
                    // be set before this task runs, or "null" is sent.
                    params.put("type", "" + feedtype);
                    params.put("complaints", "" + feedcomplaint);
                    params.put("billno", "" + feedbillno);
                    params.put("repid", getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE).getString("id", "0"));

                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(postRequest);

        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();

            // feeddialog must already have been created before a success reply arrives, because it
            // is dismissed here without a null check.
            feeddialog.dismiss();
            Context context = getApplicationContext();

            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView toasttxt = (TextView) customToastroot.findViewById(R.id.textView1);
            toasttxt.setText("ISSUE SENT SUCCESSFULLY");
            toasttxt.setTypeface(tf);
            toasttxt.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);

            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();


        }
    }

    /**
     * Asks the server to schedule the doctors stored under "listofdoctorsadded" for the date in
     * "callplannerdate". Each returned row is saved in the monwwswthwwsc11 table unless it is
     * already there. It then confirms, returns to MainActivity and finishes.
     */
    class cuinsertrep extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(listmypincode.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            update();
            return null;
        }

        private void update() {
            StringRequest postRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT)+"currentappointmentinsertfordrforloopppp.php",

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // response
                            try {
                                JSONArray json;
                                json = new JSONArray(response);

                                int to = json.length();
                                // An empty array skips all inserts but still reaches
                                // ShowAllContent, so the success toast is shown even when nothing
                                // was stored.
                                if (to != 0) {
                                    for (int i = 0; i < to; i++) {
                                        JSONObject jsonObject = (JSONObject) json.get(i);

                                        // Pulling items from the array

                                        monthlysc mHelpero = new monthlysc(listmypincode.this);
                                        // The pair wp_date and wp_id identifies a row. If a reply
                                        // contains the same date and id as a stored row, the count
                                        // is 1 and no insert happens, so repeating the request
                                        // does not store that row twice.
                                        int count = mHelpero.getProfilesCount(jsonObject.getString("wp_date"),jsonObject.getString("wp_id"));
                                        if (count == 0) {
                                        // A new helper is made for each row and closed at the end
                                        // of that row's step, so database handles are not kept
                                        // across rows.
                                        dataBase = mHelpero.getWritableDatabase();

                                        ContentValues values = new ContentValues();

                                        // cancel and status start at "0", and the report date,
                                        // time, location and feedback columns start as empty
                                        // strings; the doctor and plan fields come from the reply.
                                        values.put("cancel", "0");
                                        values.put("draddress", jsonObject.getString("doctor_addrs"));
                                        values.put("drid", jsonObject.getString("id"));
                                        values.put("drname", jsonObject.getString("doctor_name"));
                                        values.put("rdate", "");
                                        values.put("rlat", "");
                                        values.put("rlong", "");
                                        values.put("rtime", "");
                                        values.put("status", "0");
                                        values.put("rfeed", "");
                                        values.put("wpid", jsonObject.getString("wp_id"));
                                        values.put("wpdate", jsonObject.getString("wp_date"));
                                        values.put("month", jsonObject.getString("month"));
                                            dataBase.insert("monwwswthwwsc11", null, values);

                                    }
                                        mHelpero.close();
                                    }

                                }
                            } catch (JSONException e) {
                                // A JSONException stops the loop at the bad row. Rows already
                                // inserted stay, and the success path below still runs.
                                e.printStackTrace();
                            }

                            ShowAllContent();
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Context context = getApplicationContext();

                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView toasttxt = (TextView) customToastroot.findViewById(R.id.textView1);
                            toasttxt.setText("Problem with internet...");
                            toasttxt.setTypeface(tf);
                            toasttxt.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);

                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            mProgressDialog.dismiss();
                            finish();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();

                    // UP, wp_dc, the empty wp_pin_id and morningevening are fixed values. The
                    // date, doctor ids and rep id come from three preference files, each
                    // defaulting to "0" when missing.
                    params.put("UP", "P");
                    params.put("wp_date", getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE).getString("date", "0"));
                    params.put("wp_pin_id", "");
                    params.put("wp_dc", "D");
                    params.put("wp_dc_id", getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE).getString("add", "0"));
                    params.put("wp_rep_id", getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE).getString("id", "0"));
                    params.put("morningevening", "1");

                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(postRequest);

        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();



            Context context = getApplicationContext();

            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView toasttxt = (TextView) customToastroot.findViewById(R.id.textView1);
            toasttxt.setText("SCHEDULE MADE SUCCESSFULLY");

            toasttxt.setTypeface(tf);
            toasttxt.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);

            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();
            // After the toast, CLEAR_TOP returns to an existing MainActivity instead of stacking a
            // new copy above this screen, and then this screen finishes.
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();

        }
    }

}
