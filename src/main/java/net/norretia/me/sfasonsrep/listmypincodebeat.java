/*
 * Shows a searchable list of pincodes read from the bundled pincodelist.json asset and lets the
 * user pick one, either by tapping a row or by typing a code into a Yes/No dialog. Either way, the
 * choice is written to the "pincodeseabeat" preferences as pinnid and pinname, a toast confirms
 * it, and the activity finishes. onCreate builds the views and shows three customer counts from
 * CustomerListDatabase. It then calls loaddata, which fills arrlistItems and hands that same list
 * to ItemAdapter; the search box narrows the list in place through ItemAdapter.filter. Three
 * AsyncTask subclasses post form data through the shared Volley queue and share one progress
 * dialog field.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as its own click listener, registered on btnDone in initializeViews.
 */
public class listmypincodebeat extends Activity implements View.OnClickListener{
	/**
	 * Holds the parsed rows; the same list object becomes the adapter's arraylistData, so
	 * filtering adds rows to it and removes rows from it directly.
	 */
	private ArrayList<pincodeItemBean> arrlistItems = new ArrayList<pincodeItemBean>();
	LinearLayout wrongappro;
	int selectionCount=0;
	private ListView listview;
	private EditText editsearch;
	private Button btnDone;
	Typeface tf;
	ImageView addc;
	/**
	 * Asset path of the typeface applied to every text view, button, dialog and custom toast on
	 * this screen; onCreate loads it once into tf.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	private ItemAdapter adapter;
	/**
	 * Number of objects in the parsed asset array, set by loaddata.
	 */
	int totallength1=0;
	private SQLiteDatabase dataBase;
	private CustomerListDatabase mHelper1;
	private sendingdoctorlisloc mHelper;
	
	TextView totalcuscounts,exiscuscount,newcuscount,totalcusheading,existingcuspending,newcuspending;
	Button refreshcontact;
	String dridd="";
	String h;
	int clickCount = 0;
	/**
	 * Set to 0, 1 or 2 by the total, existing and new count views before they reload the list.
	 */
	int filterMode = 0;
	
	boolean doubleBackToExitPressedOnce = false;
	
	long startTime;
    long duration;
    static final int MAX_DURATION = 500;
    Dialog feeddialog;
    /**
     * The feedback request reads these fields when it builds its parameters, so they must be set
     * before that task runs.
     */
    String feedtype,feedcomplaint,feedbillno,localdridforsend;
    /**
     * The sendpdfmail request reads storesubject, storemessages and sendemailid when it builds its
     * parameters.
     */
    String jsonResponse,storemessages,storesubject,sendemailid;
    /**
     * Shared by the three tasks: each onPreExecute replaces it with a new non-cancelable spinner,
     * and the Volley callbacks dismiss whichever one is current.
     */
    ProgressDialog mProgressDialog;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			  super.onCreate(savedInstanceState);
			  // requestWindowFeature must run before setContentView, because the window rejects
			  // feature requests once content has been added.
			  requestWindowFeature(Window.FEATURE_NO_TITLE);
			  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
			  overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			        
			  setContentView(R.layout.listpincodee);
			  // The typeface is loaded before initializeViews, which applies tf to the search box
			  // and the Done button.
			  tf = Typeface.createFromAsset(getAssets(), fontPath); 
			  
			  mHelper = new sendingdoctorlisloc(this);
			  // Deletes the sendingdoctorlisloc database file each time the screen opens, so that
			  // database starts empty here.
			  this.deleteDatabase(mHelper.DATABASE_NAME);
			  
			  initializeViews();
			  
			  addc=(ImageView)findViewById(R.id.addc);
			  
			  refreshcontact=(Button) findViewById(R.id.refreshcontact);
			  refreshcontact.setTypeface(tf);
			  
			  totalcuscounts=(TextView)findViewById(R.id.totalcuscounts);
			  totalcuscounts.setTypeface(tf);
			  
