/*
 * Serves a fixed phone book from memory to whatever queries the contacts authority. hold replaces
 * the shared rows and registers the provider under that authority, so it must run before the
 * screen that reads contacts starts. Every query returns all rows in the order given, ignoring the
 * URI, selection and sort, and every write does nothing.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** A phone book for the contact picker: a provider registered under the contacts authority. */
public class ContactsFixture extends ContentProvider {

    /**
     * Shared by all instances, so a provider created by registration reads whatever hold set last;
     * empty until then.
     */
    static String[][] rows = new String[0][];

    /** Puts these (name, number) rows, already ordered by name, into the phone book. */
    public static void hold(String[]... contacts) {
        rows = contacts;
        // Registration comes after the rows are set, so the first query already sees them.
        Robolectric.setupContentProvider(ContactsFixture.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as ready; it has nothing to load.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Columns come from the caller's projection, so every held row must have one value per
        // projected column or addRow throws.
        MatrixCursor cursor = new MatrixCursor(projection);
        // The sort argument is ignored, which is why rows must be passed in already ordered by
        // name.
        for (String[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are reported and the insert, delete and update methods below change
        // nothing, so the phone book stays read-only.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
