/*
 * Implements greenDAO's entity hooks with reflection. The constructor resolves one public bean
 * field per Property, in the order getProperties returns them. readEntity, bindValues and the key
 * methods walk that same array, so field i, cursor column offset + i and bind slot i + 1 line up.
 * createTable builds the matching column list from the same Properties, and subclasses supply
 * those Properties and the bean class.
 */
package com.peltemex.xishiguanjia.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peltemex.xishiguanjia.database.DaoSession;

import java.lang.reflect.Field;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * A DAO over a bean whose public fields are named by its Properties (Long, Integer, int or
 * String). Property 0 is the Long primary key "id".
 */
abstract class BeanDao<T> extends AbstractDao<T, Long> {

    private final Class<T> beanClass;
    private final Field[] fields;

    BeanDao(DaoConfig config, DaoSession daoSession, Class<T> beanClass) {
        super(config, daoSession);
        this.beanClass = beanClass;
        Property[] properties = getProperties();
        // fields[i] pairs with property i, and that order must match the column order of the table
        // and the cursor. A property name with no public field throws DaoException at
        // construction.
        fields = new Field[properties.length];
        try {
            for (int i = 0; i < properties.length; i++) {
                fields[i] = beanClass.getField(properties[i].name);
            }
        } catch (NoSuchFieldException e) {
            throw new DaoException(e);
        }
    }

    static void createTable(SQLiteDatabase db, boolean ifNotExists, String tablename, Property[] properties) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(tablename).append("\" (");
        for (int i = 0; i < properties.length; i++) {
            Property property = properties[i];
            // String properties become TEXT and every other type becomes INTEGER; the primary-key
            // property also gets PRIMARY KEY AUTOINCREMENT. Example: Id followed by Title gives
            // "id" INTEGER PRIMARY KEY AUTOINCREMENT, "title" TEXT.
            sql.append(i > 0 ? ", " : "").append('"').append(property.columnName).append("\" ")
                    .append(property.type == String.class ? "TEXT" : "INTEGER")
                    .append(property.primaryKey ? " PRIMARY KEY AUTOINCREMENT" : "");
        }
        db.execSQL(sql.append(')').toString());
    }

    static void dropTable(SQLiteDatabase db, boolean ifExists, String tablename) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + '"' + tablename + '"');
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        try {
            // The bean needs an accessible no-argument constructor for newInstance.
            T entity = beanClass.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (InstantiationException e) {
            throw new DaoException(e);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        try {
            for (int i = 0; i < fields.length; i++) {
                Class<?> type = fields[i].getType();
                int column = offset + i;
                // A primitive int field can't hold null, so it is read with getInt without the
                // null check that boxed and String fields get.
                if (type == int.class) {
                    fields[i].setInt(entity, cursor.getInt(column));
                } else if (cursor.isNull(column)) {
                    fields[i].set(entity, null);
                } else if (type == Long.class) {
                    fields[i].set(entity, cursor.getLong(column));
                } else if (type == Integer.class) {
                    fields[i].set(entity, cursor.getInt(column));
                } else {
                    fields[i].set(entity, cursor.getString(column));
                }
            }
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // Clearing first leaves null fields unbound, so they are written as NULL; a null id
        // therefore lets SQLite assign the key. Bind slots are 1-based, hence i + 1.
        stmt.clearBindings();
        try {
            for (int i = 0; i < fields.length; i++) {
                Object value = fields[i].get(entity);
                if (value instanceof String) {
                    stmt.bindString(i + 1, (String) value);
                } else if (value != null) {
                    // Long, Integer and int values are all bound as a long through Number.
                    stmt.bindLong(i + 1, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        try {
            // Field 0 is the Long id. The new row id is written back into the bean so that later
            // updates and deletes by key find the row.
            fields[0].set(entity, rowId);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        try {
            // A null entity gives a null key; otherwise the result is the Long id field, which
            // stays null until the first insert.
            return entity == null ? null : (Long) fields[0].get(entity);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO update entities in place by key.
        return true;
    }
}
