/*
 * Runs the rep's home screen. On creation it fetches products for an auto-scrolling slider and a
 * grid, fills three pie charts with target figures, loads the rep photo and the location, and may
 * prompt for in-time or for an app update. Each AsyncTask only enqueues a Volley request; the
 * listeners then run on the main thread and write shared fields such as arrlistItems, mParties,
 * ptsarray, workbook and mProgressDialog. For reports, a drawer item sets ffa, the date picker
 * fills datetopass, and excelreporting2 or orderreportt writes an .xls and offers it for sharing.
 * For visits, today's attended rows in a local table become comma lists that insertrep posts.
 */
package net.norretia.me.sfasonsrep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,OnChartValueSelectedListener{
    private static final String ISLOCKED_ARG = "isLocked";
    TextView appcount,pendingcount,visitedcount,totalcount,pendingheading,visitedheading,totalheading,chemistheading,dailywork
            , monthly,approvedpob,deliveredpob,pendingpob,pendingpobcount,approvedpobcount,deliveredpobcount,appsfrovedpob,pendinsdsgpob;
    /**
     * stoteemon receives each record's target string in viewhomeworkretrievessss, index for index
     * with mParties. The sMemberID field is shadowed by same-named locals in the tasks, and each
     * of those reads the id afresh from logcheck.
     */
    String sMemberID,stoteemon[];
    private ViewPager mViewPager;
    private GridView listview;
    /**
     * Report tallies, set back to 0 at the start of every report response along with the other
     * counters declared below.
     */
    int totaldrmet=0,chemistdrmet=0;
    TextView totalchemistheading,visitedcountch,pendingcountch,visitedheadingch,pendingheadingch,totalheadingch,totalcountch;
    Float fptr,fpts;
    String getpost="";
    ImageView imagge;
    private Uri Download_Uri;
    /**
     * Created by a report response for the path held in file, then written and closed by that
     * task's ShowAllContent. Both report tasks use this field and sheet.
     */
    WritableWorkbook workbook;
    String productid;
    private String jsonResponse;
    /**
     * managerDataBase receives the manager rows downloaded by viewhomeworkretrievefg.
     * distributorDataBase is opened and read by the distributor visit button.
     */
    private SQLiteDatabase managerDataBase,distributorDataBase;
    SQLiteDatabase dataBase1;
    /**
     * day, month and year hold the date captured in onCreate and seed the date picker. month is
     * zero-based, as Calendar.MONTH returns it.
     */
    private int day;
    private int month;
    private int year;
    int totallength1=0;

    /**
     * Helpers for the local doctor and distributor visit tables that the total dialog queries.
     */
    private doctorlistforofflinework doctorHelper;
    private distributorlistforofflinework distributorHelper;
    private SQLiteDatabase dataBase;

    double  round1;
    Double[] ptsarray1,ptsarray2;
    String feedback="",datetopass,datetoserver;
    /**
     * Grid adapter, replaced by each product task's ShowAllContent.
     */
    private ItemAdapter adapter;
    double round;
    /**
     * One label per chart entry, built from target, pobamt and type, with the type written after
     * the closing parenthesis. That suffix picks the chart in ShowAllContent and is parsed back
     * out in onValueSelected.
     */
    String[] mParties;
    String pts;
    /**
     * Chart values, kept parallel to mParties and filled from each record's rount.
     */
    Double[] ptsarray;
    CircularNetworkImageView photo;

    /**
     * Scratch fields overwritten for every product record, so after a load they hold the last
     * record's values.
     */
    String pd_fActualPrice,pd_fSellingPrice,pi_vImage;
    ImageLoader imageLoader;
    String pd_vName,pd_vCode,pd_lDesc,pd_vWarranty;
    /**
     * First sheet of workbook. Rows 1 and 2 hold report details, row 3 the headings, and data
     * starts at row 4.
     */
    WritableSheet sheet;
    /**
     * The same queue object as AppController's, because CustomVolleyRequest hands back that queue.
     */
    RequestQueue rq ;
    String request_url = "http://catalog.example/android_file/product_category.php";
    int sumofva=0,sumofvaout=0;
    int claimablefaretotall=0;
    TextView callmail,visited,pending,location,gmail,book,addchemist;
    TextView fav,favmet,favnotmet,xcx;
    /**
     * The slider page the timer shows next. It is static, so its value carries over to a new
     * instance of this activity in the same process.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Supplies a network-provider location in onCreate. When one is found it replaces the last
     * known fix.
     */
    MyLocation appLocationService;
    /**
     * jointworkby collects the drjointid values from the visit table as a comma list for
     * insertrep.
     */
    String jointworkby="",expensesstring,expensesescheck;
    /**
     * Shared by every task. Each onPreExecute stores a new dialog here, and the callbacks dismiss
     * whichever one is current.
     */
    ProgressDialog mProgressDialog;
    private DownloadManager downloadManager;

    TextView planned,message;
    /**
     * Report selector read by the date listener: 1 picks the daily call report and 2 the order
     * report.
     */
    int ffa=0;
    TextView leavea,unappcount,unapproveddocheading,totalunappdoctorcount,totalunapproveddoctor,approveddocheading,totalappdoctorcount,totalapproveddoctor;
    TextView ordercount,ordervv;
    String pendingpo="0",approvedpo="0",deliveredpo="0";
    LinearLayout drw,setbackk;
    TextView doctorcount,totaldoctorcount,totaldoctorheading;
    private PieChart mChart1,mChart2;
    protected String[] mParties1,mParties2;
    String primmarvalue,secondaryvalue;
    private PieChart mChart;
    String doctorvisit="0",appcountinstring="0",orderr="0",totalpla="0",visitedcus="0",pendingcus="0";
    /**
     * Loaded first in onCreate; every dialog and custom toast in this screen sets this font.
     */
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    TextView todays,pending1,visited1,planned1,h1,h2,h3,h4,h5,h6,h7,h8;
    /**
     * Comma list of visited ids for insertrep, rebuilt from empty on each press of a visit button.
     */
    String dridd="";
    /**
     * The screen insertrep opens after a successful post. It is set by whichever visit button
     * started the flow.
     */
    Class<?> visitedlist;
    Boolean isInternetPresent = false;
    private managersynclocalsqlite managerHelper;
    private excelreportsend excelReportHelper;
    xelbuild xelbuildHelper;
    /**
     * totallength is the record count of the latest report or manager response. The report loops
     * compare against it to place the total row.
     */
    int sqlitecount=0,totallength=0;
    /**
     * Status sent by insertrepff: 0 from the In-Time button and 1 from the Out-Time button.
     */
    String sttuss;
    int mm=1;
    String cdate,changeyear,chemistlistunapproved,chemistlistupdated,chemstlisttotal;
    private EditText editsearch;
    TextView excelreport,overallreport,pobbookingheading,totaldoctor,totalfav,totalsale;
    String fff,hddq,message1,reasonstring;
    int[] img;
    String[] montharray;
    private int position;
    private long refid;
    ArrayList<Long> list = new ArrayList<>();
    final String username = "user@mail.example";
    final String password = "PASSWORD_PLACEHOLDER";
    /**
     * Tallies set back to zero at each report response.
     */
    int attendancestatussss=0,tdr=0,tsh=0,tdrch=0,productivecalls=0,pobto=0,toprocall=0;
    Double totalpriceval = 0.0;
    String totalmonthpriuce="0";
    /**
     * Server date taken from the last target record; it is also saved to storecurdate.
     */
    String storingcurrentdate="";
    int hyjkop=0;
    String tfav="0",ntfav="0",mtfav="0";
    int hyu=0;
    private int count=0;
    private long startMillis=0L;
    String frmdatearea="";
    /**
     * Both stay 0.0 unless onCreate finds a location. insertrepff sends them as text.
     */
    Double latitude=0.0,longitude=0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        // Together with the flag below, this hides the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Created before any dialog or toast further down reads it.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView nameid=(TextView)findViewById(R.id.nameidff);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The photo view lives in the drawer header, so it is looked up through the header view
        // rather than the activity.
        View headerView = navigationView.getHeaderView(0);
        photo = (CircularNetworkImageView) headerView.findViewById(R.id.photo1);
        rq = CustomVolleyRequest.getInstance(this).getRequestQueue();
        // Created before sendRequest runs, because that task's response appends slider entries to
        // this list.
        sliderImg = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        sliderDotspanel = (LinearLayout) findViewById(R.id.SliderDots);
        listview = (GridView)findViewById(R.id.listview);
        mChart=(PieChart)findViewById(R.id.mChart);
        mChart1=(PieChart)findViewById(R.id.mChart1);
        mChart2=(PieChart)findViewById(R.id.mChart2);
        // All three charts report taps to this activity. onValueSelected tells entries apart by
        // their label, not by which chart was tapped.
        mChart.setOnChartValueSelectedListener(this);
        mChart1.setOnChartValueSelectedListener(this);
        mChart2.setOnChartValueSelectedListener(this);
        Button mainpo=(Button)findViewById(R.id.mainpo);
        // Reloads the grid with the full product list, labelled by product name instead of by
        // brand.
        mainpo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new productimagefull().execute("");

            }
        });


        // Both tasks only enqueue requests. Their responses arrive later on the main thread, and
        // sendRequest's response in turn starts productimage.
        new sendRequest().execute("");
        new viewhomeworkretrievessss().execute("");

        SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
        // File name of the rep photo, appended to the image path. It defaults to 0 when nothing is
        // stored.
        final String imaasd=settings.getString("imahhe", "0");

        SharedPreferences settingsnew = getApplicationContext().getSharedPreferences("repprofile", Context.MODE_PRIVATE);
        final String iinn=settingsnew.getString("inn", "0");
        // A missing inn also reads as 0, so this in-time prompt keeps appearing until insertrepff
        // succeeds and stores an empty value.
        if(iinn.equals("0")){

            final Dialog viewdialog1=new Dialog(MainActivity.this);

            viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            viewdialog1.setContentView(R.layout.warningnotification);
            // Neither back nor a touch outside closes it; only the buttons do.
            viewdialog1.setCancelable(false);
            viewdialog1.setCanceledOnTouchOutside(false);
            TextView tv = (TextView) viewdialog1. findViewById(R.id.heading);
            tv.setTypeface(tf);
            TextView tv1 = (TextView) viewdialog1. findViewById(R.id.title);
            tv.setTypeface(tf);
            tv.setText("CONFIRMATION");
            tv1.setText("Feed your In time!");
            tv1.setTypeface(tf);
            Button update=(Button)viewdialog1. findViewById(R.id.ok);
            Button contact = (Button) viewdialog1. findViewById(R.id.close);
            contact.setTypeface(tf);
            update.setTypeface(tf);
            contact.setText("Out-Time");
            update.setText("In-Time");
            // Only In-Time can be pressed from this prompt. The drawer's intime item shows both
            // buttons.
            contact.setVisibility(View.GONE);

            contact.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewdialog1.dismiss();
                    // Set before execute, because getParams reads sttuss later, at the moment
                    // Volley sends the post.
                    sttuss="1";
                    new insertrepff().execute("");

                }
            });



            update.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    viewdialog1.dismiss();
                    // Status 0 marks in-time. The prompt is closed before the progress dialog of
                    // insertrepff opens.
                    sttuss="0";
                    new insertrepff().execute("");




                }
            });
            viewdialog1.show();
        }
        imageLoader = CustomVolleyRequest.getInstance(getApplicationContext()).getImageLoader();
        // The listener shows the launcher icon while the image loads and on error. setImageUrl
        // then binds the view to the same URL through the shared loader and its cache.
        imageLoader.get("http://api.backend.example/sfpsons_new/rep_image/"+imaasd, ImageLoader.getImageListener(photo, R.drawable.ic_launcher, R.drawable.ic_launcher));
        photo.setImageUrl("http://api.backend.example/sfpsons_new/rep_image/"+imaasd, imageLoader);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the photo opens img_upload.
                Intent viewIntent=new Intent(MainActivity.this, img_upload.class);
                startActivity(viewIntent);
            }
        });

        appLocationService = new MyLocation(getApplicationContext());

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // A GPS fix is preferred. getLastKnownLocation returns null when no fix is stored.
        if(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)!=null) {
            Location nwLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            longitude=nwLocation.getLongitude();
            latitude=nwLocation.getLatitude();
        }
        else
        {
            // Network last-known fix. When it is null, the first call below throws inside the try
            // and both coordinates keep their earlier values.
            Location nwLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            try {
                longitude=nwLocation.getLongitude();
                latitude=nwLocation.getLatitude();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // A fix from MyLocation, when not null, replaces the values set above. When it is null,
        // the exception is caught before either coordinate changes.
        Location nwLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);

        try {
            latitude=nwLocation.getLatitude();
            longitude=nwLocation.getLongitude();
        }catch (Exception e)
        {
            e.printStackTrace();
        }


        SharedPreferences settingsname = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
        // Only repnamenow is shown on screen here; the other two values are held in locals.
        final String repnamenow=settingsname.getString("repnamenow",null);
        final String emailidforsending=settingsname.getString("email",null);
        final String companynow=settingsname.getString("company", null);

        nameid.setText(""+repnamenow);
        drw=(LinearLayout)findViewById(R.id.drw) ;

        // Removes xelbuild's database file each time this screen is created. deleteDatabase
        // returns false when no such file exists.
        deleteDatabase(xelbuild.DATABASE_NAME);
        deleteDatabase(xelbuild.DATABASE_NAME);



        // Today's date becomes the picker's starting date. MONTH is zero-based, so onDateSet adds
        // one.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);



        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The drw view opens the drawer from the start edge, in addition to the toolbar toggle.
        drw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.START);

            }
        });

        // syncState makes the toolbar icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Compared with the version saved in vercode. With nothing saved, the default 0
            // differs from any versionCode above 0, so the update prompt is shown.
            final int currentVersion=pInfo.versionCode;
            SharedPreferences settingsvs = getApplicationContext().getSharedPreferences("vercode", Context.MODE_PRIVATE);
            final int ver=Integer.parseInt(settingsvs.getString("version", "0"));

            // stored version differs from the installed one
            if (currentVersion!=ver){
                final Dialog viewdialog1=new Dialog(MainActivity.this);

                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                viewdialog1.setContentView(R.layout.confirmationbox);
                // Not cancelable, so the user has to choose UPDATE or CLOSE.
                viewdialog1.setCancelable(false);
                viewdialog1.setCanceledOnTouchOutside(false);
                TextView tv = (TextView) viewdialog1. findViewById(R.id.heading);
                tv.setTypeface(tf);
                TextView tv1 = (TextView) viewdialog1. findViewById(R.id.title);
                tv.setTypeface(tf);
                tv.setText("UPDATE PENDING");
                tv1.setText("PLEASE UPDATE YOUR APP FOR MORE OPTION");
                tv1.setTypeface(tf);
                Button update=(Button)viewdialog1. findViewById(R.id.ok);
                Button contact = (Button) viewdialog1. findViewById(R.id.close);
                contact.setTypeface(tf); update.setTypeface(tf);
                contact.setText("CLOSE");
                update.setText("UPDATE");

                contact.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // CLOSE finishes this screen as well as the dialog.
                        viewdialog1.dismiss();
                        finish();

                    }
                });


                update.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        viewdialog1.dismiss();
                        SharedPreferences settings = getApplicationContext().getSharedPreferences("playurl", Context.MODE_PRIVATE);
                        // A stored link shorter than five characters, including the default 0,
                        // counts as absent, and only a toast is shown.
                        final String alertText = settings.getString("urlll", "0");
                        if (alertText.length()<5) {
                            final Context context = getApplicationContext();
                            final LayoutInflater inflater = getLayoutInflater();
                            final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                            TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                            post.setText("Visit play store for update");
                            post.setTypeface(tf);
                            post.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(toastRoot);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();

                        }else{
                            // Otherwise the stored link opens in whatever app handles it, and this
                            // screen finishes.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(alertText));
                            startActivity(i);
                            finish();
                        }

                    }
                });
                viewdialog1.show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Back closes an open drawer first. Only with the drawer closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after sendRequest's response has built the slider. Cancelling it
        // stops its thread from posting page changes once the screen is gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is consumed here and does nothing.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each drawer item to a screen or a flow, then closes the drawer. Returning true marks
     * the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.tourplan) {
            // When getIds gives 0, the doctor table's database is deleted and the manager list is
            // downloaded, and that download then opens the schedule screen. Any other value goes
            // straight to expensepage.
            managerHelper = new managersynclocalsqlite(this);
            sqlitecount = managerHelper.getIds();
            if(sqlitecount==0) {
                deleteDatabase(doctorlistforofflinework.DATABASE_NAME);
                new viewhomeworkretrievefg().execute("");

            }
            else
            {

                startActivity(new Intent(this, expensepage.class));

            }

        }

        else if (id == R.id.add) {


            // Blanks the pin code, distributor and beat picks saved earlier, then opens the add
            // screen. commit writes synchronously, so the blank values are stored before the next
            // screen starts.
            SharedPreferences manager = getSharedPreferences("pincodesea", 0);
            SharedPreferences.Editor mangedit = manager.edit();
            mangedit.putString("pinnid", "");
            mangedit.putString("pinname","");
            mangedit.commit();
            SharedPreferences manager1 = getSharedPreferences("passdustrributor", 0);
            SharedPreferences.Editor mangedit1 = manager1.edit();
            mangedit1.putString("disid", "");
            mangedit1.putString("disname","");
            mangedit1.commit();
            SharedPreferences manager2 = getSharedPreferences("passbeat", 0);
            SharedPreferences.Editor mangedit2 = manager2.edit();
            mangedit2.putString("disid", "");
            mangedit2.putString("disname","");
            mangedit2.commit();
            startActivity(new Intent(this, addnewdoctorrr.class));
        }
        else if (id == R.id.Leave) {
            startActivity(new Intent(this, expensepage.class));


        }
        else if (id == R.id.intime) {
            // The same in/out prompt as in onCreate, but here both buttons are shown.
            final  Dialog   viewdialog1=new Dialog(MainActivity.this);

            viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            viewdialog1.setContentView(R.layout.warningnotification);
            viewdialog1.setCancelable(false);
            viewdialog1.setCanceledOnTouchOutside(false);
            TextView tv = (TextView) viewdialog1. findViewById(R.id.heading);
            tv.setTypeface(tf);
            TextView tv1 = (TextView) viewdialog1. findViewById(R.id.title);
            tv.setTypeface(tf);
            tv.setText("CONFIRMATION");
            tv1.setText("Feed your In and Out time!");
            tv1.setTypeface(tf);
            Button update=(Button)viewdialog1. findViewById(R.id.ok);
            Button contact = (Button) viewdialog1. findViewById(R.id.close);
            contact.setTypeface(tf);
            update.setTypeface(tf);
            contact.setText("Out-Time");
            update.setText("In-Time");

            contact.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewdialog1.dismiss();
                    // Out-Time sends status 1.
                    sttuss="1";
                    new insertrepff().execute("");

                }
            });



            update.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    viewdialog1.dismiss();
                    sttuss="0";
                    new insertrepff().execute("");




                }
            });
            viewdialog1.show();

        }
        else if (id == R.id.Price) {

            startActivity(new Intent(this, productcategrynew.class));

        }

     else if (id == R.id.map) {

            // Opens the store page for the services package. If no app can handle the link, the
            // exception is ignored and nothing opens.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {

            }


        }


        else if (id == R.id.total) {
            // Offers doctor visits, distributor visits or the favourites list. Unlike the prompts,
            // this dialog can be dismissed.
            final Dialog viewdialog2=new Dialog(MainActivity.this);

            viewdialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            viewdialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewdialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            viewdialog2.setContentView(R.layout.addpopup2);
            viewdialog2.setCancelable(true);
            viewdialog2.setCanceledOnTouchOutside(true);
            TextView tv = (TextView) viewdialog2. findViewById(R.id.heading);

            tv.setTypeface(tf);
            Button close=(Button)viewdialog2.findViewById(R.id.doctoradd);
            close.setTypeface(tf);
            final Button close2=(Button)viewdialog2.findViewById(R.id.distibutoradd);
            close2.setTypeface(tf);
            Button close3=(Button)viewdialog2.findViewById(R.id.distibutoraddfav);
            close3.setTypeface(tf);

            close3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The favourites list needs no local data, so it opens directly.
                    Intent distr=new Intent(getApplicationContext(),managerappdoctorlisttfav.class);
                    startActivity(distr);
                    viewdialog2.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // These fields are reset first because the cursor loop below appends to them.
                    visitedlist=managerappdoctorlistt.class;
                    dridd="";
                    jointworkby="";
                    feedback="";
                    latyu="";
                    longiyu="";
                    // Opened here and closed on both branches below.
                    doctorHelper = new doctorlistforofflinework(MainActivity.this);
                    dataBase = doctorHelper.getWritableDatabase();
                    isInternetPresent = isConnectingToInternet();
                    if (isInternetPresent) {
                        // The click already runs on the main thread, so runOnUiThread runs the
                        // block at once, and the query is made there.
                        runOnUiThread(new Runnable(){
                            public void run() {

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String currentDate = sdf.format(new Date());
                                // Selects today's rows with attendance status 1. The date comes
                                // from the formatter in yyyy-MM-dd form, which is the form
                                // drscheduleddate is compared against.
                                String getAllData = "SELECT * FROM offlinedrlisttab1234567892 WHERE drscheduleddate='"+currentDate+"' AND drattendancestatus='1'";
                                Cursor mCursor = dataBase.rawQuery(getAllData, null);
                                if (mCursor.moveToFirst()) {
                                    do {
                                        String drid = mCursor.getString(mCursor.getColumnIndex("drid"));
                                        String drname = mCursor.getString(mCursor.getColumnIndex("drname"));
                                        String drlatitude = mCursor.getString(mCursor.getColumnIndex("drlat"));
                                        String drlongitude = mCursor.getString(mCursor.getColumnIndex("drlong"));
                                        String drspecialist = mCursor.getString(mCursor.getColumnIndex("drspecialist"));
                                        String draddress = mCursor.getString(mCursor.getColumnIndex("draddress"));
                                        String drfeedback = mCursor.getString(mCursor.getColumnIndex("drfeedback"));
                                        String drattendancestatus = mCursor.getString(mCursor.getColumnIndex("drattendancestatus"));
                                        String drjointid = mCursor.getString(mCursor.getColumnIndex("drjointid"));



                                        {


                                            // Each row adds its value and a comma, so two rows
                                            // with ids 7 and 9 give 7,9, before trimming.
                                            dridd=dridd+drid+",";
                                            jointworkby=jointworkby+drjointid+",";
                                            feedback=feedback+drfeedback+",";
                                            latyu=latyu+drlatitude+",";
                                            longiyu=longiyu+drlongitude+",";

                                        }
                                    } while (mCursor.moveToNext());
                                }
                                mCursor.close();
                                dataBase.close();




                                // A comma exists only when at least one row was read. In that case
                                // the last comma is cut from the ids, joint ids and feedback,
                                // turning 7,9, into 7,9. latyu and longiyu are sent as built.
                                if(dridd.contains(",")){
                                    dridd=dridd.substring(0,dridd.length() - 1);
                                    jointworkby=jointworkby.substring(0,jointworkby.length() - 1);
                                    feedback=feedback.substring(0,feedback.length() - 1);

                                    // Asks before posting: Yes runs insertrep, and No only closes
                                    // the prompt.
                                    final Dialog viewdialog1=new Dialog(MainActivity.this);

                                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    viewdialog1.setContentView(R.layout.warningnotification);
                                    viewdialog1.setCancelable(false);
                                    viewdialog1.setCanceledOnTouchOutside(false);
                                    TextView tv = (TextView) viewdialog1. findViewById(R.id.heading);
                                    tv.setTypeface(tf);
                                    TextView tv1 = (TextView) viewdialog1. findViewById(R.id.title);
                                    tv.setTypeface(tf);
                                    tv.setText("CONFIRMATION");

                                    tv1.setTypeface(tf);
                                    Button update=(Button)viewdialog1. findViewById(R.id.ok);
                                    update.setTypeface(tf);
                                    Button contact = (Button) viewdialog1. findViewById(R.id.close);
                                    contact.setTypeface(tf);

                                    contact.setText("No");
                                    update.setText("Yes");

                                    contact.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            viewdialog1.dismiss();

                                        }
                                    });



                                    update.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            viewdialog1.dismiss();
                                            new insertrep().execute("");

                                        }
                                    });
                                    viewdialog1.show();
                                }
                                else
                                {
                                    // No attended rows today, so the list opens without any post.
                                    Intent distr=new Intent(getApplicationContext(),managerappdoctorlistt.class);
                                    startActivity(distr);
                                }


                            }
                        });

                    }
                    else
                    {
                        // Offline: a toast is shown, then the wireless settings screen opens. The
                        // database is closed here because the query branch did not run.
                        final Context context = getApplicationContext();
                        final LayoutInflater inflater = getLayoutInflater();
                        final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                        TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                        post.setText("Turn your internet on...");
                        post.setTypeface(tf);
                        post.setTextSize(16);
                        post.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastRoot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        Intent intent=new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dataBase.close();

                    }
                    // Dismissed on both the online and the offline path.
                    viewdialog2.dismiss();




                }
            });
            close2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // The same flow as the doctor button, run on the distributor helper and table,
                    // and it leads to managerappdistributorlist.
                    visitedlist=managerappdistributorlist.class;
                    dridd="";
                    jointworkby="";
                    feedback="";
                    latyu="";
                    longiyu="";
                    distributorHelper = new distributorlistforofflinework(MainActivity.this);
                    distributorDataBase = distributorHelper.getWritableDatabase();
                    isInternetPresent = isConnectingToInternet();
                    if (isInternetPresent) {
                        runOnUiThread(new Runnable(){
                            public void run() {

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String currentDate = sdf.format(new Date());
                                // The same date and status filter as the doctor query, applied to
                                // the distributor table.
                                String getAllData = "SELECT * FROM offlinedrlisttab1234gg567892 WHERE drscheduleddate='"+currentDate+"' AND drattendancestatus='1'";
                                Cursor mCursor = distributorDataBase.rawQuery(getAllData, null);
                                if (mCursor.moveToFirst()) {
                                    do {
                                        String drid = mCursor.getString(mCursor.getColumnIndex("drid"));
                                        String drname = mCursor.getString(mCursor.getColumnIndex("drname"));
                                        String drlatitude = mCursor.getString(mCursor.getColumnIndex("drlat"));
                                        String drlongitude = mCursor.getString(mCursor.getColumnIndex("drlong"));
                                        String drspecialist = mCursor.getString(mCursor.getColumnIndex("drspecialist"));
                                        String draddress = mCursor.getString(mCursor.getColumnIndex("draddress"));
                                        String drfeedback = mCursor.getString(mCursor.getColumnIndex("drfeedback"));
                                        String drattendancestatus = mCursor.getString(mCursor.getColumnIndex("drattendancestatus"));
                                        String drjointid = mCursor.getString(mCursor.getColumnIndex("drjointid"));



                                        {


                                            dridd=dridd+drid+",";
                                            jointworkby=jointworkby+drjointid+",";
                                            feedback=feedback+drfeedback+",";
                                            latyu=latyu+drlatitude+",";
                                            longiyu=longiyu+drlongitude+",";

                                        }
                                    } while (mCursor.moveToNext());
                                }
                                mCursor.close();
                                distributorDataBase.close();




                                if(dridd.contains(",")){
                                    dridd=dridd.substring(0,dridd.length() - 1);
                                    jointworkby=jointworkby.substring(0,jointworkby.length() - 1);
                                    feedback=feedback.substring(0,feedback.length() - 1);

                                    final Dialog viewdialog1=new Dialog(MainActivity.this);

                                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    viewdialog1.setContentView(R.layout.warningnotification);
                                    viewdialog1.setCancelable(false);
                                    viewdialog1.setCanceledOnTouchOutside(false);
                                    TextView tv = (TextView) viewdialog1. findViewById(R.id.heading);
                                    tv.setTypeface(tf);
                                    TextView tv1 = (TextView) viewdialog1. findViewById(R.id.title);
                                    tv.setTypeface(tf);
                                    tv.setText("CONFIRMATION");

                                    tv1.setTypeface(tf);
                                    Button update=(Button)viewdialog1. findViewById(R.id.ok);
                                    update.setTypeface(tf);
                                    Button contact = (Button) viewdialog1. findViewById(R.id.close);
                                    contact.setTypeface(tf);

                                    contact.setText("No");
                                    update.setText("Yes");

                                    contact.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            viewdialog1.dismiss();

                                        }
                                    });



                                    update.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            viewdialog1.dismiss();
                                            // Posts the distributor lists through the same
                                            // insertrep used for doctor visits. visitedlist
                                            // decides which screen opens afterwards.
                                            new insertrep().execute("");

                                        }
                                    });
                                    viewdialog1.show();
                                }
                                else
                                {
                                    Intent distr=new Intent(getApplicationContext(),managerappdistributorlist.class);
                                    startActivity(distr);
                                }


                            }
                        });

                    }
                    else
                    {
                        final Context context = getApplicationContext();
                        final LayoutInflater inflater = getLayoutInflater();
                        final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                        TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                        post.setText("Turn your internet on...");
                        post.setTypeface(tf);
                        post.setTextSize(16);
                        post.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastRoot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        Intent intent=new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        distributorDataBase.close();

                    }
                    viewdialog2.dismiss();



                }
            });
            viewdialog2.show();
        }

        else if (id == R.id.order) {



            // Empties the ORDER REPORT folder before a new report. The share step attaches every
            // file in that folder whose name contains the chosen date.
            String dir= Environment.getExternalStorageDirectory()+"/ORDER REPORT/";
            File deleteDir=new File(dir);
            if(deleteDir.isDirectory())
            {
                String[] children1=deleteDir.list();
                // Only plain files and empty folders can be removed this way. The result of each
                // delete is not checked.
                for(int i=0;i<children1.length;i++)
                {
                    new File(deleteDir,children1[i]).delete();

                }
            }
            mm=1;
            ffa=2;
            // showDialog(0) leads to onCreateDialog. As a managed dialog it is built once per
            // activity, so later openings keep the last picked date.
            showDialog(0);
        }

        else if (id == R.id.call) {

            // The same clearing for the DAILY REPORT folder, followed by ffa 1 for the call
            // report.
            String dir= Environment.getExternalStorageDirectory()+"/DAILY REPORT/";
            File deleteDir=new File(dir);
            if(deleteDir.isDirectory())
            {
                String[] children1=deleteDir.list();
                for(int i=0;i<children1.length;i++)
                {
                    new File(deleteDir,children1[i]).delete();

                }
            }
            mm=1;
            ffa=1;
            showDialog(0);
        }


        else if (id == R.id.beat) {
            startActivity(new Intent(getApplicationContext(), ExpensesActivity.class));
        }
        else if (id == R.id.chat) {
            startActivity(new Intent(getApplicationContext(), groupchat.class));

        }
        else if (id == R.id.Primary) {
            // Blanks disid and disname in fffff before each of the three sales screens.
            SharedPreferences manager = getSharedPreferences("fffff", 0);
            SharedPreferences.Editor mangedit = manager.edit();
            mangedit.putString("disid", "");
            mangedit.putString("disname","");
            mangedit.commit();
            startActivity(new Intent(getApplicationContext(), primarysales.class));
        }
        else if (id == R.id.poder) {
            SharedPreferences manager = getSharedPreferences("fffff", 0);
            SharedPreferences.Editor mangedit = manager.edit();
            mangedit.putString("disid", "");
            mangedit.putString("disname","");
            mangedit.commit();
            startActivity(new Intent(getApplicationContext(), distrubutorlist.class));
        }
        else if (id == R.id.secound) {
            SharedPreferences manager = getSharedPreferences("fffff", 0);
            SharedPreferences.Editor mangedit = manager.edit();
            mangedit.putString("disid", "");
            mangedit.putString("disname","");
            mangedit.commit();
            startActivity(new Intent(getApplicationContext(), secondarysales.class));
        }
        // Runs for every item, including ones that match no branch.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns true when any network known to the connectivity service is in the CONNECTED state.
     * It does not check that a server can be reached.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    /**
     * Green bold Arial 10 when blnCol1 is true and red otherwise, wrapped, centred, with a medium
     * black border. The reports pass true for the index, name and status or area columns.
     */
    public WritableCellFormat createFormatCellStatus( boolean blnCol1)
            throws WriteException {
        Colour colorFont = Colour.GREEN;
        if (!blnCol1) {
            colorFont = Colour.RED;
        }
        WritableFont cellFont = new WritableFont(WritableFont
                .createFont("Arial"), 10, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, colorFont);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return cellFormat;
    }


    /**
     * Red bold centred text with no border. blnCol1 is not read.
     */
    public WritableCellFormat createFormatCellStatusty( boolean blnCol1)
            throws WriteException {
        Colour colorFont = Colour.RED;

        WritableFont cellFont = new WritableFont(WritableFont
                .createFont("Arial"), 10, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, colorFont);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);

        return cellFormat;
    }

    /**
     * BLUE2 bold text, centred, with a medium black border. blnCol1 is not read.
     */
    public WritableCellFormat createFormatCellStatustyer( boolean blnCol1)
            throws WriteException {
        Colour colorFont = Colour.BLUE2;


        WritableFont cellFont = new WritableFont(WritableFont
                .createFont("Arial"), 10, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, colorFont);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return cellFormat;
    }

    /**
     * Black bold text with a black border. The reports use it for the detail cells in rows 1 and
     * 2.
     */
    public WritableCellFormat createFormatCellStatustsum( boolean blnCol1)
            throws WriteException {
        Colour colorFont = Colour.BLACK;

        WritableFont cellFont = new WritableFont(WritableFont
                .createFont("Arial"), 10, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, colorFont);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

        return cellFormat;
    }



    /**
     * Black text with a green border, used for the column headings and the total cell.
     */
    public WritableCellFormat createFormatCellStatus2( boolean blnCol1)
            throws WriteException {
        Colour colorFont = Colour.BLACK;


        WritableFont cellFont = new WritableFont(WritableFont
                .createFont("Arial"), 10, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, colorFont);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);

        return cellFormat;
    }

    /**
     * Red bordered text with general alignment, so placement follows the spreadsheet's own rule
     * for the cell's content.
     */
    public WritableCellFormat createFormatCellStatus3( boolean blnCol1)
            throws WriteException {
        Colour colorFont = Colour.RED;

        WritableFont cellFont = new WritableFont(WritableFont
                .createFont("Arial"), 10, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, colorFont);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.GENERAL);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

        return cellFormat;
    }

    /**
     * Blue bordered text, used for data columns 3 to 6.
     */
    public WritableCellFormat createFormatCellStatus4( boolean blnCol1)
            throws WriteException {
        Colour colorFont = Colour.BLUE;

        WritableFont cellFont = new WritableFont(WritableFont
                .createFont("Arial"), 10, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, colorFont);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return cellFormat;
    }
    /**
     * Reads product.json from assets into a UTF-8 string. It sizes the buffer from available() and
     * makes a single read, and returns null on an I/O error.
     */
    public String loadJSONFromAsset () {
        String json = null;
        try {
            AssetManager assetManager = this.getResources().getAssets();
            InputStream is = assetManager.open("product.json");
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
     * Works the same way as loadJSONFromAsset, but for product1.json.
     */
    public String loadJSONFromAsset1 () {
        String json = null;
        try {
            AssetManager assetManager = this.getResources().getAssets();
            InputStream is = assetManager.open("product1.json");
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
     * Every id gets a date picker that starts at the date captured in onCreate.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }
    private Calendar cal;
    int totalproduct=0,totalarea=0,totalcust=0;

    /**
     * Floors to valueAfterComa decimals rather than rounding. 12.349 with 2 gives floor(1234.9) =
     * 1234, then 12.34; -1.234 gives floor(-123.4) = -124, then -1.24.
     */
    public static double roundMyData(double value, int valueAfterComa) {
        float tmp = (float) Math.pow(10, valueAfterComa);
        double tmpKT = Math.floor(value*tmp);
        System.out.println("~~~~~~tmp~~~~~"+tmpKT);

        return tmpKT / tmp;
    }


    String frmdatepro="",frmdatecus="";

    /**
     * Loads the product list for the slider. doInBackground only queues the request and returns
     * null, so the real work finishes in the listener.
     */
    class sendRequest extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... f_url) {
            SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            final  String   sMemberID=settings.getString("id","0");
            String url="http://api.backend.example/sfpsons_new/product_list1.php";
            System.out.println(url);


            try {

                JsonArrayRequest req = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";

                                    totalproduct=response.length();
                                    stoteemon = new String[totalproduct];
                                    ptsarray = new Double[totalproduct];
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject product = (JSONObject) response.get(i);
                                        SliderUtils sliderUtils = new SliderUtils();
                                        // Spaces in the image name become %20 so the URL is valid;
                                        // no other characters are escaped.
                                        sliderUtils.setSliderImageUrl("http://api.backend.example/sfpsons_new/product_images_new/"+product.getString("product_image").replaceAll(" ","%20"));

                                        // Appended without clearing first. sendRequest runs once
                                        // per onCreate.
                                        sliderImg.add(sliderUtils);
                                    }
                                    // Reached only if every record parsed. A JSONException leaves
                                    // sliderImg partly filled and shows a red toast instead.
                                    ShowAllContent();
                                } catch (JSONException e) {
                                    final Context context = getApplicationContext();
                                    final LayoutInflater inflater = getLayoutInflater();
                                    final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                                    post.setText("Problem with internet...");
                                    post.setTypeface(tf);
                                    post.setTextColor(Color.RED);
                                    Toast toast = new Toast(context);
                                    toast.setView(toastRoot);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    // Errors are ignored here, so the slider stays empty and productimage never
                    // starts.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

// Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : "+ e.getMessage());
            }
            return null;
        }
        /**
         * Builds the slider from sliderImg, links the indicator, starts auto-scrolling, and then
         * queues productimage to fill the grid.
         */
        private void ShowAllContent()
        {
            viewPagerAdapter = new ViewPagerAdapter(sliderImg,MainActivity.this);
            viewPager.setAdapter(viewPagerAdapter);

            // Page count used by the wrap check below; 5 images give pages 0 to 4.
            dotscount = viewPagerAdapter.getCount();
            CircleIndicator circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
            circleIndicator.setViewPager(viewPager);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    currentPage=i;

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // wrap from the last page back to the first once scrolling settles
                    if (i == ViewPager.SCROLL_STATE_IDLE) {
                        int pages=dotscount ;
                        // With 5 pages, settling on page 4 jumps straight to page 0 without
                        // animation.
                        if(currentPage==pages-1){viewPager.setCurrentItem(0, false);}
                    }
                }

            });


            // Created on the main thread, where this listener runs, so anything posted to it also
            // runs there.
            final Handler handler = new Handler();

            final Runnable Update = new Runnable() {
                public void run() {

                    // Each run shows page currentPage and then increments it. onPageSelected also
                    // writes currentPage with the page that was actually selected.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                }
            };


            // Timer tasks run on the timer's own thread, so the page change is posted to the
            // handler. The first post comes after 2000 ms, then one every 2000 ms.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 2000, 2000);
            // Turning off clipToPadding with 170 px of side padding lets the neighbouring pages
            // show at the edges, and the 15 px margin separates them. These values are pixels, not
            // dp.
            viewPager.setClipToPadding(false);
            int mPadding=170;
            viewPager.setPadding(mPadding,5,mPadding,5);
            viewPager.setPageMargin(15);
            // Queued only after the slider is built. It fills the grid from the same product list,
            // labelled by brand.
            new productimage().execute("");
        }
    }

    /**
     * Reloads the grid with every product, labelled by pro_name, when the mainpo button is
     * pressed.
     */
    class productimagefull extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... f_url) {
            String url = "http://api.backend.example/sfpsons_new/product_listfull.php";
            System.out.println("urlJsonArryawq---"+url);
            try {
                JsonArrayRequest req = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    jsonResponse = "";

                                    totallength1 = response.length();


                                    // Cleared before refilling. ItemAdapter keeps this same list
                                    // object, so the grid on screen sees the change, and a
                                    // JSONException partway through leaves the list partly filled
                                    // with no rebuild.
                                    arrlistItems.clear();
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject product = (JSONObject) response.get(i);
                                        // Each record fills one bean: the id, the name, the image
                                        // URL, then pts in both the third and fourth fields.
                                        productid = product.getString("id");

                                        pd_vName = product.getString("pro_name");
                                        pd_fActualPrice = product.getString("pts");
                                        pd_vCode = product.getString("pts");
                                        pd_vWarranty = product.getString("pts");
                                        pd_fSellingPrice = product.getString("pts");
                                        pd_lDesc = product.getString("pts");
                                        pi_vImage = "http://api.backend.example/sfpsons_new/product_images_new/" + product.getString("product_image").replaceAll(" ", "%20");
                                        scheduleItemBeanproductcat scheduleItemBeanproductcat1 = new scheduleItemBeanproductcat();
                                        scheduleItemBeanproductcat1.setItemName(productid);
                                        scheduleItemBeanproductcat1.setItemName1(pd_vName);
                                        scheduleItemBeanproductcat1.setItemName2(pi_vImage);
                                        scheduleItemBeanproductcat1.setItemName3(pd_vWarranty);
                                        scheduleItemBeanproductcat1.setItemName4(pd_fActualPrice);
                                        arrlistItems.add(scheduleItemBeanproductcat1);


                                    }
                                    ShowAllContent();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Problem loading products...", Toast.LENGTH_LONG).show();
                                }
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                // rq is the shared AppController queue, so this behaves like the other tasks'
                // addToRequestQueue.
                rq.add(req);
            }

            catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }

            return null;
        }
        private void ShowAllContent()
        {


            // A new adapter over arrlistItems; setAdapter makes the grid redraw from it.
            adapter = new ItemAdapter(getApplicationContext(),arrlistItems);
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);


        }

    }

    /**
     * The same grid load as productimagefull, but from the list that sendRequest also uses.
     * JSONException and network errors are ignored.
     */
    class productimage extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... f_url) {
            String url = "http://api.backend.example/sfpsons_new/product_list1.php";
            System.out.println("urlJsonArryawq---"+url);
            try {
                JsonArrayRequest req = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    jsonResponse = "";

                                    totallength1 = response.length();


                                    arrlistItems.clear();
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject product = (JSONObject) response.get(i);
                                        productid = product.getString("id");

                                        // The brand, not the product name, becomes the grid label
                                        // here.
                                        pd_vName = product.getString("brand");
                                        pd_fActualPrice = product.getString("pts");
                                        pd_vCode = product.getString("pts");
                                        pd_vWarranty = product.getString("pts");
                                        pd_fSellingPrice = product.getString("pts");
                                        pd_lDesc = product.getString("pts");
                                        pi_vImage = "http://api.backend.example/sfpsons_new/product_images_new/" + product.getString("product_image").replaceAll(" ", "%20");
                                        scheduleItemBeanproductcat scheduleItemBeanproductcat1 = new scheduleItemBeanproductcat();
                                        scheduleItemBeanproductcat1.setItemName(productid);
                                        scheduleItemBeanproductcat1.setItemName1(pd_vName);
                                        scheduleItemBeanproductcat1.setItemName2(pi_vImage);
                                        scheduleItemBeanproductcat1.setItemName3(pd_vWarranty);
                                        scheduleItemBeanproductcat1.setItemName4(pd_fActualPrice);
                                        arrlistItems.add(scheduleItemBeanproductcat1);


                                    }
                                    ShowAllContent();


                                } catch (JSONException e) {

                                }
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                AppController.getInstance().addToRequestQueue(req);
            }

            catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }

            return null;
        }
        private void ShowAllContent()
        {


            adapter = new ItemAdapter(getApplicationContext(),arrlistItems);
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);


        }

    }
    ViewPagerAdapter viewPagerAdapter;
    Timer swipeTimer;
    ViewPager viewPager;
    LinearLayout sliderDotspanel;
    List<SliderUtils> sliderImg;
    private ImageView[] dots;
    /**
     * Slider page count, set in sendRequest's ShowAllContent.
     */
    private int dotscount;
    private static String[] sDrawables;
    /**
     * Grid data shared by both product tasks and held by reference in ItemAdapter.
     */
    private ArrayList<scheduleItemBeanproductcat> arrlistItems =new ArrayList<>();
    // builds yyyy-MM-dd from the picked date and starts the selected report
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // Adds one to the zero-based month, then pads a month or day below 10 with a 0. For
        // example, selectedMonth 2 and selectedDay 5 give -03-05 after the year.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            int monthOfYear = selectedMonth + 1;
            if(monthOfYear<10&&selectedDay<10)
            {
                datetoserver=selectedYear+"-0"+monthOfYear+"-0"+selectedDay;
            }else if(monthOfYear<10)
            {
                datetoserver=selectedYear+"-0"+monthOfYear+"-"+selectedDay;
            }
            else if(selectedDay<10)
            {
                datetoserver=selectedYear+"-"+monthOfYear+"-0"+selectedDay;
            }
            else {
                datetoserver=selectedYear+"-"+monthOfYear+"-"+selectedDay;
            }
            // datetopass carries the same text to the report tasks and to their share step.
            datetopass=datetoserver;
            // Any other ffa value, including the initial 0, starts nothing.
            if(ffa==1)
            {
                new excelreporting2().execute("");
            }
            else if(ffa==2)
            {
                new orderreportt().execute("");
            }
        }
    };



    /**
     * Works out which label was tapped and opens Expend with pob and status codes chosen by that
     * label's type.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        if (e == null)
            return;

        try
        {
            // Parses the entry's text rather than its fields: the second space-separated token
            // after the first colon is taken as the index. For text such as Entry, xIndex: 3 val
            // (sum): 12.0 that token is 3, which is the entry's position in mParties.
            String str = e.toString();
            String[] arr=str.split(":");
            String[] arr1 = arr[1].split(" ");
            int legendnum = Integer.parseInt(arr1[1]);
            // For target 5000, pobamt 1200 and type month, the label ends in )month. It holds no
            // colon, and splitting at the closing parenthesis leaves arr4 as month.
            String clickttip=""+mParties[legendnum];
            String[] arr2=clickttip.split(":");
            String[] arr3=arr2[0].split("\\)");
            String arr4=arr3[1].toString();
            // Clears the distributor picked on another screen before Expend opens.
            SharedPreferences settings12 = getSharedPreferences("selectdustrributor", MODE_PRIVATE);
            SharedPreferences.Editor editor12 = settings12.edit();
            editor12.putString("disid", "");
            editor12.putString("disname", "");
            editor12.commit();



            // Types map to pob and status codes: month gives 1 and 2, day 1 and 1, week 1 and 3,
            // pry 2 and 2, and sdy 3 and 2. Any other type opens nothing.
            if(arr4.equals("month")){

                SharedPreferences Settings = getApplicationContext().getSharedPreferences("monthexspss", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Settings.edit();
                editor.putString("pob", "1");
                editor.putString("status", "2");
                editor.commit();

                Intent suuuu=new Intent(this,Expend.class);
                startActivity(suuuu);
            }
            else if(arr4.equals("day")){
                SharedPreferences Settings = getApplicationContext().getSharedPreferences("monthexspss", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Settings.edit();
                editor.putString("pob", "1");
                editor.putString("status", "1");

                editor.commit();

                Intent suuuu=new Intent(this,Expend.class);
                startActivity(suuuu);
            }
            else if(arr4.equals("week"))
            {
                SharedPreferences Settings = getApplicationContext().getSharedPreferences("monthexspss", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Settings.edit();
                editor.putString("pob", "1");
                editor.putString("status", "3");

                editor.commit();

                Intent suuuu=new Intent(this,Expend.class);
                startActivity(suuuu);

            }
            else if(arr4.equals("pry")){
                SharedPreferences Settings = getApplicationContext().getSharedPreferences("monthexspss", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Settings.edit();
                editor.putString("pob", "2");
                editor.putString("status", "2");

                editor.commit();

                Intent suuuu=new Intent(this,Expend.class);
                startActivity(suuuu);
            }
            else if(arr4.equals("sdy"))
            {
                SharedPreferences Settings = getApplicationContext().getSharedPreferences("monthexspss", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Settings.edit();
                editor.putString("pob", "3");
                editor.putString("status", "2");

                editor.commit();

                Intent suuuu=new Intent(this,Expend.class);
                startActivity(suuuu);
            }
        }
        catch (NumberFormatException Ex)
        {

            // Only a non-numeric index is caught here.
            Ex.printStackTrace();
        }

    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Grid adapter for product beans. Each cell shows the name and a network image, and tapping
     * the image opens the order booking screen.
     */
    public class ItemAdapter extends BaseAdapter {
        public List<scheduleItemBeanproductcat> arraylistData = null;
        /**
         * The shared AppController loader, so grid images go through its 20-entry cache.
         */
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        private Context mContext;
        private LayoutInflater inflater;



        public ItemAdapter(Context context,
                           List<scheduleItemBeanproductcat> arraylistData ) {
            mContext = context;
            // Kept by reference, not copied, so changes to arrlistItems show up here.
            this.arraylistData = arraylistData;
            inflater = LayoutInflater.from(mContext);
            // A separate copy taken at construction. getCount and getItem read arraylistData, not
            // this copy.
            this.arraylist = new ArrayList<>();
            this.arraylist.addAll(this.arraylistData);

        }
        @Override
        public int getCount() {
            return arraylistData.size();
        }

        @Override
        public scheduleItemBeanproductcat getItem(int position) {
            return arraylistData.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        private ArrayList<scheduleItemBeanproductcat> arraylist;
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();

            View view = null;
            ViewHolder viewHolder;
            // Inflates a view and tags a holder on it only when no recycled view is offered;
            // otherwise the tagged holder is reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.list_item, null);

                viewHolder.thumbNail = (NetworkImageView) view.findViewById(R.id.image1);
                viewHolder.pronamef = (TextView) view.findViewById(R.id.name);
                view.setTag(viewHolder);


            }else{
                viewHolder = (ViewHolder)convertView.getTag();
                view=convertView;
            }
            try {

                final scheduleItemBeanproductcat bean = arraylistData.get(position);
                System.out.println("aaa-"+bean.getItemName2());


                Uri imagehttpurl = Uri.parse(bean.getItemName2());
                viewHolder.pronamef.setText(bean.getItemName1());
                // Binding a new URL to a recycled NetworkImageView replaces whatever load it had
                // before.
                viewHolder.thumbNail.setImageUrl(bean.getItemName2(), imageLoader);

                viewHolder.thumbNail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg01) {

                        // Shows the product id from getItemName, then opens pobbookingclientnew.
                        Toast.makeText(mContext, ""+bean.getItemName(), Toast.LENGTH_LONG).show();

                        Intent viewIntent=new Intent(MainActivity.this, pobbookingclientnew.class);
                        startActivity(viewIntent);
                    }
                });

            }
            catch (Exception e){
                // A failure while binding is printed, and the cell is returned as it was inflated
                // or recycled.
                e.printStackTrace();
            }
            return view;
        }
        public class ViewHolder {

            LinearLayout mLayoutItem;
            NetworkImageView thumbNail;
            ImageView mImageViewWishlist;
            TextView pronamef;
        }



    }

    /**
     * Target file of the current report, set in each report task's doInBackground before the
     * request is queued.
     */
    File file;
    /*---------Excel file report 1------------------*/

    class excelreporting2 extends AsyncTask<String, String, String> {

        /**
         * The spinner shows before the request. Every response path, including errors and an empty
         * result, dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }





        @Override
        protected String doInBackground(String... f_url) {
            SharedPreferences settings1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            final  String   sMemberID=settings1.getString("id", "0");
            // repnamenow defaults to 0 and becomes part of the file name.
            final String repnamenow=settings1.getString("repnamenow","0");
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date=null;

            // datetopass always comes from onDateSet in yyyy-MM-dd form. If parsing failed, date
            // would stay null.
            try {
                try {
                    date = simpleDateFormat.parse(datetopass);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
            // The date in the file name uses MMM dd yyyy in the default locale and is not
            // upper-cased. ShowAllContent's attachment match depends on that.
            DateFormat format= new SimpleDateFormat("MMM dd yyyy");
            String pass2=format.format(date);

            String filenamee=""+repnamenow.toUpperCase()+" DAILY CALL REPORT FOR "+pass2+".xls";
            File exportDir1234 = Environment.getExternalStorageDirectory();
            File file1234 = new File(exportDir1234.getAbsolutePath()+"/DAILY REPORT/");
            // Creates the DAILY REPORT folder on external storage if it is missing.
            file1234.mkdirs();

            file = new File(file1234, filenamee);


            String postReceiverUrl2="";

            // The endpoint is built from the FEPREPORT string, with the rep id and the picked date
            // as query values.
            postReceiverUrl2=getResources().getString(R.string.FEPREPORT)+"dailyexcsafsdfhelreportdo515.php?rep_id="+ sMemberID+"&date="+datetopass;




            try {

                JsonArrayRequest req = new JsonArrayRequest(postReceiverUrl2,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";

                                    totallength=response.length();



                                    // jxl writes the workbook with this locale.
                                    WorkbookSettings wbSettings = new WorkbookSettings();

                                    wbSettings.setLocale(new Locale("en", "EN"));

                                    try {
                                        // Creates the file on disk. On failure the spinner is
                                        // dismissed, a toast is shown, and the handler stops.
                                        workbook = Workbook.createWorkbook(file, wbSettings);
                                        sheet= workbook.createSheet("First Sheet", 0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        mProgressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "REPORT FILE COULD NOT BE CREATED", Toast.LENGTH_LONG).show();
                                        return;
                                    }



                                    // Tallies reset for this report.
                                    tdr=0;tsh=0;tdrch=0;productivecalls=0;pobto=0;
                                    attendancestatussss=0;chemistdrmet=0;
                                    totaldrmet=0;sumofva=0;sumofvaout=0;claimablefaretotall=0;

                                    // Record i fills sheet row i+4, below the details in rows 1
                                    // and 2 and the headings in row 3. The first record lands on
                                    // row 4 with SI NO 1.
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject product = (JSONObject) response.get(i);
                                        String doctorname,ostatus,status,reportedtime,totamount,pdtcount;
                                        pdtcount=product.getString("pdtcount");
                                        doctorname=product.getString("doctorname");
                                        status=product.getString("status");
                                        totamount=product.getString("totamount");
                                        reportedtime=product.getString("reportedtime");
                                        ostatus=product.getString("ostatus");


                                        String repname,rephq,cdate,district,state,stockistname,pdtsummrp;
                                        repname=product.getString("repname");
                                        cdate=product.getString("cdate");
                                        rephq=product.getString("rephq");
                                        state=product.getString("state");
                                        district=product.getString("district");
                                        stockistname=product.getString("stockistname");
                                        pdtsummrp=product.getString("pdtsummrp");


                                                try {
                                                    // Columns 3 to 6 take the time, SKU count, amount
                                                    // and order type in blue. Column widths here are
                                                    // given in characters.
                                                    sheet.setColumnView(3,40);
                                                    sheet.addCell(new Label(3, i + 4, ""+reportedtime.toUpperCase(),createFormatCellStatus4(true)));
                                                    sheet.setColumnView(4,15);
                                                    sheet.addCell(new Label(4, i + 4, ""+pdtcount.toUpperCase(),createFormatCellStatus4(true)));
                                                    sheet.setColumnView(5,15);
                                                    sheet.addCell(new Label(5, i + 4, ""+totamount.toUpperCase(),createFormatCellStatus4(true)));
                                                    sheet.setColumnView(6,15);
                                                    sheet.addCell(new Label(6, i + 4, ""+ostatus.toUpperCase(),createFormatCellStatus4(true)));

                                                } catch (WriteException e) {
                                                    e.printStackTrace();
                                                }


                                        try {


                                            // Columns 0 to 2 take the running number, retailer
                                            // name and status, with widths of 8, 40 and 31.
                                            sheet.setColumnView(2,31);
                                            sheet.setColumnView(1,40);
                                            sheet.setColumnView(0,8);
                                            sheet.addCell(new Label(2, i + 4, ""+status.toUpperCase(),createFormatCellStatus(true)));
                                            sheet.addCell(new Label(1, i + 4, ""+doctorname.toUpperCase(),createFormatCellStatus(true)));
                                            sheet.addCell(new Label(0, i + 4, ""+(i+1),createFormatCellStatus(true)));

                                            // The detail cells are rewritten for every record, so
                                            // the sheet ends up with the last record's values.
                                            sheet.addCell(new Label(1, 1 , "SALES EXECUTIVE :" + repname.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label(2, 1 , "HQ : " +  rephq.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label(3, 1 , "DISTRIBUTOR : " + stockistname.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label( 1, 2, "STATE : " + state.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label( 2, 2, "DISTRICT : " +  district.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label( 3, 2, "DATE : " +  cdate.toUpperCase(), createFormatCellStatustsum(true)));




                                            // The headings are rewritten on every pass with the
                                            // same text.
                                            sheet.addCell(new Label( 0, 3, "SI NO" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 1, 3, "RETAILER NAME" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 2, 3, "ORDER STATUS" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 3, 3, "REPORT TIME" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 4, 3, "TOTAL SKU" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 5, 3, "AMOUNT(INR)" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 6, 3, "ORDER TYPE" ,  createFormatCellStatus2(true)));


                                            // After the last record, the total goes on row
                                            // totallength+4 in column 5. For example, 3 records
                                            // fill rows 4 to 6 and the total sits on row 7.
                                            if(totallength==i+1) {
                                                sheet.addCell(new Label(5, totallength+4, "TOTAL : " +  pdtsummrp, createFormatCellStatus2(true)));
                                            }

                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }

                                        }
                                    // An empty list shows a toast, and the workbook is never
                                    // written.
                                    if(totallength==0)
                                    {
                                        mProgressDialog.dismiss();
                                        final Context context = getApplicationContext();
                                        final LayoutInflater inflater = getLayoutInflater();
                                        final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                                        post.setText("SORRY NO CALLS TO DOWNLOAD");
                                        post.setTypeface(tf);
                                        post.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(toastRoot);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                        else{
                                        ShowAllContent();
                                        }

                                } catch (JSONException e) {
                                    final Context context = getApplicationContext();
                                    final LayoutInflater inflater = getLayoutInflater();
                                    final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                                    post.setText("Problem with internet...");
                                    post.setTypeface(tf);
                                    post.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(toastRoot);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                }
                            }

                        }, new Response.ErrorListener() {
                    // Network and server errors end up here, and this also ends the wait.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        final Context context = getApplicationContext();
                        final LayoutInflater inflater = getLayoutInflater();
                        final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                        TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                        post.setText("No data available...");
                        post.setTypeface(tf);
                        post.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastRoot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });

                AppController.getInstance().addToRequestQueue(req);
            }
            catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }


            return null;

        }





        /**
         * write must run before close for the sheet to reach the file. A failure of either sets
         * saved to false; the toast then reports it and sharing is skipped.
         */
        private void ShowAllContent()
        {
            mProgressDialog.dismiss();
            boolean saved=true;

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
                saved=false;
            }



            try {
                try {
                    workbook.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    saved=false;
                }
            } catch (WriteException e) {
                e.printStackTrace();
                saved=false;
            }
            final Context context = getApplicationContext();
            final LayoutInflater inflater = getLayoutInflater();
            final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
            post.setText(saved ? "DOWNLOADED TO PHONE STORAGE SUCCESSFULLY" : "REPORT COULD NOT BE SAVED");
            post.setTypeface(tf);
            post.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            if(!saved){
                return;
            }
            // Rebuilds the same date text and a subject name, this time upper-cased.
            SharedPreferences settings1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            final String repnamenow=settings1.getString("repnamenow","0");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            Date date2=null;
            Calendar calendar = Calendar.getInstance();
            try {
                try {
                    date2 = simpleDateFormat1.parse(datetopass);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
            DateFormat format1= new SimpleDateFormat("MMM dd yyyy");
            String pass1=format1.format(date2);

            String filenamee=""+repnamenow.toUpperCase()+" DAILY CALL REPORT FOR "+pass1.toUpperCase()+".xls";
            // The recipient comes from the key emailidforsending and defaults to 0.
            final String emailidforsending=settings1.getString("emailidforsending","0");
            // SEND_MULTIPLE with a list in EXTRA_STREAM lets the chooser pass all matching
            // attachments at once.
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application/vnd.ms-excel");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailidforsending});
            intent.putExtra(Intent.EXTRA_SUBJECT,filenamee);
            intent.putExtra(Intent.EXTRA_TEXT, "ATTACHED MY DAILY CALL REPORT FOR"+" "+pass1.toUpperCase());

            String dir= Environment.getExternalStorageDirectory()+"/DAILY REPORT/";
            File sdcarddir=new File(dir);
            File[] flist=sdcarddir.listFiles();
            ArrayList<Uri> uris = new ArrayList<Uri>();
            // Attaches each file in the folder whose name contains the date text. The folder was
            // emptied when the drawer item was chosen.
            for(int i=0;i<flist.length;i++)
            {
                if(flist[i].getName().contains(""+pass1))
                {
                    File fileIn = new File(dir+"/"+flist[i].getName());

                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "net.norretia.me.sfasonsrep.fileprovider", fileIn);
                    uris.add(uri);
                }

            }
            intent.putExtra(Intent.EXTRA_STREAM, uris);
            startActivity(Intent.createChooser(intent, "CHOOSE GMAIL TO SEND" ));
        }

    }

    /*---------Excel file report 1------------------*/

    /*---------Excel file report 2------------------*/
    class orderreportt extends AsyncTask<String, String, String> {

        /**
         * The same spinner and dismissal pattern as the call report.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }



        @Override
        protected String doInBackground(String... f_url) {
            SharedPreferences settings1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            final  String   sMemberID=settings1.getString("id", "0");
            final String repnamenow=settings1.getString("repnamenow","0");
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            Date date2=null;

            try {
                try {
                    date2 = simpleDateFormat1.parse(datetopass);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
            DateFormat format1= new SimpleDateFormat("MMM dd yyyy");
            // The date text, not upper-cased, goes into the ORDER REPORT file name.
            String pass1=format1.format(date2);

            String filenamee=""+repnamenow.toUpperCase()+" ORDER REPORT FOR "+pass1+".xls";
            File exportDir1234 = Environment.getExternalStorageDirectory();
            File file1234 = new File(exportDir1234.getAbsolutePath()+"/ORDER REPORT/");
            file1234.mkdirs();

            file = new File(file1234, filenamee);


            String postReceiverUrl2="";

            // The same query values as the call report, sent to the order report script.
            postReceiverUrl2=getResources().getString(R.string.FEPREPORT)+"dailyexcsafsdfhelreportdo5.php?rep_id="+ sMemberID+"&date="+datetopass;




            try {

                JsonArrayRequest req = new JsonArrayRequest(postReceiverUrl2,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";

                                    totallength=response.length();



                                    WorkbookSettings wbSettings = new WorkbookSettings();

                                    wbSettings.setLocale(new Locale("en", "EN"));

                                    try {
                                        workbook = Workbook.createWorkbook(file, wbSettings);
                                        sheet= workbook.createSheet("First Sheet", 0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        mProgressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "REPORT FILE COULD NOT BE CREATED", Toast.LENGTH_LONG).show();
                                        return;
                                    }



                                    tdr=0;tsh=0;tdrch=0;productivecalls=0;pobto=0;
                                    attendancestatussss=0;chemistdrmet=0;
                                    totaldrmet=0;sumofva=0;sumofvaout=0;claimablefaretotall=0;

                                    // Each record becomes one row from row 4 on: index, retailer,
                                    // area, product, quantity, rate and amount.
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject product = (JSONObject) response.get(i);
                                        String doctor_name,pdtname,pdtmrp,pdtqty,pdttotmrp;
                                        String wp_dc_id=product.getString("wp_dc_id");
                                        doctor_name=product.getString("doctor_name");
                                        pdtname=product.getString("pdtname");
                                        pdtmrp=product.getString("pdtmrp");
                                        pdtqty=product.getString("pdtqty");
                                        pdttotmrp=product.getString("pdttotmrp");


                                        String repname,rephq,cdate,district,state,stockistname,pdtsummrp;
                                        repname=product.getString("repname");
                                        rephq=product.getString("rephq");
                                        state=product.getString("state");
                                        district=product.getString("district");
                                        String drcomment=product.getString("drunavailablereason");
                                        String beatname=product.getString("beatname");
                                        cdate=product.getString("cdate");
                                        stockistname=product.getString("stockistname");
                                        rephq=product.getString("rephq");
                                        state=product.getString("state");
                                        district=product.getString("district");
                                        pdtsummrp=product.getString("pdtsummrp");


                                        try {
                                            // Product, quantity, rate and line amount go in blue
                                            // in columns 3 to 6.
                                            sheet.setColumnView(3,40);
                                            sheet.addCell(new Label(3, i + 4, ""+pdtname.toUpperCase(),createFormatCellStatus4(true)));
                                            sheet.setColumnView(4,15);
                                            sheet.addCell(new Label(4, i + 4, ""+pdtqty.toUpperCase(),createFormatCellStatus4(true)));
                                            sheet.setColumnView(5,15);
                                            sheet.addCell(new Label(5, i + 4, ""+pdtmrp.toUpperCase(),createFormatCellStatus4(true)));
                                            sheet.setColumnView(6,15);
                                            sheet.addCell(new Label(6, i + 4, ""+pdttotmrp.toUpperCase(),createFormatCellStatus4(true)));

                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }


                                        try {


                                            sheet.setColumnView(2,31);
                                            sheet.setColumnView(1,40);
                                            sheet.setColumnView(0,8);
                                            // The area comes from beatname, so column 2 holds
                                            // different data from the call report's status column.
                                            sheet.addCell(new Label(2, i + 4, ""+beatname.toUpperCase(),createFormatCellStatus(true)));
                                            sheet.addCell(new Label(1, i + 4, ""+doctor_name.toUpperCase(),createFormatCellStatus(true)));
                                            sheet.addCell(new Label(0, i + 4, ""+(i+1),createFormatCellStatus(true)));

                                            sheet.addCell(new Label(1, 1 , "SALES EXECUTIVE :" + repname.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label(2, 1 , "HQ : " +  rephq.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label(3, 1 , "DISTRIBUTOR : " + stockistname.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label( 1, 2, "STATE : " + state.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label( 2, 2, "DISTRICT : " +  district.toUpperCase(), createFormatCellStatustsum(true)));
                                            sheet.addCell(new Label( 3, 2, "DATE : " +  cdate.toUpperCase(), createFormatCellStatustsum(true)));




                                            sheet.addCell(new Label( 0, 3, "SI NO" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 1, 3, "RETAILER NAME" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 2, 3, "AREA" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 3, 3, "PRODUCT NAME" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 4, 3, "QUANTITY" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 5, 3, "RETAILER RATE" ,  createFormatCellStatus2(true)));
                                            sheet.addCell(new Label( 6, 3, "AMOUNT(INR)" ,  createFormatCellStatus2(true)));

                                            // Here the total goes in column 6, below the amount
                                            // column, on row totallength+4.
                                            if(totallength==i+1) {
                                                sheet.addCell(new Label(6, totallength+4, "TOTAL : " +  pdtsummrp, createFormatCellStatus2(true)));
                                            }

                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    if(totallength==0)
                                    {
                                        mProgressDialog.dismiss();
                                        final Context context = getApplicationContext();
                                        final LayoutInflater inflater = getLayoutInflater();
                                        final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                                        post.setText("SORRY NO CALLS TO DOWNLOAD");
                                        post.setTypeface(tf);
                                        post.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(toastRoot);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                    else{
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    final Context context = getApplicationContext();
                                    final LayoutInflater inflater = getLayoutInflater();
                                    final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                                    post.setText("Problem with internet...");
                                    post.setTypeface(tf);
                                    post.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(toastRoot);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                }
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        final Context context = getApplicationContext();
                        final LayoutInflater inflater = getLayoutInflater();
                        final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                        TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                        post.setText("No data available...");
                        post.setTypeface(tf);
                        post.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastRoot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });

                AppController.getInstance().addToRequestQueue(req);
            }
            catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }


            return null;

        }




        /**
         * The same write, close and share steps as the call report, run on the ORDER REPORT
         * folder.
         */
        private void ShowAllContent()
        {
            mProgressDialog.dismiss();
            boolean saved=true;

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
                saved=false;
            }



            try {
                try {
                    workbook.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    saved=false;
                }
            } catch (WriteException e) {
                e.printStackTrace();
                saved=false;
            }
            final Context context = getApplicationContext();
            final LayoutInflater inflater = getLayoutInflater();
            final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
            post.setText(saved ? "DOWNLOADED TO PHONE STORAGE SUCCESSFULLY" : "REPORT COULD NOT BE SAVED");
            post.setTypeface(tf);
            post.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            if(!saved){
                return;
            }
            SharedPreferences settings1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            final String repnamenow=settings1.getString("repnamenow","0");

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            Date date2=null;

            try {
                try {
                    date2 = simpleDateFormat1.parse(datetopass);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
            DateFormat format1= new SimpleDateFormat("MMM dd yyyy");
            String pass1=format1.format(date2);

            String filenamee=""+repnamenow.toUpperCase()+" ORDER REPORT FOR "+pass1.toUpperCase()+".xls";
            final String emailidforsending=settings1.getString("emailidforsending","0");
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application/vnd.ms-excel");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailidforsending});
            intent.putExtra(Intent.EXTRA_SUBJECT,filenamee);
            intent.putExtra(Intent.EXTRA_TEXT, "ATTACHED MY ORDER REPORT FOR"+" "+pass1.toUpperCase());

            String dir= Environment.getExternalStorageDirectory()+"/ORDER REPORT/";
            File sdcarddir=new File(dir);
            File[] flist=sdcarddir.listFiles();
            ArrayList<Uri> uris = new ArrayList<Uri>();
            // Every file whose name contains the chosen date is attached.
            for(int i=0;i<flist.length;i++)
            {
                if(flist[i].getName().contains(""+pass1))
                {
                    File fileIn = new File(dir+"/"+flist[i].getName());
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "net.norretia.me.sfasonsrep.fileprovider", fileIn);
                    uris.add(uri);

                }

            }
            intent.putExtra(Intent.EXTRA_STREAM, uris);
            startActivity(Intent.createChooser(intent, "CHOOSE GMAIL TO SEND" ));


        }

    }
    /*---------Excel file report 2------------------*/



    /*---------Save data to sqlite--------------------*/

    class viewhomeworkretrievefg extends AsyncTask<String, String, String> {

        /**
         * The spinner stays until the manager list has been stored or the request fails.
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... f_url) {
            SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            final String sMemberID = settings.getString("id", "0");
            // Managers are fetched for the rep id stored in logcheck.
            String url1 = getResources().getString(R.string.FEPREPORT) + "displayoverallheads5.php?id=" + sMemberID;

            try {

                JsonArrayRequest req = new JsonArrayRequest(url1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";

                                    totallength = response.length();


                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject product = (JSONObject) response.get(i);

                                        {

                                            // For each record, opens the helper's writable
                                            // database and inserts managername and managerid into
                                            // managersynclitetable.
                                            managerHelper = new managersynclocalsqlite(MainActivity.this);
                                            managerDataBase = managerHelper.getWritableDatabase();

                                            ContentValues values = new ContentValues();
                                            values.put("managername", product.getString("rep_name"));
                                            values.put("managerid", product.getString("id"));


                                            managerDataBase.insert("managersynclitetable", null, values);


                                        }
                                    }

                                    // No managers came back: a toast asks to add one, and the
                                    // schedule screen is not opened.
                                    if (totallength == 0) {


                                        final Context context = getApplicationContext();
                                        final LayoutInflater inflater = getLayoutInflater();
                                        final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView post = (TextView) toastRoot.findViewById(R.id.textView1);
                                        post.setText("add manager");
                                        post.setTypeface(tf);
                                        post.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(toastRoot);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.show();


                                        mProgressDialog.dismiss();


                                    } else {

                                        ShowAllContent();


                                    }


                                } catch (JSONException e) {

                                    final Context context = getApplicationContext();
                                    final LayoutInflater inflater = getLayoutInflater();
                                    final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView post = (TextView) toastRoot.findViewById(R.id.textView1);
                                    post.setText("Problem with internet...");
                                    post.setTypeface(tf);
                                    post.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(toastRoot);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                }
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        final Context context = getApplicationContext();
                        final LayoutInflater inflater = getLayoutInflater();
                        final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                        TextView post = (TextView) toastRoot.findViewById(R.id.textView1);
                        post.setText("Problem with internet...");
                        post.setTypeface(tf);
                        post.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastRoot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });

                // Uses a queue of its own instead of the shared one, and each run creates another.
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(req);


            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }

            return null;
        }


        /**
         * Saves today's date and sta 1 in callplannerdate before viewschedulle starts, so the
         * values are stored by the time it opens.
         */
        private void ShowAllContent() {


                mProgressDialog.dismiss();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = sdf.format(new Date());

            SharedPreferences manager = getApplicationContext().getSharedPreferences("callplannerdate", 0);
            SharedPreferences.Editor mangedit = manager.edit();
            mangedit.putString("date", ""+currentDate);
            mangedit.putString("sta", "1");
            mangedit.commit();

                Intent intent = new Intent(MainActivity.this, viewschedulle.class);
                startActivity(intent);

        }

    }

    /**
     * Loads target and achieved figures for the rep and splits them across the three pie charts.
     */
    class viewhomeworkretrievessss extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            final  String   sMemberID=settings.getString("id","0");
            String url=getResources().getString(R.string.FEPREPORT)+"target_pob_rep_new.php?repid="+ sMemberID;
            System.out.println(url);


            try {

                JsonArrayRequest req = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";

                                    // The arrays are sized to the record count, so index i lines
                                    // up across mParties, stoteemon and ptsarray.
                                    totalproduct=response.length();
                                    mParties = new String[totalproduct];
                                    stoteemon = new String[totalproduct];
                                    ptsarray = new Double[totalproduct];
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject product = (JSONObject) response.get(i);
                                        String target,pobamt,type;
                                        pts = product.getString("rount");
                                        cdate = product.getString("cdate");
                                        storingcurrentdate = cdate;
                                        // Saves each record's server date; the value left at the
                                        // end is the last record's.
                                        getApplicationContext().getSharedPreferences("storecurdate", 0).edit().putString("currentdatefromserver", storingcurrentdate).commit();
                                         target = product.getString("target");
                                         pobamt = product.getString("pobamt");
                                        type = product.getString("type");
                                        // Target 5000, pobamt 1200 and type month give a label
                                        // with Tt-5000 and Ad-1200 on their own lines and month
                                        // after the closing parenthesis.
                                        mParties[i]= "(\n"+ "Tt-" + target+"\n"+ "Ad-" + pobamt+")" + type;
                                        stoteemon[i] =""+target;
                                        {

                                            // A decimal rount is floored to two places, so 45.678
                                            // becomes 45.67. A whole value such as 40 is parsed as
                                            // 40.0.
                                            if(product.getString("rount").contains("."))
                                            {
                                                double d= Double.parseDouble(product.getString("rount"));
                                                round= roundMyData(d, 2);
                                            } else
                                            {
                                                round=Double.parseDouble("" + pts );
                                            }

                                            frmdatepro=""+"\n"+target+"\n"+pobamt;
                                            ptsarray[i]=round;

                                        }
                                    }
                                    // The charts are filled only after every record has parsed. A
                                    // JSONException shows a red toast instead.
                                    ShowAllContent();
                                } catch (JSONException e) {
                                    final Context context = getApplicationContext();
                                    final LayoutInflater inflater = getLayoutInflater();
                                    final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                                    post.setText("Problem with internet...");
                                    post.setTypeface(tf);
                                    post.setTextColor(Color.RED);
                                    Toast toast = new Toast(context);
                                    toast.setView(toastRoot);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

// Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : "+ e.getMessage());
            }
            return null;
        }
        /**
         * Labels ending in pry go to mChart1, labels ending in sdy go to mChart2, and the rest go
         * to mChart. Each entry keeps its index i, so a tap maps back to mParties[i] whichever
         * chart it is in.
         */
        private void ShowAllContent()
        {
            List<Entry> pob=new ArrayList<>(),pry=new ArrayList<>(),sdy=new ArrayList<>();
            for(int i=0;i<mParties.length;i++){
                (mParties[i].endsWith("pry")?pry:mParties[i].endsWith("sdy")?sdy:pob).add(new Entry(ptsarray[i].floatValue(),i,mParties[i]));
            }
            mChart.setEntries(pob);
            mChart1.setEntries(pry);
            mChart2.setEntries(sdy);
        }

    }

    /**
     * Comma lists of latitudes and longitudes from the visit table, posted by insertrep.
     */
    String latyu="",longiyu="";

    /**
     * Posts the visit lists and, on success, opens the list screen held in visitedlist.
     */
    class insertrep extends AsyncTask<String,String,String> {


        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();


        }

        @Override
        protected String doInBackground(String... args) {

            // Only queues the post; the response arrives later on the main thread.
            update();

            return null;

        }


        private void update() {




            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT)+"offlinestoringfordoctorvisit.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any successful HTTP response counts as success; the body is not
                            // read.
                            ShowAllContent();

                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            final Context context = getApplicationContext();
                            final LayoutInflater inflater = getLayoutInflater();
                            final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                            TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                            post.setText("Problem with internet...");
                            post.setTypeface(tf);
                            post.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(toastRoot);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                            mProgressDialog.dismiss();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
                    final  String   sMemberID=settings.getString("id","0");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("wp_rep_id",sMemberID);
                    params.put("wp_dc_id",dridd);
                    params.put("jointworkby",jointworkby);
                    params.put("drunavailable",feedback);
                    params.put("latitude",latyu);
                    params.put("longitude",longiyu);
                    return params;
                }


            };
            AppController.getInstance().addToRequestQueue(stringRequest);

        }
        /**
         * Dismisses the spinner, marks docappoid as 1 in docappo, and opens visitedlist.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            final Context context = getApplicationContext();
            final LayoutInflater inflater = getLayoutInflater();
            final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
            post.setText("Doctor visited successfully...");
            post.setTypeface(tf);
            post.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            SharedPreferences settings = getApplicationContext().getSharedPreferences("docappo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("docappoid", "1");
            editor.commit();

            Intent intent = new Intent(MainActivity.this, visitedlist);
            startActivity(intent);

        }
    }

    String ptr;


    /**
     * Posts in-time or out-time with the current coordinates and sttuss. On success it clears inn,
     * so onCreate stops prompting.
     */
    class insertrepff extends AsyncTask<String,String,String> {


        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            update();

            return null;

        }




        private void update() {

            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT)+"updateinandouttime.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            ShowAllContent();

                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // On failure inn is left as it was, so onCreate asks again the next
                            // time the screen is created.
                            final Context context = getApplicationContext();
                            final LayoutInflater inflater = getLayoutInflater();
                            final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                            TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
                            post.setText("Problem with internet...");
                            post.setTypeface(tf);
                            post.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(toastRoot);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.show();
                            mProgressDialog.dismiss();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // lat and long are 0.0 when no location was found. status is the sttuss set by
                    // the button that was pressed.
                    SharedPreferences settings1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
                    final  String   sMemberID=settings1.getString("id","0");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("repid",""+sMemberID);
                    params.put("lat",""+latitude);
                    params.put("long",""+longitude);
                    SharedPreferences settings = getApplicationContext().getSharedPreferences("intime", Context.MODE_PRIVATE);

                    params.put("status",""+sttuss);
                    return params;
                }


            };
            AppController.getInstance().addToRequestQueue(stringRequest);

        }
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            final Context context = getApplicationContext();
            final LayoutInflater inflater = getLayoutInflater();
            final View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView post=(TextView)toastRoot. findViewById(R.id.textView1);
            post.setText("updated successfully");
            post.setTypeface(tf);
            post.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

            SharedPreferences settings = getApplicationContext().getSharedPreferences("repprofile", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // An empty inn no longer equals 0, so onCreate's prompt does not show again.
            editor.putString("inn","");
            editor.commit();


        }

    }

}
