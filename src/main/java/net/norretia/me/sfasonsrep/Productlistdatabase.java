/*
 * Opens a version-1 SQLite database with one table of text columns plus an integer id, and offers
 * row counts over it. Each counter selects every matching row and returns the cursor's count. The
 * counts cover all rows, rows whose quantity is non-empty, rows dated today, and rows whose pdate
 * equals a given string. An upgrade drops the table and recreates it empty.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Productlistdatabase extends SQLiteOpenHelper {
	static String DATABASE_NAME = "customerlistddasswtabeaascd";
	public static final String TABLE_NAME = "custodssmerlwisttableaaxsc";



	
	
	/**
	 * The constant values, not the constant names, are the column names; for example KEY_SIZE maps
	 * to the longitudre column.
	 */
	public static final String KEY_ID = "id";
	public static final String KEY_INDIID = "indiid";
	public static final String KEY_SIZE = "longitudre";
	public static final String KEY_GRADE = "ptcusname";
	public static final String KEY_PRICE = "totallistvcv";
	public static final String KEY_VNAME = "cusname";
	public static final String KEY_VADD = "customeraddress";
	public static final String KEY_VNUM = "customernumber";
	public static final String KEY_STATE = "cuscompname";
	public static final String KEY_VAMT = "customerrent";
	
	public static final String KEY_QTY = "cusqty";
	public static final String KEY_PDATE = "pdate";
	public static final String KEY_DATE = "date";
	

	public Productlistdatabase(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" 
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				
				+ KEY_VNAME + " TEXT, " 
				+ KEY_VADD + " TEXT, " 
				+ KEY_VNUM + " TEXT, " 
				+ KEY_VAMT + " TEXT, " 
				+ KEY_STATE + " TEXT, " 
				+ KEY_GRADE + " TEXT, " 
				+ KEY_SIZE + " TEXT, " 
				+ KEY_PRICE + " TEXT,"
				+ KEY_INDIID + " TEXT," 
				+ KEY_QTY + " TEXT," 
				+ KEY_DATE + " TEXT,"
				+ KEY_PDATE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops all stored rows; nothing is migrated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public int getProfilesCount() {
		String countQuery = "SELECT  * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}
	
	
	public int getvalueup() {
		// Rows with a NULL quantity are excluded too, since a comparison with NULL is never true.
		String countQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_QTY + "!=" + "''";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}
	
	
	public int getdate() {
		
		SimpleDateFormat formatttly = new SimpleDateFormat("yyyy-MM-dd");
		// Today in the default time zone as yyyy-MM-dd; only date values stored in that exact
		// format match.
		String mystringgh = formatttly.format(new Date());
		
		String countQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_DATE + "=\'" + mystringgh  + "\'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}
	

	public int getdatepda(String datemyy) {
		
		
		String countQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_PDATE + "=?";
		SQLiteDatabase db = this.getReadableDatabase();
		// A null argument becomes the text "null" through String.valueOf, so it matches only rows
		// that store that text.
		Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(datemyy)});
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

}
