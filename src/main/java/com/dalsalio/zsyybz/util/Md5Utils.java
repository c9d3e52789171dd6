/*
 * Hashes text into an upper-case hex MD5 digest string, taking the bytes in the platform default
 * charset; it returns an empty string if MD5 is unavailable.
 */
package com.dalsalio.zsyybz.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.dalsalio.zsyybz.data.HexUtil;

public final class Md5Utils {
    public static String md5(String stringToMd5) {
        String md5Value = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(stringToMd5.getBytes());
            md5Value = HexUtil.toHex(md.digest()).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
        }
        return md5Value;
    }
}
