/*
 * Calls a SOAP service off the UI thread and hands the JSON result to a ResponseCallback on the UI
 * thread. startRequest stores the callback and runs the task with namespace, method, parameter and
 * url in that order. doInBackground parses the parameter as JSON and calls SoapHelper.callService.
 */
package com.dalsalio.zsyybz.util;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

public final class SocketTask extends AsyncTask {

	/**
	 * Clearing the callback under the same lock that onPostExecute uses means a cancelled request
	 * never delivers a result.
	 */
	public final void cancelTask() {
		if (debugEnabled) {
			Log.i("me", "asyncTaskSocket:cancelAsyncTask");
		}
		synchronized (this) {
			callback = null;
			sending = false;
		}
		super.cancel(true);
	}

	public final void startRequest(String namespace, String methodName,
			String parameter, String url, ResponseCallback callback,
			int callbackId) {
		if (debugEnabled) {
			Log.i("me", "asyncTaskSocket:startAsyncTask");
		}

		this.callback = callback;
		this.callbackId = callbackId;
		this.execute(new String[] { namespace, methodName, parameter, url });
	}

	@Override
	protected Object doInBackground(Object... params) {
		String jsonString = null;
		String[] strs = (String[]) params;

		sending = true;

		String namespace = strs[0];
		String methodName = strs[1];
		String parameter = strs[2];
		String url = strs[3];

		if (debugEnabled) {
			Log.i("me", "doInBackground:send:" + namespace + "===="
					+ methodName + "====" + parameter);
		}

		// This is false only when cancelTask ran after the flag was set, which skips the service
		// call.
		if (sending) {
			JSONObject o = JsonUtils.parseObject(parameter);
			JSONObject r = SoapHelper.callService(url, namespace, methodName, o);
			if (r != null) {
				jsonString = r.toString();
			}
		}

		sending = false;
		return jsonString;
	}

	@Override
	protected void onPostExecute(Object result) {
		String s = (String) result;
		try {
			synchronized (this) {
				// The callback is used once and then cleared, and any exception it throws is
				// swallowed.
				if (callback != null) {
					callback.onResponse(s, callbackId);
					callback = null;
				}
			}
		} catch (Exception e) {
		}
	}

	private static boolean debugEnabled = false;

	private ResponseCallback callback = null;
	private int callbackId = 0;
	private boolean sending = false;
}