			  exiscuscount=(TextView)findViewById(R.id.exiscuscount);
			  exiscuscount.setTypeface(tf);
			  
			  newcuscount=(TextView)findViewById(R.id.newcuscount);
			  newcuscount.setTypeface(tf);
			  
			  totalcusheading=(TextView)findViewById(R.id.totalcusheading);
			  totalcusheading.setTypeface(tf);
			  
			  existingcuspending=(TextView)findViewById(R.id.existingcuspending);
			  existingcuspending.setTypeface(tf);
			  
			  newcuspending=(TextView)findViewById(R.id.newcuspending);
			  newcuspending.setTypeface(tf);
			  
			  mHelper1 = new CustomerListDatabase(getApplicationContext());
			  
			  // The three counts come from CustomerListDatabase and are shown as plain numbers;
			  // each label also works as a filter button below.
			  int noOfProfiles = mHelper1.getProfilesCount();
			  
			  int existingcuscountresults = mHelper1.getExistingCount();
			  
			  int newcuscountresults = mHelper1.getNewCount();
			  
			  totalcuscounts.setText(""+noOfProfiles);
			  exiscuscount.setText(""+existingcuscountresults);
			  newcuscount.setText(""+newcuscountresults);
			  
			  refreshcontact.setOnClickListener(new View.OnClickListener() {
		    		@Override
		    		public void onClick(View v) {
		    			new CustomerListDatabase(getApplicationContext());
		    			// Deletes the customer list database file, then opens displayareaa and
		    			// finishes this screen.
		    			listmypincodebeat.this.deleteDatabase(CustomerListDatabase.DATABASE_NAME);
		    			
		    			Intent intent = new Intent(listmypincodebeat.this,displayareaa.class);
		    	        startActivity(intent);
		    	        /* Finish the activity */
		    	        finish();
		    		}
			  });
			  
			  totalcuscounts.setOnClickListener(new View.OnClickListener() {
		    		@Override
		    		public void onClick(View v) {
		    			
		    			// Each count view clears the sendingdoctorlisloc database, records its
		    			// mode (0 total, 1 existing, 2 new) and reparses the asset into a fresh
		    			// adapter.
		    			listmypincodebeat.this.deleteDatabase(mHelper.DATABASE_NAME);
		    			filterMode = 0;
		    			loaddata();
		    		}
			  });
			  
			  exiscuscount.setOnClickListener(new View.OnClickListener() {
		    		@Override
		    		public void onClick(View v) {
		    			
		    			listmypincodebeat.this.deleteDatabase(mHelper.DATABASE_NAME);
		    			filterMode = 1;
		    			loaddata();
		    		}
			  });
			  
			  newcuscount.setOnClickListener(new View.OnClickListener() {
		    		@Override
		    		public void onClick(View v) {
		    			
		    			listmypincodebeat.this.deleteDatabase(mHelper.DATABASE_NAME);
		    			filterMode = 2;
		    			loaddata();
		    		}
			  });
			  
