package com.dalsalio.zsyybz.data;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

/**
 * Static store of directory paths and parsed JSON files, backed by one shared FallbackMemoryCache;
 * initRootDir must run before any read or save succeeds.
 */
public final class ConfigStore {
    private static FallbackMemoryCache cache = new FallbackMemoryCache();

    private static Object putCache(String paramString, Object paramObject) {
        return cache.putObject(paramString, paramObject);
    }

    /**
     * All read and save variants resolve to the same download directory, so equal names collide
     * across them.
     */
    public static JSONObject readDownloadJson(String paramString) {
        String str = getDownloadDir();
        if (str == null) return null;
        return loadJson(String.valueOf(str) + paramString);
    }

    private static JSONObject putJsonCache(String paramString, JSONObject paramJSONObject) {
        return cache.putJson(paramString, paramJSONObject);
    }

    /**
     * Needs initRootDir to have run first; returns false when no root directory is cached.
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
     * Returns false, caching nothing, when StorageUtil.resolveAppDir yields null.
     */
    public static boolean initRootDir(Context paramContext) {
        boolean bool = false;
        String str = StorageUtil.resolveAppDir(paramContext);
        if (str != null) {
            StorageUtil.ensureDirectory(str);
            putCache("rootDir2", str);
            bool = true;
        }
        return bool;
    }

    public static boolean saveDownloadJson(JSONObject paramJSONObject, String paramString) {
        String str = getDownloadDir();
        if (str == null) return false;
        return writeJsonFile(String.valueOf(str) + paramString, paramJSONObject);
    }

    private static String getRootDir() {
        String str = null;
        Object obj = cache.getObject("rootDir2");
        if (obj != null) {
            str = (String) obj;
        }
        return str;
    }

    public static JSONObject readCachedJson(String paramString) {
        String str = getDownloadDir();
        if (str == null) return null;
        return loadJson(String.valueOf(str) + paramString);
    }

    /**
     * Always returns true; a null object writes an empty file and caches null under the path.
     */
    private static boolean writeJsonFile(String paramString, JSONObject paramJSONObject) {
        if (paramJSONObject != null) {
            FileUtil.writeTextFile(paramString, paramJSONObject.toString());
            putJsonCache(paramString, paramJSONObject);
            return true;
        } else {
            FileUtil.writeTextFile(paramString, "");
            putJsonCache(paramString, paramJSONObject);
        }
        return true;
    }

    public static boolean saveCachedJson(JSONObject paramJSONObject, String paramString) {
        String str = getDownloadDir();
        if (str == null) return false;
        return writeJsonFile(String.valueOf(str) + paramString, paramJSONObject);
    }

    /**
     * Rebuilt from the root on every call and the directory ensured each time, so a deleted folder
     * is recreated before the next read or write.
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

    public static JSONObject readStoredJson(String paramString) {
        String str = getDownloadDir();
        if (str == null) return null;
        return loadJson(String.valueOf(str) + paramString);
    }

    public static boolean saveStoredJson(JSONObject paramJSONObject, String paramString) {
        String str = getDownloadDir();
        if (str == null) return false;
        return writeJsonFile(String.valueOf(str) + paramString, paramJSONObject);
    }

    public static JSONObject readSavedJson(String paramString) {
        String str = getDownloadDir();
        if (str == null) return null;
        return loadJson(String.valueOf(str) + paramString);
    }

    public static boolean saveSavedJson(JSONObject paramJSONObject, String paramString) {
        String str = getDownloadDir();
        if (str == null) return false;
        return writeJsonFile(String.valueOf(str) + paramString, paramJSONObject);
    }

    // Returns the cached JSON for the path, otherwise parses the file and caches it
    private static JSONObject loadJson(String paramString) {
        // A cache hit skips the disk, so changes made to the file by other code are not seen.
        JSONObject jSONObject = cache.getJson(paramString);
        String str;
        if (jSONObject != null) return jSONObject;
        str = FileUtil.readTextFile(paramString, "utf-8");
        if (str != null) {
            try {
                jSONObject = new JSONObject(str);
                putJsonCache(paramString, jSONObject);
            } catch (Exception localException1) {

            }
        }
        return jSONObject;

    }
}
