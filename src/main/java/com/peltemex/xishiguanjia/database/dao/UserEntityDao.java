/*
 * Reads and writes the contacts table xzb_user through greenDAO queries, with one column per
 * Properties entry. Rows are added one at a time or as a list, updated by entity and removed by
 * name. They are read by name, or split by the isFriend column into friends (exactly 1) and
 * everyone else, null included.
 */
package com.peltemex.xishiguanjia.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.database.DaoSession;

import java.util.List;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The local contacts: friends (isFriend 1) and the other users met in chat, one row per name.
 */
public class UserEntityDao extends BeanDao<UserEntity> {

    public static final String TABLENAME = "xzb_user";

    /**
     * Column descriptors with ordinals 0 to 15 in declaration order. Only Id is the primary key,
     * and each Java property name equals its column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Friendid = new Property(1, String.class, "friendid", false, "friendid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "nickname");
        public final static Property UnreadMsgCount = new Property(4, int.class, "unreadMsgCount", false, "unreadMsgCount");
        public final static Property Header = new Property(5, String.class, "header", false, "header");
        public final static Property Profession = new Property(6, String.class, "profession", false, "profession");
        public final static Property Signature = new Property(7, String.class, "signature", false, "signature");
        public final static Property Head = new Property(8, String.class, "head", false, "head");
        public final static Property HeadOri = new Property(9, String.class, "headOri", false, "headOri");
        public final static Property Cellphone = new Property(10, String.class, "cellphone", false, "cellphone");
        public final static Property Officephone = new Property(11, String.class, "officephone", false, "officephone");
        public final static Property Userid = new Property(12, Long.class, "userid", false, "userid");
        public final static Property Istop = new Property(13, Integer.class, "istop", false, "istop");
        public final static Property Groupnickname = new Property(14, String.class, "groupnickname", false, "groupnickname");
        public final static Property IsFriend = new Property(15, Integer.class, "isFriend", false, "isFriend");
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserEntity.class);
    }

    /**
     * The column list comes from a new DaoConfig of this class, which takes it from Properties, so
     * a Property added there also becomes a column when the table is created.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, new DaoConfig(db, UserEntityDao.class).properties);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    public void saveContact(UserEntity user) {
        insert(user);
    }

    public void saveAll(List<UserEntity> users) {
        insertInTx(users);
    }

    public void updateFriend(UserEntity user) {
        update(user);
    }

    /**
     * Every row with this name is deleted, duplicates included, and an unknown name deletes
     * nothing. The rows are loaded first, then deleted together in one transaction.
     */
    public void deleteContact(String name) {
        deleteInTx(queryBuilder().where(Properties.Name.eq(name)).list());
    }

    /**
     * The contact of this name, friend or not; null when there is none.
     */
    public UserEntity getFriendByName(String name) {
        // With duplicate names, limit(1) returns only the first row the query yields.
        List<UserEntity> users = queryBuilder().where(Properties.Name.eq(name)).limit(1).list();
        return users.isEmpty() ? null : users.get(0);
    }

    public List<UserEntity> getMyFriends() {
        // Rows whose isFriend is null or any value other than 1 are left out.
        return queryBuilder().where(Properties.IsFriend.eq(1)).list();
    }

    public List<UserEntity> getMyStrengers() {
        // The isNull test is needed because in SQL a null isFriend also fails notEq(1). Without
        // it, contacts whose flag was never set would appear in neither list.
        return queryBuilder().whereOr(Properties.IsFriend.isNull(), Properties.IsFriend.notEq(1)).list();
    }
}
