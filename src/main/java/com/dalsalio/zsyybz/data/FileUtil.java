package com.dalsalio.zsyybz.data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class FileUtil {
	public static void writeTextFile(String fileName, String content) {
		try {
			File file = new File(fileName);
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
			if (data != null) {
				out.write(data);
				out.close();
			}
		} catch (Exception e) {
			status = false;
		}
		return status;
	}
}
