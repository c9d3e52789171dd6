/*
 * Static helpers that write a string or bytes to a path and read a whole file back as bytes or
 * text. readTextFile builds on readFileBytes. Exceptions are caught inside each method; failures
 * show only as null or false, or not at all for writeTextFile.
 */
package com.dalsalio.zsyybz.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public final class FileUtil {
	public static void writeTextFile(String fileName, String content) {
		try {
			File file = new File(fileName);
			// Opening the stream creates or truncates the file before the null check, so null
			// content still leaves an empty file.
			OutputStream out = new FileOutputStream(file);
			if (content != null) {
				out.write(content.getBytes("utf-8"));
				out.close();
			}
		} catch (Exception e) {
		}
	}

	public static boolean writeBytesFile(String fileName, byte[] data) {
		boolean status = true;
		try {
			File file = new File(fileName);
			OutputStream out = new FileOutputStream(file);
			// Returns true when data is null; only an exception sets false.
			if (data != null) {
				out.write(data);
				out.close();
			}
		} catch (Exception e) {
			status = false;
		}
		return status;
	}

	public static String readTextFile(String fileName, String charsetName) {
		String str = null;
		byte[] bytes = readFileBytes(fileName);
		if (bytes == null) return null;
		try {
			str = new String(bytes, charsetName);
			return str;
		} catch (UnsupportedEncodingException e) {

		}
		return str;
	}

	public static byte[] readFileBytes(String fileName) {
		byte[] result = null;
		try {
			File file = new File(fileName);
			if (file.exists() && file.isFile()) {
				InputStream in = new FileInputStream(file);
				int length = (int) file.length();
				byte[] buffer = new byte[length];
				// The bytes are kept only if one read fills the whole buffer. An empty file has
				// length 0 and read returns 0, so an empty array comes back, not null.
				if (in.read(buffer, 0, length) == length) {
					result = buffer;
				}
				in.close();
			}
		} catch (Exception e) {
			try {
				String message = "readFile:readSmallFile:" + e.getMessage().trim() + ":" + fileName;
			} catch (Exception ignored) {

			}
		}
		return result;
	}
}
