/*
 * Lets the user book a primary sale: it loads a product catalogue from a bundled JSON asset into a
 * fresh local SQLite table, takes a quantity per product and posts the booking to a server.
 * onCreate rebuilds the product table and displayData reads it into parallel lists that
 * productlistDisplayAdapter shows. Each quantity typed in the row dialog updates that row and
 * reloads the list. The send button gathers the rows that have a quantity, stores the joined lists
 * in SharedPreferences and starts insertrep, whose request parameters and response handler read
 * those preferences back. On success the per-product lines are also written to a report database
 * and the screen returns to MainActivity.
 */
package net.norretia.me.sfasonsrep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class primarysales extends FragmentActivity {
	TextView textView1, heaing;
	private RadioButton radioSexButton1;
	RadioButton radioMale1, radioFemale1, direct, distr;
	private RadioGroup radioSexGroup1;
	RadioGroup radioGroup, radioGroup1;
	AutoCompleteTextView addstockistedit;
	EditText addstockistedit2;
	EditText title;
	ListView lvMain,lvMain2;
	Button send, addstockist;
	String jsonResponse;
	ArrayList<String> searchArrayList;
	ArrayList<String> searchArrayList1;
	String[] stockid;
	String[] pname;
	String[] pname1;
	String[] strings;
	List<HashMap<String, String>> aList;
	String[] pid;
	String[] pid1;
	String[] subs;
	Typeface tf;
	ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
	ProgressDialog mProgressDialog;
	EditText ponumber;
	String disributorname,disributorid;
	String doctoridforpob,chemistidforpob;
	Boolean isInternetPresent = false;
	MyLocation appLocationService;
	Double latitude = 0.000, longitude = 0.000;
	TextView  inputheading,brandheading,companyheading,stockistname,nf,negaf,drnametitle;
	String fontPath = "fonts/Smoolthan Bold.otf";
	int scrolpostionnn = 0;
	int totallength1 = 0;
	int totallength=0;
	int totallength2=0;
	String dbyc="c",enrponu="0",drugno="",regino="";
	String finalpincode = "0", finalpincode1 = "0,";
	int dbudis=0;
	private SQLiteDatabase dataBase,dataBase1;
	private pobproductadd mHelper;
	private excelreportsend mHelper1;


	/**
	 * Sets up the screen, seeds the product table from the JSON asset and wires the buttons, in
	 * that order, so the list and search field have rows to show.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.primaryttt);
		mHelper1 = new excelreportsend(this);
		
		
			// Dropping the product database on every create means quantities from an earlier visit
			// never carry over; the rows are inserted again from JSON further down.
			deleteDatabase(pobproductadd.DATABASE_NAME);
		
		
		// The report database keeps its rows between visits and is removed only when
		// getProfilesCount reports none.
		if(mHelper1.getProfilesCount()==0){
			deleteDatabase(excelreportsend.DATABASE_NAME);
			}
		
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		textView1 = (TextView) findViewById(R.id.textView1);
		radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
		title = (EditText) findViewById(R.id.title);
		title.setTypeface(tf);
		userList = (ListView) findViewById(R.id.list22);
		textView1.setTypeface(tf);
		stockistname = (TextView) findViewById(R.id.stockistname);
		stockistname.setTypeface(tf);
		negaf = (TextView) findViewById(R.id.negaf);
		negaf.setTypeface(tf);
		send = (Button) findViewById(R.id.send);
		ponumber = (EditText) findViewById(R.id.ponumber);
		ponumber.setTypeface(tf);
		addstockist = (Button) findViewById(R.id.addstockist);
		addstockistedit = (AutoCompleteTextView) findViewById(R.id.addstockistedit);
		addstockistedit.setTypeface(tf);
		radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);
		brandheading = (TextView) findViewById(R.id.brandheading);
		companyheading = (TextView) findViewById(R.id.companyheading);
		inputheading = (TextView) findViewById(R.id.inputheading);
		radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
		radioFemale1 = (RadioButton) findViewById(R.id.radioFemale1);
		radioFemale1.setTypeface(tf);
		radioMale1.setTypeface(tf);
		brandheading.setTypeface(tf);
		inputheading.setTypeface(tf);
		addstockistedit2 = (EditText) findViewById(R.id.addstockistedit2);
		addstockistedit2.setTypeface(tf);

		// Tapping the distributor field opens the picker activity; the choice comes back through
		// the preferences read in onResume.
		addstockistedit2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent myIntent = new Intent(primarysales.this, listmydistributorprimary.class);
				startActivity(myIntent);

			}
		});
		
		
		
		// The doctor and chemist ids belong to the call being booked; a missing key reads as "0".
		SharedPreferences sp3 = getApplicationContext().getSharedPreferences("pobbookingdetails", 0);
		String ds = ""+sp3.getString("drname", "0").toUpperCase();
		 doctoridforpob = ""+sp3.getString("drid", "0");
		 chemistidforpob = ""+sp3.getString("cheid", "0");
		 
	
		 // The PO number is the rep id followed by the current time to the second, so rep id "42"
		 // gives "42" followed by 14 digits.
		 String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		
		 SharedPreferences spp = getApplicationContext().getSharedPreferences("logcheck", 0);
		 String id = ""+spp.getString("id", "0");
		 ponumber.setText(id+timeStamp);
		
		
		// Sends every product that was given a quantity. If none was, it sends the marker product
		// id "100" instead.
		send.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				mHelper = new pobproductadd(primarysales.this);
				dataBase = mHelper.getWritableDatabase();
				
				 String productid = "";
				 String productname = "";
				 String qty = "";
				 String mrp = "";
				 String tpts = "";
				 String tptv = "";
				
				// The table holds one row per catalogue product, inserted in onCreate and updated
				// by the quantity dialog.
				String a1 = "SELECT * FROM tablenammhhk1";
				Cursor c1 = dataBase.rawQuery(a1, null);
				
				
				if (c1.moveToFirst()) {
					

					do {
						
						// A row still holding "NA" in pts was never given a quantity, so it is
						// left out of the booking.
						if(c1.getString(c1.getColumnIndex("pts")).equals("NA")){
							
							
							
						}else{
						 // Every value gets a leading separator (@ for names, a comma for the rest) so the lists
						 // stay aligned row by row; the first one is cut off below, e.g. ",5,7" becomes "5,7".
						 productid += ","+c1.getString(c1.getColumnIndex("productid"));
						 productname += "@"+c1.getString(c1.getColumnIndex("productname"));
						 qty += ","+c1.getString(c1.getColumnIndex("tptr"));
						 mrp += ","+c1.getString(c1.getColumnIndex("tptr"));
						 // The pts column holds the quantity typed in the dialog.
						 tpts += ","+c1.getString(c1.getColumnIndex("pts"));
						 
						 
						 // Line value is quantity times the unit price kept in tpts. For example,
						 // pts "4" and tpts "12.5" give 50.0, appended as ",50.0".
						 int ptsp = Integer.parseInt(c1.getString(c1.getColumnIndex("pts")));
						 double permontt = Double.parseDouble(c1.getString(c1.getColumnIndex("tpts")));
					     double ammm = ptsp*permontt;
						 tptv += ","+ammm;
						
						}

					} while (c1.moveToNext());

					
				}
				
				
				

				c1.close();
				dataBase.close();
				// A comma appears only if at least one row passed the NA check, so this separates
				// a real order from an empty one.
				if(productid.contains(",")){
					
					 
				     // Dropping the first character removes the leading separator from each list.
				     finalproduct = productid.substring(1, productid.length());
					 finalqty = qty.substring(1, qty.length());
					 finalmrp = mrp.substring(1, mrp.length());
					 finaltpts = tpts.substring(1, tpts.length());
					 finaltvaluee = tptv.substring(1, tptv.length());
					 finalproname = productname.substring(1, productname.length());
					 SharedPreferences spClock = getApplicationContext().getSharedPreferences("finalbookingpaymet",
								0);
					 SharedPreferences.Editor editor = spClock.edit();
					 // The doctor id is stored under stockistid, and getParams sends it as
					 // client_id. The "qty" key carries finaltpts, the typed quantities.
					 editor.putString("stockistid",doctoridforpob);
					 editor.putString("productid",finalproduct);
					 editor.putString("qty",finaltpts);
					 editor.putString("mrp",finalmrp);
						editor.commit();
					 
						SharedPreferences spfb = getApplicationContext().getSharedPreferences("saveto",
								0);
						SharedPreferences.Editor editorfb = spfb.edit();
						editorfb.putString("sdrid",doctoridforpob);
						// Commas become "@" here (names are joined with "@" already), and the response
						// handler splits on "@" to write one report row per product, so these lists must
						// keep the same order.
						editorfb.putString("sproname",finalproduct.replaceAll(",","@"));
						editorfb.putString("sqtyy",finaltpts.replaceAll(",","@"));
						editorfb.putString("sprice",finaltvaluee.replaceAll(",","@"));
						editorfb.putString("sprooo",finalproname);
						editorfb.commit();
						 
					 
					 
					 // The request is sent only when a network is up and at least one location
					 // provider is enabled. With no provider enabled the click ends without a
					 // message.
					 isInternetPresent = isConnectingToInternet();
						if (isInternetPresent) {
							
							appLocationService = new MyLocation(
									getApplicationContext());
							LocationManager lm = (LocationManager) getApplicationContext()
									.getSystemService(Context.LOCATION_SERVICE);

							boolean gpsEnabled = false;
							boolean networkEnabled = false;

							try {
								gpsEnabled = lm
										.isProviderEnabled(LocationManager.GPS_PROVIDER);
							} catch (Exception ex) {
							}

							try {
								networkEnabled = lm
										.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
							} catch (Exception ex) {
							}

							if (gpsEnabled || networkEnabled) {
								// The fix comes from the network provider. If reading it throws,
								// latitude and longitude keep their last values, 0.0 until a fix
								// has been read.
								Location gpsLocation = appLocationService
										.getLocation(LocationManager.NETWORK_PROVIDER);

								try {
									latitude = gpsLocation.getLatitude();
									longitude = gpsLocation.getLongitude();
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									new insertrep().execute();
								} catch (Exception e) {
									try {
										e.printStackTrace();
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}
							}
						} else {
							Toast.makeText(getApplicationContext(), "Check your network connection",
									Toast.LENGTH_LONG).show();

						}
					 
					
				}else{
					
					// No product had a quantity. productid "100" is the marker the response
					// handler checks to skip writing report rows, and qty is "0".
					SharedPreferences spClock = getApplicationContext().getSharedPreferences("finalbookingpaymet",
							0);
				    SharedPreferences.Editor editor = spClock.edit();
				    editor.putString("stockistid",doctoridforpob);
				    editor.putString("productid","100");
				    editor.putString("qty","0");
					editor.commit();

					isInternetPresent = isConnectingToInternet();
					if (isInternetPresent) {

						appLocationService = new MyLocation(
								getApplicationContext());
						LocationManager lm = (LocationManager) getApplicationContext()
								.getSystemService(Context.LOCATION_SERVICE);

						boolean gpsEnabled = false;
						boolean networkEnabled = false;

						try {
							gpsEnabled = lm
									.isProviderEnabled(LocationManager.GPS_PROVIDER);
						} catch (Exception ex) {
						}

						try {
							networkEnabled = lm
									.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
						} catch (Exception ex) {
						}

						if (gpsEnabled || networkEnabled) {
							Location gpsLocation = appLocationService
									.getLocation(LocationManager.NETWORK_PROVIDER);

							try {
								latitude = gpsLocation.getLatitude();
								longitude = gpsLocation.getLongitude();
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								new insertrep().execute();
							} catch (Exception e) {
								try {
									e.printStackTrace();
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						}
					} else {
						Toast.makeText(getApplicationContext(), "Check your network connection",
								Toast.LENGTH_LONG).show();

					}
					
				}
				
				
				
            
			}
		});

		radioGroup1 = (RadioGroup) findViewById(R.id.myRadioGroup1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		lvMain2 = (ListView) findViewById(R.id.lvMain1);
		distr = (RadioButton) findViewById(R.id.distr);
		direct = (RadioButton) findViewById(R.id.direct);
	
		distr.setTypeface(tf);
		direct.setTypeface(tf);
		heaing = (TextView) findViewById(R.id.heaing);
		heaing.setTypeface(tf);
		// Picks the catalogue asset: product1.json when the logcheck value localout is "2",
		// otherwise product.json.
		try {
			 JSONArray jArray;
			 SharedPreferences sp = getApplicationContext().getSharedPreferences("logcheck", 0);
			 String dbl = sp.getString("localout",null);
			 if(dbl.equals("2")){
				 jArray = new JSONArray(loadJSONFromAsset1());
				    
			 }else{
				 jArray = new JSONArray(loadJSONFromAsset());
			 }
			
            System.out.println("---"+jArray);
            System.out.println("---"+jArray.length());
            searchArrayList = new ArrayList<String>();
			// stockid gets one slot per JSON object and is filled by index i below.
			stockid = new String[jArray.length()];
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject object = jArray.getJSONObject(i);
                String atpid = object.getString("id");
                String aproname = object.getString("pro_name");
                String aqty = object.getString("pts");
                String amrp = object.getString("ptr");
                String ammss = object.getString("ptr");
                System.out.println("------>"+aproname);
                System.out.println("------>"+ammss);

				// Each product becomes a row with pts and tptr set to "NA", meaning no quantity
				// yet, and the JSON ptr price saved in tpts. The helper is opened and closed on
				// every pass.
				mHelper = new pobproductadd(this);
				dataBase = mHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("productid", atpid);
				values.put("productname", object.getString("pro_name"));
				values.put("qty","0");
				values.put("fqty","0");
				// Entries are "name:index", where the index follows the JSON order.
				stockid[i]=object.getString("pro_name")+":"+i;
				searchArrayList.add(object.getString("pro_name"));
				values.put("ptr", "0");
				values.put("pts", "NA");
				values.put("tptr", "NA");
				values.put("tpts", object.getString("ptr"));

				dataBase.insert("tablenammhhk1", null, values);
				mHelper.close();



            }
			
			
			// With an empty catalogue, the search field and product list are not set up.
			if(jArray.length() != 0){
				
				ShowAllContent();
			}
			
		}catch (JSONException e) {
            e.printStackTrace();
        }

	}
	/**
	 * Reloads all product rows into the eight parallel user_ lists, where index i in every list is
	 * the same row, and binds a new adapter. It runs after each quantity change, so it also keeps
	 * the scroll position.
	 */
	private void displayData(){
	pobproductadd listHelper = new pobproductadd(this);

	SQLiteDatabase listDataBase = listHelper.getWritableDatabase();
	String mQuery = "SELECT * FROM tablenammhhk1 ORDER BY pts ASC";
	Cursor cursor = listDataBase.rawQuery(mQuery, null);
	userId.clear();
	user_fName.clear();
	user_lName.clear();
	user_mrp.clear();
	user_tve.clear();
	user_pts.clear();
	user_tptr.clear();
	user_tpts.clear();
	if (cursor.moveToFirst()) {
	do {

			userId.add(cursor.getString(cursor.getColumnIndex("id")));
			user_fName.add(cursor.getString(cursor.getColumnIndex("productname")));
			user_lName.add(cursor.getString(cursor.getColumnIndex("ptr")));
			user_mrp.add(cursor.getString(cursor.getColumnIndex("pts")));
			user_tve.add(cursor.getString(cursor.getColumnIndex("qty")));
			user_pts.add(cursor.getString(cursor.getColumnIndex("fqty")));
			user_tptr.add(cursor.getString(cursor.getColumnIndex("tptr")));
			user_tpts.add(cursor.getString(cursor.getColumnIndex("tpts")));

	} while (cursor.moveToNext());
	}
	cursor.close();
	listDataBase.close();
	// The first visible position and its pixel offset are read before the adapter is replaced,
	// because the new adapter resets the list.
	int index = userList.getFirstVisiblePosition();
	View v = userList.getChildAt(0);
	int top = v != null ? v.getTop() : 0;


	// The argument order maps columns to adapter fields: ptr to lastName, pts to mrp, qty to tv,
	// fqty to pts, then tptr and tpts.
	productlistDisplayAdapter adapter = new productlistDisplayAdapter(primarysales.this, userId, user_fName,user_lName, user_mrp,user_tve, user_pts, user_tptr, user_tpts);
	adapter.notifyDataSetChanged();
	userList.setAdapter(adapter);
	// keep the list at the same scroll position after reloading
	userList.setSelectionFromTop(index, top);

	// Tapping a row opens a quantity dialog; arg2 indexes the parallel lists, which are in the
	// same order as the rows on screen.
	userList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

	@SuppressLint("CutPasteId")
	public void onItemClick(android.widget.AdapterView<?> adapterView, View view, final int arg2, long arg3) {

	final Dialog viewdialog1 = new Dialog(primarysales.this);
	viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
	viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	viewdialog1.setContentView(R.layout.pobquadd);
	viewdialog1.setCancelable(true);
	viewdialog1.setCanceledOnTouchOutside(true);
	TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
	heading.setTypeface(tf);
	final EditText qty = (EditText) viewdialog1.findViewById(R.id.qty);
	final Button ok = (Button) viewdialog1.findViewById(R.id.ok);
	Button close = (Button) viewdialog1.findViewById(R.id.close);
	ok.setTypeface(tf);
	close.setTypeface(tf);
	qty.setTypeface(tf);
	qty.setHint("TYPE CUSTOMER NEEDED QTY");


	ok.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {
	//Close the Keyboard

		InputMethodManager imm = (InputMethodManager)getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(qty.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		title.setFocusable(false);
		title.setFocusableInTouchMode(true);
		title.clearFocus();

	// An empty entry only shows a reminder toast and leaves the dialog open.
	if(qty.getText().toString().equals("")){

	Context context = getApplicationContext();
	LayoutInflater inflater = getLayoutInflater();

	View layout = inflater.inflate(R.layout.fillallfield, null);

	TextView tv = (TextView) layout .findViewById(R.id.textView1);
	tv.setText("TYPE CUSTOMER NEEDED QTY..");
	tv.setTypeface(tf);
	tv.setTextColor(Color.WHITE);

	Toast toastfront = new Toast(context);
	toastfront.setView(layout);
	toastfront .setGravity(Gravity.BOTTOM, 0, 0);
	toastfront.setDuration(Toast.LENGTH_LONG);
	toastfront.show();

	}else{

		// The text must parse as an int. The row total is quantity times the unit price in tpts,
		// for example 3 × 12.5 = 37.5.
		int qqqqq = Integer.parseInt(""+qty.getText().toString());

		double ppppp = Double.parseDouble(""+user_tpts.get(arg2));
		double caaasdg = qqqqq*ppppp;

	pobproductadd dbHelper = new pobproductadd(primarysales.this);
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	ContentValues values = new ContentValues();
	// Both ptr and pts get the quantity, which replaces the "NA" marker so the send button
	// includes this product, and tptr gets the total. The row is matched by its id column.
	values.put("ptr", qqqqq);
	values.put("pts", qqqqq);
		values.put("tptr", caaasdg);
	db.update("tablenammhhk1", values, "id=" + userId.get(arg2), null);
	db.close();
	scrolpostionnn = arg2;
	// Reloading sorts by pts again, so the edited row can move in the list.
	displayData();
	viewdialog1.dismiss();

	}
	}
	});

	//Quantity is pts




	close.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {

	InputMethodManager imm = (InputMethodManager)getSystemService(
			Context.INPUT_METHOD_SERVICE);
	imm.hideSoftInputFromWindow(qty.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	viewdialog1.dismiss();

	}
	});

	viewdialog1.show();
	}
	});


	}

		/**
		 * Back exits only when pressed twice within 2000 ms. The first press sets the flag and
		 * shows a hint, and the posted Runnable clears the flag after the delay.
		 */
		@Override
		public void onBackPressed() {
			if (doubleBackToExitPressedOnce) {
				super.onBackPressed();

				return;

			}

			this.doubleBackToExitPressedOnce = true;

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();

			View layout = inflater.inflate(R.layout.fillallfield, null);

			TextView tv = (TextView) layout .findViewById(R.id.textView1);
			tv.setText("DOUBLE TAP IN ORDER TO EXIT");
			tv.setTypeface(tf);
			tv.setTextColor(Color.WHITE);

			Toast toastfront = new Toast(context);
			toastfront.setView(layout);
			toastfront.setGravity(Gravity.BOTTOM, 0, 0);
			toastfront.setDuration(Toast.LENGTH_LONG);
			toastfront.show();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);

		}

	/**
	 * The product list; displayData replaces its adapter on every reload.
	 */
	private ListView userList;

	String productidd;
	/**
	 * The adapter keeps references to these same lists, so the clear() calls in displayData also
	 * empty the data it is showing.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();
	private ArrayList<String> user_mrp = new ArrayList<String>();
	private ArrayList<String> user_tve = new ArrayList<String>();
	private ArrayList<String> user_pts = new ArrayList<String>();
	private ArrayList<String> user_tptr = new ArrayList<String>();
	private ArrayList<String> user_tpts = new ArrayList<String>();
	/**
	 * Comma lists with the leading separator trimmed, built by the send button. finaltvaluee and
	 * finalproname reach the report rows through the "saveto" preferences.
	 */
	String finalproduct,finalqty,finalmrp,totalvaluue,finaltpts,finaltvaluee,finalproname;
	String malefema;

	boolean doubleBackToExitPressedOnce = false;

	/**
	 * Case-insensitive substring test that treats null as "", so a null pattern matches any text.
	 */
	public boolean contains(String temp, String pt) {
		if (temp == null)
			temp = "";
		if (pt == null)
			pt = "";
		return temp.toLowerCase().contains(pt.toLowerCase());
	}

	/**
	 * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. Returns
	 * null if opening or reading throws IOException.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {
			InputStream is = getResources().getAssets().open("product.json");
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
	 * Same read as loadJSONFromAsset, for product1.json.
	 */
	public String loadJSONFromAsset1() {
		String json = null;
		try {
			InputStream is = getResources().getAssets().open("product1.json");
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
	 * Binds the product names to the search field, then builds the list through displayData.
	 */
	private void ShowAllContent() {
		AutoCompleteAdapter adapter = new AutoCompleteAdapter(this, R.layout.companyitem, R.id.textView1, searchArrayList);
		addstockistedit.setTypeface(tf);
		addstockistedit.setAdapter(adapter);
		addstockistedit
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					public void onItemClick(
							android.widget.AdapterView<?> arg0, View arg1,
							final int arg2, long arg3) {

						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						// entries are stored as "name:position"; find the picked one and scroll to it
						String arg=arg0.getItemAtPosition(arg2) + ":";
						String apoi="";
						// Because entries are "name:index", the trailing colon limits matches to
						// entries whose name ends with the picked text.
						for (int i = 0; i < stockid.length; i++) {
							if (contains(stockid[i], arg)) {
							apoi=stockid[i];
							}
						}
						String splst[] = apoi.split(":");
						// the list is ordered by pts, so the row is found by name
						int poi = user_fName.indexOf(arg0.getItemAtPosition(arg2));
						userList.smoothScrollToPosition(poi);
						// Clearing the field readies it for the next search.
						addstockistedit.setText("");


					}
				});

		displayData();

	}
	/**
	 * Returns true as soon as any network reports CONNECTED. Returns false when the service or its
	 * network list is null.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}



	/**
	 * Shows a blocking spinner, queues the booking request and handles its reply. doInBackground
	 * only queues the Volley request, and Volley delivers callbacks on the main thread, so the
	 * spinner is dismissed in those callbacks.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(primarysales.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			update();

			return null;
		}

		private void update() {
			// The endpoint is the FEPREPORT string resource with the script name appended.
			StringRequest sr = new StringRequest(Request.Method.POST,getResources().getString(R.string.FEPREPORT)+"bookingforclientnwww1.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							// productid "100" means the send button found no quantities, so no
							// report rows are written.
							SharedPreferences sp = getApplicationContext().getSharedPreferences("finalbookingpaymet", 0);
							 String proid = sp.getString("productid", "0");

				System.out.println("response--"+response);

								if(proid.equals("100")){

								}else{

									SharedPreferences spfb = getApplicationContext().getSharedPreferences("saveto",
											0);
						 String fdrid = spfb.getString("sdrid", "0");
						 String sproname = spfb.getString("sqtyy", "0");
						 String sprice = spfb.getString("sprice", "0");
						 String sprooo = spfb.getString("sprooo", "0");
						 String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					if(sproname.contains("@")){
						String apee[] = sprooo.split("\\@");
						String qtss[] = sproname.split("\\@");
						String prisss[] = sprice.split("\\@");
						for(int ff=0;ff<apee.length;ff++){
							mHelper1 = new excelreportsend(primarysales.this);
							dataBase1 = mHelper1.getWritableDatabase();
							ContentValues values1 = new ContentValues();
							values1.put("aname", fdrid);
							values1.put("bname", ""+apee[ff]);
							values1.put("cname", ""+qtss[ff]);
							values1.put("dname", ""+prisss[ff]);
							values1.put("ename", timeStamp);
							dataBase1.insert("exssssssscelsetv", null, values1);
							dataBase1.close();
						}
					}else{
						// A single product has no separator and is written as one row.
						mHelper1 = new excelreportsend(primarysales.this);
						dataBase1 = mHelper1.getWritableDatabase();
						ContentValues values1 = new ContentValues();
						values1.put("aname", fdrid);
						values1.put("bname", ""+sprooo);
						values1.put("cname", ""+sproname);
						values1.put("dname", ""+sprice);
						values1.put("ename", timeStamp);
						dataBase1.insert("exssssssscelsetv", null, values1);
						dataBase1.close();
					}
							}

							// Calls the inner ShowAllContent, which ends this activity.
							ShowAllContent();
						}
					},new Response.ErrorListener() {
						// On failure the spinner is dismissed and the screen stays with its
						// product table unchanged, so the booking can be sent again.
						@Override
						public void onErrorResponse(VolleyError error) {

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();

							View layout = inflater.inflate(R.layout.fillallfield,
									null);

							TextView tv = (TextView) layout
									.findViewById(R.id.textView1);
							tv.setText("Problem with internet...");
							tv.setTypeface(tf);
							tv.setTextColor(Color.WHITE);

							Toast toastfront = new Toast(context);
							toastfront.setView(layout);
							toastfront
									.setGravity(Gravity.BOTTOM, 0, 0);
							toastfront.setDuration(Toast.LENGTH_LONG);
							toastfront.show();

							mProgressDialog.dismiss();

						}
					} ) {

				@Override
				protected Map<String, String> getParams() {
					// Builds the form body at send time from preferences written by the send
					// button, onResume and other screens. client_id is the doctor id saved under
					// "stockistid", while stockistid is the distributor id from onResume.
					SharedPreferences sp = getApplicationContext().getSharedPreferences("finalbookingpaymet", 0);
					String stkid = sp.getString("stockistid", "0");
					String proid = sp.getString("productid", "0");
					String asqty = sp.getString("qty", "0");

					Map<String, String> param = new HashMap<String, String>();
					param.put("pob_type", "C");
					param.put("stockistid", disributorid);
					param.put("client_id", getApplicationContext().getSharedPreferences("finalbookingpaymet", 0).getString("stockistid",null));
					param.put("productid", proid);
					param.put("qty", asqty);
					param.put("paymentterms", "cash");
					// Coordinates are sent as text, "0.0" when no fix was read.
					param.put("latitude", ""+latitude);
					param.put("longitude", ""+longitude);
					SharedPreferences spClock = getApplicationContext().getSharedPreferences("logcheck",
							0);

					String ath = spClock.getString("id", null);


					param.put("repid", ath);
					SharedPreferences spClock1 = getApplicationContext().getSharedPreferences("confmap",
							0);
					param.put("wp_id", spClock1.getString("finalid", "0"));

					SharedPreferences sppp = getApplicationContext().getSharedPreferences("pobbookingdetails", 0);
					param.put("dr_id", ""+sppp.getString("drid", "0"));
					param.put("drunavailable", ""+spClock1.getString("drunav", "0"));

					SharedPreferences spre = getApplicationContext().getSharedPreferences("reportstore", 0);
					param.put("drunavailablereason", ""+spre.getString("report", "0"));
					param.put("jointworkby", ""+spre.getString("selectmanagerid", "0"));
					param.put("prescriptionvalue", "USUAL CALL");

					return param;
				}
			};
			AppController.getInstance().addToRequestQueue(sr);
		}

		/**
		 * Success path: dismisses the spinner, shows the confirmation toast, starts MainActivity
		 * with CLEAR_TOP and an EXIT extra, then finishes this activity.
		 */
		private void ShowAllContent() {



			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();

			View layout = inflater.inflate(R.layout.fillallfield, null);

			TextView tv = (TextView) layout .findViewById(R.id.textView1);
			tv.setText("BOOKING MADE SUCCESSFULLY");
			tv.setTypeface(tf);
			tv.setTextColor(Color.WHITE);

			Toast toastfront = new Toast(context);
			toastfront.setView(layout);
			toastfront .setGravity(Gravity.BOTTOM, 0, 0);
			toastfront.setDuration(Toast.LENGTH_LONG);
			toastfront.show();
			Intent localIntent = new Intent(getApplicationContext(),
					MainActivity.class);
			localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			localIntent.putExtra("EXIT", true);
			startActivity(localIntent);
			finish();



		}

	}
	/**
	 * Also runs on return from the distributor picker, so the field and disributorid show the
	 * stored choice. With nothing stored, the field reads "SEARCH DISTRIBUTOR" and the id is "0".
	 */
	@Override
	public void onResume() {
		super.onResume();

		/*  ....................GETTING THE STORE FOR DISTRIBUTOR NAME........................*/
		SharedPreferences spClock = getApplicationContext().getSharedPreferences("fffff",
				0);
		disributorname = ""+spClock.getString("disname", "SEARCH DISTRIBUTOR");
		disributorid= ""+spClock.getString("disid", "0");
		addstockistedit2.setText(""+disributorname);




	}
	/**
	 * Draws one product row from the parallel lists passed in by displayData. getItem returns null
	 * and getItemId returns 0, so row data is read from the lists by position.
	 */
	public class productlistDisplayAdapter extends BaseAdapter {

		private Context mContext;
		private ArrayList<String> id, firstName, lastName,mrp,tv,pts,tptr,tpts;

		public productlistDisplayAdapter(Context c, ArrayList<String> id,
										 ArrayList<String> firstName, ArrayList<String> lastName,ArrayList<String> mrp,ArrayList<String> tv,ArrayList<String> pts,ArrayList<String> tptr,ArrayList<String> tpts) {

			mContext = c;
			this.id = id;
			this.firstName = firstName;
			this.lastName = lastName;
			this.mrp = mrp;
			this.tv = tv;
			this.pts = pts;
			this.tptr = tptr;
			this.tpts = tpts;

		}

		public int getCount() {
			return id.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Caches a row's views in its tag so recycled rows skip findViewById.
		 */
		public class Holder {
			TextView txt_id,nega;
			TextView txt_fName;
			TextView txt_lName;
			TextView mrp;
			TextView totalvalue;
			TextView pts;
			TextView tptr;
			TextView tpts;

		}


		public View getView(int position, View convertView, ViewGroup parent) {



			Holder holder = null;
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			// Only new rows are inflated; recycled rows reuse the Holder stored in their tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.popbpobadaptretrrr,
						null);

				holder = new Holder();

				holder.txt_id = (TextView) convertView.findViewById(R.id.txt_id);
				holder.txt_fName = (TextView) convertView
						.findViewById(R.id.txt_fName);
				holder.txt_lName = (TextView) convertView
						.findViewById(R.id.txt_lName);
				holder.mrp = (TextView) convertView
						.findViewById(R.id.mrp);
				holder.totalvalue = (TextView) convertView
						.findViewById(R.id.totalvalue);
				holder.pts = (TextView) convertView
						.findViewById(R.id.pts);
				holder.tptr = (TextView) convertView
						.findViewById(R.id.tptr);
				holder.tpts = (TextView) convertView
						.findViewById(R.id.tpts);
				holder.nega = (TextView) convertView.findViewById(R.id.nega);


				convertView.setTag(holder);
			} else {

				holder = (Holder) convertView.getTag();
			}
			holder.nega.setTypeface(tf);

			holder.txt_id.setText(id.get(position));
			holder.txt_fName.setText(""+firstName.get(position));
			holder.txt_lName.setText(""+lastName.get(position));
			holder.nega.setText(""+tptr.get(position));
			holder.mrp.setText(""+mrp.get(position));
			// A red background marks "NA", meaning no quantity has been entered for the row yet;
			// mrp holds the pts column here.
			if(mrp.get(position).equals("NA")){
				holder.mrp.setBackgroundResource(R.drawable.redalert);

			}else{
				holder.mrp.setBackgroundResource(R.drawable.freeedite);
			}
			// The same marker for the line total held in tptr.
			if(tptr.get(position).equals("NA")){
				holder.nega.setBackgroundResource(R.drawable.redalert);

			}else{
				holder.nega.setBackgroundResource(R.drawable.freeedite);
			}
			// Labels follow the columns: "PTR:" shows qty, "PTS:" shows fqty and "TPTS:" shows the
			// unit price.
			holder.totalvalue.setText("PTR:"+tv.get(position));
			holder.pts.setText("PTS:"+pts.get(position));

			holder.tptr.setText("TPTR:"+tptr.get(position));
			holder.tpts.setText("TPTS:"+tpts.get(position));



			holder.txt_fName.setTypeface(tf);
			holder.txt_lName.setTypeface(tf);
			holder.mrp.setTypeface(tf);
			holder.totalvalue.setTypeface(tf);
			holder.pts.setTypeface(tf);
			holder.tptr.setTypeface(tf);
			holder.tpts.setTypeface(tf);
			return convertView;

		}

	}
}
