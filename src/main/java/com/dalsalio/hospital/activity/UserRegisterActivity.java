/*
 * Registration form for name, phone, ID number, password twice and an SMS code. onCreate binds the
 * views, logs an analytics event, focuses the name field and schedules a keyboard task 100 ms
 * later. It also attaches listener objects that receive this activity to the register button and
 * the captcha label. sendRegisterCode and register each build a JSON payload, show the progress
 * dialog and send through requester, with replies going to responseListener. register also runs
 * from onActivityResult when request 21 returns result 1, the result UserRegisterAgreement sets
 * once its box is ticked.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

// 用户注册
public class UserRegisterActivity extends BaseActivity {

	// 姓名
	EditText nameField = null;
	// 电话
	EditText phoneField = null;
	// 证件号
	EditText cardField = null;
	// 密码
	EditText passwordField = null;
	// 确认密码
	EditText password2Field = null;
	// 注册
	private Button registerButton = null;
	// 获取验证码按钮
	private TextView captchaText = null;
	// 验证码
	EditText captchaField = null;

	// 进度条
	ProgressHelper loadingDialog = new ProgressHelper();
	/**
	 * Shared by both send methods, so the code request and the registration go through this one
	 * requester.
	 */
	protected SocketRequester requester = new SocketRequester();

	// 获取数据回调
	ResponseCallback responseListener = new UserRegisterResultListener(this);
	// 获取注册onCancel listener
	CancelCallback progressListener = new UserRegisterCompleteListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_register);
		// Logged on every creation, including after a configuration change recreates the activity.
		MobclickAgent.onEvent(this, "userRegisterClickEvent");

		nameField = (EditText) this.findViewById(R.id.et_username);
		phoneField = (EditText) this.findViewById(R.id.et_phonenumber);
		cardField = (EditText) this.findViewById(R.id.et_card);
		passwordField = (EditText) this.findViewById(R.id.et_password);
		password2Field = (EditText) this.findViewById(R.id.et_password2);
		registerButton = (Button) this.findViewById(R.id.btn_register);
		captchaText = (TextView) this.findViewById(R.id.tv_captcha);
		captchaField = (EditText) this.findViewById(R.id.et_captcha);

		this.setTitle(R.string.title_register);

		// The field must be focusable in touch mode before requestFocus can move focus to it.
		nameField.setFocusable(true);
		nameField.setFocusableInTouchMode(true);
		nameField.requestFocus();
		// Timer runs the task on its own background thread 100 ms after scheduling, once the name
		// field already holds focus.
		new Timer().schedule(new ShowKeyboardTask5(this), 100L);

		// 提交
		registerButton.setOnClickListener(new RegisterSubmitListener(this));

		// 发送验证码
		this.captchaText.setOnClickListener(new SendCodeListener(this));
	}

	// 发送验证码
	static void sendRegisterCode(UserRegisterActivity activity, String username,
			String idcard) {
		// Unlike register, no network check is made here before showing the dialog and sending.
		JSONObject jsonInfo = new JSONObject();
		try {
			// The "phone" key takes the parameter named username as it is passed in.
			jsonInfo.put("phone", username);
			jsonInfo.put("patientCard", idcard);
			activity.loadingDialog.show(activity, "正在获取验证码...",
					activity.progressListener);
			// Sent with tag 2, while register uses 1; both replies reach the same
			// responseListener.
			activity.requester.send("smsService", "SendRegCode",
					jsonInfo.toString(), "MT2", activity.responseListener,
					2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 提交注册
	final void register(String username, String phone, String idcard,
			String password, String captcha) {
		// Without a network only a toast is shown and no dialog opens.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			this.showToast(this.getString(R.string.no_network));
		} else {
			JSONObject jsonInfo = new JSONObject();
			try {
				// Every value is trimmed, so "  Li " is sent as "Li"; the callers pass EditText
				// text, which is never null.
				jsonInfo.put("patientName", username.trim());
				jsonInfo.put("patientCard", idcard.trim());
				jsonInfo.put("patientMobile", phone.trim());
				jsonInfo.put("password", password.trim());
				jsonInfo.put("regCode", captcha.trim());

				// The dialog opens only after all five puts succeed, so a JSONException leaves no
				// dialog open.
				this.loadingDialog.show(this, "正在注册中...", this.progressListener);
				this.requester.send("patientService", "RegPatient",
						jsonInfo.toString(), "MT2", this.responseListener,
						1);
			} catch (JSONException e) {
				// On failure the error is only logged and no request is sent.
				Log.v("me", "UserRegisterActivity注册失败" + e.getMessage());
			}
		}
	}

	// 返回onActivityResult
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Re-reads all five fields at the time the result arrives, so edits made before opening
		// the agreement are what get sent.
		if (requestCode == 21 && resultCode == 1) {
			register(nameField.getText().toString(), phoneField.getText()
					.toString(), cardField.getText().toString(), passwordField
					.getText().toString(), captchaField.getText().toString());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics library sees matching pause and resume events.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the progress dialog is not left attached to the
		// destroyed activity.
		this.loadingDialog.dismiss();
		super.onDestroy();
	}

}
