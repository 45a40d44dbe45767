/*
 * Shows a group chat as a scrolling list loaded from a server, and posts new messages to it.
 * onCreate starts approveddoctor, which queues a Volley GET for the logged-in user's id (read from
 * the "logcheck" preferences), fills arrlistItems from the JSON rows and attaches a new
 * ItemAdapter to listview. Tapping btnDone with text in sendmessage runs sendchatmessage, which
 * POSTs the text and user id; when the reply arrives it clears the field and runs approveddoctor
 * again. Both tasks share the single mProgressDialog field: each replaces it in onPreExecute, and
 * the Volley callbacks dismiss it. ItemAdapter puts each message on the left or right by comparing
 * its sender id with the stored id.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so onClick receives the btnDone taps registered in
 * initializeViews.
 */
public class groupchat extends Activity implements View.OnClickListener{
    private Button btnDone;
    private ListView listview;
    private ItemAdapter adapter;
    /**
     * Filled by approveddoctor and passed to each new ItemAdapter, which keeps the same list
     * object as arraylistData, so clearing or refilling it here also changes what the adapter
     * shows.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    TextView txt,txt1,txt2,txt3,day,cur_month,cur_date;
    /**
     * Holds only the most recently shown dialog; each task overwrites it before its request is
     * queued.
     */
    ProgressDialog mProgressDialog;
    int selectionCount = 0;
    String sbbiid,sstd_id,ssec_id,ssid,mystring,jsonResponse;
    String fontPath = "Roboto-Regular.ttf";
    Typeface tf ;
    private SQLiteDatabase dataBase;
    /**
     * Row count of the last chat response; zero takes the "Message Empty" branch.
     */
    int totallength1=0;
    EditText sendmessage;
    LinearLayout chattext;
    LinearLayout wrongappro;
    /**
     * Set from the tapped row's gc_status value (item name 2) in ItemAdapter's click listener.
     */
    String getchatid = "0";
    String dridd = "";
    String current_date="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_in_activity);
        setContentView(R.layout.homeworkchat);
        // The typeface is loaded before initializeViews because that method applies tf to the
        // views it finds.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        initializeViews();
        new approveddoctor().execute("") ;
    }
    void initializeViews() {
        // chattext and wrongappro are both bound to R.id.wrongappro, so they refer to the same
        // layout.
        chattext = (LinearLayout)findViewById(R.id.wrongappro);
        wrongappro = (LinearLayout)findViewById(R.id.wrongappro);
        listview = (ListView)findViewById(R.id.listview);
        day = (TextView)findViewById(R.id.day);
        btnDone = (Button)findViewById(R.id.btnDone);
        day.setTypeface(tf);
        btnDone.setTypeface(tf);
        btnDone.setOnClickListener(this);
        sendmessage = (EditText)findViewById(R.id.sendmessage);
        sendmessage.setTypeface(tf);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                dridd = "";
                // Only a completely empty field is rejected; text made only of spaces is still
                // sent.
                if(sendmessage.getText().toString().equals("")){
                    Toast.makeText(groupchat.this,"Type Message To Continue",Toast.LENGTH_SHORT).show();
                }else{
                    new sendchatmessage().execute("");
                }
            default:
                break;
        }
    }
    /**
     * doInBackground only builds and queues the Volley request, so the task ends at once while the
     * dialog stays up until a Volley callback dismisses it.
     */
    class sendchatmessage extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(groupchat.this);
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
            // The endpoint is the FEPREPORT string resource with the script name appended.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    getResources().getString(R.string.FEPREPORT)+"group_chat_insert.php",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any reply counts as success; the response body is not inspected.
                            ShowAllContent();
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure the dialog closes but the typed message stays in the
                            // field, so it can be sent again.
                            mProgressDialog.dismiss();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
                    String uid = prefs2.getString("id", "0");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("msg", sendmessage.getText().toString());
                    params.put("status","1");
                    params.put("user_id",uid);
                    return params;
                }
            };
            // Uses the app-wide queue from AppController rather than creating a new one for each
            // send.
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            System.out.println("chart---26-5-");
            requestQueue.add(stringRequest);
        }
        /**
         * The dialog is dismissed before approveddoctor starts, because that task opens its own
         * dialog and overwrites mProgressDialog.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            sendmessage.setText("");
            new approveddoctor().execute("");
        }
    }
    /**
     * Loads the chat history and rebuilds the list; it runs on start and after every successful
     * send.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(groupchat.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... f_url) {
            SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            String uid = prefs2.getString("id", "0");
            // The user id goes straight into the rep_id query parameter without URL encoding.
            String urlJsonArry1 = getResources().getString(R.string.FEPREPORT) + "view_group_chat_new.php?rep_id="+uid;
            System.out.println("urlJsonArry1---------->" + urlJsonArry1);
            try {
                JsonArrayRequest jsonArrReq1 = new JsonArrayRequest(urlJsonArry1,
                        new com.android.volley.Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    System.out.println("---------->" + response);
                                    // The list is cleared before parsing, so a reload replaces the
                                    // old messages instead of adding to them.
                                    arrlistItems.clear();
                                    totallength1 = response.length();
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        String status = person.getString("gc_status");
                                        String gc_date_time = person.getString("gc_date_time");
                                        String repname = person.getString("repname");
                                        String gc_msg = person.getString("gc_msg");
                                        String user_type = person.getString("gc_user_id");
                                        // Mapping: name is gc_date_time, name1 repname, name2
                                        // gc_status, name3 gc_user_id, name4 gc_msg. The adapter
                                        // and filter depend on these slots.
                                        scheduleItemBean items = new scheduleItemBean();
                                        items.setItemName(gc_date_time);
                                        items.setItemName1(repname);
                                        items.setItemName2(status);
                                        items.setItemName3(user_type);
                                        items.setItemName4(gc_msg);
                                        arrlistItems.add(items);
                                    }
                                    // On an empty reply the existing adapter, if any, is told the
                                    // shared list is now empty; on the first load there is no
                                    // adapter yet, so nothing is attached.
                                    if (totallength1==0) {
                                        Toast.makeText(getApplicationContext(), "Message Empty", Toast.LENGTH_SHORT).show();
                                        if (adapter != null) adapter.notifyDataSetChanged();
                                        mProgressDialog.dismiss();
                                    } else {
                                        listview.setVisibility(View.VISIBLE);
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(getApplicationContext(), "Server Too Slow", Toast.LENGTH_SHORT).show();
                                    if (adapter != null) adapter.notifyDataSetChanged();
                                    mProgressDialog.dismiss();
                                }
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(), "Server Too Slow", Toast.LENGTH_SHORT).show();
                                mProgressDialog.dismiss();
                            }
                        }
                );
                RequestQueue requestQueue1 = AppController.getInstance().getRequestQueue();
                System.out.println("chart---26-5-");
                requestQueue1.add(jsonArrReq1);
            } catch (Exception ex) {
                System.out.println("Exception : " + ex.getMessage());
            }
            return null;
        }
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // A new adapter is made on each load, so its arraylist snapshot, used by filter,
            // matches the latest response.
            adapter = new ItemAdapter(groupchat.this, arrlistItems);
            listview.setAdapter(adapter);
        }
    }
    /**
     * Binds chat rows. arraylistData is the live list the ListView reads; arraylist is a copy
     * taken in the constructor that filter uses as its source.
     */
    public class ItemAdapter extends BaseAdapter {
        private Context mContext;
        public List<scheduleItemBean> arraylistData = null;
        private LayoutInflater inflater;
        private ArrayList<scheduleItemBean> arraylist;
        public ItemAdapter(Context context1, List<scheduleItemBean> list) {
            mContext = context1;
            this.arraylistData = list;
            inflater = LayoutInflater.from(mContext);
            this.arraylist = new ArrayList<scheduleItemBean>();
            // The snapshot copies the element references at construction, so later changes to the
            // live list do not reach it.
            this.arraylist.addAll(arraylistData);
        }
        public class ViewHolder {
            TextView txtItemName0,chat_user;
            TextView txtItemName1;
            LinearLayout single1,lyu;
        }
        @Override
        public int getCount() {
            return arraylistData.size();
        }
        @Override
        public scheduleItemBean getItem(int i) {
            return arraylistData.get(i);
        }
        @Override
        public long getItemId(int i) {
            // The row position serves as the id; no stable ids come from the data.
            return i;
        }
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // Views are recycled through the ViewHolder tag, so fonts and lookups happen only when
            // a row is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.activity_chat_singlemessage, null);
                holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName);
                holder.txtItemName0.setTypeface(tf);
                holder.chat_user = (TextView) view.findViewById(R.id.chat_user);
                holder.chat_user.setTypeface(tf);
                holder.txtItemName1 = (TextView) view.findViewById(R.id.txtItemName0);
                holder.txtItemName1.setTypeface(tf);
                holder.single1 = (LinearLayout) view.findViewById(R.id.single1);
                holder.lyu = (LinearLayout) view.findViewById(R.id.lyu);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {
                final scheduleItemBean items = arraylistData.get(position);
                SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
                String uid = prefs2.getString("id", "0");
                    // The top text shows gc_msg and the second shows gc_date_time, following
                    // the mapping set in the loader.
                    holder.txtItemName0.setText(items.getItemName4());
                    holder.txtItemName1.setText(items.getItemName());
                    String c = items.getItemName1();
                    // repname may lack a "-", in which case the part after it is taken as empty.
                    String datenew[] = c.split("-");
                    String time12 = datenew[0];
                    String time121 = datenew.length > 1 ? datenew[1] : "";
                    String time1211 = datenew.length > 1 ? datenew[1] : "";
                    System.out.println("---bb--"+items.getItemName3());
                    System.out.println("222222-"+items.getItemName3()+"\n"+uid+"\n"+items.getItemName4()+"-"+items.getItemName2()+"-"+items.getItemName());
                    holder.chat_user.setText(items.getItemName1());
                    // If the stored id is "12", a row with gc_user_id "12" is drawn on the right
                    // and labelled "You"; any other sender goes on the left with their repname.
                    // Both cases use the same background.
                    if(!items.getItemName3().equals(uid)){
                        holder.lyu.setBackgroundResource(R.drawable.chatback);
                        holder.single1.setGravity(Gravity.LEFT);
                        holder.chat_user.setText(items.getItemName1());
                    }else{
                        holder.lyu.setBackgroundResource(R.drawable.chatback);
                        holder.single1.setGravity(Gravity.RIGHT);
                        holder.chat_user.setText("You");
                    }
                // The listener is set again on every bind, so a recycled view reports its current
                // position, not the one it was first built for.
                holder.txtItemName0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scheduleItemBean itemsnew12 = arraylistData.get(position);
                        getchatid=""+itemsnew12.getItemName2();
                        chattext.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
        /**
         * Matching is case-insensitive against gc_status. An empty query restores the snapshot.
         * Because arraylistData is the activity's arrlistItems, filtering also removes rows from
         * that list.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            arraylistData.clear();
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            } else {
                for (scheduleItemBean wp : arraylist) {
                    if (wp.getItemName2().toLowerCase().contains(charText)) {
                        arraylistData.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

}
