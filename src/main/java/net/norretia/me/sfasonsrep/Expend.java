/*
 * Shows a month label and an expandable list of grouped rows fetched as a JSON array from a fixed
 * web address and staged in a local SQLite database through the secwise2 helper. onResume, and
 * every date chosen in the picker, starts a viewhomeworkretrieverfg task. Its doInBackground only
 * enqueues a Volley request on the AppController queue. The Volley callbacks then recreate the
 * database, insert one row per JSON object, and either hide the list or call ShowAllContent.
 * ShowAllContent reads the rows back, groups them by the name column into headers and child
 * strings, and hands both to ExpandableListAdapter. The activity, the task and the adapter share
 * mHelper, the progress dialog, the typeface tf and the total text dddgs.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Expend extends Activity{

	TextView cda,cname;
	/**
	 * Client id, name and stoid are read from the clientid preferences in onCreate, each
	 * defaulting to "0" when absent.
	 */
	String mystring,cidstr,stoidstr,clinamestr,dtaestr;
	TextView cuuate;
	String currentdate;
	String changeyear;
	String repnamme;
	int profile_counts;
	DatePickerDialog datePickerDialog;
	
	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	HashMap<String, List<String>> listDataChild1;
	HashMap<String, List<String>> listDataChild2;
	LinearLayout LinearLayoutqq;
	/**
	 * Selected day as yyyy-MM-dd; it starts as today and the date picker rewrites it before each
	 * reload.
	 */
	String vgh;
	private SQLiteDatabase dataBase;
	/**
	 * Open helper for the staging database; it is closed and replaced before each reload so the
	 * deleted file can be recreated.
	 */
	private secwise2 mHelper;
	/**
	 * One dialog shared by onPreExecute and the Volley callbacks, which dismiss it when the
	 * request ends.
	 */
	private ProgressDialog mProgressDialog;
	
	EditText addstockistedit,addstockistedit2,addstockistedit3;
	/**
	 * Number of objects in the latest JSON response; zero selects the "No details" path.
	 */
	int totallength = 0;
	/**
	 * Holds the total_users value of the last JSON object processed and is shown as the
	 * registration total; it stays "1" until a non-empty response arrives.
	 */
	String dddgs = "1";

	
    private String jsonResponse;
    ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
	

	
	String BEATnameID;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	
	
	/**
	 * Distributor id from the selectdustrributor preferences, refreshed on each onResume; empty
	 * when none is stored.
	 */
	String disributorID = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title removal and the
		// fullscreen flag come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.expend_main);


		// Loaded once and reused for the month label, the total label, the group headers and the
		// toast text.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		
		
		cda = (TextView) findViewById(R.id.cda);
		cda.setTypeface(tf);
		
		cname = (TextView) findViewById(R.id.cname);
		cname.setTypeface(tf);
		
		
		SharedPreferences prefssssss11 = getApplicationContext()
				.getSharedPreferences("clientid", 0); // 0 - for private mode

		cidstr = prefssssss11.getString("clientiddd", "0");
		clinamestr = prefssssss11.getString("clientname", "0");
		stoidstr = prefssssss11.getString("stoid", "0");

		
		// Today is formatted as yyyy-MM-dd into vgh, parsed back, and shown as an abbreviated
		// month and a four-digit year.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		vgh = format.format(cal.getTime());
		
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date oneWayTripDate = null;

		try {
			// vgh was produced with this same pattern, so the parse is expected to succeed;
			// otherwise the date stays null.
			oneWayTripDate = sdf.parse(vgh);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat formatttly = new SimpleDateFormat("MMM yyyy");
		String output = formatttly.format(oneWayTripDate);

		cda.setText(output);
		
		 cda.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {

		            // The picker always opens on the current day, not on the last picked date.
		            final Calendar c = Calendar.getInstance();
					int mYear = c.get(Calendar.YEAR);
					int mMonth = c.get(Calendar.MONTH);
					int mDay = c.get(Calendar.DAY_OF_MONTH);
					

					
					// date picker dialog
					datePickerDialog = new DatePickerDialog(Expend.this,
							new DatePickerDialog.OnDateSetListener() {
								
								
		
								@Override
								public void onDateSet(DatePicker view, int year,
										int monthOfYear, int dayOfMonth) {
									
									
									int daysin = dayOfMonth;

									// DatePicker months are zero-based, so 1 is added; for example
									// monthOfYear 2 becomes month 03.
									int monthsin = monthOfYear + 1;

									// The four branches zero-pad whichever of day and month has a
									// single digit to build yyyy-MM-dd; day 7 with month 11 takes
									// the second branch and gives "-11-07".
									if ((daysin <= 9) && (monthsin <= 9)) {
										vgh = String.valueOf(year + "-0" + (monthOfYear + 1) + "-0"
												+ dayOfMonth);
									} else if ((daysin <= 9) && (monthsin > 9)) {
										vgh = String.valueOf(year + "-" + (monthOfYear + 1) + "-0"
												+ dayOfMonth);
									} else if ((daysin > 9) && (monthsin > 9)) {
										vgh = String.valueOf(year + "-" + (monthOfYear + 1) + "-"
												+ dayOfMonth);
									} else {
										vgh = String.valueOf(year + "-0" + (monthOfYear + 1) + "-"
												+ dayOfMonth);
									}
		
									
									
									Calendar c = Calendar.getInstance();
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
									Date oneWayTripDate = null;
		
									try {
										oneWayTripDate = sdf.parse(vgh);
									} catch (ParseException e) {
										e.printStackTrace();
									}
		
									SimpleDateFormat formaty = new SimpleDateFormat("MMM yyyy");
									String output = formaty.format(oneWayTripDate);
									
									cda.setText(output);
									// The old helper is closed before its file is deleted; a fresh
									// helper and a new task then rebuild the list.
									if (mHelper != null) {
										mHelper.close();
									}
									deleteDatabase(secwise2.DATABASE_NAME);
									mHelper = new secwise2(Expend.this);
									new viewhomeworkretrieverfg().execute("");
								}
							}, mYear, mMonth, mDay);
					datePickerDialog.show();
					
		        	
		        }
		    });
		
		// Clears any staging database left by an earlier run before the first load; onResume,
		// which follows onCreate, starts that load.
		deleteDatabase(secwise2.DATABASE_NAME);
		mHelper = new secwise2(Expend.this);


		// get the listview
		expListView = (ExpandableListView) findViewById(R.id.lvExp);




		// Listview Group click listener
		expListView.setOnGroupClickListener(new OnGroupClickListener() {

			// Returning false keeps the list's default handling, so tapping a header expands or
			// collapses it.
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return false;
			}
		});

		// Listview Group expanded listener
		expListView.setOnGroupExpandListener(new OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});

		// Listview Group collasped listener
		expListView.setOnGroupCollapseListener(new OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

			}
		});

		// Listview on child click listener
		expListView.setOnChildClickListener(new OnChildClickListener() {

			// Returning false leaves child taps unconsumed; no action is taken on them here.
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				return false;
			}
		});
		
	
	}



	private ArrayList<sectionListCell> sortAndAddSections(
			ArrayList<sectionListCell> itemList) {

		ArrayList<sectionListCell> tempList = new ArrayList<sectionListCell>();

		// First we sort the array
		Collections.sort(itemList);

		String header = "";
		for (int i = 0; i < itemList.size(); i++) {

			if (header != itemList.get(i).getCategory()) {
				// If is not, add a new header and the new item
				sectionListCell headerGame = new sectionListCell(itemList
						.get(i).getCategory(), null);
				headerGame.setToSectionHeader();
				tempList.add(headerGame);
				header = itemList.get(i).getCategory();
			}
			tempList.add(itemList.get(i));

		}

		return tempList;
	}



	/**
	 * Runs on first display and on every return to this screen, so the list is fetched again each
	 * time.
	 */
	@Override
	public void onResume() {
		super.onResume();

        SharedPreferences prefs22 = getApplicationContext().getSharedPreferences("selectdustrributor", 0); // 0 - for private mode
        String disename = prefs22.getString("disname","NO DISTRIBUTOR SELECTED");
        disributorID = prefs22.getString("disid","");

		new viewhomeworkretrieverfg().execute("");

		
	
	}


	/**
	 * Adapter over header titles and a map from each title to its child strings; every title needs
	 * a map entry, because the child lookups dereference it directly.
	 */
	public class ExpandableListAdapter extends BaseExpandableListAdapter {

		private Context _context;
		private List<String> _listDataHeader; // header titles
		// child data in format of header title, child title
		private HashMap<String, List<String>> _listDataChild;

		public ExpandableListAdapter(Context context,
				List<String> listDataHeader,
				HashMap<String, List<String>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listDataChild = listChildData;
		}

		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			// Finds the child list through the header text at groupPosition, so headers act as
			// keys into _listDataChild.
			return this._listDataChild.get(
					this._listDataHeader.get(groupPosition)).get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			final String childText = (String) getChild(groupPosition,
					childPosition);

			// Inflates a row only when the list offers no recycled view; a recycled row just has
			// its text replaced.
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.expend_item,null);
			}
			// Child strings are '*'-joined fields. The star is escaped because split takes a
			// regex, and only the first field is shown: "A:4*12*12*12" displays "A:4".
			String[] parts = childText.split("\\*");
			String regionname = parts[0];
			
			TextView txtListChild = (TextView) convertView
					.findViewById(R.id.lblListItem);

			txtListChild.setText(regionname);
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return this._listDataChild.get(
					this._listDataHeader.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this._listDataHeader.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {


			String headerTitle = (String) getGroup(groupPosition);
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.expend_group1,null);
			}

			TextView lblListHeader = (TextView) convertView
					.findViewById(R.id.lblListHeader);
			// The next call replaces the bold style, so headers end up in tf.
			lblListHeader.setTypeface(null, Typeface.BOLD);
			lblListHeader.setText(headerTitle);
			lblListHeader.setTypeface(tf);

			return convertView;

			
		}

		@Override
		public boolean hasStableIds() {
			// Ids are just positions, which change when the data is replaced, so they are not
			// stable.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * Wraps one load. onPreExecute shows the dialog on the main thread. doInBackground only queues
	 * a Volley request, and Volley runs its listeners on the main thread, where the database and
	 * view work happens.
	 */
	class viewhomeworkretrieverfg extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A dialog left from an earlier load is dismissed first, so back-to-back loads do not
			// stack two dialogs.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(Expend.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable: it stays until a Volley callback or ShowAllContent dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

	
		}
		
		
	


		@Override
		protected String doInBackground(String... params) {

			SharedPreferences prefsss = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
			String id = prefsss.getString("id","0");

			SharedPreferences prefssssss = getApplicationContext().getSharedPreferences("monthexspss", 0); // 0 - for private mode
			String mointly = prefssssss.getString("pob","0");
			String currentvic = prefssssss.getString("status","0");
			

			
			// Fixed endpoint with no query parameters appended.
			String
			urlJsonArryrr = "http://api.salesapp.example/omc_new/view_users_for_client.php?";
			System.out.println("urlJsonArryrr--" + urlJsonArryrr);

			System.out.println("--------------------------------" + urlJsonArryrr);
			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArryrr,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									// Parsing json array response
									// loop through each json object
									jsonResponse = "";
									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();

									totallength = response.length();
									

									
									// Closing, recreating and then deleting works because the
									// helper opens its file only on the first getWritableDatabase
									// call, which creates a fresh empty database.
									if (mHelper != null) {
										mHelper.close();
									}
									mHelper = new secwise2(Expend.this);
									deleteDatabase(secwise2.DATABASE_NAME);

									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response.get(i);

										// Each object must have name, total_users, value and cnt.
										// A missing key throws JSONException, which ends the loop
										// with the rows inserted so far kept and shows "Problem".
										String name = person.getString("name");
										String hopph = person.getString("total_users");
										String hopph1 = person.getString("total_users");
										// value and cnt are joined with a colon, so "A" and "4"
										// give "A:4", which becomes the visible child text.
										String age = person.getString("value") + ":" + person.getString("cnt");
										String hopph2 = person.getString("total_users");
										String hopph3 = person.getString("total_users");
										String hopph4 = person.getString("total_users");
										String hopph5 = person.getString("total_users");
										
										// Overwritten for every object, so the total label shows
										// the last object's total_users.
										dddgs = person.getString("total_users");
										
										dataBase = mHelper.getWritableDatabase();
										ContentValues values = new ContentValues();
										values.put("assignid", name);
										values.put("general", hopph);
										values.put("standardid", hopph1);
										values.put("standardid1", age);
										values.put("general1", hopph2);
										values.put("general2", hopph3);
										values.put("general3", hopph4);
										values.put("general4", hopph5);
										
										// insert returns -1 on failure instead of throwing, so a
										// rejected row is skipped without an error.
										dataBase.insert("mjfhrdhddgdgf", null, values);
									}

									// An empty array hides the list and shows a custom toast
									// instead of building groups.
									if (totallength == 0) {
										mProgressDialog.dismiss();
										Context context99 = getApplicationContext();
										LayoutInflater inflater1 = getLayoutInflater();
										View toastLayout1111 = inflater1.inflate(R.layout.fillallfield, null);
										TextView txtMsg = (TextView) toastLayout1111.findViewById(R.id.textView1);
										txtMsg.setText("No details has been found...");
										txtMsg.setTypeface(tf);
										txtMsg.setTextColor(Color.WHITE);
										Toast toast11 = new Toast(context99);
										toast11.setView(toastLayout1111);
										toast11.setGravity(Gravity.BOTTOM, 0, 0);
										toast11.setDuration(Toast.LENGTH_LONG);
										toast11.show();
										
										expListView.setVisibility(View.INVISIBLE);
										
									
									} else {
										expListView.setVisibility(View.VISIBLE);
										

										// Runs here, on the main thread, because it touches views
										// and needs the rows just inserted.
										ShowAllContent();
										
									}
								} catch (JSONException e) {
									// On a JSON error the dialog is dismissed and the list keeps
									// whatever it showed before.
									Context context99 = getApplicationContext();
									LayoutInflater inflater1 = getLayoutInflater();
									View toastLayout1111 = inflater1.inflate(R.layout.fillallfield, null);
									TextView txtMsg = (TextView) toastLayout1111.findViewById(R.id.textView1);
									txtMsg.setText("Problem");
									txtMsg.setTypeface(tf);
									txtMsg.setTextColor(Color.WHITE);
									Toast toast11 = new Toast(context99);
									toast11.setView(toastLayout1111);
									toast11.setGravity(Gravity.BOTTOM, 0, 0);
									toast11.setDuration(Toast.LENGTH_LONG);
									toast11.show();

									mProgressDialog.dismiss();
								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Network or server failures show a toast and dismiss the dialog;
								// the previous list stays.
								Context context99 = getApplicationContext();
								LayoutInflater inflater1 = getLayoutInflater();
								View toastLayout1111 = inflater1.inflate(R.layout.fillallfield, null);
								TextView txtMsg = (TextView) toastLayout1111.findViewById(R.id.textView1);
								txtMsg.setText("Problem with internet...");
								txtMsg.setTypeface(tf);
								txtMsg.setTextColor(Color.WHITE);
								Toast toast11 = new Toast(context99);
								toast11.setView(toastLayout1111);
								toast11.setGravity(Gravity.BOTTOM, 0, 0);
								toast11.setDuration(Toast.LENGTH_LONG);
								toast11.show();

								mProgressDialog.dismiss();
							}
						});
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception f) {
				System.out.println("Exception : " + f.getMessage());
			}

			return null;
		}
		




		/**
		 * Builds headers and children from the staged rows and installs a new adapter; it must run
		 * after the inserts and on the main thread.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			cname.setText("Total Register : " + dddgs);
			
			listDataHeader = new ArrayList<String>();
			listDataChild = new HashMap<String, List<String>>();

			dataBase = mHelper.getWritableDatabase();

			// One group per distinct name; with no ORDER BY, the group order is whatever SQLite
			// returns.
			Cursor cursor = dataBase.rawQuery("SELECT DISTINCT(assignid) FROM mjfhrdhddgdgf", null);
			if (cursor.moveToFirst()) {

				int monthtotalday = 0;

				do {

					// Adding group data
					String namecust = cursor.getString(cursor.getColumnIndex("assignid"));
					// The upper-cased name is both the displayed header and the map key the
					// adapter looks up.
					listDataHeader.add(namecust.toUpperCase());

					// Adding child data
					List<String> top250 = new ArrayList<String>();
					
					dataBase = mHelper.getWritableDatabase();
					// Children are fetched with the original-case name, bound as a parameter.
					Cursor cursor2 = dataBase.rawQuery(
							"SELECT * FROM mjfhrdhddgdgf WHERE assignid=?",
							new String[]{namecust});

					if (cursor2.moveToFirst()) {

						do {

							String pname = cursor2
									.getString(cursor2
											.getColumnIndex("standardid1"));
							String pnum = cursor2
									.getString(cursor2
											.getColumnIndex("general1"));
							String caddress = cursor2
									.getString(cursor2
											.getColumnIndex("general2"));
							String custpahhh = cursor2
									.getString(cursor2
											.getColumnIndex("general3"));


							
							// Four columns are joined by '*'; the adapter shows only the first,
							// the value:cnt text.
							top250.add(pname+"*"+pnum+"*"+caddress+"*"+custpahhh);

						} while (cursor2.moveToNext());
					}
					cursor2.close();

					// Header, Child data
					listDataChild.put(listDataHeader.get(monthtotalday), top250);
					monthtotalday++;
				} while (cursor.moveToNext());

			}
			cursor.close();

			// setting list adapter
			listAdapter = new ExpandableListAdapter(Expend.this, listDataHeader, listDataChild);
			// A fresh adapter over the new lists replaces any earlier one.
			expListView.setAdapter(listAdapter);
		}

	}

}
