package net.norretia.me.sfasonsrep;

import android.content.Context;

/**
 * Local product table of the primary order screen (prossductaddtable, in its own database file).
 * The caller deletes the database before filling it and updates rows by id.
 */
public class pobproductaddorederpre extends pobproductaddmarket {
    static String DATABASE_NAME = "pobproductaddorederpredatabase";

    public pobproductaddorederpre(Context context) {
        super(context, DATABASE_NAME, "prossductaddtable");
    }
}
