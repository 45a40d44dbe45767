/*
 * Opens and creates an SQLite database with one table: an integer primary key id plus fifteen text
 * columns for record details, schedule date, attendance status and coordinates. Its three count
 * methods each load the matching rows into a cursor and return how many there are, for all rows,
 * for rows scheduled today, and for today's rows whose attendance status is "1".
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class distributorlistforofflinework extends SQLiteOpenHelper {
    static String DATABASE_NAME = "offilnedrlistsatabase12345gg67892";
    public static final String TABLE_NAME = "offlinedrlisttab1234gg567892";
    // Table columns
    public static final String KEY_ID = "id";
    public static final String KEY_DRID = "drid";
    public static final String KEY_DRNAME = "drname";
    public static final String KEY_DRPINCODE = "drpincode";
    public static final String KEY_DRQUALIFICATION = "drqualifiaction";
    public static final String KEY_DRSPECIALIST = "drspecialist";
    public static final String KEY_DRADDRESS = "draddress";
    public static final String KEY_DRDAYSPECIFIC = "drdayspecific";
    public static final String KEY_DRTIMESPECIFIC = "drtimespecific";
    public static final String KEY_DRHOSNAME = "drhosname";
    public static final String KEY_DRSCHEDULEDDATE = "drscheduleddate";
    public static final String KEY_DRFEEDBACK = "drfeedback";
    public static final String KEY_DRJOINTID = "drjointid";
    public static final String KEY_DRATENDANCESTATUS = "drattendancestatus";
    public static final String KEY_DRLAT = "drlat";
    public static final String KEY_DRLONG = "drlong";

    public distributorlistforofflinework(Context context) {
        // The schema version is fixed at 1, so onUpgrade runs only when that number is raised
        // here.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_DOCTORLIST_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_DRID + " TEXT, " + KEY_DRNAME + " TEXT, "
                + KEY_DRPINCODE + " TEXT, " + KEY_DRQUALIFICATION + " TEXT, "
                + KEY_DRSPECIALIST + " TEXT, " + KEY_DRADDRESS + " TEXT, "
                + KEY_DRDAYSPECIFIC + " TEXT, " + KEY_DRTIMESPECIFIC + " TEXT, " + KEY_DRHOSNAME + " TEXT," + KEY_DRSCHEDULEDDATE + " TEXT,"
                + KEY_DRFEEDBACK + " TEXT," + KEY_DRJOINTID + " TEXT," + KEY_DRATENDANCESTATUS + " TEXT, "
                + KEY_DRLAT + " TEXT, "
                + KEY_DRLONG + " TEXT)";

        db.execSQL(CREATE_DOCTORLIST_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade drops the table and recreates it empty, so every stored row is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }




    public int getProfilesCount() {
        // Counts by loading every row into a cursor, so the cost grows with the table size.
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }


    public int getProfilesCount1() {

        // Today's date is formatted in the device's default time zone as four-digit year,
        // two-digit month and two-digit day joined by hyphens; only rows whose scheduled date is
        // stored in exactly that form are counted.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date dateobj = new Date();
        String todaydate = dft.format(dateobj);
        String countQuery = "SELECT  * FROM " + TABLE_NAME+" WHERE "+KEY_DRSCHEDULEDDATE+"='"+todaydate+"'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    public int getofflinevisitcount() {

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date dateobj = new Date();
        String todaydate = dft.format(dateobj);
        // Same as the daily count, but only rows whose attendance status is the string "1" are
        // counted.
        String countQuery = "SELECT  * FROM " + TABLE_NAME+" WHERE "+KEY_DRSCHEDULEDDATE+"='"+todaydate+"' AND "+KEY_DRATENDANCESTATUS+"='1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }


}
