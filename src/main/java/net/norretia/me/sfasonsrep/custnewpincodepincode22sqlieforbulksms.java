package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local copy of the rep's calendar entries (sqlieforhomewosrktabl1ge), written with a 13-value
 * INSERT: row number, date (assignid), call count (count), five blanks, call count (standardid),
 * date again, expense type (deadlinedate), "0", call count.
 */
public class custnewpincodepincode22sqlieforbulksms extends SQLiteOpenHelper {
    static String DATABASE_NAME = "custnewpincodesqlieforbulksmsdatabase";
    private static final String TABLE_NAME = "sqlieforhomewosrktabl1ge";

    public custnewpincodepincode22sqlieforbulksms(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY, assignid TEXT, count TEXT, "
                + "extra1 TEXT, extra2 TEXT, extra3 TEXT, extra4 TEXT, extra5 TEXT, standardid TEXT, "
                + "assigndate TEXT, deadlinedate TEXT, status TEXT, callcount TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
