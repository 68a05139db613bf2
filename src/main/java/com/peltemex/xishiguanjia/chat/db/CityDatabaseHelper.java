package com.peltemex.xishiguanjia.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.util.HanziToPinyin;
import com.peltemex.xishiguanjia.R;

import java.io.IOException;

/**
 * 城市数据库: the table city (id, name, pinyin) that the city pickers read. prepareDatabase fills
 * it once from the city list of the resources, with each name's pinyin.
 */
public class CityDatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "city.db";
	private final Context context;

	public CityDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists city (id integer primary key autoincrement, name text, pinyin text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Makes sure the city table holds the cities; throws IOException when the database can't be
	 * opened or written.
	 */
	public final void prepareDatabase() throws IOException {
		try {
			SQLiteDatabase db = getWritableDatabase();
			if (DatabaseUtils.queryNumEntries(db, "city") > 0) {
				return;
			}
			db.beginTransaction();
			try {
				for (String name : context.getResources().getStringArray(R.array.city_names)) {
					ContentValues values = new ContentValues();
					values.put("name", name);
					values.put("pinyin", toPinyin(name));
					db.insert("city", null, values);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (SQLiteException e) {
			throw new IOException("city database not available", e);
		}
	}

	private static String toPinyin(String name) {
		StringBuilder pinyin = new StringBuilder();
		for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(name)) {
			pinyin.append(token.target.toLowerCase());
		}
		return pinyin.toString();
	}
}
