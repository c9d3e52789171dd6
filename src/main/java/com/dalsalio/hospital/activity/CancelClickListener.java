/*
 * Dialog button handler that only cancels the dialog it belongs to; onClick does not touch the
 * held activity.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final IndexActivity indexActivity;

    CancelClickListener(IndexActivity activity) {
	indexActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogINterface, int which) {
	dialogINterface.cancel();
    }

}
