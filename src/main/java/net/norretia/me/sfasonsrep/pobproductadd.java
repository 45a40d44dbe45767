/*
 * SQLite helper for one product-line table in its own database file. onCreate builds the table
 * with an integer id key and text columns for quantities, prices, brand and image. onUpgrade drops
 * the table and rebuilds it, so the rows are lost.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local product table of an order booking (tablenammhhk1). Rows are updated by their id, which
 * callers read back as text.
 */
public class pobproductadd extends SQLiteOpenHelper {
    static String DATABASE_NAME = "pobproductadddatabase";
    private static final String TABLE_NAME = "tablenammhhk1";

    public pobproductadd(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY, productid TEXT, productname TEXT, "
                + "qty TEXT, fqty TEXT, ptr TEXT, pts TEXT, tptr TEXT, tpts TEXT, mrp TEXT, brand TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Fetches every row and returns the cursor's size, so an empty table gives 0.
     */
    public int getProfilesCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
