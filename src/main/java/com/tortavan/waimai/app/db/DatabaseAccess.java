/*
 * Opens the cache database lazily and keeps it in a field that subclasses use directly after
 * calling getDatabase.
 */
package com.tortavan.waimai.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAccess extends BaseAccess
{
	protected SQLiteDatabase database;
	
	public final SQLiteDatabase getDatabase(Context context)
	{
		try
		{
			// Reopens when the previous connection was closed, which AppCacheManager does after
			// each call.
			if ((database == null) || (!database.isOpen()))
			{
				database = new CacheOpenHelper(this, context).getWritableDatabase();
				database.setLockingEnabled(false);
			}
		}
		catch (Exception e)
		{
			// If opening throws, the previous value, possibly null, is returned.
			e.printStackTrace();
		}
		return database;
	}
}
