/*
 * Button handler that closes the dialog whose button was clicked, whichever button it was.
 */
package com.dalsalio.zsyybz.util;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
