/*
 * Loads a list from the server, shows it with a search box, and hands the tapped row to picked(),
 * which stores it and closes the screen. onCreate wires the views and starts approveddoctor. That
 * task only queues a Volley request; the listener builds the rows through fill() and installs a
 * fresh ItemAdapter. Subclasses set what, pickPrefs and addScreen before calling super.onCreate,
 * and may override listUrl and fill, so one screen serves distributors, beats and other picks.
 * arrlistItems is shared by the response handler and the adapter's filter.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Distributor picker: lists the rep's distributors, writes the tapped one to prefs
 * "passdustrributor" (disid, disname) and closes. "ADD DISTRIBUTOR" opens Addnewdistibutor2, which
 * comes back here after a distributor is added. The other pickers change what is listed and where
 * the pick goes.
 */
public class listmydistributor extends Activity {

    EditText editsearch;
    ListView listview;
    Button addnew;
    TextView heading;
    ItemAdapter adapter;
    /**
     * The adapter keeps this same list object as arraylistData, so filtering clears and refills
     * this field as well.
     */
    ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    ProgressDialog mProgressDialog;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Set from the last response and only tested for zero.
     */
    int totallength1 = 0;
    /**
     * what, pickPrefs and addScreen are read during onCreate (button text, heading, visibility)
     * and later in picked. Subclasses must set them before super.onCreate, or the defaults show.
     */
    String what = "DISTRIBUTOR";
    String pickPrefs = "passdustrributor";
    Class<?> addScreen = Addnewdistibutor2.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.listmydistributor);

        tf = Typeface.createFromAsset(getAssets(), fontPath);

        heading = (TextView) findViewById(R.id.heading);
        heading.setTypeface(tf);
        listview = (ListView) findViewById(R.id.listview);
        editsearch = (EditText) findViewById(R.id.edtSearch);
        editsearch.setTypeface(tf);
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // adapter stays null until the first response arrives, so text typed earlier is
                // not applied to the list when it loads.
                if (adapter != null) {
                    // The query is lowercased with the default locale, the same way filter
                    // lowercases each name, so matching ignores case.
                    adapter.filter(editsearch.getText().toString().toLowerCase(Locale.getDefault()));
                }
            }
        });

        addnew = (Button) findViewById(R.id.addnew);
        addnew.setTypeface(tf);
        addnew.setText("ADD " + what);
        // A null addScreen hides the button, for pickers that have no add screen; the click
        // handler is still attached but cannot be reached.
        addnew.setVisibility(addScreen == null ? View.GONE : View.VISIBLE);
        addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), addScreen));
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before picked() closes the screen, so it does not stay up
                // over the screen underneath.
                imm.hideSoftInputFromWindow(editsearch.getApplicationWindowToken(), 0);

                // position is an index into the filtered list the adapter shows, so the tapped row
                // maps to the right bean even after a search.
                picked(adapter.getItem(position));
            }
        });

        heading.setText("SELECT " + what);
        new approveddoctor().execute("");
    }

    /** Where the pick goes: prefs pickPrefs (disid, disname); then the picker closes. */
    void picked(scheduleItemBean bean) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(pickPrefs, Context.MODE_PRIVATE).edit();
        // disid gets the server "id" that onResponse stores in ItemName2, and disname gets the
        // name shown in the row.
        editor.putString("disid", bean.getItemName2());
        editor.putString("disname", bean.getItemName());
        // commit writes at once, so the screen resumed after finish() can read the pick.
        editor.commit();

        showToast(what + " SELECTED");
        finish();
    }

    /** What is listed: the rep's distributors. */
    String listUrl(String repid) {
        // For example, rep id 7 gives the FEPREPORT base followed by
        // overalldrplacewith1.php?pid=7.
        return getResources().getString(R.string.FEPREPORT) + "overalldrplacewith1.php?pid=" + repid;
    }

    void fill(scheduleItemBean itemBean, JSONObject c) throws JSONException {
        itemBean.setItemName(c.getString("doctor_name"));
        itemBean.setItemName1(c.getString("doc_pincode") + "-" + c.getString("area_name"));
    }

    /**
     * Queues the list request; the listeners fill the list on the main thread.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(listmydistributor.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // With no stored rep id, "0" goes into the URL.
            String repid = getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0");
            String urlJsonArry1 = listUrl(repid);
            System.out.println("urlJsonArry1--" + urlJsonArry1);
            try {
                // This only builds and queues the request. Volley calls the listeners later on the
                // main thread, which is why they may touch the views. The dialog shown in
                // onPreExecute stays up until one of them dismisses it.
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray jRarray) {
                                try {
                                    totallength1 = jRarray.length();
                                    // Clearing first keeps a repeated response from adding
                                    // duplicate rows.
                                    arrlistItems.clear();
                                    for (int i = 0; i < jRarray.length(); i++) {
                                        JSONObject c = jRarray.getJSONObject(i);
                                        scheduleItemBean itemBean = new scheduleItemBean();
                                        fill(itemBean, c);
                                        itemBean.setItemName2(c.getString("id"));
                                        arrlistItems.add(itemBean);
                                    }
                                    mProgressDialog.dismiss();
                                    if (totallength1 == 0) {
                                        showToast("No " + what.toLowerCase(Locale.getDefault()) + " has been found...");
                                    }
                                    // Each response gets a new adapter, whose full copy is taken
                                    // from arrlistItems as it stands now.
                                    adapter = new ItemAdapter(arrlistItems);
                                    listview.setAdapter(adapter);
                                } catch (JSONException e) {
                                    mProgressDialog.dismiss();
                                    showToast("Problem with internet...");
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mProgressDialog.dismiss();
                        showToast("Problem with internet...");
                        finish();
                    }
                });
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
    }

    void showToast(String message) {
        AppController.showToast(this, tf, message);
    }

    /**
     * Shows arraylistData; arraylist keeps every row so that the search can rebuild it.
     */
    public class ItemAdapter extends BaseAdapter {
        private List<scheduleItemBean> arraylistData;
        private ArrayList<scheduleItemBean> arraylist;

        public ItemAdapter(List<scheduleItemBean> objects) {
            arraylistData = objects;
            // This copy holds every row, so filter can rebuild arraylistData after clearing it. It
            // shares the bean objects with the shown list.
            arraylist = new ArrayList<scheduleItemBean>(objects);
        }

        @Override
        public int getCount() {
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

        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            // The typeface is set only when a row is inflated; recycled rows already carry it.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.listmydistributor_row, parent, false);
                ((TextView) itemView.findViewById(R.id.txtItemName)).setTypeface(tf);
                ((TextView) itemView.findViewById(R.id.txtItemName0)).setTypeface(tf);
            }
            scheduleItemBean bean = arraylistData.get(position);
            ((TextView) itemView.findViewById(R.id.txtItemName)).setText(bean.getItemName());
            ((TextView) itemView.findViewById(R.id.txtItemName0)).setText(bean.getItemName1());
            return itemView;
        }

        /**
         * For example, the query "agen" keeps "City Agencies" and drops "Metro Pharma". An empty
         * query matches every name, so clearing the search box restores the full list.
         */
        public void filter(String charText) {
            arraylistData.clear();
            for (scheduleItemBean bean : arraylist) {
                if (bean.getItemName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arraylistData.add(bean);
                }
            }
            notifyDataSetChanged();
        }
    }
}
