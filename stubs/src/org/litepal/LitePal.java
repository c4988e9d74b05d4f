// Stand-in for the LitePal ORM: a small working ORM on Android's SQLite, one table per model class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

public final class LitePal {

    /**
     * Fixed here; LitePal takes the database name from litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static final Set<String> tables = new HashSet<>();
    private static Context context;
    private static SQLiteDatabase db;

    private LitePal() {
    }

    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = null;
        tables.clear();
    }

    public static FluentQuery order(String order) {
        return new FluentQuery(null, null, order);
    }

    /** conditions[0] is the where clause with ? marks, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length), null);
    }

    public static <T> T find(Class<T> type, long id) {
        List<T> list = query(type, "id = ?", new String[]{String.valueOf(id)}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized int delete(Class<?> type, long id) {
        return table(type).delete(type.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Called by LitePalSupport.save(): inserts when id is 0 or has no row, else updates. */
    public static synchronized boolean save(LitePalSupport model) {
        Class<?> type = model.getClass();
        String name = type.getSimpleName();
        SQLiteDatabase database = table(type);
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : columns(type)) {
                if (f.getName().equals("id")) {
                    idField = f;
                } else {
                    put(values, f.getName(), f.get(model));
                }
            }
            long id = idField == null ? 0 : ((Number) idField.get(model)).longValue();
            if (id != 0) {
                if (database.update(name, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                    return true;
                }
                values.put("id", id);
            }
            long row = database.insert(name, null, values);
            if (row == -1) {
                return false;
            }
            if (idField != null) {
                idField.set(model, idField.getType() == int.class || idField.getType() == Integer.class
                        ? (Object) (int) row : (Object) row);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized <T> List<T> query(Class<T> type, String where, String[] args, String order) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(type);
        try (Cursor c = table(type).query(type.getSimpleName(), null, where, args, null, null, order)) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(model, read(c, i, f.getType()));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static SQLiteDatabase table(Class<?> type) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize was not called");
        }
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            tables.clear();
        }
        String name = type.getSimpleName();
        // Each class gets its table on first use, named after its simple name and created with
        // CREATE TABLE IF NOT EXISTS. A table left from older fields therefore never gains new
        // columns. LitePal instead builds its tables from the mappings in litepal.xml and upgrades
        // them when the version there rises.
        if (tables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                if (!f.getName().equals("id")) {
                    sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /**
     * Only the class's own fields of String, whole-number, boolean and floating types become
     * columns, and other fields are skipped. LitePal also maps types such as Date and fields that
     * refer to other models.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()
                    && sqlType(f.getType()) != null) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1L : 0L);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else {
            values.put(key, v.toString());
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getDouble(i);
    }
}
