/*
 * Opens another version-1 SQLite database whose single table has the same fourteen columns as
 * CustomerListDatabase, and answers three counts over it. onCreate runs on first open, and
 * onUpgrade drops and rebuilds the table. Each count method opens the readable database, counts
 * the rows its query returns and closes the cursor.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CustomerListDatabasefav extends SQLiteOpenHelper
{
	

	
    static String DATABASE_NAME = "hhhhhh";
    public static final String TABLE_NAME = "hhh";
    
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
    
    

    public CustomerListDatabasefav(Context context)
    {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    	// KEY_ID is TEXT without a primary key, so no id is generated and duplicates are allowed.
    	// This is the one schema difference from CustomerListDatabase. Reads by column index must
    	// follow this column order.
    	String Selectquery="CREATE TABLE " + TABLE_NAME + " ("+ KEY_ID
                + " TEXT, " + KEY_PINCODE + " TEXT, " + KEY_HOSNAME + " TEXT, " +KEY_DOCID+ " TEXT, " +KEY_ADDRESS+ " TEXT, " + KEY_OLDLAT + " TEXT, " + KEY_NEWLAT
                + " TEXT, " + KEY_DATETIME + " TEXT, " + KEY_APPROVAL + " TEXT, " + KEY_IMAGE+ " TEXT,"+KEY_FAVOU+" TEXT,"+KEY_CALLMOB+" TEXT,"+KEY_SHOWPIN+" TEXT,"+KEY_PINCOD+" TEXT)";
    	
    	db.execSQL(Selectquery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) 
    {
        // Dropping first lets onCreate's CREATE TABLE succeed, and it discards every stored row.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
 
        // Create tables again
        onCreate(db);	
    }
    
    public int getProfilesCount() {
	    // Counts groups, not rows: cusname values A, A and B give 2.
	    String countQuery = "SELECT  * FROM " + TABLE_NAME+" GROUP BY "+KEY_PINCODE;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int count = cursor.getCount();
	    cursor.close();
	    return count;
	}
    public int getExistingCount() {
	    // A KEY_FAVOU value other than '0' or '1', or NULL, is counted by neither this method nor
	    // getNewCount, so the two need not add up to the row total.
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
