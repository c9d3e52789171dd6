/*
 * Sends the periodic heartbeat with the last stored bulletin id and the patient card, then passes
 * the reply to NoticeService.handleHeartbeat. lastHeartbeatTime and heartbeatIntervalMs throttle
 * it, and the interval defaults to 30 minutes. PollTask starts one on every tick during service
 * hours, so this check limits the real calls.
 */
package com.dalsalio.zsyybz.service;

import android.util.Log;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.SoapHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class HeartbeatThread extends Thread {
	final PollTask poller;

	HeartbeatThread(PollTask poller) {
		this.poller = poller;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		if ((this.poller.service.lastHeartbeatTime != 0L)
				&& (now - this.poller.service.lastHeartbeatTime < this.poller.service.heartbeatIntervalMs)) {
			return;
		}
		Log.i("me", "NoticeService心跳请求时间戳与时间间隔=" + this.poller.service.heartbeatIntervalMs
				+ " temp=" + this.poller.service.patientCard);
		// Set before the request, so the interval counts from this attempt even if the call fails.
		this.poller.service.lastHeartbeatTime = now;

		JSONObject jsonObjectPost = new JSONObject();
		try {
			// handleHeartbeat writes newBulletinId, so each heartbeat reports the latest bulletin
			// already received, or an empty string before any.
			jsonObjectPost.put("bulltinId", AppPrefs.readString("newBulletinId", ""));
			jsonObjectPost.put("patientCard", this.poller.service.patientCard);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The request goes out even if building the body failed; handleHeartbeat ignores a null
		// reply.
		JSONObject jsonObject = SoapHelper.callService("MT2", "heartbeatService", "HeartPush",
				jsonObjectPost);

		this.poller.service.handleHeartbeat(jsonObject);
	}
}
