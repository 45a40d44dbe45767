/*
 * Builds a tabbed product catalogue. onCreate clears the local pobproductadd database, finds the
 * pager and the tabs, and starts viewhomeworkretrieve. That task shows a blocking spinner and
 * queues two Volley requests in a fixed order: first the full product list, which is saved to
 * shared preferences "product" under "productlist", and then, only after that succeeds, the brand
 * list. Each brand entry becomes a productviewlistnew fragment, with its brand as the "type"
 * argument and its brandcount as the tab title, and is added to Adapter. ShowAllContent then
 * attaches Adapter to the pager, and a failure of either request shows a custom toast and closes
 * the spinner.
 */
package net.norretia.me.sfasonsrep;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class productlistcata extends AppCompatActivity {
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<>();
    private pobproductadd mHelper;
    private SQLiteDatabase dataBase;
    ProgressDialog mProgressDialog;
    private String jsonResponse;
    Menu menu;
    SharedPreferences playurls;
    SharedPreferences.Editor editorplayurl;
    public static int notificationCountCart = 0;
    int totallength1 = 0;

    //image load
    ImageLoader imageLoader;
    RequestQueue requestQueue;

    /**
     * These are static, so every instance of this activity shares one pager and one tab strip, and
     * each onCreate overwrites them with the views from its own layout.
     */
    static ViewPager viewPager;
    static TabLayout tabLayout;
    /**
     * Created when the activity object is constructed, before onCreate runs; it gains pages only
     * through addFragment in the brand response, and ShowAllContent attaches it to the pager.
     */
    Adapter adapter = new Adapter(getSupportFragmentManager());
    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().

                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

        setContentView(R.layout.viewpagelay);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pobproductadd databaseHelper1 = mHelper;
        // Deletes the pobproductadd database file every time this screen is created, so its rows
        // never carry over from an earlier visit.
        deleteDatabase(pobproductadd.DATABASE_NAME);

        TextView drname = (TextView) findViewById(R.id.drname);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

//set up viewpager
        if (viewPager != null) {
            // The task only queues network requests; the tabs are filled later, when Volley
            // delivers the brand list.
            new productlistcata.viewhomeworkretrieve().execute("");


            // Links the tabs to the pager now, although the pager has no adapter until
            // ShowAllContent runs after the brand response.
            tabLayout.setupWithViewPager(viewPager);
        }


    }

    /**
     * Its background step only builds and queues the requests and returns null at once. All result
     * handling happens in the Volley listeners, which Volley delivers on the main thread, so they
     * can touch the views and the dialog.
     */
    class viewhomeworkretrieve extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner cannot be cancelled by the user; only ShowAllContent or one of the
            // failure paths dismisses it.
            mProgressDialog = new ProgressDialog(productlistcata.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String urlJsonArry = "http://catalog.example/app/product_list1new.php";
            System.out.println("urlJsonArry---" + urlJsonArry);
            try {
//json Array parsing
                final JsonArrayRequest jsonArrReq = new JsonArrayRequest(urlJsonArry,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray arrayy) {
                                // Stops the queue once the brand list, the second and last
                                // request, has answered.
                                requestQueue.stop();
                                try {
                                    jsonResponse = "";
                                    totallength1 = arrayy.length();

                                    //json array initialize
                                    arrlistItems.clear();

                                    String title1 = "";
                                    // Example: for [{"id":"1","brand":"B","brandcount":"B 4"}] one
                                    // tab titled "B 4" is added, and its fragment gets type "B". A
                                    // missing key throws JSONException and ends the loop;
                                    // fragments added before that stay in the adapter, but the
                                    // pager never receives it.
                                    for (int i = 0; i < arrayy.length(); i++) {

                                        JSONObject estimate = (JSONObject) arrayy.get(i);
                                        String id = estimate.getString("id");
                                        title1 = estimate.getString("brandcount");

                                        Bundle args = new Bundle();
                                        productviewlistnew pvlt = new productviewlistnew();
                                        args.putString("type", estimate.getString("brand"));

                                        pvlt.setArguments(args);

                                        System.out.println("title1--" + pvlt);

                                        adapter.addFragment(pvlt, title1);

                                    }
                                    //list fetched and set to adapter,list view
                                    ShowAllContent();
                                } catch (JSONException e) {
                                    // Reached when an entry lacks one of the keys read above; the
                                    // spinner closes, but no tabs are shown.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layouttoast = inflater.inflate(R.layout.fillallfield, null);
                                    TextView tvtoast = (TextView) layouttoast.findViewById(R.id.textView1);
                                    tvtoast.setText("Problem with internet...");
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
                        // Failures of both requests land here, because the first request reuses
                        // this listener through getErrorListener; the queue is stopped so nothing
                        // more is sent.
                        requestQueue.stop();

                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layouttoast = inflater.inflate(R.layout.fillallfield, null);
                        TextView tvtoast = (TextView) layouttoast.findViewById(R.id.textView1);
                        tvtoast.setText("Problem with internet...");
                        tvtoast.setTextColor(Color.WHITE);
                        Toast mkmktoast = new Toast(context);
                        mkmktoast.setView(layouttoast);
                        mkmktoast.setGravity(Gravity.BOTTOM, 0, 0);
                        mkmktoast.setDuration(Toast.LENGTH_LONG);
                        mkmktoast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // The queue is created here rather than in onCreate; both brand-list listeners
                // stop this same queue.
                requestQueue = Volley.newRequestQueue(getApplicationContext().getApplicationContext());
                // The tabs read prefs "product"/"productlist", so the full product list is stored
                // before the brand request that adds them is queued.
                requestQueue.add(new JsonArrayRequest(getResources().getString(R.string.FEPREPORT) + "product_listfullnew.php",
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                getSharedPreferences("product", 0).edit().putString("productlist", response.toString()).commit();
                                // Queued from inside the first response, so the brand list is
                                // requested only after the full list has arrived and been saved;
                                // if the first request fails, the brand request is never sent.
                                requestQueue.add(jsonArrReq);
                            }
                        }, jsonArrReq.getErrorListener()));
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }


            // Returns immediately; the task has no onPostExecute, so completion is signalled only
            // through the Volley callbacks.
            return null;
        }


        //set a list
        private void ShowAllContent() {

            // Called only after the brand loop has finished, so every tab fragment is in the
            // adapter before the pager first asks for pages.
            mProgressDialog.dismiss();

            //setting adapter to view page
            viewPager.setAdapter(adapter);

        }


    }

    /**
     * Keeps two parallel lists, so page i shows mFragments[i] under the title mFragmentTitles[i];
     * addFragment appends to both, and getCount follows their shared size.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);

            System.out.println("title--" + title + "--" + fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }


}
