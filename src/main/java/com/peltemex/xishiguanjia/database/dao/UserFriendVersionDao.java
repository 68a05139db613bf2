/*
 * Stores a friend-list version per user id in xzb_user_friend_version and looks up the rows of
 * whichever user BaseApplication reports as logged in.
 */
package com.peltemex.xishiguanjia.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.UserFriendVersion;
import com.peltemex.xishiguanjia.database.DaoSession;

import java.util.List;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The version of each logged-in user's friend list that the local contacts match.
 */
public class UserFriendVersionDao extends BeanDao<UserFriendVersion> {

    public static final String TABLENAME = "xzb_user_friend_version";

    /**
     * Ordinals 0 to 2 in declaration order, with Id as the only primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Userid = new Property(1, Long.class, "userid", false, "userid");
        public final static Property Version = new Property(2, Long.class, "version", false, "version");
    }

    public UserFriendVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserFriendVersion.class);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The columns come from Properties through a DaoConfig of this class.
        createTable(db, ifNotExists, TABLENAME, new DaoConfig(db, UserFriendVersionDao.class).properties);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    /**
     * The rows of the logged-in user.
     */
    public List<UserFriendVersion> getVersionCodeByUserId() {
        // The user id is read at call time, so after a user switch the same DAO returns the new
        // user's rows. Nothing limits a user to one row, so the list may hold several.
        return queryBuilder().where(Properties.Userid.eq(BaseApplication.getCurrentUserId())).list();
    }
}
