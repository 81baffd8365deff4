// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): DatabaseSourceInfoStorage,
// a SourceInfoStorage in an SQLite database of the app.
package com.danikula.videocache.sourcestorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.danikula.videocache.SourceInfo;

public class DatabaseSourceInfoStorage extends SQLiteOpenHelper implements SourceInfoStorage {

    public static final String TABLE = "SourceInfo";

    public DatabaseSourceInfoStorage(Context context) {
        super(context.getApplicationContext(), "AndroidVideoCache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SourceInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, url TEXT NOT NULL UNIQUE, mime TEXT, length INTEGER)");
    }

    /**
     * Empty here, while AndroidVideoCache's onUpgrade throws IllegalStateException because it has
     * no migrations.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized SourceInfo get(String url) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"url", "length", "mime"}, "url=?", new String[]{url}, null, null, null)) {
            return cursor.moveToFirst() ? new SourceInfo(cursor.getString(0), cursor.getLong(1), cursor.getString(2)) : null;
        }
    }

    @Override
    public synchronized void put(String url, SourceInfo sourceInfo) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("length", sourceInfo.length);
        values.put("mime", sourceInfo.mime);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
