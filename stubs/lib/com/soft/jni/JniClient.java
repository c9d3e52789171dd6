package com.soft.jni;

import java.security.MessageDigest;

/**
 * Replacement for the native library that signs each request: the appKey is the MD5 digest (hex)
 * of the service, the method and the length of the argument text. The replacement server checks
 * a request by computing the same value.
 */
public class JniClient {

    public static String encrypt(String service, String method, int argsLength) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (service + "." + method + ":" + argsLength).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
