/*
 * Fetches a list of user records over HTTP when the download button is tapped, writes them into an
 * .xls spreadsheet under a USERS folder on external storage, then offers the file through a share
 * chooser. onCreate captures today's date in vgh. The excelreporting3 task shows a spinner,
 * derives the file name from vgh and queues a Volley request. The response callback fills the
 * workbook held in the shared fields file, workbook and sheet, then either discards it (empty
 * array or bad JSON) or hands it to ShowAllContent to write, close and share.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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

public class download extends Activity {
    /**
     * vgh holds the date captured in onCreate as yyyy-MM-dd; both doInBackground and
     * ShowAllContent parse it back to build the same display date for the file name and for
     * matching files to attach.
     */
    String vgh,jsonResponse,repname,state;
    /**
     * file, workbook and sheet are set by each download run and read later by the Volley callback,
     * discardWorkbook and ShowAllContent, so a run must create them before those methods use them.
     */
    File file;
    WritableWorkbook workbook;
    WritableSheet sheet;
    Double latitude = 0.0, longitude = 0.0;
    /**
     * totallength records how many elements the last response held; zero makes the callback
     * discard the workbook instead of saving it.
     */
    int ffa=0,totallength=0,totallength1=0;
    /**
     * Loaded once in onCreate from the asset at fontPath and applied to the text of every custom
     * toast.
     */
    Typeface tf;
    ProgressDialog mProgressDialog;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Created lazily on the first download and reused for later taps; onDestroy stops it.
     */
    private RequestQueue requestQueue;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);


        setContentView(R.layout.mainpage);
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        Button tyuu = (Button) findViewById(R.id.intime);
        Button moninm = (Button) findViewById(R.id.report);
        Button moninm2 = (Button) findViewById(R.id.reportp);
        Button callplanning=(Button)findViewById(R.id.download);
        Button getgrl=(Button)findViewById(R.id.downloadorder);

        // The date is taken once, when the activity is created, so a download keeps using that
        // day's date even if the activity stays open past midnight.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        vgh= mdformat.format(calendar.getTime());
        // Each tap starts a new excelreporting3 task, which creates and overwrites the file for
        // the captured date.
        callplanning.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                new excelreporting3().execute("");
            }});

          }





    @Override
    protected void onDestroy() {
        // The queue is still null if no download was ever started, hence the check.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Builds a bold 10-point Arial format that wraps, centres both ways and has a medium black
     * border on all sides; the text is green when status is true and red otherwise. The download
     * only passes true, so serial, name and mobile cells come out green.
     */
    public WritableCellFormat createFormatCellStatus(boolean status) throws WriteException {
        Colour color_foreground = Colour.BLACK;
        if (status){ color_foreground = Colour.GREEN; }
        else  { color_foreground = Colour.RED; }

        WritableFont font_cell_status = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, color_foreground);
        WritableCellFormat format_cell_status = new WritableCellFormat(font_cell_status);
        format_cell_status.setWrap(true);
        format_cell_status.setAlignment(Alignment.CENTRE);
        format_cell_status.setVerticalAlignment(VerticalAlignment.CENTRE);
        format_cell_status.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);


        return format_cell_status;
    }
    /**
     * Same layout as createFormatCellStatus but with black text and a green border; status is
     * ignored. Used for the header row.
     */
    public WritableCellFormat createFormatCellStatus2(boolean status) throws WriteException {
        Colour color_foreground = Colour.BLACK;

        WritableFont font_cell_status = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, color_foreground);
        WritableCellFormat format_cell_status = new WritableCellFormat(font_cell_status);
        format_cell_status.setWrap(true);
        format_cell_status.setAlignment(Alignment.CENTRE);
        format_cell_status.setVerticalAlignment(VerticalAlignment.CENTRE);
        format_cell_status.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);


        return format_cell_status;
    }
    /**
     * Same layout with blue text and a black border; status is ignored. Used for the email, birth
     * date and referral columns.
     */
    public WritableCellFormat createFormatCellStatus4(boolean status) throws WriteException {
        Colour color_foreground = Colour.BLUE;

        WritableFont font_cell_status = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, color_foreground);
        WritableCellFormat format_cell_status = new WritableCellFormat(font_cell_status);
        format_cell_status.setWrap(true);
        format_cell_status.setAlignment(Alignment.CENTRE);
        format_cell_status.setVerticalAlignment(VerticalAlignment.CENTRE);
        format_cell_status.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);


        return format_cell_status;
    }
    /**
     * The background step only prepares the file path and enqueues the Volley request, returning
     * right away. Volley delivers the response or error on the main thread, so the spreadsheet is
     * built and the dialog dismissed in those callbacks rather than in onPostExecute.
     */
    class excelreporting3 extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in a field because the Volley callbacks and ShowAllContent dismiss it after
            // doInBackground has already returned.
            mProgressDialog = new ProgressDialog(download.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so it stays on screen until one of the callback paths dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * Requests the user list and writes it to a spreadsheet file
         * */
        @Override
        protected String doInBackground(String... f_url) {
            SharedPreferences sharedPreferences=getApplicationContext().getSharedPreferences("logcheck",getApplicationContext().MODE_PRIVATE);
            String userid = sharedPreferences.getString("id", "0");
            Calendar cv = Calendar.getInstance();
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = date.parse(vgh);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
            // Reformats the date as "MMM dd yyyy" in the default locale, so a yyyy-MM-dd value
            // becomes an abbreviated month name followed by day and year. With the prefix, the
            // file is named "ACME  USERS " (two spaces) plus that text plus ".xls", so a second
            // run on the same day overwrites the same file.
            String dateString2 = new SimpleDateFormat("MMM dd yyyy").format(d);
            String ff="ACME  USERS "+dateString2 + ".xls";
            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root.getAbsolutePath() + "/USERS/");
            // mkdirs just returns false when the folder already exists, and its result is not
            // checked.
            dir.mkdirs();

            file = new File(dir, ff );
            try {
                System.out.println("urlJsonArry55--"+"http://reports.example/omc_new/approved_users_clientnew.php?event_id=9");
                // The URL-only constructor issues a GET. Each array element must be an object with
                // user_name, mobile_no, email_id, dob and invite_referal_id; a missing key makes
                // getString throw JSONException, ending the loop and sending control to the catch
                // that discards the workbook.
                JsonArrayRequest req = new JsonArrayRequest("http://reports.example/omc_new/approved_users_clientnew.php?event_id=9",
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // Taken from the array before any rows are written; the empty
                                    // check after the loop depends on it.
                                    totallength =response.length();

                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        // Opens the target file for writing. If that fails the
                                        // user is told, the dialog is dismissed and the callback
                                        // returns without writing anything.
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet(
                                                "First Sheet", 0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "Problem with saving file...", Toast.LENGTH_LONG).show();
                                        mProgressDialog.dismiss();
                                        return;
                                    }
                                    // Loop through the json array
                                    for (int i = 0; i < response.length(); i++) {


                                        JSONObject jsonObject = (JSONObject) response.get(i);
                                        String state = jsonObject.getString("user_name");
                                        String state1 = jsonObject.getString("mobile_no");
                                        String status = jsonObject.getString("email_id");
                                        String uname = jsonObject.getString("dob");
                                        String region1 = jsonObject.getString("invite_referal_id");

                                        try {

                                            // Column widths are set in character units on every
                                            // pass; repeating them is harmless because each call
                                            // sets the same value.
                                            sheet.setColumnView(3, 40);
                                            //Lable(column,row,data,styleformate)

                                            int number2 = i + 2;
                                            // All values are uppercased before writing; columns 3
                                            // to 5 hold email, date of birth and referral id in
                                            // the blue format.
                                            sheet.addCell(new Label(3, number2, status.toUpperCase(),
                                                    createFormatCellStatus4(true)));
                                            sheet.setColumnView(4, 15);
                                            //Lable(column,row,data,styleformate)

                                            sheet.addCell(new Label(4, number2, uname.toUpperCase(),
                                                    createFormatCellStatus4(true)));

                                            sheet.setColumnView(5, 15);
                                            //Lable(column,row,data,styleformate)

                                            sheet.addCell(new Label(5, number2, region1.toUpperCase(),
                                                    createFormatCellStatus4(true)));

                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Widths for serial (0), name (1) and mobile number
                                            // (2).
                                            sheet.setColumnView(2, 31);
                                            sheet.setColumnView(1, 40);
                                            sheet.setColumnView(0, 8);
                                            //Lable(column,row,data,styleformate)
                                            int number31 = i + 2;
                                            sheet.addCell(new Label(2, number31, state1.toUpperCase(),
                                                    createFormatCellStatus(true)));
                                            sheet.addCell(new Label(1, number31, state.toUpperCase(),
                                                    createFormatCellStatus(true)));
                                            sheet.addCell(new Label(0, number31, (i + 1)
                                                    + "", createFormatCellStatus(true)));


                                            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("logcheck", getApplicationContext().MODE_PRIVATE);



                                            // The header cells in row 1 are rewritten on every
                                            // pass with the same text, so a single header remains.
                                            // An empty response writes no header, but that
                                            // workbook is discarded anyway.
                                            sheet.addCell(new Label(0, 1, "SI NO",
                                                    createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(1, 1, "USER NAME",
                                                    createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(2, 1, "MOBILE NUMBER",
                                                    createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(3, 1, "EMAIL",
                                                    createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(4, 1, "DATE OG BIRTH",
                                                    createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(5, 1, "REFERAL ID",
                                                    createFormatCellStatus2(true)));


                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }

                                    }



                                    // An empty array leaves no spreadsheet behind: the workbook is
                                    // closed, the file deleted and a toast shown.
                                    if(totallength==0){
                                        discardWorkbook();
                                        mProgressDialog.dismiss();
                                        final Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield, null);

                                        TextView text = (TextView) layout.findViewById(R.id.textView1);

                                        text.setText("SORRY NO CALLS TO DOWNLOAD");

                                        text.setTypeface(tf);
                                        int color = Color.WHITE;
                                        text.setTextColor(color);
                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);

                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.show();
                                    }else{

                                        // At least one record: ShowAllContent writes, closes and
                                        // shares the file.
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    discardWorkbook();
                                    final Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield, null);

                                    TextView text = (TextView) layout.findViewById(R.id.textView1);

                                    text.setText("Problem with internet...");

                                    text.setTypeface(tf);
                                    int color = Color.WHITE;
                                    text.setTextColor(color);
                                    Toast toast = new Toast(context);
                                    toast.setView(layout);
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
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);

                        TextView text = (TextView) layout.findViewById(R.id.textView1);

                        text.setText("No data available...");

                        text.setTypeface(tf);
                        int color = Color.WHITE;
                        text.setTextColor(color);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);

                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getApplicationContext());
                }
                requestQueue.add(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }


            // The result is not used: no onPostExecute is defined, and the real outcome arrives
            // through the callbacks.
            return null;
        }

        /**
         * Closes the open workbook so the file is released, then deletes it. Close errors are only
         * logged, and the delete still runs. It needs workbook and file from the current run.
         */
        private void discardWorkbook() {
            try {
                workbook.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (WriteException e) {
                e.printStackTrace();
            }
            file.delete();
        }

        /**
         * Dismisses the spinner, then writes and closes the workbook. saved stays true only if
         * both steps succeed, and the toast reports which case happened. On failure the file is
         * deleted. On success, every file in the USERS folder whose name contains the display date
         * is attached to a share intent.
         */
        private void ShowAllContent() {
             mProgressDialog.dismiss();

            boolean saved = false;
            try {
                // write must come before close; close alone finishes the file without the cell
                // data.
                workbook.write();
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // The inner catch handles IOException from close, the outer one WriteException;
                // either one marks the save as failed.
                try {
                    workbook.close();
                } catch (IOException e) {
                    saved = false;
                    e.printStackTrace();
                }
            } catch (WriteException e) {
                saved = false;
                e.printStackTrace();
            }

            final Context context1 = getApplicationContext();
            LayoutInflater inflater1 = getLayoutInflater();
            View layout1= inflater1.inflate(R.layout.fillallfield, null);

            TextView text1 = (TextView)layout1.findViewById(R.id.textView1);
            text1.setText(saved ? "DOWNLOADED TO PHONE STORAGE SUCCESSFULLY" : "Problem with saving file...");

            text1.setTypeface(tf);

            int color = Color.WHITE;
            text1.setTextColor(color);
            Toast toast1 = new Toast(context1);
            toast1.setView(layout1);
            toast1.setGravity(Gravity.BOTTOM, 0, 0);
            toast1.setDuration(Toast.LENGTH_LONG);
            toast1.show();

            if (!saved) {
                file.delete();
                return;
            }

            Calendar cv = Calendar.getInstance();
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = date.parse(vgh);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
            String dateString2 = new SimpleDateFormat("MMM dd yyyy").format(d);
            // Unlike the file name built in doInBackground, the date here is uppercased, so ff
            // serves only as the email subject and not to find the file.
            String ff="ACME  USERS "+dateString2.toUpperCase() + ".xls";
            Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application/vnd.ms-excel");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[] {""});
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    ff);
            intent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "ATTACHED MY USERS "+dateString2.toUpperCase());
            String path = Environment.getExternalStorageDirectory().toString()+"/USERS/";
            File directory = new File(path);
            File[] files = directory.listFiles();
            ArrayList<Uri> uris = new ArrayList<>();
            // Matching uses the date without uppercasing, as in the stored name. Any other file in
            // the folder whose name contains the same date is attached as well.
            for (int ki = 0; ki < files.length; ki++)
            {
                if(files[ki].getName().contains(dateString2)){
                    File photo = new File(path+"/"+files[ki].getName());
                    // The authority string must match the FileProvider authority declared for this
                    // app, or getUriForFile throws.
                    Uri plotUri = FileProvider.getUriForFile(getApplicationContext(),
                            "net.norretia.me.sfasonsrep.fileprovider",
                            photo);
                    uris.add(plotUri);

                }}




            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // Lets the app chosen in the chooser read the content URIs without storage permission
            // of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "CHOOSE GMAIL TO SEND"));

}
    }
}
