/*
 * Keeps one shared instance over a SQLite table, cache_content, whose rows link a URL and post
 * hash to a cached file path, along with expiry, update time, access time and auth level. query
 * refreshes access_time whenever it finds rows. update can swap in a new file and deletes the file
 * it replaces. delete removes the matching rows' files before removing the rows. The four public
 * operations are synchronized on the instance, and update and delete re-enter query under the same
 * lock.
 */
package com.baidu.android.account.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.baidu.android.account.util.LogUtil;

import java.io.File;

/**
 * 
 * 缓存表的操作类，记录缓存文件的路径、过期时间和访问时间。
 * 
 * @hide
 */
public class SdkCacheProvider {

    /**
     * Created on the first getInstance call. The helper keeps the Context given by that first
     * caller, and later Contexts are ignored.
     */
    private static SdkCacheProvider mInstance;

    private static Object mSyn = new Object();

    private SQLiteOpenHelper mOpenHelper;

    private static final String DATABASE_NAME = "cache.db";
    private static final int DATABASE_VERSION = 1;

    private SdkCacheProvider(Context context) {
        if (mOpenHelper == null) {
            mOpenHelper = new DatabaseHelper(context);
        }
    }

    /**
     * The unlocked check skips locking once the instance exists. The locked check stops two racing
     * threads from both constructing one.
     */
    public static SdkCacheProvider getInstance(Context context) {
        if (mInstance == null) {
            synchronized (mSyn) {
                if (mInstance == null) {
                    mInstance = new SdkCacheProvider(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Files are removed before rows while their paths can still be read. A file that fails to
     * delete is logged, and its row is still dropped. A null where matches every row.
     */
    public synchronized int delete(String where, String[] whereArgs) {
        // Because query also writes access_time to the matching rows, this read updates them just
        // before they are removed.
        Cursor cursor = query(null, where, whereArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String filePath;
                int index = cursor.getColumnIndex("file_path");
                int count = cursor.getCount();
                // moveToFirst returning false covers the empty result. The loop then visits every
                // row by position.
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    filePath = cursor.getString(index);
                    if (filePath != null) {
                        try {
                            new File(filePath).delete();
                        } catch (Exception e) {
                            LogUtil.e("PayCache", "Meet some error when delete expired file.", e);
                        }
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        SQLiteDatabase db;
        db = mOpenHelper.getWritableDatabase();
        return db.delete("cache_content", where, whereArgs);
    }

    @Override
    protected void finalize() throws Throwable {
        if (mOpenHelper != null) {
            mOpenHelper.close();
            mOpenHelper = null;
        }
        super.finalize();
    }

    /**
     * Copies only the known columns and fills a missing post_hash, expires or auth_level with 0.
     * update_time and access_time get the same timestamp.
     */
    public synchronized void insert(ContentValues values) {
        ContentValues initValues = new ContentValues();
        initValues.put("URL", values.getAsString("URL"));
        String filePath = values.getAsString("file_path");
        try {
            // A null path makes new File throw, which is caught and logged, so the row is still
            // inserted without file_path. The same happens when the path does not exist.
            if (new File(filePath).exists()) {
                initValues.put("file_path", filePath);
            }
        } catch (Exception e) {
            LogUtil.e("PayCache", "Cached File path is null.", e);
        }
        Integer postHash = values.getAsInteger("post_hash");
        if (postHash == null) {
            initValues.put("post_hash", 0);
        } else {
            initValues.put("post_hash", postHash);
        }
        Long expired = values.getAsLong("expires");
        if (expired == null) {
            initValues.put("expires", 0);
        } else {
            initValues.put("expires", expired);
        }

        long now = System.currentTimeMillis();
        initValues.put("update_time", now);
        initValues.put("access_time", now);
        Integer authLevel = values.getAsInteger("auth_level");
        if (authLevel == null) {
            initValues.put("auth_level", 0);
        } else {
            initValues.put("auth_level", authLevel);
        }

        SQLiteDatabase db;
        db = mOpenHelper.getWritableDatabase();
        long rowId = db.insert("cache_content", null, initValues);
        // SQLiteDatabase.insert returns -1 on error, and that is turned into an SQLException here.
        if (rowId <= 0) {
            throw new SQLException("Failed to insert into");
        }
    }

    public synchronized Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("cache_content");

        // The database is opened writable because a hit writes access_time in the same call.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Any non-empty result stamps access_time on every row matching the same selection, not
        // just the rows read.
        if (c != null && c.getCount() > 0) {
            // 命中缓存时刷新访问时间
            ContentValues values = new ContentValues();
            values.put("access_time", System.currentTimeMillis());
            // These values carry no file_path, so update skips its file branch and does not call
            // query again, which avoids endless recursion.
            update(values, selection, selectionArgs);
        }
        return c;
    }

    /**
     * If there is no existing file_path, only the URL (when given) and access_time are written.
     * With an existing file, every cache column is rewritten, update_time is refreshed, and
     * missing numbers become 0.
     */
    public synchronized int update(ContentValues values, String where, String[] whereArgs) {
        ContentValues initValues = new ContentValues();
        String uri = values.getAsString("URL");
        if (uri != null) {
            initValues.put("URL", uri);
        }
        String filePath = values.getAsString("file_path");
        if (filePath != null && new File(filePath).exists()) {
            Cursor cursor;

            initValues.put("file_path", filePath);
            initValues.put("update_time", System.currentTimeMillis());

            Integer postHash = values.getAsInteger("post_hash");
            if (postHash != null) {
                initValues.put("post_hash", postHash);
            } else {
                initValues.put("post_hash", 0);
            }
            Long expired = values.getAsLong("expires");
            if (expired != null) {
                initValues.put("expires", expired);
            } else {
                initValues.put("expires", 0);
            }
            Integer authLevel = values.getAsInteger("auth_level");
            if (authLevel != null) {
                initValues.put("auth_level", authLevel);
            } else {
                initValues.put("auth_level", 0);
            }

            // 新文件替换旧文件时，删除旧的缓存文件
            cursor = query(null, where, whereArgs, null);
            if (cursor != null) {
                String discardCache = null;
                int index = cursor.getColumnIndex("file_path");
                try {
                    // Takes the last matching row's path. On an empty result the position becomes
                    // -1, so the read fails, is caught and logged, and discardCache stays null.
                    cursor.moveToPosition(cursor.getCount() - 1);
                    discardCache = cursor.getString(index);
                } catch (Exception e) {
                    LogUtil.e("PayCache", "Unknow error:", e);
                } finally {
                    cursor.close();
                }

                // The old file is deleted only when its path differs from the new one, so
                // rewriting a row with the same file keeps that file.
                if (discardCache != null && !filePath.equals(discardCache)) {
                    try {
                        new File(discardCache).delete();
                    } catch (Exception e) {
                        LogUtil.e("CacheLib", "Meet some error when delete expired file.", e);
                    }
                }
            }
        }
        // Every update path stamps access_time, including the metadata-only one.
        initValues.put("access_time", System.currentTimeMillis());
        SQLiteDatabase db;
        db = mOpenHelper.getWritableDatabase();
        return db.update("cache_content", initValues, where, whereArgs);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            CacheFiles.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops and recreates the table, losing every row. The cached files
            // themselves are not deleted here.
            LogUtil.w("PayCache", "Upgrading database from version " + oldVersion + " to " + newVersion
                    + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS cache_content");
            onCreate(db);
        }
    }
}
