/*
 * Shows a searchable list of beats fetched from a server for the stored rep id, call-planner date
 * and distributor id, lets the user tick beats, and posts the ticked ids together with an optional
 * manager id. On create it loads the stored managers from managersynclocalsqlite and finishes at
 * once if there are none; otherwise approveddoctor fills arrlistItems and an ItemAdapter. Ticks
 * are mirrored into the sendloctab table, which the Done button reads into the comma-joined dridd
 * string before a confirmation dialog lets favinsert post it. Tapping a row's other image runs
 * favremove, which posts a removal and then re-runs approveddoctor. Each AsyncTask only queues a
 * Volley request, and its callbacks dismiss the shared mProgressDialog.
 */
package net.norretia.me.sfasonsrep;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatSelected extends Activity implements OnClickListener {
	/**
	 * Backing list for ItemAdapter. approveddoctor clears and refills it on each response, and
	 * ItemAdapter.filter also clears and refills it in place, so after a search it holds only the
	 * matching beans.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	private ItemAdapter adapter;
	private Button btnDone;
	private ListView listview;
	private EditText editsearch;
	/**
	 * joinwork is 0 for individual work and 1 for joint work, as set by the dialog radio buttons;
	 * it picks whether a manager id is looked up before posting.
	 */
	int selectionCount=0;int joinwork=0;
	/**
	 * mProgressDialog is replaced by each task's onPreExecute and dismissed by that task's
	 * callbacks. mystring is the server base URL prefix read in onCreate, and remoid is the beat
	 * id set by a row click just before favremove runs.
	 */
	ProgressDialog mProgressDialog;String mystring,remoid;
	LinearLayout wrongappro;
	private SQLiteDatabase dataBase;
	private SQLiteDatabase dataBase1;
	private sendingdoctorlisloc mHelper;
	private managersynclocalsqlite mHelper1;
	String jsonResponse;
	Spinner spinner;
	/**
	 * Every view built here uses tf, so it has to be created in onCreate before initializeViews
	 * and before any adapter runs.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";Typeface tf;
	/**
	 * dridd collects the selected beat ids as a comma-separated string, for example rows "12" and
	 * "15" give ",12,15" and then "12,15" once the leading comma is cut.
	 */
	int totallength1=0;String dridd="";int ij=0;
	
	/**
	 * These three arrays are placeholders for the spinner adapter; onCreate replaces them with
	 * arrays sized to the stored manager count, and MyAdapter indexes all three by the same
	 * position.
	 */
	String[] stringss = { "SAMPLE(ASM)" };
	int[] arr_images = {R.drawable.managerpgoto,R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto,R.drawable.managerpgoto};

	
	String[] subss = {"38"};
	/**
	 * selectmanagerid is sent as "mid" and stays 0 unless joint work is chosen and a manager row
	 * matches the spinner text.
	 */
	int sqlitecount=0;int selectmanagerid=0;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.beatselect_main);
		mystring=getResources().getString(R.string.FEPREPORT);	
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);
		mHelper = new sendingdoctorlisloc(this);
		
	    // Deleting this database on each launch empties the saved selections, so ticks from an
	    // earlier visit are not posted again.
	    this.deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		initializeViews();
			// The beat list request is queued after the manager check, and only when managers
			// are stored.
			
			mHelper1 = new managersynclocalsqlite(this);
			// getIds' result is used as the number of stored managers; 0 means the screen cannot
			// be used, so a toast is shown and the activity finishes.
			sqlitecount=mHelper1.getIds();
			if(sqlitecount==0)
	        {
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.fillallfield, null);
				TextView text = (TextView) layout.findViewById(R.id.textView1);
				text.setText("Please add managers before visiting");
				text.setTypeface(tf);
				text.setTextSize(16);
				text.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();
				finish();
	        }
			else
			{
				// Load the stored managers for the joint-work spinner
				stringss= new String[sqlitecount];
				subss= new String[sqlitecount];
				arr_images= new int[sqlitecount];
				// Rows are read by id 1 through sqlitecount, one query per id; when an id has no
				// row, that slot keeps null in the string arrays and 0 in arr_images.
				for(int i=0;i<sqlitecount;i++)
				{
					
					dataBase1 = mHelper1.getWritableDatabase();
					Cursor cursor = dataBase1.rawQuery("SELECT * FROM managersynclitetable WHERE id='" +(i+1)+ "'", null);
		            if (cursor.moveToFirst()) {
		              do {
		            stringss[i]=cursor.getString(cursor.getColumnIndex("managername"));
		            subss[i]=cursor.getString(cursor.getColumnIndex("managerid"));
		            arr_images[i]=R.drawable.managerpgoto;
		            
		              } while (cursor.moveToNext());
		            }
		            cursor.close();
				}
				// Starting the fetch only in this branch keeps the network call from running after
				// finish() has been requested.
				approveddoctor go=new approveddoctor();go.execute("");
			}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHelper.close();
	}
	/**
	 * Binds the list, search box and Done button; the search watcher filters through the adapter,
	 * so typing before the first response arrives does nothing.
	 */
	void initializeViews() {
		//Initialize views
		wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText)findViewById(R.id.edtSearch);
		btnDone = (Button)findViewById(R.id.btnDone);
		
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		btnDone.setOnClickListener(this);
		//Filter arraylist
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				// The text is lowercased here and again in filter, so matching ignores case on
				// both sides.
				String text = editsearch.getText().toString().toLowerCase();
				if (adapter != null) {
					adapter.filter(text);
				}
			}
		}
				);
	}



	/**
	 * Only btnDone is handled. It rebuilds dridd from every row of sendloctab, then shows a
	 * confirmation dialog in which the user picks individual or joint work before favinsert posts
	 * the selection.
	 */
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btnDone:
			// dridd is reset first so that repeated taps on Done, for example after pressing No,
			// do not add ids a second time.
			dridd="";
			dridd="";
			dridd="";mHelper.getProfilesCount();
			 dridd="";
			 dataBase = mHelper.getWritableDatabase();
			 Cursor cursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);
			 
			    if (cursor.moveToFirst()) {
			      do {
			    	  // Each stored id is prefixed with a comma, so the string starts with one
			    	  // extra comma that the Yes handler removes.
			    	  dridd+=","+cursor.getString(cursor.getColumnIndex("fname"));
			      } while (cursor.moveToNext());
			    }
			    cursor.close();
			
			final Dialog delcommitdia = new Dialog(this);
			delcommitdia.requestWindowFeature(Window.FEATURE_NO_TITLE);
			delcommitdia.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			delcommitdia.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
			delcommitdia.setContentView(R.layout.confirmationboxnew);
			delcommitdia.setCancelable(false);
			delcommitdia.setCanceledOnTouchOutside(false);
			TextView heading=(TextView)delcommitdia.findViewById(R.id.heading);heading.setTypeface(tf);
			TextView title=(TextView)delcommitdia.findViewById(R.id.title);heading.setTypeface(tf);
			heading.setText("CONFIRMATION");
			title.setText("Want to continue with your selection?");
			title.setTypeface(tf);
			Button signin=(Button)delcommitdia.findViewById(R.id.ok);signin.setTypeface(tf);
			Button cancel=(Button)delcommitdia.findViewById(R.id.close);cancel.setTypeface(tf);cancel.setText("No");
			signin.setText("Yes");
			final RadioButton individual=(RadioButton)delcommitdia.findViewById(R.id.individual);individual.setTypeface(tf);
			final RadioButton joint=(RadioButton)delcommitdia.findViewById(R.id.joint);joint.setTypeface(tf);
			spinner=(Spinner)delcommitdia.findViewById(R.id.spinner1);
			// The dialog always opens with individual work chosen, so joinwork is reset to match
			// whatever the previous dialog left behind.
			individual.setChecked(true);
			joinwork=0;
			individual.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					joinwork=0;
					selectmanagerid=0;
					spinner.setVisibility(View.GONE);
					joint.setChecked(false);
				}

			});
			joint.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The spinner adapter is only attached when joint work is chosen, and the Yes
					// handler reads the spinner's selected item only in that case.
					joinwork=1;
					individual.setChecked(false);
					spinner.setVisibility(View.VISIBLE);
					MyAdapter adapter = new MyAdapter(BeatSelected.this,R.layout.spinnearadapterrow, stringss);
					spinner.setAdapter(adapter);
				}

			});
			cancel.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					delcommitdia.dismiss();
				}
			});

			signin.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					// The manager lookup has to happen before favinsert starts, because the
					// request parameters read selectmanagerid when Volley builds the request body.
					delcommitdia.dismiss();
					if(joinwork==0)
					{
						selectmanagerid=0;
					}
					else
					{
						dataBase1 = mHelper1.getWritableDatabase();
						// The manager is matched by the displayed name; if several rows share that
						// name, the managerid of the last row read is the one kept.
						Cursor cursor = dataBase1.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});
						if (cursor.moveToFirst()) {
						 do {
						 	selectmanagerid=Integer.parseInt(cursor.getString(cursor.getColumnIndex("managerid")));
						      } while (cursor.moveToNext());
						 }
						 cursor.close();
					}
					// The length check keeps substring from failing when nothing was ticked; in
					// that case an empty beatid is posted.
					if (dridd.length() > 0) {
						dridd=dridd.substring(1,dridd.length());
					}
					favinsert go=new favinsert();go.execute("");
				}
			});
			delcommitdia.show();
			break;
		}
		
	}
	
	/**
	 * Posts the selected beat ids, rep id, date and manager id. On success it returns to
	 * MainActivity; on a network error it only dismisses the progress dialog and stays on this
	 * screen.
	 */
	class favinsert extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(BeatSelected.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// doInBackground only queues the Volley request and returns at once; the response and
			// error listeners run later and are what close the progress dialog.
			update();
			return null;
		}
		private void update()
		{
			
			final String streetString = getResources().getString(R.string.FEPREPORT)+"insertfordoctorforloop_beat.php";
			StringRequest sr = new StringRequest(Request.Method.POST,streetString, new Response.Listener<String>()
			{
				@Override
				public void onResponse(String response) {
					// The response body is not read, so any reply that Volley treats as a success
					// counts as a successful insert.
					ShowAllContent();
				}} 
			,
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.show();
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					// The rep id comes from the "logcheck" preferences and the date from
					// "callplannerdate", both defaulting to "0" when missing, the same sources
					// approveddoctor uses for the list it shows.
					SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck", 0);
					String repid =prefs.getString("id", "0");
					
					SharedPreferences prefs11 = getApplicationContext().getSharedPreferences("callplannerdate", 0);
					String datestae = prefs11.getString("date", "0");
					
					params.put("beatid", dridd);
					params.put("wp_rep_id",repid);
					params.put("datee",datestae);
					params.put("mid",selectmanagerid+"");
					return params;
				}
			};

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(sr);
		}
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("Beat added successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();

			// CLEAR_TOP together with finish() removes this screen, so Back does not return to an
			// already posted selection.
			Intent incomingcallinetnt = new Intent(getApplicationContext(),MainActivity.class);
			incomingcallinetnt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(incomingcallinetnt);
			finish();
		
		}
	}
	
	
	/**
	 * Posts a removal for the beat in remoid together with a manager id and date read from the
	 * "viewfullexp" preferences, then reloads the beat list.
	 */
	class favremove extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(BeatSelected.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			update();
			return null;
		}
		private void update()
		{
			
			final String streetString =mystring+"deleteassignmanagertp.php";
			StringRequest sr = new StringRequest(Request.Method.POST,streetString, new Response.Listener<String>()
			{
				@Override
				public void onResponse(String response) {
					ShowAllContent();
				}} 
			,
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.show();
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					
					
					params.put("repid", remoid);
					SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("viewfullexp", 0);
					String doctorname = prefs1.getString("viewfullexprepid", "0");
					String keyvalue = prefs1.getString("viewfullexpdate", "0");
					
					
					params.put("managerid", doctorname);
					params.put("date", keyvalue);
					return params;
				}
			};

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(sr);
		}
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText(" doctor removed successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
			// The reload through approveddoctor also clears sendloctab and rebuilds arrlistItems,
			// so any ticks made before the removal are dropped.
			approveddoctor go=new approveddoctor();go.execute("");
			
		}
	}
	/**
	 * Fetches the beat list with a GET request whose query string carries the rep id, date and
	 * distributor id read from preferences, and rebuilds the list and adapter from the JSON array
	 * it returns.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(BeatSelected.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			
			SharedPreferences prefs=getApplicationContext().getSharedPreferences("logcheck", 0);
			String repid =prefs.getString("id", "0");
			
			SharedPreferences prefs3=getApplicationContext().getSharedPreferences("callplannerdate", 0);
			String datestae =prefs3.getString("date", "0");
			
			SharedPreferences prefs4=getApplicationContext().getSharedPreferences("selectdustrributordd", 0);
			String disid =prefs4.getString("disid", "0");
			
			// The values are appended to the URL without encoding, so they are sent exactly as
			// stored.
			final String streetString=mystring+"view_beat_list5.php?rep_id="+repid+"&datee="+datestae+"&dis="+disid;
			System.out.println("urlJsonArry12--"+streetString);
			try
			{
			// Creating volley request obj
			JsonArrayRequest movieReq = new JsonArrayRequest(streetString,
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray jArray) {
							try
							{
							jsonResponse="";
							// totallength1 holds the size of the last response. Zero sets an
							// empty adapter and shows a toast.
							totallength1=jArray.length();
							arrlistItems.clear();
							// sendloctab is emptied along with the list, so the stored selection
							// always refers to rows of the latest response.
							mHelper.getWritableDatabase().delete("sendloctab", null, null);
							for (int i = 0; i <jArray.length(); i++) {
								    JSONObject e = (JSONObject) jArray.get(i);
								// Each element must carry id, name and beat_status; a missing key
								// throws JSONException, which shows the internet toast and
								// finishes the activity.
								String id =""+ e.getString("id");
								String name =""+ e.getString("name");
								String beat_status =""+ e.getString("beat_status");
								
								scheduleItemBean item = new scheduleItemBean();
								item.setItemName(name);
								item.setItemName1(beat_status);
								item.setItemName2(id);
								arrlistItems.add(item);
								
							}
							
							
							
				        	if(totallength1==0)
				        	{
				        		Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("No beat has been found...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(Toast.LENGTH_LONG);
								toast.show();
								// An adapter over the empty list is still attached, so the view
								// clears any rows left from an earlier load.
								adapter = new ItemAdapter(BeatSelected.this, arrlistItems);
								listview.setAdapter(adapter);
								mProgressDialog.dismiss();
				        	}
				        	else
				        	{
				        		ShowAllContent();
				        		
				        	}
			        	
							} 
							 catch (JSONException e) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(Toast.LENGTH_LONG);
								toast.show();
								mProgressDialog.dismiss();
								// A parse failure or a network error finishes the activity rather
								// than leaving a stale list on screen.
								finish();
							}
	
	
							}
						 }, new Response.ErrorListener() {
				          @Override
				               public void onErrorResponse(VolleyError error) {
				        	  Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.show();
							mProgressDialog.dismiss();
							finish();
						}
				      });
					// Adding request to request queue
					AppController.getInstance().addToRequestQueue(movieReq);
					}catch (Exception e) {
						System.out.println("Exception : " +e.getMessage());
					 }
					return null;
			
				}
				/**
				 * A new adapter is built each time so that its snapshot list matches the latest
				 * response; reusing the old one would make the search restore outdated rows.
				 */
				private void ShowAllContent() {
					mProgressDialog.dismiss();
					adapter = new ItemAdapter(BeatSelected.this, arrlistItems);
					adapter.notifyDataSetChanged();
					listview.setAdapter(adapter);
				
				}
	}
	
	/**
	 * Adapts a list of scheduleItemBean rows. arraylistData is the same list object passed in, and
	 * arraylist is a snapshot copy taken at construction, which filter uses to rebuild the visible
	 * rows.
	 */
	public class ItemAdapter extends BaseAdapter 
	{
		public List<scheduleItemBean> arraylistData = null;
		private ArrayList<scheduleItemBean> arraylist;
	           
		private Context mContext;
	   	private LayoutInflater inflater;
		public ItemAdapter(Context context, List<scheduleItemBean> itemResults) 
		{
			this.mContext = context;
			this.arraylistData = itemResults;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			// The snapshot shares its bean objects with arraylistData, so selection flags set on a
			// row are still there after filtering.
			this.arraylist.addAll(arraylistData);
		}
		
		
		
		public class ViewHolder 
		{
			TextView txtItemName,txtItemName0;
			ImageView txtItemName2;
			ImageView imgvCheck;
		}

		public int getCount() {
			return arraylistData.size();
		}

		public scheduleItemBean getItem(int position) {
			return arraylistData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses row views through ViewHolder, shows the bean name and its id, and shows the tick
		 * image only when beat_status is "0", with the remove image shown otherwise.
		 */
		public View getView(final int position, View convertView,ViewGroup parent) 

		{

			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.beatselect_row, null);

				// Locate the views in the row layout
				holder.txtItemName = (TextView) convertView
						.findViewById(R.id.txtItemName);holder.txtItemName.setTypeface(tf);
						holder.txtItemName2 = (ImageView) convertView
								.findViewById(R.id.txtItemName2);
						holder.txtItemName0 = (TextView) convertView
								.findViewById(R.id.txtItemName0);holder.txtItemName0.setTypeface(tf);
						holder.imgvCheck = (ImageView) convertView
								.findViewById(R.id.imgvCheck);
				convertView.setTag(holder);
			} else {
				
				holder = (ViewHolder) convertView.getTag();
			}

			
			try {
				final scheduleItemBean item = (scheduleItemBean) arraylistData.get(position);

				if (item.isSelected()) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}

				holder.txtItemName.setText(item.getItemName());
				holder.txtItemName0.setText(item.getItemName2());
				// Any beat_status other than "0" hides the tick image, so such rows cannot be
				// selected and can only be removed.
				if(item.getItemName1().equals("0"))
				{
					
					holder.txtItemName2.setVisibility(View.INVISIBLE);
					holder.imgvCheck.setVisibility(View.VISIBLE);
					
					
				}
				else
				{
					holder.txtItemName2.setVisibility(View.VISIBLE);
					holder.imgvCheck.setVisibility(View.INVISIBLE);
					
					
				}
				
				holder.txtItemName2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// position refers to the filtered list, so the id taken here is for the
						// row the user actually sees.
						scheduleItemBean item = (scheduleItemBean) arraylistData
								.get(position);
						remoid = item.getItemName2()+"";
						new favremove().execute("");
					}
				});
				holder.imgvCheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						
						
						dataBase = mHelper.getWritableDatabase();
		            	    // Only the iteration where i equals position changes anything,
		            	    // toggling that bean and adding or deleting its id in sendloctab so
		            	    // the table matches the on-screen ticks.
		            	    for (int i = 0; i < arraylistData.size(); i++)
		            	    {

		            			scheduleItemBean item = (scheduleItemBean) arraylistData.get(position);

		            			if (i == position) {
		            				if (item.isSelected()) {	
		            					item.setSelected(false);
		            					dataBase.delete("sendloctab", "fname=?", new String[]{item.getItemName2()+""});
		            				} else {
		            					item.setSelected(true);	
		            					dataBase = mHelper.getWritableDatabase();
		            				    ContentValues newValues = new ContentValues();
		            				    newValues.put("fname", item.getItemName2()+"");
		            					dataBase.insert("sendloctab", null, newValues);
		            				}
		            			}
		            	

		            			notifyDataSetChanged();
		            	    }
		            	
					
					}
				});
				// The bean is also stored as the tag of the tick image; the click handlers here
				// read the bean from the list by position instead.
				holder.imgvCheck.setTag(item);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Rebuilds arraylistData from the snapshot, keeping the beans whose name contains the
		 * text. For example, with "North" and "South", "no" keeps only North and an empty string
		 * brings both back.
		 */
		public void filter(String charText) {

			charText = charText.toLowerCase();
			arraylistData.clear();
			if (charText.length() == 0) {
				arraylistData.addAll(arraylist);

			} else
			{
				for (scheduleItemBean displist : arraylist)
				{
					if (displist.getItemName().toLowerCase().contains(charText)) 
					{
						arraylistData.add(displist);
					}
				}
			}
			notifyDataSetChanged();
		}
		
	
    	
    }


	
	
	
	
	/**
	 * Spinner adapter that builds every row from the stringss, subss and arr_images arrays at the
	 * same position, with the dropdown rows and the closed spinner using the same layout.
	 */
	public class MyAdapter extends ArrayAdapter<String> {
		public MyAdapter(Context ctx, int txtViewResourceId, 
             String[] objects) {
			super(ctx, txtViewResourceId, objects);
			} 

			@Override
			public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
			}
			@Override
			public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
			}
			public View getCustomView(int position, View convertView, 
             ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			// A new view is inflated on every call and convertView is ignored, so each spinner row
			// always reflects the current contents of the arrays.
			View mySpinner = inflater.inflate(R.layout.spinnearadapterrow, parent, false);
			TextView main_text = (TextView) mySpinner .findViewById(R.id.company);
			main_text.setText(stringss[position]);
			TextView main_text1 = (TextView) mySpinner .findViewById(R.id.sub);
			main_text1.setText(subss[position]);
			main_text1.setTypeface(tf);main_text.setTypeface(tf);
			ImageView left_icon = (ImageView) mySpinner .findViewById(R.id.image);
			left_icon.setImageResource(arr_images[position]);
			return mySpinner ;
			}
			}
	
}
