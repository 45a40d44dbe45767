/*
 * Defines a one-table SQLite database (version 1) plus counting queries over it. Each count method
 * runs a SELECT * and returns the cursor's row count, closing the cursor but not the database.
 * Most of them keep only rows whose wpdate equals today's date, formatted as zero-padded
 * year-month-day with dashes in the device's default time zone, and compare the text flags status
 * and cancel to '1' or '0'. Rows stored with any other date format or flag text are never counted
 * by those methods.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class monthlysc extends SQLiteOpenHelper {
    static String DATABASE_NAME = "monthswwccwesw1";
    public static final String TABLE_NAME ="monwwswthwwsc11";
    public static final String KEY_ID = "id";
    public static final String KEY_CANCEL = "cancel";
    public static final String KEY_DRADDRESS = "draddress";
    public static final String KEY_DRID = "drid";
    public static final String KEY_DRNAME = "drname";
    public static final String KEY_RDATE = "rdate";
    public static final String KEY_RLAT = "rlat";
    public static final String KEY_RLONG = "rlong";
    public static final String KEY_RTIME = "rtime";
    public static final String KEY_STATUS = "status";
    public static final String KEY_WP_ID = "wpid";
    public static final String KEY_WPDATE = "wpdate";
    public static final String KEY_MONTH = "month";
    public static final String KEY_RFEED = "rfeed";
    public static final String KEY_KMAWAY = "kmaway";
    public static final String KEY_PAYM = "payyy";
    public monthlysc(Context context)
    {
        // Version 1 is passed here; raising it sends existing databases through onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert omits it. Every other
        // column is TEXT, which is why flags are compared as the strings '1' and '0'.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_CANCEL + " TEXT, "
                + KEY_DRADDRESS + " TEXT, "
                + KEY_DRID + " TEXT, "
                + KEY_DRNAME + " TEXT, "
                + KEY_RDATE + " TEXT, "
                + KEY_RLAT + " TEXT, "
                + KEY_RLONG + " TEXT, "
                + KEY_RTIME + " TEXT, "
                + KEY_STATUS + " TEXT, "
                + KEY_WP_ID + " TEXT, "
                + KEY_WPDATE + " TEXT,"
                + KEY_MONTH + " TEXT,"
                + KEY_RFEED + " TEXT,"
                + KEY_KMAWAY + " TEXT,"
                + KEY_PAYM + " TEXT)" );
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table, so every stored row is lost before the empty table is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Creating tables again
        onCreate(db);
    }

    public int gettotal()
    {
        // Counts all rows with no filter.
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count= cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
    public int getProfilesCount(String date,String id)
    {
        // Both values are bound as parameters. A null argument passes through String.valueOf and
        // becomes the text "null", so it matches only rows storing that text.
        String countQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_WPDATE + "=? AND " + KEY_WP_ID + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(date), String.valueOf(id)});
        int count= cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    public int getplanned()
    {
        // SimpleDateFormat uses the default time zone, so "today" follows the device clock and
        // zone setting.
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new java.util.Date());
        String countQuery = "SELECT  * FROM " + TABLE_NAME + " " + " WHERE " + KEY_WPDATE + "='"+date+"'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count= cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
    public int getcancelled()
    {
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new java.util.Date());
        // Counts today's rows with status '1' and cancel '1'.
        String countQuery = "SELECT  * FROM " + TABLE_NAME + " " + " WHERE " + KEY_WPDATE + "='"+date+"' AND "+ KEY_STATUS + "='1' AND "+ KEY_CANCEL + "='1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count= cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
    public int getvisited()
    {
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new java.util.Date());
        // Counts today's rows with status '1' and cancel '0'. Example: a row for today with status
        // '1' and cancel '0' is counted by getplanned, getseen and getvisited, but not by
        // getcancelled.
        String countQuery = "SELECT  * FROM " + TABLE_NAME + " " + " WHERE " + KEY_WPDATE + "='"+date+"' AND "+ KEY_STATUS + "='1' AND "+ KEY_CANCEL + "='0'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count= cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
    public int getseen()
    {
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new java.util.Date());
        // With no cancel filter, this also counts status '1' rows whose cancel is neither '0' nor
        // '1', so it can exceed getvisited plus getcancelled.
        String countQuery = "SELECT  * FROM " + TABLE_NAME + " " + " WHERE " + KEY_WPDATE + "='"+date+"' AND "+ KEY_STATUS + "='1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count= cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
    public int getseen1(String s)
    {
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new java.util.Date());
        // The cancel value is bound and today's date is matched, with no status filter, so
        // getseen1("1") can be larger than getcancelled.
        String countQuery = "SELECT * FROM " + TABLE_NAME  +" WHERE " + KEY_CANCEL + "=? AND "+KEY_WPDATE + "='"+date+"'" ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(s)});
        int count= cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
    public int getseen2(String s)
    {
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new java.util.Date());
        // In SQL a NULL rfeed makes the != '' test unknown, so rows with NULL or empty feedback
        // are both left out.
        String countQuery = "SELECT * FROM " + TABLE_NAME  +" WHERE " + KEY_CANCEL + "=? AND "+ KEY_RFEED + "!='' AND "+KEY_WPDATE + "='" +date+"'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(s)});
        int count= cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
