/*
 * Click handler that dismisses the Dialog it was constructed with; nothing else on the More screen
 * changes.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final MoreActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(MoreActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
