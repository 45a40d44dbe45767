/*
 * Opens a separate version-1 SQLite database with one table of thirteen TEXT columns and counts
 * its distinct KEY_PINCODE values. onCreate builds the table on first open, and onUpgrade drops
 * and rebuilds it, discarding its rows.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CustomerListDatabase1 extends SQLiteOpenHelper
{
	

	
    static String DATABASE_NAME = "customerlisctdsatabsccseaasc2d";
    public static final String TABLE_NAME = "custoscmerslisstta2ccbleaaxsc";
    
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
    
    

    public CustomerListDatabase1(Context context)
    {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    	// Unlike CustomerListDatabase, KEY_ID here is plain TEXT with no primary key, so SQLite
    	// generates no id and accepts duplicate ids. This table also has no KEY_PINCOD column.
    	// Reads by column index must follow this column order, not the constants' declaration
    	// order.
    	String Selectquery="CREATE TABLE " + TABLE_NAME + " ("+ KEY_ID
                + " TEXT, " + KEY_PINCODE + " TEXT, " + KEY_HOSNAME + " TEXT, " +KEY_DOCID+ " TEXT, " +KEY_ADDRESS+ " TEXT, " + KEY_OLDLAT + " TEXT, " + KEY_NEWLAT
                + " TEXT, " + KEY_DATETIME + " TEXT, " + KEY_APPROVAL + " TEXT, " + KEY_IMAGE+ " TEXT,"+KEY_FAVOU+" TEXT,"+KEY_CALLMOB+" TEXT,"+KEY_SHOWPIN+" TEXT)";
    	
    	db.execSQL(Selectquery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) 
    {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
 
        // Create tables again
        onCreate(db);	
    }
    
    public int getProfilesCount() {
	    // getCount on the grouped cursor gives one row per distinct cusname value, and all NULL
	    // values form a single group. An empty table gives 0.
	    String countQuery = "SELECT  * FROM " + TABLE_NAME+" GROUP BY "+KEY_PINCODE;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int count = cursor.getCount();
	    cursor.close();
	    return count;
	}
}
