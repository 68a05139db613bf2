/* Stand-in for xUtils 2 (not served): DbUtils over Android's SQLite. Each bean class is a table named by
 * @Table (else the class name); its fields are columns named by @Column (else the field name), except
 * static and @Transient fields and fields of other than plain types; a field "id" is the key, given by
 * SQLite when a Long/Integer id is null. The table is created on first use; values are bound as parameters. */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * No method here throws the checked DbException that xUtils declares: SQLite errors come through
 * unchecked, and reflection errors come as IllegalStateException.
 */
public class DbUtils {
    private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db");
    }

    /** One DbUtils per database file, opened (and created) on first use. */
    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getApplicationContext().getDatabasePath(dbName).getPath();
        DbUtils db = OPEN.get(path);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            OPEN.put(path, db);
        }
        return db;
    }

    /** Inserts the bean as a new row; a null Long/Integer id is set to the row id SQLite gives. */
    public void save(Object entity) {
        // xUtils' save never inserts an integer id and never writes one back (saveBindingId does
        // that). This stub inserts an id that is already set, including 0 in a primitive int or
        // long, and fills in only a null one.
        Field id = idField(entity.getClass());
        ContentValues values = toValues(entity, null);
        if (id != null && read(id, entity) == null) {
            values.remove(columnName(id));
        }
        long rowId = database.insertOrThrow(tableOf(entity.getClass()), null, values);
        if (id != null && read(id, entity) == null) {
            write(id, entity, id.getType() == Integer.class || id.getType() == int.class ? (Object) (int) rowId : rowId);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) {
        List<T> result = new ArrayList<T>();
        // A table that does not exist yet is created here and gives an empty list, while xUtils
        // returns null for it.
        Cursor cursor = database.query(tableOf(entityType), null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = newInstance(entityType);
                for (Field field : columns(entityType)) {
                    int index = cursor.getColumnIndex(columnName(field));
                    Object value = index < 0 ? null : fromCursor(cursor, index, field.getType());
                    if (value != null || !field.getType().isPrimitive()) {
                        write(field, entity, value);
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public void deleteAll(Class<?> entityType) {
        database.delete(tableOf(entityType), null, null);
    }

    /** Writes the named columns (all but the id when none are named) of the bean into the rows that whereBuilder picks. */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) {
        Set<String> names = updateColumnNames == null || updateColumnNames.length == 0
                ? null : new HashSet<String>(Arrays.asList(updateColumnNames));
        ContentValues values = toValues(entity, names);
        Field id = idField(entity.getClass());
        if (names == null && id != null) {
            values.remove(columnName(id));
        }
        database.update(tableOf(entity.getClass()), values,
                whereBuilder == null ? null : whereBuilder.getClause(),
                whereBuilder == null ? null : whereBuilder.getArgs());
    }

    private synchronized String tableOf(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        String name = table != null ? table.name() : type.getName().replace('.', '_');
        if (!createdTables.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            boolean first = true;
            for (Field field : columns(type)) {
                sql.append(first ? "" : ", ").append('"').append(columnName(field)).append("\" ").append(sqlType(field.getType()));
                if ("id".equals(field.getName())) {
                    sql.append(isInteger(field.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                first = false;
            }
            database.execSQL(sql.append(')').toString());
            createdTables.add(type);
        }
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Transient.class) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (Field field : columns(type)) {
            // Only a field named id is the key in this stub, while xUtils also takes a field
            // marked @Id or one named _id.
            if ("id".equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.column() : field.getName();
    }

    private static boolean isInteger(Class<?> t) {
        return t == Long.class || t == long.class || t == Integer.class || t == int.class;
    }

    private static String sqlType(Class<?> t) {
        if (isInteger(t) || t == Short.class || t == short.class || t == Byte.class || t == byte.class
                || t == Boolean.class || t == boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == Double.class || t == double.class || t == Float.class || t == float.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : t == byte[].class ? "BLOB" : null;
    }

    private static ContentValues toValues(Object entity, Set<String> onlyColumns) {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            String name = columnName(field);
            if (onlyColumns != null && !onlyColumns.contains(name)) {
                continue;
            }
            Object value = read(field, entity);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(name, ((Date) value).getTime());
            } else if (value instanceof Number && sqlType(field.getType()).equals("INTEGER")) {
                values.put(name, ((Number) value).longValue());
            } else if (value instanceof Number) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private static Object fromCursor(Cursor cursor, int index, Class<?> t) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (t == Long.class || t == long.class) return cursor.getLong(index);
        if (t == Integer.class || t == int.class) return cursor.getInt(index);
        if (t == Short.class || t == short.class) return cursor.getShort(index);
        if (t == Byte.class || t == byte.class) return (byte) cursor.getInt(index);
        if (t == Boolean.class || t == boolean.class) return cursor.getInt(index) != 0;
        if (t == Date.class) return new Date(cursor.getLong(index));
        if (t == Double.class || t == double.class) return cursor.getDouble(index);
        if (t == Float.class || t == float.class) return cursor.getFloat(index);
        if (t == byte[].class) return cursor.getBlob(index);
        return cursor.getString(index);
    }

    private static Object read(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("No no-argument constructor in " + type.getName(), e);
        }
    }
}
