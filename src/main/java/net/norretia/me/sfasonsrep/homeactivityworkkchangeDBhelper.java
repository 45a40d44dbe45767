package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * productpricelist only constructs this helper and never reads or writes through it,
 * so its database has no tables.
 */
public class homeactivityworkkchangeDBhelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "homeactivityworkkchangedatabase";

    public homeactivityworkkchangeDBhelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