			  addc.setOnClickListener(new View.OnClickListener() {
		    		@Override
		    		public void onClick(View v) {
		    			
		    			// Builds the manual entry dialog from adddmynewpincode; tapping outside or
		    			// pressing Back dismisses it without saving anything.
		    			final Dialog viewdialog = new Dialog(listmypincodebeat.this);
		    			viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    			viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		    			viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		    			viewdialog.setContentView(R.layout.adddmynewpincode);
		    			viewdialog.setCancelable(true);
		    			viewdialog.setCanceledOnTouchOutside(true);
		    			TextView heading=(TextView)viewdialog.findViewById(R.id.heading);
		    		 	heading.setTypeface(tf);
		    			final EditText title = (EditText) viewdialog.findViewById(R.id.title);
		    			heading.setTypeface(tf);
		    			heading.setText("Confirmation");
		    			title.setTypeface(tf);
		    			Button ok = (Button) viewdialog.findViewById(R.id.ok);
		    			ok.setTypeface(tf);
		    			Button close = (Button) viewdialog.findViewById(R.id.close);
		    			close.setTypeface(tf);
		    			close.setText("No");
		    			ok.setText("Yes");
		    			close.setOnClickListener(new View.OnClickListener() {
		    				@Override
		    				public void onClick(View v) {
		    					viewdialog.dismiss();
		    				}
		    			});
		    			ok.setOnClickListener(new View.OnClickListener() {
		    				@Override
		    				public void onClick(View v) {
		    					
		    					// An empty field keeps the dialog open and only shows a long toast
		    					// (duration 1 is Toast.LENGTH_LONG); any non-empty text, even
		    					// spaces, is accepted unchanged as the pincode.
		    					if(title.getText().toString().equals("")){
		    						Context context = getApplicationContext();
		    						LayoutInflater inflater = getLayoutInflater();
		    						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		    						TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
		    						textView.setText("ENTER PINCODE TO CONTINUE");
		    						textView.setTypeface(tf);
		    						textView.setTextColor(Color.WHITE);
		    						Toast toast = new Toast(context);
		    						toast.setView(customToastroot);
		    						toast.setGravity(Gravity.BOTTOM, 0, 0);
		    						toast.setDuration(1);
		    						toast.show();
		    					}else{
		    						viewdialog.dismiss();
		    						
		    						SharedPreferences settings = getApplicationContext().getSharedPreferences("pincodeseabeat", 0);
		    						SharedPreferences.Editor editor = settings.edit();
		    						// Manual entry is written to "pincodeseabeat" with a fixed id
		    						// of "1". List taps write there with the row's pin_id.
		    						editor.putString("pinnid", "1");
		    						editor.putString("pinname", title.getText().toString());
		    						// commit writes synchronously, so the values are stored before
		    						// this screen finishes.
		    						editor.commit();
		    						
		    						Context context = getApplicationContext();
		    						LayoutInflater inflater = getLayoutInflater();
		    						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		    						TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
		    						textView.setText("PINCODE SELECTED");
		    						textView.setTypeface(tf);
		    						textView.setTextColor(Color.WHITE);
		    						Toast toast = new Toast(context);
		    						toast.setView(customToastroot);
		    						toast.setGravity(Gravity.BOTTOM, 0, 0);
		    						toast.setDuration(1);
		    						toast.show();
		    						
		    						listmypincodebeat.this.finish();
								}
		    				}
		    			});
		    			viewdialog.show();
		    		}
			  });
			  
