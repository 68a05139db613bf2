/*
 * Keeps a plain table of chosen city names using raw SQL on the database it is given. addCity
 * removes any row with the same name and inserts a new one, and findAll reads the names by
 * descending id.
 */
package com.peltemex.xishiguanjia.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The cities the user chose, the latest first.
 */
public class HistoryCityEntityDao {

    public static final String TABLENAME = "xzb_history_city";

    private final SQLiteDatabase db;

    public HistoryCityEntityDao(SQLiteDatabase db) {
        this.db = db;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + '"' + TABLENAME
                + "\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"name\" TEXT)");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + '"' + TABLENAME + '"');
    }

    public ArrayList<String> findAll() {
        ArrayList<String> cities = new ArrayList<String>();
        // Autoincrement ids only grow, so descending id order puts the latest choice first.
        Cursor cursor = db.rawQuery("SELECT \"name\" FROM \"" + TABLENAME + "\" ORDER BY \"id\" DESC", null);
        try {
            while (cursor.moveToNext()) {
                cities.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return cities;
    }

    /**
     * Stores the city as the latest one; a city chosen before moves to the front.
     */
    public void addCity(String name) {
        // Deleting before inserting gives a repeated city a new, larger id. With rows 1 Beijing
        // and 2 Shanghai, addCity("Beijing") leaves 2 Shanghai and 3 Beijing, and findAll then
        // returns Beijing, Shanghai.
        db.delete('"' + TABLENAME + '"', "\"name\" = ?", new String[]{name});
        db.execSQL("INSERT INTO \"" + TABLENAME + "\" (\"name\") VALUES (?)", new Object[]{name});
    }
}
