/*
 * Posts a new CommonDataCallback to uiHandler as the obj of message 0, so the carousel setup is
 * delivered to the handler's thread instead of running on this one.
 */
package com.dalsalio.hospital.activity;

import android.os.Message;

final class CommonRefreshThread extends Thread {

	final CommonActivity activity;

	CommonRefreshThread(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final Message message = activity.uiHandler.obtainMessage(0, new CommonDataCallback(this));
		activity.uiHandler.sendMessage(message);
	}

}
