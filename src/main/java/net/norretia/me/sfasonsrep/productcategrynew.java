/*
 * Fetches the full product list from a server as a JSON array, shows each product's name, two
 * prices and a network thumbnail in a list, and filters that list live from the search box.
 * onCreate deletes a local database, binds the views, then starts an AsyncTask whose background
 * step only queues a Volley request. Parsing, the empty-result case and adapter setup all happen
 * later, in the response callbacks. The progress dialog opened in onPreExecute is dismissed only
 * by those callbacks, and the activity finishes itself on an empty list, a parse failure or a
 * network error.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class productcategrynew extends Activity {
    String mystring;
    /**
     * Holds the parsed products. The adapter filters this same list object, so its contents shrink
     * and regrow as the user types.
     */
    private ArrayList<scheduleItemBeanproductcatproduct> arrlistItemsf = new ArrayList<scheduleItemBeanproductcatproduct>();
    private ListView listview;
    private Button btnDone;
    private sendingdoctorlisloc mHelper;
    private SQLiteDatabase dataBase;
    private EditText editsearch;
    LinearLayout wrongappro;
    ImageView addc;
    int selectionCount = 0;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    int totallength1 = 0;
    private ItemAdapter adapter;
    String jsonResponse;
    ImageLoader imageLoader;
    /**
     * Created in onPreExecute and dismissed from the Volley callbacks, so it always exists before
     * any of them run.
     */
    ProgressDialog mProgressDialog;
    String dridd = "";
    int ij = 0;
    String remoid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.productcatlist);

        mystring = getResources().getString(R.string.FEPREPORT);

        tf = Typeface.createFromAsset(getAssets(), fontPath);
        mHelper = new sendingdoctorlisloc(this);
        // Removes the database file named by sendingdoctorlisloc.DATABASE_NAME each time this
        // screen is created, discarding whatever it held from earlier runs.
        this.deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
        // Views must be bound before the task starts, because ShowAllContent later sets the
        // adapter on listview.
        initializeViews();

        approveddoctor runneregg = new approveddoctor();
        String sleepTime = "";
        // The empty argument is ignored by doInBackground.
        runneregg.execute(sleepTime);
    }


    /**
     * onPreExecute shows a blocking spinner on the UI thread, and doInBackground only queues the
     * request and returns null at once. The real work happens when Volley calls back.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(final String... aurl) {

            // The URL is the FEPREPORT string resource with product_listfullnew.php appended
            // directly; no separator is added between them.
            String todaynewdatere = getResources().getString(R.string.FEPREPORT) + "product_listfullnew.php";
            System.out.println("urlJsonArry1--" + todaynewdatere);
            try {

                // Volley runs the request on its own threads and delivers both listeners on the
                // main thread, so the view and toast work inside them runs on the UI thread.
                JsonArrayRequest req = new JsonArrayRequest(todaynewdatere,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {


                                    jsonResponse = "";
                                    totallength1 = response.length();
                                    // Cleared before refilling so that a repeated response would
                                    // not append duplicates.
                                    arrlistItemsf.clear();

                                    for (int i = 0; i < response.length(); i++) {

                                        // Each element must hold every key read below, including
                                        // pts and brand. A missing key throws JSONException and
                                        // sends the whole response to the catch branch, so one bad
                                        // row discards the entire list.
                                        JSONObject person = (JSONObject) response.get(i);
                                        String id = person.getString("id");
                                        String prod_name = person.getString("pro_name");
                                        String pts = person.getString("pts");
                                        String ptr = person.getString("ptr");
                                        String prod_price = person.getString("pro_mrp");
                                        String prod_brand = person.getString("brand");


                                        // Spaces in the file name are escaped as %20 so the name
                                        // can sit in a URL; for example "red cap.png" becomes
                                        // "red%20cap.png".
                                        String jhjh = person.getString("product_image").replaceAll(" ", "%20");
                                        // The escaped name is appended to a fixed image base path.
                                        // The adapter loads this full URL for both the thumbnail
                                        // and the zoom dialog.
                                        String nn = "http://media.example/app/product_images/" + jhjh;


                                        // The adapter relies on this field mapping: ItemName is
                                        // the id, ItemName1 the product name (also the filter
                                        // key), ItemName2 the image URL, ItemName3 the ptr price
                                        // and ItemName4 the MRP.
                                        scheduleItemBeanproductcatproduct itmp = new scheduleItemBeanproductcatproduct();
                                        itmp.setItemName(id);
                                        itmp.setItemName1(prod_name);
                                        itmp.setItemName2(nn);
                                        itmp.setItemName3(ptr);
                                        itmp.setItemName4(prod_price);
                                        arrlistItemsf.add(itmp);
                                    }


                                    // An empty array leaves nothing to show, so a toast is raised,
                                    // the spinner is closed and the activity finishes without ever
                                    // building the list.
                                    if (totallength1 == 0) {
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield,
                                                null);
                                        TextView txtdisplay = (TextView) layout
                                                .findViewById(R.id.textView1);
                                        txtdisplay.setText("No customer has been found...");
                                        txtdisplay.setTypeface(tf);
                                        txtdisplay.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(getApplicationContext());
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.show();
                                        // The dialog is dismissed before finish so it is not left
                                        // attached to a finishing activity.
                                        mProgressDialog.dismiss();
                                        finish();
                                    } else {
                                        ShowAllContent();
                                    }


                                } catch (JSONException e) {


                                    // A malformed response is reported to the user the same way as
                                    // a network failure.
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield,
                                            null);
                                    TextView txtdisplay = (TextView) layout
                                            .findViewById(R.id.textView1);
                                    txtdisplay.setText("Problem with internet...");
                                    txtdisplay
                                            .setTypeface(tf);
                                    txtdisplay
                                            .setTextColor(Color.WHITE);
                                    Toast toast = new Toast(getApplicationContext());
                                    toast.setView(layout);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // Any Volley failure, such as a timeout or an error status, shows the
                        // toast and closes the screen; the request is not retried.
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);
                        TextView txtdisplay = (TextView) layout.findViewById(R.id.textView1);
                        txtdisplay
                                .setText("Problem with internet...");
                        txtdisplay
                                .setTypeface(tf);
                        txtdisplay
                                .setTextColor(Color.WHITE);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                        mProgressDialog.dismiss();
                        finish();
                    }
                }
                );

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(req);

            } catch (Exception e) {
                // Only exceptions thrown while building or queuing the request land here. Failures
                // of the request itself arrive in onErrorResponse.
                System.out.println("Exception : " + e.getMessage());
            }

            // Returning here does not mean the data is loaded; the spinner stays up until a
            // callback dismisses it.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(productcategrynew.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot dismiss the spinner while the request is pending.
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();

        }

        /**
         * Called only from the success path, with at least one item. A new adapter is built each
         * time, taking the current list as both its live data and the source of its filter
         * snapshot.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            adapter = new ItemAdapter(productcategrynew.this, arrlistItemsf);
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);
        }


    }


    /**
     * Keeps two lists: arraylist, a private copy made once in the constructor, and arraylistData,
     * the list passed in, which is the one shown and the one rewritten by filter.
     */
    public class ItemAdapter extends BaseAdapter {
        private ArrayList<scheduleItemBeanproductcatproduct> arraylist;
        public List<scheduleItemBeanproductcatproduct> arraylistData = null;
        private LayoutInflater inflater;
        private Context mContext;
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();

        public ItemAdapter(Context context,
                           List<scheduleItemBeanproductcatproduct> worldpopulationlist) {
            mContext = context;
            this.arraylistData = worldpopulationlist;
            inflater = LayoutInflater.from(mContext);
            this.arraylist = new ArrayList<scheduleItemBeanproductcatproduct>();
            // filter restores from this snapshot, so items added to the passed list afterwards are
            // not in it.
            this.arraylist.addAll(arraylistData);
        }

        @Override
        public int getCount() {
            // Counts the filtered list, so the row count follows the search text.
            return arraylistData.size();
        }

        @Override
        public scheduleItemBeanproductcatproduct getItem(int position) {
            return arraylistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();

            final ViewHolder holder;
            // Views are inflated and a holder stored only for a new row. Recycled rows reuse the
            // holder kept in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.productviewfulll, null);
                holder.txtItemName = (TextView) convertView.findViewById(R.id.txt_fName);
                holder.txtItemName.setTypeface(tf);
                holder.txtItemName0 = (TextView) convertView.findViewById(R.id.profuctamount);
                holder.txtItemName0.setTypeface(tf);
                holder.mrpamoui = (TextView) convertView.findViewById(R.id.mrpamoui);
                holder.mrpamoui.setTypeface(tf);
                holder.nega = (TextView) convertView.findViewById(R.id.nega);
                holder.nega.setTypeface(tf);
                holder.txt_lName = (TextView) convertView.findViewById(R.id.txt_lName);
                holder.txt_lName.setTypeface(tf);
                holder.thumbNail = (NetworkImageView) convertView
                        .findViewById(R.id.image1);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // Any exception while binding is printed, and the row view is still returned.
                final scheduleItemBeanproductcatproduct listItem = arraylistData.get(position);
                holder.txtItemName.setText(listItem.getItemName1());
                holder.txtItemName0.setText(listItem.getItemName3());
                holder.mrpamoui.setText(listItem.getItemName4());

                // The empty-string concatenation turns a null URL into the text "null" rather than
                // passing null.
                holder.thumbNail.setImageUrl("" + listItem.getItemName2(), imageLoader);

                // Tapping the thumbnail opens the full image in a zoomable dialog
                holder.thumbNail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(productcategrynew.this);
                        LayoutInflater inflater = getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.dialog_custom_layout, null);
                        PhotoView imageView = (PhotoView) dialogView.findViewById(R.id.imageView);

                        // Picasso loads the same URL as the thumbnail into a PhotoView, which
                        // supplies pinch zoom. listItem is captured per row, so each listener
                        // opens its own row's image.
                        Picasso.with(getApplicationContext())
                                .load(listItem.getItemName2())
                                .into(imageView);

                        dialogBuilder.setView(dialogView);
                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.show();


                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

            }

            return convertView;
        }

        // Filter Class
        public void filter(String charText) {
            // Matching is a case-insensitive substring test against the name (getItemName1).
            charText = charText.toLowerCase();
            // Clearing arraylistData also clears the activity's arrlistItemsf, since both names
            // refer to the same list.
            arraylistData.clear();
            // Empty text restores every item from the snapshot. Otherwise only names containing
            // the text stay; for example "para" keeps "Paracetamol 500" but drops "Ibuprofen".
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            } else {
                for (scheduleItemBeanproductcatproduct wp : arraylist) {
                    if (wp.getItemName1().toLowerCase().contains(charText)) {
                        arraylistData.add(wp);
                    }
                }
            }
            // Makes the ListView re-query getCount and redraw its rows.
            notifyDataSetChanged();
        }

        public class ViewHolder {

            TextView txtItemName, txtItemName0;
            ImageView txtItemName2;
            NetworkImageView thumbNail;
            TextView txt_lName, nega;
            ImageView imgvCheck;
            TextView mrpamoui;

        }


    }


    /**
     * Binds the views and the search listener. tf must already be loaded, because editsearch uses
     * it here.
     */
    void initializeViews() {
        wrongappro = (LinearLayout) (findViewById(R.id.wrongappro));
        listview = (ListView) findViewById(R.id.listview);
        editsearch = (EditText) findViewById(R.id.edtSearch);
        editsearch.setTypeface(tf);


        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = editsearch.getText().toString();
                // Ignored until ShowAllContent has set adapter. Every keystroke refilters from the
                // full snapshot.
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }


        });


    }

}
