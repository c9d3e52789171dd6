/*
 * Shows a password-management menu with two rows: the update row hands clicks to
 * UpdatePasswordClickListener and the find-password row to ResetPasswordClickListener2, each given
 * this activity. It also holds a ProgressHelper, a SocketRequester and callback objects for
 * request progress and replies.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONObject;

public class PasswordManagerActivity extends BaseActivity{
	/*密码修改部分*/
	private LinearLayout updatePasswordLayout = null;
	private LinearLayout findPasswordLayout = null;
	ProgressHelper progressHelper = new ProgressHelper();
	protected SocketRequester requestService = new SocketRequester();
	private int updateMode = 1;
	private int findMode = 2;
	@SuppressWarnings("unused")
	private int resetMode = 3;
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Request 18 with result 7 clears login data but leaves this screen open; any other code
		// or result is ignored.
		if (reqCode == 18) {
			if (resultCode == 7) {
				LogoutHelper.clearLoginData();
			}
		} 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_manager);
		initTitleBar("密码管理");
		updatePasswordLayout = (LinearLayout) findViewById(R.id.rl_update_password);
		findPasswordLayout = (LinearLayout) findViewById(R.id.find_password);
		
		// Each click listener receives this activity rather than running inline code.
		updatePasswordLayout.setOnClickListener(new UpdatePasswordClickListener(this));
		findPasswordLayout.setOnClickListener(new ResetPasswordClickListener2(this));
	}
	@Override
	protected void onResume() {
		super.onResume();		
	}
	
	
	
	/**
	 * Both callbacks are created at construction and receive this activity.
	 */
	private CancelCallback progressCallback = new PasswordManagerCallback(this);
	
	private ResponseCallback responseCallback = new PasswordManagerResponseListener(this);
}
