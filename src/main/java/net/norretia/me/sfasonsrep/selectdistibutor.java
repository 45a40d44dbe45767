/*
 * Runs a full-screen form where a rep enters a new distributor, doctor or shop and posts it to a
 * server, then caches the server's reply in a local SQLite table. Pincodes come from a bundled
 * JSON asset and are chosen through an autocomplete box; picking one sets piniddd and pincodee,
 * which the send button later reads. Send checks the name and pincode, copies each radio group's
 * checked label into fields, and starts insertrep, which queues a Volley POST built from those
 * fields, the widgets, SharedPreferences and lastinsertid. The response callback inserts one local
 * row per returned JSON object, then either shows a success toast and returns to MainActivity, or
 * just finishes. The date buttons share datePickerId with one DatePickerDialog listener, which
 * writes the picked date into whichever button opened the dialog.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class selectdistibutor extends Activity {

	/**
	 * Core and non-core buttons; they only get the font here, their choice is read through the
	 * classs group on send.
	 */
	RadioButton core, noncore;
	CustomerListDatabase mHelper;
	SQLiteDatabase dataBase1;
	EditText corebrand, emailid, website,registernumber;
    Button dobb, anniver;
	ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	docadddistrictListAdapter boxAdapter;

	RadioButton radioMale, radioFemale, radioMale1, radioFemale1;
	RadioButton radioMale2, radioFemale2,radioFemale23,radiom,radiofm1;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	
	
	Button patientpervisit, send;
	EditText hanem, drname, speciality, qualification,emailidw;
	TextView pincodeheading;
	EditText address;
	Spinner spinner;
	ListView userList;
	
	CustomAutoCompleteTextVieww addstockistedit;
	/**
	 * Pincode text of each asset entry, in asset order; it feeds the autocomplete rows.
	 */
	String[] stockid;
	/**
	 * Same entries as "pincode:pin_id", searched on selection so the pin id can be split back out.
	 */
	String[] stockid1;
	ProgressDialog mProgressDialog;
	/**
	 * totallength1 holds the size of the pincode asset list and later decides whether a successful
	 * save ends with a toast or a plain finish.
	 */
	int textlength = 0,totallength=0,totallength1=0;
	String districtid = "0";
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();
	private ArrayList<String> user_mrp = new ArrayList<String>();
	private ArrayList<String> user_tve = new ArrayList<String>();
	private ArrayList<String> user_pts = new ArrayList<String>();
	private ArrayList<String> user_tptr = new ArrayList<String>();
	private ArrayList<String> user_tpts = new ArrayList<String>();
	/**
	 * finalpincode is copied from piniddd on send and posted as docpinid; "0" means no pincode was
	 * picked.
	 */
	String finalpincode = "0", districtpincode = "0";
	
	String gettingpinid  = ",df,";
	String exlost = "";
	private int[] listview_images = new int[] { R.drawable.ic_launcher_background,
			R.drawable.ic_launcher_background, R.drawable.ic_launcher_background,
			R.drawable.ic_launcher_background, R.drawable.ic_launcher_background
	};
	/**
	 * Choices offered by the patientpervisit dialog; the chosen one becomes that button's text and
	 * is posted as patientpervisit.
	 */
	private String[] selectFruit = new String[] { "A-CLASS CLIENT",
			"B-CLASS CLIENT", "C-CLASS CLIENT"};
			 /**
			  * Label of the checked button in radioSexGroup, set on send and posted as prescriber.
			  */
			 String presornonpres ="";
	RadioButton prescriber, contractor, dis;	
	private RadioGroup radioSexGroup,radiosegroup,classs,radioSexGroup1,radioSexGroup2;
	private RadioButton radioSexButton,radioSexButton1,radiosegroupbutton,classsbutton,radioSexButton2;
	private RadioButton typefrbutton;
	/**
	 * malefemal, malefemale, classses and exlost each hold the checked label of one radio group at
	 * send time and are posted as doc_gender, gender, core and stationtype.
	 */
	String malefemal = "";
	
	 String malefemale = "";
	 String classses = "";

RadioButton newe,exisiting;
/**
 * typefrr and exsnew hold the labels last clicked in the dis/prescriber/contractor and
 * exisiting/newe sets, posted as typedr and neww.
 */
