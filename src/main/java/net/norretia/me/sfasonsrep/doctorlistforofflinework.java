/*
 * Manages a local SQLite database with one table of doctor rows for offline work, created with the
 * columns below and rebuilt on version change. Three methods count rows: all of them, those
 * scheduled for today, and those scheduled for today with attendance status "1". Each count runs a
 * full SELECT and reads the cursor's row count.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class doctorlistforofflinework extends SQLiteOpenHelper{
    /**
     * The helper opens or creates the database file with this name; other code can pass it to
     * deleteDatabase.
     */
    static String DATABASE_NAME = "offilnedrlistsatabase1234567892";
    public static final String TABLE_NAME = "offlinedrlisttab1234567892";


    //Table columns
    public static final String KEY_ID = "id";
    public static final String KEY_DRID = "drid";
    public static final String KEY_DRNAME = "drname";
    public static final String KEY_DRPINCODE = "drpincode";
    public static final String KEY_DRQUALIFICATION = "drqualifiaction";
    public static final String KEY_DRSPECIALIST= "drspecialist";
    public static final String KEY_DRADDRESS = "draddress";
    public static final String KEY_DRDAYSPECIFIC = "drdayspecific";
    public static final String KEY_DRTIMESPECIFIC = "drtimespecific";
    public static final String KEY_DRHOSNAME = "drhosname";
    public static final String KEY_DRSCHEDULEDDATE = "drscheduleddate";
    public static final String KEY_DRFEEDBACK = "drfeedback";
    public static final String KEY_DRJOINTID = "drjointid";
    public static final String KEY_DRATENDANCESTATUS = "drattendancestatus";
    public static final String KEY_DRLAT = "drlat";

    public  static final String KEY_DRLONG = "drlong";
    // Database Version
    private static final int DATABASE_VERSION = 1;


    public doctorlistforofflinework(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY_ID is INTEGER PRIMARY KEY, so SQLite assigns it when an insert omits it; every other
        // column is TEXT, so dates, status and coordinates are compared as strings.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                KEY_ID + " INTEGER PRIMARY KEY, " +
                KEY_DRID  + " TEXT, " +
                KEY_DRNAME  + " TEXT, " +
                KEY_DRPINCODE  + " TEXT, " +
                KEY_DRQUALIFICATION  + " TEXT, " +
                KEY_DRSPECIALIST  + " TEXT, " +
                KEY_DRADDRESS  + " TEXT, " +
                KEY_DRDAYSPECIFIC  + " TEXT, " +
                KEY_DRTIMESPECIFIC  + " TEXT, " +
                KEY_DRHOSNAME  + " TEXT,"+KEY_DRSCHEDULEDDATE  + " TEXT,"+KEY_DRFEEDBACK  + " TEXT,"+
                KEY_DRJOINTID + " TEXT,"+
                KEY_DRATENDANCESTATUS  + " TEXT, "+
                KEY_DRLAT  + " TEXT, "+
                KEY_DRLONG + " TEXT)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Drops the table and recreates it empty, so every stored row is lost on any version
        // change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
    /**
     * Counts every row in the table; an empty table gives 0.
     */
    public int getProfilesCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    public int getProfilesCount1() {
        // Today's date is formatted with the default time zone as four-digit year, two-digit month
        // and two-digit day joined by hyphens.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String monthFirst = dateFormatter.format(new Date());

        // Matches only rows whose scheduled date text equals that string exactly, so a value
        // stored with a time part or another format is not counted.
        String countQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_DRSCHEDULEDDATE + "='" + monthFirst + "'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    public int getofflinevisitcount() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String monthFirst = dateFormatter.format(new Date());

        // Same date match as getProfilesCount1, further limited to rows whose attendance status is
        // the text "1".
        String countQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_DRSCHEDULEDDATE + "='" + monthFirst + "' AND "+KEY_DRATENDANCESTATUS+"='1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
