package com.tortavan.waimai.app.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseAccessTest {

    @Test
    public void opensTheCacheTable() {
        SQLiteDatabase db = new DatabaseAccess().getDatabase(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("key", "7");
        values.put("content", "[]");
        db.insert("cache", null, values);
        Cursor cursor = db.rawQuery("select content from cache where key = ?", new String[] {"7"});
        cursor.moveToFirst();
        assertEquals("[]", cursor.getString(0));
        cursor.close();
    }
}
