/*
 * Shows a searchable price list of products for the id stored in shared preferences "cata" under
 * "disid". onCreate resets a counter preference, creates the Volley queue and starts
 * approveddoctor, whose response fills a set of parallel String arrays with one slot per product.
 * ShowAllContent copies those arrays into ArrayLists and binds bsAdapter. Typing in the EditText
 * rebuilds the ArrayLists from the arrays, keeping the products whose name contains the text, and
 * binds a fresh bsAdapter. The arrays hold the full data and change only when a new response
 * arrives; the lists are the visible, filtered rows.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class productpricelist extends ListActivity {
    homeactivityworkkchangeDBhelper mHelper;
    private EditText et;
    public static final int progress_bar_type = 0;
    String countofproductid = "0";
    String jsonResponse;

    ProgressDialog mProgressDialog;
    private RequestQueue mQueue;
    /**
     * Starts with five placeholder entries and is replaced by an array sized to the product count
     * when the response arrives; the filter indexes it by product index.
     */
    private int[] listview_images = new int[]{

            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background,
            R.drawable.ic_launcher_background
    };
    /**
     * Holds the images for the visible rows, kept in step with the filtered lists; it stays null
     * until ShowAllContent runs.
     */
    private ArrayList<Integer> image_sort;

    /**
     * The arrays below are parallel, and index i in each describes product i. The names do not
     * match what is stored: doctornamewithpincode holds the product name, newlat the brand (the
     * category), docyorid holds MRP, address holds PTR, oldlat holds PTS, hosname holds PTS or
     * "NO NAME", datetime holds "Image slide", and approval holds "".
     */
    private String[] doctornamewithpincode;

    private String[] hosname;

    private String[] address;

    private String[] oldlat;

    private String[] newlat;

    private String[] docyorid;

    private String[] datetime;
    private SQLiteDatabase dataBase;

    private String[] approval;

    /**
     * The ArrayLists below hold the rows currently shown, index-aligned with each other. They stay
     * null until the first successful response, which the text filter checks before using them.
     */
    private ArrayList<String> oldlatarray;
    private ArrayList<String> newlatarray;


    private ArrayList<String> datetimearray;

    private ArrayList<String> docyoridarray;
    private ArrayList<String> approvalarray;
    private ArrayList<String> doctornamewithpincodearray;

    private ArrayList<String> addressarray;
    private ArrayList<String> hosnamearray;


    String chemistidstore;
    String doctoridstore;

    private ListView lv;

    private ProgressDialog pDialog;
    Typeface tf;
    /**
     * The font from this asset file is applied to the search box, every row's text views and the
     * toasts.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    String mystring;


    int totallength1 = 0;
    int gettingaddeddoccount = 0;
    int totallength2 = 0;
    int totallength3 = 0;

    int addcount = 0;

    String storingdocadded = "0";
    int textlength = 0;
    String productttid = "0";
    String imagename = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().

                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.productpricelistt);


        tf = Typeface.createFromAsset(getAssets(), fontPath);
        // Base URL from the FEPREPORT string resource; the product request appends its script name
        // and query string to it.
        mystring = getResources().getString(R.string.FEPREPORT);
        mHelper = new homeactivityworkkchangeDBhelper(this);


        // mkdir returns false both when the folder already exists and when it cannot be created,
        // so the else branch covers both cases; only the log line differs.
        File folder = new File(Environment.getExternalStorageDirectory(), "zinniavisualid");
        try {
            if (folder.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        et = (EditText) findViewById(R.id.EditText01);
        lv = (ListView) findViewById(android.R.id.list);
        et.setTypeface(tf);
        //to check any new doctors added

        addcount = 0;
        totallength1 = 0;
        gettingaddeddoccount = 0;
        storingdocadded = "0";
        // Resets the "add" entry of "listofdoctorsadded" to "0" each time this screen opens.
        SharedPreferences adddoccount = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
        SharedPreferences.Editor adddotcounteditor = adddoccount.edit();

        adddotcounteditor.putString("add", "0");
        adddotcounteditor.commit();

        // Created before the task starts, because doInBackground adds its request to this queue;
        // onDestroy stops it.
        mQueue = Volley.newRequestQueue(getApplicationContext());
        new approveddoctor().execute("");
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            // Runs on every edit. Each run empties the shown lists and refills them from the full
            // arrays, so filtering always starts from all products rather than from the previous
            // result.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                textlength = et.getText().length();

                // the product list has not been loaded yet
                if (doctornamewithpincode == null || doctornamewithpincodearray == null) {
                    return;
                }

                // Each list is cleared in place, and the bsAdapter currently bound reads these
                // same list objects.
                try {
                    image_sort.clear();
                    doctornamewithpincodearray.clear();
                    hosnamearray.clear();
                    docyoridarray.clear();
                    addressarray.clear();
                    oldlatarray.clear();
                    newlatarray.clear();
                    datetimearray.clear();
                    approvalarray.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int a = 0; a < doctornamewithpincode.length; a++) {

                    // The length test uses the raw text, spaces included, while the match uses the
                    // trimmed text. So with the text "ab " (length 3), the name "ab" is skipped
                    // although it contains "ab". An empty box gives length 0 and an empty string,
                    // which every name contains, so all products come back.
                    if (textlength <= doctornamewithpincode[a].length()) {
                        if (doctornamewithpincode[a].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {

                            // Every list receives index a together, so row positions stay aligned
                            // across all of them.
                            image_sort.add(listview_images[a]);
                            doctornamewithpincodearray.add(doctornamewithpincode[a]);
                            hosnamearray.add(hosname[a]);
                            docyoridarray.add(docyorid[a]);
                            addressarray.add(address[a]);
                            oldlatarray.add(oldlat[a]);
                            newlatarray.add(newlat[a]);
                            datetimearray.add(datetime[a]);
                            approvalarray.add(approval[a]);

                        }
                    }
                }
                // Rebinds the list to a new adapter over the refilled lists.
                AppendList(doctornamewithpincodearray, hosnamearray, image_sort,
                        docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
            }


        });


    }


    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so no further queued requests are processed once the
        // activity is destroyed.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * bsAdapter reads the activity's list fields directly; the one caller passes those same
     * fields, so the rows match the filtered lists.
     */
    public void AppendList(ArrayList<String> str1, ArrayList<String> str2, ArrayList<Integer> str3, ArrayList<String> str4, ArrayList<String> str5, ArrayList<String> str6, ArrayList<String> str7, ArrayList<String> str8, ArrayList<String> str9) {
        setListAdapter(new bsAdapter(this));

    }

    /**
     * Shows one row per entry of doctornamewithpincodearray and reads the other lists at the same
     * position. Every list must therefore be at least that long, which holds because the filter
     * and ShowAllContent fill them together.
     */
    public class bsAdapter extends BaseAdapter {
        Activity cntx;

        public bsAdapter(Activity context) {
            cntx = context;
        }


        public int getCount() {


            return doctornamewithpincodearray.size();

        }

        public Object getItem(int position) {
            return doctornamewithpincodearray.get(position);
        }

        public long getItemId(int position) {
            int a = doctornamewithpincodearray.size();
            return a;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = cntx.getLayoutInflater();

            // A new row view is inflated on every call; convertView is not reused.
            View vi = mInflater.inflate(R.layout.productpricelistadapter, null);


            TextView doctornametv = (TextView) vi.findViewById(R.id.hospitalname);
            TextView Placetv = (TextView) vi.findViewById(R.id.doctorid);
            TextView pincodetv = (TextView) vi.findViewById(R.id.doctorname);
            TextView addresstv = (TextView) vi.findViewById(R.id.address);
            TextView oldlattv = (TextView) vi.findViewById(R.id.oldlat);
            TextView oldlongtv = (TextView) vi.findViewById(R.id.oldlong);
            TextView datetimetv = (TextView) vi.findViewById(R.id.datetime);
            TextView oldlocationtv = (TextView) vi.findViewById(R.id.oldlocation);

            TextView editch = (TextView) vi.findViewById(R.id.editch);
            editch.setTypeface(tf);
            doctornametv.setTypeface(tf);
            Placetv.setTypeface(tf);
            pincodetv.setTypeface(tf);
            addresstv.setTypeface(tf);
            oldlattv.setTypeface(tf);
            oldlongtv.setTypeface(tf);
            datetimetv.setTypeface(tf);
            oldlocationtv.setTypeface(tf);
            ImageView imgv = (ImageView) vi.findViewById(R.id.imageview);

            // For a product with brand "B", MRP "100", PTR "90" and PTS "80", the row shows the
            // name, "Category : B", "MRP\n100", "PTR\n90" and "PTS\n80", then "B" again and "Image
            // slide".
            doctornametv.setText("" + doctornamewithpincodearray.get(position));
            pincodetv.setText("Category : " + newlatarray.get(position));
            Placetv.setText("MRP" + "\n" + docyoridarray.get(position));
            addresstv.setText("PTR" + "\n" + addressarray.get(position));
            oldlattv.setText("PTS" + "\n" + oldlatarray.get(position));
            oldlongtv.setText(newlatarray.get(position));
            datetimetv.setText(datetimearray.get(position));


            return vi;


        }
    }


    /**
     * Its background step only queues the request and returns null; the listeners run on the main
     * thread, where Volley delivers responses, so they may update the views and the dialog.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // The spinner cannot be cancelled by the user; it is closed by ShowAllContent, by the
            // empty-result branch or by either failure path.
            mProgressDialog = new ProgressDialog(productpricelist.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            SharedPreferences chemistids = getApplicationContext().getSharedPreferences("cata", 0); // 0 - for private mode
            // Is null when no id has been stored, and string concatenation then puts the text
            // "null" into the URL.
            String disidd = chemistids.getString("disid", null);
            String urlJsonArry = mystring + "fullproductlistt5.php?id=" + disidd;
            System.out.println("urlJsonArry1-" + urlJsonArry);


            try {
//json Array parsing
                JsonArrayRequest jsonArrReq = new JsonArrayRequest(urlJsonArry,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray arrayy) {
                                try {
                                    jsonResponse = "";
                                    // The arrays are sized from the response, so this count bounds
                                    // every later index into them.
                                    totallength1 = arrayy.length();

                                    doctornamewithpincode = new String[totallength1];
                                    hosname = new String[totallength1];
                                    docyorid = new String[totallength1];
                                    address = new String[totallength1];
                                    oldlat = new String[totallength1];
                                    newlat = new String[totallength1];
                                    datetime = new String[totallength1];
                                    approval = new String[totallength1];
                                    listview_images = new int[totallength1];

                                    for (int i = 0; i < arrayy.length(); i++) {
                                        JSONObject estimate = (JSONObject) arrayy.get(i);
                                        // getString throws JSONException for a missing key. The
                                        // catch below then shows the connection message, and
                                        // because ShowAllContent is skipped, the shown lists stay
                                        // null and the search box does nothing.
                                        String mrp = estimate.getString("pro_mrp");
                                        String pro_name = estimate.getString("pro_name");
                                        String pts = estimate.getString("pts");
                                        String ptr = estimate.getString("ptr");

                                        String proname = estimate.getString("pro_name");


                                        listview_images[i] = R.drawable.ic_launcher_background;
                                        doctornamewithpincode[i] = pro_name;


                                        // Example: pts "5" becomes "NO NAME", while pts "12" is
                                        // kept; oldlat below always receives pts unchanged.
                                        if (pts.length() < 2) {
                                            hosname[i] = "NO NAME";
                                        } else {
                                            hosname[i] = pts;
                                        }

                                        docyorid[i] = mrp;
                                        address[i] = ptr;
                                        oldlat[i] = pts;
                                        newlat[i] = estimate.getString("brand");
                                        datetime[i] = "Image slide";
                                        approval[i] = "";


                                    }


                                    // An empty array closes the screen after a toast, so an empty
                                    // list is never shown.
                                    if (totallength1 == 0) {

                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layouttoast = inflater.inflate(R.layout.fillallfield, null);
                                        TextView tvtoast = (TextView) layouttoast.findViewById(R.id.textView1);
                                        tvtoast.setText("No product has been found...");
                                        tvtoast.setTypeface(tf);
                                        tvtoast.setTextColor(Color.WHITE);
                                        Toast mkmktoast = new Toast(context);
                                        mkmktoast.setView(layouttoast);
                                        mkmktoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        mkmktoast.setDuration(Toast.LENGTH_LONG);
                                        mkmktoast.show();

                                        mProgressDialog.dismiss();

                                        finish();
                                    } else {
                                        ShowAllContent();
                                    }


                                } catch (JSONException e) {

                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layouttoast = inflater.inflate(R.layout.fillallfield, null);
                                    TextView tvtoast = (TextView) layouttoast.findViewById(R.id.textView1);
                                    tvtoast.setText("Check your internet connection");
                                    tvtoast.setTypeface(tf);
                                    tvtoast.setTextColor(Color.WHITE);
                                    Toast mkmktoast = new Toast(context);
                                    mkmktoast.setView(layouttoast);
                                    mkmktoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    mkmktoast.setDuration(Toast.LENGTH_LONG);
                                    mkmktoast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or HTTP failure the toast appears and the spinner closes,
                        // but the screen stays open with no rows.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layouttoast = inflater.inflate(R.layout.fillallfield, null);
                        TextView tvtoast = (TextView) layouttoast.findViewById(R.id.textView1);
                        tvtoast.setText("Check your internet connection");
                        tvtoast.setTypeface(tf);
                        tvtoast.setTextColor(Color.WHITE);
                        Toast mkmktoast = new Toast(context);
                        mkmktoast.setView(layouttoast);
                        mkmktoast.setGravity(Gravity.BOTTOM, 0, 0);
                        mkmktoast.setDuration(Toast.LENGTH_LONG);
                        mkmktoast.show();
                        mProgressDialog.dismiss();

                    }
                });
                // The queue is created in onCreate and stopped in onDestroy.
                mQueue.add(jsonArrReq);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }


            return null;
        }


        private void ShowAllContent() {

            mProgressDialog.dismiss();
            // Arrays.asList wraps each array and new ArrayList copies it, so the filter can clear
            // and refill these lists without touching the full arrays it filters from.
            doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));

            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));
            // Every entry uses listview_images[0], which is the same drawable each product was
            // given in the response loop.
            image_sort = new ArrayList<Integer>();
            for (int a = 0; a < totallength1; a++) {
                image_sort.add(listview_images[0]);
            }
            setListAdapter(new bsAdapter(productpricelist.this));
        }


    }
}
