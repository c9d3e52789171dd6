/*
 * Chooses and prepares the app's storage root. It probes whether the external storage root accepts
 * a new file, then picks either a package-named folder there or the package folder under
 * /data/data, and it creates directories on demand.
 */
package com.dalsalio.zsyybz.data;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Date;

public final class StorageUtil {

    private static boolean isExternalStorageWritable() {
        boolean result = false;
        try {
            // The millisecond timestamp gives probe files made at different moments different
            // names; each probe file is deleted right after it is created.
            long ts = new Date().getTime();
            String testFilePath = Environment.getExternalStorageDirectory().toString() + File.separator + "delete" + ts + ".test";
            File testFile = new File(testFilePath);
            result = testFile.createNewFile();
            testFile.delete();
            // Becomes true whenever the steps above throw nothing, whatever createNewFile
            // returned; any exception leaves it false.
            result = true;
        } catch (Exception e) {}
        return result;
    }

    public static String resolveAppDir(final Context context) {
        String rootDir;
        if (isExternalStorageWritable()) {
            if (context != null) {
                // For package a.b and an external root of /sdcard this yields /sdcard/a.b/. Both
                // branches end with a separator, which AppDataStore relies on when it appends
                // names such as tmp.
                rootDir = Environment.getExternalStorageDirectory().toString() + File.separator + context.getPackageName().toString() + File.separator;
            } else {
                rootDir = null;
            }
        } else {
            rootDir = null;
            if (context != null) {
                // For package a.b this gives /data/data/a.b/.
                rootDir = File.separator + "data" + File.separator + "data" + File.separator + context.getPackageName().toString() + File.separator;
            }
        }
        return rootDir;
    }

    /**
     * Returns true when path is already a directory. Otherwise the result is whatever mkdirs
     * reports after any blocking file is removed.
     */
    public static boolean ensureDirectory(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                return true;
            }
            // A plain file is in the way of the directory
            file.delete();
        }
        return file.mkdirs();
    }
    
    /**
     * Adds the platform separator only when it is missing, so a/b becomes a/b/ while a/b/ is
     * unchanged. A null value throws NullPointerException.
     */
    public static String withTrailingSeparator(final String value) {
        return !value.endsWith(File.separator) ? value + File.separator : value;
    }
}
