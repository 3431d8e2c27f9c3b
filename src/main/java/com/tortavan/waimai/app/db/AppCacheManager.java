/*
 * Reads and writes rows of the cache table. Each call opens the database through getDatabase,
 * works inside a transaction and closes the database at the end, so the next call reopens it.
 * Lookups and deletes filter by key only when the key is not blank; otherwise they cover the whole
 * table. Failures are printed and reported as an empty or partial list, or as false.
 */
package com.tortavan.waimai.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tortavan.waimai.app.pay.AppLogger;

import java.util.ArrayList;
import java.util.List;

public final class AppCacheManager extends DatabaseAccess
{
	public final List<CacheEntry> query(Context context, String key)
	{
		List<CacheEntry> entries = new ArrayList<CacheEntry>();
		try
		{
			getDatabase(context).beginTransaction();
			// The 1=1 lets the optional key condition be appended with a plain "and".
			String sql = "select * from " + "cache" + " where 1=1";
			String[] args = null;
			if (AppLogger.isNotBlank(key)) {
				sql = sql + " and key=?";
				args = new String[] { key };
			}
			Cursor cursor = database.rawQuery(sql, args);
			if (cursor != null) {
				while (cursor.moveToNext())
				{
					CacheEntry entry = new CacheEntry();
					// select * returns id, key, create_time and content in table order, so only
					// index 3, content, is copied into each entry.
					cursor.getInt(0);
					cursor.getString(1);
					cursor.getLong(2);
					entry.setContent(cursor.getString(3));
					entries.add(entry);
				}
			}
			cursor.close();
			database.endTransaction();
			SQLiteDatabase.releaseMemory();
			// Closing here makes the next getDatabase call open a new connection.
			database.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return entries;
	}
	
	public final boolean clearAll(Context context)
	{
		boolean b = false;
		try
		{
			getDatabase(context);
			database.beginTransaction();
			String sql = "DELETE FROM cache";
			database.execSQL(sql);
			database.setTransactionSuccessful();
			database.endTransaction();
			SQLiteDatabase.releaseMemory();
			database.close();
			// true means every step ran without throwing.
			b = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return b;
	}
	
	public final boolean insert(Context context, String key, String content, long create_time)
	{
		boolean b = false;
		try
		{
			getDatabase(context);
			database.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("key", key);
			values.put("content", content);
			values.put("create_time", Long.valueOf(create_time));
			database.insert("cache", null, values);
			database.setTransactionSuccessful();
			database.endTransaction();
			database.close();
			// true means only that no exception was thrown on the way here.
			b = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return b;
	}
	
	public final boolean deleteByKey(Context context, String key)
	{
		boolean b = false;
		try
		{
			String sql = "DELETE FROM cache WHERE 1=1";
			Object[] args = new Object[0];
			// A blank key leaves the filter off, so the statement deletes every row, just as
			// clearAll does.
			if (AppLogger.isNotBlank(key)) {
				sql = sql + " and key=?";
				args = new Object[] { key };
			}
			getDatabase(context);
			database.beginTransaction();
			database.execSQL(sql, args);
			database.setTransactionSuccessful();
			database.endTransaction();
			SQLiteDatabase.releaseMemory();
			database.close();
			b = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Records the shop of a submitted order as a row keyed "order_shop", through insert.
	 */
	public final boolean recordOrderShop(Context context, String shopId)
	{
		// create_time is the current time in epoch milliseconds.
		return insert(context, "order_shop", shopId, System.currentTimeMillis());
	}
}
