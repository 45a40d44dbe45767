/*
 * Lets a user build a list of expense rows and submit them in one POST. Each row holds a type
 * picked from a server list, an amount, a remark and an optional photo. Tapping the type field
 * runs sectionretrieve, whose Volley reply fills the parallel name and id arrays and opens a
 * searchable picker backed by ListViewAdapter; picking an entry sets the field text and employeid.
 * The done button turns that choice into an ExpensesBean in arrayList, which ItemAdapter shows and
 * edits in place through text watchers. The enter button joins the beans into comma-separated
 * strings, and after confirmation trackerdetail posts them with the Base64 photo that
 * onActivityResult left in the bitmap field.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.multidex.MultiDex;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields shared by the click listeners, the two inner adapters and the two
 * tasks. All of them run on the main thread except the doInBackground bodies, which read
 * preferences, set a few fields and queue requests.
 */
public class ExpensesActivity extends Activity {

    Typeface font;
    Button done,enter,choose,upload,pincode;


    String[] List;
    String[] item;
    int daid;

    EditText edtSearch1;

    /**
     * Text of the type field as read by the done button; it becomes the new bean's name.
     */
    String exppdt;

    ListView listView;

    ItemAdapter adapter;

    Spinner edtSearch;

    Button pressbutton;

    ImageView image;

    Dialog dialog1;
    /**
     * Submit time and date, set in trackerdetail.doInBackground and read when Volley builds the
     * POST body.
     */
    String formattedTime;
    String formattedDate;
    private String jsonResponse;
    String urlJsonArry;
    /**
     * Id of the last type picked in the picker dialog. Done copies it into the new bean's ptid,
     * and enter joins these ids into pidd. It is null until a type has been picked.
     */
    String employeid;

    Dialog selectdfaultonebox;
    EditText search;
    ListViewAdapter adapter1;
    ListView multilistview1;

    Calendar c;

    /**
     * Picker entries. This same list is the one ListViewAdapter shows and filters, so filtering
     * shrinks it, and ShowAllContent rebuilds it before each picker opens.
     */
    ArrayList<pincodeWorldPopulation> arraylist = new ArrayList<pincodeWorldPopulation>();

    /**
     * Parallel arrays of type names and their ids, where index i of one matches index i of the
     * other. Each list reply replaces both with new arrays of the reply's length.
     */
    String[] strings1 = {"A", "B", "C"};
    String[] subs1 = {"1", "2", "3"};

    /**
     * Count of types in the last reply; 0 shows a message instead of the picker.
     */
    int totallength = 0;
    int textlength = 0;

    /**
     * Comma-joined amounts, remarks, names and ids, one entry per bean and each built with a
     * leading comma. The p-prefixed copies and pidd hold the same text with that first comma cut
     * off.
     */
    String ptqty = "";
    String sertype = "";
    String proname = "";
    String pronid = "",ptna="",ptnam="",psertype="";
    String passpincode;
    /**
     * The expense rows. ItemAdapter wraps this list, so adapter.remove, arrayList.add and the
     * enter loop all act on the same data.
     */
    ArrayList<ExpensesBean> arrayList = new ArrayList<ExpensesBean>();
    String prood="Select expenses type";

    /**
     * Joined type ids without the leading comma, sent as farename.
     */
    String pidd="";
    String fontPath="fonts/Smoolthan Bold.otf";

    String[]countryNames={"CHOOSE RATING","EXCELLENT","V.GOOD","GOOD","AVG","BELOW AVG"};

    int[]flags={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};

    /**
     * Latest photo from camera or gallery, one for the whole activity. Enter sends only this one
     * photo, whichever row it was picked for.
     */
    Bitmap bitmap;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    int PICK_IMAGE_REQUEST = 111;

    /**
     * Row that receives the next photo. getView moves it to each row it binds, and a row's choose
     * button moves it back to that row before launching the camera or gallery.
     */
    ItemAdapter.Holder holder;

    private final int REQUEST_CAPTURE_IMAGE = 100;

    String URL = "http://media.example/upload.php?";


    private ProgressDialog mProgressDialog;
    ProgressDialog mProgressDialog2;

    /**
     * Base64 JPEG sent as the imgg parameter. It keeps its previous value, empty at first, when no
     * photo has been picked.
     */
    String sendbase64="";
    String userid,lastallid="0";

