/*
 * Builds one DAO per table for a single session and hands them out through getters. The three bean
 * DAOs each get their own copy of the master's config, with an identity scope of the requested
 * type. They are registered by entity class so that the base session's generic calls find them.
 * The history-city DAO only takes the raw database and is not registered.
 */
package com.peltemex.xishiguanjia.database;

import android.database.sqlite.SQLiteDatabase;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.bean.UserFriendVersion;
import com.peltemex.xishiguanjia.database.dao.HistoryCityEntityDao;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.database.dao.UserEntityDao;
import com.peltemex.xishiguanjia.database.dao.UserFriendVersionDao;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The DAOs of one open database.
 */
public class DaoSession extends AbstractDaoSession {

    private final ScheduleEntityDao scheduleEntityDao;
    private final UserEntityDao userEntityDao;
    private final UserFriendVersionDao userFriendVersionDao;
    private final HistoryCityEntityDao historyCityEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        scheduleEntityDao = new ScheduleEntityDao(config(daoConfigMap, ScheduleEntityDao.class, type), this);
        userEntityDao = new UserEntityDao(config(daoConfigMap, UserEntityDao.class, type), this);
        userFriendVersionDao = new UserFriendVersionDao(config(daoConfigMap, UserFriendVersionDao.class, type), this);
        // HistoryCityEntityDao runs its own SQL on db, so no DaoConfig or identity scope applies
        // to it.
        historyCityEntityDao = new HistoryCityEntityDao(db);
        // Registration maps each entity class to its DAO, which is how AbstractDaoSession's
        // insert, load and delete by entity reach the right table.
        registerDao(ScheduleEntity.class, scheduleEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(UserFriendVersion.class, userFriendVersionDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning gives this session its own identity scope instead of sharing the master's
        // config. The map must hold an entry for daoClass, which DaoMaster's registerDaoClass
        // provides.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public ScheduleEntityDao getScheduleEntityDao() {
        return scheduleEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public UserFriendVersionDao getUserFriendVersionDao() {
        return userFriendVersionDao;
    }

    public HistoryCityEntityDao getHistoryCityEntityDao() {
        return historyCityEntityDao;
    }
}
