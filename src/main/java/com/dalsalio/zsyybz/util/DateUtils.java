/*
 * Formats, converts and compares dates and times for the rest of the app. Each method stands alone
 * and keeps no state, building a new SimpleDateFormat or Calendar on each call. Methods that take
 * compact date strings such as yyyyMMdd or HHmm cut them by fixed character positions and return
 * null or false when the input is too short or cannot be parsed.
 */
package com.dalsalio.zsyybz.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
	
	
	
	/**
	 * Counts whole-day steps: it adds one day to a copy of date1 until it is no longer before d2,
	 * so a leftover part of a day counts as a full day (d2 one hour after date1 gives 1). If date1
	 * is equal to or after d2, it returns 0. It clones both calendars so the callers' objects are
	 * not moved.
	 */
	public static int daysBetween(Calendar date1, Calendar d2) {
		Calendar d1 = (Calendar) date1.clone();
		d2 = (Calendar) d2.clone();
		int days = 0;
		while (d1.before(d2)) {
			d1.add(Calendar.DAY_OF_MONTH, 1);
			days++;
		}
		return days;
	}

	public static String formatMillis(long time, String pattern) {
		return format2(new Date(time), pattern);
	}

	/** 拼接时分 **/
	public static String formatHourMinute(String d) {
		String s = null;
		// Only the first four characters are used, so "0930" and "093015" both give "09:30"; null,
		// empty or shorter input returns null.
		if (!TextUtils.isEmpty(d) && d.length() >= 4) {
			String hour = d.substring(0, 2);
			String minute = d.substring(2, 4);
			s = new StringBuilder(String.valueOf(hour)).append(":")
					.append(minute).toString();
		}
		return s;

	}

	/** 按指定格式格式化日期 **/
	public static String format2(Date d, String format) {
		// A null date gives null rather than an exception; the pattern follows SimpleDateFormat
		// rules in the default locale.
		if (d != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return sdf.format(d);
		}
		return null;
	}

	/**
	 * 
	 * 是否在服务时间段之内(7:00-22:00)
	 * 
	 */
	public static boolean isInServiceHours() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// Minute of the day: 07:00 is 420 and 22:00 is 1320. Both ends count, so 22:00 is inside
		// the window and 22:01 is not.
		int minute = c.get(Calendar.MINUTE) + hour * 60;
		if (minute >= 420 && minute <= 1320) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 将20150603这种日期格式 ，转化为2015-06-03
	 * 
	 */
	public static String toDashedDate(String bj_date) {
		String result = null;
		if (!TextUtils.isEmpty(bj_date) && bj_date.length() >= 8) {
			result = new StringBuilder(String.valueOf(bj_date.substring(0, 4)))
					.append("-").append(bj_date.substring(4, 6)).append("-")
					.append(bj_date.substring(6, 8)).toString();
		}
		return result;
	}

	/**
	 * 判断给定的年月日时分是否与当前时间的年月日时分相同
	 * 
	 * @param queryDateTime
	 *            yyyyMMddHHmm 年月日时分
	 */
	public static boolean isCurrentMinute(String queryDateTime) {
		try {
			// 返回当前系统时间
			long c_time = System.currentTimeMillis();
			// 格式为 yyyyMMddHHmm
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
			// 此时c_datetime 为12位 年月日时分 201505251005
			String c_datetime_str = sdf.format(c_time);
			long c_datetime = Long.parseLong(c_datetime_str);
			// Compares the two values as numbers; a null or non-numeric argument throws
			// NumberFormatException, which the catch below turns into false.
			if (c_datetime == Long.parseLong(queryDateTime)) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 判断给定的年月日是否为今天
	 * 
	 * @param queryDate
	 *            20150618 年月日
	 */
	public static boolean isToday(String queryDate) {
		try {
			// 返回当前系统时间
			long c_time = System.currentTimeMillis();
			// 格式为 yyyyMMdd
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			// 此时c_datetime 为8位年月日 20150525
			String c_datetime_str = sdf.format(c_time);
			long c_datetime = Long.parseLong(c_datetime_str);
			if (c_datetime == Long.parseLong(queryDate)) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

}
