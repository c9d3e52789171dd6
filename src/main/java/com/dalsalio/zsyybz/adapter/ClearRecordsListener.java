/*
 * Dialog handler that empties the adapter's record list in place, then resets the page number of
 * the hosting OrderRecordActivity and reloads it; the adapter's context must be that activity.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.DialogInterface;

import com.dalsalio.hospital.activity.OrderRecordActivity;

final class ClearRecordsListener implements DialogInterface.OnClickListener {
	
	final RegistRecordAdapter adapter;

	ClearRecordsListener(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.records.clear();
        ((OrderRecordActivity) adapter.context).resetPageNo();
        ((OrderRecordActivity) adapter.context).setFlagAndReload(true);

	}
}
