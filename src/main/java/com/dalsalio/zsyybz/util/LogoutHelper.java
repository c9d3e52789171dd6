/*
 * Clears the stored login session on logout. It blanks the account and profile preferences, turns
 * off auto login and the homeAndScreen flag, clears the data store cache, and deletes the cached
 * order history file for the stored ID card number.
 */
package com.dalsalio.zsyybz.util;

import java.io.File;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;

public final class LogoutHelper {
    public static void clearLoginData() {
        AppPrefs.writeString("token", null);
        AppPrefs.writeString("username", null);
        AppPrefs.writeString("phoneNumber", null);
        AppPrefs.writeBoolean("autologin", false);
        AppPrefs.writeString("userEmail", null);
        AppPrefs.writeString("userAddress", null);
        AppPrefs.writeString("mediCard", null);
        AppPrefs.writeString("mediCardType", null);
        AppPrefs.writeBoolean("homeAndScreen", false);
        AppPrefs.writeBoolean("homeAndScreen", false);
        AppDataStore.clearCache();
        String tmpDir = AppDataStore.getTmpDir();
        // The path uses the idcard preference, which the lines above do not clear, so it still
        // names the logged-in user's folder under the temp directory.
        String myOrdersCachePath =
                tmpDir + AppPrefs.readString("idcard", null)
                        + File.separator + "histryOrder.dat";
        FileUtils.deleteRecursively(myOrdersCachePath, true);
        AppDataStore.putJsonCache(myOrdersCachePath, null);
    }
}
