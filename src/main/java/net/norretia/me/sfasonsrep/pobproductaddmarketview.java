package net.norretia.me.sfasonsrep;

import android.content.Context;

/**
 * Local product table of the stock report view (prossductaddtableh). The caller deletes the
 * database before filling it.
 */
public class pobproductaddmarketview extends pobproductaddmarket {
    static String DATABASE_NAME = "pobproductaddmarketviewdatabase";

    public pobproductaddmarketview(Context context) {
        super(context, DATABASE_NAME, "prossductaddtableh");
    }
}
