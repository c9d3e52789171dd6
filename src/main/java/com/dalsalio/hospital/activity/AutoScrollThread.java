/*
 * While the activity's paused flag is true, repeatedly sleeps timeoutMillis and then sends an
 * empty message 0 to the activity's handler, skipping the send while loading is set.
 */
package com.dalsalio.hospital.activity;

final class AutoScrollThread extends Thread {

	final CommonDataCallback callback;

	AutoScrollThread(CommonDataCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		while (callback.thread.activity.paused) {
			try {
				Thread.sleep(callback.thread.activity.timeoutMillis);

				if (!callback.thread.activity.loading) {
					callback.thread.activity.handler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				// Interruption or any other exception restarts the loop; the thread ends only once
				// paused becomes false.
				continue;
			}
		}
	}

}
