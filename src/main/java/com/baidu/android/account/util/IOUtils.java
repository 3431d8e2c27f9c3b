package com.baidu.android.account.util;

import android.os.Environment;

import java.io.File;

public final class IOUtils {

    /**
     * All storage paths below hang off this root. It is resolved once, at class load.
     */
    private static final File EBPAY_EXT_DIR = 
            new File(Environment.getExternalStorageDirectory() + "/Baidu/Wallet/Ebpay/");
    
    public static final File EXT_DIR_FOR_PICTURES = new File(EBPAY_EXT_DIR, "/pictures/");

    public static final File EXT_DIR_FOR_LOG = new File(EBPAY_EXT_DIR, "/logs/");

    public static final File EXT_DIR_FOR_TEMP = new File(EBPAY_EXT_DIR, "/temp/");

    private IOUtils() {
    }

    /**
     * Deletes files at every depth but keeps every directory, including f itself. A non-directory
     * argument, or a directory that cannot be listed, is ignored.
     */
    public static void clearDir(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isDirectory()) {
                    clearDir(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
    }

    public static void clearLogDir() {
        clearDir(EXT_DIR_FOR_LOG);
    }

    public static void clearExternalFiles() {
        clearDir(EBPAY_EXT_DIR);
    }

    public static void clearPictureDir() {
        clearDir(EXT_DIR_FOR_PICTURES);
    }

    /**
     * This is the only clear method here that catches exceptions; the others let them reach the
     * caller.
     */
    public static void clearTempDir() {
        try {
            clearDir(EXT_DIR_FOR_TEMP);
        } catch (Exception e) {
            LogUtil.e("PaySdk", "clearTempDir", e);
        }
    }

    /**
     * Deletes a file, or a whole tree including its root. Returns false if it did not exist, if a
     * directory cannot be listed, or if any single delete failed. The non-short-circuit &= keeps
     * deleting after a failure.
     */
    public static boolean deleteFile(File file) {
        boolean result = true;

        if (!file.exists()) {
            return false;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null) {
                return false;
            }
            for (File childFile : childFiles) {
                result &= deleteFile(childFile);
            }

            result &= file.delete();
        } else {
            result &= file.delete();
        }

        return result;
    }

    /**
     * Creates the directory on first use. The mkdirs result is not checked, so the returned File
     * may still not exist.
     */
    public static File getExternalDir() {
        if (!EBPAY_EXT_DIR.exists()) {
            EBPAY_EXT_DIR.mkdirs();
        }

        return EBPAY_EXT_DIR;
    }

    public static File getExternalDirForLogs() {
        if (!EXT_DIR_FOR_LOG.exists()) {
            EXT_DIR_FOR_LOG.mkdirs();
        }

        return EXT_DIR_FOR_LOG;
    }

    public static File getExternalDirForPictures() {
        if (!EXT_DIR_FOR_PICTURES.exists()) {
            EXT_DIR_FOR_PICTURES.mkdirs();
        }

        return EXT_DIR_FOR_PICTURES;
    }

    public static File getExternalDirForTemp() {
        if (!EXT_DIR_FOR_TEMP.exists()) {
            EXT_DIR_FOR_TEMP.mkdirs();
        }

        return EXT_DIR_FOR_TEMP;
    }

    public static boolean isSDCardExists() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
