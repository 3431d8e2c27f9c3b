/*
 * Process-wide singleton that stores the whole list of HistroyUser records as one Java-serialized
 * object in a private file and reads it back. Both methods are synchronized on the single
 * instance, so within this process a load and a save never run at the same time. Errors are logged
 * and not thrown, and a failed load returns null.
 */
package com.baidu.android.account.util;

import android.content.Context;

import com.baidu.android.account.model.HistroyUser;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the users who signed in on this device in the app's private file "histroy_user".
 */
public final class FileStore {

    private static final String USER_FILE = "histroy_user";

    private static FileStore mInstance;

    private FileStore() {
    }

    public static synchronized FileStore getInstance() {
        if (mInstance == null) {
            mInstance = new FileStore();
        }
        return mInstance;
    }

    /**
     * Null when nothing was saved yet or the file cannot be read.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<HistroyUser> loadUser(Context context) {
        // getFilesDir is the directory openFileOutput writes to, so load and save name the same
        // file.
        File file = new File(context.getFilesDir(), USER_FILE);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The cast checks only that the object is a List; element types are not checked here.
            return (List<HistroyUser>) in.readObject();
        } catch (Exception e) {
            LogUtil.e("AccountSdk", "loadUser", e);
            return null;
        } finally {
            // Runs on every path, including after the read object has been returned.
            close(in);
        }
    }

    /**
     * A null list leaves the file as it is.
     */
    public synchronized void saveUser(List<HistroyUser> users, Context context) {
        if (users == null) {
            return;
        }
        ObjectOutputStream out = null;
        try {
            // MODE_PRIVATE replaces the file rather than appending, so each save must pass the
            // complete list.
            out = new ObjectOutputStream(context.openFileOutput(USER_FILE, Context.MODE_PRIVATE));
            // Copying into an ArrayList stores a serializable list class whatever List the caller
            // passed; the records themselves are shared, not copied.
            out.writeObject(new ArrayList<HistroyUser>(users));
        } catch (Exception e) {
            LogUtil.e("AccountSdk", "saveUser", e);
        } finally {
            close(out);
        }
    }

    /**
     * A failed close is only logged, so it cannot replace the result or exception of the read or
     * write.
     */
    private static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LogUtil.e("AccountSdk", "close", e);
            }
        }
    }
}
