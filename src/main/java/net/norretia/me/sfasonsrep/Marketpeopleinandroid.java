/*
 * Lets a rep record in and out times with the device position, open two report screens fed by the
 * server, and export a chosen day's records as an Excel sheet or as a PDF order form. Each button
 * either posts at once or opens a date picker that stores the day in vgh. Each network step is an
 * AsyncTask whose doInBackground only enqueues a Volley request on the AppController queue; the
 * response listeners then write files, show toasts and dismiss the shared progress dialog. The
 * sales export first copies records into a local SQLite table and then calls savepdf(), which
 * reads that table back, so the inserts must finish before the PDF is built. Rep id, rep name and
 * mail address come from the logcheck preferences, and the repprofile preference decides whether
 * the in-time prompt appears at start.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields carry state between click handlers, inner task classes and their Volley
 * callbacks. Fields such as vgh, file, workbook, sheet, the rep-detail strings and the progress
 * dialog are written in one step and read in a later one, so each holds a useful value only after
 * the step that sets it has run.
 */
public class Marketpeopleinandroid extends Activity {

    /**
     * repname, rephq, district and state are overwritten by every JSON record an export task
     * reads, so after a loop they hold the last record's values; savepdf() joins them into the
     * From block of the PDF. pterms, gradeget, stateget, sizeget and quantityget are set to empty
     * strings at the start of savepdf().
     */
    String repname, rephq, pterms, district, state, gradeget, stateget, sizeget, quantityget;
    Typeface tf;
    Button next;
    Button transport;
    private Button addc;
    /**
     * vgh is the selected day as yyyy-MM-dd; onCreate sets it to today and each date picker
     * replaces it before starting its task, which puts it into the request URL, the DATE cell and
     * the file name. sttuss is the status sent by insertrepff: "0" for In-Time and "1" for
     * Out-Time.
     */
    String vgh, sttuss,sess,sesssd,jsonResponse;
    /**
     * Target .xls file, chosen in doInBackground of an export task and opened for writing later in
     * that task's response listener, so the listener depends on doInBackground having set it
     * first.
     */
    File file;
    private ArrayList<String> state_list = new ArrayList<>();
    private ArrayList<String> grade_list = new ArrayList<>();
    private ArrayList<String> size_list = new ArrayList<>();
    private ArrayList<String> size_list1 = new ArrayList<>();
    TextView paymentmethod;
    EditText others, daysvalue, edittr;
    int mSelectedItem, mSelectedItem1, mSelectedItem2;
    EditText thirtytwo, eight;
    TextView tax,thirtytwoname,eightname,othersname;
    private RadioButton radioSexButton;
    CheckBox csttax,radioButton1,radioButton2,radioButton3,radioButton4,radioButton5,radioButton6,radioButton7,taxcheck,gsttax;
    private Button btnDisplay;
    /**
     * Created in an export task's response listener; for the order export they stay open while
     * rows are added and are written and closed in ShowAllContent() or in the empty-response
     * branch.
     */
    WritableWorkbook workbook;
    WritableSheet sheet;
    /**
     * Base64 text of the generated PDF, filled by savepdf() only in the branch taken when hjy is
     * not 1.
     */
    String drivingstorebase64;
    DatePickerDialog datePickerDialog;
    /**
     * Each task's onPreExecute creates a new non-cancelable spinner and stores it here; the Volley
     * callbacks dismiss whatever this field holds when they run, which is the spinner of the most
     * recently started task.
     */
    ProgressDialog mProgressDialog;
    int ffa = 0;
    /**
     * Record count of the last export response; zero selects the "no calls" toast instead of
     * ShowAllContent().
     */
    int totallength = 0;
    MyLocation appLocationService;
    /**
     * Coordinates sent with the in/out post. They start at 0.0 and keep that value when none of
     * the lookups in onCreate yields a position.
     */
    Double latitude = 0.0, longitude = 0.0;
    /**
     * Asset path of the font loaded into tf and applied to every dialog and toast text in this
     * class.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Record count of the last report-view response; zero shows a toast instead of opening the
     * next screen.
     */
    int totallength1 = 0;
    /**
     * Courier 12 normal; savepdf() sets it on the paragraphs that space out the title and the
     * tables.
     */
    Font catFont = new Font(Font.FontFamily.COURIER, 12,
            Font.NORMAL);
    Font catFont1 = new Font(Font.FontFamily.COURIER, 12,
            Font.NORMAL);

    /**
     * Handle opened from mHelper; excelreporting2 inserts through it and savepdf() reads through
     * it, each closing it when done.
     */
    private SQLiteDatabase dataBase;
    /**
     * Assigned only inside the excelreporting2 response loop, so savepdf() needs that loop to have
     * run at least once before it is called.
     */
    Productlistdatabase mHelper;

