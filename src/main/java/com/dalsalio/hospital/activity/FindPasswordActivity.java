/*
 * Password-recovery screen that prefills the ID-card and phone fields from stored preferences and
 * focuses the ID-card field. It schedules a task after 100 ms on a `Timer` and attaches
 * `FindPasswordSubmitListener` to the button. The callback and listener objects all receive this
 * activity and share its `loadingDialog`, `serviceClient` and `requestType`.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.Timer;

public class FindPasswordActivity extends BaseActivity {
	EditText idCardEdit = null;
	EditText phoneEdit = null;
	private Button getPasswordButton = null;
	ProgressHelper loadingDialog = new ProgressHelper();
	int requestType = 1;
	CancelCallback loadingCallback = new FindPasswordCallback(this);
	ResponseCallback serviceCallback = new FindPasswordDataListener(this);

	DialogInterface.OnClickListener dialogClickListener = new FindPasswordDialogListener(
			this);
	protected SocketRequester serviceClient = new SocketRequester();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password);
		this.idCardEdit = ((EditText) findViewById(R.id.et_card));
		this.phoneEdit = ((EditText) findViewById(R.id.et_phone));
		// With no stored value, `readString` returns null here, and `setText(null)` leaves the
		// field empty.
		this.idCardEdit.setText(AppPrefs.readString("idcard", null));
		this.phoneEdit.setText(AppPrefs.readString("phoneNumber", null));
		this.getPasswordButton = ((Button) findViewById(R.id.btn_getpassword));
		setTitle(R.string.forget_password);
		this.idCardEdit.setFocusable(true);
		this.idCardEdit.setFocusableInTouchMode(true);
		this.idCardEdit.requestFocus();
		// Runs after `requestFocus`; `Timer` executes the task on a background thread, not the UI
		// thread.
		new Timer().schedule(new FindPasswordShowKeyboardTask(this), 100L);
		this.getPasswordButton.setOnClickListener(new FindPasswordSubmitListener(
				this));
	}
}
