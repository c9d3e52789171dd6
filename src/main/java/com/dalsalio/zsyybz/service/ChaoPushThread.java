/*
 * Runs one queue-call poll for the hospital id saved under bChaoPushHosId and hands the reply to
 * NoticeService.handleBcPush. The service's lastBcTime and bcIntervalMs throttle it. PollTask
 * starts a new instance on each tick while bChaoPush is true, so this check decides whether a tick
 * actually reaches the server.
 */
package com.dalsalio.zsyybz.service;

import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.SoapHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ChaoPushThread extends Thread {
	final PollTask poller;

	ChaoPushThread(PollTask poller) {
		this.poller = poller;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		// The first run, with lastBcTime still 0, always goes ahead. Otherwise, with the default
		// 30000 ms gap, a tick 20000 ms after the last attempt returns here without calling.
		if ((this.poller.service.lastBcTime != 0L)
				&& (now - this.poller.service.lastBcTime < this.poller.service.bcIntervalMs)) {
			return;
		}
		Log.i("me", "NoticeService bc实时请求时间戳与时间间隔=" + this.poller.service.bcIntervalMs);
		// The time is stored before the request, so a slow or failing call still holds off the
		// next one for a full interval.
		this.poller.service.lastBcTime = now;

		JSONObject jsonObjectPost = new JSONObject();
		try {
			this.poller.service.hosId = AppPrefs.readString("bChaoPushHosId", null);
			// With no saved hospital id nothing is sent, and handleBcPush is not called.
			if (TextUtils.isEmpty(this.poller.service.hosId)) {
				return;
			}
			jsonObjectPost.put("hosId", this.poller.service.hosId);
			JSONObject jsonObject = SoapHelper.callService("MT2", "queueCallService",
					"QueryBCQueueListCall", jsonObjectPost);

			this.poller.service.handleBcPush(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
