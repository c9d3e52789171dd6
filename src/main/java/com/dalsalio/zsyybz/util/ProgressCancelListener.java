/*
 * Runs when the progress dialog is cancelled, for example by the back key: it calls the owner's
 * cancel callback if one is set, then dismisses the owner's dialog.
 */
package com.dalsalio.zsyybz.util;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ProgressHelper owner;

    ProgressCancelListener(ProgressHelper progressHelper) {
        this.owner = progressHelper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.cancelCallback != null) {
            owner.cancelCallback.cancel();
        }

        owner.dismiss();
    }
}
