/*
 * Maps ScheduleEntity to the table xzb_schedule through BeanDao. The Properties class lists 24
 * columns. BeanDao reads each property's name as a public field of ScheduleEntity and uses its
 * ordinal as the column and bind position. createTable derives the column types from the same
 * list.
 */
package com.peltemex.xishiguanjia.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.database.DaoSession;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The local copy of the user's schedules.
 */
public class ScheduleEntityDao extends BeanDao<ScheduleEntity> {

    public static final String TABLENAME = "xzb_schedule";

    /**
     * greenDAO's DaoConfig reads these Property constants by reflection. The ordinals give the
     * column order, and each name must be a public field of ScheduleEntity of the stated type.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the Long primary key that BeanDao's getKey and updateKeyAfterInsert reach
         * through field 0. It is the only column created with PRIMARY KEY AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property ScheduleId = new Property(1, Long.class, "scheduleId", false, "scheduleId");
        public final static Property Title = new Property(2, String.class, "title", false, "title");
        public final static Property Type = new Property(3, String.class, "type", false, "type");
        public final static Property VideoName = new Property(4, String.class, "videoName", false, "videoName");
        public final static Property RecordingTime = new Property(5, Long.class, "recordingTime", false, "recordingTime");
        public final static Property Memo = new Property(6, String.class, "memo", false, "memo");
        public final static Property FilePath = new Property(7, String.class, "filePath", false, "filePath");
        /**
         * Integer properties such as state, isRemind and visible become INTEGER columns and are
         * bound as a long, like the Long properties.
         */
        public final static Property State = new Property(8, Integer.class, "state", false, "state");
        public final static Property Content = new Property(9, String.class, "content", false, "content");
        public final static Property UserId = new Property(10, Long.class, "userId", false, "userId");
        public final static Property IsRemind = new Property(11, Integer.class, "isRemind", false, "isRemind");
        public final static Property RemindInfo = new Property(12, String.class, "remindInfo", false, "remindInfo");
        public final static Property CreateTime = new Property(13, String.class, "createTime", false, "createTime");
        public final static Property UpdateTime = new Property(14, String.class, "updateTime", false, "updateTime");
        public final static Property StartTime = new Property(15, String.class, "startTime", false, "startTime");
        public final static Property EndTime = new Property(16, String.class, "endTime", false, "endTime");
        public final static Property ShowColor = new Property(17, Long.class, "showColor", false, "showColor");
        public final static Property Reference1 = new Property(18, String.class, "reference1", false, "reference1");
        public final static Property Reference2 = new Property(19, String.class, "reference2", false, "reference2");
        public final static Property Reference3 = new Property(20, String.class, "reference3", false, "reference3");
        public final static Property Reference4 = new Property(21, String.class, "reference4", false, "reference4");
        public final static Property Reference5 = new Property(22, String.class, "reference5", false, "reference5");
        public final static Property Visible = new Property(23, Integer.class, "visible", false, "visible");
    }

    public ScheduleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ScheduleEntity.class);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // A DaoConfig is built here only to read the Properties list, so the table is created from
        // the same definitions the DAO reads and binds with.
        createTable(db, ifNotExists, TABLENAME, new DaoConfig(db, ScheduleEntityDao.class).properties);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Drops xzb_schedule; DaoMaster.dropAllTables calls this before an upgrade recreates the
        // tables.
        dropTable(db, ifExists, TABLENAME);
    }
}
