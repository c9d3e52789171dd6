/*
 * Dialog button handler that makes the index activity post its cancel-attention request, whichever
 * button index it receives.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final IndexActivity indexActivity;

    ConfirmClickListener(IndexActivity activity) {
	indexActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
	indexActivity.postCancelAttention();

    }

}
