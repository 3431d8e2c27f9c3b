/*
 * Keeps an SQLite index of cached response files through SdkCacheProvider, where each row is keyed
 * by request URI, a hash of the request parameters and the auth level. getCacheFile looks up a
 * request's row and returns its file only while the file exists and is unexpired, or the network
 * is down, refreshing the access time. Stale or orphaned rows are deleted. insertCache adds or
 * updates the row for a stored file, and removeExpiredEntries deletes expired entries and then
 * trims the count to 2000.
 */
package com.baidu.android.account.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.baidu.android.account.util.LogUtil;
import com.baidu.android.account.util.NetworkUtil;
import com.baidu.android.account.util.SQLUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * The column-name constants serve as ContentValues keys and selection columns for
 * SdkCacheProvider, and _ID comes from BaseColumns.
 */
public class CacheFiles implements BaseColumns {

    /**
     * The name of the table in the database
     */
    static final String TABLE_NAME = "cache_content";

    /**
     * The content name of the table.
     */
    public static final String CONTENT_NAME = "cache_content";

    /**
     * URL of the downloaded file. Type: TEXT
     */
    public static final String URL = "URL";

    /**
     * the path of the file. Type: TEXT
     */
    public static final String FILE_PATH = "file_path";

    /**
     * the update time of the record Type: INTEGER (long)
     */
    public static final String UPDATE_TIME = "update_time";

    /**
     * the expires time of the record Type: INTEGER (long)
     */
    public static final String EXPIRES = "expires";

    /**
     * the last access time of the record Type: INTEGER (long)
     */
    public static final String ACCESS_TIME = "access_time";

    /**
     * the hash of the post params Type: INTEGER
     */
    public static final String POSTHASH = "post_hash";

    /**
     * the authentication level Type: INTEGER
     */
    public static final String AUTHLEVEL = "auth_level";

    /**
     * The where clause
     */
    private static final String WHERE = SQLUtil.getSelectionAnd(new String[] { URL, POSTHASH,
            AUTHLEVEL });

    /**
     * The where id clause
     */
    private static final String WHERE_ID = SQLUtil.getSelectionAnd(new String[] { _ID });

