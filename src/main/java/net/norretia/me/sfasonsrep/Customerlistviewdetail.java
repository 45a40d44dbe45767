/*
 * Shows a searchable list of doctor and shop records that are fetched from a server and cached in
 * a local SQLite table. On start, onCreate checks the table: if it is empty, approveddoctor
 * requests the rows, writes them into the table and then calls displaydr; otherwise displaydr runs
 * at once. displaydr reads the table into parallel arrays and copies them into lists that the
 * search box filters and bsAdapter renders. Every array and list is indexed by the same row
 * position, so all of them must be filled or cleared together. Tapping a row stores its id and
 * favourite flag in shared preferences and opens the next screen.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.AdapterView;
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Customerlistviewdetail extends ListActivity {
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final int REQUEST_PHONE_CALL = 1;
    private static final SimpleDateFormat sdf = new SimpleDateFormat();

    /**
     * Replaced with a new instance by onCreate, the refresh click, the server response and
     * displaydr, so each step works on a fresh helper over the same database name.
     */
    CustomerListDatabase mHelper;

    ImageView im;


    Typeface tf;

    EditText emailty;
    String timeStamp;

    private Uri fileUri;
    File file;
    String jsonResponse;
    final String username = "sender@mail.example";
    final String password = "PASSWORD_PLACEHOLDER";
    ProgressDialog mProgressDialog;
    int totallength = 0;
    long totalSize = 0;

    Button close;
    Button photo;
    ProgressBar progressBar;
    WritableSheet sheet;
    WritableWorkbook workbook;

    Dialog viewdialog1gh;
    Dialog viewdialog56;
    private ListView lv;
    String updatedoctid;
    int checkingpictak;
    int hyu = 0;


    String email;

    int yhj;
    String g = "android.permission.SEND_SMS";


    /**
     * Today's date, read in onCreate. The month is Calendar's zero-based index, and these three
     * values seed the picker built by onCreateDialog.
     */
    private int year;
    private int month;
    private int day;
    private Calendar cal;
    Date date1;
    Date date2;
    String datetoserver;
    Button tileforle;




    /**
     * Starts with five placeholder entries. displaydr replaces it with one entry per stored row,
     * and the search filter reads it by row position.
     */
    private int[] listview_images = new int[]{R.drawable.ic_launcher_background, R.drawable.ic_launcher_background, R.drawable.ic_launcher_background, R.drawable.ic_launcher_background, R.drawable.ic_launcher_background};
    private ArrayList<Integer> image_sort;

    /**
     * Asset path of the font loaded once into tf in onCreate and applied to the search box, the
     * refresh view and each list row's text.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Chooses the data source once at start: an empty local table triggers a server load through
     * approveddoctor, otherwise the cached rows are shown directly by displaydr. The Calendar
     * fields are read here, before any dialog can be created, because onCreateDialog uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.customerview_lay);
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        tf = Typeface.createFromAsset(getAssets(), fontPath);

        lv = (ListView) findViewById(android.R.id.list);
        et = (EditText) findViewById(R.id.EditText01);
        fav = (TextView) findViewById(R.id.fav);
        et.setTypeface(tf);
        fav.setTypeface(tf);
        mHelper = new CustomerListDatabase(getApplicationContext());
        if (mHelper.getProfilesCount() == 0) {
            new approveddoctor().execute("");
        } else {
            displaydr();
        }



        // Refresh: deleting the database file empties the cache, so the count check that follows
        // normally sends the screen back to the server. The else branch only runs if the helper
        // still reports rows.
        fav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDatabase(CustomerListDatabase.DATABASE_NAME);
                mHelper = new CustomerListDatabase(getApplicationContext());

                if (mHelper.getProfilesCount() == 0) {
                    new approveddoctor().execute("");
                } else {
                    displaydr();
                }


            }
        });


        // Live search over the full arrays filled by displaydr. Each change rebuilds every
        // filtered list from scratch, so all of them keep the same length and order.
        et.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                textlength = et.getText().length();

                // image_sort is only created by displaydr, so typing before any rows are shown
                // does nothing instead of clearing lists that do not exist yet.
                if (image_sort == null) {
                    return;
                }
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
                for (int i = 0; i < doctornamewithpincode.length; i++) {
                    // A row is a candidate only if the typed length fits within its label or its
                    // address. The substring test then compares both in lower case against the
                    // trimmed query; for example, the query "ab" keeps a row labelled
                    // "SHOP:Abc(...)" because "shop:abc(...)" contains "ab". The length test
                    // counts the untrimmed text, while the match uses the trimmed text.
                    if (textlength <= doctornamewithpincode[i].length() || textlength <= address[i].length()) {


                        if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()) || address[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
                            image_sort.add(listview_images[i]);
                            doctornamewithpincodearray.add(doctornamewithpincode[i]);
                            hosnamearray.add(hosname[i]);
                            docyoridarray.add(docyorid[i]);
                            addressarray.add(address[i]);
                            oldlatarray.add(oldlat[i]);

                            newlatarray.add(newlat[i]);
                            datetimearray.add(datetime[i]);
                            approvalarray.add(approval[i]);

                            favaray.add(favou[i]);
                            callmobaray.add(callmobb[i]);
                            pincodeearray.add(pincodeeeee[i]);
                        }
                    }


                }
                // Only the filtered lists held in fields matter here, because AppendList builds
                // the adapter from them rather than from its arguments.
                AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray,pincodeearray);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });



    }


    /**
     * Ignores all of its parameters and installs a new bsAdapter, which reads the filtered field
     * lists directly. Those fields must therefore be updated before this is called.
     */
    public void AppendList(ArrayList<String> doctornameval, ArrayList<String> cconno, ArrayList<Integer> img, ArrayList<String> catgyt, ArrayList<String> visitdate, ArrayList<String> approval, ArrayList<String> acto, ArrayList<String> clientppp, ArrayList<String> clientdeatils, ArrayList<String> companyyy) {
        bsAdapter adapter = new bsAdapter(Customerlistviewdetail.this);

        setListAdapter(adapter);
    }

    /**
     * Called for any dialog id. The picker opens on the date captured in onCreate and reports the
     * choice through datePickerListener.
     */
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    /**
     * Turns the picked date into a yyyy-MM-dd string in datetoserver, adding a leading zero to a
     * month or day below 10. The four branches are the four padding cases. For example,
     * selectedMonth 2 and selectedDay 5 take the first branch and give the parts "03" and "05",
     * since DatePicker months count from zero.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            if (selectedMonth + 1 < 10 && selectedDay < 10) {
                datetoserver = (selectedYear + "-" + "0" + (selectedMonth + 1) + "-" + "0" + selectedDay);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Today is formatted and then parsed back with the same pattern, so both Date
                // values fall at midnight and compare by day only.
                try {
                    String hgf = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    date1 = sdf.parse(hgf);
                    date2 = sdf.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Earlier, later and equal dates all set the same text, so the comparison does not
                // change the result.
                if (date1.compareTo(date2) > 0) {
                    tileforle.setText(datetoserver);

                } else if (date1.compareTo(date2) < 0) {
                    tileforle.setText(datetoserver);

                } else if (date1.compareTo(date2) == 0) {
                    tileforle.setText(datetoserver);

                } else {
                    System.out.println("How to get here?");
                }

            } else if (selectedMonth + 1 < 10) {
                datetoserver = (selectedYear + "-" + "0" + (selectedMonth + 1) + "-" + selectedDay);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String hgf = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    date1 = sdf.parse(hgf);
                    date2 = sdf.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date1.compareTo(date2) > 0) {
                    tileforle.setText(datetoserver);

                } else if (date1.compareTo(date2) < 0) {
                    tileforle.setText(datetoserver);

                } else if (date1.compareTo(date2) == 0) {
                    tileforle.setText(datetoserver);

                } else {
                    System.out.println("How to get here?");
                }

            } else if (selectedDay < 10) {
                datetoserver = (selectedYear + "-" + (selectedMonth + 1) + "-" + "0" + selectedDay);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String hgf = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    date1 = sdf.parse(hgf);
                    date2 = sdf.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date1.compareTo(date2) > 0) {
                    tileforle.setText(datetoserver);

                } else if (date1.compareTo(date2) < 0) {
                    tileforle.setText(datetoserver);

                } else if (date1.compareTo(date2) == 0) {
                    tileforle.setText(datetoserver);

                } else {
                    System.out.println("How to get here?");
                }

            } else {
                datetoserver = (selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String hgf = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    date1 = sdf.parse(hgf);
                    date2 = sdf.parse(datetoserver);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date1.compareTo(date2) > 0) {
                    tileforle.setText(datetoserver);

                } else if (date1.compareTo(date2) < 0) {
                    tileforle.setText(datetoserver);

                } else if (date1.compareTo(date2) == 0) {
                    tileforle.setText(datetoserver);

                } else {
                    System.out.println("How to get here?");
                }
            }


        }
    };


    String status_id;
    SQLiteDatabase dataBase1;

    TextView fav;

    /**
     * Full result set from the last displaydr call, one array per column, all indexed by the same
     * row position. The search filter reads these arrays and never changes them.
     */
    String[] doctornamewithpincode, hosname, docyorid, address, oldlat, newlat,datetime,approval,pincodeeeee,favou,callmobb;
    String sendemailid = "";
    /**
     * Working copies shown by bsAdapter. The search filter clears and refills all of them
     * together, so index i refers to the same row in each list.
     */
    private ArrayList<String> doctornamewithpincodearray, hosnamearray, docyoridarray, addressarray, oldlatarray, newlatarray,datetimearray,approvalarray,pincodeearray,favaray,callmobaray;
    private EditText et;

    /**
     * Length of the raw search text after the latest change, used in the filter's length test.
     */
    int textlength;
    String totalmonthpriuce = "0";


    /**
     * Row count of the last server response. It stays zero until a response arrives; it then
     * decides whether the screen closes and sets the size of image_sort in displaydr.
     */
    int totallength1 = 0;

    /**
     * Loads the customer rows from the server into the local table. doInBackground only builds and
     * enqueues a Volley request and then returns at once. Parsing, the table writes and the
     * follow-up UI all happen in the Volley callbacks, which are also responsible for dismissing
     * the progress dialog shown by onPreExecute.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled, so the screen stays blocked until one of the
            // callbacks dismisses it.
            mProgressDialog = new ProgressDialog(Customerlistviewdetail.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // The logged-in id comes from the "logcheck" preferences; when none is stored, the
            // request is sent with pid=0.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            String id = pref.getString("id", "0");

            String url = getResources().getString(R.string.FEPREPORT) + "overalldrplacewith.php?pid=" + id;
            System.out.println("dddd-" + url);
            try {
                // Volley delivers both listeners on the main thread, which is why they can show
                // toasts, finish the activity and set the list adapter directly.
                JsonArrayRequest MyArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                    public void onResponse(JSONArray arr) {

                        jsonResponse = "";
                        try {
                            totallength1 = arr.length();

                            mHelper = new CustomerListDatabase(getApplicationContext());
                            dataBase1 = mHelper.getWritableDatabase();
                            // A row already stored at the same position, as when a second load of the
                            // list lands after a rotation, is replaced rather than added again.
                            String saveqry = "INSERT OR REPLACE INTO "
                                    + "custoscmerslhhiffssttca2bleaaxsc"
                                    + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            // One compiled statement is reused for every row, and the whole batch
                            // runs inside a single transaction, so it is committed once at the
                            // end.
                            SQLiteStatement insert = dataBase1.compileStatement(saveqry);
                            dataBase1.beginTransaction();
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject row = arr.getJSONObject(i);
                                String emailval = row.getString("email");
                                String idkol = row.getString("id");


                                String dhgf = "";
                                // A contact number shorter than two characters is replaced by
                                // fixed text, and that text is also what gets stored in the phone
                                // column below.
                                if(row.getString("doc_contact_no").length()<2){
                                    dhgf = "MOB NUMBER NOT GIVEN";
                                }
                                else{
                                    dhgf = ""+row.getString("doc_contact_no");
                                }

                                String cty=row.getString("area_name");




                                String jsdhcb = "";
                                // A DOCTOR row gets a three-line label that includes the
                                // qualification, and any other value gets a two-line SHOP label.
                                // Both labels carry the pincode and area in brackets, so the
                                // search box also matches on those.
                                if (row.getString("drorchemist").equals("DOCTOR")) {
                                    String qua = row.getString("doc_qualification") + "  " + row.getString("doc_specilist_id");
                                    String noquawliif = "";
                                    // qua always contains the two separating spaces, so the empty,
                                    // single-space and length tests never match. Only equality
                                    // with two spaces catches the case where both the
                                    // qualification and the specialist id are empty, which gives
                                    // "NO QUALIFICATION".
                                    if (qua.equals("") || qua.equals(" ") || qua.length() < 2 || qua.equals("  ")) {
                                        noquawliif = "NO QUALIFICATION";
                                    } else {
                                        noquawliif = qua;
                                    }

                                    jsdhcb = "DR:" + row.getString("doctor_name") + "("+row.getString("doc_pincode")+"-" + cty+")" + "\n" + "MOB:" + dhgf + "\n" + noquawliif;
                                } else {
                                    jsdhcb = "SHOP:" + row.getString("doctor_name") + "("+row.getString("doc_pincode")+"-"+cty+")" + "\n" + "MOB:" + dhgf;

                                }
                                int outManufacturerType=row.getString("visitcardclinicphoto").length();



                                // Gender, address and beat are joined on separate lines and stored
                                // as a single column.
                                String jhgbjghj = "GENDER:" + row.getString("doc_gender") + "\n" + "ADDRESS: " + " "+""+row.getString("doctor_addrs") + "\n" +"Beat : "+" "+row.getString("beat_dis");

                                String körverv = row.getString("managerapprovestatus");

                                String gffghf = row.getString("applyforedit");
                                String oopoio = row.getString("onetimeallowforrep");

                                String birth = row.getString("dob");
                                String favourit = row.getString("favourite");

                                // A dob starting with "000", or without three '-'-separated parts,
                                // is treated as unset.
                                if (birth.startsWith("000") || birth.split("-").length < 3) {



                                } else {

                                    String[] parts1 = birth.split("-");
                                    String yearabc = parts1[0];
                                    String monthabc = parts1[1];
                                    String dateabc = parts1[2];


                                    if (monthabc.startsWith("0")) {
                                        monthabc = monthabc.substring(1, monthabc.length());
                                    }

                                    if (dateabc.startsWith("0")) {
                                        dateabc = dateabc.substring(1, dateabc.length());
                                    }
                                }




                                // clearBindings keeps values from the previous row out of this
                                // one. Parameter 14 is never bound, so SQLite stores NULL in that
                                // column. Column 1 holds the one-based position in the response;
                                // for example, the first object is stored as "1".
                                insert.clearBindings();
                                insert.bindString(1, "" + (i + 1));
                                insert.bindString(2, jsdhcb);
                                insert.bindString(3, "NO NAME");

                                insert.bindString(4, "" + idkol);
                                insert.bindString(5, jhgbjghj);
                                insert.bindString(6, oopoio);
                                insert.bindString(7, gffghf);
                                insert.bindString(8, emailval);
                                insert.bindString(9, körverv);
                                // The drawable resource id is stored as text, not as an image.
                                insert.bindString(10, R.drawable.ic_launcher_background + "");
                                insert.bindString(11, favourit);
                                insert.bindString(12, dhgf);
                                insert.bindString(13, row.getString("doc_pincode")+"");
                                insert.execute();
                            }
                            // Marking the transaction successful before ending it is what commits
                            // the batch; without this call, endTransaction rolls back every
                            // insert.
                            dataBase1.setTransactionSuccessful();
                            dataBase1.endTransaction();


                            // An empty array leaves the table empty and closes the screen after
                            // the toast. Otherwise the stored rows are read back and shown.
                            if (totallength1 == 0) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView text = customToastroot.findViewById(R.id.textView1);
                                text.setText("No data has been found...");
                                text.setTypeface(tf);
                                text.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);

                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                                mProgressDialog.dismiss();
                                finish();
                            } else {
                                ShowAllContent();
                            }


                        } catch (
                                JSONException e) {

                            // A missing key or an element that is not an object stops the loop.
                            // The user then sees the same toast as for a network error, and the
                            // spinner is dismissed.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView text = customToastroot.findViewById(R.id.textView1);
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
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server failure, the spinner is dismissed and the list is
                        // left as it was.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = customToastroot.findViewById(R.id.textView1);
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
                });
                // A new request queue is created for each load.
                RequestQueue rQueue = Volley.newRequestQueue(getApplicationContext());
                rQueue.add(MyArrayRequest);

            } catch (Exception ex) {
                // Only failures while building or enqueueing the request reach this point;
                // failures in the response are handled by the listeners above.
                System.out.println("Exception : " + ex.getMessage());
            }

            // The return value is not used, since onPostExecute is not overridden. Reaching this
            // line says nothing about whether the request has finished.
            return null;
        }

        /**
         * Runs on the main thread from the response listener: it hides the spinner, then fills the
         * list from the table just written.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            displaydr();

        }

    }


    /**
     * Reads the local table into the parallel arrays, copies them into the lists the adapter
     * shows, and installs a new adapter. The array sizes come from the helper's row count.
     */
    private void displaydr(){

        mHelper = new CustomerListDatabase(getApplicationContext());
        dataBase1= mHelper.getReadableDatabase();

        int income = mHelper.getProfilesCount();
        doctornamewithpincode = new String[income];
        hosname = new String[income];
        docyorid = new String[income];
        address = new String[income];
        oldlat = new String[income];
        newlat = new String[income];
        datetime = new String[income];
        approval = new String[income];
        pincodeeeee = new String[income];
        listview_images=new int[income];
        favou = new String[income];
        callmobb = new String[income];



        // GROUP BY returns one row for each distinct cusname, so rows that share a cusname produce
        // a single entry.
        String mytestq = "SELECT * FROM custoscmerslhhiffssttca2bleaaxsc GROUP BY cusname";

        Cursor cc = dataBase1.rawQuery(mytestq, null);

        if (cc.moveToFirst()) {
            int i = 0;
            do {
                // cusname feeds the label array and customerrent feeds the address array, which
                // are the two the search reads. indiid feeds the favourite flag, and
                // customernumber feeds the id passed on when a row is tapped.
                String dgh = cc.getString(cc.getColumnIndex("cusname"));
                String jyjf = cc.getString(cc.getColumnIndex("customeraddress"));
                String dvbfd = cc.getString(cc.getColumnIndex("customernumber"));
                String bvbvgb = cc.getString(cc.getColumnIndex("customerrent"));
                String dybf = cc.getString(cc.getColumnIndex("cuscompname"));

                String zzz = cc.getString(cc.getColumnIndex("customerid"));
                String uuu = cc.getString(cc.getColumnIndex("lattituew"));

                String newlatty = cc.getString(cc.getColumnIndex("longitudre"));
                String datetime45 = cc.getString(cc.getColumnIndex("totallistvcv"));
                String addres = cc.getString(cc.getColumnIndex("indiid"));
                String mobbav = cc.getString(cc.getColumnIndex("callmpb"));
                String pincgh = cc.getString(cc.getColumnIndex("pinco"));

                doctornamewithpincode[i]=dgh;
                hosname[i]=jyjf;
                docyorid[i]=dvbfd;
                address[i]=bvbvgb;
                oldlat[i]=dybf;
                newlat[i]=zzz;
                datetime[i]=uuu;
                approval[i]=newlatty;
                pincodeeeee[i]=pincgh;
                // Every row gets the same placeholder drawable.
                listview_images[i]= R.drawable.ic_launcher_background;
                favou[i]=addres;

                callmobb[i]=mobbav;
                i++;
            } while (cc.moveToNext());
        }




        // The arrays are copied into new ArrayLists because the search filter clears and refills
        // them. A list taken straight from Arrays.asList has a fixed size and would throw on
        // clear, and the arrays must stay intact as the full source for filtering.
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
        // Creating image_sort here is what turns on the search filter. totallength1 is only set by
        // a server response, so after a load from stored rows this list starts empty until the
        // first filter run refills it.
        image_sort = new ArrayList<Integer>();
        for (int i = 0; i < totallength1; i++) {
            image_sort.add(listview_images[0]);

        }

        bsAdapter adapter = new bsAdapter(Customerlistviewdetail.this);

        setListAdapter(adapter);
    }

    /**
     * Adapter over the enclosing activity's filtered field lists. It holds no data of its own, so
     * the list is refreshed by replacing those lists and installing a new adapter.
     */
    public class bsAdapter extends BaseAdapter {

        Activity cntx;

        public bsAdapter(Activity context) {
            cntx = context;
        }

        /**
         * Uses the label list for the row count; displaydr and the filter keep the other lists the
         * same length.
         */
        public int getCount() {
            return doctornamewithpincodearray.size();
        }

        public Object getItem(int arg0) {
            return doctornamewithpincodearray.get(arg0);

        }

        /**
         * Returns the list size for every position rather than a value for each row.
         */
        public long getItemId(int arg0) {
            return doctornamewithpincodearray.size();
        }

        /**
         * Inflates a new row on each call, ignoring the recycled view in arg1, then fills it from
         * the same position in each filtered list.
         */
        public View getView(final int position, View arg1, ViewGroup arg2) {

            View row = cntx.getLayoutInflater()
                    .inflate(R.layout.customerlisti_item, null);

            final TextView hosnamett = (TextView) row.findViewById(R.id.hospitalname);
            final TextView docyroiad = (TextView) row.findViewById(R.id.doctorid);
            final TextView docnmed = (TextView) row.findViewById(R.id.doctorname);
            final TextView addreess = (TextView) row.findViewById(R.id.address);
            final TextView oldlattt = (TextView) row.findViewById(R.id.oldlat);
            final TextView nelogg = (TextView) row.findViewById(R.id.oldlong);
            final TextView locationnn = (TextView) row.findViewById(R.id.oldlocation);
            final TextView timedate = (TextView) row.findViewById(R.id.plot);
            final TextView status = (TextView) row.findViewById(R.id.birtday);
            final TextView holopgyfj = (TextView) row.findViewById(R.id.annivesary);
            final TextView ggg = (TextView) row.findViewById(R.id.call);
            final TextView ggggf = (TextView) row.findViewById(R.id.ggg);
            final ImageView fafgfgf = (ImageView) row.findViewById(R.id.fac);
            final TextView vghvg = (TextView) row.findViewById(R.id.editdr);
            final TextView karyed = (TextView) row.findViewById(R.id.card);
            final TextView hbvhjbjb = (TextView) row.findViewById(R.id.bookorder);
            hbvhjbjb.setTypeface(tf);
            final LinearLayout belayt = (LinearLayout) row.findViewById(R.id.fullaly);
            final TextView isthost = (TextView) row.findViewById(R.id.vieworder);
            isthost.setTypeface(tf);



            final ImageView imgou = (ImageView) row.findViewById(R.id.imageview);

            vghvg.setTypeface(tf);
            hosnamett.setTypeface(tf);
            docyroiad.setTypeface(tf);
            docnmed.setTypeface(tf);
            addreess.setTypeface(tf);
            oldlattt.setTypeface(tf);
            nelogg.setTypeface(tf);
            locationnn.setTypeface(tf);
            timedate.setTypeface(tf);
            // A favourite value of "0" shows the starred drawable; any other value shows the green
            // star.
            if(favaray.get(position).equals("0")){
                Drawable drawable = getResources().getDrawable(R.drawable.starred);
                fafgfgf.setBackground(drawable);
            }
            else{
                Drawable drawable = getResources().getDrawable(R.drawable.stargreen);
                fafgfgf.setBackground(drawable);
            }

            if(oldlatarray.get(position).equals("0")){
            }


            // Each text comes from the list at the same position: the label list, then
            // hosnamearray prefixed with "HOS NAME:", the id list, the address list, and so on.
            hosnamett.setText(doctornamewithpincodearray.get(position));

            docnmed.setText("HOS NAME:" + hosnamearray.get(position));
            docyroiad.setText(docyoridarray.get(position));
            addreess.setText("" + addressarray.get(position));
            oldlattt.setText(approvalarray.get(position));
            nelogg.setText(newlatarray.get(position));
            hbvhjbjb.setText("id:"+docyoridarray.get(position));







            // This listener belongs to the ListView, so each getView call replaces it with an
            // identical one. Its position parameter shadows the row's own and indexes the filtered
            // lists, so a tap after filtering opens the record that is shown, not the one at that
            // index in the full arrays.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    String spelwble = "" + docyoridarray.get(position);


                    // commit writes synchronously, so both values are stored before the next
                    // screen is started.
                    SharedPreferences pref33 = getApplicationContext().getSharedPreferences("pobbookingdetails", 0);
                    SharedPreferences.Editor editor4p4v = pref33.edit();
                    editor4p4v.putString("fav", favaray.get(position));
                    editor4p4v.commit();


                    SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0);
                    SharedPreferences.Editor editor4 = pref.edit();
                    editor4.putString("finaldoctorid", docyoridarray.get(position));
                    editor4.commit();


                    Intent u = new Intent(Customerlistviewdetail.this, pobbookingclientnew.class);
                    startActivity(u);


                }
            });




            return row;
        }
    }
}
