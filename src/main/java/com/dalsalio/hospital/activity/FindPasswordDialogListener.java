/*
 * Dialog button listener that finishes the password-recovery activity.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

/**
 * 对话框监听器
 * 
 */
final class FindPasswordDialogListener implements DialogInterface.OnClickListener {
    final FindPasswordActivity activity;
    
    FindPasswordDialogListener(FindPasswordActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so every button of the dialog behaves the same way.
        activity.finish();
	}
}
