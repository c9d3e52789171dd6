/*
 * Keeps one current task: send cancels the previous task before starting a new one, so only the
 * latest request's callback can fire.
 */
package com.dalsalio.zsyybz.util;

public final class SocketRequester {
	private SocketTask currentTask = null;

	public final void cancel() {
		if (currentTask != null) {
			currentTask.cancelTask();
			currentTask = null;
		}
	}

	public final void send(String namespace, String methodName,
			String parameter, String url, ResponseCallback callback,
			int callbackId) {
		if (currentTask != null) {
			currentTask.cancelTask();
		}

		currentTask = new SocketTask();
		currentTask.startRequest(namespace, methodName, parameter, url,
				callback, callbackId);
	}
}
