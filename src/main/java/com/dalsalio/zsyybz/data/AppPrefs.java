/*
 * Static front for one PrefsHelper opened on the preference file "saveDataGrobal", so every caller
 * shares one key space. init must run first. Until then, string reads return null, boolean and int
 * reads return false and 0, and writes return false without storing anything. The two clear
 * methods write null, which the SharedPreferences editor treats as removing the key, so later
 * reads fall back to the caller's default. Each write here is its own disk commit.
 */
package com.dalsalio.zsyybz.data;

import android.content.Context;

/**
 * 全局配置存取封装
 */
public final class AppPrefs {

	/**
	 * 清除登录信息及全部挂号相关数据
	 */
	public static   void clearSession() {
		// Clears every key clearBookingSession clears, plus token, phone number, user name, email,
		// address, card number, card type, xydString, homeAndScreen and isSwitchAccount. Each key
		// commits separately, so if one write fails, the keys written before it stay cleared.
		if (prefs != null) {
			prefs.writeString("token", null);
			prefs.writeString("phoneNumber", null);// 手机号
			prefs.writeString("username", null);// 用户名
			prefs.writeString("areaCode", null);// 用户地区码
			prefs.writeString("areaName", null);// 地区名称
			prefs.writeString("hospitalId", null);// 医院ID
			prefs.writeString("hospitalName", null);// 医院名称
			prefs.writeString("deptHisCode", null);// 科室id
			prefs.writeString("departName", null);// 科室信息
			prefs.writeString("doctorName", null);// 医生姓名
			prefs.writeString("doctorName_date", null);// 医生姓名
			prefs.writeString("schemeId", null);// 出诊安排id
			prefs.writeString("docHisId", null); // 医生id
			prefs.writeString("resDate", null);// 检索时间
			prefs.writeString("resTimeSign", null);// 检索上下午标识
			prefs.writeString("0", null);// 检索上午
			prefs.writeString("1", null);// 检索下午
			prefs.writeString("resTime", null);// 科室挂号预约时间
			prefs.writeString("resNumber", null);// 预约取号id
			prefs.writeString("numId", null);// 预约取号id
			prefs.writeString("", null);
			prefs.writeString("orderDate", null);
			prefs.writeString("orderId", null);
			prefs.writeString("userEmail", null);// 用户邮箱
			prefs.writeString("userAddress", null);// 用户地址
			prefs.writeString("mediCard", null);// 用户卡号
			// Unlike its neighbours, this key is set to the empty string rather than removed, so
			// readString afterwards returns "" instead of the caller's default.
			prefs.writeString("mediCardType", "");// 门诊卡类型

			prefs.writeString("reportHospitalId", null);// 检验包号结果,医院id
			prefs.writeString("reportHospitalName", null);// 检验包号结果,医院名称
			prefs.writeString("hospitalSum", null);
			prefs.writeString("searchType", null);
			// Flags are written as false rather than removed, so readBoolean returns false
			// afterwards even when the caller passes true as the default.
			prefs.writeBoolean("homeAndScreen", Boolean.FALSE);
			prefs.writeBoolean("isSwitchAccount", Boolean.FALSE);// 切换账号标识
			prefs.writeBoolean("isAccept", Boolean.FALSE);
			prefs.writeString("searchAreaName", null);

			prefs.writeString("scanType", null);
			prefs.writeString("checkInspectId", null);
			prefs.writeString("bradeCode", null);
			prefs.writeString("xydString", null);
			prefs.writeString("bodyPartId", null);
			prefs.writeString("bodyPartName", null);
			prefs.writeString("symptomId", null);

		}
	}
	/**
	 * Assigned only here, so the field is not null, but it has no backing file until init runs.
	 */
	private static PrefsHelper prefs = new PrefsHelper();

	/**
	 * 初始化配置
	 */
	public static void init(Context context) {
		// Calling this again rebinds the helper to the same named file.
		prefs.open(context, "saveDataGrobal");
	}

	/**
	 * 读取字符串类型的值
	 */
	public static String readString(String key, String defValue) {
		// This branch returns null rather than defValue; the wrappers below likewise return false
		// or 0 in the same branch.
		return prefs != null ? prefs.readString(key, defValue) : null;
	}

	/**
	 * 写入字符串类型的值
	 */
	public static boolean writeString(String key, String value) {
		return prefs != null ? prefs.writeString(key, value) : false;
	}

	/**
	 * 读取布尔类型的值
	 */
	public static boolean readBoolean(String key, boolean defValue) {
		return prefs != null ? prefs.readBoolean(key, defValue) : false;
	}

	/**
	 * 写入布尔类型的值
	 */
	public static boolean writeBoolean(String key, boolean value) {
		return prefs != null ? prefs.writeBoolean(key, value) : false;
	}

	/**
	 * 读取整数类型的值
	 */
	public static int readInt(String key, int defValue) {
		return prefs != null ? prefs.readInt(key, defValue) : 0;
	}

	/**
	 * 写入整数类型的值
	 */
	public static boolean writeInt(String key, int value) {
		return prefs != null ? prefs.writeInt(key, value) : false;
	}

	/**
	 * 清除医院挂号会话配置
	 */
	public static void clearBookingSession() {
		// Resets only the booking, report and search selections. Token, phone number, user name,
		// contact and card keys, xydString, homeAndScreen and isSwitchAccount are left in place.
		if (prefs != null) {
			prefs.writeString("areaCode", null);// 用户地区码
			prefs.writeString("areaName", null);// 地区名称
			prefs.writeString("hospitalId", null);// 医院ID
			prefs.writeString("hospitalName", null);// 医院名称
			prefs.writeString("deptHisCode", null);// 科室id
			prefs.writeString("departName", null);// 科室信息
			prefs.writeString("doctorName", null);// 医生姓名
			prefs.writeString("doctorName_date", null);// 医生姓名
			prefs.writeString("schemeId", null);// 出诊安排id
			prefs.writeString("docHisId", null); // 医生id
			prefs.writeString("resDate", null);// 检索时间
			prefs.writeString("resTimeSign", null);// 检索上下午标识
			prefs.writeString("0", null);// 检索上午
			prefs.writeString("1", null);// 检索下午
			prefs.writeString("resTime", null);// 科室挂号预约时间
			prefs.writeString("resNumber", null);// 预约取号id
			prefs.writeString("numId", null);// 预约取号id
			prefs.writeString("", null);
			prefs.writeString("orderDate", null);
			prefs.writeString("orderId", null);

			prefs.writeString("reportHospitalId", null);// 检验包号结果,医院id
			prefs.writeString("reportHospitalName", null);// 检验包号结果,医院名称
			prefs.writeString("hospitalSum", null);
			prefs.writeString("searchType", null);
			prefs.writeBoolean("isAccept", Boolean.FALSE);
			prefs.writeString("searchAreaName", null);

			prefs.writeString("scanType", null);
			prefs.writeString("checkInspectId", null);
			prefs.writeString("bradeCode", null);
			prefs.writeString("bodyPartId", null);
			prefs.writeString("bodyPartName", null);
			prefs.writeString("symptomId", null);
		}
	}
}
