package com.tortavan.waimai.app.db;

public class DBConstants {

	protected static final String DB_NAME = "BFGame.db";// 客户端数据库
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with a lower
	 * version.
	 */
	protected static final int DBVERSION = 2;// 数据库版本号
	protected static final String ASSET_NAME = "BFGame.zip"; // 数据库存放的压缩包名称

	protected static final String CACHE_TABLE_NAME = "cache";
	/**
	 * IF NOT EXISTS, so executing this where the cache table already exists keeps that table.
	 */
	protected static final String CREATE_CACHE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ CACHE_TABLE_NAME + " (id INTEGER PRIMARY KEY NOT NULL,"
			+ " key INTEGER, create_time TEXT, content TEXT)";

}
