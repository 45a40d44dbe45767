/*
 * Keeps one table with an integer primary key and five text columns (aname through ename).
 * onUpgrade drops and recreates it, so a version change loses all rows. getProfilesCount counts
 * rows whose ename equals today's date as yyyy-MM-dd.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class excelreportsend extends SQLiteOpenHelper {
    static String DATABASE_NAME = "excelsssssesndsddtv";
    public static final String TABLE_NAME = "exssssssscelsetv";
    public static final String KEY_ENAME = "ename";
    public static final String KEY_ID = "id";
    public static final String KEY_ANAME = "aname";
    public static final String KEY_DNAME = "dname";
    public static final String KEY_BNAME = "bname";
    public static final String KEY_CNAME = "cname";


    public excelreportsend(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_LEADS_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + KEY_ID + " INTEGER PRIMARY KEY, " +KEY_ANAME + " TEXT, " +KEY_BNAME + " TEXT, "+KEY_CNAME + " TEXT, "+KEY_DNAME + " TEXT, "+KEY_ENAME + " TEXT)";
        db.execSQL(CREATE_LEADS_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
    /**
     * Builds the query with today's date in the default locale as a quoted literal, counts the
     * matched rows from the cursor, and closes the cursor before returning.
     */
    public int getProfilesCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME+" WHERE ename="+"'"+ new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