String typefrr = "";
 String exsnew = "";
	
 /**
  * Pin id and pincode of the autocomplete selection; both stay "0" until a suggestion is tapped,
  * and the pin id "0" makes send refuse to submit.
  */
 String piniddd = "0";
 String pincodee = "0";
 /**
  * Customer number of the newest local row, read in onCreate and posted as lasid; stays "0" when
  * the local table is empty.
  */
 String lastinsertid = "0";
	private String[] docyorid;
	private ArrayList<String> docyoridarray;
	private String[] hosnamee;
	private ArrayList<String> hosnamearray;
	private String[] doctornamewithpincode;
	private ArrayList<String> doctornamewithpincodearray;
	private String[] newlat;
	private ArrayList<String> newlatarray;
	private String[] oldlat;
	private ArrayList<String> oldlatarray;
	private String[] addresss;
	private ArrayList<String> addressarray;
	private String[] approval;
	private ArrayList<String> approvalarray;
	private String[] datetime;
	private ArrayList<String> datetimearray;
	private ArrayList<Integer> image_sort;
	String[] pid;
	
	
	String[] pname;
	
	
	ArrayList<String> searchArrayList1;
	ArrayList<String> searchArrayList;
	
	String[] strings, subs;
	String jsonResponse;
	String urlJsonArry;
	String urlJsonArry1;

	/**
	 * True for 2000 ms after a first back press; a second press inside that window exits.
	 */
	boolean doubleBackToExitPressedOnce = false;
	@Override
	public void onBackPressed() {
		// Second press while the flag is still set: let the activity close normally.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}
		this.doubleBackToExitPressedOnce = true;

		Context context = getApplicationContext();
		LayoutInflater li = getLayoutInflater();
		View v = li.inflate(R.layout.fillallfield, null);
		TextView textview = (TextView) v.findViewById(R.id.textView1);
		textview.setText("DOUBLE TAP IN ORDER TO EXIT");
		textview.setTypeface(tf);
		textview.setTextColor(Color.WHITE);
		Toast toast = new Toast(context);
		toast.setView(v);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
		// Clears the flag after two seconds, so a later single press only shows the toast again.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;

			}
		}, 2000);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window feature requests must come before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.addnewdistibutor);
		// The typeface is loaded once here and applied to most widgets, the toasts and the adapter
		// rows.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		 // Today's day, month and year seed the first date picker shown; month is zero-based as
		 // Calendar gives it.
		 cal = Calendar.getInstance();
	      day = cal.get(Calendar.DAY_OF_MONTH);
	      month = cal.get(Calendar.MONTH);
	      year =  cal.get(Calendar.YEAR);
		
		
		
		mHelper = new CustomerListDatabase(getApplicationContext());
	      // The lookup runs only when the local table has rows, otherwise lastinsertid keeps its
	      // default "0".
	      if(mHelper.getProfilesCount()!=0){
	    	  
	    	  		// customer number of the most recently stored row
	    			final String up = "SELECT * FROM " + "custoscmerslhhiffssttca2bleaaxsc" + " WHERE id = (SELECT MAX(id) FROM " + "custoscmerslhhiffssttca2bleaaxsc" + ")";
	    			Cursor mCursor = mHelper.getWritableDatabase().rawQuery(up, null);
	    			
	    			// moveToFirst is false on an empty result, leaving lastinsertid unchanged; the
	    			// cursor is closed either way.
	    			if (mCursor.moveToFirst()) {
	    					lastinsertid = mCursor.getString(mCursor.getColumnIndex("customernumber"));
	    			}
	    			mCursor.close();
	    	  
	      }
		radioSexGroup = (RadioGroup) this.findViewById(R.id.radioSex34);
		radioSexGroup1 = (RadioGroup) this.findViewById(R.id.radioSex1);
		
		radioSexGroup2 = (RadioGroup) this.findViewById(R.id.radioSex2);
		radiosegroup=(RadioGroup)this.findViewById(R.id.malefemale);
		classs=(RadioGroup)this.findViewById(R.id.classs);
		emailidw= (EditText)findViewById(R.id.emailidw);
		dobb=(Button)findViewById(R.id.dobb);
		anniver=(Button)findViewById(R.id.anniver);
		
		registernumber= (EditText)findViewById(R.id.registernumber);
		registernumber.setTypeface(tf);
		emailidw.setTypeface(tf);
	    dobb.setTypeface(tf);
	    anniver.setTypeface(tf);
		// Dialog id 0 targets the date-of-birth button and id 1 the anniversary button;
		// each click stores the id in datePickerId, as a shown dialog is reused.
		dobb.setOnClickListener(new View.OnClickListener() {
	         
	         public void onClick(View v) {
	            // On button click show datepicker dialog
	            datePickerId= 0;
	            showDialog(0);
	      
	         }
	      
	      });
		anniver.setOnClickListener(new View.OnClickListener() {
	         
	         public void onClick(View v) {
	            // On button click show datepicker dialog
	        	 datePickerId= 1;
	        	 showDialog(1);
	      
	         }
	      
	      });
		radioMale = (RadioButton) findViewById(R.id.radioMale);
		radioFemale = (RadioButton) findViewById(R.id.radioFemale);
		
		
		radioFemale.setTypeface(tf);
		radioMale.setTypeface(tf);
		radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
		radioFemale1 = (RadioButton) findViewById(R.id.radioFemale1);
		
		radioFemale1.setTypeface(tf);
		radioMale1.setTypeface(tf);
		
		radiom=(RadioButton)findViewById(R.id.male1);
		radiofm1= (RadioButton) findViewById(R.id.female1);
		radiom.setTypeface(tf);
		radiofm1.setTypeface(tf);
		exisiting=(RadioButton)findViewById(R.id.exisiting);
		newe= (RadioButton) findViewById(R.id.newe);
		dis=(RadioButton)findViewById(R.id.dis);
		exisiting.setTypeface(tf);
		newe.setTypeface(tf);
		dis.setTypeface(tf);
		
		prescriber= (RadioButton) findViewById(R.id.prescriber);
		 contractor = (RadioButton) findViewById(R.id.contractor);	
		prescriber.setTypeface(tf);
		contractor.setTypeface(tf);
		
		// Seed both labels from the default buttons, so a send without clicking any of them still
		// posts a value.
		typefrr  = dis.getText().toString();
		exsnew = exisiting.getText().toString();
		// Each listener in these two sets records its own label, checks itself and clears the
		// other buttons of the same set by hand.
		exisiting.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				exsnew = exisiting.getText().toString();
				exisiting.setChecked(true);
				newe.setChecked(false);
			}
		});
		newe.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				exsnew = newe.getText().toString();
				newe.setChecked(true);
				exisiting.setChecked(false);
			}
		});
		
		
		dis.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				typefrr = dis.getText().toString();
				dis.setChecked(true);
				prescriber.setChecked(false);
				contractor.setChecked(false);
			}
		});
		prescriber.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				typefrr = prescriber.getText().toString();
				prescriber.setChecked(true);
				dis.setChecked(false);
				contractor.setChecked(false);
			}
		});
		contractor.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				typefrr = contractor.getText().toString();
				contractor.setChecked(true);
				dis.setChecked(false);
				prescriber.setChecked(false);
				
			}
		});
		

		
		
		
		
		core = (RadioButton) findViewById(R.id.core);
		noncore = (RadioButton) findViewById(R.id.noncore);
		core.setTypeface(tf);
		noncore.setTypeface(tf);

		radioMale2 = (RadioButton) findViewById(R.id.radioMale2);
		radioFemale2 = (RadioButton) findViewById(R.id.radioFemale2);
		radioFemale23=(RadioButton) findViewById(R.id.radioFemale23);
		radioMale2.setTypeface(tf);
		radioFemale2.setTypeface(tf);
		radioFemale23.setTypeface(tf);

		addstockistedit = (CustomAutoCompleteTextVieww) findViewById(R.id.addstockistedit);
		addstockistedit.setTypeface(tf);
		mobno = (EditText) findViewById(R.id.mobno);
		mobno.setTypeface(tf);

		address = (EditText) findViewById(R.id.address);
		address.setTypeface(tf);
		corebrand = (EditText) findViewById(R.id.corebrand);
		corebrand.setTypeface(tf);
		emailid = (EditText) findViewById(R.id.emailid);
		emailid.setTypeface(tf);
		website = (EditText) findViewById(R.id.website);
		website.setTypeface(tf);

		pincodeheading = (TextView) findViewById(R.id.pincodeheading);
		pincodeheading.setTypeface(tf);
		hanem = (EditText) findViewById(R.id.hanem);
		hanem.setTypeface(tf);
		drname = (EditText) findViewById(R.id.drname);
		drname.setTypeface(tf);
		speciality = (EditText) findViewById(R.id.speciality);
		speciality.setTypeface(tf);
		qualification = (EditText) findViewById(R.id.qualification);
		qualification.setTypeface(tf);
		patientpervisit = (Button) findViewById(R.id.patientpervisit1);
		patientpervisit.setTypeface(tf);
		send = (Button) findViewById(R.id.send);

		spinner = (Spinner) findViewById(R.id.spinner1);
		userList = (ListView) findViewById(R.id.list22);
		
		try {
			
			// Each asset element must carry "pin_id" and "pincode"; a missing key or malformed
			// text throws JSONException, which the empty catch swallows, leaving the box with no
			// suggestions.
			JSONArray obj = new JSONArray(loadJSONFromAsset());
			totallength1 = obj.length();
			stockid  = new String[obj.length()];
			stockid1  = new String[obj.length()];
			
			System.out.println("---"+totallength1);
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

			for (int i = 0; i < obj.length(); i++) {
				JSONObject explrObject = obj.getJSONObject(i);
				String pincode = explrObject.getString("pin_id");
				String stocknmae =explrObject.getString("pincode");
				
				System.out.println("---"+pincode);
				
				stockid[i] = stocknmae;
				// Example: pincode "560001" with pin_id "12" is stored here as "560001:12".
				stockid1[i] = stocknmae + ":" + pincode;
				
				

				// "txt" and "flag" are shown through the from/to mapping below; "cur" is not
				// displayed and is read back when a row is tapped.
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("txt", "" + stockid[i]);
				hm.put("flag", Integer.toString(R.drawable.ic_launcher_background));
				hm.put("cur", stockid[i] + "");
				
				aList.add(hm);
				
			}

			String[] from = { "flag", "txt", };
			int[] to = { R.id.flag, R.id.txt };

			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.sss, from, to);
			// Suggestions start after a single typed character.
			addstockistedit.setThreshold(1);
			addstockistedit.setAdapter(adapter);
			addstockistedit.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Hides the keyboard once a suggestion is picked; getCurrentFocus is used to
					// find the window token.
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					
					
					String namess = ((HashMap<String, String>) parent
							.getAdapter().getItem(position)).get("cur");
					String edittext = "" + namess;
					String pincid ="";
					// Finds the "pincode:pin_id" entry whose text contains the picked pincode,
					// ignoring case; if several match, the last one wins.
					for(int hh=0;hh<stockid1.length;hh++){
						if (contains(stockid1[hh],edittext))
						{
							pincid = stockid1[hh];
							
						}
						}
					
					// Splitting "560001:12" gives index 0 "560001" (the pincode) and index 1 "12"
					// (the pin id).
					String[] separated = pincid.split(":");
					 piniddd = separated[1];
					 pincodee = separated[0];
					pincodeheading.setText("SELECTED PINCODE : "+separated[0]);
					addstockistedit.setText(separated[0]);

				}
			});

		} catch (JSONException e) {
		}
		
		
	
		
		patientpervisit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AlertDialog.Builder b = new AlertDialog.Builder(selectdistibutor.this);
				b.setTitle("VISIT PER DAY");
				 
				// Picking an item writes its label into the button, which is what gets posted as
				// patientpervisit.
				b.setItems(selectFruit, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				 patientpervisit.setText(""+ selectFruit[which]);
				 dialog.dismiss();
				}
		});

				b.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								dialog.dismiss();
							}
						});
				AlertDialog d = b.create();
				d.show();
			}
		});
		
		
		
		send.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				

					// Submission goes through only with a non-empty name; otherwise a toast asks
					// for it.
					if(!drname.getText().toString().equals("")){
						
						// gettingpinid starts as ",df," and nothing here reassigns it, so this
						// check passes and the pincode check below decides.
						if(gettingpinid.contains(",")){
							
							
								

								finalpincode = piniddd;
								districtpincode ="0";
								// piniddd is still "0" when no suggestion was tapped, so the user
								// is asked for a pincode and nothing is sent.
								if (finalpincode.equals("0")) {
									Context context = getApplicationContext();
									LayoutInflater li = getLayoutInflater();
									View layout = li.inflate(R.layout.fillallfield,
														null);
									TextView textview = (TextView) layout
											.findViewById(R.id.textView1);
									textview.setText("Please enter pincode");
									textview.setTypeface(tf);
									textview.setTextSize(14f);
									textview.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(layout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(Toast.LENGTH_LONG);
									toast.show();
								}else{
									
									
									// Each group's checked button is looked up by id and its label
									// copied into the field that getParams posts.
									int selectedId = radioSexGroup.getCheckedRadioButtonId();
									radioSexButton = (RadioButton) findViewById(selectedId);
									presornonpres = radioSexButton.getText().toString();
									
									
									
									int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
									radioSexButton1 = (RadioButton) findViewById(selectedId1);
									malefemal= radioSexButton1.getText().toString();	
									
									
									
								      int selectedId3 = radiosegroup.getCheckedRadioButtonId();
								      radiosegroupbutton = (RadioButton) findViewById(selectedId3);
								      malefemale= radiosegroupbutton.getText().toString();
								      
								      
								      int selectedId4 = classs.getCheckedRadioButtonId();
								      classsbutton = (RadioButton) findViewById(selectedId4);
								      classses= classsbutton.getText().toString();
								      
								      
								      int selectedId2 = radioSexGroup2.getCheckedRadioButtonId();
								      radioSexButton2 = (RadioButton) findViewById(selectedId2);
								      exlost= radioSexButton2.getText().toString();
								      
								      
								      
								   		// A new task is created per click, as an AsyncTask
								   		// instance can be executed only once.
								   		insertrep ff = new insertrep();
								   		ff.execute("");
								}
						}
							else{
								
								Context context = getApplicationContext();
								LayoutInflater li = getLayoutInflater();
								View layout = li.inflate(R.layout.fillallfield,
													null);
								TextView textview = (TextView) layout
										.findViewById(R.id.textView1);
								textview.setText("Please select your pincode...");
								textview.setTypeface(tf);
								textview.setTextSize(14f);
								textview.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(Toast.LENGTH_LONG);
								toast.show();
							}
						
					}else{
						
						Context context = getApplicationContext();
						LayoutInflater li = getLayoutInflater();
						View layout = li.inflate(R.layout.fillallfield,
											null);
						TextView textview = (TextView) layout
								.findViewById(R.id.textView1);
						textview.setText("NAME HAS TO BE FILLED");
						textview.setTypeface(tf);
						textview.setTextSize(14f);
						textview.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
					}
			}
		});
		
	}


	/**
	 * Shows a blocking progress dialog, then queues the POST; the dialog is dismissed by the
	 * Volley callbacks, not by this task, since doInBackground returns as soon as the request is
	 * queued.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(selectdistibutor.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot leave the dialog while the request is pending.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// Only queues the request; the network work and the callbacks happen through Volley
			// after this returns.
			update();

			return null;
		}

		private void update() {
			// Server base address comes from the FEPREPORT string resource, with the script name
			// appended.
			String url =  getResources().getString(R.string.FEPREPORT)+"addingnewdistributorbyrep.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							System.out.println("" + response);
							try {
								

								// The reply must be a JSON array of records; each record becomes
								// one row in the local table, and a parse error only logs and
								// dismisses the dialog.
								JSONArray m_jArry = new JSONArray(response);
								totallength = m_jArry.length();
								// A fresh helper and writable handle are opened for the inserts
								// and closed after the loop.
								mHelper = new CustomerListDatabase(getApplicationContext());
								dataBase1 = mHelper.getWritableDatabase();

								for (int i = 0; i < m_jArry.length(); i++) {

									JSONObject jo_inside = (JSONObject) m_jArry.get(i);
									String email = jo_inside.getString("email");
									String id = jo_inside.getString("id");
									String activestatus;
									
									String numberr = jo_inside.getString("doc_contact_no");
									
									// A contact shorter than two characters (empty or one
									// character) is stored as "MOB NUMBER NOT GIVEN"; otherwise
									// the number itself is used.
									if(numberr.length()<2){
										activestatus ="MOB NUMBER NOT GIVEN";
									}else{
										activestatus = "" + jo_inside.getString("doc_contact_no");
									}
									
									String type  = "";
									String arealabel = jo_inside.getString("area_name");
									String type1 =  jo_inside.getString("drorchemist");	
									 // Rows marked "DOCTOR" get a "DR:" label with qualification
									 // and specialist on a third line; all others get a "SHOP:"
									 // label with no third line.
									 if(type1.equals("DOCTOR")){
										 String specialistandcl = ""+jo_inside.getString("doc_qualification")+"  "+jo_inside.getString("doc_specilist_id");
									 // With both parts empty the joined text is exactly two
									 // spaces, which matches the last test and becomes "NO
									 // QUALIFICATION".
									 if(specialistandcl.equals("")||specialistandcl.equals(" ")||specialistandcl.length()<2||specialistandcl.equals("  ")){
										 specialistandcl = "NO QUALIFICATION";
									 }
									 // Example: doctor "X", pincode "560001", area "A", mobile
									 // "98" gives "DR:X(560001-A)" then "MOB:98" and the
									 // qualification line, separated by newlines.
									 type = "DR:"+jo_inside.getString("doctor_name")+"("+jo_inside.getString("doc_pincode")+"-"+arealabel+")"+"\nMOB:"+activestatus+"\n"+specialistandcl;
									 }else{
										 type = "SHOP:"+jo_inside.getString("doctor_name")+"("+jo_inside.getString("doc_pincode")+"-"+arealabel+")"+"\nMOB:"+activestatus;
										
									 }
										String visitCardClinicPhoto = jo_inside.getString("visitcardclinicphoto");
										
										if(visitCardClinicPhoto.length()>1){
										
										}else{
											visitCardClinicPhoto = "NO IMAGE";
										}
										
										 
										 
										String lat;
										 // Gender and address are joined on two lines and stored
										 // in the customerrent column.
										 lat = "GENDER-"+jo_inside.getString("doc_gender")+"\nADDRESS:  "
												+ jo_inside.getString("doctor_addrs");
										 
										
									String activestatuson = jo_inside.getString("managerapprovestatus");
									
									String cppassword = jo_inside.getString("applyforedit");
									
									String cpid2 = jo_inside.getString("onetimeallowforrep");

								
									String purer = jo_inside.getString("dob");	
									String indi = jo_inside.getString("favourite");

									// Dates starting with "000" or with fewer than three
									// dash-separated parts are left alone.
									if(purer.startsWith("000") || purer.split("-").length < 3){
										
									}else{
										String[] separated = purer.split("-");
										String adminnumber = ""+separated[0];
										String alerttyoer =""+separated[1];
										String cuirrency =""+separated[2];	
										
										if(alerttyoer.startsWith("0")){
											// Removes one leading zero, so "05" becomes "5".
											alerttyoer =  alerttyoer.substring(1, alerttyoer.length());
										}
										if(cuirrency.startsWith("0")){
											cuirrency =  cuirrency.substring(1, cuirrency.length());
										}
										
									}

									ContentValues values = new ContentValues();
									// Server fields go into local columns whose names do not match
									// their content: the label into cusname, the server id into
									// customernumber, email into lattituew, approval status into
									// longitudre.
									values.put("cusname", type + "");
									values.put("customeraddress", "" + "NO NAME");
									// The id stored here is what onCreate reads back as
									// lastinsertid on the next visit.
									values.put("customernumber", id + "");
									values.put("customerrent",lat+ "");
									values.put("cuscompname",cpid2+ "");
									values.put("customerid",cppassword+ "");
									values.put("lattituew",email + "");
									values.put("longitudre", ""+activestatuson + "");
									values.put("totallistvcv","2131230959");
									values.put("indiid",indi+"");
									values.put("callmpb",activestatus+"");
									values.put("pinco",""+jo_inside.getString("doc_pincode"));
									dataBase1.insert("custoscmerslhhiffssttca2bleaaxsc",null, values);
									
								}
								mHelper.close();
								
								// An empty pincode asset list ends the screen with no success
								// toast; otherwise ShowAllContent reports success and navigates.
								if(totallength1==0){
									mProgressDialog.dismiss();
									finish();
								}else{
									ShowAllContent();
								}
								

							} catch (JSONException e) {
								e.printStackTrace();
								mProgressDialog.dismiss();
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();

							LayoutInflater li = getLayoutInflater();
							View v = li.inflate(R.layout.fillallfield, null);
							TextView textview = (TextView) v
									.findViewById(R.id.textView1);
							textview.setText("Problem with internet...");
							textview.setTypeface(tf);
							textview.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(v);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.show();

							// The dialog is dismissed here as well, since no response callback
							// will run after an error.
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					
					
					params.put("hospitalname", "" + hanem.getText().toString());
					params.put("drname", "" + drname.getText().toString());
					
					 SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
					 // Rep id and name come from the "logcheck" preferences and default to "0"
					 // when not stored.
					 String rep = pref.getString("id", "0");
					 params.put("repid", rep + "");
					 params.put("specialist", "" + speciality.getText().toString());
					 params.put("qualification", "" + qualification.getText().toString());
					 params.put("patientpervisit", "" + patientpervisit
							 .getText().toString());
					 SharedPreferences pinidpre = getApplicationContext().getSharedPreferences("pincodepre", 0);
					 // docpinid is the pin id from the asset entry, while docpincode is the
					 // pincode text shown to the user.
					 params.put("docpinid", "" + finalpincode);
					 params.put("docpincode", "" + pincodee);
					 params.put("docaddress", "" + address.getText().toString());
					 params.put("prescriber", "" + presornonpres );
					 
					 params.put("repname", "" + pref.getString("repnamenow","0") );
					 params.put("doc_gender", ""+malefemal);
					 params.put("neww", ""+exsnew);
					 params.put("gender", "" + malefemale );
					 params.put("core", ""+classses );
					 params.put("typedr", ""+typefrr );
					 params.put("corebrand", "" + corebrand.getText().toString());
						params.put("doc_contact_no", "" + mobno.getText().toString());
						params.put("stationtype", "" + exlost);
						params.put("dremailid", "" + emailid.getText().toString());
						params.put("website", ""+website.getText().toString() );
						params.put("rno", "" + registernumber.getText().toString());

						params.put("em", "" +emailidw.getText().toString() );	
						params.put("dob", ""+dobb.getText().toString() );
						params.put("ann", "" +anniver.getText().toString());		
						// Customer number of the newest local row when this screen opened, or "0"
						// when the table was empty.
						params.put("lasid", "" + lastinsertid);
								return params;
						
				}
			 };
			
			// The request runs on the app-wide queue held by AppController.
			AppController.getInstance().addToRequestQueue(postRequest);
		
		}

		/**
		 * Dismisses the dialog, shows the success toast, then returns to MainActivity with
		 * FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing MainActivity, and
		 * finishes this screen.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			

			Context context = getApplicationContext();
			LayoutInflater li = getLayoutInflater();
			View v = li.inflate(R.layout.fillallfield, null);
			TextView textview = (TextView) v
					.findViewById(R.id.textView1);
			textview.setText("New distributor added successfully...");
			textview.setTypeface(tf);
			textview.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(v);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
			
			Intent i = new Intent(getApplicationContext(),
					MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}
	/**
	 * Spinner adapter whose closed and drop-down views are built the same way from the activity's
	 * strings and subs arrays.
	 */
	@SuppressWarnings("deprecation")
	public class docMyAdapter extends ArrayAdapter<String> {

		public docMyAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);

		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		/**
		 * Inflates a new row on every call instead of reusing convertView; strings and subs must
		 * each have an entry at every position the adapter reports, or this throws.
		 */
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(
					R.layout.addingdocspinearrow, parent, false);
			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.company);
			main_text.setTypeface(tf);
			main_text.setText(strings[position]);

			TextView sub_text = (TextView) mySpinner.findViewById(R.id.sub);
			sub_text.setText(subs[position]);

			return mySpinner;
		}

	}
	/**
	 * List adapter over adddistrictProduct items with a checkbox per row; checking a row writes
	 * straight back to that product's box flag.
	 */
	public class docadddistrictListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<adddistrictProduct> objects;

		docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> productList) {
			ctx = context;
			objects = productList;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return objects.size();
		}

		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.addingdoctoritemadapter, parent, false);
			}

			adddistrictProduct p = getProduct(position);

			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);

			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// the tag carries the row position for the listener
			cbBuy.setTag(position);
			// The tag is set before setChecked, so if a reused checkbox fires the listener here it
			// updates the product at the current position with its own value, not the old row's
			// product.
			cbBuy.setChecked(p.box);
			return view;
		}

		adddistrictProduct getProduct(int position) {
			return ((adddistrictProduct) getItem(position));
		}

		/**
		 * Returns the checked products in list order; an empty list when none are checked.
		 */
		ArrayList<adddistrictProduct> getBox() {
			ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
			for (adddistrictProduct p : objects) {
				if (p.box)
					box.add(p);
			}
			return box;
		}

		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}
	/**
	 * Reads the whole pincodelist.json asset into one buffer sized by available() and decodes it
	 * as UTF-8; returns null if the asset cannot be opened or read.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {

			InputStream is = getResources().getAssets().open("pincodelist.json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");


		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;

	}
	/**
	 * Case-insensitive substring test with null treated as empty text; an empty or null items
	 * string always matches. Example: contains("560001:12", "560001") is true.
	 */
	public boolean contains(String inputString, String items) {
		boolean found = false;

		if (items != null) {
			items = items;
		} else {
			items = "";
		}
		if (inputString != null) {
			inputString = inputString;
		} else {
			inputString = "";
		}

		if (inputString.toLowerCase().contains(items.toLowerCase())) {
			found = true;
		}
		return found;

	}
	EditText mobno;
	/**
	 * 0 sends the picked date to the date-of-birth button, 1 to the anniversary button.
	 */
	int datePickerId=0;
	
	   private Calendar cal;
	   /**
	    * Last date text built by the picker listener, in year-month-day form with two-digit month
	    * and day.
	    */
	   String datetoserver;
	   private int day;
	   private int month;
	   private int year;
			 
			 
		   @Override
		 protected Dialog onCreateDialog(int id) {
			 datePickerId= id;
		  return new DatePickerDialog(this, datePickerListener, year, month,day);
		 }
		 private DatePickerDialog.OnDateSetListener datePickerListener 
		       = new DatePickerDialog.OnDateSetListener() {

		  // when dialog box is closed, below method will be called.
		  @Override
		  public void onDateSet(DatePicker view, int selectedYear,
		    int selectedMonth, int selectedDay) {
		
		   // DatePicker months are zero-based, so add one before formatting.
		   selectedMonth = selectedMonth+1  ;
		   // Four branches pad the month and/or day with a leading zero; example: month index 2
		   // and day 5 give "-03-05" after the year, while month 11 and day 12 stay "-11-12".
		   if(selectedMonth<10&&selectedDay<10){
			   datetoserver = selectedYear+"-0"+selectedMonth+"-0"+selectedDay;

				   // datePickerId was set by the button that opened the dialog, which decides the
				   // button that gets the text.
				   if(datePickerId==0){
					   dobb.setText(datetoserver); 
				   }else{
					   anniver.setText(datetoserver); 
				   }
			   
		   }else if(selectedMonth<10){
			   datetoserver = selectedYear+"-0"+selectedMonth+"-"+selectedDay;

			   if(datePickerId==0){
				   dobb.setText(datetoserver); 
			   }else{
				   anniver.setText(datetoserver); 
			   }

		   }
		   else if(selectedDay<10){
			   datetoserver = selectedYear+"-"+selectedMonth+"-0"+selectedDay;

			   if(datePickerId==0){
				   dobb.setText(datetoserver); 
			   }else{
				   anniver.setText(datetoserver); 
			   }

		   }
		   else{
			   datetoserver = selectedYear+"-"+selectedMonth+"-"+selectedDay;

			   if(datePickerId==0){
				   dobb.setText(datetoserver); 
			   }else{
				   anniver.setText(datetoserver); 
			   }

		   }
		  }
		 };
		      
}
