package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * MainActivity only deletes this helper's database by DATABASE_NAME and never opens it,
 * so the database has no tables.
 */
public class xelbuild extends SQLiteOpenHelper {
    static String DATABASE_NAME = "xelbuilddatabase";

    public xelbuild(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
