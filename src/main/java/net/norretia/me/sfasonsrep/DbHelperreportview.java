/*
 * Opens a version-1 SQLite database with one six-column table and counts its rows. onCreate builds
 * the table on first open, and onUpgrade drops and rebuilds it, losing all rows.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelperreportview extends SQLiteOpenHelper
{
	

	
    static String DATABASE_NAME = "reportviewdatabdgasse";
    public static final String TABLE_NAME = "reportvihshewtable";
    
    public static final String KEY_ID = "id";
    public static final String KEY_PRONAME = "proname";
   
    public static final String KEY_COMMENT = "comment";
    
    
    public static final String KEY_TYPEOFCALL = "typeofcall";
    public static final String KEY_DATE = "date";
    public static final String KEY_DRID = "drid";
    
   
    

    public DbHelperreportview(Context context)
    {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    	// As INTEGER PRIMARY KEY, KEY_ID is filled in by SQLite when an insert leaves it out. The
    	// other five columns hold text.
    	String Selectquery="CREATE TABLE " + TABLE_NAME + " ("+ KEY_ID
                + " INTEGER PRIMARY KEY, " + KEY_PRONAME + " TEXT, " + KEY_COMMENT + " TEXT, " +KEY_TYPEOFCALL+ " TEXT, " + KEY_DATE + " TEXT, "+KEY_DRID+ " TEXT"+")";
    		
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

	    // There is no filter or grouping, so the count is the total number of rows, and 0 when the
	    // table is empty.
	    String countQuery = "SELECT  * FROM " + TABLE_NAME;

	    SQLiteDatabase db = this.getReadableDatabase();

	    Cursor cursor = db.rawQuery(countQuery, null);

	    int count = cursor.getCount();

	    cursor.close();

	    return count;

	}
}
