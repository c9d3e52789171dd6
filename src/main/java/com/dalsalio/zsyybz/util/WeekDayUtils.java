/*
 * Works out dates and their weekdays for a run of days from a start date given as yyyyMMdd.
 * getSomeDays computes the weekday by counting days since 1900-01-01, which is treated as Monday.
 * It lists days up to the end of the start month, then uses addDays to step into the next month
 * and calls itself for the days still missing. getWeekDayLabels asks for seven days and turns each
 * "20150806周四" entry into a label such as "周四\n8-6". getSomeDays also prints a month calendar to
 * standard output, which does not affect the returned list.
 */
package com.dalsalio.zsyybz.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 获取从某天开始的最近几天的日期及星期
 */
public final class WeekDayUtils {

	/***
	 * 返回格式yyyymmdd
	 * 
	 * @param strDate
	 *            yyyymmdd
	 * @param iDay
	 *            日期增加天数
	 * @return String 字符串，解析失败时为 null
	 * 
	 */
	public static String addDays(String strDate, int iDay) {
		GregorianCalendar g_cdate = new GregorianCalendar();
		SimpleDateFormat simpledf = new SimpleDateFormat("yyyyMMdd");
		try {
			// An unparsable date gives null. Calendar.add rolls over months and years, so
			// "20151231" plus 1 gives "20160101", and a negative iDay goes backwards.
			g_cdate.setTime(simpledf.parse(strDate));
			g_cdate.add(Calendar.DATE, iDay);
			return simpledf.format(g_cdate.getTime());// 新的日期
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 
	 * 从yyyyMMdd起算7天，返回形如 周四\n8-6 的标签列表
	 * 
	 * 例如 [周四\n8-6, 周五\n8-7, 周六\n8-8, 周日\n8-9, 周一\n8-10, 周二\n8-11, 周三\n8-12]
	 * 
	 * @param yyyyMMdd
	 *            20150909 代表年月日的8位数字
	 * @return ArrayList<String>
	 */
	public static ArrayList getWeekDayLabels(String yyyyMMdd) {
		// showDays is the number of days after the start date, so 6 yields seven entries.
		ArrayList<String> temp_list = getSomeDays(yyyyMMdd, 6);// 20150806周四
		ArrayList<String> week_day_label = new ArrayList<String>();
		for (int i = 0; i < temp_list.size(); i++) {
			// 20150806周四
			String temp = temp_list.get(i);
			Log.i("me", "从getSomeDays得到的日期temp =" + temp);
			// Each entry is 8 digits plus a two-character weekday, exactly 10 characters; shorter
			// entries are skipped.
			if (!TextUtils.isEmpty(temp) && temp.length() >= 10) {
				// month=08
				String month = temp.substring(4, 6);
				// day=06
				String day = temp.substring(6, 8);
				// 周=周四
				String week = temp.substring(8, 10);
				// 去掉月日的前导0
				if (month.startsWith("0")) {
					// Drops a leading zero so "08" becomes "8"; "10" and "12" are unchanged.
					month = month.substring(1, 2);
				}
				if (day.startsWith("0")) {
					day = day.substring(1, 2);
				}
				// 周四\n8-6
				week_day_label.add(new StringBuilder(String.valueOf(week))
						.append("\n").append(month).append("-").append(day)
						.toString());
			}

		}
		return week_day_label;
	}

	/**
	 * 返回ArrayList<String>对象，里面封装了 序列是（年月日 周）(例如 20150811周二)
	 * 
	 * @param yyyyMMdd
	 *            开始日期 20150811
	 * @param showDays
	 *            在开始日期之后再显示的天数
	 * @return ArrayList<String>
	 */
	private static ArrayList<String> getSomeDays(String yyyyMMdd, int showDays) {
		// 例如yyyyMMdd是2015年8月6日==2015,8,6
		int daysOfYear = 0;
		// Requires at least eight leading digits; a shorter string throws
		// StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
		String year_str = yyyyMMdd.substring(0, 4);// 2015
		String month_str = yyyyMMdd.substring(4, 6);// 08
		if (month_str.startsWith("0")) {
			month_str = month_str.substring(1, 2);// 8
		}
		String beginday_str = yyyyMMdd.substring(6, 8);// 06
		if (beginday_str.startsWith("0")) {
			beginday_str = beginday_str.substring(1, 2);// 6
		}
		int year = Integer.parseInt(year_str);
		int month = Integer.parseInt(month_str);
		int beginday = Integer.parseInt(beginday_str);
		int endday = 0;
		int day = 0;
		boolean isLeap = false;
		// 判断闰年
		if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
			isLeap = true;
		}
		// endday is the last day of the start month; a month number outside 1–12 falls to the
		// default of 28.
		switch (month) {
			case 1 :
			case 3 :
			case 5 :
			case 7 :
			case 8 :
			case 10 :
			case 12 : {
				endday = 31;
				break;
			}
			case 4 :
			case 6 :
			case 9 :
			case 11 : {
				endday = 30;
				break;
			}
			case 2 : {
				if (isLeap) {
					endday = 29;
				} else {
					endday = 28;
				}
				break;
			}
			default : {
				endday = 28;
				break;
			}
		}
		// 计算1900年至当年之前的天数
		for (int i = 1900; i < year; i++) {
			if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
				daysOfYear += 366;
			} else {
				daysOfYear += 365;
			}
		}
		int daysOfMonth = 0;
		for (int i = 1; i < month; i++) {
			switch (i) {
				case 1 :
				case 3 :
				case 5 :
				case 7 :
				case 8 :
				case 10 :
				case 12 : {
					daysOfMonth += 31;
					break;
				}
				case 4 :
				case 6 :
				case 9 :
				case 11 : {
					daysOfMonth += 30;
					break;
				}
				case 2 : {
					if (isLeap) {
						daysOfMonth += 29;
					} else {
						daysOfMonth += 28;
					}
					break;
				}
				default : {
					daysOfMonth += 28;
					break;
				}
			}
		}
		day += daysOfMonth;// 可算出sourceDate前面共有多少天,就不怕月底相加越界
		// week_day is the weekday of the day before the 1st and is used only to indent the printed
		// calendar.
		int week_day = (daysOfYear + day) % 7 + 1;
		System.out.println("周日\t" + "周一\t" + "周二\t" + "周三\t" + "周四\t" + "周五\t"
				+ "周六");
		// 不是星期天就缩进
		if (week_day != 7) {
			for (int i = 0; i < week_day; i++) {
				System.out.print("\t");
			}
		}
		for (int i = 1; i <= endday; i++) {
			Integer week = (daysOfYear + day - 1 + i) % 7 + 1;
			if (week == 6) {// 周六之后加入换行符
				System.out.print(new StringBuilder(String.valueOf(i))
						.append("\n").toString());
			} else {
				System.out.print(new StringBuilder(String.valueOf(i))
						.append("\t").toString());
			}
		}
		String month_day_str = String.valueOf(month);// 月 8
		if (month_day_str.length() == 1) {
			month_day_str = "0".concat(month_day_str);// 月 08
		}
		String end_day_str = String.valueOf(endday);// 30
		if (end_day_str.length() == 1) {
			end_day_str = "0".concat(end_day_str);
		}
		ArrayList<String> temp_list = new ArrayList<String>();
		// Stops at the month end: for beginday 6 and showDays 6 this lists days 6–12, but for
		// beginday 28 in August it stops at 31.
		int max_show = beginday + showDays;// 6+6=12
		if (beginday + showDays > endday) {
			max_show = endday;
		}
		// 返回从当前天到显示的 占用的年月日周日数据
		for (int i = beginday; i <= max_show; i++) {
			// Weekday of day i, where 1 is Monday and 7 is Sunday. For 2015-08-06, 42003 + 212
			// (January to July) - 1 + 6 = 42220, and 42220 % 7 + 1 = 4, i.e. 周四.
			Integer week = (daysOfYear + day - 1 + i) % 7 + 1;
			String day_str = String.valueOf(i);
			if (day_str.length() == 1) {
				day_str = "0".concat(day_str);
			}

			String weekday_str = new StringBuilder(String.valueOf(year))
					.append(month_day_str).append(day_str).toString();
			if (week == 1) {
				weekday_str += "周一";
			} else if (week == 2) {
				weekday_str += "周二";
			} else if (week == 3) {
				weekday_str += "周三";
			} else if (week == 4) {
				weekday_str += "周四";
			} else if (week == 5) {
				weekday_str += "周五";
			} else if (week == 6) {
				weekday_str += "周六";
			} else if (week == 7) {
				weekday_str += "周日";
			}
			// 对应日期和周几
			System.out.println("对应日期和周几  weekday_str=" + weekday_str);
			temp_list.add(weekday_str);
		}
		if (beginday + showDays > endday) {// 需要继续往下查几天
			System.out.println("目前能够显示几天：showDays=" + (endday - beginday));
			// 下个月从1号开始，1号本身也算一天
			int nextDays = showDays - (endday - beginday) - 1;
			String date = new StringBuilder(String.valueOf(year)).append(
					month_day_str).append(end_day_str).toString();
			Log.i("me", "1 再调用之前ymd=" + date);
			// Steps from the month's last day to the next month's 1st through Calendar, so
			// December rolls into January of the next year.
			String date2 = addDays(date, 1);
			Log.i("me", "2 再调用之前ymd=" + date2);
			if (date2 != null && !"".equals(date2.trim())
					&& date2.length() >= 8) {
				int year2 = Integer.parseInt(date2.substring(0, 4));
				int month2 = Integer.parseInt(date2.substring(4, 6));
				int beginday2 = Integer.parseInt(date2.substring(6, 8));
				String month_day_str2 = String.valueOf(month2);
				String beginday_str2 = String.valueOf(beginday2);
				if (month_day_str2.length() == 1) {
					month_day_str2 = "0".concat(month_day_str2);
				}
				if (beginday_str2.length() == 1) {
					beginday_str2 = "0".concat(beginday_str2);
				}
				String ymd = new StringBuilder(String.valueOf(year2)).append(
						month_day_str2).append(beginday_str2).toString();
				System.out.println("3 再调用之前  year=" + ymd + " between="
						+ nextDays + " beginday=" + beginday2);
				// The recursion starts a new listing on the 1st; its results are appended after
				// this month's entries, keeping the dates in order.
				ArrayList<String> arrayList = getSomeDays(ymd, nextDays);
				temp_list.addAll(arrayList);
			}

		}
		return temp_list;
	}

}
