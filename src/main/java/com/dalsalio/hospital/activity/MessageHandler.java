/*
 * Runs the Callback carried in a message's obj on the handler's thread; messages whose obj is null
 * are skipped.
 */
package com.dalsalio.hospital.activity;

import android.os.Handler;
import android.os.Message;

import com.dalsalio.zsyybz.util.Callback;

final class MessageHandler extends Handler {
    final BaseActivity baseActivity;

    MessageHandler(BaseActivity be) {
	baseActivity = be;
    }

    @Override
    public final void handleMessage(Message msg) {
	super.handleMessage(msg);
	// Any non-null obj must be a Callback, or this cast throws.
	com.dalsalio.zsyybz.util.Callback cb = (com.dalsalio.zsyybz.util.Callback) msg.obj;
	if (null != cb) {
	    cb.onDone();
	}
    }
}
