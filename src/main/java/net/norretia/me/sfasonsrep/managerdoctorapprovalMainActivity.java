/*
 * Shows the recent reports for one doctor. onCreate reads the doctor's name and id from the
 * "recentreport" preferences, wipes the local report database and starts approveddoctor. That task
 * only queues a Volley JSON-array request. Its success listener writes each JSON object as a row
 * of reportvihshewtable, then either shows a "No recent report" toast or calls ShowAllContent.
 * ShowAllContent reads the rows back into parallel arrays, wraps them as
 * managerdoctorapprovalProduct objects and binds them to lvMain through doctorapprovalListAdapter.
 * The spinner opened before the request is dismissed on every listener path, and the adapter keeps
 * each row's checkbox state in its product's box field.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class managerdoctorapprovalMainActivity extends Activity{
	
	/**
	 * Parallel arrays with one slot per cached row, filled by ShowAllContent; pid, repnameby and
	 * mobilear are always set to empty strings there.
	 */
	String[] pname,repnameby,mobilear,locaddress,pid,hospitalname,specalist;
	/**
	 * doctorname and docotrid come from shared preferences; docotrid is appended to the request
	 * URL.
	 */
	String finalpincode,doctorname,docotrid,urlJsonArry1,jsonResponse;
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<>();
	TextView textView1,proheading,commentheading,reviewheading;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	ProgressDialog mProgressDialog;
	/**
	 * totallength1 holds the size of the last response and decides between the empty-result toast
	 * and ShowAllContent.
	 */
	int totallength1,mLastFirstVisibleItem=0;
	Animation slideUp;
	boolean mIsScrollingUp;
	managerdoctorapprovalMainActivity.doctorapprovalListAdapter boxAdapter;
	/**
	 * mHelper and dataBase are shared by the response listener and ShowAllContent, and each of
	 * them reassigns both before use.
	 */
	private DbHelperreportview mHelper;
	private SQLiteDatabase dataBase;
	
	ListView lvMain;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.manageractivitymain);

		tf =Typeface.createFromAsset(getAssets(), fontPath);
		textView1 = (TextView)findViewById(R.id.textView1); 
		proheading = (TextView)findViewById(R.id.proheading);
		commentheading = (TextView)findViewById(R.id.commentheading);
		reviewheading = (TextView)findViewById(R.id.reviewheading);
		proheading.setTypeface(tf);
		commentheading.setTypeface(tf);
		reviewheading.setTypeface(tf);
		commentheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);


		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		// Missing preference keys fall back to "0", so the request then asks for doctorid=0 and
		// the heading reads "SHOP:0".
		SharedPreferences shared = getApplicationContext().getSharedPreferences("recentreport",MODE_PRIVATE);
		doctorname = (shared.getString("recentdocname", "0"));
		docotrid = (shared.getString("recentdoctorid", "0"));
		textView1.setTypeface(tf);
		
		
		commentheading.setText("SHOP:"+doctorname);
		// The table is only ever inserted into on this screen, and ShowAllContent lists the whole
		// table, so deleting the database first keeps rows from an earlier opening (possibly for
		// another doctor) out of the list.
		deleteDatabase (DbHelperreportview.DATABASE_NAME);
		
		// The argument is ignored; doInBackground builds the URL from docotrid.
		new approveddoctor().execute("");
	
    

	}
	/**
	 * onPostExecute is not overridden, so the null result goes unused and all UI work happens in
	 * the Volley listeners.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute() {
			// Showing progress dialog
			super.onPreExecute();

			// Not cancelable, so the back key does not close it; only the listeners' dismiss calls
			// do.
			mProgressDialog = new ProgressDialog(managerdoctorapprovalMainActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Example: with doctor id 42 the URL is the FEPREPORT string resource followed by
			// "repreportnowview.php?doctorid=42".
			urlJsonArry1=getResources().getString(R.string.FEPREPORT)+"repreportnowview.php?doctorid="+docotrid;

			try {

				// The background thread only builds and queues this request and returns straight
				// away; the listeners below run later, when the response or error arrives.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>()
						{
							@Override
							public void onResponse(JSONArray response) {
								try {
									
										// loop through each json object

										jsonResponse = "";
										// One helper is used for the whole response and is closed
										// after the loop, or in the catch if parsing fails.
										mHelper = new DbHelperreportview(managerdoctorapprovalMainActivity.this);
										
										totallength1 = response.length();
				                       for (int i = 0; i < response.length(); i++) {
				                           /*** Get Json object  ***/
											String ID,WEAID,PROJECT;
											// A missing key throws JSONException and jumps to the
											// catch, but any rows inserted before it stay in the
											// table.
											JSONObject person = (JSONObject) response.get(i);
											// proname, comment, typeofcall and drid all receive
											// drunavailablereason. date receives reporteddate and
											// reportedtime joined by a newline, so "D" and "T"
											// become "D\nT".
											ID = person.getString("drunavailablereason");
											WEAID = person.getString("drunavailablereason");
											String date = person.getString("reporteddate");
											String time = person.getString("reportedtime");
											PROJECT = ""+date+"\n"+time;
				                           /*** Open Database for Insert ***/
				                            dataBase = mHelper.getWritableDatabase();
				                            ContentValues values = new ContentValues();
				                            values.put("proname",ID );
											values.put("comment", WEAID);
											values.put("typeofcall", WEAID);
										   values.put("date", PROJECT);
				                           values.put("drid", person.getString("drunavailablereason"));
				                           dataBase.insert("reportvihshewtable", null, values);
				                       }
										mHelper.close();
										// An empty array only shows the toast and closes the
										// spinner; ShowAllContent is not called, so lvMain keeps
										// no adapter.
										if(totallength1==0)
										{

											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);
											TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
											textView1.setText("No recent report...");
											textView1.setTypeface(tf);
											textView1.setTextColor(Color.WHITE);
											Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(Toast.LENGTH_LONG);
											customtoast.show();

											mProgressDialog.dismiss();
										}
										else
										{

											// ShowAllContent dismisses the spinner itself.
											ShowAllContent();
										}



								} catch (JSONException e)
								{
									// A JSON parse failure shows the same "Problem with internet"
									// text as a network failure.
									mHelper.close();
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
									textView1.setText("Problem with internet...");
									textView1.setTypeface(tf);
									textView1.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(Toast.LENGTH_LONG);
									customtoast.show();

									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// On a network or HTTP failure no rows are written and the list is left
						// unset.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
						textView1.setText("Problem with internet...");
						textView1.setTypeface(tf);
						textView1.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(Toast.LENGTH_LONG);
						customtoast.show();

						mProgressDialog.dismiss();
					}
				});
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				// Exceptions while building or queueing the request are only printed to standard
				// output.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		
		
		/**
		 * Builds the list from the table contents rather than from the parsed JSON, so it shows
		 * whatever reportvihshewtable holds.
		 */
		private void ShowAllContent() {
			int totallength = totallength1;
			mProgressDialog.dismiss();
			

			// Reading all stored report records
			DbHelperreportview reportHelper = new DbHelperreportview(managerdoctorapprovalMainActivity.this);
			reportHelper.getWritableDatabase();
			// The arrays are sized by getProfilesCount, and the cursor loop writes one slot per
			// row, so this count must not be smaller than the table's row count.
			int count = reportHelper.getProfilesCount();

			pid = new String[count];
			pname = new String[count];
			hospitalname = new String[count];
			repnameby = new String[count];
			mobilear = new String[count];
			locaddress = new String[count];
			specalist = new String[count];
			mHelper = new DbHelperreportview(managerdoctorapprovalMainActivity.this);
			dataBase = mHelper.getWritableDatabase();
			String selectQuery = "SELECT * FROM reportvihshewtable";
			Cursor dividerCursor = dataBase.rawQuery(selectQuery, null);
			int i=0;
			if (dividerCursor.moveToFirst()) {
				do {
					// Columns are looked up by name, so their order in the table does not matter.
					pname[i] = dividerCursor.getString(dividerCursor.getColumnIndex("proname")) ;
					pid[i]="";
					hospitalname[i]=dividerCursor.getString(dividerCursor.getColumnIndex("comment")) ;
					repnameby[i] = "";
					locaddress[i] = dividerCursor.getString(dividerCursor.getColumnIndex("typeofcall"));
					mobilear[i] = "";
					// specalist receives the combined "date\ntime" text built in the listener.
					specalist[i] = dividerCursor.getString(dividerCursor.getColumnIndex("date"));
					i++;
				} while (dividerCursor.moveToNext());
			}
			dividerCursor.close();
			reportHelper.close();
			mHelper.close();













			// create boxes


			products.clear();
			// Concatenating with "" turns a null column into the text "null". Every product gets
			// the same image and starts unchecked. Example: a row with reason "Busy" gives name,
			// hname and docaddress "Busy", specialist "D\nT", and empty price, mobileno and
			// repname.
			for (i = 0; i < count; i++)
			{

				    products.add(new managerdoctorapprovalProduct(pname[i] + "", pid[i] + "",
						hospitalname[i] + "", mobilear[i] + "", repnameby[i] + "",locaddress[i] + "",specalist[i] + "",R.drawable.ic_launcher_background, false));


			}



			// создаем адаптер
		    boxAdapter = new doctorapprovalListAdapter(managerdoctorapprovalMainActivity.this, products);
			boxAdapter.notifyDataSetChanged();

			// настраиваем список
			lvMain.setAdapter(boxAdapter);

		}
		}
	/**
	 * Binds products to viewreportfordoc rows and copies checkbox state into each product's box
	 * field. objects holds the activity's own products list rather than a separate list.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter
	{
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		// кол-во элементов
		@Override
		public int getCount() {
			return objects.size();
		}

		// элемент по позиции
		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		// id по позиции
		@Override
		public long getItemId(int position) {
			// The id is simply the position.
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused as is; every field is overwritten below, so no stale
			// text survives.
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.viewreportfordoc, parent, false);
			}

			// For the "Busy" example the hospital line reads "VisitedBusy" (no space), the rep
			// line "BY:", the address line "Busy review." and the specialist line the two-line
			// date and time.
			managerdoctorapprovalProduct p = getProduct(position);
			((TextView)view.findViewById(R.id.tvDescr)).setText("Visited");
			((TextView)view.findViewById(R.id.tvPrice)).setText("Visited");
			((TextView)view.findViewById(R.id.hospitalname)).setText("Visited"+ p.hname);
			((TextView)view.findViewById(R.id.mobilenoo)).setText("Visited"+ p.mobileno);
			((TextView)view.findViewById(R.id.repname)).setText("BY:"+ p.repname);
			((TextView)view.findViewById(R.id.docaddress)).setText(""+p.docaddress+" review.");
			((TextView)view.findViewById(R.id.specilist)).setText(""+p.specialist+"");
			((TextView)view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView)view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView)view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView)view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView)view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView)view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView)view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView)view.findViewById(R.id.specilist)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every row opens the same reportamountqty screen, with no extras.
					Intent i = new Intent(managerdoctorapprovalMainActivity.this, reportamountqty.class);
					startActivity(i);
				}
			});

		// присваиваем чекбоксу обработчик
		CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		// The listener and tag are set before setChecked. On a recycled view setChecked fires the
		// listener, which uses the tag to find the product, so this order writes p.box back to its
		// own product and not to the previous row's.
		cbBuy.setOnCheckedChangeListener(myCheckChangList);
		// пишем позицию
		cbBuy.setTag(position);
		// заполняем данными из товаров: в корзине или нет
		cbBuy.setChecked(p.box);
		return view;
	}

	managerdoctorapprovalProduct getProduct(int position) {
		// Casts the list item back; a position outside 0..size-1 throws from ArrayList.get.
		return ((managerdoctorapprovalProduct) getItem(position));
	}

	// содержимое корзины
	ArrayList<managerdoctorapprovalProduct> getBox() {
		// Returns the checked products in list order, or an empty list when none are checked.
		ArrayList<managerdoctorapprovalProduct> box = new ArrayList<>();
		for (managerdoctorapprovalProduct p : objects) {
			// если в корзине
			if (p.box)
				box.add(p);
		}
		return box;
	}

	// обработчик для чекбоксов
	CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			// меняем данные товара (в корзине или нет)
			getProduct((Integer) buttonView.getTag()).box = isChecked;
		}
	};
}

}