    String includestraingcsttax = "0.0";
    String includestraingtaxcheck = "0.0";
    String includestrainggsttax = "0.0";
String currentdate;
  /**
   * Set to 1 by both export date pickers after their task starts. savepdf() opens the PDF in a
   * viewer when it is 1 and encodes it and starts the mail task otherwise.
   */
  int hjy=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView below, otherwise the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.mainpage);
        // Loaded once and reused for every dialog and toast; if the asset file is missing,
        // createFromAsset throws here and the screen does not open.
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        Button intime=(Button)findViewById(R.id.intime);
Button reprt=(Button)findViewById(R.id.report);
        Button repprt=(Button)findViewById(R.id.reportp);
        Button dwnb=(Button)findViewById(R.id.download);
        Button dwnbo=(Button)findViewById(R.id.downloadorder);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        // Today in yyyy-MM-dd, the same form the date pickers build, so tasks started from reprt
        // before any pick still find a valid day.
        vgh = mdformat.format(calendar.getTime());
        String inputString1 = vgh;
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = myFormat.parse(inputString1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
        String currentdate = sdf.format(date);



        // repprofile/inn reads as "0" when the key is missing, and the prompt below appears only
        // in that case. A successful in/out post stores "" there, so after one successful post the
        // prompt no longer appears on later launches.
        SharedPreferences mPrefsa = getApplicationContext().getSharedPreferences("repprofile", 0);
        String Name1 = mPrefsa.getString("inn", "0");
        if (Name1.equals("0")) {
            final Dialog dialog =new Dialog(this);
            dialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog .getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog .getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog .setContentView(R.layout.warningnotification);
            // Neither back nor an outside touch closes it, so the rep has to press In-Time to
            // continue.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            TextView mess = (TextView) dialog .findViewById(R.id.heading);
            mess.setTypeface(tf);
            TextView mess1 = (TextView) dialog .findViewById(R.id.title);
            mess.setTypeface(tf);
            mess.setText("CONFIRMATION");
            mess1.setText("Feed your In and Out time!");
            mess1.setTypeface(tf);
            Button ok = (Button) dialog .findViewById(R.id.ok);
            ok.setTypeface(tf);
            Button no = (Button)dialog .findViewById(R.id.close);
            no.setTypeface(tf);
            no.setText("Out-Time");
            ok.setText("In-Time");
            // Out-Time is hidden on this startup prompt, leaving In-Time as the only way out; the
            // dialog opened by the intime button shows both.
            no.setVisibility(View.GONE);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // sttuss is read later by getParams() when the request body is built, so it
                    // has to be assigned before the task starts.
                    sttuss = "1";
                    new insertrepff().execute("");

                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // In-Time sends status "0"; the dialog is dismissed first so the task's
                    // spinner appears alone.
                    sttuss = "0";
                        new insertrepff().execute("");



                }
            });
            dialog.show();
        }
   // Sales export: after a day is picked, excelreporting2 downloads that day's records, stores
   // them in the local table and builds the PDF order form from them.
   dwnbo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens on today's year, month and day.
                final Calendar c = Calendar.getInstance();
                int mYear, mMonth, mDay;
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(Marketpeopleinandroid.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so 1 is added; each branch pads a
                                // month or day below 10 with a leading 0 to keep the yyyy-MM-dd
                                // form. For example monthOfYear 2 and dayOfMonth 5 take this
                                // branch and give "-03-05", while monthOfYear 10 and dayOfMonth 12
                                // take the third branch and give "-11-12".
                                if(dayOfMonth <= 9 && monthOfYear+1 <= 9) {
                                    vgh = String.valueOf(year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                                }
                                else if(dayOfMonth <= 9 && monthOfYear+1 > 9){
                                    vgh =String.valueOf(year + "-" +  + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                                }
                                else if(dayOfMonth > 9 && monthOfYear+1 > 9){
                                    vgh =String.valueOf(year + "-" +  + (monthOfYear + 1) + "-"  + dayOfMonth);
                                }
                                else{
                                    // Remaining case: month below 10 and day above 9, so only the
                                    // month gets the leading 0.
                                    vgh = String.valueOf(year + "-" + "0" + (monthOfYear + 1) + "-"  + dayOfMonth);
                                }
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
                                String inputString1 = vgh;
                                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = myFormat.parse(inputString1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
                                String currentdate = sdf.format(date);
                                // The task reads vgh when it starts, so vgh has to hold the picked
                                // day before execute is called.
                                new excelreporting2().execute("");
hjy=1;

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Order export: same date handling as the sales export, then excelreporting3 writes the
        // day's records to an .xls file and opens a mail chooser with it attached.
        dwnb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear, mMonth, mDay;
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(Marketpeopleinandroid.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                if(dayOfMonth <= 9 && monthOfYear+1 <= 9) {
                                    vgh = String.valueOf(year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                                }
                                else if(dayOfMonth <= 9 && monthOfYear+1 > 9){
                                    vgh =String.valueOf(year + "-" +  + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                                }
                                else if(dayOfMonth > 9 && monthOfYear+1 > 9){
                                    vgh =String.valueOf(year + "-" +  + (monthOfYear + 1) + "-"  + dayOfMonth);
                                }
                                else{
                                    vgh = String.valueOf(year + "-" + "0" + (monthOfYear + 1) + "-"  + dayOfMonth);
                                }
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
                                String inputString1 = vgh;
                                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = myFormat.parse(inputString1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
                                String currentdate = sdf.format(date);
                                // excelreporting3 never calls savepdf(), so the hjy value set next
                                // plays no part on this path.
                                new excelreporting3().execute("");
                                hjy=1;

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Dated report view: approveddoctorreprtt fetches data for the picked day and opens the
        // list screen when rows come back; hjy is left as it was.
        repprt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear, mMonth, mDay;
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(Marketpeopleinandroid.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                if(dayOfMonth <= 9 && monthOfYear+1 <= 9) {
                                    vgh = String.valueOf(year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                                }
                                else if(dayOfMonth <= 9 && monthOfYear+1 > 9){
                                    vgh =String.valueOf(year + "-" +  + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                                }
                                else if(dayOfMonth > 9 && monthOfYear+1 > 9){
                                    vgh =String.valueOf(year + "-" +  + (monthOfYear + 1) + "-"  + dayOfMonth);
                                }
                                else{
                                    vgh = String.valueOf(year + "-" + "0" + (monthOfYear + 1) + "-"  + dayOfMonth);
                                }
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
                                String inputString1 = vgh;
                                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = myFormat.parse(inputString1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
                                String currentdate = sdf.format(date);
                                new approveddoctorreprtt().execute("");



                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Helper from the app's MyLocation class; its result is checked after the LocationManager
        // lookups and takes priority when it is not null.
        appLocationService = new MyLocation(
                getApplicationContext());


        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Prefers the last GPS position. getLastKnownLocation returns a cached value without
        // waiting for a new reading and returns null when the provider has none.
        if (lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)!= null) {

            Location gpsLast = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            final double lo = gpsLast.getLongitude();
            double ia = gpsLast.getLatitude();

            longitude= lo;
            latitude= ia;
        } else{
            // fall back to the network provider
            Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            double lg = 0.0;
            // When the network provider has no cached position either, loc is null, the call
            // throws, the catch prints the trace and both coordinates stay 0.0.
            try {
                lg = loc.getLongitude();
                double lt=loc.getLatitude();
                longitude =lg;
                latitude=lt;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Location gpsLocation = appLocationService
                .getLocation(LocationManager.NETWORK_PROVIDER);

        // A non-null result from the helper overrides whatever the LocationManager lookups stored
        // above.
        if (gpsLocation != null) {
            try {
                double latitudeqq = gpsLocation.getLatitude();
                double longitudeqq = gpsLocation.getLongitude();

                latitude=latitudeqq;
                longitude=longitudeqq;


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Manual in/out entry: the same dialog layout as the startup prompt but with both buttons
        // visible; each button sets sttuss and starts insertrepff.
        intime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                final Dialog dialog =new Dialog(Marketpeopleinandroid.this);
                dialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog .getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog .getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog .setContentView(R.layout.warningnotification);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                TextView mess = (TextView) dialog .findViewById(R.id.heading);
                mess.setTypeface(tf);
                TextView mess1 = (TextView) dialog .findViewById(R.id.title);
                mess.setTypeface(tf);
                mess.setText("CONFIRMATION");
                mess1.setText("Feed your In and Out time!");
                mess1.setTypeface(tf);
                Button ok = (Button) dialog .findViewById(R.id.ok);
                ok.setTypeface(tf);
                Button no = (Button)dialog .findViewById(R.id.close);
                no.setTypeface(tf);
                no.setText("Out-Time");
                ok.setText("In-Time");
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Out-Time sends status "1" through the same task as In-Time.
                        sttuss = "1";
                        new insertrepff().execute("");

                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        sttuss = "0";
                        new insertrepff().execute("");




                    }
                });
                dialog.show();
                }
        });
        // Opens the market report view; no day is picked because approveddoctor sends only the rep
        // id.
        reprt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new approveddoctor().execute("");
            }
        });
    }

    /**
     * Style for the SI NO, PRODUCT NAME and OPEN STOCK data cells: bold 10-point Arial, wrapped,
     * centred both ways, medium black border. Text is green when editable is true, which every
     * call in this class passes, and red otherwise.
     */
    public WritableCellFormat createFormatCellStatus(boolean editable) throws WriteException {

        Colour colour;

        colour = editable ? Colour.GREEN : Colour.RED;


        WritableFont font =
                new WritableFont(
                        WritableFont.createFont("Arial"),
                        10,
                        WritableFont.BOLD,
                        false,
                        UnderlineStyle.NO_UNDERLINE,
                        colour);
        WritableCellFormat format = new WritableCellFormat(font);
        format.setWrap(true);
        format.setAlignment(Alignment.CENTRE);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

        return format;
    }
    /**
     * Red bold centred style without a border; the colour is fixed and the editable argument does
     * not change it.
     */
    public WritableCellFormat createFormatCellStatusty(boolean editable) throws WriteException {


        Colour colour;

        colour = Colour.RED;


        WritableFont font =
                new WritableFont(
                        WritableFont.createFont("Arial"),
                        10,
                        WritableFont.BOLD,
                        false,
                        UnderlineStyle.NO_UNDERLINE,
                        colour);
        WritableCellFormat format = new WritableCellFormat(font);
        format.setWrap(true);
        format.setAlignment(Alignment.CENTRE);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);

        return format;
    }
    /**
     * Same layout as createFormatCellStatus with BLUE2 text, whatever the argument.
     */
    public WritableCellFormat createFormatCellStatustyer(boolean editable) throws WriteException {


        Colour colour;

        colour = Colour.BLUE2;


        WritableFont font =
                new WritableFont(
                        WritableFont.createFont("Arial"),
                        10,
                        WritableFont.BOLD,
                        false,
                        UnderlineStyle.NO_UNDERLINE,
                        colour);
        WritableCellFormat format = new WritableCellFormat(font);
        format.setWrap(true);
        format.setAlignment(Alignment.CENTRE);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

        return format;
    }
    /**
     * Black bold bordered style used for the executive, HQ, distributor, state, district and date
     * cells in rows 1 and 2 of the order sheet.
     */
    public WritableCellFormat createFormatCellStatustsum(boolean editable) throws WriteException {


        Colour colour;

        colour = Colour.BLACK;


        WritableFont font =
                new WritableFont(
                        WritableFont.createFont("Arial"),
                        10,
                        WritableFont.BOLD,
                        false,
                        UnderlineStyle.NO_UNDERLINE,
                        colour);
        WritableCellFormat format = new WritableCellFormat(font);
        format.setWrap(true);
        format.setAlignment(Alignment.CENTRE);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

        return format;
    }

    /**
     * Column-header style for row 3: black bold text framed by a medium green border.
     */
    public WritableCellFormat createFormatCellStatus2(boolean editable) throws WriteException {


        Colour colour;

        colour = Colour.BLACK;


        WritableFont font =
                new WritableFont(
                        WritableFont.createFont("Arial"),
                        10,
                        WritableFont.BOLD,
                        false,
                        UnderlineStyle.NO_UNDERLINE,
                        colour);
        WritableCellFormat format = new WritableCellFormat(font);
        format.setWrap(true);
        format.setAlignment(Alignment.CENTRE);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);

        return format;
    }

    /**
     * Red bold bordered style with general horizontal alignment, so the cell's content type
     * decides the alignment instead of centring.
     */
    public WritableCellFormat createFormatCellStatus3(boolean editable) throws WriteException {


        Colour colour;

        colour = Colour.RED;


        WritableFont font =
                new WritableFont(
                        WritableFont.createFont("Arial"),
                        10,
                        WritableFont.BOLD,
                        false,
                        UnderlineStyle.NO_UNDERLINE,
                        colour);
        WritableCellFormat format = new WritableCellFormat(font);
        format.setWrap(true);
        format.setAlignment(Alignment.GENERAL);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

        return format;
    }

    /**
     * Blue bold bordered style for the CLOSING STOCK, SALE STOCK and ORDER QTY data cells.
     */
    public WritableCellFormat createFormatCellStatus4(boolean editable) throws WriteException {

        Colour colour;
        colour = Colour.BLUE;

        WritableFont font =
                new WritableFont(
                        WritableFont.createFont("Arial"),
                        10,
                        WritableFont.BOLD,
                        false,
                        UnderlineStyle.NO_UNDERLINE,
                        colour);
        WritableCellFormat format = new WritableCellFormat(font);
        format.setWrap(true);
        format.setAlignment(Alignment.CENTRE);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

        return format;
    }

    /***************
     * create the pdf
     *****************/
    private void savepdf() {

        // Builds the order-form PDF from the rows excelreporting2 stored in the local table, then
        // opens it or encodes it for mail depending on hjy. It must run after that insert loop,
        // since it needs both mHelper and the table contents.
        pterms= "";
        gradeget= "";
        stateget= "";
        sizeget= "";
        quantityget= "";

        Document doc = new Document();
        try {
            // Fixed folder and file name under external storage, so each run overwrites the PDF of
            // the previous one.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ACMETRADE";

            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();

            File file = new File(dir, "Acmetrade.pdf");

            // Binding the writer to the document sends everything added after open() into this
            // file stream.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(file));

            // From block, one value per line. When called from excelreporting2 these hold the last
            // record's values: repname is the rep name and stockist name joined by a comma and
            // newline, state is the state, district holds the mobile number and rephq the address.
            String part_detailstttttttttt = repname + "\n" + state + "\n" + district + "\n" + rephq;

            doc.open();
            // Six equal relative widths, so with the 100 percent width set below each column takes
            // one sixth of the usable page width.
            float[] columnWidth = {3f, 3f, 3f, 3f, 3f,3f};
            DecimalFormat df = new DecimalFormat("0.00");
            Font catFont1fg = new Font(Font.FontFamily.COURIER, 12,
                    Font.NORMAL, new BaseColor(0, 0, 0));
            Font catFont1fg1 = new Font(Font.FontFamily.COURIER, 12,
                    Font.NORMAL);
            PdfPTable table = new PdfPTable(columnWidth);
            table.setWidthPercentage(100);
            // The first row is the header, which iText repeats at the top of each page when the
            // table runs onto more pages.
            table.setHeaderRows(1);
            insertCell(table, "SI NO" , Element.ALIGN_CENTER, 1, catFont1fg);
            insertCell(table, "PRODUCT NAME", Element.ALIGN_CENTER, 1, catFont1fg);
            insertCell(table, "CLOSING STOCK", Element.ALIGN_CENTER, 1, catFont1fg);
            insertCell(table, "ORDER QTY(PCS)", Element.ALIGN_CENTER, 1, catFont1fg);
            insertCell(table, "AMOUNT(INR)", Element.ALIGN_CENTER, 1, catFont1fg);
            insertCell(table, "REMARKS", Element.ALIGN_CENTER, 1, catFont1fg);

            // Grey background for the six header cells just added; row 0 is complete because
            // exactly six cells filled it.
            for (PdfPCell cell : table.getRow(0).getCells()) {
                BaseColor gray = BaseColor.GRAY;
                cell.setBackgroundColor(gray);
            }



            Font catFont1fg11 = new Font(Font.FontFamily.COURIER, 12,
                    Font.NORMAL, new BaseColor(0, 0, 0));
            Font catFont1fg12 = new Font(Font.FontFamily.COURIER, 12,
                    Font.NORMAL);
            // Second table: three equal columns with a grey header row and one blank row, whose
            // empty cells get the 10-point minimum height from insertCell.
            float[] columnWidth1 = {4f, 4f, 4f};
            PdfPTable table1 = new PdfPTable(columnWidth1);
            table1.setWidthPercentage(100);
            table1.setHeaderRows(1);
            insertCell(table1, "PARTY'S L.S.T.NO& DATE" , Element.ALIGN_CENTER, 1, catFont1fg11);
            insertCell(table1, "GSTIN", Element.ALIGN_CENTER, 1, catFont1fg11);
            insertCell(table1, "WAY BILL NO:(ENTRY FORM)", Element.ALIGN_CENTER, 1, catFont1fg11);

            for (PdfPCell cell : table1.getRow(0).getCells()) {
                BaseColor gray = BaseColor.GRAY;
                cell.setBackgroundColor(gray);
            }
            insertCell(table1, "" , Element.ALIGN_CENTER, 1, catFont1fg12);
            insertCell(table1, "", Element.ALIGN_CENTER, 1, catFont1fg12);
            insertCell(table1, "", Element.ALIGN_CENTER, 1, catFont1fg12);





            // Reads every row of the local table in insertion order; an empty table leaves the
            // item table with only its header row.
            dataBase = mHelper.getWritableDatabase();
            Cursor c = dataBase.rawQuery("SELECT  * FROM custodssmerlwisttableaaxsc", null);
            if (c.moveToFirst()) {
                do {
                    String countryName = c.getString(c.getColumnIndex("cuscompname"));
                    String ptcusname = c.getString(c.getColumnIndex("ptcusname"));
                    String listperceng = c.getString(c.getColumnIndex("longitudre"));
                    String totallistv = c.getString(c.getColumnIndex("totallistvcv"));
                    String rentt = c.getString(c.getColumnIndex("customerrent"));
                    // Each row gets exactly six cells, matching the six column widths, so rows
                    // never shift. The first cell is the row's running number (SI NO).
                    insertCell(table, ""+(c.getPosition()+1), Element.ALIGN_CENTER, 1, catFont1fg1);

                    insertCell(table, ""+ptcusname, Element.ALIGN_CENTER, 1, catFont1fg1);

                    insertCell(table, ""+listperceng, Element.ALIGN_CENTER, 1, catFont1fg1);

                    insertCell(table, ""+totallistv, Element.ALIGN_CENTER, 1, catFont1fg1);

                    insertCell(table, ""+rentt, Element.ALIGN_CENTER, 1, catFont1fg1);

                    // REMARKS is left empty for every row, and insertCell gives the empty cell its
                    // minimum height.
                    insertCell(table, "", Element.ALIGN_CENTER, 1, catFont1fg1);




                } while (c.moveToNext());

            }
            // The cursor and the database are closed here because the rest of the method works
            // only with the tables already filled.
            c.close();
            dataBase.close();



            // The title paragraph: the leading newlines push it below the header image drawn at
            // the top of the page, and the spaces shift it to the right.
            Font myFont1 = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD);
            Paragraph para = new Paragraph();
            String deviceUniqueIdentifier = null;
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("dd MMM yyyy");
            deviceUniqueIdentifier = mdformat.format(new Date());

            para.setFont(myFont1);

            PdfPCell cell = new PdfPCell();
            cell.setMinimumHeight(50);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            para.add("\n\n");

            para.add("\n\n\n\n\n                                        INDENT / ORDER FORM");
            para.setFont(catFont1);
            para.add("\n");
            doc.add(para);
            // Two borderless cells side by side: the rep details on the left and a fixed recipient
            // address on the right.
            PdfPTable table22 = new PdfPTable(2);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table22.setWidthPercentage(100);
            table1.setHeaderRows(1);
            PdfPCell cell1 = new PdfPCell(new Phrase("\n\nFrom,\n" +part_detailstttttttttt));
            PdfPCell cell2 = new PdfPCell(new Phrase("\n\nTo,\n" + "M/s ACME TRADE(INDIA) PVT LTD\n12, 1ST MAIN STREET,SAMPLE COLONY\nEXAMPLE NAGAR,SAMPLE TOWN\nsample city-000 000"));
            cell1.setBorder(Rectangle.NO_BORDER);
            cell2.setBorder(Rectangle.NO_BORDER);
            table22.addCell(cell1);
            table22.addCell(cell2);
            doc.add(table22);

            // para1 carries both tables, separated by blank lines, so they follow the From/To
            // block in the document flow.
            Paragraph para1 = new Paragraph();
            para1.setFont(catFont);
            para1.add("\n");
            para1.add(table);

            para1.setFont(catFont);
            para1.add("\n");
            para1.add(table1);
            para1.add("\n\n\n\n");
            try {
                // Header image from the app's drawable resources. PNG compression is lossless, so
                // the quality value 30 has no effect.
                Drawable d = getResources().getDrawable(R.drawable.sfp);
                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleAbsolute(550, 150);
                // Absolute placement outside the text flow: left edge at x 20 and top edge at the
                // top of the default A4 page, so with a height of 150 the bottom sits at 842 − 150
                // = 692 points. Any failure here is printed and the PDF is still written without
                // the image.
                image.setAbsolutePosition(20, PageSize.A4.getHeight() - image.getScaledHeight());
                doc.add(image);
            } catch (Exception e) {
                e.printStackTrace();
            }

            doc.add(para1);
            PdfPTable table222 = new PdfPTable(2);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table222.setWidthPercentage(100);
            table1.setHeaderRows(1);
            // Signature row: two borderless cells placed after the tables.
            PdfPCell cell12 = new PdfPCell(new Phrase("Sales Incharge Signature "));
            PdfPCell cell22 = new PdfPCell(new Phrase("                    Part's Seal & Signature"));
            cell12.setBorder(Rectangle.NO_BORDER);
            cell22.setBorder(Rectangle.NO_BORDER);
            table222.addCell(cell12);
            table222.addCell(cell22);
            doc.add(table222);


        } catch (DocumentException de) {
            // Errors are only logged; the finally block still closes the document so whatever was
            // already added is flushed to the file.
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } finally {
            doc.close();
        }
// hjy 1, set by the sales export picker, opens the finished file in a PDF viewer.
if(hjy==1){
    File fileq = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ACMETRADE/Acmetrade.pdf");
    // FileProvider turns the file into a content URI that the viewer can read through the granted
    // read permission; the authority string must match the provider declared for the app.
    Uri path = FileProvider.getUriForFile(getApplicationContext(), "net.norretia.me.sfasonsrep.fileprovider", fileq);
    Intent objIntent = new Intent(Intent.ACTION_VIEW);
    objIntent.setDataAndType(path, "application/pdf");
    // NO_HISTORY keeps the viewer out of the back stack once the rep leaves it.
    objIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivity(objIntent);
}
else {

    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ACMETRADE";

    File dir = new File(path);
    if (!dir.exists())
        dir.mkdirs();

    File file = new File(dir, "Acmetrade.pdf");


    // Reads the whole file into a buffer sized from its length and keeps its Base64 text in
    // drivingstorebase64; sendpdfmail is started after the try block, so it runs even when the
    // read threw.
    if (file.exists() && file.canRead()) {
        byte[] bytes = new byte[(int) file.length()];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            inputStream.read(bytes);
            inputStream.close();
            drivingstorebase64 = Base64.encodeToString(bytes,
                    Base64.DEFAULT);

        } catch (IOException e) {
            e.printStackTrace();
        }
        new sendpdfmail().execute("");
    }
}

    }


    /**
     * Adds one cell with trimmed text in the given font and alignment; a colspan above 1 merges
     * that many columns. Each cell fills the next free slot of the table, so callers must add a
     * full row's worth of cells to keep columns aligned.
     */
    private void insertCell(PdfPTable table, String text, int align, int colspan, Font font) {

        //create a new cell with the specified Text and Font
        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
        //set the cell alignment
        cell.setHorizontalAlignment(align);
        //set the cell column span in case you want to merge two or more cells
        cell.setColspan(colspan);
        //in case there is no text and you wan to create an empty row
        if (text.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(10f);
        }
        //add the cell to the table
        table.addCell(cell);

    }

    /**
     * Posts a mail request for the generated PDF and keeps a spinner up until the server answers.
     * doInBackground only enqueues the Volley request, so the task itself ends at once and the
     * spinner is closed later from the listeners.
     */
    class sendpdfmail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Marketpeopleinandroid.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            update();
            return null;
        }

        private void update() {

            // Endpoint is the FEPREPORT string resource with the mail script name appended.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT) + "mailsmtp_send.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The reply is only printed; any answer counts as success and just
                            // closes the spinner.
                            System.out.println("" + response);
                            ShowAllContent();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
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

                    // Volley calls getParams when it builds the form-encoded POST body. The
                    // recipient, attachment name and subject are fixed text, and the rep id is
                    // read from logcheck at send time, "0" when none is stored.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("emailto", "orders@company.example");
                    params.put("attfile", "test");
                    params.put("subject", "ACMETRADE Quotation");
                    SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("logcheck", 0);
                    String Name = mPrefs.getString("id", "0");
                    params.put("repid", "" + Name);
                 return params;
                }

            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(stringRequest);

        }


        private void ShowAllContent() {
            mProgressDialog.dismiss();

        }

    }
    /**
     * Downloads one day's records for the rep and writes them to an .xls file, then attaches every
     * file for that date to a mail chooser. The target file is chosen in doInBackground, while the
     * workbook is created, filled and closed in the Volley callbacks.
     */
    class excelreporting3 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Marketpeopleinandroid.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {
            // Rep id from logcheck, "0" when none is stored; it goes into the URL unchanged.
            SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("logcheck", 0);
            String myrepniddd = mPrefs.getString("id", "0");
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
            // vgh is always built in yyyy-MM-dd by onCreate or a picker, so the parse succeeds and
            // date is non-null for the format call below.
            String inputString1 = vgh;
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = myFormat.parse(inputString1);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
            String currentdate = sdf.format(date);
            String strOutDirs = mPrefs.getString("repnamenow", "0");
            // File name from repnamenow: a stored name "abc" becomes "ABC DAILY ORDER REPORT FOR "
            // followed by the month abbreviation, day and year, then ".xls". A missing name gives
            // "0" in its place.
            strOutDirs = strOutDirs.toUpperCase() + " DAILY ORDER REPORT FOR " + currentdate + ".xls";
            File sdCard = Environment.getExternalStorageDirectory();

            File directory = new File(sdCard.getAbsolutePath() + "/DAILY ORDER REPORT/");
            // mkdirs creates the folder and any missing parents; when the folder already exists it
            // returns false, which is ignored.
            directory.mkdirs();
            file = new File(directory, strOutDirs);

            // GET URL carrying the rep id and the yyyy-MM-dd day as query parameters.
            String url = getResources().getString(R.string.FEPREPORT) + "bar_chart_marketdownload.php?rep_id="+myrepniddd+"&date="+vgh;
            try {
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            // Count saved before the loop; after the loop it picks the empty or
                            // non-empty branch.
                            totallength = response.length();

                            WorkbookSettings ws = new WorkbookSettings();
                            ws.setLocale(new Locale("en", "EN"));
                            try {
                                // The workbook is created only after data arrives. With an empty
                                // response the empty workbook is written and closed below.
                                workbook = Workbook.createWorkbook(file, ws);
                                sheet = workbook.createSheet("First Sheet", 0);

                            } catch (IOException e) {
                                e.printStackTrace();
                                // If the file cannot be created, the spinner closes and the
                                // callback returns before any record is read.
                                mProgressDialog.dismiss();
                                return;
                            }
                            // Deletes the local database file; this export writes only the sheet
                            // and inserts nothing into the table.
                            deleteDatabase(Productlistdatabase.DATABASE_NAME);
                            // Record i goes to sheet row i + 4, below the info rows 1 and 2 and
                            // the header row 3. For i = 0 the SI NO cell shows 1 in row 4; for
                            // three records the last data row is 6.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject jsonObject = (JSONObject) response.get(i);
                                String product_name = jsonObject.getString("product_name");
                                String qty = jsonObject.getString("qty");
                                String nullgg = "" + vgh;
                                // Mapping to columns: open goes to OPEN STOCK, close to CLOSING
                                // STOCK, self to SALE STOCK and qty to ORDER QTY.
                                String retuens = jsonObject.getString("self");
                                String sample = jsonObject.getString("open");
                                String super_stockist = jsonObject.getString("close");
                                String product_id = jsonObject.getString("product_id");
                                repname = jsonObject.getString("repname") ;
                                rephq = jsonObject.getString("rephq");
                                state = jsonObject.getString("state");
                                district = jsonObject.getString("district");
                                String distributornameeee = jsonObject.getString("stockistname");
                                String retumqty = jsonObject.getString("ptr");


                                try {
                                    // Column widths, in characters, are set on every pass with the
                                    // same values: 8, 40, 31, 40, 15 and 15 for columns 0 to 5.
                                    sheet.setColumnView(3, 40);
                                    sheet.addCell(new Label(3, i + 4, ""+super_stockist.toUpperCase(), createFormatCellStatus4(true)));
                                    sheet.setColumnView(4, 15);
                                    sheet.addCell(new Label(4, i + 4, ""+retuens.toUpperCase(), createFormatCellStatus4(true)));
                                    sheet.setColumnView(5, 15);
                                    sheet.addCell(new Label(5, i + 4, ""+qty.toUpperCase(), createFormatCellStatus4(true)));
                                } catch (WriteException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    sheet.setColumnView(2, 31);
                                    sheet.setColumnView(1, 40);
                                    sheet.setColumnView(0, 8);
                                    sheet.addCell(new Label(2, i + 4, sample.toUpperCase(), createFormatCellStatus(true)));

                                    sheet.addCell(new Label(1, i + 4, product_name.toUpperCase(), createFormatCellStatus(true)));

                                    sheet.addCell(new Label(0,i + 4, ""+(i+1), createFormatCellStatus(true)));
                                    SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("logcheck", 0);
                                    // Info cells are written again on every record with that
                                    // record's values, so the sheet ends with the last record's
                                    // executive, HQ, distributor, state and district.
                                    sheet.addCell(new Label(1, 1, ""+
                                            "SALES EXECUTIVE :" + repname.toUpperCase(), createFormatCellStatustsum(true)));
                                    sheet.addCell(new Label(2, 1, "HQ : " + rephq.toUpperCase(), createFormatCellStatustsum(true)));
                                    sheet.addCell(new Label(3, 1, "DISTRIBUTOR : " + distributornameeee.toUpperCase(), createFormatCellStatustsum(true)));
                                    sheet.addCell(new Label(1, 2, "STATE : " + state.toUpperCase(), createFormatCellStatustsum(true)));
                                    sheet.addCell(new Label(2, 2, "DISTRICT : " + district.toUpperCase(), createFormatCellStatustsum(true)));
                                    // The DATE cell shows vgh in yyyy-MM-dd, while the file name
                                    // uses the month-name form.
                                    sheet.addCell(new Label(3, 2, "DATE : " + vgh, createFormatCellStatustsum(true)));


                                    sheet.addCell(new Label(0, 3, "SI NO", createFormatCellStatus2(true)));
                                    sheet.addCell(new Label(1, 3, "PRODUCT NAME", createFormatCellStatus2(true)));
                                    sheet.addCell(new Label(2, 3, "OPEN STOCK", createFormatCellStatus2(true)));
                                    sheet.addCell(new Label(3, 3, "CLOSING STOCK", createFormatCellStatus2(true)));
                                    sheet.addCell(new Label(4, 3, "SALE STOCK", createFormatCellStatus2(true)));
                                    sheet.addCell(new Label(5, 3, "ORDER QTY", createFormatCellStatus2(true)));

                                } catch (RowsExceededException e) {
                                    e.printStackTrace();
                                } catch (WriteException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The mail chooser is opened only when at least one record came back.
                            if(totallength==0)
                            {
                                try {
                                    workbook.write();
                                    workbook.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (WriteException e) {
                                    e.printStackTrace();
                                }
                                // Empty day: after the file is closed the spinner goes away and a
                                // toast tells the rep there is nothing to download; no mail
                                // chooser opens.
                                mProgressDialog.dismiss();
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                text.setText("SORRY NO CALLS TO DOWNLOAD");
                                text.setTypeface(tf);
                                text.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                            }
                            else {
                                ShowAllContent();
                            }
                        } catch (JSONException e) {
                            // A record missing any expected key throws here, skipping the
                            // remaining records and the mail step.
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
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // Network or server failure: toast and spinner dismissal only; the
                        // workbook is never created on this path.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                        text.setText("No data available...");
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
                // The exports, the report views and sendpdfmail all use the shared AppController
                // queue.
                AppController.getInstance().addToRequestQueue(jsonArrayRequest);
            } catch (Exception e) {
                // Catches only what is thrown while building or enqueueing the request; failures
                // of the request itself reach the error listener above.
                System.out.println("Exception : " + e.getMessage());

            }
            // Returns at once; the AsyncTask result is not used.
            return null;

        }

        /**
         * Runs only when the response had rows. It writes and closes the workbook before building
         * the mail, so the attached file holds the finished sheet.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
            text.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();
            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                workbook.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (WriteException e) {
                e.printStackTrace();
            }
            // Rebuilds the same MMM dd yyyy string as doInBackground, needed to match the saved
            // file names.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
            String inputString1 = vgh;
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = myFormat.parse(inputString1);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
            String currentdate = sdf.format(date);
            SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("logcheck", 0);
            String strOutDirs = mPrefs.getString("repnamenow", "0");
            SharedPreferences mPrefsas = getApplicationContext().getSharedPreferences("logcheck", 0);
            // Recipient comes from logcheck's emailidforsending; "0" when it is missing.
            String Nameas = mPrefsas.getString("emailidforsending", "0");
            String mailid = Nameas;
            // The subject uses the upper-cased date, while the file filter below uses currentdate
            // as formatted, which matches the case written into the file name.
            strOutDirs = strOutDirs.toUpperCase() + " DAILY ORDER REPORT FOR " + currentdate.toUpperCase() + ".xls";
            // ACTION_SEND_MULTIPLE with an ArrayList of URIs in EXTRA_STREAM is the form that
            // action uses for several attachments.
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application/vnd.ms-excel");
            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{mailid});
            intent.putExtra(Intent.EXTRA_SUBJECT, strOutDirs);
            intent.putExtra(Intent.EXTRA_TEXT, "ATTACHED MY DAILY ORDER REPORT FOR " + currentdate.toUpperCase());
            final String ExcelLoc = Environment.getExternalStorageDirectory().toString() + "/DAILY ORDER REPORT" + "/";
            File file = new File(ExcelLoc);
            File[] aa = file.listFiles();
            java.util.ArrayList<Uri> uris = new java.util.ArrayList<Uri>();
            // Every file in the folder whose name contains this date string is attached, including
            // files saved earlier for the same day under another rep name. With two files for the
            // day and one for another day, two URIs are sent.
            for (int i = 0; i < aa.length; i++) {
                if (aa[i].getName().contains("" + currentdate)) {
                    File square = new File(ExcelLoc + "/" + aa[i].getName());
                    // Other apps can only open these files through content URIs, built with the
                    // same authority savepdf() uses.
                    Uri uir = FileProvider.getUriForFile(
                            getApplicationContext(),
                            "net.norretia.me.sfasonsrep.fileprovider",
                            square);
                    uris.add(uir);
                }
            }

            intent.putExtra(Intent.EXTRA_STREAM, uris);
            // The chooser lists every app that handles this send intent; its title text does not
            // limit the choice.
            startActivity(Intent.createChooser(intent, "CHOOSE GMAIL TO SEND"));

        }
    }
    /**
     * Downloads the same endpoint as the order export for the chosen day, copies each record into
     * the local table and then builds the PDF order form from that table. It also leaves an .xls
     * file holding one empty sheet under its own report folder.
     */
    class excelreporting2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Marketpeopleinandroid.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {
            SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("logcheck", 0);
            String myrepniddd = mPrefs.getString("id", "0");
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
            String inputString1 = vgh;
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = myFormat.parse(inputString1);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
            String currentdate = sdf.format(date);
            String strOutDirs = mPrefs.getString("repnamenow", "0");
            // Same naming rule as the order export, with SALES in place of ORDER and a separate
            // folder.
            strOutDirs = strOutDirs.toUpperCase() + " DAILY SALES REPORT FOR " + currentdate + ".xls";
            File sdCard = Environment.getExternalStorageDirectory();

            File directory = new File(sdCard.getAbsolutePath() + "/DAILY SALES REPORT/");
            directory.mkdirs();
            file = new File(directory, strOutDirs);

            // Same endpoint and parameters as excelreporting3; the two tasks differ in which
            // fields they keep and where they store them.
            String url = getResources().getString(R.string.FEPREPORT) + "bar_chart_marketdownload.php?rep_id="+myrepniddd+"&date="+vgh;
            try {
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            totallength = response.length();

                            WorkbookSettings ws = new WorkbookSettings();
                            ws.setLocale(new Locale("en", "EN"));
                            try {
                                // Created, written and closed at once with no cells, so the .xls
                                // holds one empty sheet; the records below go to SQLite instead.
                                workbook = Workbook.createWorkbook(file, ws);
                                sheet = workbook.createSheet("First Sheet", 0);
                                workbook.write();
                                workbook.close();

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (WriteException e) {
                                e.printStackTrace();
                            }
                            // Deleting the database before the inserts means the table savepdf()
                            // reads holds only this response's records.
                            deleteDatabase(Productlistdatabase.DATABASE_NAME);
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject jsonObject = (JSONObject) response.get(i);
                                String product_name = jsonObject.getString("product_name");
                                String qty = jsonObject.getString("qty");
                                String nullgg = "" + vgh;
                                String retuens = jsonObject.getString("self");
                                String sample = jsonObject.getString("open");
                                String super_stockist = jsonObject.getString("close");
                                String product_id = jsonObject.getString("product_id");
                                // Different fields than the order export: repname gets the
                                // stockist name appended after a comma and newline, rephq takes
                                // the address, district the mobile number, and the totptr value is
                                // kept for the amount column.
                                repname = jsonObject.getString("repname") + ",\n" + jsonObject.getString("stockistname") + ",";
                                rephq = jsonObject.getString("address");
                                state = jsonObject.getString("state");
                                district = jsonObject.getString("mobile");
                                String distributornameeee = jsonObject.getString("stockistname");
                                String retumqty = jsonObject.getString("totptr");
                                // A new helper is opened and closed for every record; the last one
                                // stays in mHelper, which savepdf() reopens.
                                mHelper = new Productlistdatabase(getApplicationContext());
                                dataBase = mHelper.getWritableDatabase();
                                ContentValues newValues1111 = new ContentValues();
                                // Column names in the local table do not match their contents.
                                // cuscompname holds product_id, longitudre holds the closing stock
                                // ("close"), totallistvcv holds qty and customerrent holds totptr.
                                // savepdf() reads ptcusname and the last three back into PRODUCT
                                // NAME, CLOSING STOCK, ORDER QTY and AMOUNT.
                                newValues1111.put("cuscompname", "" + product_id);
                                newValues1111.put("ptcusname", "" + product_name);
                                newValues1111.put("longitudre", "" + super_stockist);
                                newValues1111.put("totallistvcv", "" + qty);
                                newValues1111.put("customerrent", "" + retumqty);
                                // cusqty, date and pdate store the rep and stockist text, the
                                // address with a trailing newline, and the mobile value; savepdf()
                                // does not read these columns.
                                newValues1111.put("cusqty", "" + repname);
                                newValues1111.put("date", "" + rephq + "\n");
                                newValues1111.put("pdate", "" + district);
                                // insert returns -1 on failure instead of throwing, so a row that
                                // fails is skipped without any message.
                                dataBase.insert("custodssmerlwisttableaaxsc", null, newValues1111);
                                mHelper.close();





                            }
                            // Empty day: toast only; savepdf() is not called, so no PDF is built
                            // or opened.
                            if(totallength==0)
                            {
                                mProgressDialog.dismiss();
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                text.setText("SORRY NO CALLS TO DOWNLOAD");
                                text.setTypeface(tf);
                                text.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                            }
                            else {
                                // Reached only after every record was inserted, so the PDF sees
                                // all of them.
                                ShowAllContent();
                            }
                        } catch (JSONException e) {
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
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                        text.setText("No data available...");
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
                AppController.getInstance().addToRequestQueue(jsonArrayRequest);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());

            }
            return null;

        }

        /**
         * Closes the spinner, then builds the PDF on this thread before the success toast appears;
         * with hjy 1 the viewer opens from inside savepdf().
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            savepdf();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
            text.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

        }

    }
    /**
     * Fetches the market view data for the chosen day, keeps a sales value in the productdfftestt
     * preference and opens viewreportlist when any record came back. The intent carries no extras,
     * so that preference is how the data reaches the next screen.
     */
    class approveddoctorreprtt extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Marketpeopleinandroid.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {
            SharedPreferences mPrefsa = getApplicationContext().getSharedPreferences("logcheck", 0);
            String myrepniddd = mPrefsa.getString("id", "0");
            SharedPreferences mPrefsaa = getApplicationContext().getSharedPreferences("callplannerdate", 0);
            String currentdaet = mPrefsaa.getString("date", "0");
            // Unlike the undated report view, this URL includes the day from vgh.
            String url = getResources().getString(R.string.FEPREPORT) + "bar_chart_marketview.php?rep_id="+myrepniddd+"&date="+vgh;
            System.out.println("urlJsonArry1--"+url);
            try {
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            totallength1 = response.length();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                String sales = jsonObject.getString("sales");
                                // Every iteration writes the same key, so after the loop it holds
                                // the last record's sales value; for a three-record response the
                                // third value is kept.
                                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("productdfftestt", 0);
                                SharedPreferences.Editor editor = mPrefs.edit();
                                editor.putString("testt", sales);
                                editor.commit();
                             }
                            if(totallength1 == 0)
                            {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                text.setText("No customer has been found...");
                                text.setTypeface(tf);
                                text.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                                mProgressDialog.dismiss();
                            }
                            else {
                                // Spinner closed before the next screen starts.
                                mProgressDialog.dismiss();
                                Intent i = new Intent(Marketpeopleinandroid.this, viewreportlist.class);
                                startActivity(i);

                            }
                        } catch (JSONException e) {
                            // A record without a sales key shows the toast and closes this screen
                            // with finish().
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
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // A request failure also finishes this activity after the toast.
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
                        finish();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonArrayRequest);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());

            }
            return null;

        }
    }
     /**
      * Fetches the rep's market data without a date, stores the last record's sales value under
      * productdff/jsonprodd and opens pobbookingclientprimarymarket when the response is not
      * empty. Both failure paths show a toast and finish this activity.
      */
     class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Marketpeopleinandroid.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {
            SharedPreferences mPrefsa = getApplicationContext().getSharedPreferences("logcheck", 0);
            String myrepniddd = mPrefsa.getString("id", "0");
            SharedPreferences mPrefsaa = getApplicationContext().getSharedPreferences("callplannerdate", 0);
            String currentdaet = mPrefsaa.getString("date", "0");
            // Only the rep id is sent, so the result does not depend on vgh.
            String url = getResources().getString(R.string.FEPREPORT) + "bar_chart_market.php?rep_id="+myrepniddd;
            System.out.println("urlJsonArry1--"+url);
            try {
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            totallength1 = response.length();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                String sales = jsonObject.getString("sales");
                                // Same last-value-wins overwrite as the dated view, but in a
                                // different preference file under a different key.
                                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("productdff", 0);
                                SharedPreferences.Editor editor = mPrefs.edit();
                                editor.putString("jsonprodd", sales);
                                editor.commit();
                             }
                            if(totallength1 == 0)
                            {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                text.setText("No customer has been found...");
                                text.setTypeface(tf);
                                text.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();
                                mProgressDialog.dismiss();
                            }
                            else {
                                mProgressDialog.dismiss();
                                Intent i = new Intent(Marketpeopleinandroid.this, pobbookingclientprimarymarket.class);
                                startActivity(i);

                            }
                        } catch (JSONException e) {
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
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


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
                        finish();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonArrayRequest);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());

            }
            return null;

        }
    }
    /**
     * Posts the in/out status with the rep id and coordinates, then on success marks the startup
     * prompt as answered.
     */
    class insertrepff extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Marketpeopleinandroid.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            update();
            return null;
        }

        /**
         * Enqueues the POST; both the success and the failure listener close the spinner.
         */
        private void update() {

            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT) + "updateinandouttime_market.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // The response body is ignored; any reply counts as success.
                            ShowAllContent();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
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
                            // On failure the inn flag is left as it was, so if it was still "0"
                            // the startup prompt appears again next launch.
                            mProgressDialog.dismiss();
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {

                    // Built when Volley sends the request: latitude and longitude are the values
                    // stored in onCreate turned into text, so an unknown position goes out as
                    // "0.0", and status is whatever sttuss held at that moment.
                    Map<String, String> params = new HashMap<String, String>();
                    SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("logcheck", 0);
                    String Name = mPrefs.getString("id", "0");
                    params.put("repid", "" + Name);
                    params.put("lat", ""+latitude );
                    params.put("long", ""+ longitude );
                    SharedPreferences mPrefsa = getApplicationContext().getSharedPreferences("intime", 0);
                    params.put("status", "" + sttuss);


                    return params;

                }
            };
            // The in/out post uses the shared AppController queue.
            AppController.getInstance().addToRequestQueue(stringRequest);


        }


        /**
         * Success path: toast, then "" is stored under repprofile/inn. Any value other than "0"
         * keeps the startup prompt from showing on the next onCreate.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
            text.setText("updated successfully");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();
            SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("repprofile", 0);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putString("inn", "");
            editor.commit();
        }

    }
}
