package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local table of the managers a rep can choose for joint work (managersynclitetable). It is
 * filled once from the server; callers read rows by id 1..getIds(), so ids are the SQLite row
 * numbers in insert order.
 */
public class managersynclocalsqlite extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "managersynclocaldatabase";
    private static final String TABLE_NAME = "managersynclitetable";

    public managersynclocalsqlite(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY, managername TEXT, managerid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /** Number of stored managers; 0 means they have not been synced yet. */
    public int getIds() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
