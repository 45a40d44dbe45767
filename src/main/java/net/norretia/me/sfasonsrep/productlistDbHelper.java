package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local table "user" (id, fname, lname) listed and deleted by productlistDisplayActivity.
 * Nothing in the app writes to it.
 */
public class productlistDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "productlistdbhelperdatabase";
    private static final String TABLE_NAME = "user";

    public productlistDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY, fname TEXT, lname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
