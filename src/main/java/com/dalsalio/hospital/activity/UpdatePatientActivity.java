/*
 * Screen for editing the patient's profile: name, phone and ID number are shown read-only, while
 * card type, card number, email and address are editable and prefilled from AppPrefs. A missing
 * token brings up a login alert, but the fields are still filled. sendUpdateCode asks the server
 * for an SMS code for the displayed ID number. It shows the progress dialog and sends through
 * requester, and the reply goes to responseListener. The captcha label and submit button are
 * handled by listener objects built with this activity, which reach these package-visible fields.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

// 修改基本资料数据
public class UpdatePatientActivity extends BaseActivity {

	// 姓名
	TextView nameText = null;
	// 电话
	TextView phoneText = null;
	// 证件号
	TextView cardText = null;
	// 卡类型
	Spinner cardTypeSpinner = null;
	// 就诊卡号
	EditText medicardNumberField = null;
	// 邮箱
	EditText emailField = null;
	// 地址
	EditText addressField = null;
	// 验证码
	private TextView captchaText = null;
	/**
	 * Package-visible so the listener objects can read the entered code when submitting.
	 */
	EditText captchaField = null;
	// 提交
	private Button updateButton = null;

	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester requester = new SocketRequester();

	// 提示登录dialog
	private DialogInterface.OnClickListener loginClickListener = new UpdatePatientLoginClickListener(
			this);

	// 数据提交回调
	ResponseCallback responseListener = new UpdatePatientResultListener(this);
	// 数据提交onCancel listener
	CancelCallback progressListener = new UpdatePatientCompleteListener(this);
	// 提示框点击回调
	DialogInterface.OnClickListener dialogClickListener = new UpdatePatientFinishClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Unlike the password screen, no window feature is requested, so the default title bar is
		// kept.
		setContentView(R.layout.update_patient);

		nameText = (TextView) this.findViewById(R.id.tv_username);
		phoneText = (TextView) this.findViewById(R.id.tv_phonenumber);
		cardText = (TextView) this.findViewById(R.id.tv_card);
		cardTypeSpinner = (Spinner) this.findViewById(R.id.sp_medicard_type);

		medicardNumberField = (EditText) this
				.findViewById(R.id.et_medicard_number);

		emailField = (EditText) this.findViewById(R.id.et_email);
		addressField = (EditText) this.findViewById(R.id.et_address);
		captchaText = (TextView) this.findViewById(R.id.tv_captcha);
		captchaField = (EditText) this.findViewById(R.id.et_captcha);
		updateButton = (Button) this.findViewById(R.id.btn_update);

		// titlebar
		this.initTitleBar("修改资料");

		// 登录信息
		String token = AppPrefs.readString("token", null);
		// The alert does not end onCreate; the remaining fields are still filled from AppPrefs.
		if (token == null) {
			DialogUtils.showAlert(this, "提示", "您还没有登录", loginClickListener);
		}

		// 读取用户数据
		if (AppPrefs.readString("username", null) != null) {
			// When the stored ID number is the literal "10086", that literal is shown as the name
			// instead of the stored username.
			if ("10086".equals(AppPrefs.readString("idcard", null))) {
				nameText.setText("10086");
			} else {
				nameText.setText(AppPrefs.readString("username", null));
			}
		}
		if (AppPrefs.readString("phoneNumber", null) != null) {
			phoneText.setText(AppPrefs.readString("phoneNumber", null));
		}
		if (AppPrefs.readString("idcard", null) != null) {
			cardText.setText(AppPrefs.readString("idcard", null));
		}
		if (AppPrefs.readString("mediCard", null) != null) {
			// The card number is shown unless the stored type is "0"; a missing type still shows
			// it, since "0".equals(null) is false.
			if (!"0".equals(AppPrefs.readString("mediCardType", null))) {
				medicardNumberField
						.setText(AppPrefs.readString("mediCard", null));
			}
		}
		if (AppPrefs.readString("userEmail", null) != null) {
			emailField.setText(AppPrefs.readString("userEmail", null));
		}
		if (AppPrefs.readString("userAddress", null) != null) {
			addressField.setText(AppPrefs.readString("userAddress", null));
		}

		// 卡类型
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.medicard_type, R.layout.my_spinner);

		// Drop-down rows use the platform layout, while the closed spinner uses my_spinner from
		// the createFromResource call.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(adapter);
		// Stored types "0" to "4" select positions 0 to 4 of medicard_type, e.g. "3" selects the
		// fourth entry; any other value leaves the spinner's current selection.
		if (AppPrefs.readString("mediCardType", null) != null) {
			if ("0".equals(AppPrefs.readString("mediCardType", null))) {
				cardTypeSpinner.setSelection(0);
			} else if ("1".equals(AppPrefs.readString("mediCardType", null))) {
				cardTypeSpinner.setSelection(1);
			} else if ("2".equals(AppPrefs.readString("mediCardType", null))) {
				cardTypeSpinner.setSelection(2);
			} else if ("3".equals(AppPrefs.readString("mediCardType", null))) {
				cardTypeSpinner.setSelection(3);
			} else if ("4".equals(AppPrefs.readString("mediCardType", null))) {
				cardTypeSpinner.setSelection(4);
			}
		}

		// 验证码
		captchaText.setOnClickListener(new UpdatePatientClearClickListener(
				this));

		// 提交
		updateButton.setOnClickListener(new UpdatePatientSubmitClickListener(this));
	}

	// 发送修改资料验证码
	static void sendUpdateCode(UpdatePatientActivity activity) {
		// Without a network only a toast is shown; no dialog opens and nothing is sent.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.no_network));
		} else {
			JSONObject jsonInfo = new JSONObject();
			try {
				// The ID number comes from the displayed text, so it is empty when AppPrefs had no
				// idcard. If put throws, the dialog never opens and the request is not sent.
				jsonInfo.put("patientCard", activity.cardText.getText().toString());
				// The dialog opens before sending, and progressListener is its cancel callback.
				activity.loadingDialog.show(activity, "获取验证码中...",
						activity.progressListener);
				// The reply comes back through responseListener, the same callback used for this
				// screen's other requests.
				activity.requester.send("smsService", "SendUpdatePatCode",
						jsonInfo.toString(), "PC2", activity.responseListener, 2);
			} catch (JSONException e) {
			}
		}
	}

	// 返回更新onActivityResult
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 18 with result 7 clears the login data.
		if (requestCode == 18 && resultCode == 7) {
			LogoutHelper.clearLoginData();
		}
	}

}
