package com.dalsalio.zsyybz.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 医生出诊状态：按医生ID(普通号用科室键)记下可预约的星期序号和最小的imgSign
 * imgSign即状态："0"正常 "1"满员 "2"停诊 "3"不显示
 */
public final class DoctorStatus {
	private static final Map<String, StringBuilder> dates = new HashMap<String, StringBuilder>();
	private static final Map<String, String> imgSigns = new HashMap<String, String>();

	/** 可预约的星期序号"0".."6"，没有时为null */
	public static StringBuilder getDates(String key) {
		return dates.get(key);
	}

	public static void setDates(String key, StringBuilder weekdays) {
		dates.put(key, weekdays);
	}

	public static StringBuilder getWeekdays(String key) {
		return getDates(key);
	}

	public static StringBuilder getStatusDescription(String key) {
		return getDates(key);
	}

	public static StringBuilder getArrangeInfo(String key) {
		return getDates(key);
	}

	public static String getImgSign(String key) {
		return imgSigns.get(key);
	}

	public static void setImgSign(String key, String imgSign) {
		imgSigns.put(key, imgSign);
	}

	public static String getStatus(String key) {
		return getImgSign(key);
	}
}
