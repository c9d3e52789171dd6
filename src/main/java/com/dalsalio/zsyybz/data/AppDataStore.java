/*
 * Persists JSON documents as text files under an app-specific directory tree and keeps a
 * process-wide in-memory copy of each, keyed by its full file path. initRootDir must succeed first
 * so the root path is cached, then createTmpDir derives and caches tmp/ beneath it. Every save and
 * read method resolves its file against that cached tmp path and returns false or null until it
 * exists. Saves write the file and replace the cached entry, while reads return the cached
 * JSONObject and parse the file only on a miss. Directory paths sit in the same MemoryCache under
 * fixed keys and survive clearCache, which drops only JSON entries.
 */
package com.dalsalio.zsyybz.data;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

public final class AppDataStore {
    
    /**
     * One MemoryCache is shared by every static method for the life of the process. It holds
     * directory paths under the keys rootDir, tmpDir and downloadDir, plus userDir once an idcard
     * value exists, and it holds JSON documents under their full file paths.
     */
    private static MemoryCache cache = new MemoryCache();

    
    /**
     * Returns whatever was stored under id before, or null if nothing was or the cache lock could
     * not be taken within its wait.
     */
    private static Object putObjectCache(final String id, final Object object) {
        return cache.putObject(id, object);
    }

    /**
     * Stores the caller's own reference and returns the previous entry, so later changes to that
     * object show up for readers of the cache without the file being rewritten.
     */
    public static JSONObject putJsonCache(final String id, final JSONObject jsonObject) {
        return cache.putJson(id, jsonObject);
    }

    /**
     * Drops every cached JSON document but keeps the cached directory paths, so later reads go
     * back to the files while saves and reads still find tmpDir.
     */
    public static void clearCache() {
        cache.clearJson();
    }

    /**
     * Both branches write the file and then cache the same argument. For a null object the file is
     * emptied and null is cached under the path, which readJsonFile treats as a miss, so the next
     * read goes back to the file. Returns true in every case.
     */
    private static boolean saveJsonFile(String fileName, JSONObject jsonObject) {
        if (jsonObject != null) {
            FileUtil.writeTextFile(fileName, jsonObject.toString());
            putJsonCache(fileName, jsonObject);
        } else {
            FileUtil.writeTextFile(fileName, "");
            putJsonCache(fileName, jsonObject);
        }
        return true;
    }

    // Served from the memory cache; the file is only read on a cache miss
    private static JSONObject readJsonFile(String fileName) {
        // A hit returns the cached instance itself, not a copy, so a caller that modifies it
        // changes what every later read returns.
        JSONObject res = cache.getJson(fileName);
        if(res == null) {
            // The text is decoded as UTF-8; a null result from the reader skips parsing, and the
            // method ends by returning null.
            String text = FileUtil.readTextFile(fileName,"utf-8");
            if(text != null) {
                try {
                    // Only a successful parse is cached. Text that is not a JSON object throws,
                    // the exception is swallowed, nothing is cached, and the next call reads and
                    // parses the file again.
                    JSONObject obj =  new JSONObject(text);
                    putJsonCache(fileName,obj);
                    return obj;
                } catch (Exception e) {
                }
            }
        } else {
            return res;
        }
        return null;
    }

    /**
     * Returns the path cached by initRootDir, which ends with a separator, or null before that
     * call succeeds or when the cache lock times out.
     */
    private static String getRootDir() {
        String result = null;
        Object value = cache.getObject("rootDir");
        if (value != null) {
            result = (String)value;
        }
        return result;
    }

    /**
     * Returns the path cached by createTmpDir, the root plus tmp and a separator, or null until
     * that has run. Each file method below appends its file name directly to this value.
     */
    public static String getTmpDir() {
        String result = null;
        Object value = cache.getObject("tmpDir");
        if (value != null) {
            result = (String)value;
        }
        return result;
    }

    
    public static boolean saveStartup(JSONObject jsonObject) {
        String tmpDir = getTmpDir();
        // With a root of /sdcard/app/, tmpDir is /sdcard/app/tmp/ and this writes
        // /sdcard/app/tmp/startup.dat. Without a cached tmpDir nothing is written and false is
        // returned.
        return tmpDir != null ? saveJsonFile(tmpDir + "startup.dat", jsonObject) : false;
    }

    public static JSONObject readStartup() {
        String tmpDir = getTmpDir();
        // Returns null both when tmpDir is unset and when the file cannot be read or parsed, so
        // callers cannot tell these cases apart.
        return tmpDir != null ? readJsonFile(tmpDir + "startup.dat") : null;
    }

