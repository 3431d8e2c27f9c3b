/*
 * Lazily opens one writable SQLite database for each HandlerDB instance and keeps it in db for
 * reuse. getDBInstance opens a new database only when db is null or closed. The inner
 * DatabaseHelper runs the cache-table CREATE both on first creation and on a version change. If
 * opening fails, the error is printed and swallowed, so a caller may get null or the earlier
 * closed handle.
 */
package com.tortavan.waimai.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class HandlerDB extends DBConstants {

	protected SQLiteDatabase db;

	/**
	 * 获取读写权限的DB
	 * 
	 * @param ctx
	 * @return
	 */
	public SQLiteDatabase getDBInstance(Context ctx) {
		try {
			if (db == null || !db.isOpen()) {
				db = new DatabaseHelper(ctx).getWritableDatabase();
				db.setLockingEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}

	/**
	 * 数据库辅助类，创建数据库连接，用于数据库的创建和升级。
	 * 
	 */
	public class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			// With DBVERSION at 2, a database stored at version 1 goes through onUpgrade, not
			// onCreate.
			super(context, DB_NAME, null, DBVERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			SQLiteStatement ssmt = db.compileStatement(CREATE_CACHE_TABLE_SQL);
			ssmt.execute();
			ssmt.close();
			SQLiteDatabase.releaseMemory();
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Runs the same CREATE as onCreate with no drop first; a cache table kept from the
			// older version stays.
			SQLiteStatement ssmt = db.compileStatement(CREATE_CACHE_TABLE_SQL);
			ssmt.execute();
			ssmt.close();
			SQLiteDatabase.releaseMemory();

		}
	}

}
