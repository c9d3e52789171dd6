package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

/**
 * Confirms unsubscribing and sends the cancel request.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final IndexActivity indexActivity;

    ConfirmClickListener(IndexActivity connectContains) {
	indexActivity = connectContains;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int paramInt) {
	indexActivity.postCancelAttention();

    }

}
