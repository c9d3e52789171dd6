/*
 * Confirms the patient's identity with an SMS code. The patientId and patientMobile extras are
 * read in onCreate and the mobile is shown in onResume. Tapping the captcha text asks smsService
 * to send a code to that mobile, and the post button submits the typed code with both extras to
 * patientService. Both requests check the network first, show a cancellable progress dialog and
 * report to the same responseListener, told apart by request codes 1 and 2.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLoginActivity extends BaseActivity {

	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester httpRequester = new SocketRequester();
	EditText captchaInput = null;
	private TextView captchaButtonText = null;
	private TextView phoneNumberText = null;
	private Button postButton = null;
	String patientId = null;
	String patientMobile = null;
	CancelCallback dialogCancelListener = new CheckLoginDialogCallback(this);

	void sendCaptcha(String phone) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("phone", phone.toString());
			loadingDialog.show(this, "正在获取验证码...", dialogCancelListener);
			httpRequester.send("smsService", "SendRegCode",
					jsonObj.toString(), "MT2", responseListener, 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void submitCheckCode(String checkCode) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("checkCode", checkCode);
			// patientId and patientMobile come unchanged from the launching intent, not from
			// anything typed on this screen.
			jsonObj.put("patientId", patientId);
			jsonObj.put("patientMobile", patientMobile);
			loadingDialog.show(this, "正在提交认证...", dialogCancelListener);
			httpRequester.send("patientService", "PatientCheck",
					jsonObj.toString(), "MT2", responseListener, 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_check);
		initTitleBar("身份验证");
		captchaInput = (EditText) findViewById(R.id.et_captcha);
		captchaButtonText = (TextView) findViewById(R.id.tv_captcha);
		phoneNumberText = (TextView) findViewById(R.id.tv_number);
		postButton = (Button) findViewById(R.id.btn_post);
		patientId = getIntent().getStringExtra("patientId");
		patientMobile = getIntent().getStringExtra("patientMobile");
		captchaButtonText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkUtils.isNetworkAvailable(CheckLoginActivity.this)) {
					showToast(getString(R.string.no_network));
					return;
				}
				sendCaptcha(patientMobile);
			}
		});

		postButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkUtils.isNetworkAvailable(CheckLoginActivity.this)) {
					showToast(getString(R.string.no_network));
					return;
				}

				// Trimming first makes a code of only spaces count as empty, so it shows the
				// prompt toast and sends nothing.
				String captcha = captchaInput.getText().toString().trim();
				if (captcha.isEmpty()) {
					Toast.makeText(CheckLoginActivity.this, "请输入验证码",
							Toast.LENGTH_SHORT).show();
					return;
				}
				submitCheckCode(captcha);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shown on every resume from the value read once in onCreate; a null extra shows an empty
		// field.
		phoneNumberText.setText(patientMobile);
	}

	/**
	 * Declared after the methods that use it, but as a field initializer it is set before onCreate
	 * runs, so it is ready for the first click.
	 */
	ResponseCallback responseListener = new CheckLoginResponseListener(this);

}
