/*
 * Keeps region data in a local SQLite file. The first time the database is opened, onCreate
 * creates ectools_region with an index on the parent id and fills it from the CSV asset, reusing
 * one compiled insert for every line. After that, lookups by parent, exact name or id all go
 * through one synchronized query helper, which returns EctoolsRegion objects ordered by region_id.
 * getInstance keeps one helper for each application context.
 */
package com.belriro.sasamobileapp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.belriro.sasamobileapp.db.model.EctoolsRegion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区数据库：建库时把随应用发布的 assets/regions.csv（每行：地区id,上级id,名称）导入 ectools_region 表
 */
public class RegionDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "regions.db";
    private static final String REGION_FILE = "regions.csv";
    /**
     * Replaced whenever getInstance receives a different application context.
     */
    private static RegionDatabaseHelper instance;
    /**
     * The application context, used in onCreate to open the asset.
     */
    private final Context context;

    private RegionDatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * 每个Application一个实例
     */
    public static synchronized RegionDatabaseHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Compares by identity, so only the same application context reuses the existing helper.
        if (instance == null || instance.context != appContext) {
            instance = new RegionDatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // region_id is the primary key, so a duplicate id in the file makes executeInsert throw
        // and stops the import.
        db.execSQL("CREATE TABLE ectools_region (region_id INTEGER PRIMARY KEY, p_region_id INTEGER NOT NULL, local_name TEXT NOT NULL)");
        // Speeds up getChildRegions, which selects by p_region_id.
        db.execSQL("CREATE INDEX idx_region_parent ON ectools_region (p_region_id)");
        // Compiled once and rebound for each line, instead of building a new SQL string per row.
        SQLiteStatement insert = db.compileStatement("INSERT INTO ectools_region (region_id, p_region_id, local_name) VALUES (?, ?, ?)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(REGION_FILE), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // A limit of 3 keeps any further commas in the name field, and lines with
                    // fewer than three fields, such as blank lines, are skipped. Ids that are not
                    // numeric throw NumberFormatException, which is not caught here.
                    String[] fields = line.split(",", 3);
                    if (fields.length < 3) {
                        continue;
                    }
                    insert.bindLong(1, Long.parseLong(fields[0].trim()));
                    insert.bindLong(2, Long.parseLong(fields[1].trim()));
                    insert.bindString(3, fields[2].trim());
                    insert.executeInsert();
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so throwing here rolls back the
            // partly built table and the next open tries the import again.
            throw new IllegalStateException("地区数据读取失败", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 下级地区，parentId 为0时即所有省
     */
    public List<EctoolsRegion> getChildRegions(int parentId) {
        // Top-level rows have parent id 0, which is how loadProvinces gets the provinces.
        return query("p_region_id = ?", String.valueOf(parentId));
    }

    /**
     * 名称完全相同的地区（不同城市可能有同名县区）
     */
    public List<EctoolsRegion> getRegionsByExactName(String name) {
        return query("local_name = ?", name);
    }

    public EctoolsRegion getRegionById(int id) {
        List<EctoolsRegion> regions = query("region_id = ?", String.valueOf(id));
        // region_id is the primary key, so the list holds at most one row.
        return regions.isEmpty() ? null : regions.get(0);
    }

    private synchronized List<EctoolsRegion> query(String selection, String arg) {
        List<EctoolsRegion> regions = new ArrayList<>();
        // The first call to getReadableDatabase creates the file and runs the CSV import, so the
        // first query can be slow. The column order matches the EctoolsRegion constructor: id,
        // name, parent.
        Cursor cursor = getReadableDatabase().query("ectools_region", new String[]{"region_id", "local_name", "p_region_id"},
                selection, new String[]{arg}, null, null, "region_id");
        try {
            while (cursor.moveToNext()) {
                regions.add(new EctoolsRegion(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return regions;
    }
}
