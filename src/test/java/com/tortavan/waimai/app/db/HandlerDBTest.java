/*
 * Recreates the app database as an older install left it, at version 1 with only a cache table,
 * then opens it through HandlerDB.getDBInstance. The test checks that the handle it returns is
 * open.
 */
package com.tortavan.waimai.app.db;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app database opens on a device that holds its first version, cache table included. */
@RunWith(RobolectricTestRunner.class)
public class HandlerDBTest {

    /** Leaves the app database at its first version, with its cache table, as an older install does. */
    public static void holdFirstVersion(Context context) {
        // Creates an anonymous helper on the file name BFGame.db at version 1. getWritableDatabase
        // creates the file and runs onCreate when the file has no version yet. close then releases
        // the file so HandlerDB can open it next.
        new SQLiteOpenHelper(context, "BFGame.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cache (id INTEGER PRIMARY KEY NOT NULL, key INTEGER, create_time TEXT, content TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();
    }

    @Test
    public void opensAfterAnUpdateFromTheFirstVersion() {
        Context context = RuntimeEnvironment.getApplication();
        holdFirstVersion(context);

        // HandlerDB has to accept a file that is still at version 1 and hand back an open
        // database. The test closes that database itself.
        SQLiteDatabase db = new HandlerDB().getDBInstance(context);
        assertNotNull(db);
        assertTrue(db.isOpen());
        db.close();
    }
}
