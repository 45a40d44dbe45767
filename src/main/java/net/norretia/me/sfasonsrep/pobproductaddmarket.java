package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local product table of the market stock screens (prossductaddtable). Callers delete the database
 * before filling it and update rows by id.
 */
public class pobproductaddmarket extends SQLiteOpenHelper {
    static String DATABASE_NAME = "pobproductaddmarketdatabase";
    private final String tableName;

    public pobproductaddmarket(Context context) {
        this(context, DATABASE_NAME, "prossductaddtable");
    }

    /** The same table, under the given name in the given database file. */
    pobproductaddmarket(Context context, String databaseName, String tableName) {
        super(context, databaseName, null, 1);
        this.tableName = tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + tableName + " (id INTEGER PRIMARY KEY, productid TEXT, productname TEXT, "
                + "qty TEXT, fqty TEXT, ptr TEXT, pts TEXT, tptr TEXT, tpts TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);
    }
}
