package com.dalsalio.zsyybz.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class FileUtil2 {
    /**
     * Returns null when the file is missing, unreadable, or the charset name is not supported.
     */
    public static String readTextFile(String paramString1, String paramString2) {
        String str = null;
        byte[] arrayOfByte = readFileBytes(paramString1);
        if (arrayOfByte == null) return null;
        try {
            str = new String(arrayOfByte, paramString2);
            return str;
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {

        }
        return str;
    }

    public static byte[] readFileBytes(String paramString) {
        byte[] result = null;
        try {
            File localFile = new File(paramString);
            if (localFile.exists() && localFile.isFile()) {
                InputStream localFileInputStream = new FileInputStream(localFile);
                // Lengths over Integer.MAX_VALUE wrap when cast, and a negative size throws and
                // yields null.
                int length = (int) localFile.length();
                byte[] buffer = new byte[length];
                // A single read call must fill the whole buffer; a short read returns null rather
                // than partial bytes.
                if (localFileInputStream.read(buffer, 0, length) == length) {
                    result = buffer;
                }
                // Not reached when read throws, so the stream stays open on that path.
                localFileInputStream.close();
            }
        } catch (Exception localException) {
            try {
                // The message is built and then dropped; a null exception message throws here and
                // is swallowed.
                String message = "readFile:readSmallFile:" + localException.getMessage().trim() + ":" + paramString;
            } catch (Exception ignored) {

            }
        }
        return result;
    }
}
