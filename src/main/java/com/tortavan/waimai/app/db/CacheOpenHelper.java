/*
 * Creates the cache table in the app's SQLite file at schema version 2, running the same
 * create-if-missing statement on first creation and on upgrade.
 */
package com.tortavan.waimai.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public final class CacheOpenHelper extends SQLiteOpenHelper
{
    /**
     * Column order matters, because AppCacheManager.query reads columns by index and expects
     * content at index 3.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS cache (id INTEGER PRIMARY KEY NOT NULL, key INTEGER, create_time TEXT, content TEXT)";
	
	/**
	 * The access argument is not used; only the context reaches SQLiteOpenHelper.
	 */
	public CacheOpenHelper(DatabaseAccess access, Context context)
	{
		super(context, "BFGame.db", null, 2);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		SQLiteStatement statement = db.compileStatement(CREATE_TABLE);
		statement.execute();
		statement.close();
		// releaseMemory asks SQLite to free memory it is not using.
		SQLiteDatabase.releaseMemory();
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Runs the same statement as onCreate; a cache table kept from the older version stays.
		SQLiteStatement statement = db.compileStatement(CREATE_TABLE);
		statement.execute();
		statement.close();
		SQLiteDatabase.releaseMemory();
	}
}
