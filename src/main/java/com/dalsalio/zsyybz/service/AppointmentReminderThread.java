/*
 * Runs one appointment-registration reminder check, reading and updating poll state held on the
 * owning PollTask's service. When the stored reminder day is today and either no check has run yet
 * or reminderIntervalMs has passed since lastPollTime, it records the new poll time. If the stored
 * reminder minute is also the current minute, it posts a notification and then clears the three
 * reminder preferences.
 */
package com.dalsalio.zsyybz.service;

import android.content.Intent;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.hospital.activity.HomepageActivityGrid;
import com.dalsalio.hospital.activity.HomepageActivityList;
import com.dalsalio.hospital.activity.IndexActivity;
import com.dalsalio.hospital.activity.StartupActivity;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.data.AppPrefs;

final class AppointmentReminderThread extends Thread {
	final PollTask owner;

	AppointmentReminderThread(PollTask pollTask) {
		this.owner = pollTask;
	}

	public final void run() {
		/** 如果预约挂号提醒日期是当天 */
		if (DateUtils.isToday(AppPrefs.readString("yuyueHintDay", null))) {
			long currentTimeMillis = System.currentTimeMillis();
			// A lastPollTime of 0 means no check has run yet, so the first pass goes ahead; with a
			// 60000 ms interval, a pass 30000 ms after the last one is skipped.
			if (owner.service.lastPollTime == 0 || currentTimeMillis - owner.service.lastPollTime >= owner.service.reminderIntervalMs) {
				Log.i("me", "NoticeService日期间隔=" + owner.service.reminderIntervalMs + " temp=" + owner.service.patientCard);
				// Set before the minute test, so a pass that misses the minute still delays the
				// next check by a full interval.
				owner.service.lastPollTime = currentTimeMillis;
				/** 如果刚好到提醒的点，提醒用户 */
				if (DateUtils.isCurrentMinute(AppPrefs.readString("yuyueHintMinute", null))) {
					// appIntent2 starts as the same object as appIntent1. Flag 1 changes that
					// intent's class in place, while flags 2 and 3 replace it with a new intent;
					// any other case keeps StartupActivity.
					Intent appIntent1 = new Intent(owner.service.context, StartupActivity.class);
					Intent appIntent2 = appIntent1;
					if (owner.service.isAppInForeground()) {
						// 判断版本
						String versionFlag = owner.service.getString(R.string.versionFlag);
						if ("1".equals(versionFlag)) {
							appIntent2.setClass(owner.service.context, IndexActivity.class);
						} else if ("2".equals(versionFlag)) {
							appIntent2 = new Intent(owner.service.context, HomepageActivityGrid.class);
						} else if ("3".equals(versionFlag)) {
							appIntent2 = new Intent(owner.service.context, HomepageActivityList.class);
						}
					}
					// generate Notification
					owner.service.showNotification(owner.service.context, "挂号提醒", "您该挂号了", appIntent2, 1);
					// 清除提醒设置
					AppPrefs.writeString("yuyueHint", "0");
					AppPrefs.writeString("yuyueHintDay", null);
					AppPrefs.writeString("yuyueHintMinute", null);
				}
			}
		}
	}
}
