/*
 * Deletes files, recursively clears directories, and copies a binary file byte for byte from one
 * directory to another. The copy reads the whole source into memory through FileUtil and writes it
 * with FileUtil after StorageUtil has made sure the target directory exists. deleteRecursively
 * uses deleteFile for plain files and calls itself for subdirectories.
 */
package com.dalsalio.zsyybz.util;

import com.dalsalio.zsyybz.data.FileUtil;
import com.dalsalio.zsyybz.data.StorageUtil;

import java.io.File;

public final class FileUtils {

	/**
	 * @param filename
	 *            文件名绝对地址
	 */
	public static boolean deleteFile(String filename) {
		File file = new File(filename);
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		// A path that is not an existing regular file, such as a directory or a missing path,
		// counts as success, because there is nothing to delete.
		return true;
	}

	/**
	 * 将加密或其他经处理过的二进制文件从原路径复制到新地址去
	 * 
	 * @param bakPath
	 *            旧的目录地址
	 * @param path
	 *            新的目录地址
	 * @param oldFileName
	 *            旧的文件名称
	 * @param newFileName
	 *            新的文件名称
	 */
	public static boolean saveEncryptedFile(String bakPath, String path,
			String oldFileName, String newFileName) {
		// The whole source file is loaded at once; a null result means it could not be read, and
		// the method then returns false without creating the target directory.
		byte[] source = FileUtil.readFileBytes(new StringBuilder(String
				.valueOf(StorageUtil.withTrailingSeparator(bakPath)))
				.append(oldFileName).toString());
		if (source != null) {
			String newdir = StorageUtil.withTrailingSeparator(path);
			if (StorageUtil.ensureDirectory(newdir)) {
				return FileUtil.writeBytesFile(new StringBuilder(String
						.valueOf(newdir)).append(newFileName).toString(),
						source);
			}
			return false;
		}
		return false;
	}

	/**
	 * 递归删除文件,当deleteDir=true 会将删除工作做完后，会将删除文件夹本身。
	 */
	public static boolean deleteRecursively(String path, boolean deleteDir) {
		// flag is overwritten by each child, so the result reflects the last entry handled rather
		// than all of them.
		boolean flag = true;
		File f = new File(path);
		if (f.exists()) { // 判断文件或文件夹是否存在
			if (f.isDirectory()) { // 如果是文件夹
				File[] files = f.listFiles(); // 取出文件夹里的所有文件赋给一个数组
				for (int i = 0; i < files.length; i++) {
					if (files[i].isFile()) { // 如果是文件，则直接删除
						flag = deleteFile(files[i].getAbsolutePath());
					} else { // 如果是文件夹，则递归，形成一个递归，将文件里面所有的文件删除完毕
						flag = deleteRecursively(files[i].getAbsolutePath(),
								true);
					}
				}
			}
		}
		// With deleteDir false the now empty top directory is kept; with true, a path that did not
		// exist makes f.delete() return false.
		if (deleteDir)
			flag = f.delete(); // 删除最后的空的文件夹
		return flag;
	}

}
