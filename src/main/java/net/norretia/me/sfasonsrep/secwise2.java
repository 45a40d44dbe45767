/*
 * Defines a one-table SQLite database at schema version 1, with an integer primary-key id and
 * eight text columns named by the constants. SQLiteOpenHelper calls onCreate on first open and
 * onUpgrade when the version passed to the constructor rises; the upgrade drops the table, so all
 * rows are lost then. getProfilesCount reports how many rows exist.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class secwise2 extends SQLiteOpenHelper
{
    static String DATABASE_NAME = "hfdhgddfhngf";
    public static final String TABLE_NAME = "mjfhrdhddgdgf";
    public static final String KEY_ID = "id";
    public static final String KEY_ASSIGNID = "assignid";
    public static final String KEY_REPORT = "standardid";
    public static final String KEY_REPORT1 = "standardid1";

    public static final String KEY_GENERAL = "general";
    public static final String KEY_GENERAL1 = "general1";
    public static final String KEY_GENERAL2 = "general2";
    public static final String KEY_GENERAL3 = "general3";
    public static final String KEY_GENERAL4 = "general4";

    public secwise2(Context context)
    {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + KEY_ID
                       + " INTEGER PRIMARY KEY, " + KEY_ASSIGNID + " TEXT, " + KEY_REPORT + " TEXT, " + KEY_REPORT1 + " TEXT, " + KEY_GENERAL + " TEXT, " + KEY_GENERAL1 + " TEXT, "+ KEY_GENERAL2 + " TEXT, "+ KEY_GENERAL3 + " TEXT, "+ KEY_GENERAL4 + " TEXT"
                       + ")");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    /**
     * Counts by fetching every row and reading the cursor's size, so the cost grows with the
     * table; it opens the database, creating it on first use.
     */
    public int getProfilesCount()
    {
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);
        int cont = cursor.getCount();
        cursor.close();

        return cont;
    }
}
