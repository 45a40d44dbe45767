/*
 * Opens a version-1 SQLite database holding one customer table and answers three counts over it.
 * onCreate builds the table the first time the database is opened, and onUpgrade discards and
 * rebuilds it. Each count method opens the readable database, runs a query, takes the cursor's row
 * count and closes the cursor. The public column-name constants let callers address columns by
 * name.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CustomerListDatabase extends SQLiteOpenHelper
{
	

	
    static String DATABASE_NAME = "customerlisctdffsatabsshheaacsc2d";
    public static final String TABLE_NAME = "custoscmerslhhiffssttca2bleaaxsc";
    
    public static final String KEY_ID = "id";
    public static final String KEY_PINCODE = "cusname";
    public static final String KEY_HOSNAME = "customeraddress";
    public static final String KEY_ADDRESS = "customerrent";
    public static final String KEY_DOCID = "customernumber";
    public static final String KEY_DATETIME = "lattituew";
    public static final String KEY_NEWLAT = "customerid";
    public static final String KEY_OLDLAT = "cuscompname";
    public static final String KEY_APPROVAL = "longitudre";
    public static final String KEY_IMAGE = "totallistvcv";
    public static final String KEY_FAVOU = "indiid";
    public static final String KEY_SHOWPIN = "pinco";
    public static final String KEY_CALLMOB = "callmpb";
    public static final String KEY_PINCOD = "pincodee";

    
    

    public CustomerListDatabase(Context context)
    {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    	// Columns are created in this order, which differs from the constants' declaration order
    	// (KEY_DOCID before KEY_ADDRESS, KEY_OLDLAT before KEY_NEWLAT), so reads by column index
    	// must follow it. As INTEGER PRIMARY KEY, KEY_ID is filled in by SQLite when an insert
    	// leaves it out.
    	String Selectquery="CREATE TABLE " + TABLE_NAME + " ("+ KEY_ID
                + " INTEGER PRIMARY KEY, " + KEY_PINCODE + " TEXT, " + KEY_HOSNAME + " TEXT, " +KEY_DOCID+ " TEXT, " +KEY_ADDRESS+ " TEXT, " + KEY_OLDLAT + " TEXT, " + KEY_NEWLAT
                + " TEXT, " + KEY_DATETIME + " TEXT, " + KEY_APPROVAL + " TEXT, " + KEY_IMAGE+ " TEXT,"+KEY_FAVOU+" TEXT,"+KEY_CALLMOB+" TEXT,"+KEY_SHOWPIN+" TEXT,"+KEY_PINCOD+" TEXT)";
    	
    	db.execSQL(Selectquery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) 
    {
        // Every stored row is lost here, because the table is dropped before onCreate rebuilds it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
 
        // Create tables again
        onCreate(db);	
    }
    
    public int getProfilesCount() {
	    // Counts distinct KEY_PINCODE values, not rows: rows with cusname A, A and B give 2.
	    String countQuery = "SELECT  * FROM " + TABLE_NAME+" GROUP BY "+KEY_PINCODE;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int count = cursor.getCount();
	    cursor.close();
	    return count;
	}
    public int getExistingCount() {
	    // A KEY_FAVOU value other than '0' or '1', including NULL, is counted by neither this
	    // method nor getNewCount.
	    String countQuery = "SELECT  * FROM " + TABLE_NAME+" WHERE "+KEY_FAVOU+"='0' ";
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int count = cursor.getCount();
	    cursor.close();
	    return count;
	}
    public int getNewCount() {
	    String countQuery = "SELECT  * FROM " + TABLE_NAME+" WHERE "+KEY_FAVOU+"='1' ";
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int count = cursor.getCount();
	    cursor.close();
	    return count;
	}
}
