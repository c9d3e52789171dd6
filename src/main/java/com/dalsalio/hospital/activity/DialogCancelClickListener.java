/*
 * Dismisses the Dialog given at construction when a dialog button is pressed, and ignores the
 * DialogInterface passed in; NumberSettingClickListener uses it as the cancel action of its
 * confirm dialog.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.DialogInterface;

final class DialogCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final NumberActivityNoLogin activity;
    private Dialog dialog;

    public DialogCancelClickListener(NumberActivityNoLogin activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
