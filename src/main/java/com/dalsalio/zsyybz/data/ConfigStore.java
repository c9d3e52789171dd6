/*
 * Reads and writes JSON files in a "download2" folder under an app root directory, keeping parsed
 * objects in a shared in-memory cache keyed by full file path. initRootDir must run first, because
 * the root is only read back from the cache under "rootDir2". Until then every public read returns
 * null and every save returns false. The four read/save pairs all resolve the same folder, so one
 * file name reaches the same file through any of them.
 */
package com.dalsalio.zsyybz.data;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

public final class ConfigStore {
    /**
     * Static, so one cache holds both the directory entries and the parsed JSON for all calls in
     * this class.
     */
    private static FallbackMemoryCache cache = new FallbackMemoryCache();

    private static Object putCache(String key, Object value) {
        return cache.putObject(key, value);
    }

    public static JSONObject readDownloadJson(String fileName) {
        String str = getDownloadDir();
        if (str == null) return null;
        return loadJson(String.valueOf(str) + fileName);
    }

    private static JSONObject putJsonCache(String key, JSONObject json) {
        return cache.putJson(key, json);
    }

    /**
     * Stores the same path that getDownloadDir builds, under "downloadDir2". getDownloadDir
     * rebuilds the path from the root each time and does not read this entry.
     */
    public static boolean initDownloadDir() {
        boolean bool = false;
        String str = getRootDir();
        if (str != null) {
            str = String.valueOf(str) + "download2" + File.separator;
            StorageUtil.ensureDirectory(str);
            putCache("downloadDir2", str);
            bool = true;
        }
        return bool;
    }

    /**
     * Returns false and caches nothing when StorageUtil.resolveAppDir gives null. The root is
     * later joined to "download2" with no separator added, so a root of "/data/app/" gives
     * "/data/app/download2/".
     */
    public static boolean initRootDir(Context context) {
        boolean bool = false;
        String str = StorageUtil.resolveAppDir(context);
        if (str != null) {
            StorageUtil.ensureDirectory(str);
            putCache("rootDir2", str);
            bool = true;
        }
        return bool;
    }

    public static boolean saveDownloadJson(JSONObject json, String fileName) {
        String str = getDownloadDir();
        if (str == null) return false;
        return writeJsonFile(String.valueOf(str) + fileName, json);
    }

    private static String getRootDir() {
        String str = null;
        Object obj = cache.getObject("rootDir2");
        if (obj != null) {
            str = (String) obj;
        }
        return str;
    }

    public static JSONObject readCachedJson(String fileName) {
        String str = getDownloadDir();
        if (str == null) return null;
        return loadJson(String.valueOf(str) + fileName);
    }

    /**
     * A null object writes an empty file. Both branches return true, since the result of
     * FileUtil.writeTextFile is not checked. The cache entry is replaced after writing, so the
     * next loadJson for this path returns that value without rereading the file.
     */
    private static boolean writeJsonFile(String path, JSONObject json) {
        if (json != null) {
            FileUtil.writeTextFile(path, json.toString());
            putJsonCache(path, json);
            return true;
        } else {
            FileUtil.writeTextFile(path, "");
            putJsonCache(path, json);
        }
        return true;
    }

    public static boolean saveCachedJson(JSONObject json, String fileName) {
        String str = getDownloadDir();
        if (str == null) return false;
        return writeJsonFile(String.valueOf(str) + fileName, json);
    }

    /**
     * Returns null when initRootDir has not stored a root. This is what makes the public readers
     * return null and the savers return false.
     */
    private static String getDownloadDir() {
        String str = getRootDir();
        if (str != null) {
            str = String.valueOf(str) + "download2" + File.separator;
            StorageUtil.ensureDirectory(str);
            return str;
        }
        return str;
    }

    public static JSONObject readStoredJson(String fileName) {
        String str = getDownloadDir();
        if (str == null) return null;
        return loadJson(String.valueOf(str) + fileName);
    }

    public static boolean saveStoredJson(JSONObject json, String fileName) {
        String str = getDownloadDir();
        if (str == null) return false;
        return writeJsonFile(String.valueOf(str) + fileName, json);
    }

    public static JSONObject readSavedJson(String fileName) {
        String str = getDownloadDir();
        if (str == null) return null;
        return loadJson(String.valueOf(str) + fileName);
    }

    public static boolean saveSavedJson(JSONObject json, String fileName) {
        String str = getDownloadDir();
        if (str == null) return false;
        return writeJsonFile(String.valueOf(str) + fileName, json);
    }

    // Returns the cached JSON for the path, otherwise parses the file and caches it
    private static JSONObject loadJson(String path) {
        JSONObject jSONObject = cache.getJson(path);
        String str;
        // On a cache hit the file is not read again, so changes made to the file by other code
        // after the first load are not seen here.
        if (jSONObject != null) return jSONObject;
        str = FileUtil.readTextFile(path, "utf-8");
        if (str != null) {
            // Any parse failure is swallowed, for example on an empty or malformed file.
            // jSONObject stays null, nothing is cached, and the caller gets null.
            try {
                jSONObject = new JSONObject(str);
                putJsonCache(path, jSONObject);
            } catch (Exception e) {

            }
        }
        return jSONObject;

    }
}
