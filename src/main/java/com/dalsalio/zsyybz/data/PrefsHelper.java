/*
 * Thin wrapper over one SharedPreferences file: open binds it, and each read or write goes
 * straight to that handle. Before open runs, reads return null, false or 0 whatever default is
 * passed, and writes return false.
 */
package com.dalsalio.zsyybz.data;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

	private SharedPreferences sharedPrefs = null;

	/**
	 * 初始化配置
	 */
	public final void open(Context context, String fileName) {
		// MODE_PRIVATE limits the file to this app; calling open again rebinds to the named file.
		sharedPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/**
	 * 读取字符串类型的值
	 */
	public final String readString(String key, String defValue)
	{
		return sharedPrefs != null ? sharedPrefs.getString(key, defValue) : null;
	}

	/**
	 * 写入字符串类型的值
	 */
	public final boolean writeString(String key, String value)
	{
		boolean status = false;
		if (sharedPrefs != null) {
			// Each write uses its own editor and commits synchronously, returning whether the
			// value was stored; a null value removes the key.
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putString(key, value);
			status = editor.commit();
		}
		return status;
	}

	/**
	 * 读取布尔类型的值
	 */
	public final boolean readBoolean(String key, boolean defValue) {
		return sharedPrefs != null ? sharedPrefs.getBoolean(key, defValue) : false;
	}

	/**
	 * 写入布尔类型的值
	 */
	public final boolean writeBoolean(String key, boolean value) {
		boolean status = false;
		if (sharedPrefs != null) {
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putBoolean(key, value);
			status = editor.commit();
		}
		return status;
	}

	/**
	 * 读取整数类型的值
	 */
	public final int readInt(String key, int defValue) {
		return sharedPrefs != null ? sharedPrefs.getInt(key, defValue) : 0;
	}

	/**
	 * 写入整数类型的值
	 */
	public final boolean writeInt(String key, int value) {
		boolean status = false;
		if (sharedPrefs != null) {
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putInt(key, value);
			status = editor.commit();
		}
		return status;
	}
}
