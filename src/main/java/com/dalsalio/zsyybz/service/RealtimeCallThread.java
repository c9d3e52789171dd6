/*
 * Sends the realtime queue-call request for the service's patientCard and passes the reply to
 * NoticeService.handleRealtime. It returns without calling when less than realtimeIntervalMs has
 * passed since the last attempt. PollTask starts it only during service hours, with a card set and
 * beginRealTime true.
 */
package com.dalsalio.zsyybz.service;

import android.util.Log;

import com.dalsalio.zsyybz.util.SoapHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class RealtimeCallThread extends Thread {
	final PollTask poller;

	RealtimeCallThread(PollTask poller) {
		this.poller = poller;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		if ((this.poller.service.lastRealtimeTime != 0L)
				&& (now - this.poller.service.lastRealtimeTime < this.poller.service.realtimeIntervalMs)) {
			return;
		}
		Log.i("me", "NoticeService实时请求时间戳与时间间隔=" + this.poller.service.realtimeIntervalMs
				+ " temp=" + this.poller.service.patientCard);
		// Set before the request, so the interval counts from this attempt even when the call
		// fails or returns null.
		this.poller.service.lastRealtimeTime = now;

		JSONObject jsonObjectPost = new JSONObject();
		try {
			jsonObjectPost.put("patientCard", this.poller.service.patientCard);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = SoapHelper.callService("MT2", "realtimeService", "PushQueueCall",
				jsonObjectPost);

		this.poller.service.handleRealtime(jsonObject);
	}
}
