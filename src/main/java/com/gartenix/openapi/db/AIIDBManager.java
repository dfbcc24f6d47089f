/*
 * Stores objects in SQLite with one table per class, created lazily the first time the class is
 * used. Each simple field gets its own column for filtering and @Unique matching, while a _json
 * column holds the whole object and is the only thing read back, through JSON.parseObject. Every
 * public method is synchronized on the manager, which also guards the set of created tables.
 */
package com.gartenix.openapi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gartenix.openapi.db.annotation.Unique;
import com.gartenix.openapi.json.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地数据库：每个类一张表，每个简单字段一列(列名 = 字段名，可用于 where)，另有 _json 列保存整个对象(含嵌套列表)。
 * 带 @Unique 的字段：保存时先删除该字段值相同的记录。AIIDBManager(Context) 为公共库，(Context, userId) 为用户库
 */
public class AIIDBManager {
	private static final String JSON_COLUMN = "_json";
	private final SQLiteOpenHelper helper;
	private final Set<String> tables = new HashSet<>();

	public AIIDBManager(Context context) {
		this(context, "aii_openapi.db");
	}

	public AIIDBManager(Context context, long userId) {
		this(context, "aii_openapi_" + userId + ".db");
	}

	private AIIDBManager(Context context, String name) {
		// Version stays 1 and both callbacks are empty because table() creates each table on
		// demand.
		helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** 保存一个对象或一个 List 中的全部对象 */
	public synchronized void save(Object entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// One transaction per call: if any insert throws, setTransactionSuccessful is skipped and
		// every row and @Unique deletion from this call rolls back.
		db.beginTransaction();
		try {
			if (entity instanceof List) {
				for (Object o : (List<?>) entity) {
					insert(db, o);
				}
			} else if (entity != null) {
				insert(db, entity);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized <T> T findFirst(Class<T> clazz) throws InstantiationException, IllegalAccessException {
		// Ordered by rowid, so this is the oldest remaining row; null when the table is empty.
		List<T> list = query(clazz, " LIMIT 1");
		return list.isEmpty() ? null : list.get(0);
	}

	public synchronized <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, "");
	}

	public synchronized void deleteAll(Class<?> clazz) {
		// table() runs first, so deleting from a class never saved creates its empty table instead
		// of failing.
		helper.getWritableDatabase().delete(table(clazz), null, null);
	}

	/** whereClause 用字段名，如 "productId=?" */
	public synchronized void delete(Class<?> clazz, String whereClause, String[] whereArgs) {
		helper.getWritableDatabase().delete(table(clazz), whereClause, whereArgs);
	}

	private <T> List<T> query(Class<T> clazz, String limit) {
		List<T> list = new ArrayList<>();
		// Reads only the _json column; limit is appended verbatim, either empty or " LIMIT 1".
		Cursor cursor = helper.getWritableDatabase().rawQuery(
				"SELECT " + JSON_COLUMN + " FROM " + table(clazz) + " ORDER BY rowid" + limit, null);
		try {
			while (cursor.moveToNext()) {
				list.add(JSON.parseObject(cursor.getString(0), clazz));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private void insert(SQLiteDatabase db, Object entity) {
		String table = table(entity.getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(entity.getClass())) {
				Object v = f.get(entity);
				// A non-null @Unique value first deletes existing rows holding the same value, so
				// saving twice with one key leaves a single record, inserted as a new row after
				// the others.
				if (f.isAnnotationPresent(Unique.class) && v != null) {
					// The argument comes from value(v), matching how the column was stored, e.g.
					// true is compared as 1.
					db.delete(table, "\"" + f.getName() + "\"=?", new String[]{String.valueOf(value(v))});
				}
				Object stored = value(v);
				if (stored == null) {
					values.putNull(f.getName());
				} else if (stored instanceof Long) {
					values.put(f.getName(), (Long) stored);
				} else if (stored instanceof Double) {
					values.put(f.getName(), (Double) stored);
				} else {
					values.put(f.getName(), stored.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// The full object, including nested lists no column can hold, is what query() reads back.
		values.put(JSON_COLUMN, JSON.toJSONString(entity));
		db.insertOrThrow(table, null, values);
	}

	/** 列中保存的值：整数与布尔为 Long，float/double 为 Double，BigDecimal 与其余为文本 */
	private static Object value(Object v) {
		// Examples: true gives 1L, 2.5f gives 2.5, new BigDecimal("1E+3") gives "1000", 7 gives
		// 7L; Float, Double and BigDecimal are tested before Number because longValue would
		// truncate them.
		if (v instanceof Boolean) {
			return (Boolean) v ? 1L : 0L;
		}
		if (v instanceof Float || v instanceof Double) {
			return ((Number) v).doubleValue();
		}
		if (v instanceof BigDecimal) {
			return ((BigDecimal) v).toPlainString();
		}
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		return v;
	}

	/** 表名(由类名得出)；第一次用到时建表 */
	private String table(Class<?> clazz) {
		String name = "\"" + clazz.getName().replace('.', '_').replace('$', '_') + "\"";
		// add is true only the first time; IF NOT EXISTS leaves an existing table's columns
		// unchanged even if the class now has more fields.
		if (tables.add(name)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
			for (Field f : columns(clazz)) {
				Class<?> t = f.getType();
				String type = t == float.class || t == double.class || t == Float.class || t == Double.class ? "REAL"
						: t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class ? "INTEGER" : "TEXT";
				sql.append('"').append(f.getName()).append("\" ").append(type).append(", ");
			}
			sql.append(JSON_COLUMN).append(" TEXT)");
			helper.getWritableDatabase().execSQL(sql.toString());
		}
		return name;
	}

	/** 简单字段(基本类型、包装类、String、枚举)，含父类字段；同名字段取子类的 */
	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<>();
		Set<String> names = new HashSet<>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				Class<?> t = f.getType();
				boolean simple = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t)
						|| t == Boolean.class || t.isEnum();
				if (simple && !Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()
						&& names.add(f.getName().toLowerCase())) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}
}