    /**
     * post_hash and auth_level default to 0, which matches the "0" key used for a request without
     * params and an auth level of 0.
     */
    static final void createTable(SQLiteDatabase db) {

        SQLUtil.createTable(db,
                TABLE_NAME,
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + URL
                        + " TEXT NOT NULL, " + FILE_PATH + " TEXT NOT NULL, "
                        + UPDATE_TIME + " LONG NOT NULL, " + EXPIRES
                        + " LONG NOT NULL, " + ACCESS_TIME
                        + " LONG NOT NULL, "
                        + POSTHASH + " INTEGER NOT NULL DEFAULT 0, "
                        + AUTHLEVEL + " INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * 获取缓存的文件的，当缓存有效时，返回缓存文件的句柄
     *
     * @param context
     *            上下文对象
     * @param cacheMg
     *            管理类，主要负责保存缓存
     * @param reqInfo
     *            网络请求对象
     * @return 缓存文件，如果返回为空，说明需要重新请求服务器
     */

    public static File getCacheFile(final Context context,
            final CacheManager cacheMg, final RequestInfo reqInfo) {
        File cacheFile = null;
        // Bind order must match WHERE, which is built from URL, POSTHASH and AUTHLEVEL in that
        // order, or no row will match.
        String[] selectionBinds = new String[3];
        selectionBinds[0] = reqInfo.mUri;
        if (reqInfo.mParams != null) {
            selectionBinds[1] = String.valueOf(reqInfo.mParams.hashCode());
        } else {
            // A request with null params binds "0", the same value insertCache stores for that
            // case, so both methods compute an identical key.
            selectionBinds[1] = "0";
        }
        selectionBinds[2] = String.valueOf(reqInfo.mAuthLevel);
        SdkCacheProvider provider = SdkCacheProvider.getInstance(context);
        Cursor cursor = provider.query(null, WHERE,
                selectionBinds, null);
        if (cursor != null) {
            try {
                // Only the first matching row is read, so any further rows with the same key are
                // ignored here.
                if (cursor.moveToFirst()) {
                    // 从缓存索引表中找到缓存数据
                    String filePath = cursor.getString(cursor
                            .getColumnIndexOrThrow(FILE_PATH));
                    long expires = cursor.getLong(cursor
                            .getColumnIndexOrThrow(EXPIRES));
                    long updateTime = cursor.getLong(cursor
                            .getColumnIndexOrThrow(UPDATE_TIME));

                    File f = new File(filePath);
                    // Because cacheFile is set before the checks, an exception thrown by a later
                    // step leaves this file as the result once the catch block logs it.
                    cacheFile = f;
                    if (f.exists()) {
                        // -2 表示永不过期
                        if (expires == RequestInfo.EXPIRES_NO_LIMIT) {
                            // 永不过期的数据只要能找到文件就直接返回
                            ContentValues cv = new ContentValues();
                            cv.put(ACCESS_TIME, System.currentTimeMillis());
                            provider.update(cv, WHERE,
                                    selectionBinds);
                            cacheFile = f;
                        } else {
                            long currentTime = System.currentTimeMillis();
                            // A row is expired once now passes updateTime + expires: updateTime
                            // 1000, expires 500 and now 1600 gives 100 > 0. It is deleted only if
                            // the network is also available, so offline callers still get the
                            // stale file.
                            if ((currentTime - (updateTime + expires) > 0)
                                    && NetworkUtil
                                            .isNetworkAvailable(context)) {
                                // 能够连接网络，数据过期
                                provider.delete(WHERE, selectionBinds);
                                cacheFile = null;
                            } else {
                                // 数据没过期，或者网络不可用
                                ContentValues cv = new ContentValues();
                                // The same timestamp used for the expiry check is stored as the
                                // access time, which later decides eviction order in
                                // removeExpiredEntries.
                                cv.put(ACCESS_TIME, currentTime);
                                provider.update(cv, WHERE,
                                        selectionBinds);
                                cacheFile = f;
                            }
                        }
                    } else {
                        // 找不到缓存文件，则删除记录
                        provider.delete(WHERE, selectionBinds);
                        cacheFile = null;
                    }
                }
            } catch (Exception e) {
                // Failures are logged rather than rethrown, and the method returns whatever
                // cacheFile held at that point.
                LogUtil.e("PayCache", e.getLocalizedMessage(), e);
            } finally {
                try {
                    // Closing is guarded and any error is swallowed, so cleanup cannot replace the
                    // result.
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                } catch (Exception e) {

                }
            }
        }

        return cacheFile;
    }

    /**
     * Builds the same three-part key as getCacheFile so a later lookup finds this row. An existing
     * row is updated in place and otherwise a new one is inserted, so writes made here never
     * duplicate a key.
     */
    static void insertCache(final Context context, final RequestInfo info,
            final File file) {

        String[] postHash = new String[3];
        postHash[0] = info.mUri;
        if (info.mParams != null) {
            postHash[1] = String.valueOf(info.mParams.hashCode());
        } else {
            postHash[1] = "0";
        }
        postHash[2] = String.valueOf(info.mAuthLevel);
        SdkCacheProvider provider = SdkCacheProvider.getInstance(context);
        ContentValues cv = new ContentValues();
        cv.put(URL, info.mUri);
        cv.put(FILE_PATH, file.getAbsolutePath());
        cv.put(EXPIRES, info.mExpires);
        cv.put(POSTHASH, postHash[1]);
        cv.put(AUTHLEVEL, info.mAuthLevel);

        Cursor cursor = provider.query(null, WHERE, postHash,
                null);
        // A non-null but empty cursor falls through to insert, the same as a null cursor.
        if (cursor != null && cursor.moveToFirst()) {
            provider.update(cv, WHERE, postHash);
        } else {
            provider.insert(cv);
        }

        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 删除缓存数据
     *
     * @param context
     *            上下文实例
     * @param selection
     *            删除数据的查询条件
     * @param selectionArgs
     *            删除数据的查询参数
     */
    static void removeCache(final Context context, final String selection,
            final String[] selectionArgs) {
        SdkCacheProvider provider = SdkCacheProvider.getInstance(context);
        provider.delete(selection, selectionArgs);
    }

    /**
     * 删除过期或超出缓存限制的数据
     *
     * @param context
     *            上下文实例
     */
    static void removeExpiredEntries(final Context context) {
        // Locking on the class keeps two cleanup passes from deleting the same rows at once, but
        // getCacheFile and insertCache do not take this lock.
        synchronized (CacheFiles.class) {
            final String[] columns = new String[] { _ID, FILE_PATH,
                    UPDATE_TIME, ACCESS_TIME, EXPIRES };
            SdkCacheProvider provider = SdkCacheProvider.getInstance(context);
            //获取所有记录，生成cursor
            Cursor cursor = provider.query(columns, null, null, null);
            if (cursor != null) {
                int numRows = cursor.getCount();
                ArrayList<CacheInfo> list = new ArrayList<CacheInfo>(numRows);

                //遍历cursor，生成list
                for (int i = 0; i < numRows; i++) {

                    cursor.moveToPosition(i);
                    CacheInfo info = new CacheInfo();
                    info.id = cursor.getInt(cursor.getColumnIndex(_ID));
                    info.filePath = cursor.getString(cursor
                            .getColumnIndex(FILE_PATH));
                    info.updateTime = cursor.getLong(cursor
                            .getColumnIndex(UPDATE_TIME));
                    info.accessTime = cursor.getLong(cursor
                            .getColumnIndex(ACCESS_TIME));
                    info.expires = cursor.getLong(cursor
                            .getColumnIndex(EXPIRES));
                    list.add(info);
                }
                // The cursor is closed before any delete, so the list is a snapshot and later
                // deletes do not disturb the iteration.
                cursor.close();

                 //根据过期时间升序排列List
                Collections.sort(list, new ListSortor.CacheExpiredSortor());

                //删除所有过期的缓存文件
                long currTime = System.currentTimeMillis();
                // Expired entries are removed through the iterator so the list holds only
                // survivors when the 2000 limit is checked.
                Iterator<CacheInfo> iter = list.iterator();
                while (iter.hasNext()) {
                    CacheInfo cacheInfo = iter.next();
                    // -2 表示永不过期
                    if (cacheInfo.expires == RequestInfo.EXPIRES_NO_LIMIT) {
                        // Never-expiring entries are skipped rather than ending the loop, wherever
                        // the sort places them.
                        continue;
                    }
                    // The loop stops at the first unexpired entry, which relies on the sort
                    // putting earlier updateTime + expires first. With end times 100, 200 and 900
                    // and a current time of 500, the first two are removed and the loop stops at
                    // 900.
                    if ((cacheInfo.updateTime + cacheInfo.expires) > currTime) {
                        break;
                    }
                    if (!TextUtils.isEmpty(cacheInfo.filePath)) {
                        // The file is deleted before its row, and a missing file path leaves only
                        // the row deletion.
                        new File(cacheInfo.filePath).delete();
                    }
                    provider.delete(WHERE_ID,
                            new String[] { String.valueOf(cacheInfo.id) });
                    iter.remove();
                }

                //根据最后访问时间排列List
                if (list.size() > 2000) {
                    // This runs only when more than 2000 entries survive. With 2005 entries, for
                    // example, the order from CacheAccessSortor decides which five, at indices
                    // 2000 to 2004, are removed.
                    Collections.sort(list, new ListSortor.CacheAccessSortor());
                    // 删除超过最大缓存数的缓存文件
                    for (int i = list.size() - 1; i >= 2000; i--) {
                        CacheInfo cacheInfo = list.get(i);
                        if (!TextUtils.isEmpty(cacheInfo.filePath)) {
                            new File(cacheInfo.filePath).delete();
                        }
                        provider.delete(WHERE_ID,
                                new String[] { String.valueOf(cacheInfo.id) });
                        // Removing from the end keeps the lower indices valid while i counts down.
                        list.remove(i);
                    }
                }
            }
        }
    }

}
