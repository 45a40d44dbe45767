/*
 * Shows a product list read from a local SQLite table. On first use it seeds that table from a
 * product JSON array kept in shared preferences, and it lets the user jump to a product by name.
 * onCreateView binds the views, pre-fills the PO number, and parses the stored array into a name
 * list and a name:index array. When that array is non-empty it calls ShowAllContent, which wires
 * the autocomplete box and then calls displayData. displayData sums the tptr column of priced rows
 * into a count and a rupee total, refills eleven parallel user_* lists for the current brand
 * filter, and rebuilds the list adapter, which reads those lists by row position.
 */
package net.norretia.me.sfasonsrep;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds view references, the parsed search data and the parallel row lists as instance state;
 * displayData refills the row lists in place, and each adapter it creates keeps references to
 * those same list objects.
 */
public class productviewlistnew extends Fragment {
	TextView stockistname, negaf, viewall,drnametitle,brandheading,companyheading,inputheading;
	EditText title, addstockistedit2,ponumber;
	TextView textView1,heaing;
	RadioGroup radioGroup,radioGroup1;
	private RadioGroup radioSexGroup1;
	RadioButton radioMale1, radioFemale1,distr,direct;
	ListView lvMain,lvMain2;
	private RadioButton radioSexButton1;
	Button send, addstockist;
	TextView close_jbtnzzz;
	AutoCompleteTextView addstockistedit;
	LinearLayout button12;
	private ListView userList;
    /**
     * Brand filter taken from the "type" argument in onCreateView: "ALL" lists every row, and any
     * other value must equal the brand column exactly. A missing argument becomes the text "null"
     * through the string concatenation.
     */
    String niii;
	/**
	 * stockid runs parallel to searchArrayList: entry i is product name i followed by ":" and i.
	 */
	String[] strings,subs,stockid,pname,pname1,pid,pid1;
	ArrayList<String> searchArrayList;
	ArrayList<String> searchArrayList1;
	List<HashMap<String, String>> aList;
	String disributorname,disributorid;
	ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	Boolean isInternetPresent = false;
	ImageLoader imageLoader;
	String productidd,chemistidforpob,doctoridforpob;
	String jsonResponse,finalmrp,finalproduct,finalproname,finaltvaluee,finaltpts,finalvalue,finalqty,finalclosing,malefema;
	TextView nf;
	ArrayList<adddistrictProduct1> products1 = new ArrayList<adddistrictProduct1>();
	MyLocation appLocationService;
	Double latitude = 0.0,longitude = 0.0;
	String totalvaluue;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	int scrolpostionnn=0;
	int totallength1=0;
	ProgressDialog mProgressDialog;
	int totallength=0;
	int totallength2=0;
	private static pobbookingclientnew mActivity=null;
	int iddd=0;
	String dbyc="c";
	String enrponu="0";
	String getpost="";
	String drugno="";
	String regino="";
	String finalpincode="0";
	String finalpincode1="0,";
	private SQLiteDatabase dataBase123;
	int dbudis=0;
	String fff="";
	 static TabLayout tabLayout;
	 static ViewPager viewPager;
	/**
	 * Order matters here: addstockistedit and userList must be bound before ShowAllContent runs,
	 * because it attaches the autocomplete adapter and its call to displayData fills userList.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pobbookinglayff,
				container, false);
		tf = Typeface.createFromAsset(getActivity().getAssets(),
				fontPath);


		niii=""+getArguments().getString("type");
		textView1 = (TextView) view.findViewById(R.id.textView1);
		radioGroup = (RadioGroup) view.findViewById(R.id.myRadioGroup);
		title = (EditText) view.findViewById(R.id.title);
		title.setTypeface(tf);
		button12 = (LinearLayout) view.findViewById(R.id.button12);
		userList = (ListView) view.findViewById(R.id.list22);
		textView1.setTypeface(tf);
		stockistname = (TextView) view.findViewById(R.id.stockistname);
		stockistname.setTypeface(tf);
		negaf = (TextView) view.findViewById(R.id.negaf);
		negaf.setTypeface(tf);
		close_jbtnzzz = (TextView) view.findViewById(R.id.close_jbtnzzz);
		close_jbtnzzz.setTypeface(tf);
		viewall = (TextView) view.findViewById(R.id.viewall);
		viewall.setTypeface(tf);
		addstockistedit2 = (EditText) view.findViewById(R.id.addstockistedit2);
		addstockistedit2.setTypeface(tf);
		send = (Button) view.findViewById(R.id.send);
		ponumber = (EditText) view.findViewById(R.id.ponumber);
		ponumber.setTypeface(tf);
		addstockist = (Button) view.findViewById(R.id.addstockist);
		addstockistedit = (AutoCompleteTextView) view.findViewById(R.id.addstockistedit);
		addstockistedit.setTypeface(tf);
		radioSexGroup1 = (RadioGroup) view.findViewById(R.id.radioSex1);
		brandheading=(TextView)view.findViewById(R.id.brandheading);
		companyheading=(TextView)view.findViewById(R.id.companyheading);
		inputheading=(TextView)view.findViewById(R.id.inputheading);
		radioMale1 = (RadioButton) view.findViewById(R.id.radioMale1);
		radioFemale1 = (RadioButton) view.findViewById(R.id.radioFemale1);
		radioFemale1.setTypeface(tf);
		radioMale1.setTypeface(tf);
		brandheading.setTypeface(tf);
		inputheading.setTypeface(tf);
		drnametitle=(TextView)view.findViewById(R.id.drname);
		drnametitle.setTypeface(tf);
		drnametitle.setVisibility(View.GONE);
		drnametitle.setFilters(new InputFilter[]{
				new InputFilter.AllCaps()
		});

		// The PO number is the stored employee id (default "0") followed by a 14-digit
		// yyyyMMddHHmmss timestamp, so id 42 gives "42" plus those digits, and one employee gets a
		// new number each second.
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		SharedPreferences preferences =getActivity().getApplicationContext().getSharedPreferences("logcheck", 0);
		String empid=preferences.getString("id","0")+timeStamp;
		ponumber.setText(empid);



		   radioGroup1=(RadioGroup)view.findViewById(R.id.myRadioGroup1);
		lvMain = (ListView)view.findViewById(R.id.lvMain);
		lvMain2 = (ListView)view.findViewById(R.id.lvMain1);
		distr=(RadioButton)view.findViewById(R.id.distr);
		direct=(RadioButton)view.findViewById(R.id.direct);
		distr.setTypeface(tf);
		direct.setTypeface(tf);
		heaing=(TextView)view.findViewById(R.id.heaing);
		heaing.setTypeface(tf);




		mHelper = new pobproductadd(getActivity());
		// Rows are written only when the helper reports an empty table; otherwise existing rows
		// are left as they are, and only the in-memory search data is rebuilt from the same JSON.
		if(mHelper.getProfilesCount()==0) {
			// first start: copy the stored product list into the local table
			try {
				SharedPreferences pref3 = getActivity().getApplicationContext().getSharedPreferences("product", 0);

					String json = pref3.getString("productlist", null);

						// Text that is not a JSON array, or an entry missing one of the keys read
						// below, raises JSONException; the catch only prints it, so rows inserted
						// before the failing entry stay in the table and ShowAllContent is not
						// called.
						JSONArray jsArray = new JSONArray(json);
						System.out.println("---" + jsArray);
						int cvtd = jsArray.length();
						System.out.println("---" + jsArray.length());

						searchArrayList = new ArrayList<String>();
						stockid = new String[jsArray.length()];
						mHelper = new pobproductadd(getActivity());
						dataBase = mHelper.getWritableDatabase();
					for (int i = 0; i < jsArray.length(); i++) {
						JSONObject jsonObj = jsArray.getJSONObject(i);

						String qtyy = jsonObj.getString("id");
						String fname = jsonObj.getString("pro_name");


						String fname1 = jsonObj.getString("pro_mrp");
						String fname12 = jsonObj.getString("brand");
						String fname123 = jsonObj.getString("ptr");
						System.out.println("------>" + fname);
						System.out.println("------>" + fname123);
						// Each new row starts with qty and fqty "0", ptr "0", pts and tptr "NA",
						// and the feed's ptr value stored under tpts; displayData counts only rows
						// whose pts is no longer "NA", so a freshly seeded table yields a count of
						// 0.
						ContentValues cv = new ContentValues();
						cv.put("mrp", fname1);
						cv.put("brand", fname12);
						cv.put("productid", qtyy);
						cv.put("productname", jsonObj.getString("pro_name"));
						cv.put("qty", "0");
						cv.put("fqty", "0");
						// Spaces in the image file name are percent-encoded as %20 before being
						// joined to the image base URL.
						cv.put("image", "http://catalog.example/product_images/" + jsonObj.getString("product_image").replaceAll(" ", "%20"));
						// "name:row" lets a search hit be mapped back to its list position
						stockid[i] = jsonObj.getString("pro_name") + ":" + i;
						searchArrayList.add(jsonObj.getString("pro_name"));
						cv.put("ptr", "0");
						cv.put("pts", "NA");
						cv.put("tptr", "NA");
						cv.put("tpts", "" + jsonObj.getString("ptr"));
						dataBase.insert("tablenammhhk1", null, cv);


					}
						// An empty array skips ShowAllContent, so no autocomplete adapter is set,
						// displayData never runs, and the list and counters stay unfilled.
						if (cvtd == 0) {

						} else {
							ShowAllContent();
						}

					}catch (JSONException e) {
						e.printStackTrace();
					}

		}
		else
		{
			// Same parsing as the seed branch but with no inserts, so stockid and searchArrayList
			// are rebuilt on every view creation while stored values such as pts and tptr are
			// kept.
			try {
				SharedPreferences pref3 = getActivity().getApplicationContext().getSharedPreferences("product", 0);

				String json = pref3.getString("productlist", null);


					JSONArray jsArray = new JSONArray(json);
					System.out.println("---" + jsArray);
					int cvtd = jsArray.length();
					System.out.println("---" + jsArray.length());

					searchArrayList = new ArrayList<String>();
				stockid = new String[jsArray.length()];
					mHelper = new pobproductadd(getActivity());
					dataBase = mHelper.getWritableDatabase();
					for (int i = 0; i < jsArray.length(); i++) {
						JSONObject jsonObj = jsArray.getJSONObject(i);

						String qtyy = jsonObj.getString("id");
						String fname = jsonObj.getString("pro_name");


						String fname1 = jsonObj.getString("pro_mrp");
						String fname12 = jsonObj.getString("brand");
						String fname123 = jsonObj.getString("ptr");


						stockid[i] = jsonObj.getString("pro_name")+":"+i;
						searchArrayList.add(jsonObj.getString("pro_name"));


					}
					if (cvtd == 0) {

					} else {
						ShowAllContent();
					}

				}catch (JSONException e) {
					e.printStackTrace();
				}

		}

	return view;}

	private SQLiteDatabase dataBase;
	private SQLiteDatabase dataBase1;
	private excelreportsend mHelper1;
	private pobproductadd mHelper;
	private pobproductadd mHelper12;
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();
	private ArrayList<String> user_mrp = new ArrayList<String>();
	private ArrayList<String> user_tve = new ArrayList<String>();
	private ArrayList<String> user_image = new ArrayList<String>();
	private ArrayList<String> user_brand = new ArrayList<String>();
	private ArrayList<String> user_ptr = new ArrayList<String>();
	private ArrayList<String> user_pts = new ArrayList<String>();
	private ArrayList<String> user_tptr = new ArrayList<String>();
	private ArrayList<String> user_tpts = new ArrayList<String>();




	/**
	 * Works in two passes over the table: the first builds a count and a total for rows that
	 * already have a pts value, and the second reloads the rows for the current brand and resets
	 * the adapter.
	 */
	private void displayData() {


		mHelper = new pobproductadd(getActivity());
		dataBase = mHelper.getWritableDatabase();
		Cursor myCursor = dataBase.rawQuery("SELECT * FROM tablenammhhk1", null);
		String s120 = "";
		String s1202 = "";
		String s12 = "";
		String s121 = "";
		String s122 = "";
		String s1200 = "";
		// Rows whose pts is still "NA" are skipped. Every other row appends "," plus a value to
		// each accumulator, so each string starts with a comma, and s1200 contains a comma only
		// when at least one row qualified.
		if (myCursor.moveToFirst()) {
			do {
				if(myCursor.getString(myCursor
						.getColumnIndex("pts")).equals("NA"))
				{

				}
				else
				{
					s1200 += "," + myCursor.getString(myCursor
							.getColumnIndex("productid"));
					s120 += "," + myCursor.getString(myCursor
							.getColumnIndex("productname"));

					s1202 = s1202 + "," + myCursor.getString(myCursor
							.getColumnIndex("tptr"));

					s12 = s12 + "," + myCursor.getString(myCursor
							.getColumnIndex("tptr"));

					s122 = s122 + "," + myCursor.getString(myCursor
							.getColumnIndex("pts"));

					s121 = s121 + "," + myCursor.getString(myCursor
							.getColumnIndex("ptr"));
				}

			} while (myCursor.moveToNext());
		}
		myCursor.close();
		mHelper.close();

		// The count and total come from the tptr column. With tptr values 100 and 50.5, s12 is
		// ",100,50.5", finalmrp drops the leading comma to give "100,50.5", the count label shows
		// 2 and the total label shows "₹  150.5".
		if (s1200.contains(",")) {


			finalmrp = s12.substring(1, s12.length());



			String[] parts = finalmrp.split(",");


			close_jbtnzzz.setText("" + parts.length);

			Double value1 = 0.0;

					for (int i = 0; i < parts.length; i++) {
						String tvalue = parts[i];

						// A tptr that does not parse as a number adds nothing to the total, but it
						// is still included in the count set above.
						try {

							value1 = value1 + Double.parseDouble(tvalue);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					// The total label is rewritten on every iteration, so the last write, which
					// holds the full sum, is what remains; a sum of exactly zero blanks it.
					if(value1.doubleValue() == 0)
					{
						viewall.setText("");
					}
					else
					{
						viewall.setText("₹  " + value1);
					}


					}





		} else {

			// No priced rows: the count shows 0 and the total is empty.
			close_jbtnzzz.setText("0");
			viewall.setText("");
		}


		SQLiteDatabase writableDatabase = new pobproductadd(getActivity()).getWritableDatabase();
		SharedPreferences bilty10test122 = getActivity().getApplicationContext().getSharedPreferences("brandd", 0);
		final String distidnew = bilty10test122.getString("brand", "0");

		Cursor mCursor;
		// With "ALL" the rows come sorted by pts ascending. Otherwise the brand is bound as a
		// query argument and no ORDER BY is given.
		if(niii.equals("ALL"))
		{
			mCursor = writableDatabase.rawQuery("SELECT * FROM tablenammhhk1 ORDER BY pts ASC", null);
		}
		else {
			mCursor = writableDatabase.rawQuery("SELECT * FROM tablenammhhk1 WHERE brand=?", new String[]{niii});
			System.out.println("mCursor-"+mCursor);
		}
		// All eleven lists are emptied before the refill so they stay aligned row by row; the
		// adapter from the previous call holds these same objects and sees the change.
		userId.clear();
		user_fName.clear();
		user_lName.clear();
		user_mrp.clear();
		user_tve.clear();
		user_pts.clear();
		user_tptr.clear();
		user_tpts.clear();
		user_image.clear();
		user_ptr.clear();
		user_brand.clear();

		if (mCursor.moveToFirst()) {
			do {

				// Several lists take a column other than their name suggests: user_lName gets ptr,
				// user_mrp gets pts, user_tve gets qty, user_pts gets fqty and user_ptr gets mrp.
				// The adapter's labels follow this mapping, not the list names.
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));

				user_fName.add(mCursor.getString(mCursor
						.getColumnIndex("productname")));
				user_lName.add(mCursor.getString(mCursor
						.getColumnIndex("ptr")));
				user_mrp.add(mCursor.getString(mCursor
						.getColumnIndex("pts")));

				user_tve.add(mCursor.getString(mCursor
						.getColumnIndex("qty")));
				user_image.add(mCursor.getString(mCursor
						.getColumnIndex("image")));

				user_pts.add(mCursor.getString(mCursor
						.getColumnIndex("fqty")));

				user_tptr.add(mCursor.getString(mCursor
						.getColumnIndex("tptr")));

				user_tpts.add(mCursor.getString(mCursor
						.getColumnIndex("tpts")));

				user_ptr.add(mCursor.getString(mCursor
						.getColumnIndex("mrp")));

				user_brand.add(mCursor.getString(mCursor
						.getColumnIndex("brand")));
			} while (mCursor.moveToNext());
		}