			  // Runs last, so the adapter exists before the user can type into the search box.
			  loaddata();
	}
	/**
	 * Binds the list, search box and Done button; it must run after tf is loaded and before
	 * loaddata, which needs listview.
	 */
	void initializeViews() {
			  
			  
			  wrongappro=(LinearLayout) findViewById(R.id.wrongappro);
			  
			  listview = (ListView) findViewById(R.id.listview);
			  editsearch = (EditText)findViewById(R.id.edtSearch);
			  // Focus goes to the search box so that typing filters the list at once.
			  editsearch.requestFocus();
			  btnDone = (Button) findViewById(R.id.btnDone);
			  editsearch.setTypeface(tf);
			  btnDone.setTypeface(tf);
			  btnDone.setOnClickListener(this);
			  editsearch.addTextChangedListener(new TextWatcher() {
			   @Override
			   public void afterTextChanged(Editable arg0) {
			    // Every edit refilters from the adapter's full snapshot; the text is lowercased
			    // here and again inside filter, which matches without regard to case. This needs a
			    // non-null adapter, which loaddata sets at the end of onCreate.
			    String text = editsearch.getText().toString().toLowerCase();
		        adapter.filter(text);
			   }
			   @Override
			   public void beforeTextChanged(CharSequence s, int start, int count,
			     int after) {
			   }
			   @Override
			   public void onTextChanged(CharSequence s, int start, int before,
			     int count) {
			   }
			   });
			 }
	@Override
	public void onClick(View v) {
		  switch (v.getId()) {
		  }
		 }
	
	/**
	 * Rebuilds the list from scratch on each call: it clears arrlistItems, reparses the asset and
	 * installs a new ItemAdapter whose snapshot holds every row, so an earlier filter no longer
	 * applies until the search text changes again.
	 */
	private void loaddata(){
			  
			  arrlistItems.clear();
			  
		      try {
		      JSONArray jsonArr = new JSONArray(loadJSONFromAsset());
		      totallength1 = jsonArr.length();
		      System.out.println("---"+totallength1);
		      
		      // Each element must be an object with the string fields pin_id and pincode; for
		      // example, {"pin_id":"7","pincode":"560001"} yields a row named 560001 with id 7.
		      for (int j = 0; j < jsonArr.length(); j++) {
		       JSONObject objJson = jsonArr.getJSONObject(j);

		       String idd = objJson.getString("pin_id");
		       String nm = objJson.getString("pincode");
		       
		       System.out.println("---"+idd);
		       
		       pincodeItemBean item = new pincodeItemBean();
		       // The pincode fills name slots 0, 1, 3 and 4, and pin_id goes in slot 2; a row
		       // click later saves slot 2 as pinnid and slot 0 as pinname.
		       item.setItemName(nm);
		       item.setItemName1(nm);
		       item.setItemName2(idd);
		       item.setItemName3(nm);
		       item.setItemName4(nm);
		       arrlistItems.add(item);
		      }
		      
		      
		      } catch (JSONException e) {
		      }
		      
		        // A JSONException stops the loop silently and keeps the rows parsed so far; the
		        // adapter is still installed with those rows.
		        adapter = new ItemAdapter(this,arrlistItems);
		        adapter.notifyDataSetChanged();
		        listview.setAdapter(adapter);
			 }
	
	/**
	 * Keeps two lists: arraylistData is the live list on screen and is the caller's list object
	 * itself, while arraylist is a private copy taken once in the constructor and used as the
	 * source for every filter.
	 */
	public class ItemAdapter extends BaseAdapter {
		  private ArrayList<pincodeItemBean> arraylist;
		  public List<pincodeItemBean> arraylistData  = null;
		  private LayoutInflater inflater;
		  private Context mContext;

		  public ItemAdapter(Context context, List<pincodeItemBean> transactionStatusData) {
		   mContext = context;
		   this.arraylistData = transactionStatusData;
		   inflater = LayoutInflater.from(this.mContext);
		   arraylist = new ArrayList<pincodeItemBean>();
		   // The copy is taken before any filtering, so clearing arraylistData in filter never
		   // loses rows.
		   arraylist.addAll(arraylistData);
		  }
		  public class ViewHolder {
		   TextView txtItemName ,txtItemName0,txtItemName2;
		   ImageView imgvCheck;
		  }

		  @Override
		  public int getCount() {
		   return arraylistData.size();
		  }

		  @Override
		  public pincodeItemBean getItem(int position) {
		   return arraylistData.get(position);
		  }
		  @Override
		  public long getItemId(int position) {
		   return position;
		  }

		  /**
		   * Recycles row views: a new row inflates listnyada and stores a ViewHolder in its tag,
		   * and a reused row takes the holder back from the tag, so findViewById runs only once
		   * per row view.
		   */
		  public View getView(int position, View convertView, ViewGroup parent) {
		   final ViewHolder holder;
		   final pincodeItemBean bean;
		   if (convertView == null) {
		    holder = new ViewHolder();
		    convertView = inflater.inflate(R.layout.listnyada, null);
		    holder.txtItemName = (TextView) convertView.findViewById(R.id.txtItemName);
		    holder.txtItemName.setTypeface(tf);
		    holder.txtItemName2 = (TextView) convertView.findViewById(R.id.txtItemName2);
		    holder.txtItemName2.setTypeface(tf);
		    holder.txtItemName0 = (TextView) convertView.findViewById(R.id.txtItemName0);
		    holder.txtItemName0.setTypeface(tf);
		    holder.imgvCheck = (ImageView) convertView.findViewById(R.id.imgvCheck);
		   
		    convertView.setTag(holder);

		   } else {
		    holder = (ViewHolder) convertView.getTag();
		   }
		   try{
		    // bean is final so that the click listener below captures this row's item rather than
		    // its position, and the item stays correct after the list is refiltered.
		    bean = arraylistData.get(position);

		    // The check image's selected state mirrors isSelected; setting it in both branches
		    // stops a recycled row from keeping the state of its previous item.
		    if (bean.isSelected) {
		     holder.imgvCheck.setSelected(true);
		    } else {
		     holder.imgvCheck.setSelected(false);
		    }
		    holder.txtItemName.setText(bean.getItemName());
		    holder.txtItemName2.setText(bean.getItemName1());
		    // txtItemName0 shows the pin_id, while the other two views show the pincode.
		    holder.txtItemName0.setText(bean.getItemName2());
		    
		    if ((bean.getItemName1()).equals("1")) {

		    } else {
		     
		    }
		    // Only the name text is clickable; a new listener is set on every bind and replaces
		    // the one left by the row's previous item.
		    holder.txtItemName.setOnClickListener(new View.OnClickListener() {
		     @Override
		     public void onClick(View v) {
		      
		    	// The keyboard is hidden first because the screen finishes right after.
		    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editsearch.getApplicationWindowToken(), 0);
		    	
		    	SharedPreferences settings = getApplicationContext().getSharedPreferences("pincodeseabeat", 0);
		  		SharedPreferences.Editor editor = settings.edit();
		  		// pin_id is saved as pinnid and the pincode as pinname, under the same keys the
		  		// manual dialog writes.
		  		editor.putString("pinnid", bean.getItemName2());
		  		editor.putString("pinname", bean.getItemName());
		  		editor.commit();
		  		
		  		Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
				textView.setText("PINCODE SELECTED");
				textView.setTypeface(tf);
				textView.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(customToastroot);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1);
				toast.show();
				 	
				listmypincodebeat.this.finish();
		      
		     }
		    });
		    holder.imgvCheck.setTag(bean);
		    

		   }
		   catch(Exception e){
		    // Any exception while binding is printed, and the row view is returned as it stood.
		    e.printStackTrace();
		   }
		   return convertView;
		  }
		  // Filter Class
		  public void filter(String charText) {
		   // Example: with rows 560001, 560002 and 110001, the text "5600" leaves the first two,
		   // and clearing the text restores all three from arraylist. Because arraylistData is the
		   // activity's arrlistItems, that list changes too.
		   charText = charText.toLowerCase();
		   arraylistData.clear();
		   if (charText.length() == 0) {
		    arraylistData.addAll(arraylist);
		   } else {
		    for (pincodeItemBean wp : arraylist) {
		     if (wp.getItemName().toLowerCase().contains(charText)) {
		      arraylistData.add(wp);
		     }
		    }
		   }
		   // notifyDataSetChanged makes the ListView call getCount and getView again for the new
		   // contents.
		   notifyDataSetChanged();
		  }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		  // Back opens MainActivity, clearing any activities above it if it is already in the
		  // task, and finishes this screen.
		  if (keyCode == KeyEvent.KEYCODE_BACK) 
		  {
			  Intent intent = new Intent(getApplicationContext(),MainActivity.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  startActivity(intent);
			  finish();
		  }
		  return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns the whole pincodelist.json asset as UTF-8 text, or null if the asset cannot be
	 * opened or read.
	 */
	public String loadJSONFromAsset() {
		 String jsona = null;
		 try{
			SharedPreferences settings3 = this.getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			String kqw = settings3.getString("state", "0");
			InputStream is = getResources().getAssets().open("pincodelist.json");
			// The buffer is sized from available() and filled by one read call.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			jsona = new String(buffer, "UTF-8");
		}catch(IOException ex){
		ex.printStackTrace();
		}
		return jsona;
	}
	
	/**
	 * doInBackground only enqueues a Volley POST and returns at once, so the spinner from
	 * onPreExecute is dismissed only in the Volley callbacks, not when the task ends.
	 */
	class sendpdfmail extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			
			mProgressDialog = new ProgressDialog(listmypincodebeat.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... aurl) {
			update();
			return null;
		}
		
		private void update() {
			 
	    	// The URL is the FEPREPORT string resource followed by the script name, so the
	    	// resource must include any trailing separator.
	    	StringRequest postRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"sendemaill.php",new Response.Listener<String>() {
					@Override
					public void onResponse(String response){
						System.out.println(""+response);
						ShowAllContent();
					}
				},new Response.ErrorListener(){
					@Override
					public void onErrorResponse(VolleyError error) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);

						textView.setText("Problem with internet...");
						textView.setTypeface(tf);
						textView.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(customToastroot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1);
						toast.show();
						mProgressDialog.dismiss();
					}
			}) {
				@Override
				protected Map<String, String> getParams(){
					 Map<String, String>  params = new HashMap<String, String>();
					 // The empty-string prefix turns a null field into the text "null" instead of
					 // a null map value.
					 params.put("subject",""+storesubject);
					 params.put("message",""+storemessages);
					 params.put("emailto",""+sendemailid);
					 SharedPreferences settings = listmypincodebeat.this.getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
						// repid is the logcheck "id" preference, or "0" when none is stored.
						String kqw = settings.getString("id", "0");
					 params.put("repid",""+kqw);
				  return params;
				}
			 };
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
		}
	}
	
	/**
	 * Sends a complaint; on success it dismisses the progress and feedback dialogs and shows a
	 * toast, and on failure it shows a network toast and finishes the activity.
	 */
	class feedback extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			
			mProgressDialog = new ProgressDialog(listmypincodebeat.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... aurl) {
			update();
			return null;
		}
		
		private void update() {
	    	StringRequest postRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"insertcomplaints.php",new Response.Listener<String>() {
					@Override
					public void onResponse(String response){
						ShowAllContent();
					}
				},new Response.ErrorListener(){
					@Override
					public void onErrorResponse(VolleyError error) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);

						textView.setText("Problem with internet...");
						textView.setTypeface(tf);
						textView.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(customToastroot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1);
						toast.show();
						mProgressDialog.dismiss();
						listmypincodebeat.this.finish();
					}
			}) {
				@Override
				protected Map<String, String> getParams(){
					SharedPreferences settings = listmypincodebeat.this.getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
					String kqw = settings.getString("id", "0");
					 Map<String, String>  params = new HashMap<String, String>();
					 // Unlike the other values, localdridforsend is put without the empty-string
					 // prefix.
					 params.put("cusid",localdridforsend);
					 params.put("type",""+feedtype);
					 params.put("complaints",""+feedcomplaint);
					 params.put("billno",""+feedbillno);
					 params.put("repid",kqw);
				  return params;
				}
			 };
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// feeddialog must already be assigned before this task runs, since it is dismissed
			// here without a check.
			feeddialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
			textView.setText("ISSUE SENT SUCCESSFULLY");
			textView.setTypeface(tf);
			textView.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(customToastroot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1);
			toast.show();
		}
	}
	/**
	 * Posts a plan for the date held in "callplannerdate" and stores the returned rows locally,
	 * then shows a toast and returns to MainActivity.
	 */
	class cuinsertrep extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			
			mProgressDialog = new ProgressDialog(listmypincodebeat.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... aurl) {
			update();
			return null;
		}
		
		private void update() {
			 
	    	StringRequest postRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.FEPREPORT)+"currentappointmentinsertfordrforloopppp.php",new Response.Listener<String>() {
					@Override
					public void onResponse(String response){
						
						try {
							JSONArray jsonary = new JSONArray(response);
							
							// putting length of "jsonary" json array into "ln1" variable
							int ln1 = jsonary.length();
							// For each returned object, it opens a monthlysc helper and inserts a
							// row only when getProfilesCount for that wp_date and wp_id returns 0,
							// so a repeated response does not add duplicates; the visit fields
							// rdate, rlat, rlong, rtime and rfeed start empty.
							if (ln1!=0) {
								for (int ubi = 0; ubi < ln1; ubi++) {
									JSONObject jsin = (JSONObject) jsonary.get(ubi);
									
									monthlysc mHelper1 = new monthlysc(listmypincodebeat.this);
									int noOfProfiles = mHelper1.getProfilesCount(jsin.getString("wp_date"),jsin.getString("wp_id"));
									
									if (noOfProfiles == 0) {
										dataBase = mHelper1.getWritableDatabase();
										ContentValues values = new ContentValues();
										values.put("cancel", "0");
										values.put("draddress", jsin.getString("doctor_addrs"));
										values.put("drid", jsin.getString("id"));
										values.put("drname", jsin.getString("doctor_name"));
										values.put("rdate", "");
										values.put("rlat", "");
										values.put("rlong", "");
										values.put("rtime", "");
										values.put("status", "0");
										values.put("rfeed", "");
										values.put("wpid", jsin.getString("wp_id"));
										values.put("wpdate", jsin.getString("wp_date"));
										values.put("month", jsin.getString("month"));
										dataBase.insert("monwwswthwwsc11", null,values);
									
									}
									// The helper is closed after each object, which also closes
									// the database it handed out.
									mHelper1.close();
								}
							}
						} catch (JSONException e) {
							// A malformed response or a missing key stops the loop at that object;
							// rows already inserted stay, and ShowAllContent still runs.
							e.printStackTrace();
						}
						ShowAllContent();
					}
				},new Response.ErrorListener(){
					@Override
					public void onErrorResponse(VolleyError error) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);

						textView.setText("Problem with internet...");
						textView.setTypeface(tf);
						textView.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(customToastroot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1);
						toast.show();
						mProgressDialog.dismiss();
						listmypincodebeat.this.finish();
					}
			}) {
				@Override
				protected Map<String, String> getParams(){
					
					SharedPreferences settings = getApplicationContext().getSharedPreferences("callplannerdate", 0);   
					// 0 - for private mode
					String kqw = settings.getString("date", "0");
					
					SharedPreferences settings3 = getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE);
					String uiop = settings3.getString("add", "0");
					
					SharedPreferences settings1 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
					String kqw1 = settings1.getString("id", "0");
					
					Map<String, String>  params = new HashMap<String, String>();
					 
					 // These flags are fixed for every request: wp_pin_id is empty and wp_dc_id
					 // carries the "listofdoctorsadded" add value, and each preference falls back
					 // to "0".
					 params.put("UP","P");
					 params.put("wp_date",kqw);
					 params.put("wp_pin_id","");
					 params.put("wp_dc","D");
					 params.put("wp_dc_id",uiop);
					 params.put("wp_rep_id",kqw1);
					 params.put("morningevening","1");
					 
					 return params;

				}
			 };
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
			textView.setText("SCHEDULE MADE SUCCESSFULLY");
			textView.setTypeface(tf);
			textView.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(customToastroot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1);
			toast.show();
			
			// On success the task opens MainActivity with CLEAR_TOP and finishes this screen.
			Intent intent = new Intent(getApplicationContext(),MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