    @Override
    protected void onCreate(Bundle arg0) {
        // requestWindowFeature has to run before setContentView adds content, so the window setup
        // comes first, then the layout, then the listeners.
        super.onCreate(arg0);
        MultiDex.install(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.expanses);

        // The font is loaded once here for buttons, toasts, dialogs and picker rows; ItemAdapter
        // loads its own copy for each new row.
        font = Typeface.createFromAsset(getAssets(), fontPath);




        done=(Button)findViewById(R.id.done1);
        done.setTypeface(font);

        enter=(Button)findViewById(R.id.enter);



        listView=(ListView)findViewById(R.id.listview1);

        arrayList.clear();

        edtSearch1=(EditText)findViewById(R.id.edtSearch1);
        // Every tap fetches the type list anew and then opens the picker, so the list reflects the
        // server at tap time.
        edtSearch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new sectionretrieve().execute("");


            }
        });



        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                exppdt=edtSearch1.getText().toString();

                // Only an empty field or a single space counts as blank; any other text, including
                // other whitespace, goes on to the duplicate check.
                if(exppdt.equals("")||exppdt.equals(" ")) {

                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                    tv.setText("Select Fare name");
                    tv.setTypeface(font);
                    tv.setTextColor(Color.WHITE);

                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_SHORT);
                    customtoast.show();

                }else{


                    // The joined strings are reset before being rebuilt from the current beans, so
                    // text from an earlier click never carries over.
                    ptqty="";
                    proname="";
                    pronid="";
                    sertype="";
                    ptna="";
                    ptnam="";
                    psertype="";


                    // With beans named Hotel and Taxi Fare, proname becomes ',Hotel,Taxi Fare'.
                    // Choosing Taxi then tests ',Hotel,Taxi Fare,' for ',Taxi,', finds no match
                    // and adds a Taxi row.
                    for(int i=0;i<arrayList.size();i++){

                        ExpensesBean dcr=arrayList.get(i);

                        if(!(""+dcr.getVal2()).equals("")) {
                            proname=proname+","+dcr.getPtname();
                            pronid=pronid+","+dcr.getPtid();
                            ptqty=ptqty+","+dcr.getVal2();
                            String ss=dcr.getVal1();
                            // Blank remarks become NO REMARKS so each row keeps a non-empty entry
                            // in the joined remark list.
                            if(ss.equals("")||ss.equals(" ")){
                                ss="NO REMARKS";
                            }
                            sertype=sertype+","+ss;


                        }
                    }

                    // The duplicate check compares the chosen name with each whole entry of the
                    // joined names. Only an equal name counts as already added.
                    if((proname+",").contains(","+edtSearch1.getText().toString()+",")){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                        tv.setText("You select same expense");
                        tv.setTypeface(font);
                        tv.setTextColor(Color.RED);

                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                    }else{
                        // A new row starts with no remark, amount 0 and the CHARGABLE label, and
                        // carries the picked type's name and id.
                        ExpensesBean bean = new ExpensesBean();

                        bean.setVal1("");
                        bean.setVal2(Integer.parseInt("0"));
                        bean.setptname(exppdt);
                        bean.setptid(employeid);
                        bean.setTotal("CHARGABLE");

                        arrayList.add(bean);


                    }
                }

                // A fresh adapter over the same arrayList is set after each click, which redraws
                // the list with the new row. It also replaces the adapter that itemDeleteListner
                // removes through.
                adapter = new ItemAdapter(ExpensesActivity.this, R.layout.expenselistitem, arrayList);
                adapter.notifyDataSetChanged();

                listView.setAdapter(adapter);

            }
        });
        // Initial adapter, so the empty list shows and itemDeleteListner has an adapter before the
        // first done click.
        adapter = new ItemAdapter(ExpensesActivity.this, R.layout.expenselistitem, arrayList);
        adapter.notifyDataSetChanged();

        listView.setAdapter(adapter);



        ///////////////////////////////////////Enter/////////////////////////////////////////////////
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Same reset and rebuild as in done, so the submitted strings match the rows as
                // they stand now.
                ptqty="";
                proname="";
                sertype="";
                pronid="";
                ptna="";
                ptnam="";
                psertype="";
                for(int i=0;i<arrayList.size();i++){

                    ExpensesBean dcr=arrayList.get(i);

                    if(!(""+dcr.getVal2()).equals("")) {
                        proname=proname+","+dcr.getPtname();
                        pronid=pronid+","+dcr.getPtid();
                        ptqty=ptqty+","+dcr.getVal2();
                        String ss=dcr.getVal1();
                        // Commas inside a remark become spaces, so the joined remark list keeps
                        // exactly one entry per row, like the amounts. For example, 'taxi, toll'
                        // is sent as 'taxi  toll'.
                        ss=ss.replace(",", " ");
                        if(ss.equals("")||ss.equals(" ")){
                            ss="NO REMARKS";
                        }
                        sertype=sertype+","+ss;

                    }
                }

                // A comma means at least one row was joined. substring(1) then drops the leading
                // comma: amounts 50 and 120 give ',50,120' and then '50,120'.
                if(ptqty.contains(",")) {

                        pidd=pronid.substring(1, pronid.length());
                        ptna=ptqty.substring(1, ptqty.length());
                        ptnam=proname.substring(1, proname.length());
                        psertype=sertype.substring(1, sertype.length());




                    // Confirmation dialog that back and outside touches cannot dismiss, so only
                    // Yes or No closes it.
                    final Dialog viewdialog1 = new Dialog(ExpensesActivity.this);
                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    viewdialog1.setContentView(R.layout.confirmationbox);

                    viewdialog1.setCancelable(false);
                    viewdialog1.setCanceledOnTouchOutside(false);

                    TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                    heading.setTypeface(font);
                    TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                    heading.setTypeface(font);
                    heading.setText("CONFIRMATION");
                    title.setText("WANT TO SUBMIT?");
                    title.setTypeface(font);

                    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                    ok.setTypeface(font);
                    final Button close = (Button) viewdialog1.findViewById(R.id.close);
                    close.setTypeface(font);

                    close.setText("No");
                    ok.setText("Yes");
                    System.out.println("imageString--"+"\n"+URL);
                    // No only closes the dialog; the rows and joined strings stay as built.
                    close.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            viewdialog1.dismiss();
                            return;
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            System.out.println("imageString--1"+"\n"+URL);
                            try {
                                // The photo is encoded as a quality-100 JPEG and then as Base64
                                // text. With no photo, bitmap is null, compress throws, the catch
                                // prints it, and the submit still runs with the earlier
                                // sendbase64.
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                byte[] imageBytes = baos.toByteArray();
                                String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                                System.out.println("imageString--" + imageString+"\n"+URL);

                                sendbase64=""+imageString;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The task shows its own spinner while the POST runs, so this dialog
                            // can close right away.
                            new trackerdetail().execute("");
                            viewdialog1.dismiss();
                        }
                    });
                    viewdialog1.show();
                }else{
                    // Reached when arrayList is empty, since an empty list leaves ptqty with no
                    // comma.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                    tv.setText("ENTER EXPENSES PRODUCT");
                    tv.setTypeface(font);
                    tv.setTextColor(Color.WHITE);

                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_SHORT);
                    customtoast.show();


                }

            }
        });

    }


    //handle click event on the delete button of each row
    public void itemDeleteListner(View delBtn) {
        //get the selected item and remove from the list
        ExpensesBean selectedItem = (ExpensesBean) delBtn.getTag();
        // The tag is the bean the row was last bound to. Removing through the adapter also
        // removes it from arrayList, which the ArrayAdapter wraps, and refreshes the list.
        adapter.remove(selectedItem);
    }


    /**
     * Binds each bean to an editable row and writes edits back into the bean. This lets enter read
     * the typed values straight from arrayList.
     */
    public class ItemAdapter extends ArrayAdapter<ExpensesBean> {

        /**
         * Tag for the log line written when an amount cannot be parsed.
         */
        protected final String LOG_TAG = ExpensesActivity.class.getSimpleName();

        private int layoutResourceId;
        private Context context;
        /**
         * The same list handed to super, read by position in getView.
         */
        private ArrayList<ExpensesBean> items;


        Typeface font;






        public ItemAdapter(Context context, int layoutResourceId, ArrayList<ExpensesBean> items) {
            super(context, layoutResourceId, items);

            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.items = items;



        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {


            // Views and listeners are set up only when a new row is inflated. The bean and texts
            // are bound on every call, as a recycled row may now stand for another bean.
            if (row == null) {

                // holder is the activity-wide field, not a local. The row's photo button points it
                // back at this row, where onActivityResult draws the new photo.
                holder = new Holder();
                // rowHolder keeps this row's Holder for the choose listener, because by the time
                // the button is clicked the holder field may point at another row.
                final Holder rowHolder = holder;
                row = getLayoutInflater().inflate(R.layout.expenselistitem, null);

                // A font is loaded for each newly inflated row; recycled rows keep the one they
                // got.
                font = Typeface.createFromAsset(getAssets(), fontPath);


                holder.ibDelete = (ImageButton) row.findViewById(R.id.ibDelete);
                holder.ptname = (TextView) row.findViewById(R.id.ptname);

                holder.etVal1 = (EditText) row.findViewById(R.id.edVal1);

                holder.etVal2 = (EditText) row.findViewById(R.id.edValue2);
                holder.tvTotal = (TextView) row.findViewById(R.id.txtTotal);


                holder.choose= (Button) row.findViewById(R.id.choose);

                holder.image= (ImageButton) row.findViewById(R.id.imaggge);

                holder.LinearLayout=(LinearLayout)row.findViewById(R.id.layy);

                holder.ptname.setTypeface(font);
                holder.etVal1.setTypeface(font);
                holder.etVal2.setTypeface(font);
                holder.tvTotal.setTypeface(font);


                // Watchers are added once per inflated row and capture this Holder object. After
                // recycling they keep writing into whichever bean this Holder now holds.
                setVal1TextChangeListener(holder);
                setVal2TextListeners(holder);

                // Stored on the row so a recycled row gives back its Holder in the else branch.
                row.setTag(holder);

                // Opens a small dialog offering the camera or the gallery; either result comes
                // back through onActivityResult.
                holder.choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder = rowHolder;
                        final Dialog viewdialog1 = new Dialog(ExpensesActivity.this);
                        viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        viewdialog1.setContentView(R.layout.addpopup);

                        viewdialog1.setCancelable(true);
                        viewdialog1.setCanceledOnTouchOutside(true);
                        TextView title2 = (TextView) viewdialog1.findViewById(R.id.heading);
                        title2.setTypeface(font);

                        Button doctoradd = (Button) viewdialog1.findViewById(R.id.doctoradd);
                        doctoradd.setTypeface(font);
                        doctoradd.setText("Camera");
                        Button distibutoradd = (Button) viewdialog1.findViewById(R.id.distibutoradd);
                        distibutoradd.setTypeface(font);
                        distibutoradd.setText("Choose photo");

                        doctoradd.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                // The camera is launched only when some app can handle the capture
                                // intent; the dialog closes in both cases.
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                                }

                                viewdialog1.dismiss();
                            }
                        });

                        distibutoradd.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                // ACTION_PICK with an image type, wrapped in a chooser, lets the
                                // user pick an existing photo from any gallery app.
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_PICK);
                                startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE_REQUEST);
                                viewdialog1.dismiss();
                            }
                        });




                        viewdialog1.show();

                    }});



            } else {

                // A recycled row reuses its Holder and views but still needs the new bean bound
                // below.
                holder = (Holder) row.getTag();
            }
            // The bean must be set before setupItem. setText on the row's fields fires the
            // watchers, which write into holder.bean; in the other order, a recycled row would
            // copy the new texts into the bean it showed before.
            holder.bean = items.get(position);
            // The delete button carries the bean, which itemDeleteListner reads back as the tag.
            holder.ibDelete.setTag(holder.bean);
            setupItem(holder);






            return row;
        }

        /**
         * Copies the bean into the row's views. The amount is shown as its number, so a new row
         * shows 0, and the image button's tag holds the bean's ptid.
         */
        private void setupItem(final Holder holder) {
            holder.ptname.setText(holder.bean.getPtname());

            holder.etVal1.setText(holder.bean.getVal1());

            holder.etVal2.setText(String.valueOf(holder.bean.getVal2()));
            holder.tvTotal.setText(holder.bean.getTotal());
            holder.image.setTag(holder.bean.getPtid());

            // Exact text match: for these three names the layy section is hidden, and every other
            // name shows it. The check runs on each bind, so recycled rows get the right state.
            if((holder.ptname.getText().toString()).equals("Daily Allowance")||(holder.ptname.getText().toString()).equals("Travel Allowance")||(holder.ptname.getText().toString()).equals("Mobile/Net")){
                holder. LinearLayout.setVisibility(LinearLayout.GONE);
            }else{
                holder. LinearLayout.setVisibility(LinearLayout.VISIBLE);
            }





        }

        private void setVal1TextChangeListener(final Holder holder) {
            holder.etVal1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change, including clearing the field, is written to the bean.
                    holder.bean.setVal1(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }

        private void setVal2TextListeners(final Holder holder) {
            holder.etVal2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // A whole number within int range updates the amount and a cleared field
                        // sets it to 0. Other text leaves the previous value and is only logged.
                        if (s.toString().length() > 0) {
                            holder.bean.setVal2(Integer.parseInt(s.toString()));
                        } else {
                            holder.bean.setVal2(0);
                        }
                    } catch (NumberFormatException e) {
                        Log.e(LOG_TAG, "error reading double value: " + s.toString());
                    }
                }


                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }


        /**
         * Views of one row plus the bean they are bound to.
         */
        public class Holder {
            /**
             * Bean the row currently shows; getView replaces it on every bind.
             */
            ExpensesBean bean;

            TextView ptname;
            ImageButton ibDelete;
            EditText etVal1,etVal2;
            TextView tvTotal;
            TextView choose;
            ImageButton image;

            LinearLayout LinearLayout;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches put the photo in the shared bitmap field and on the image button of the
        // row that holder points at. Any other result, such as a cancelled pick, changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            final Uri filePath = data.getData();
            try {
                // A gallery pick is decoded from its content Uri. A failed read is printed and
                // leaves bitmap and the row image as they were.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                holder.image.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The capture intent names no output file, so the result carries the photo as the
            // small bitmap in the data extra.
            bitmap = (Bitmap) data.getExtras().get("data");




            holder.image.setImageBitmap(bitmap);


        }
    }




    /**
     * Shows a spinner, then queues a Volley request for the type list. doInBackground only builds
     * and queues it and returns null at once. The reply arrives later in the Volley listeners,
     * which close the spinner and show either a message or the picker.
     */
    class sectionretrieve extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(ExpensesActivity.this,3);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The spinner cannot be cancelled by the user. Each listener path dismisses it, either
            // directly or through ShowAllContent.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();


        }

        @Override
        protected String doInBackground(String... arg0) {


            SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck", 0);
            String mark_id = prefs.getString("mark_id", "0");
            // The base URL comes from the FEPREPORT string resource, and the type list lives at
            // view_exp_type.php under it.
            String var=getResources().getString(R.string.FEPREPORT);
            urlJsonArry = var+"view_exp_type.php?";
            try{
                JsonArrayRequest req =new JsonArrayRequest(urlJsonArry,new Response.Listener<JSONArray>(){
                    @Override
                    public void onResponse(JSONArray response){
                        try{

                            jsonResponse = "";
                            // Both arrays are resized to the reply length and filled by index,
                            // with each object giving an id and an exp_type. A missing key throws
                            // JSONException and lands in the message branch below.
                            totallength=response.length();

                            strings1=new String[totallength];
                            subs1=new String[totallength];

                            for (int i=0;i<response.length();i++){
                                JSONObject person = (JSONObject) response.get(i);
                                String projecttype = person.getString("id");
                                String secname = person.getString("exp_type");
                                strings1[i]=secname;
                                subs1[i]=projecttype;
                            }

                            // An empty reply shows a message and closes the spinner without
                            // opening the picker.
                            if(totallength==0){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                                tv.setText("No section for this standard...");
                                tv.setTypeface(font);
                                tv.setTextColor(Color.RED);

                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();

                                mProgressDialog.dismiss();
                            }else{
                                ShowAllContent();
                            }
                        }catch(JSONException e){
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                            tv.setText("Problem with internet...");
                            tv.setTypeface(font);
                            tv.setTextColor(Color.RED);

                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            mProgressDialog.dismiss();
                        }
                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                        tv.setText("Problem with internet...");
                        tv.setTypeface(font);
                        tv.setTextColor(Color.RED);

                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();

                        mProgressDialog.dismiss();


                    }
                });
                // The request goes through AppController's shared queue, which sends it and calls
                // one of the listeners above.
                AppController.getInstance().addToRequestQueue(req);
            }catch(Exception e){
                System.out.println("Exception : " + e.getMessage());
            }


            return null;
        }




        /**
         * Closes the spinner and opens a cancellable picker dialog over the fetched types, with a
         * search box that filters the list as the user types.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();

            selectdfaultonebox = new Dialog(ExpensesActivity.this);
            // Remove the Dialog title
            selectdfaultonebox.requestWindowFeature(Window.FEATURE_NO_TITLE);

            selectdfaultonebox.setContentView(R.layout.mutlitextlistviewpoup);
            selectdfaultonebox.setCancelable(true);
            selectdfaultonebox.setCanceledOnTouchOutside(true);

            Button multicancelbutton=(Button)selectdfaultonebox.findViewById(R.id.multicancelbutton);
            multilistview1=(ListView)selectdfaultonebox.findViewById(R.id.multilistview1);

            multicancelbutton.setTypeface(font);




            TextView multititle=(TextView)selectdfaultonebox.findViewById(R.id.multititle);
            multititle.setTypeface(font);
            multititle.setText("Choose your pincode?");



            search=(EditText)selectdfaultonebox.findViewById(R.id.search);
            search.setTypeface(font);


            // arraylist is cleared first, so repeated taps don't pile up entries from earlier
            // fetches.
            arraylist.clear();
            for (int i = 0; i < strings1.length; i++) {



                String LName1=strings1[i];
                String LName2=subs1[i];



                pincodeWorldPopulation wp = new pincodeWorldPopulation(LName1,LName2);
                arraylist.add(wp);
            }
            // Each dialog gets a new ListViewAdapter, which copies arraylist as its full set for
            // filtering.
            adapter1 = new ListViewAdapter(ExpensesActivity.this, arraylist);
            multilistview1.setAdapter(adapter1);


            // Locate the search EditText in the dialog
            search = (EditText) selectdfaultonebox.findViewById(R.id.search);
            search
                    .addTextChangedListener(new TextWatcher() {

                        @Override
                        public void afterTextChanged(Editable arg0) {
                            // The text is lowercased here and again in filter, both times with the
                            // default locale.
                            String text = search.getText().toString()
                                    .toLowerCase(Locale.getDefault());
                            adapter1.filter(text);
                        }

                        @Override
                        public void beforeTextChanged(CharSequence arg0,
                                                      int arg1, int arg2, int arg3) {
                        }

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1,
                                                  int arg2, int arg3) {
                        }
                    });




            multicancelbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Cancelling leaves the type field and employeid as they were.
                    selectdfaultonebox.dismiss();

                }
            });



            multilistview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    edtSearch1.setText(""+strings1[position]);
                    String passpincode=""+subs1[position];
                    selectdfaultonebox.dismiss();


                }


            });



            selectdfaultonebox.show();



        }



    }

    /**
     * Picker adapter. worldpopulationlist is the list shown and is the caller's list itself;
     * arraylist is a private copy of every entry, used to rebuild the shown list whenever the
     * search text changes.
     */
    public class ListViewAdapter extends BaseAdapter {

        Context mContext;
        LayoutInflater inflater;

        private List<pincodeWorldPopulation> worldpopulationlist = null;
        private ArrayList<pincodeWorldPopulation> arraylist;

        public ListViewAdapter(Context context,
                               List<pincodeWorldPopulation> worldpopulationlist) {
            mContext = context;
            this.worldpopulationlist = worldpopulationlist;
            inflater = LayoutInflater.from(mContext);
            this.arraylist = new ArrayList<pincodeWorldPopulation>();
            this.arraylist.addAll(worldpopulationlist);
        }

        public class ViewHolder {
            TextView rank;
            TextView country;
            TextView population;
        }

        @Override
        public int getCount() {
            // Counts only the entries currently shown, so the ListView follows the filter.
            return worldpopulationlist.size();
        }

        @Override
        public pincodeWorldPopulation getItem(int position) {
            return worldpopulationlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position in the shown list.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.multilistitem_row, null);
                // Locate the TextViews in multilistitem_row.xml

                holder.country = (TextView) view.findViewById(R.id.textView1);
                holder.population = (TextView) view.findViewById(R.id.textView2);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The typeface is set on every bind, for new and recycled rows alike.
            holder.country.setTypeface(font);
            holder.population.setTypeface(font);



            // Set the results into TextViews

            holder.country.setText(worldpopulationlist.get(position).getCountry());
            holder.population.setText(worldpopulationlist.get(position).getPopulation());
            // Listen for ListView Item Click
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Each row has its own click handler, bound to its position in the filtered
                    // list. It puts the row's getCountry text in the type field and its
                    // getPopulation value in employeid, which done later stores as the bean's
                    // ptid, then closes the picker.
                    edtSearch1.setText(worldpopulationlist.get(position).getCountry());

                    employeid=""+worldpopulationlist.get(position).getPopulation();
                    System.out.println("sectionid--"+worldpopulationlist.get(position).getPopulation());


                    selectdfaultonebox.dismiss();

                    System.out.println(""+ptnam);

                }

            });

            return view;
        }




        // Filter the list by country name
        public void filter(String charText) {
            // Rebuilds the shown list from the full copy. Empty text restores every entry; other
            // text keeps names that contain it anywhere, ignoring case. For example, Hotel, Taxi
            // Fare and Fuel with 'fa' leave only Taxi Fare.
            charText = charText.toLowerCase(Locale.getDefault());
            worldpopulationlist.clear();
            if (charText.length() == 0) {
                worldpopulationlist.addAll(arraylist);
            } else {
                for (pincodeWorldPopulation wp : arraylist) {
                    if (wp.getCountry().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        worldpopulationlist.add(wp);
                    }
                }
            }
            // Redraws the picker with the filtered entries.
            notifyDataSetChanged();
        }

    }

    /**
     * Posts the joined expense strings and the photo to expensesinserttt.php. As in
     * sectionretrieve, doInBackground only prepares fields and queues the request, and the
     * listeners finish the work.
     */
    class trackerdetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog2 = new ProgressDialog(ExpensesActivity.this);
            mProgressDialog2.setMessage("Please wait.....");
            mProgressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The spinner cannot be cancelled; both listeners dismiss it.
            mProgressDialog2.setCancelable(false);
            mProgressDialog2.show();


        }


        @Override
        protected String doInBackground(String... arg0) {


            SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                    "logcheck", 0);
            // The user id comes from the logcheck preferences, or '0' when none is saved.
            userid = prefs.getString("id", "0");


            c = Calendar.getInstance();
            // Time is hours and minutes in 24-hour form, such as 09:05, and the date is
            // year-month-day. Both use the device's default time zone.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            formattedTime = df.format(c.getTime());

            c = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
            formattedDate = df1.format(c.getTime());


            String var=getResources().getString(R.string.FEPREPORT);
            final String urll = var+"expensesinserttt.php";
            try{
                // A form POST whose fields come from getParams below.
                StringRequest submitRequest = new StringRequest(Request.Method.POST, urll,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Any reply counts as success, since the body text is not checked.
                                mProgressDialog2.dismiss();

                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                                tv.setText("EXPENSES ADD SUCCESSFULLY..");
                                tv.setTypeface(font);
                                tv.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_SHORT);
                                customtoast.show();

                                // Sets screen to 0 in the screenrun preferences before leaving.
                                SharedPreferences.Editor editor2 =getSharedPreferences("screenrun",0).edit();
                                editor2.putString("screen", "0");
                                editor2.commit();


                                // MainActivity is started with CLEAR_TOP and EXIT set to true, and
                                // this activity finishes, so back does not return to the submitted
                                // list.
                                Intent ii= new Intent(getApplicationContext(), MainActivity.class);
                                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ii.putExtra("EXIT", true);
                                startActivity(ii);
                                finish();


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.

                        Context context = getApplicationContext();
                        // On failure the rows and joined strings stay as they are, so the user can
                        // press enter again.
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
                        tv.setText("Internet is not available");
                        tv.setTypeface(font);
                        tv.setTextColor(Color.WHITE);

                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog2.dismiss();

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Volley calls getParams when it builds the body, so the fields are read
                        // at that point. farename carries the joined type ids from pidd,
                        // fareamount the amounts and expenses the remarks, all in the same row
                        // order.
                        Map<String, String> MyData = new HashMap<String, String>();

                        MyData.put("scheduleddate", ""+formattedDate); //Add the data you'd like to send to the server.
                        MyData.put("scheduledtime", ""+formattedTime);

                        MyData.put("repid", ""+userid);
                        MyData.put("farename", ""+pidd);

                        MyData.put("fareamount", ""+ptna);
                        MyData.put("expenses", ""+psertype);
                        MyData.put("imgg", sendbase64);
                        return MyData;
                    }
                };

                // The submit goes through the shared AppController queue, like the type list.
                AppController.getInstance().addToRequestQueue(submitRequest);
            }catch(Exception e){
                System.out.println("Exception : " + e.getMessage());
            }


            return null;
        }

    }


}
