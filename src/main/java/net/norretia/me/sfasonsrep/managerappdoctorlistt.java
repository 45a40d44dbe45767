/*
 * Shows a searchable list of doctors and shops for the logged-in user, kept in a local SQLite
 * table and refreshed from the server. On start, an empty cache starts approveddoctor, which
 * enqueues a Volley request, writes each returned JSON object as one row inside a transaction and
 * then calls displaydr; a non-empty cache goes straight to displaydr. displaydr loads the rows
 * into parallel master arrays and matching lists, and bsAdapter reads those lists by position, so
 * they must stay index-aligned while the search watcher filters them. Row buttons open dialogs
 * that set the shared fields actionType, updatedoctid, status_id, tileforle and emailty before
 * insertbirthday posts one change, deletes the cache and refetches everything.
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
import android.view.View.OnClickListener;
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
import com.android.volley.toolbox.Volley;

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

public class managerappdoctorlistt extends ListActivity
{

    private ListView lv;
    Typeface tf;
    /**
     * Filtered row labels; this list's size is the adapter's count, and every other ...array list
     * plus image_sort must hold the same row at the same index. It stays null until displaydr
     * runs, which the search watcher checks before touching any list.
     */
    private ArrayList<String> doctornamewithpincodearray;
    private ArrayList<String>pincodeearray;
    private ArrayList<String> addressarray;
    private ArrayList<String >docyoridarray;
   private ArrayList<String> hosnamearray;
    private ArrayList<Integer>image_sort;
    EditText et,emailty;
    int textlength =0;
    private ArrayList<String> oldlatarray;
    private ArrayList<String> newlatarray;
    private ArrayList<String>datetimearray;
    private ArrayList<String> approvalarray;
    private ArrayList<String>favaray;
    private ArrayList<String >callmobaray;

    Button close,photo,tileforle;
    /**
     * Helper for the cache table; it is closed and recreated before each read or write, and
     * recreated after deleteDatabase so later calls go through a fresh helper instead of the one
     * bound to the deleted file.
     */
    CustomerListDatabase mHelper;
    SQLiteDatabase dataBase1;
    String jsonResponse;
    ProgressDialog mProgressDialog;
    /**
     * Unfiltered master arrays filled by displaydr, one slot per cursor row; the search watcher
     * rebuilds the ...array lists from these on every keystroke, so clearing the lists never loses
     * data.
     */
    private String[] doctornamewithpincode,address,oldlat,datetime,approval,favou,callmobb;
    private String[] pincodeeeee;

    ProgressBar progressBar;
    private String[] hosname,docyorid,newlat;
    /**
     * Initial placeholder images; displaydr replaces this with one entry per cached row, and the
     * search watcher copies entry ii into image_sort for each row it keeps.
     */
    private int[] listview_images =
            {R.drawable.ic_launcher_background,R.drawable.ic_launcher_background,R.drawable.ic_launcher_background,
                    R.drawable.ic_launcher_background,R.drawable.ic_launcher_background,};
    /**
     * The row dialog most recently opened; insertbirthday's success path dismisses whatever this
     * refers to, so each row dialog assigns it before it is shown.
     */
    Dialog viewdialog56,viewdialog1gh;
    /**
     * status_id carries "1" or "0" from the star dialog and is posted only when actionType is 3.
     */
    String fontPath="fonts/Smoolthan Bold.otf",status_id;
    /**
     * Size of the last server response; it stays 0 when the list is loaded from the cache without
     * a fetch. displaydr uses it as the number of image_sort entries, and approveddoctor treats 0
     * as no data and finishes the activity.
     */
    int totallength1=0;
    TextView fav;
    String smsPermission= Manifest.permission.SEND_SMS;
    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    private static final int REQUEST_PHONE_CALL=1;
    /**
     * Id of the row an action targets, copied from docyoridarray when a dialog's confirm button is
     * pressed and posted as "id".
     */
    String sendemailid="",updatedoctid;
    File file;
    private static final SimpleDateFormat sdf = new SimpleDateFormat();
    String timeStamp;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri;
    String totalmonthpriuce = "0";
    /**
     * Today's date captured in onCreate; onCreateDialog opens the date picker on it.
     */
    private int year, month, day;
    private Calendar cal;
    final String username="sender@mail.example";
    final String password="PASSWORD_PLACEHOLDER";
    WritableWorkbook workbook;
    WritableSheet sheet;
    int totallength=0;
    long totalSize =0;
    int checkingpictak=0;
    /**
     * yyyy-MM-dd text built by the date listener; it is both shown on tileforle and, through
     * tileforle, posted as "bd".
     */
    String datetoserver;
    /**
     * Today and the picked date, parsed with the same pattern for comparison.
     */
    Date date1,date2;
    /**
     * Indexes insertbirthday's endpoint array, so only 0 to 3 are valid; each dialog's confirm
     * click sets it just before starting the task.
     */
    int actionType=0;
    /**
     * Posted as "email" by insertrep.
     */
    String email;
    /**
     * Sets up a full-screen window, the font and the views, then fills the list from the cache or
     * the server. The date fields are read here, before any birthday dialog can open, because
     * onCreateDialog builds the picker from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.managerappactivity_main);
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        tf=Typeface.createFromAsset(getAssets(), fontPath);
        // ListActivity needs a ListView with id android.R.id.list in the layout; setListAdapter
        // fills that view.
        lv = (ListView) findViewById(android.R.id.list);
        et = (EditText)findViewById(R.id.EditText01);
        fav=(TextView)findViewById(R.id.fav);
        et.setTypeface(tf);
        fav.setTypeface(tf);

        mHelper = new CustomerListDatabase(getApplicationContext());
        // A count of 0 means nothing is cached yet, so the rows come from the server; otherwise
        // the cached rows are shown without a network call.
        if(mHelper.getProfilesCount()==0) {
            new approveddoctor().execute("");
        }else{

            displaydr();
        }
        // Forced refresh: deleting the database file empties the cache, so the count check that
        // follows normally takes the server branch and reloads every row.
        fav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDatabase(CustomerListDatabase.DATABASE_NAME);
                mHelper = new CustomerListDatabase(getApplicationContext());
                if(mHelper.getProfilesCount()==0) {
                    new approveddoctor().execute("");
                }else{

                    displaydr();
                }

            }
        });

        // Re-filters on every text change. Each call clears all ...array lists and image_sort and
        // refills them from the master arrays in one pass, keeping them index-aligned; the master
        // arrays themselves are never changed.
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Before displaydr has run, the lists are null, so typing does nothing.
                if (doctornamewithpincodearray == null) return;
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

                // keep rows whose name or address contains the typed text
                for (int ii = 0; ii < doctornamewithpincode.length; ii++)
                {
                    // Length pre-check: a row whose name and address are both shorter than the
                    // typed text cannot contain it, e.g. 6 typed characters skip a row with a
                    // 4-character name and a 5-character address. The length counts the untrimmed
                    // input while the match below uses trimmed text.
                    if ((textlength <= doctornamewithpincode[ii].length())||(textlength <= address[ii].length()))
                    {
                        // Case-insensitive substring match on name or address with surrounding
                        // spaces removed from the query; an empty query passes both checks for
                        // every row and restores the full list.
                        if(doctornamewithpincode[ii].toLowerCase().contains(et.getText().toString().toLowerCase().trim())||
                                address[ii].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
                        {
                            image_sort.add(listview_images[ii]);
                            doctornamewithpincodearray.add(doctornamewithpincode[ii]);
                            hosnamearray.add(hosname[ii]);
                            docyoridarray.add(docyorid[ii]);
                            addressarray.add(address[ii]);
                            oldlatarray.add(oldlat[ii]);
                            newlatarray.add(newlat[ii]);
                            datetimearray.add(datetime[ii]);
                            approvalarray.add(approval[ii]);
                            favaray.add(favou[ii]);
                            callmobaray.add(callmobb[ii]);
                            pincodeearray.add(pincodeeeee[ii]);
                        }
                    }
                }
                // Installs a new adapter, which reads the lists just refilled.
                AppendList(
                        doctornamewithpincodearray,hosnamearray, image_sort,docyoridarray,
                        addressarray,oldlatarray,newlatarray,datetimearray,approvalarray,pincodeearray);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Replaces the list adapter with a new bsAdapter. The parameters are not read; the adapter
     * always uses the activity's ...array fields, so callers must refill those fields before
     * calling.
     */
    public void AppendList(ArrayList<String> text1,ArrayList<String> text2,ArrayList<Integer> image,
                           ArrayList<String> field1,ArrayList<String>field2,ArrayList<String>field3,ArrayList<String>field4,
                           ArrayList<String>field5,ArrayList<String>field6,ArrayList<String>field7)
    {
        setListAdapter(new bsAdapter(managerappdoctorlistt.this));
    }


    /**
     * Adapter over the activity's filtered lists: one position indexes every ...array list at
     * once, so they must have equal sizes. Each getView builds a fresh row and wires its click
     * handlers to that position.
     */
    public class bsAdapter extends BaseAdapter
    {
        Activity cntx;
        public bsAdapter(Activity context)
        {
            cntx=context;
        }

        @Override
        public int getCount()
        {

            // The row count is the size of the name list; the other lists are assumed to match it.
            return doctornamewithpincodearray.size();
        }

        @Override
        public Object getItem(int arg0)
        {
            return doctornamewithpincodearray.get(arg0);
        }

        @Override
        public long getItemId(int arg0)
        {
            return doctornamewithpincodearray.size();
        }

        /**
         * Inflates a new row on every call, without reusing convertView, binds its texts and
         * attaches the click handlers. Each handler captures position and reads the row's id and
         * values from the lists when it is clicked, not when the row is built.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            View row = cntx.getLayoutInflater().inflate(R.layout.mangerapplist_item, null);
            TextView text1 = (TextView) row.findViewById(R.id.hospitalname);
            TextView text2 = (TextView) row.findViewById(R.id.doctorid);
            TextView docname = (TextView)row.findViewById(R.id.doctorname);
            TextView doctimage = (TextView)row.findViewById(R.id.address);
            TextView oldlat=((TextView)row.findViewById(R.id.oldlat));
            TextView newlong=((TextView)row.findViewById(R.id.oldlong));
            TextView oldlocation=((TextView)row.findViewById(R.id.oldlocation));
            TextView plot=((TextView)row.findViewById(R.id.plot));
            TextView birthyday=((TextView)row.findViewById(R.id.birtday));
            TextView anni=((TextView)row.findViewById(R.id.annivesary));
            TextView call=((TextView)row.findViewById(R.id.call));
            TextView order=(TextView)row.findViewById(R.id.ggg);
            ImageView fav=(ImageView)row.findViewById(R.id.fac);
            final TextView edit=((TextView)row.findViewById(R.id.editdr));
            // Opens the reminder dialog with a date button; the date listener writes the chosen
            // date into tileforle, and confirm posts it through insertbirthday with actionType 0.
            birthyday.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewdialog1gh = new Dialog(managerappdoctorlistt.this);
                    viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1gh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog1gh.setContentView(R.layout.birthdayannivesaryre);
                    viewdialog1gh.setCancelable(true);
                    viewdialog1gh.setCanceledOnTouchOutside(true);
                    TextView view=(TextView)viewdialog1gh.findViewById(R.id.heading);
                    view.setTypeface(tf);
                    view.setText("REMINDER");
                    // tileforle is an activity field so the date listener, which has no reference
                    // to this dialog, can set the button text, and getParams can later read it.
                    tileforle=(Button)viewdialog1gh.findViewById(R.id.tileforle);
                    view.setTypeface(tf);
                    tileforle.setText("CHOOSE BIRTHDAY DATE");
                    tileforle.setTypeface(tf);
                    Button conform=(Button)viewdialog1gh.findViewById(R.id.conform);
                    conform.setTypeface(tf);
                    Button close=(Button)viewdialog1gh.findViewById(R.id.cancel);
                    close.setTypeface(tf);
                    close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1gh.dismiss();
                        }
                    });

                    tileforle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // showDialog(0) goes through onCreateDialog; the activity creates this
                            // managed dialog once for id 0 and shows the same instance on later
                            // calls.
                            showDialog(0);

                        }
                    });
                    conform.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The button still showing its placeholder text means no date was
                            // picked, so the click only shows a toast and sends nothing.
                            if(tileforle.getText().toString().equals("CHOOSE BIRTHDAY DATE")){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                                customtoast_message.setText("CHOOSE BIRTHDAY DATE");
                                customtoast_message.setTypeface(tf);
                                customtoast_message.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                            }else{

                                // actionType 0 makes insertbirthday post tileforle's text, the
                                // yyyy-MM-dd date, as "bd" for the row's id.
                                actionType=0;
                                updatedoctid=""+docyoridarray.get(position);
                                new insertbirthday().execute("");
                            }

                        }
                    });



                    viewdialog1gh.show();

                }
            });

            TextView cam=((TextView)row.findViewById(R.id.card));
             TextView text4 = (TextView) row.findViewById(R.id.bookorder);
            text4.setTypeface(tf);
             LinearLayout fullaly=(LinearLayout)row.findViewById(R.id.fullaly);
            TextView view=(TextView)row.findViewById(R.id.vieworder);
            view.setTypeface(tf);
            edit.setTypeface(tf);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit() writes synchronously, so the id is stored before visitplottingqw2
                    // starts and reads it.
                    String docyo= ""+docyoridarray.get(position);
                    SharedPreferences cridentionheck=getApplicationContext().getSharedPreferences("dridforbooking1", 0);

                    SharedPreferences.Editor drid=cridentionheck.edit();
                    drid.putString("drid1",docyo);

                    drid.commit();

                    Intent home=new Intent(managerappdoctorlistt.this,visitplottingqw2.class);
                    startActivity(home);

                }
            });

            edit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Numbers shorter than four characters and the "MOB NUMBER NOT GIVEN" placeholder
                    // show the toast instead of dialing.
                    if((callmobaray.get(position)).length()<4||callmobaray.get(position).equals("MOB NUMBER NOT GIVEN")){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                        TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                        customtoast_message.setText("NO MOBILE NUMBER TO CALL");
                        customtoast_message.setTypeface(tf);
                        customtoast_message.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();

                    }else{
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + callmobaray.get(position)));
                        // When CALL_PHONE is not yet granted, this click only requests it with
                        // REQUEST_PHONE_CALL and does not dial; callIntent is started only when
                        // the permission is already held.
                        if (ContextCompat.checkSelfPermission(managerappdoctorlistt.this,
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(managerappdoctorlistt.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    REQUEST_PHONE_CALL);


                        }
                        else
                        {
                            startActivity(callIntent);
                        }

                    }

                }
            });

            text1.setTypeface(tf);
            text2.setTypeface(tf);
            docname.setTypeface(tf);
            doctimage.setTypeface(tf);
            oldlat.setTypeface(tf);
            newlong.setTypeface(tf);
            oldlocation.setTypeface(tf);
             plot.setTypeface(tf);

            call.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the placeholder number gets a reaction on this view: the toast.
                    if((callmobaray.get(position)).equals("MOB NUMBER NOT GIVEN")){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                        TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                        customtoast_message.setText("NO MOBILE NUMBER TO CALL");
                        customtoast_message.setTypeface(tf);
                        customtoast_message.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();

                    }


                }
            });
            // favaray holds the row's favourite flag from the cache; "0" picks the starred
            // drawable and any other value picks stargreen.
            if(favaray.get(position).equals("0")){
                fav.setBackground(getResources().getDrawable(R.drawable.starred));
            }else{
                fav.setBackground(getResources().getDrawable(R.drawable.stargreen));
            }
            if(oldlatarray.get(position).equals("0")){

            }else{

            }
            // Star dialog: both buttons post the star state with actionType 3, and the list is
            // refetched after the server answers, which redraws the star from the new flag.
            fav.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String docyo= ""+docyoridarray.get(position);
                    viewdialog1gh = new Dialog(managerappdoctorlistt.this);
                    viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1gh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog1gh.setContentView(R.layout.confirmationbox);
                    viewdialog1gh.setCancelable(true);
                    viewdialog1gh.setCanceledOnTouchOutside(true);
                    TextView heading=(TextView)viewdialog1gh.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    TextView view=(TextView)viewdialog1gh.findViewById(R.id.title);
                    view.setTypeface(tf);
                    view.setText("Are you sure to Change star outlet?");
                    Button ok=(Button)viewdialog1gh.findViewById(R.id.ok);
                    ok.setTypeface(tf);
                    Button close=(Button)viewdialog1gh.findViewById(R.id.close);
                    close.setTypeface(tf);
                    close.setHint("Cancel");
                    close.setBackgroundColor(Color.parseColor("#FF0000"));


                    // The red button hinted "Cancel" is not a plain close: it posts status_id "0"
                    // and dismisses the dialog at once, without waiting for the response.
                    close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            status_id="0";
                            actionType=3;
                            updatedoctid=""+docyoridarray.get(position);
                            new insertbirthday().execute("");
                            viewdialog1gh.dismiss();
                        }
                    });
                    // ok posts status_id "1" and leaves the dialog open; insertbirthday's success
                    // path dismisses it.
                    ok.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            status_id="1";
                            actionType=3;
                            updatedoctid=""+docyoridarray.get(position);
                            new insertbirthday().execute("");
                        }
                    });
                    viewdialog1gh.show();

                }
            });

            // E-mail dialog: the typed text stays in the emailty field and is read only when
            // insertbirthday builds its request, sent as "bd" with actionType 1.
            oldlocation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewdialog1gh = new Dialog(managerappdoctorlistt.this);
                    viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1gh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog1gh.setContentView(R.layout.emailtypin);
                    viewdialog1gh.setCancelable(true);
                    viewdialog1gh.setCanceledOnTouchOutside(true);
                    TextView view=(TextView)viewdialog1gh.findViewById(R.id.heading);
                    view.setTypeface(tf);
                   // emailty is replaced each time an e-mail or registration dialog opens, so the
                   // posted value comes from the most recently opened one.
                   emailty=(EditText)viewdialog1gh.findViewById(R.id.tileforle);
                    view.setTypeface(tf);
                    emailty.setTypeface(tf);
                    Button conform=(Button)viewdialog1gh.findViewById(R.id.conform);
                    conform.setTypeface(tf);
                    Button close=(Button)viewdialog1gh.findViewById(R.id.cancel);
                    close.setTypeface(tf);
                    close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1gh.dismiss();
                        }
                    });
                    conform.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty field shows a toast and posts nothing; whitespace-only text
                            // passes this check.
                            if((emailty.getText().toString().equals(""))){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                                customtoast_message.setText("ENTER CUSTOMER EMAIL ID");
                                customtoast_message.setTypeface(tf);
                                customtoast_message.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                            }else{
                                actionType=1;
                                updatedoctid=""+docyoridarray.get(position);
                                new insertbirthday().execute("");
                            }

                        }
                    });



                    viewdialog1gh.show();

                }
            });

            // Reuses the e-mail layout with a different heading and hint to collect a registration
            // number, posted as "bd" with actionType 2.
            plot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewdialog1gh = new Dialog(managerappdoctorlistt.this);
                    viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1gh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog1gh.setContentView(R.layout.emailtypin);
                    viewdialog1gh.setCancelable(true);
                    viewdialog1gh.setCanceledOnTouchOutside(true);
                    TextView view=(TextView)viewdialog1gh.findViewById(R.id.heading);
                    view.setTypeface(tf);
                    emailty=(EditText)viewdialog1gh.findViewById(R.id.tileforle);
                    view.setTypeface(tf);
                    emailty.setHint("ENTER REGISTERATION NUMBER");
                    view.setText("REGISTERATION NUMBER");
                    emailty.setTypeface(tf);
                    Button conform=(Button)viewdialog1gh.findViewById(R.id.conform);
                    conform.setTypeface(tf);
                    Button close=(Button)viewdialog1gh.findViewById(R.id.cancel);
                    close.setTypeface(tf);

                    close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1gh.dismiss();
                        }
                    });
                    conform.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((emailty.getText().toString().equals(""))) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                                customtoast_message.setText("ENTER REGISTERATION NUMBER");
                                customtoast_message.setTypeface(tf);
                                customtoast_message.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                            } else {
                                actionType = 2;
                                updatedoctid = "" + docyoridarray.get(position);
                                new insertbirthday().execute("");
                            }


                        }
                    });



                    viewdialog1gh.show();

                }
            });
            // text1 shows the name list entry, the same text search matches against; docname shows
            // the hosname entry with a "HOS NAME:" prefix.
            text1.setText(doctornamewithpincodearray.get(position));
            docname.setText("HOS NAME:"+hosnamearray.get(position));

            // The row id appears twice: plain in text2 and prefixed "id:" in text4.
            text2.setText(docyoridarray.get(position));
            doctimage.setText(addressarray.get(position)+"");
            // The oldlat view shows the approval list entry and newlong shows the newlat entry;
            // the view names do not describe what they show.
            oldlat.setText(approvalarray.get(position));
            newlong.setText(newlatarray.get(position));

            text4.setText("id:"+docyoridarray.get(position));

            if(approvalarray.get(position).equals("0")){

            }else{

            }

            final ImageView ivBasicImage = (ImageView)row.findViewById(R.id.imageview);
            // Saves the row's id, hosname entry, name, address and pin code under
            // "fulldoctordetails", sets the distributor and beat ids and names to empty strings in
            // two other preference files, then opens mapofconformformanager. commit() writes
            // synchronously, so the values are stored before startActivity runs.
            ivBasicImage.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPreferences cridentionheck=getApplicationContext().getSharedPreferences("fulldoctordetails", 0);
                    SharedPreferences.Editor mpininid=cridentionheck.edit();
                    mpininid.putString("did",""+docyoridarray.get(position) );
                    mpininid.putString("dhname",""+hosnamearray.get(position));
                    mpininid.putString("dname",""+doctornamewithpincodearray.get(position) );
                    mpininid.putString("daddress",""+addressarray.get(position));
                    mpininid.putString("pincoded",""+pincodeearray.get(position));
                    mpininid.commit();
                    SharedPreferences sharedPreferencesdestributor=getSharedPreferences("passdustrributor", 0);
                    SharedPreferences.Editor distributorname=sharedPreferencesdestributor.edit();
                    distributorname.putString("disid","");
                    distributorname.putString("disname","");
                    distributorname.commit();
                    SharedPreferences sharedpreobject=getSharedPreferences("passbeat", 0);
                    SharedPreferences.Editor beatname=sharedpreobject.edit();
                    beatname.putString("disid","");
                    beatname.putString("disname","");
                    beatname.commit();
                    Intent addtofollowup=new Intent(managerappdoctorlistt.this, mapofconformformanager.class);
                    startActivity(addtofollowup);





                }
            });
            return (row);

        }

    }

    /**
     * Called through showDialog; id is not checked, so every id yields a date picker starting at
     * the date captured in onCreate.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        return new DatePickerDialog(this,datePickerListener,year, month,day);

    }
    /**
     * Builds a zero-padded yyyy-MM-dd string from the picked date and writes it into tileforle.
     * The four branches differ only in which part gets a leading zero; e.g. month index 8 (months
     * 9) with day 12 takes the months<10 branch and gives selectedYear+"-09-12", while day 5 with
     * months 11 takes the selectedDay<10 branch and gives selectedYear+"-11-05".
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based, so 1 is added before formatting.
            int months=selectedMonth+1;
            if(months<10&&selectedDay<10){
                datetoserver=selectedYear+"-0"+months+"-0"+selectedDay;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentDateandTime = null;
                // Today is formatted and parsed back with the same pattern, so date1 has no time
                // of day and compares with date2 by day only.
                try {
                    currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    date1 = sdf.parse(currentDateandTime);
                    date2 = sdf.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Every comparison outcome writes the same string, so past, present and future
                // dates are all accepted.
                if(date1.compareTo(date2)>0)
                {
                    tileforle.setText(datetoserver);


                }
                else if(date1.compareTo(date2)<0)
                {
                    tileforle.setText(datetoserver);
                }
                else if(date1.compareTo(date2)==0)
                {
                    tileforle.setText(datetoserver);
                }else{
                    System.out.println("How to get here?");
                }

            }else if(months<10){
                datetoserver=selectedYear+"-0"+months+"-"+selectedDay;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentDateandTime = null;
                try {
                    currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    date1 = sdf.parse(currentDateandTime);
                    date2 = sdf.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(date1.compareTo(date2)>0)
                {
                    tileforle.setText(datetoserver);


                }
                else if(date1.compareTo(date2)<0)
                {
                    tileforle.setText(datetoserver);
                }
                else if(date1.compareTo(date2)==0)
                {
                    tileforle.setText(datetoserver);
                }else{
                    System.out.println("How to get here?");
                }

            }else if(selectedDay<10){
                datetoserver=selectedYear+"-"+months+"-0"+selectedDay;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentDateandTime = null;
                try {
                    currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    date1 = sdf.parse(currentDateandTime);
                    date2 = sdf.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(date1.compareTo(date2)>0)
                {
                    tileforle.setText(datetoserver);
                }
                else if(date1.compareTo(date2)<0)
                {
                    tileforle.setText(datetoserver);
                }
                else if(date1.compareTo(date2)==0)
                {
                    tileforle.setText(datetoserver);
                }else{
                    System.out.println("How to get here?");
                }

            }else{
                datetoserver=selectedYear+"-"+months+"-"+selectedDay;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentDateandTime = null;
                try {
                    currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    date1 = sdf.parse(currentDateandTime);
                    date2 = sdf.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(date1.compareTo(date2)>0)
                {
                    tileforle.setText(datetoserver);
                }
                else if(date1.compareTo(date2)<0)
                {
                    tileforle.setText(datetoserver);
                }
                else if(date1.compareTo(date2)==0)
                {
                    tileforle.setText(datetoserver);
                }else{
                    System.out.println("How to get here?");
                }

            }

        }
    };


    /**
     * Rebuilds the master arrays and the ...array lists from the cache and installs a new adapter.
     * The helper is reopened first so a file removed with deleteDatabase is read through a new
     * helper. Arrays are sized by getProfilesCount and filled in cursor order, so slot jj of every
     * array comes from the same cursor row.
     */
    private void displaydr()
    {
        mHelper.close();
        mHelper = new CustomerListDatabase(getApplicationContext());
        dataBase1 = mHelper.getReadableDatabase();
        int count =mHelper.getProfilesCount();
        doctornamewithpincode=new String[count];
        hosname=new String[count];
        docyorid=new String[count];
        address=new String[count];
        oldlat=new String[count];
        newlat=new String[count];
        datetime=new String[count];
        approval=new String[count];
        pincodeeeee=new String[count];
        listview_images =new int[count];
        favou=new String[count];
        callmobb=new String[count];
        // GROUP BY cusname returns one row per distinct cusname value.
        String query = "SELECT * FROM custoscmerslhhiffssttca2bleaaxsc GROUP BY cusname";
        Cursor c = dataBase1.rawQuery(query, null);
        int jj=0;
        if (c.moveToFirst())
        {
            do
            {
                // Column mapping: cusname fills the name array that search and the row title use,
                // customeraddress fills hosname, customernumber the ids, customerrent the address
                // array, cuscompname oldlat, customerid newlat, lattituew datetime, longitudre
                // approval, indiid the favourite flags, callmpb the phone numbers and pinco the
                // pin codes.
                String hosname1 = c.getString(c.getColumnIndex("cusname"));
                String doctname1  = c.getString(c.getColumnIndex("customeraddress"));
                String doctorcode  = c.getString(c.getColumnIndex("customernumber"));
                String address1  = c.getString(c.getColumnIndex("customerrent"));
                String oldlat1  = c.getString(c.getColumnIndex("cuscompname"));
                String newlat1  = c.getString(c.getColumnIndex("customerid"));
                String datetime1  = c.getString(c.getColumnIndex("lattituew"));
                String approval1  = c.getString(c.getColumnIndex("longitudre"));
                c.getString(c.getColumnIndex("totallistvcv"));
                String indiid1 =c.getString(c.getColumnIndex("indiid"));
                String callmpb123=c.getString(c.getColumnIndex("callmpb"));
                String pinco123 = c.getString(c.getColumnIndex("pinco"));
                doctornamewithpincode[jj]=hosname1;
                hosname[jj]=doctname1;
                docyorid[jj]=doctorcode;
                address[jj]=address1;
                oldlat[jj]=oldlat1;
                newlat[jj]=newlat1;
                datetime[jj]=datetime1;
                approval[jj]=approval1;
                pincodeeeee[jj]=pinco123;
                // Every row gets the same drawable.
                listview_images[jj]=R.drawable.ic_launcher_background;
                favou[jj]=indiid1;
                callmobb[jj] = callmpb123;
                jj=jj+1;

            } while (c.moveToNext());

        }
        c.close();
        dataBase1.close();
        // Copies into ArrayLists because a list from Arrays.asList alone is fixed-size, and the
        // search watcher needs clear() and add() on these.
        doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
        hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
        docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
        addressarray=new ArrayList<String>(Arrays.asList(address));
        oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
        newlatarray=new ArrayList<String>(Arrays.asList(newlat));
        datetimearray=new ArrayList<String>(Arrays.asList(datetime));
        approvalarray=new ArrayList<String>(Arrays.asList(approval));
        pincodeearray=new ArrayList<String>(Arrays.asList(pincodeeeee));
        favaray=new ArrayList<String>(Arrays.asList(favou));
        callmobaray=new ArrayList<String>(Arrays.asList(callmobb));
        image_sort =new ArrayList<>();
        // Fills image_sort with totallength1 copies of the first image; when the cache is shown
        // without a fetch, totallength1 is still 0 and image_sort stays empty until the first
        // search refills it.
        for(int pp=0;pp<totallength1;pp++)
        {
            image_sort.add(listview_images[0]);
        }
        setListAdapter(new bsAdapter(managerappdoctorlistt.this));

    }


    /**
     * Fetches the user's rows from the server into the cache. doInBackground only builds and
     * enqueues a Volley request and returns at once; parsing, database writes, dismissing the
     * progress dialog and redrawing the list all happen in the response listeners, not in
     * onPostExecute.
     */
    class approveddoctor extends AsyncTask<String, String, String>
    {
        @Override

        protected void onPreExecute()
        {
            super.onPreExecute();
            // Not cancelable, so the user waits until one of the listeners dismisses it.
            mProgressDialog = new ProgressDialog(managerappdoctorlistt.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args)
        {
            // The user id comes from the "logcheck" preferences, "0" when absent, and is sent as
            // the pid query parameter.
            SharedPreferences sharedPreferences99 =getApplicationContext().getSharedPreferences("logcheck", 0);
            String pidd =sharedPreferences99.getString("id","0");
            String  myURLewr=getResources().getString(R.string.FEPREPORT)+"overalldrplacewith.php?pid="+pidd;
            System.out.println("dddd-"+myURLewr);
            try {
                JsonArrayRequest adduploadproduct = new JsonArrayRequest(myURLewr,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";


                                    // Kept for displaydr's image_sort loop and for the
                                    // empty-response check after the inserts.
                                    totallength1=response.length();
                                    mHelper.close();
                                    mHelper = new CustomerListDatabase(getApplicationContext());
                                    dataBase1= mHelper.getWritableDatabase();
                                    // The statement has 14 placeholders; only 1 to 13 are bound
                                    // below, and clearBindings leaves the fourteenth NULL for
                                    // every row.
                                    SQLiteStatement stmt = dataBase1.compileStatement("INSERT OR REPLACE INTO custoscmerslhhiffssttca2bleaaxsc"
                                            + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
                                    // One transaction around all inserts: setTransactionSuccessful
                                    // commits every row of this response together, and a
                                    // JSONException ends the transaction without it, rolling back
                                    // the rows already inserted.
                                    dataBase1.beginTransaction();
                                    int jj=0;
                                    while (jj<response.length()) {
                                        JSONObject obj14 = (JSONObject) response.get(jj);
                                        String pid =obj14.getString("email");
                                        String idd = obj14.getString("id");
                                        String mobhoo="";
                                        // Contact numbers shorter than 2 characters, such as "" or
                                        // "0", are stored as the placeholder text that the call
                                        // buttons test for.
                                        if((obj14.getString("doc_contact_no")).length()<2){
                                            mobhoo="MOB NUMBER NOT GIVEN";
                                        }else{
                                            mobhoo=""+obj14.getString("doc_contact_no");
                                        }
                                        String areabss = obj14.getString("area_name");
                                        String darssshwithpincode1="";
                                        // A "DOCTOR" value gets a three-line label ending in the
                                        // qualification; any other value gets a two-line SHOP
                                        // label.
                                        if((obj14.getString("drorchemist")).equals("DOCTOR")){
                                            String qfinal="";
                                            String q1 =obj14.getString("doc_qualification");
                                            String doc_specilist_id= obj14.getString("doc_specilist_id");
                                            // Joining with two spaces makes q1 at least 2
                                            // characters; an empty qualification and specialist
                                            // give exactly "  ", which becomes NO QUALIFICATION,
                                            // while "MBBS" with an empty specialist stays "MBBS
                                            // ".
                                            q1=q1+"  "+doc_specilist_id;
                                            if((q1.equals(""))||(q1.equals(" "))||(q1.length()<2)||(q1.equals("  "))){
                                                qfinal="NO QUALIFICATION";
                                            }else{
                                                qfinal=q1;
                                            }
                                            darssshwithpincode1 += "DR:" +obj14.getString("doctor_name") +"("+obj14.getString("doc_pincode")+"-"+areabss+")"+ "\n" +"MOB:"+
                                                   mobhoo+"\n"+qfinal;
                                          }else{
                                            darssshwithpincode1 += "SHOP:" +obj14.getString("doctor_name") +"("+obj14.getString("doc_pincode")+"-"+areabss+")"+ "\n" +"MOB:"+
                                                    mobhoo;
                                        }
                                        // Column 10 receives this fixed string for every row.
                                        String photopath="2131230959";

                                        String cl_dr= obj14.getString("visitcardclinicphoto");
                                        if(cl_dr.length()<2){

                                        }else{

                                        }
                                        // aroo is a three-line block: gender, address and beat.
                                        String  aroo = "GENDER:"+obj14.getString("doc_gender")+"\n"+"ADDRESS:  "+obj14.getString("doctor_addrs") + "\n" +"Beat :  "+obj14.getString("beat_dis");
                                        String cof=obj14.getString("managerapprovestatus");
                                        String  applyforedit=obj14.getString("applyforedit");
                                        String onetimeperission =obj14.getString("onetimeallowforrep");
                                        String dob =obj14.getString("dob");
                                        String favoutr=obj14.getString("favourite");

                                        if(!dob.startsWith("000") && dob.split("-").length > 2)
                                        {
                                            String delims = "-";
                                            String[] tokens = dob.split(delims);
                                            String fYear=tokens[0];
                                            String fmonth=tokens[1];
                                            String date=tokens[2];
                                            if(fmonth.startsWith("0")){
                                                fmonth=fmonth.substring(1,fmonth.length());
                                            }
                                            if(date.startsWith("0")){
                                                date=date.substring(1,date.length());
                                            }

                                        }
                                        // clearBindings resets the previous row's values; jj is
                                        // incremented before binding, so the first object is
                                        // written with column 1 value "1", the second with "2",
                                        // and so on, and the loop still ends after
                                        // response.length() objects.
                                        stmt.clearBindings();
                                        jj = jj + 1;
                                        stmt.bindString(1, jj + "");
                                        stmt.bindString(2, darssshwithpincode1);
                                        stmt.bindString(3,"NO NAME");
                                        stmt.bindString(4,idd);
                                        stmt.bindString(5, aroo);
                                        stmt.bindString(6, onetimeperission);
                                        stmt.bindString(7,applyforedit);
                                        stmt.bindString(8,pid);
                                        stmt.bindString(9,cof);
                                        stmt.bindString(10,photopath);
                                        stmt.bindString(11, favoutr);
                                        stmt.bindString(12, mobhoo);
                                        stmt.bindString(13, obj14.getString("doc_pincode")+"");
                                        stmt.execute();
                                    }

                                    dataBase1.setTransactionSuccessful();
                                    dataBase1.endTransaction();
                                // An empty response shows a toast, dismisses the spinner and
                                // finishes the activity; otherwise ShowAllContent shows the rows
                                // just written.
                                if(totallength1==0){

                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                    TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                                    customtoast_message.setText("No data has been found...");
                                    customtoast_message.setTypeface(tf);
                                    customtoast_message.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                    finish();

                                }else{

                                    ShowAllContent();
                                }

                                } catch (JSONException e) {
                                    // endTransaction without setTransactionSuccessful rolls back
                                    // the rows inserted so far, and the list on screen is left as
                                    // it was.
                                    dataBase1.endTransaction();
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                    TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                                    customtoast_message.setText("Problem with internet...");
                                    customtoast_message.setTypeface(tf);
                                    customtoast_message.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                }
                            }

                        }, new Response.ErrorListener() {

                    // Network failure: only a toast and dismissing the spinner; this task writes
                    // nothing to the cache on this path.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                        TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                        customtoast_message.setText("Problem with internet...");
                        customtoast_message.setTypeface(tf);
                        customtoast_message.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();

                    }
                });


                // The request runs on AppController's shared queue; the catch below covers only
                // building and enqueueing, not anything thrown later in the listeners.
                RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
                requestQueue.add(adduploadproduct);
            } catch (Exception jj) {
                System.out.println("Exception : " + jj.getMessage());
            }



            return null;
        }
        /**
         * Runs after the transaction commits, so displaydr reads the rows just written.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            displaydr();



        }
    }
    /**
     * Posts one row's detail by actionType: 0 the birthday, 1 the e-mail, 2 the registration
     * number (each as "bd"), 3 the star (status_id). On success it clears the local cache and
     * refetches the whole list.
     */
    class insertbirthday extends AsyncTask<String, String, String>
    {
        /**
         * Replaces mProgressDialog; the success path dismisses it before approveddoctor shows its
         * own.
         */
        @Override

        protected void onPreExecute()
        {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(managerappdoctorlistt.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args)
        {

            update();
            return null;
        }
        private void update() {
            // The endpoint is picked by indexing this array with actionType, e.g. 2 selects
            // insertregisterationnum.php and 3 selects annivesaryfavclient.php.
            String url=getResources().getString(R.string.FEPREPORT)+new String[]{"insertdoctorbirthday.php","annivesaryremi.php","insertregisterationnum.php","annivesaryfavclient.php"}[actionType];
            StringRequest stringRequestforupdatesrem = new StringRequest(Request.Method.POST,
                    url,new Response.Listener<String>() {
                @Override
                public void onResponse(String sresponse) {
                    // Any response body is treated as success; its content is not read.
                    ShowAllContent();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                    TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                    customtoast_message.setText("Problem with internet...");
                    customtoast_message.setTypeface(tf);
                    customtoast_message.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_LONG);
                    customtoast.show();
                    mProgressDialog.dismiss();

                }
            }){
                // Volley calls getParams when it builds the request body, so actionType,
                // updatedoctid, status_id, tileforle and emailty are read at send time. For
                // actionType 0 the "bd" value is the button text, the picked yyyy-MM-dd date; for
                // 1 and 2 it is emailty's current text.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("id",updatedoctid);
                    if(actionType==3){
                        params.put("status_id",status_id);
                    }else{
                        params.put("bd",actionType==0?tileforle.getText().toString():emailty.getText().toString());
                    }

                    return params;
                }
            };

            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            requestQueue.add(stringRequestforupdatesrem);
        }

        /**
         * Closes the progress dialog and the row dialog, then deletes the cache and starts
         * approveddoctor, which reloads every row so the list shows the server's state after the
         * change.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            viewdialog1gh.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

            TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
            customtoast_message.setText("Details added successfully...");
            customtoast_message.setTypeface(tf);
            customtoast_message.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();
            deleteDatabase(CustomerListDatabase.DATABASE_NAME);
            mHelper = new CustomerListDatabase(getApplicationContext());
            mHelper.getProfilesCount();
            new approveddoctor().execute("");
        }
    }
    /**
     * Posts updatedoctid and email to one endpoint; on any response it shows a confirmation and
     * reruns approveddoctor without deleting the cache first, so the fresh rows go in through
     * INSERT OR REPLACE on top of the existing table.
     */
    class insertrep extends AsyncTask<String, String, String>
    {
        @Override

        protected void onPreExecute()
        {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(managerappdoctorlistt.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args)
        {

            update();
            return null;
        }
        private void update() {
            String url=getResources().getString(R.string.FEPREPORT)+"applydoctoredittomanager.php";
            StringRequest stringRequestforupdatesrem = new StringRequest(Request.Method.POST,
                    url,new Response.Listener<String>() {
                @Override
                public void onResponse(String sresponse) {
                    ShowAllContent();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                    TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
                    customtoast_message.setText("Problem with internet...");
                    customtoast_message.setTypeface(tf);
                    customtoast_message.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_LONG);
                    customtoast.show();
                    mProgressDialog.dismiss();

                }
            }){
                // Built at send time, so the posted id and email are whatever the fields hold
                // then.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("id",updatedoctid);
                    params.put("email",email);
                    return params;
                }
            };

            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            requestQueue.add(stringRequestforupdatesrem);
        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

            TextView customtoast_message = (TextView) customToastroot.findViewById(R.id.textView1);
            customtoast_message.setText("EMAIL ADDED SUCCESSFULLY");
            customtoast_message.setTypeface(tf);
            customtoast_message.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();
            // The spinner approveddoctor shows replaces mProgressDialog; its listeners dismiss
            // that one.
            new approveddoctor().execute("");



        }
    }
}
