/*
 * Shows the registration agreement and records the user's acceptance. onCreate uses the cached
 * agreement's bulletinContent if it is non-empty. Otherwise it requests the agreement from the
 * server with a progress dialog, and responseListener handles the reply. Tapping the label toggles
 * the checkbox. Pressing the confirm button while it is ticked sets result 1, saves isAccept and
 * closes the screen; otherwise a toast asks the user to tick it first.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

// 注册协议
public class UserRegisterAgreement extends BaseActivity implements
		View.OnClickListener {

	// 同意checkbox
	CheckBox agreeCheckBox = null;
	// 同意button
	private Button confirmButton = null;
	// 同意
	private TextView agreeTextView = null;
	// 协议内容
	TextView agreementText = null;

	/**
	 * Package-visible so the callback objects built with this activity can dismiss it.
	 */
	ProgressHelper loadingDialog = new ProgressHelper(); // 进度条
	protected SocketRequester requester = new SocketRequester(); // 数据请求

	// 协议获取回调
	private ResponseCallback responseListener = new AgreementLoadCallback(this);
	// 协议获取onCancel listener
	private CancelCallback progressListener = new AgreementReloadCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_agreement);

		agreeCheckBox = (CheckBox) findViewById(R.id.cb_accept);
		confirmButton = (Button) findViewById(R.id.btn_accept);
		agreeTextView = (TextView) findViewById(R.id.tv_accept);
		agreementText = (TextView) findViewById(R.id.tv_agreement);

		agreeCheckBox
				.setOnCheckedChangeListener(new AgreementCheckListener(this));
		confirmButton.setOnClickListener(this);
		agreeTextView.setOnClickListener(this);

		// Null or empty content both trigger a fetch, because TextUtils.isEmpty covers both.
		String notice = JsonUtils.getString(
				AppDataStore.readRegisterAgreement(), "bulletinContent");
		if (TextUtils.isEmpty(notice)) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				this.showToast(getString(R.string.no_network)); // 网络不可用
			} else {
				loadingDialog.show(this, "获取注册协议中...", progressListener);
				// The request carries an empty JSON object as its payload.
				requester.send("patientService", "XieYi", "{}", "MT2",
						responseListener, 1);
			}
		} else {
			// Cached content is rendered as HTML, not shown as plain text.
			agreementText.setText(Html.fromHtml(notice));
		}
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// setChecked fires the checkbox's change listener when the state flips, so tapping the
			// label acts like tapping the box.
			if (v.getId() == R.id.tv_accept) { // 文字区域
				if (agreeCheckBox.isChecked()) {
					agreeCheckBox.setChecked(false);
				} else {
					agreeCheckBox.setChecked(true);
				}
			} else if (v.getId() == R.id.btn_accept) { // 确认区域
				if (agreeCheckBox.isChecked()) { // 已选择
					// Result 1 is the value UserRegisterActivity.onActivityResult checks, together
					// with request 21, before it submits the registration.
					setResult(1);
					AppPrefs.writeBoolean("isAccept", true);
					finish();
				} else {
					// Without a tick nothing is saved and the screen stays open.
					showToast("请先阅读内容并勾选确认框");
				}
			}
		}
	}
}
