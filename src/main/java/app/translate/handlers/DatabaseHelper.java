package app.translate.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the translator table: every translation the user made (history) and, with fav "1", the
 * favourites. open() must run before database is used.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE = "translator";
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "translator.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, strlang1 text,"
                + " strlang2 text, taglang1 text, taglang2 text, fav text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final void open() {
        database = getWritableDatabase();
    }

    /** Adds a row and returns its _id. */
    public final long insert(String strLang1, String strLang2, String tagLang1, String tagLang2, String fav) {
        ContentValues values = new ContentValues();
        values.put("strlang1", strLang1);
        values.put("strlang2", strLang2);
        values.put("taglang1", tagLang1);
        values.put("taglang2", tagLang2);
        values.put("fav", fav);
        return database.insert(TABLE, null, values);
    }

    /** Sets fav on the rows of this pair; a pair not yet saved is added with it. */
    public final void setFavorite(String strLang1, String strLang2, String tagLang1, String tagLang2, String fav) {
        ContentValues values = new ContentValues();
        values.put("fav", fav);
        int updated = database.update(TABLE, values, "strlang1 = ? and strlang2 = ? and taglang1 = ? and taglang2 = ?",
                new String[]{strLang1, strLang2, tagLang1, tagLang2});
        if (updated == 0) {
            insert(strLang1, strLang2, tagLang1, tagLang2, fav);
        }
    }
}
