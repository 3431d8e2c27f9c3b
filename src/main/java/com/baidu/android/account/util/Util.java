/*
 * Keeps small account strings in two places: a file in a hidden folder on external storage and a
 * file in the app's internal files directory, with helpers to read, write and delete each. Readers
 * return null instead of throwing when storage is unmounted, the file is missing or any exception
 * occurs, and writers swallow every exception. The account helpers use the fixed name in
 * TOKEN_FILE, while the generic helpers take a file name. The two stores are separate, so writing
 * one never updates the other, and cleanAccount clears both.
 */
package com.baidu.android.account.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class Util {

    public static final String TOKEN_FILE = "token";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String USER_NAME = "uname";
    public static final String DISPLAY_NAME = "udisplayname";

    /**
     * 判断是否有SDcard
     */
    public static boolean hasSDcard() {

        // True only when the state string equals MEDIA_MOUNTED exactly, so read-only mounts and
        // every other state count as no card.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    public static boolean isEmpty(String str) {
        // Whitespace-only strings such as "  " count as empty, as does null.
        if (str == null || str.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Folder under the external storage root that holds every file this class reads from or writes
     * to external storage.
     */
    public static final String PLATFORMID_FOLDER = ".bfb_openapi";

    /**
     * 从sdcard上读取缓存的账户信息
     */
    public static String readAccountFromSDCard() {
        return readFileFromSDCard(TOKEN_FILE);
    }

    /**
     * Reads the named file from PLATFORMID_FOLDER and joins its non-blank lines with no separator,
     * so a file holding "ab\n\ncd\n" yields "abcd". Returns null when storage is not mounted, the
     * file is missing or reading fails, while an existing empty file yields "".
     */
    public static String readFileFromSDCard(String file) {
        String result = "";
        String status = Environment.getExternalStorageState();
        String readStr = "";

        try {
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                File sdPath = Environment.getExternalStorageDirectory();
                File dirFile = new File(sdPath.getAbsolutePath() + File.separator + PLATFORMID_FOLDER + File.separator
                        + file);
                if (!dirFile.exists()) {
                    return null;
                }
                FileInputStream fin = new FileInputStream(dirFile);
                InputStreamReader instreamReader = new InputStreamReader(fin);
                BufferedReader reader = new BufferedReader(instreamReader);

                // readLine drops line terminators, and lines of only whitespace are skipped
                // entirely; kept lines keep their own leading and trailing spaces.
                while ((readStr = reader.readLine()) != null) {
                    if (readStr.trim().length() > 0) {
                        result += readStr;
                    }

                }

                fin.close();

            } else {
                return null;
            }
        } catch (Exception e) {
            return null;

        }

        return result;

    }

    /**
     * 从手机缓存中读取账户信息
     */
    public static String readAccountFromCache(Context context) {
        return readFileFromCache(context, TOKEN_FILE);
    }

    /**
     * Reads the whole internal file as raw bytes in 1024-byte chunks and decodes them with the
     * platform default charset, so line breaks are kept, unlike the external reader. A missing
     * file makes openFileInput throw, which becomes null.
     */
    public static String readFileFromCache(Context context, String file) {
        String result = null;
        FileInputStream inputStream = null;
        try {
            inputStream = context.openFileInput(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            byte[] b = new byte[1024];

            int n;
            while ((n = inputStream.read(b)) != -1) {
                bos.write(b, 0, n);
            }

            inputStream.close();
            bos.close();

            // Decoding happens only after the stream is fully drained, so a multi-byte character
            // split across two chunks is still decoded whole.
            result = bos.toString();

        } catch (Exception e) {
            return null;

        }

        return result;

    }

    /**
     * 写账户信息到sdcard
     */
    public static void writeFileFromSDCard(String encrypt, String fileName) {
        try {
            String status = Environment.getExternalStorageState();

            if (status.equals(Environment.MEDIA_MOUNTED)) {
                File sdPath = Environment.getExternalStorageDirectory();

                File dirFile = new File(sdPath.getAbsolutePath() + File.separator + PLATFORMID_FOLDER);
                File file = new File(sdPath.getAbsolutePath() + File.separator + PLATFORMID_FOLDER + File.separator
                        + fileName);
                if (!dirFile.exists()) {
                    dirFile.mkdir();
                    file.createNewFile();
                } else if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream fout = new FileOutputStream(file);
                byte[] bytes = encrypt.getBytes();

                fout.write(bytes);

                fout.close();
            }

        } catch (Exception e) {

        }

    }

    /**
     * 写账户信息到手机缓存
     */
    public static void writeFileFromCache(String accountInfo, String filename, Context context) {
        FileOutputStream fout = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file instead of appending to it.
            fout = context.openFileOutput(filename, Context.MODE_PRIVATE);
            byte[] bytes = accountInfo.getBytes();
            fout.write(bytes);

            fout.close();

        } catch (Exception e) {

        }

    }

    /**
     * Account data stays in the app's private storage, out of other apps' reach.
     */
    public static void writeAccountInfo(String info, String filename, Context context) {
        Util.writeFileFromCache(info, filename, context);
    }

    /**
     * Reads only the internal copy; the external file is never consulted here.
     */
    public static String getAccountInfo(Context context) {
        return readAccountFromCache(context);
    }

    public static void cleanAccount(Context context) {
        cleanAccountFromSDCard();
        cleanAccountFromCache(context);
    }

    public static void cleanAccountFromCache(Context context) {
        // getDir returns a directory named after TOKEN_FILE and creates it if needed, which is a
        // different entry from the token file written by writeFileFromCache. The token file itself
        // is removed by the deleteFile call that follows.
        File file = context.getDir(TOKEN_FILE, Context.MODE_PRIVATE);
        if (file != null) {
            if (file.exists()) {
                {
                    file.delete();
                    try {
                        context.getApplicationContext().deleteFile(TOKEN_FILE);
                    } catch (Exception e) {

                    }

                }

            }

        }

    }

    /**
     * Deletes any named file in the internal files directory; unlike cleanAccountFromCache it is
     * not tied to TOKEN_FILE.
     */
    public static void cleanFileFromCache(String filename, Context context) {
        File file = context.getFileStreamPath(filename);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Removes only the token file; the folder and any other files writeFileFromSDCard put there
     * remain.
     */
    public static void cleanAccountFromSDCard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdPath = Environment.getExternalStorageDirectory();
            File file = new File(sdPath.getAbsolutePath() + File.separator + PLATFORMID_FOLDER + File.separator
                    + TOKEN_FILE);

            if (file.exists()) {
                // The delete result is only printed to standard output and is never returned.
                boolean isDelete = file.delete();
                System.out.println("isDelete = " + isDelete);

            }

        }

    }

}
