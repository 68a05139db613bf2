/* Stand-in for the crash-record store of Mob's tools library (not served): a local SQLite database
 * holding table_exception (exception_time, exception_msg, exception_level, exception_md5, exception_counts). */
package com.mob.tools.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ExceptionDBHelper extends SQLiteOpenHelper {
    private static ExceptionDBHelper instance;

    private ExceptionDBHelper(Context context) {
        super(context, "mob_exception.db", null, 1);
    }

    public static synchronized ExceptionDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ExceptionDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table table_exception (_id integer primary key autoincrement, exception_time long,"
                + " exception_msg text, exception_level integer, exception_md5 text, exception_counts integer default 1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    public int count(String table) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
    }
}
