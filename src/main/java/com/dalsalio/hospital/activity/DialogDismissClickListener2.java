/*
 * Closes the Dialog passed to the constructor on any click of the view it is attached to; nothing
 * is saved or refreshed first.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener2 implements View.OnClickListener {
    final NumberActivityNoLogin activity;
    private final Dialog dialog;

    DialogDismissClickListener2(NumberActivityNoLogin activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