		mCursor.close();
		writableDatabase.close();
		// keep the scroll position across the adapter reset
		int index = userList.getFirstVisiblePosition();
		System.out.println("index--"+index);
		// top is the pixel offset of the first visible child, or 0 when the list has no children
		// yet, so setSelectionFromTop restores a partly scrolled row to its exact position.
		int top = (userList.getChildAt(0) == null) ? 0 : userList.getChildAt(0).getTop();

		productlistDisplayAdapter projectListAdapter = new productlistDisplayAdapter(
				getActivity(), userId, user_fName, user_lName, user_mrp, user_tve,user_pts,user_tptr,user_tpts,user_image,user_ptr,user_brand);
		projectListAdapter.notifyDataSetChanged();
		userList.setAdapter(projectListAdapter);
		userList.setSelectionFromTop(index, top);

	}
	boolean doubleBackToExitPressedOnce = false;

	/**
	 * The first call shows a custom toast and sets doubleBackToExitPressedOnce. A second call
	 * within 2000 ms forwards to the host activity's onBackPressed. After the delay the flag is
	 * cleared, so the next press only warns again.
	 */
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.getActivity().onBackPressed();
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Context context = getActivity().getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();

		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView textView = (TextView) customToastroot
				.findViewById(R.id.textView1);
		textView.setText("DOUBLE TAP IN ORDER TO EXIT");
		textView.setTypeface(tf);
		textView.setTextColor(Color.WHITE);

		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(Toast.LENGTH_LONG);
		customtoast.show();

		// new Handler() binds to the calling thread's Looper, so this method must run on a thread
		// that has one, such as the main thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}


	/**
	 * Reads the whole asset into one buffer sized by available(), reads it in a single call and
	 * decodes it as UTF-8; an IOException is printed and null is returned.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {
			InputStream is = getResources().getAssets().open("productwithimage.json");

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
	 * Same steps as loadJSONFromAsset, applied to product1.json.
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
	 * Case-insensitive substring test in which null counts as empty text. An empty items string
	 * therefore matches any input, and contains("Abc:3", "abc") is true.
	 */
	public
	boolean contains(String inputString, String items) {
		boolean found = false;
		if(items==null)
		{
			items="";
		}
		if( inputString==null)
		{
			inputString="";
		}
		if (inputString.toLowerCase().contains(items.toLowerCase())) {
			found = true;
		}


		return found;
	}


	/**
	 * Must run after onCreateView has filled searchArrayList and stockid, since the click handler
	 * reads stockid. It ends by calling displayData, which is the only place in this code where
	 * userList gets an adapter.
	 */
	private void ShowAllContent() {
		AutoCompleteAdapter adapter = new AutoCompleteAdapter(getActivity(), R.layout.companyitem, R.id.textView1, searchArrayList);
		addstockistedit.setTypeface(tf);

		addstockistedit.setAdapter(adapter);
		addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			public void onItemClick(AdapterView<?> parent, View arg1, int pos, long arg3) {
				String bcdcv = "" + parent.getItemAtPosition(pos);
				String ppppt="";
				// Every entry is checked and the last match wins. If one name is contained in
				// another, e.g. "Abc" within both "Abc:3" and "Abc Plus:7", choosing "Abc" takes
				// "Abc Plus:7".
				for (int i = 0; i < stockid.length; i++) {
					System.out.println("gg---" + stockid[i] + "---" + bcdcv);
					if(contains(stockid[i],bcdcv)){
						ppppt =  stockid[i];
					}
				}
				System.out.println("ggg--"+ppppt);
				// id[1] is the row in the feed order; the list shows one brand, so the row is
				// found by name.
				String[] id = ppppt.split(":");
				Toast.makeText(getActivity().getApplicationContext(), ""+id[1], Toast.LENGTH_LONG).show();
				// The scroll target is found by exact name in user_fName, which holds only the
				// rows of the brand currently shown; indexOf returns -1 when the chosen product is
				// not in that list.
				int dbtd=user_fName.indexOf(bcdcv);
				userList.smoothScrollToPosition(dbtd);
				userList.setSelection(dbtd);
				addstockistedit.setText("");
			}

		});

		displayData();
	}

	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a null
	 * manager or a null array gives false.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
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
	 * Binds row positions to the eleven lists passed in. getCount uses the size of id, so every
	 * other list must be at least that long. getItem returns null and getItemId returns 0 for
	 * every position.
	 */
	public class productlistDisplayAdapter extends BaseAdapter {
    	/**
    	 * Volley image loader from AppController; getView fetches it again if it is null.
    	 */
    	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

		private Context mContext;
		private ArrayList<String> id;
		private ArrayList<String> firstName;
		private ArrayList<String> lastName;
		private ArrayList<String> mrp;
		private ArrayList<String> tv;
		private ArrayList<String> pts;
		private ArrayList<String> tpts;
		private ArrayList<String> tptr;
		private ArrayList<String> image;
		private ArrayList<String> ptr;
		private ArrayList<String> brand;

		public productlistDisplayAdapter(Context mContext,
                                      ArrayList<String> id, ArrayList<String> firstName,
                                      ArrayList<String> lastName, ArrayList<String> mrp, ArrayList<String> tv, ArrayList<String> pts, ArrayList<String> tptr, ArrayList<String> tpts,
										 ArrayList<String> image, ArrayList<String> ptr, ArrayList<String> brand) {

			this.mContext = mContext;
			this.id = id;
			this.firstName = firstName;
			this.lastName = lastName;
			this.mrp = mrp;
			this.tv = tv;
			this.pts = pts;
			this.tptr = tptr;
			this.tpts = tpts;
			this.image=image;
			this.ptr=ptr;
			this.brand=brand;
		}

		@Override
		public int getCount() {

			return this.id.size();

		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Caches a row's child views in the row view's tag, so a recycled row skips the
		 * findViewById lookups.
		 */
		public class Holder {
			TextView txt_id;
			TextView txt_fName;
			TextView txt_lName;
			NetworkImageView thumbNail;
			TextView mrp;
			TextView totalvalue;
			TextView profuctamount;
			TextView pts;
			TextView tpts;
			TextView tptr;
			TextView nega;
			TextView remove,mrrp,addd;
			LinearLayout gsg;
		}

		@SuppressLint({ "InflateParams", "ViewHolder" }) 
		public View getView(final int pos, View convertView, ViewGroup parent) {

			Holder holder;
			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) this.mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.profff, null);
				holder = new Holder();
				holder.txt_id = (TextView) convertView
						.findViewById(R.id.txt_id);
				holder.txt_fName = (TextView) convertView
						.findViewById(R.id.txt_fName);
				holder.txt_lName = (TextView) convertView
						.findViewById(R.id.txt_lName);
				holder.thumbNail = (NetworkImageView) convertView

						.findViewById(R.id.image1);
				holder.mrp = (TextView) convertView
						.findViewById(R.id.mrp);
				holder.totalvalue = (TextView) convertView.findViewById(R.id.totalvalue);

				holder.profuctamount = (TextView) convertView.findViewById(R.id.profuctamount);
				holder.pts = (TextView) convertView.findViewById(R.id.pts);
				holder.tptr = (TextView) convertView.findViewById(R.id.tptr);
				holder.tpts = (TextView) convertView.findViewById(R.id.tpts);
				holder.nega = (TextView) convertView.findViewById(R.id.nega);
				holder.remove = (TextView) convertView.findViewById(R.id.remove);
				holder.mrrp = (TextView) convertView.findViewById(R.id.mrpamoui);
				holder.addd = (TextView) convertView.findViewById(R.id.mrpamouia);
				holder.gsg=(LinearLayout)convertView.findViewById(R.id.addvis);

				final String niigg=""+getActivity().getApplicationContext().getSharedPreferences("pobbookingdetails", 0)
						.getString("fav", "0").toUpperCase();



				convertView.setTag(holder);
			} else
				holder = (Holder) convertView.getTag();
			holder.nega.setTypeface(tf);
			holder.txt_id.setText(id.get(pos));
			holder.txt_fName.setText("" + firstName.get(pos));
			// Through displayData's mapping, the MRP label shows the mrp column, Retailer Price
			// shows the tpts column (the feed's ptr), Closing Stack shows the ptr column, and
			// holder.mrp shows the pts column.
			holder.mrrp.setText("MRP : ₹ " + ptr.get(pos));
			holder.profuctamount.setText("Retailer Price : ₹ " + tpts.get(pos));
			holder.txt_lName.setText("Closing Stack : " + lastName.get(pos));
			// NetworkImageView loads the URL through the shared Volley loader, and on recycling it
			// is handed each new row's URL.
			holder.thumbNail.setImageUrl("" + image.get(pos),
					imageLoader);
			holder.mrp.setText("" + mrp.get(pos));

			// A new listener is attached on each bind and captures the final pos, so a recycled
			// thumbnail opens the current row's image.
			holder.thumbNail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// show the product image in a zoomable dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					LayoutInflater inflater = getLayoutInflater();
					View dialogLayout = inflater.inflate(R.layout.dialog_custom_layout, null);
					PhotoView photoView = (PhotoView) dialogLayout.findViewById(R.id.imageView);
					// Picasso loads the same URL separately from Volley to fill the dialog's
					// PhotoView.
					Picasso.with(getActivity())
							.load(image.get(pos))
							.into(photoView);


					builder.setView(dialogLayout);
					builder.create().show();



				}
			});

			// These labels follow the columns rather than their prefixes: "PTR:" shows qty and
			// "PTS:" shows fqty, while TPTR and TPTS show their own columns.
			holder.totalvalue.setText("PTR:"+tv.get(pos));
			holder.pts.setText("PTS:"+pts.get(pos));
			holder.tptr.setText("TPTR:"+tptr.get(pos));
			holder.tpts.setText("TPTS:"+tpts.get(pos));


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
