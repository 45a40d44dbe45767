package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local product table of the primary order screen (prossductaddtable, in its own database file).
 * The caller deletes the database before filling it and updates rows by id.
 */
public class pobproductaddorederpre extends SQLiteOpenHelper {
    static String DATABASE_NAME = "pobproductaddorederpredatabase";
    private static final String TABLE_NAME = "prossductaddtable";

    public pobproductaddorederpre(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY, productid TEXT, productname TEXT, "
                + "qty TEXT, fqty TEXT, ptr TEXT, pts TEXT, tptr TEXT, tpts TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
