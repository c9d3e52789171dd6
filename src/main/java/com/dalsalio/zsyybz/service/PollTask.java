/*
 * Timer task that NoticeService runs every pollIntervalMs. Each run refreshes the patient card
 * and, during service hours, starts new worker threads for the enabled polls. The threads run at
 * the same time, and the handlers they call post through the synchronized showNotification. Each
 * thread applies its own interval check, so starting one here does not always mean a server call.
 */
package com.dalsalio.zsyybz.service;

import android.text.TextUtils;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DateUtils;

import java.util.TimerTask;

final class PollTask extends TimerTask {
	final NoticeService service;

	PollTask(NoticeService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		String saveIdCard = AppPrefs.readString("lastSuccessIdCard", null);
		String idcard = AppPrefs.readString("idcard", "");
		// patientCard is set only when the last successful id card matches the current one;
		// otherwise it keeps its earlier value.
		if ((!TextUtils.isEmpty(saveIdCard)) && (saveIdCard.equals(idcard))) {
			this.service.patientCard = saveIdCard;
		}
		if (DateUtils.isInServiceHours()) {
			// bChaoPush defaults to false, so queue polling waits until it is set true;
			// handleBcPush keeps it up to date after that.
			if (AppPrefs.readBoolean("bChaoPush", false)) {
				ChaoPushThread thread = new ChaoPushThread(this);
				thread.start();
			}
		}
		if (DateUtils.isInServiceHours()) {
			HeartbeatThread threadA = new HeartbeatThread(this);
			threadA.start();
		}
		// beginRealTime defaults to true, so the first realtime poll runs once a card is known;
		// handleRealtime may turn it off afterwards.
		if ((DateUtils.isInServiceHours())
				&& (AppPrefs.readBoolean("beginRealTime", true))) {
			if (!TextUtils.isEmpty(this.service.patientCard)) {
				RealtimeCallThread realtimeCallThread = new RealtimeCallThread(this);
				realtimeCallThread.start();
			}
		}
		if (DateUtils.isInServiceHours()) {
			// Both reminder preferences must be the string "1"; their default "0" keeps these
			// threads from starting.
			String remainTimeStr = AppPrefs.readString("yuyueHint", "0");
			if ("1".equals(remainTimeStr)) {
				AppointmentReminderThread appointmentReminderThread = new AppointmentReminderThread(
						this);
				appointmentReminderThread.start();
			}
		}
		if (DateUtils.isInServiceHours()) {
			String isHint = AppPrefs.readString("ymjzHint", "0");
			if ("1".equals(isHint)) {
				IdleThread idleThread = new IdleThread(this);
				idleThread.start();
			}
		}
	}
}