    public static boolean saveLoginInfo(JSONObject jsonObject) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + "loginInfo.dat", jsonObject) : false;
    }

    public static JSONObject readLoginInfo() {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + "loginInfo.dat") : null;
    }

    public static boolean saveHospitalConfigs(JSONObject jsonObject) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + "hospitalconfigs.dat", jsonObject) : false;
    }

    public static JSONObject readHospitalConfigs() {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + "hospitalconfigs.dat") : null;
    }

    /**
     * Builds root plus download/ afresh on each call and creates that directory if needed. It
     * reads rootDir, not the downloadDir key that createDownloadDir caches, and returns null
     * before initRootDir has run.
     */
    public static String getDownloadDir() {
        String downloadDir = null;
        String rootDir = getRootDir();
        if (rootDir != null) {
            downloadDir = rootDir + "download" + File.separator;
            StorageUtil.ensureDirectory(downloadDir);
        }
        return downloadDir;
    }

    /**
     * Requires initRootDir first; otherwise it returns false and caches nothing. On success the
     * path is cached under downloadDir.
     */
    public static boolean createDownloadDir() {
        boolean result = false;
        String rootDir = getRootDir();
        if (rootDir != null) {
            String downloadDir = rootDir + "download" + File.separator;
            StorageUtil.ensureDirectory(downloadDir);
            putObjectCache("downloadDir", downloadDir);
            result = true;
        }
        return result;
    }

    /**
     * Same steps as getDownloadDir, but for root plus tempdownload/, and nothing is cached.
     */
    public static String getTempDownloadDir() {
        String tempDownloadDir = null;
        String rootDir = getRootDir();
        if (rootDir != null) {
            tempDownloadDir = rootDir + "tempdownload" + File.separator;
            StorageUtil.ensureDirectory(tempDownloadDir);
        }
        return tempDownloadDir;
    }

    /**
     * Starts the directory chain. It resolves the app root through StorageUtil, creates it, and
     * caches it under rootDir so the other directory methods can build on it. Returns false and
     * leaves the cache untouched when no root is resolved, as happens for a null context.
     */
    public static boolean initRootDir(Context context) {
        boolean result = false;
        String rootDir = StorageUtil.resolveAppDir(context);
        if (rootDir != null) {
            StorageUtil.ensureDirectory(rootDir);
            putObjectCache("rootDir", rootDir);
            result = true;
        }
        return result;
    }

    /**
     * Must follow initRootDir. It creates root plus tmp/ and caches it under tmpDir; from then on
     * every save and read method in this class has a directory to use.
     */
    public static boolean createTmpDir() {
        boolean result = false;
        String rootDir = getRootDir();
        if (rootDir != null) {
            String tmpDir = rootDir + "tmp" + File.separator;
            StorageUtil.ensureDirectory(tmpDir);
            putObjectCache("tmpDir", tmpDir);
            result = true;
        }
        return result;
    }

    /**
     * Builds tmpDir plus the stored idcard string plus a separator, creates that directory, caches
     * it under userDir and returns it. Returns null and caches nothing when tmpDir is unset or no
     * idcard value is stored.
     */
    public static String createUserDir() {
        String userDir = null;
        String tmpDir = getTmpDir();
        if (tmpDir != null) {
            String identification = AppPrefs.readString("idcard", null);
            if (identification != null) {
                userDir = tmpDir + identification + File.separator;
                StorageUtil.ensureDirectory(userDir);
                putObjectCache("userDir", userDir);
            }
        }
        return userDir;
    }


    public static boolean saveNumberHospitalList(JSONObject jsonObject) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + "numberHospitalList.dat", jsonObject) : false;
    }

    public static JSONObject readNumberHospitalList() {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + "numberHospitalList.dat") : null;
    }

    public static boolean saveReportHospitalList(JSONObject jsonObject) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + "reportHospitalList.dat", jsonObject) : false;
    }

    public static JSONObject readReportHospitalList() {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + "reportHospitalList.dat") : null;
    }

    public static boolean saveRegisterAgreement(JSONObject jsonObject) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + "registerAgreement.dat", jsonObject) : false;
    }

    public static JSONObject readRegisterAgreement() {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + "registerAgreement.dat") : null;
    }

    public static boolean saveVaccineBulletin(JSONObject jsonObject) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + "vaccinebulletin.dat", jsonObject) : false;
    }

    public static JSONObject readVaccineBulletin() {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + "vaccinebulletin.dat") : null;
    }

    /**
     * The file written here is read back by readSearchDoc, which uses the same searchDoc.dat name.
     */
    public static boolean saveSearchDoc(JSONObject jsonObject) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + "searchDoc.dat", jsonObject) : false;
    }

    /**
     * Each numbered writeTmpFile method has this same body. The caller's fileName is appended to
     * tmpDir as given, so two of these methods called with the same name write the same file and
     * share one cache entry.
     */
    public static boolean writeTmpFile01(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static boolean writeTmpFile02(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static boolean writeTmpFile03(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static boolean writeTmpFile04(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    /**
     * Each numbered readTmpFile method has this body. Any of them reads a file written by any
     * numbered writeTmpFile method, provided the fileName matches exactly.
     */
    public static JSONObject readTmpFile01(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static JSONObject readTmpFile02(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static JSONObject readTmpFile03 (String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static JSONObject readTmpFile04(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static JSONObject readSearchDoc() {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + "searchDoc.dat") : null;
    }

    public static boolean writeTmpFile05(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile05(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile06(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile06(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile07(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile07(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile08(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile08(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile09(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile09(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile10(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile10(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile11(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile11(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile12(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile12(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile13(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile13(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile14(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile14(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile15(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile15(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile16(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile16(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile17(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile17(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile18(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile18(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile19(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile19(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile20(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile20(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile21(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile21(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }

    public static boolean writeTmpFile22(JSONObject jsonObject, String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? saveJsonFile(tmpDir + fileName, jsonObject) : false;
    }

    public static JSONObject readTmpFile22(String fileName) {
        String tmpDir = getTmpDir();
        return tmpDir != null ? readJsonFile(tmpDir + fileName) : null;
    }


}
