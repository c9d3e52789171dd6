/*
 * Handles the negative button of the cancel confirmation. It resets the adapter's pending hospital
 * id, order id and take code to null.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.DialogInterface;

final class ClearPendingListener implements DialogInterface.OnClickListener {
	
	final RegistRecordAdapter adapter;

	ClearPendingListener(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.hosId = null;
		adapter.platOrderId = null;
		adapter.takeCode = null;
	}

}
