/*
 * Takes a visit report and posts it. onCreate shows the customer name from prefs
 * "reportnowdetails" in the custom font, and the Send tap refuses blank text and starts insertrep.
 * insertrep shows a spinner that cannot be cancelled and queues a Volley POST whose body is built
 * from prefs at send time. On success the screen returns to MainActivity and finishes; on failure
 * it only dismisses the spinner and shows a toast, leaving the typed text for another try.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Pending report of a visited customer (prefs "reportnowdetails", written by viewschedulle): shows
 * the customer, takes the report text and posts it with the visit's ids.
 */
public class reportfornowclass extends Activity {

    TextView heading;
    EditText report;
    Button send;
    /**
     * Created in onPreExecute and dismissed only by the Volley listeners; it cannot be cancelled,
     * so a reply path that skipped dismiss would leave the screen blocked.
     */
    ProgressDialog mProgressDialog;
    /**
     * Copied from the box when Send is tapped and read later by getParams, so edits made while the
     * request waits are not sent.
     */
    String reporttext;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.reportfornowclass);

        tf = Typeface.createFromAsset(getAssets(), fontPath);

        SharedPreferences details = getApplicationContext().getSharedPreferences("reportnowdetails", MODE_PRIVATE);

        heading = (TextView) findViewById(R.id.heading);
        heading.setTypeface(tf);
        heading.setText(details.getString("reportdoctorname", ""));

        report = (EditText) findViewById(R.id.report);
        report.setTypeface(tf);

        send = (Button) findViewById(R.id.send);
        send.setTypeface(tf);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text counts as empty, but the untrimmed text is what gets stored
                // and sent.
                if (report.getText().toString().trim().equals("")) {
                    showToast("Type your report to continue");
                } else {
                    reporttext = report.getText().toString();
                    new insertrep().execute("");
                }
            }
        });
    }

    /**
     * Queues the POST; the listeners handle the reply on the main thread.
     */
    class insertrep extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(reportfornowclass.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The endpoint is the FEPREPORT string resource with the script name appended.
            String link = getResources().getString(R.string.FEPREPORT) + "insertprescvaluenewxylocall.php";
            StringRequest strReq = new StringRequest(Request.Method.POST, link,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            mProgressDialog.dismiss();
                            showToast("Report sent successfully");

                            Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
                            // CLEAR_TOP reuses a MainActivity already in the stack and closes the
                            // screens above it; EXIT true is passed for it to read.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("EXIT", true);
                            startActivity(intent1);
                            finish();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgressDialog.dismiss();
                    showToast("Problem with internet...");
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Prefs are read when Volley builds the body, not in onCreate. A missing key
                    // sends "0", so an absent visit still posts with zero ids.
                    SharedPreferences details = getApplicationContext().getSharedPreferences("reportnowdetails", MODE_PRIVATE);
                    Map<String, String> map = new HashMap<String, String>();
                    // wp_id is taken from the reportdoctorid key and dr_id from doctorid, while
                    // latitude and longitude are fixed at 0.
                    map.put("wp_id", details.getString("reportdoctorid", "0"));
                    map.put("latitude", "0");
                    map.put("longitude", "0");
                    map.put("dr_id", details.getString("doctorid", "0"));
                    // The report text goes out as drunavailablereason, with drunavailable set to 1
                    // and prescriptionvalue fixed to USUAL CALL.
                    map.put("drunavailable", "1");
                    map.put("drunavailablereason", reporttext);
                    // The joint-work manager comes from the separate prefs file reportstore, and
                    // is 0 when none was chosen.
                    map.put("jointworkby", getApplicationContext().getSharedPreferences("reportstore", MODE_PRIVATE).getString("selectmanagerid", "0"));
                    map.put("prescriptionvalue", "USUAL CALL");
                    return map;
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
            // Returns null at once, and onPostExecute is not overridden, so the spinner stays
            // until a Volley listener runs.
            return null;
        }
    }

    void showToast(String message) {
        AppController.showToast(this, tf, message);
    }
}
