/*
 * In onCreate it deletes the local product database, then starts productretrieve, which only
 * queues a Volley request. When the product array arrives, the listener collects the distinct
 * brands and saves the raw JSON in prefs. It then builds a pager adapter with one pobbookingcl
 * fragment per tab, passing each fragment its brand or "ALL" under the argument "type".
 * ShowAllContent then attaches the adapter and the tab strip. An empty list, bad JSON or a network
 * error each show a message and close the screen.
 */
package net.norretia.me.sfasonsrep;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Order booking for the customer stored in "pobbookingdetails": fetches the product list, keeps
 * it in prefs "product"/"productlist" for the pobbookingcl tabs, and shows one tab "ALL" plus one
 * tab per brand.
 */
public class pobbookingclientnew extends AppCompatActivity {

    ProgressDialog mProgressDialog;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Holds the product count of the response and is only tested for zero.
     */
    int totallength1 = 0;

    ViewPager viewPager;
    TabLayout tabLayout;
    productlistcata.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pobbookingclientnew);

        tf = Typeface.createFromAsset(getAssets(), fontPath);

        // pobbookingcl fills its table only when it is empty, so every booking starts from a
        // fresh table.
        deleteDatabase(pobproductadd.DATABASE_NAME);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // The pager has no adapter until the response handler runs ShowAllContent.
        new productretrieve().execute("");
    }

    class productretrieve extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobbookingclientnew.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The URL carries no parameters, so every booking receives the same product list.
            String urlJsonArry = getResources().getString(R.string.FEPREPORT) + "product_listfullnew.php";
            System.out.println("urlJsonArry---" + urlJsonArry);
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    totallength1 = response.length();
                                    List<String> brands = new ArrayList<String>();
                                    // Brands keep first-seen order without duplicates. For
                                    // example, products with brands A, B, A, C give the tabs ALL,
                                    // A, B, C.
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject product = response.getJSONObject(i);
                                        String brand = product.getString("brand");
                                        if (!brands.contains(brand)) {
                                            brands.add(brand);
                                        }
                                    }

                                    // On an empty list nothing is written to prefs, and the screen
                                    // closes without building any tabs.
                                    if (totallength1 == 0) {
                                        showToast("No product has been found...");
                                        mProgressDialog.dismiss();
                                        finish();
                                        return;
                                    }

                                    // The whole array is stored before any tab fragment is
                                    // created, so every tab gets the same saved list.
                                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("product", 0).edit();
                                    editor.putString("productlist", response.toString());
                                    editor.commit();

                                    adapter = new productlistcata.Adapter(getSupportFragmentManager());
                                    adapter.addFragment(newTab("ALL"), "ALL");
                                    for (String brand : brands) {
                                        adapter.addFragment(newTab(brand), brand);
                                    }
                                    ShowAllContent();
                                } catch (JSONException e) {
                                    showToast("Problem with internet...");
                                    mProgressDialog.dismiss();
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("Problem with internet...");
                        mProgressDialog.dismiss();
                        finish();
                    }
                });
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        private Fragment newTab(String type) {
            Bundle args = new Bundle();
            // The tab's label doubles as its filter value; the "ALL" tab receives the literal
            // string ALL.
            args.putString("type", type);
            pobbookingcl tab = new pobbookingcl();
            tab.setArguments(args);
            return tab;
        }

        private void ShowAllContent() {
            // The dialog is dismissed first, so the tabs appear once the adapter is attached.
            mProgressDialog.dismiss();
            viewPager.setAdapter(adapter);
            // Links the tab strip to the pager, so each page gets a tab and selecting either moves
            // the other.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void showToast(String message) {
        AppController.showToast(this, tf, message);
    }
}
