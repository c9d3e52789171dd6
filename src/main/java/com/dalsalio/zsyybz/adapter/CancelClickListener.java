/*
 * Dismisses the vaccination-date dialog when its cancel button is tapped, leaving the stored check
 * state unchanged; the adapter reference is held but not read in onClick.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final VaccineHintAdapter adapter;
    private final Dialog dialog;

    CancelClickListener(VaccineHintAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
