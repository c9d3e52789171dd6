/*
 * Timer task that raises the soft keyboard for the ID-card field of the password-recovery screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 任务：软键盘
 * 
 */
final class FindPasswordShowKeyboardTask extends TimerTask {
	final FindPasswordActivity activity;	

	FindPasswordShowKeyboardTask(FindPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		
		InputMethodManager inputManager = (InputMethodManager) activity.idCardEdit.getContext().
								getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// The service lookup can return null; in that case the task does nothing.
		if (inputManager != null) {
		    inputManager.showSoftInput(activity.idCardEdit, 0);
		}
	}
}
