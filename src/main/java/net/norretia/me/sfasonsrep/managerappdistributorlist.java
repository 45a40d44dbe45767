/*
 * Shows a manager a searchable list of customers, doctors and shops, downloaded from a server and
 * cached in a local SQLite table, with per-row actions. When the table is empty, approveddoctor
 * fetches a JSON array, writes each entry as a row in one transaction, and then displaydr reads
 * the table into parallel arrays and copies them into ArrayLists that back bsAdapter. The search
 * watcher refills those lists from the arrays, keeping every list aligned by index. Row dialogs
 * post a value through insertbirthday, which then deletes the local database and downloads again;
 * other row buttons store the row's id in shared preferences and open another screen, or place a
 * phone call. The fields yhj, updatedoctid, tileforle and emailty carry a dialog's input to the
 * request it starts.
 */
package net.norretia.me.sfasonsrep;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class managerappdistributorlist extends ListActivity {
	/**
	 * Each async task replaces this in onPreExecute, so a callback always dismisses whichever
	 * progress dialog was shown last.
	 */
	ProgressDialog mProgressDialog;

	SQLiteDatabase dataBase1;
	WritableWorkbook workbook;

	private ArrayList<Integer> image_sort;

	/**
	 * This array and its siblings up to callmobb hold every row read by displaydr, and index i in
	 * all of them describes the same row; the search filter reads them but never changes them.
	 */
	private String[] doctornamewithpincode;
	/**
	 * The ...array lists hold the rows currently shown, and the adapter reads them by position, so
	 * they must always be cleared and refilled together to stay the same length and aligned with
	 * each other.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	private String[] favou;
	private String[] callmobb;

	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private ArrayList<String> favaray;
	private ArrayList<String> callmobaray;

	WritableSheet sheet;
	/**
	 * displaydr and the download callback close and recreate this helper before they read or
	 * bulk-write, so each helper opens the database file as it currently exists, including after
	 * deleteDatabase.
	 */
	CustomerListDatabase1 mHelper;
	private ListView lv;
	private EditText et;
	TextView fav;

	/**
	 * Loaded once in onCreate and applied to the list, the dialogs and every custom toast.
	 */
	Typeface tf;

	/**
	 * Writes the picked date into datetoserver as yyyy-MM-dd and shows it on the tileforle button;
	 * insertbirthday later sends that button's text as the "bd" value when yhj is 0.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// DatePicker months run from 0, so adding 1 gives the calendar month 1 to 12; a picked
			// month of 8 becomes 9 and is written as "09" below.
			int monthOfYear = selectedMonth + 1;
			// zero-pad month and day into yyyy-MM-dd
			if (monthOfYear < 10 && selectedDay < 10) {
				datetoserver = selectedYear + "-0" + monthOfYear + "-0"
						+ selectedDay;
			} else if (monthOfYear < 10) {
				datetoserver = selectedYear + "-0" + monthOfYear + "-"
						+ selectedDay;
			} else if (selectedDay < 10) {
				datetoserver = selectedYear + "-" + monthOfYear + "-0"
						+ selectedDay;
			} else {
				datetoserver = selectedYear + "-" + monthOfYear + "-"
						+ selectedDay;
			}
			// Both strings are parsed so that the chosen date can be compared with today, but
			// every branch of the comparison sets the same text, so past, present and future dates
			// are all shown and accepted.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				String today = new SimpleDateFormat("yyyy-MM-dd")
						.format(new Date());
				date1 = format.parse(today);
				date2 = format.parse(datetoserver);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date1.compareTo(date2) > 0) {
				tileforle.setText(datetoserver);
			} else if (date1.compareTo(date2) < 0) {
				tileforle.setText(datetoserver);
			} else if (date1.compareTo(date2) == 0) {
				tileforle.setText(datetoserver);
			} else {
				System.out.println("How to get here?");
			}
		}
	};

	/**
	 * Set once in onCreate to today's date; onCreateDialog uses them as the date the picker opens
	 * on.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	Date date1;
	Date date2;
	String datetoserver;
	private static final SimpleDateFormat sdf = new SimpleDateFormat();
	File file;

	final String username = "sender@mail.example";
	final String password = "PASSWORD_PLACEHOLDER";

	String sendemailid = "";
	Button close;
	String timeStamp;

	int hyu = 0;

	String totalmonthpriuce = "0";

	String jsonResponse;

	int totallength = 0;
	long totalSize = 0;

	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * Request code passed to requestPermissions when the CALL_PHONE permission has not been
	 * granted yet.
	 */
	private static final int REQUEST_PHONE_CALL = 1;

	/**
	 * When this is 1, insertpho sends the last path segment of fileUri as the file name; for any
	 * other value it sends "No image".
	 */
	int checkingpictak = 0;

	public static final int MEDIA_TYPE_IMAGE = 1;

	private Uri fileUri;

	Dialog viewdialog56;
	ImageView im;
	Button photo;

	/**
	 * displaydr replaces this with one entry per row, each the same drawable; the search filter
	 * copies entries by the same index as the name array.
	 */
	private int[] listview_images = { R.drawable.ic_launcher_background,
			R.drawable.ic_launcher_background, R.drawable.ic_launcher_background,
			R.drawable.ic_launcher_background, R.drawable.ic_launcher_background
			};
	/**
	 * Chooses both the endpoint insertbirthday posts to and the source of its "bd" value: 0 uses
	 * the date button, while 1 and 2 use the text field emailty.
	 */
	int yhj = 0;

	Dialog viewdialog1gh;

	String fontPath = "fonts/Smoolthan Bold.otf";

	EditText emailty;
	Button tileforle;

	/**
	 * The id that every request sends; each row action sets it from docyoridarray at the clicked
	 * position just before it starts its task.
	 */
	String updatedoctid;

	String email;

	/**
	 * Number of entries in the last downloaded response; displaydr adds this many entries to
	 * image_sort, and it stays 0 when rows were already cached at start.
	 */
	int totallength1 = 0;
	int textlength = 0;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.distributorlistview);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// Typeface.createFromAsset throws if the font asset is missing, so the file named by
		// fontPath has to be packaged under assets.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		fav = (TextView) findViewById(R.id.fav);
		et.setTypeface(tf);
		fav.setTypeface(tf);
		mHelper = new CustomerListDatabase1(getApplicationContext());
		// An empty local table, as on first run or after the database file was deleted, triggers a
		// download; otherwise the cached rows are shown with no network call.
		if (mHelper.getProfilesCount() == 0) {
			new approveddoctor().execute("");
		} else {
			displaydr();
		}
		fav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the helper before deleting the database file so no open connection is
				// left on it, then repeats the same count check as onCreate against a newly
				// created helper.
				mHelper.close();
				deleteDatabase(CustomerListDatabase1.DATABASE_NAME);
				mHelper = new CustomerListDatabase1(getApplicationContext());
				if (mHelper.getProfilesCount() == 0) {
					new approveddoctor().execute("");
				} else {
					displaydr();
				}
			}
		});
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// image_sort stays null until displaydr has run once, so text typed while the
				// first download is pending is ignored instead of hitting unbuilt lists.
				if (image_sort == null) {
					return;
				}
				// The length check uses the raw text, spaces included, while the match below uses
				// the trimmed text.
				textlength = et.getText().length();
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				favaray.clear();
				callmobaray.clear();
				// A row is kept when its name is at least as long as the typed text and,
				// lowercased, contains it; typing "ab" keeps "Abc" (length 3, contains "ab") and
				// skips "x" because it is shorter than 2.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {
							image_sort.add(listview_images[i]);
							doctornamewithpincodearray
									.add(doctornamewithpincode[i]);
							hosnamearray.add(hosname[i]);
							docyoridarray.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);
							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);
							favaray.add(favou[i]);
							callmobaray.add(callmobb[i]);
						}
					}
				}
				// The passed lists are not used by AppendList; the new adapter reads the same
				// member lists directly, which now hold only the matching rows.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,
						newlatarray, datetimearray, approvalarray);
			}
		});
	}

	/**
	 * Replaces the list adapter so the ListView redraws from the current contents of the member
	 * lists; every parameter is ignored.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> sbph,
			ArrayList<Integer> img, ArrayList<String> ct,
			ArrayList<String> cty, ArrayList<String> cnty,
			ArrayList<String> stt, ArrayList<String> pn,
			ArrayList<String> drp) {
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Builds the date picker that showDialog(0) asks for, starting at the date captured in
	 * onCreate; the framework calls this only once per id and reuses the dialog afterwards.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	/**
	 * Reloads every cached row into the parallel arrays, copies them into the displayed lists and
	 * sets a new adapter; column cusname feeds the name array, customeraddress hosname,
	 * customernumber docyorid, customerrent address, cuscompname oldlat, customerid newlat,
	 * lattituew datetime, longitudre approval, indiid favou and callmpb callmobb.
	 */
	private void displaydr() {
		mHelper.close();
		mHelper = new CustomerListDatabase1(getApplicationContext());
		dataBase1 = mHelper.getReadableDatabase();
		// GROUP BY cusname returns one row per distinct name; the arrays below are sized by
		// getProfilesCount, so the cursor must not return more rows than that count or the writes
		// by newIndex would run past the end.
		String selectQuery = "SELECT * FROM custoscmerslisstta2ccbleaaxsc GROUP BY cusname";
		int profilesCount = mHelper.getProfilesCount();
		doctornamewithpincode = new String[profilesCount];
		hosname = new String[profilesCount];
		docyorid = new String[profilesCount];
		address = new String[profilesCount];
		oldlat = new String[profilesCount];
		newlat = new String[profilesCount];
		datetime = new String[profilesCount];
		approval = new String[profilesCount];
		listview_images = new int[profilesCount];
		favou = new String[profilesCount];
		callmobb = new String[profilesCount];
		Cursor cursor = dataBase1.rawQuery(selectQuery, null);
		// With no rows the loop is skipped, the arrays stay empty and the list is shown empty.
		if (cursor.moveToFirst()) {
			int newIndex = 0;
			do {
				String name = cursor.getString(cursor
						.getColumnIndex("cusname"));
				String gg = cursor.getString(cursor
						.getColumnIndex("customeraddress"));
				String hh = cursor.getString(cursor
						.getColumnIndex("customernumber"));
				String jj = cursor.getString(cursor
						.getColumnIndex("customerrent"));
				String tt = cursor.getString(cursor
						.getColumnIndex("cuscompname"));
				String yy = cursor.getString(cursor
						.getColumnIndex("customerid"));
				String uu = cursor.getString(cursor
						.getColumnIndex("lattituew"));
				String ww = cursor.getString(cursor
						.getColumnIndex("longitudre"));
				cursor.getString(cursor.getColumnIndex("totallistvcv"));
				String ssgh = cursor.getString(cursor
						.getColumnIndex("indiid"));
				String lkji = cursor.getString(cursor
						.getColumnIndex("callmpb"));
				doctornamewithpincode[newIndex] = name;
				hosname[newIndex] = gg;
				docyorid[newIndex] = hh;
				address[newIndex] = jj;
				oldlat[newIndex] = tt;
				newlat[newIndex] = yy;
				datetime[newIndex] = uu;
				approval[newIndex] = ww;
				listview_images[newIndex] = R.drawable.ic_launcher_background;
				favou[newIndex] = ssgh;
				callmobb[newIndex] = lkji;
				newIndex++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Copying through new ArrayList makes lists independent of the arrays, so the filter can
		// clear them without losing the full data.
		doctornamewithpincodearray = new ArrayList<String>(
				Arrays.asList(doctornamewithpincode));
		hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
		docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
		addressarray = new ArrayList<String>(Arrays.asList(address));
		oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
		newlatarray = new ArrayList<String>(Arrays.asList(newlat));
		datetimearray = new ArrayList<String>(Arrays.asList(datetime));
		approvalarray = new ArrayList<String>(Arrays.asList(approval));
		favaray = new ArrayList<String>(Arrays.asList(favou));
		callmobaray = new ArrayList<String>(Arrays.asList(callmobb));
		image_sort = new ArrayList<Integer>();
		// Adds totallength1 copies of the first image id; with no rows and totallength1 above 0,
		// listview_images[0] would be out of range.
		for (int i = 0; i < totallength1; i++) {
			image_sort.add(listview_images[0]);
		}
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Posts updatedoctid and email to applydoctoredittomanager.php, and on success shows a toast
	 * and downloads the list again.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerappdistributorlist.this);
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

		private void update() {
			StringRequest regReq = new StringRequest(Request.Method.POST,
					getResources().getString(R.string.FEPREPORT)
							+ "applydoctoredittomanager.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(
									R.layout.fillallfield, null);
							TextView text = (TextView) layout
									.findViewById(R.id.textView1);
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
					// getParams is called when Volley builds the request body, so it reads
					// updatedoctid and email at send time rather than when the task started.
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", updatedoctid);
					params.put("email", email);
					return params;
				}
			};
			// One request queue is shared by every call.
			RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
			requestQueue.add(regReq);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("EMAIL ADDED SUCCESSFULLY");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
			// Starts a fresh download that reloads the list once it has been written to the local
			// table.
			new approveddoctor().execute("");
		}
	}

	/**
	 * Posts one value for the row in updatedoctid to the endpoint chosen by yhj, then dismisses
	 * the input dialog, deletes the local database and downloads the list again.
	 */
	class insertbirthday extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerappdistributorlist.this);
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

		private void update() {
			// For yhj 0 the url is insertdoctorbirthday.php, for 1 annivesaryremi.php and for 2
			// insertregisterationnum.php; any other value leaves the url empty.
			String url = "";
			if (yhj == 0) {
				url = getResources().getString(R.string.FEPREPORT)
						+ "insertdoctorbirthday.php";
			} else if (yhj == 1) {
				url = getResources().getString(R.string.FEPREPORT)
						+ "annivesaryremi.php";
			} else if (yhj == 2) {
				url = getResources().getString(R.string.FEPREPORT)
						+ "insertregisterationnum.php";
			}
			StringRequest regReq = new StringRequest(Request.Method.POST,
					url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(
									R.layout.fillallfield, null);
							TextView text = (TextView) layout
									.findViewById(R.id.textView1);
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
					params.put("id", updatedoctid);
					// The value comes from the date button's label when yhj is 0 and from the
					// typed text otherwise; these views belong to the last dialog opened, which is
					// the one whose confirm button started this task.
					if (yhj == 0) {
						params.put("bd", tileforle.getText().toString());
					} else if (yhj == 1) {
						params.put("bd", emailty.getText().toString());
					} else if (yhj == 2) {
						params.put("bd", emailty.getText().toString());
					}
					return params;
				}
			};
			RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
			requestQueue.add(regReq);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// viewdialog1gh is the input dialog whose confirm button started this task, so both it
			// and the progress dialog are closed before the toast.
			viewdialog1gh.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("Details added successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
			// Deleting the database before approveddoctor runs means the next helper opens a new
			// file, so the table is rebuilt only from the new response.
			deleteDatabase(CustomerListDatabase1.DATABASE_NAME);
			new approveddoctor().execute("");
		}
	}

	/**
	 * Posts the row id and either an image file name or "No image" to takeclinicphotoin.php, then
	 * closes viewdialog56.
	 */
	class insertpho extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerappdistributorlist.this);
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

		private void update() {
			StringRequest regReq = new StringRequest(Request.Method.POST,
					getResources().getString(R.string.FEPREPORT)
							+ "takeclinicphotoin.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(
									R.layout.fillallfield, null);
							TextView text = (TextView) layout
									.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.show();
							mProgressDialog.dismiss();
							// Unlike the other tasks, a failed request here also closes the whole
							// screen after the toast.
							finish();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", updatedoctid);
					// fileUri must be set whenever checkingpictak is 1; a path ending in
					// "/pics/IMG_1.jpg" sends "IMG_1.jpg".
					if (checkingpictak == 1) {
						Uri uri = fileUri;
						String path = uri.getPath();
						String[] parts = path.split("/");
						params.put("filename", parts[parts.length - 1]);
					} else {
						params.put("filename", "No image");
					}
					return params;
				}
			};
			RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
			requestQueue.add(regReq);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Both branches dismiss the same dialog, so the outcome does not depend on
			// checkingpictak.
			if (checkingpictak == 1) {
				viewdialog56.dismiss();
			} else {
				viewdialog56.dismiss();
			}
		}
	}

	/**
	 * Adapter over the filtered lists; the row count comes from doctornamewithpincodearray, so
	 * every sibling list read in getView must hold at least that many entries.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			this.cntx = context;
		}

		@Override
		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return doctornamewithpincodearray.size();
		}

		/**
		 * Inflates a new row on every call without reusing convertView, fills its text from the
		 * lists at position and attaches click handlers; each handler reads the lists at click
		 * time using the position it captured.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			View ltv = inflater.inflate(R.layout.viewdistributorlist_row, null);
			TextView drpp = (TextView) ltv.findViewById(R.id.hospitalname);
			TextView pincode = (TextView) ltv.findViewById(R.id.doctorid);
			TextView name = (TextView) ltv.findViewById(R.id.doctorname);
			TextView address1 = (TextView) ltv.findViewById(R.id.address);
			TextView pn = (TextView) ltv.findViewById(R.id.oldlat);
			TextView pn1 = (TextView) ltv.findViewById(R.id.oldlong);
			TextView st = (TextView) ltv.findViewById(R.id.oldlocation);
			TextView cy = (TextView) ltv.findViewById(R.id.plot);
			TextView cyvc = (TextView) ltv.findViewById(R.id.birtday);
			TextView call = (TextView) ltv.findViewById(R.id.call);
			// Opens the birthday dialog and stores its date button in the shared field tileforle,
			// which datePickerListener writes to and insertbirthday reads from.
			cyvc.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					viewdialog1gh = new Dialog(managerappdistributorlist.this);
					viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1gh.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					viewdialog1gh.setContentView(R.layout.birthdayannivesaryre);
					viewdialog1gh.setCancelable(true);
					viewdialog1gh.setCanceledOnTouchOutside(true);
					TextView c89v9 = (TextView) viewdialog1gh
							.findViewById(R.id.heading);
					c89v9.setTypeface(tf);
					c89v9.setText("REMINDER");
					// tileforle is replaced each time a birthday dialog opens, so the picker
					// always writes to the newest dialog's button.
					tileforle = (Button) viewdialog1gh
							.findViewById(R.id.tileforle);
					c89v9.setTypeface(tf);
					tileforle.setText("CHOOSE BIRTHDAY DATE");
					tileforle.setTypeface(tf);
					Button yesbut = (Button) viewdialog1gh
							.findViewById(R.id.conform);
					yesbut.setTypeface(tf);
					Button nobut = (Button) viewdialog1gh
							.findViewById(R.id.cancel);
					nobut.setTypeface(tf);
					nobut.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							viewdialog1gh.dismiss();
						}
					});
					tileforle.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showDialog(0);
						}
					});
					yesbut.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The placeholder label doubles as the "no date chosen" marker: until
							// the picker sets a date the label still matches, and the confirm
							// button shows a toast instead of posting.
							if (tileforle.getText().toString()
									.equals("CHOOSE BIRTHDAY DATE")) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) layout
										.findViewById(R.id.textView1);
								text.setText("CHOOSE BIRTHDAY DATE");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(Toast.LENGTH_LONG);
								toast.show();
							} else {
								// yhj and updatedoctid must be set before execute, because the
								// task's request reads them when it is built and sent.
								yhj = 0;
								updatedoctid = "" + docyoridarray.get(position);
								new insertbirthday().execute("");
							}
						}
					});
					viewdialog1gh.show();
				}
			});
			TextView cypv = (TextView) ltv.findViewById(R.id.card);
			TextView vo = (TextView) ltv.findViewById(R.id.bookorder);
			vo.setTypeface(tf);
			LinearLayout la123 = (LinearLayout) ltv.findViewById(R.id.fullaly);
			TextView bo = (TextView) ltv.findViewById(R.id.vieworder);
			bo.setTypeface(tf);
			TextView editor = (TextView) ltv.findViewById(R.id.editdr);
			editor.setTypeface(tf);
			// Saves the row's id under "dridforbooking1" and opens pobbookingclient2.
			bo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String s = "" + docyoridarray.get(position);
					SharedPreferences settings = getApplicationContext()
							.getSharedPreferences("dridforbooking1", 0);
					SharedPreferences.Editor editor_shared = settings.edit();
					editor_shared.putString("drid1", s);
					editor_shared.commit();
					// pobbookingclient2 books for the customer in "pobbookingdetails".
					getApplicationContext().getSharedPreferences("pobbookingdetails", 0).edit().putString("drid", s).putString("cheid", s)
							.putString("drname", doctornamewithpincodearray.get(position)).commit();
					Intent i = new Intent(managerappdistributorlist.this,
							pobbookingclient2.class);
					startActivity(i);
				}
			});
			// A number shorter than 4 characters, such as "123", or the placeholder counts as
			// missing and only shows a toast.
			editor.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callmobaray.get(position).length() < 4
							|| callmobaray.get(position).equals("MOB NUMBER NOT GIVEN")) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield,
								null);
						TextView text = (TextView) layout
								.findViewById(R.id.textView1);
						text.setText("NO MOBILE NUMBER TO CALL");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
					} else {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + callmobaray.get(position)));
						// Without the CALL_PHONE permission this tap only asks for it and places
						// no call, so the user has to tap again after granting it.
						if (ContextCompat.checkSelfPermission(managerappdistributorlist.this,
								Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(managerappdistributorlist.this,
									new String[] { Manifest.permission.CALL_PHONE },
									REQUEST_PHONE_CALL);
						} else {
							startActivity(callIntent);
						}
					}
				}
			});
			// Opens a text dialog for a registration number; an empty entry shows a toast,
			// otherwise yhj is set to 2 and the number is posted.
			cy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewdialog1gh = new Dialog(managerappdistributorlist.this);
					viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1gh.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					viewdialog1gh.setContentView(R.layout.emailtypin);
					viewdialog1gh.setCancelable(true);
					viewdialog1gh.setCanceledOnTouchOutside(true);
					TextView c89v9 = (TextView) viewdialog1gh
							.findViewById(R.id.heading);
					c89v9.setTypeface(tf);
					// emailty is a shared field, so the dialog opened most recently decides which
					// text insertbirthday sends.
					emailty = (EditText) viewdialog1gh
							.findViewById(R.id.tileforle);
					c89v9.setTypeface(tf);
					emailty.setHint("ENTER REGISTERATION NUMBER");
					c89v9.setText("REGISTERATION NUMBER");
					emailty.setTypeface(tf);
					Button yesbut = (Button) viewdialog1gh
							.findViewById(R.id.conform);
					yesbut.setTypeface(tf);
					Button nobut = (Button) viewdialog1gh
							.findViewById(R.id.cancel);
					nobut.setTypeface(tf);
					nobut.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							viewdialog1gh.dismiss();
						}
					});
					yesbut.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (emailty.getText().toString().equals("")) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) layout
										.findViewById(R.id.textView1);
								text.setText("ENTER REGISTERATION NUMBER");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(Toast.LENGTH_LONG);
								toast.show();
							} else {
								yhj = 2;
								updatedoctid = "" + docyoridarray.get(position);
								new insertbirthday().execute("");
							}
						}
					});
					viewdialog1gh.show();
				}
			});
			drpp.setTypeface(tf);
			pincode.setTypeface(tf);
			name.setTypeface(tf);
			address1.setTypeface(tf);
			pn.setTypeface(tf);
			pn1.setTypeface(tf);
			st.setTypeface(tf);
			cy.setTypeface(tf);
			// For a row with the placeholder this shows a toast; for any other value the tap does
			// nothing.
			call.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// This matches the placeholder stored at download time, so a rename must
					// change every place that compares it.
					if (callmobaray.get(position).equals("MOB NUMBER NOT GIVEN")) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield,
								null);
						TextView text = (TextView) layout
								.findViewById(R.id.textView1);
						text.setText("NO MOBILE NUMBER TO CALL");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
					}
				}
			});
			ImageView fv;
			fv = (ImageView) ltv.findViewById(R.id.fac);
			// The favourite icon is hidden only when the stored value is exactly "0"; INVISIBLE
			// keeps its space so rows stay aligned.
			if (favaray.get(position).equals("0")) {
				fv.setVisibility(View.INVISIBLE);
			} else {
				fv.setVisibility(View.VISIBLE);
			}
			// Opens the same text dialog layout with yhj 1, so the typed email is posted to
			// annivesaryremi.php as "bd".
			st.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewdialog1gh = new Dialog(managerappdistributorlist.this);
					viewdialog1gh.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1gh.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1gh.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					viewdialog1gh.setContentView(R.layout.emailtypin);
					viewdialog1gh.setCancelable(true);
					viewdialog1gh.setCanceledOnTouchOutside(true);
					TextView c89v9 = (TextView) viewdialog1gh
							.findViewById(R.id.heading);
					c89v9.setTypeface(tf);
					emailty = (EditText) viewdialog1gh
							.findViewById(R.id.tileforle);
					c89v9.setTypeface(tf);
					emailty.setTypeface(tf);
					Button yesbut = (Button) viewdialog1gh
							.findViewById(R.id.conform);
					yesbut.setTypeface(tf);
					Button nobut = (Button) viewdialog1gh
							.findViewById(R.id.cancel);
					nobut.setTypeface(tf);
					nobut.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							viewdialog1gh.dismiss();
						}
					});
					yesbut.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// An empty field shows a toast and sends nothing.
							if (emailty.getText().toString().equals("")) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(
										R.layout.fillallfield, null);

								TextView text = (TextView) layout
										.findViewById(R.id.textView1);
								text.setText("ENTER CUSTOMER EMAIL ID");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(Toast.LENGTH_LONG);
								toast.show();
							} else {
								yhj = 1;
								updatedoctid = "" + docyoridarray.get(position);
								new insertbirthday().execute("");
							}
						}
					});
					viewdialog1gh.show();
				}
			});
			ImageView iv = (ImageView) ltv.findViewById(R.id.imageview);
			// The row shows the name list in hospitalname, the hosname list after "HOS NAME:", the
			// docyorid list as the id, and the approval and newlat lists in the two lower fields.
			drpp.setText(doctornamewithpincodearray.get(position));
			name.setText("HOS NAME:" + hosnamearray.get(position));
			pincode.setText(docyoridarray.get(position));
			address1.setText("" + addressarray.get(position));
			pn.setText(approvalarray.get(position));
			pn1.setText(newlatarray.get(position));
			vo.setText("id:" + docyoridarray.get(position));
			// Tapping the image saves the row's details under "fulldoctordetails" and opens
			// mapofconformformanager.
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SharedPreferences settings = getApplicationContext()
							.getSharedPreferences("fulldoctordetails", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("did", "" + docyoridarray.get(position));
					editor.putString("dhname", "" + hosnamearray.get(position));
					editor.putString("dname", ""
							+ doctornamewithpincodearray.get(position));
					editor.putString("daddress", ""
							+ addressarray.get(position));
					// Looks up the pin code stored with this row's customernumber through a bound
					// parameter; when no row matches, an empty string is saved instead.
					Cursor pin = mHelper.getReadableDatabase().rawQuery("SELECT pinco FROM custoscmerslisstta2ccbleaaxsc WHERE customernumber=?", new String[] { docyoridarray.get(position) });
					editor.putString("pincoded", pin.moveToFirst() ? pin.getString(0) : "");
					pin.close();
					editor.commit();
					Intent dt = new Intent(managerappdistributorlist.this,
							mapofconformformanager.class);
					startActivity(dt);
				}
			});
			return ltv;
		}
	}

	/**
	 * Downloads a bitmap over HTTP in the background and shows it in the shared ImageView im.
	 */
	private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap map = null;
			// Every URL passed is downloaded in turn, but only the bitmap from the last one is
			// returned.
			for (String url : urls) {
				map = downloadImage(url);
			}
			return map;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			try {
				// Runs on the UI thread; any exception here, such as im not being set yet, is
				// caught and printed so the screen stays open.
				im.setImageBitmap(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private Bitmap downloadImage(String url) {
			Bitmap bm = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes the image at full resolution.
			options.inSampleSize = 1;
			try {
				InputStream iStream = getHttpConnection(url);
				bm = BitmapFactory.decodeStream(iStream, null, options);
				iStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return bm;
		}

		/**
		 * Returns the response body only for HTTP 200; for any other status, or when connecting
		 * throws, the result is null.
		 */
		private InputStream getHttpConnection(String urlString)
				throws IOException {
			InputStream stream = null;
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();
			try {
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();
				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					stream = httpConnection.getInputStream();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return stream;
		}
	}

	/**
	 * Downloads the manager's list for the id stored in "logcheck", writes every entry into the
	 * local table in one transaction, and then shows it through displaydr.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerappdistributorlist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			SharedPreferences logcheck = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			// When no id has been stored, "0" is sent as pid.
			String id = logcheck.getString("id", "0");
			String url = getResources().getString(R.string.FEPREPORT)
					+ "overalldrplacewith1.php?pid=" + id;
			try {
				JsonArrayRequest req = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// Stored before the rows are written so displaydr can size
									// image_sort from it.
									totallength1 = response.length();
									mHelper.close();
									mHelper = new CustomerListDatabase1(
											getApplicationContext());
									dataBase1 = mHelper.getWritableDatabase();
									// The 13 placeholders match the 13 bindString calls below; the
									// statement is compiled once and reused for each entry, with
									// clearBindings between rows.
									String sql = "INSERT INTO custoscmerslisstta2ccbleaaxsc"
											+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);";
									SQLiteStatement statement = dataBase1
											.compileStatement(sql);
									// All rows are committed together; a JSONException part-way
									// through ends the transaction without marking it successful,
									// so none of the rows from this response are kept.
									dataBase1.beginTransaction();
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);
										String channl_name = person
												.getString("email");
										String id = person.getString("id");
										String sh_drinfo = person
												.getString("doc_contact_no");
										// A contact shorter than 2 characters becomes "MOB NUMBER
										// NOT GIVEN", the same text the adapter's call and dial
										// handlers compare against.
										if (sh_drinfo.length() < 2) {
											sh_drinfo = "MOB NUMBER NOT GIVEN";
										} else {
											sh_drinfo = ""
													+ person.getString("doc_contact_no");
										}
										String da_taddress = person
												.getString("area_name");
										String da_tessss = "";
										if (person.getString("drorchemist")
												.equals("DOCTOR")) {
											// An empty qualification and an empty specialist give
											// "  " (two spaces), which the check below catches, so
											// the row shows "NO QUALIFICATION".
											String quali = person
													.getString("doc_qualification")
													+ "  "
													+ person.getString("doc_specilist_id");
											if (quali.equals("")
													|| quali.equals(" ")
													|| (quali.length() < 2 || quali
															.equals("  "))) {
												quali = "NO QUALIFICATION";
											}
											// Builds the row's display text, such as
											// "DR:name(pincode-area)" followed by the mobile line
											// and the qualification; entries whose drorchemist is
											// not "DOCTOR" get "SHOP:" and no qualification line.
											da_tessss = "DR:"
													+ person.getString("doctor_name")
													+ "("
													+ person.getString("doc_pincode")
													+ "-"
													+ da_taddress
													+ ")"
													+ "\nMOB:"
													+ sh_drinfo
													+ "\n"
													+ quali;
										} else {
											da_tessss = "SHOP:"
													+ person.getString("doctor_name")
													+ "("
													+ person.getString("doc_pincode")
													+ "-"
													+ da_taddress
													+ ")"
													+ "\nMOB:"
													+ sh_drinfo;
										}
										// getString throws JSONException when the key is missing,
										// so every entry must carry visitcardclinicphoto, like
										// every other key read here, or the whole import is rolled
										// back.
										person.getString("visitcardclinicphoto")
												.length();
										String doc_gender = "GENDER:"
												+ person.getString("doc_gender")
												+ "\nADDRESS:  "
												+ person
														.getString("doctor_addrs");
										String bcbb = person
												.getString("managerapprovestatus");
										String asdc = person
												.getString("applyforedit");
										String eseww = person
												.getString("onetimeallowforrep");
										String dob = person
												.getString("dob");
										String fav = person
												.getString("favourite");
										if (!dob.startsWith("000") && dob.split("-").length > 2) {
											String[] separated = dob
													.split("-");
											String divyyear = separated[0];
											String divymonth = separated[1];
											String divyda = separated[2];
											if (divymonth.startsWith("0")) {
												divymonth = divymonth
														.substring(
																1,
																divymonth
																		.length());
											}
											if (divyda.startsWith("0")) {
												divyda = divyda.substring(1,
														divyda.length());
											}
										}
										statement.clearBindings();
										// Column 1 numbers the rows from 1 in the order of the
										// response; column 3 is always "NO NAME" and column 10 is
										// the same fixed value for every row.
										statement.bindString(1, "" + (i + 1));
										statement.bindString(2, da_tessss);
										statement.bindString(3, "NO NAME");
										statement.bindString(4, id);
										statement
												.bindString(5, doc_gender);
										statement.bindString(6, eseww);
										statement.bindString(7, asdc);
										statement.bindString(8, channl_name);
										statement.bindString(9, bcbb);
										statement
												.bindString(10, "2131230959");
										statement.bindString(11, fav);
										statement.bindString(12, sh_drinfo);
										statement
												.bindString(
														13,
														""
																+ person.getString("doc_pincode"));
										statement.execute();
									}
									dataBase1.setTransactionSuccessful();
									dataBase1.endTransaction();
									// An empty response shows a toast and closes the screen
									// instead of showing an empty list.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View layout = inflater.inflate(
												R.layout.fillallfield, null);
										TextView text = (TextView) layout
												.findViewById(R.id.textView1);
										text.setText("No data has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(layout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(Toast.LENGTH_LONG);
										toast.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									// Ends the open transaction without success, which rolls back
									// every row inserted from this response before the error
									// toast.
									dataBase1.endTransaction();
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text = (TextView) layout
											.findViewById(R.id.textView1);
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
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) layout
										.findViewById(R.id.textView1);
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
						});
				RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
				requestQueue.add(req);
			} catch (Exception e) {
				// Only errors thrown while building or enqueueing the request reach here; they are
				// printed and no toast is shown.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() {
			// Runs only after a non-empty response was committed, so displaydr reads the new rows.
			mProgressDialog.dismiss();
			displaydr();
		}
	}

	/**
	 * Posts updatedoctid to deletefavouritedr.php and, on success, shows a toast and downloads the
	 * list again so the favourite icon updates.
	 */
	class favremove extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerappdistributorlist.this);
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

		private void update() {
			StringRequest regReq = new StringRequest(Request.Method.POST,
					getResources().getString(R.string.FEPREPORT)
							+ "deletefavouritedr.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(
									R.layout.fillallfield, null);

							TextView text = (TextView) layout
									.findViewById(R.id.textView1);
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
					// Only the row id is sent; the server decides which favourite to remove from
					// it.
					params.put("id", updatedoctid);

					return params;
				}
			};
			RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
			requestQueue.add(regReq);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("Favourite doctor removed successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
			new approveddoctor().execute("");
		}
	}
}
