/*
 * Ties the app's SQLite schema to greenDAO. Static helpers create or drop all four tables, and
 * XsgjOpenHelper runs them when the database is created or upgraded. The DaoMaster instance
 * registers the DAO classes whose configs each new DaoSession copies. HistoryCityEntityDao has
 * table helpers here but no registered config, because DaoSession builds it directly from the
 * database.
 */
package com.peltemex.xishiguanjia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltemex.xishiguanjia.database.dao.HistoryCityEntityDao;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.database.dao.UserEntityDao;
import com.peltemex.xishiguanjia.database.dao.UserFriendVersionDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * The app's local database: schedules, contacts, friend-list versions and chosen cities.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the open helper and AbstractDaoMaster. Raising it makes XsgjOpenHelper run
     * onUpgrade, which drops every table together with its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ScheduleEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        UserFriendVersionDao.createTable(db, ifNotExists);
        HistoryCityEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ScheduleEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        UserFriendVersionDao.dropTable(db, ifExists);
        HistoryCityEntityDao.dropTable(db, ifExists);
    }

    /**
     * Creates the tables in a new database; an older schema is dropped and created again.
     */
    public static class XsgjOpenHelper extends SQLiteOpenHelper {

        public XsgjOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade keeps no data: all four tables are dropped if present and then recreated
            // through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Only registered classes get a DaoConfig in daoConfigMap, and DaoSession looks up its
        // three bean DAOs there.
        registerDaoClass(ScheduleEntityDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(UserFriendVersionDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Without an explicit type, a session uses IdentityScopeType.Session, so entities it loads
        // by key are held in that session's identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
