/*
 * Screen where a signed-in user changes their password by entering the current password, a new one
 * and a confirmation. onCreate binds the views and hands this activity to separate listener
 * objects for the show-password checkbox, its label and the submit button. The shared
 * loadingDialog, requester and callback fields are package-visible so those objects can reach
 * them. validatePasswords checks the input in a fixed order and alerts only on the first rule that
 * fails. A result of 7 for request code 18 clears the stored login data.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.util.StringUtils;
import com.dalsalio.zsyybz.util.TextValidator;

// 修改密码
public class UpdatePasswordActivity extends BaseActivity {

	// 显示密码checkbox
	CheckBox showPasswordCheckBox = null;
	// 当前密码
	EditText currentPasswordField = null;
	// 新密码
	EditText newPasswordField = null;
	// 确认密码
	EditText confirmPasswordField = null;

	// 提交
	private Button updateButton = null;

	/**
	 * Package-visible so the listener objects built with this activity can show and dismiss the
	 * same progress dialog.
	 */
	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester requester = new SocketRequester();

	// 显示密码
	private TextView showPasswordText = null;

	// 数据提交onCancel listener
	CancelCallback progressListener = new UpdatePasswordCompleteListener(this);
	// 获取数据回调
	ResponseCallback responseListener = new UpdatePasswordResultListener(this);

	// 提示框点击回调
	DialogInterface.OnClickListener dialogClickListener = new UpdatePasswordFinishClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView; Android throws if a window feature is requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_password);

		// titlebar
		initTitleBar("密码修改");

		// checkbox
		showPasswordCheckBox = (CheckBox) this.findViewById(R.id.ck_viewpassword);

		currentPasswordField = (EditText) this.findViewById(R.id.et_curpassword);

		newPasswordField = (EditText) this.findViewById(R.id.et_newpassword);

		confirmPasswordField = (EditText) this.findViewById(R.id.et_newpassword2);

		updateButton = (Button) this.findViewById(R.id.btn_update);
		showPasswordText = (TextView) this.findViewById(R.id.tv_show_password);

		// Each listener receives this activity rather than capturing fields, so it reads the views
		// through the fields assigned above.
		showPasswordCheckBox.setOnCheckedChangeListener(new UpdatePasswordCheckedListener(this));

		showPasswordText.setOnClickListener(new UpdatePasswordToggleClickListener(this));

		updateButton.setOnClickListener(new UpdatePasswordSubmitClickListener(this));
	}

	// 校验输入的密码，不合法时弹出提示
	static boolean validatePasswords(UpdatePasswordActivity activity,
			String currentPassword, String newPassword, String confirmPassword) {
		// Stays false unless the innermost branch is reached, so every failure path returns false
		// after exactly one alert.
		boolean valid = false;
		// A value of only spaces counts as empty because it is trimmed first, e.g. "   " gives the
		// "当前密码不能为空" alert.
		if (currentPassword != null && !"".equals(currentPassword.trim())) {
			if (newPassword != null && !"".equals(newPassword.trim())) {
				if (confirmPassword != null && !"".equals(confirmPassword.trim())) {
					// Length rule is 6 to 12 inclusive on trimmed text, e.g. "abc12" (5) fails and
					// "abc123" (6) passes; the current password's length is not checked.
					if (newPassword.trim().length() >= 6 && newPassword.trim().length() <= 12
							&& confirmPassword.trim().length() >= 6
							&& confirmPassword.trim().length() <= 12) {
						// The match uses the untrimmed strings, so "abc123 " and "abc123" pass the
						// trimmed length check but still count as different.
						if (!newPassword.equals(confirmPassword)) {
							DialogUtils.showAlert(activity, "提示", "两次新密码输入不一致");
						} else if (!StringUtils.containsChinese(currentPassword.trim())
								&& !StringUtils.containsChinese(newPassword.trim())
								&& !StringUtils.containsChinese(confirmPassword.trim())) {
							// Only the new and confirmation passwords must be alphanumeric; the
							// current password is checked only for Chinese characters.
							if (TextValidator.isAlphanumeric(newPassword.trim())
									&& TextValidator.isAlphanumeric(confirmPassword.trim())) {
								valid = true;
							} else {
								DialogUtils.showAlert(activity, "提示", "密码必须由数字或字母组合");
							}
						} else {
							DialogUtils.showAlert(activity, "提示", "密码不能有汉字");
						}
					} else {
						DialogUtils.showAlert(activity, "提示", "密码应在6到12位字符之间");
					}
				} else {
					DialogUtils.showAlert(activity, "提示", "确认密码不能为空");
				}
			} else {
				DialogUtils.showAlert(activity, "提示", "新密码不能为空");
			}
		} else {
			DialogUtils.showAlert(activity, "提示", "当前密码不能为空");
		}
		return valid;
	}

	// 返回更新onActivityResult
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this exact pair of codes clears login data; any other result is ignored.
		if (requestCode == 18 && resultCode == 7) {
			LogoutHelper.clearLoginData();
		}
	}

}
