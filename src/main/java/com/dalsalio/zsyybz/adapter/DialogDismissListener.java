/*
 * Dismiss listener for the vaccination-date dialog; onDismiss is empty, so closing the dialog
 * changes no state.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final VaccineHintAdapter adapter;

    DialogDismissListener(VaccineHintAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
