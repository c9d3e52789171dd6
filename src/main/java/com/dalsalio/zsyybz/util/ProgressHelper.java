/*
 * Holds at most one indeterminate progress dialog. show creates and displays the dialog the first
 * time and, while it is open, only changes its message. dismiss closes the dialog and clears the
 * reference, so the next show builds a new one.
 */
package com.dalsalio.zsyybz.util;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressHelper {
    private ProgressDialog dialog = null;
    /**
     * Package-private so ProgressCancelListener can read it. It is set only when a new dialog is
     * created, so a callback passed to show while a dialog is already open is ignored.
     */
    CancelCallback cancelCallback = null;

    public final void show(Context context, String message, CancelCallback callback) {
        try {
            if (context != null) {
                if (dialog == null) {
                    dialog = new ProgressDialog(context);
                    dialog.setIndeterminate(true);
                    // The back key cancels the dialog and triggers the cancel listener, but
                    // touches outside the dialog do nothing.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setMessage(message);
                    cancelCallback = callback;
                    dialog.setOnCancelListener(new ProgressCancelListener(this));
                    dialog.show();
                } else {
                    dialog.setMessage(message);
                }
            }
        } catch (Exception ex) {
        }
    }

    public final void updateMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    public final void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                // Cleared so that a second dismiss does nothing; this happens when both the cancel
                // callback and the listener dismiss.
                dialog = null;
            }
        } catch (Exception ex) {
        }
    }

    public final void close() {
        dismiss();
    }
}
