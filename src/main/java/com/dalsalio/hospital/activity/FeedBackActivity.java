/*
 * Collects free-text feedback and sends it along with the user's stored contact and identity
 * fields. `onCreate` focuses the text field, schedules a task after 100 ms and attaches the submit
 * listener and a text watcher. `submitFeedback` checks the network and builds the JSON request
 * from preferences plus the typed text, source "3" and the app version name. It then shows
 * `loadingDialog` and sends the request through `serviceClient` with `serviceCallback` and
 * argument 1. Request 18 with result 7 clears login data.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
	TextView tipView = null;
	EditText contentEdit = null;
	private Button submitButton = null;
	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester serviceClient = new SocketRequester();
	CancelCallback loadingCallback = new FeedBackRefreshCallback(this);
	ResponseCallback serviceCallback = new FeedBackResponseHandler(this);

	DialogInterface.OnClickListener dialogClickListener = new FinishDialogClickListener(
			this);

	/**
	 * Missing preference values are sent as empty strings. If a put throws, the exception is
	 * logged and the request still goes out with the fields added so far.
	 */
	static void submitFeedback(FeedBackActivity activity, String content) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.no_network));
		} else {
			JSONObject params = new JSONObject();
			try {
				params.put("patientMobile", AppPrefs.readString("phoneNumber", ""));
				params.put("patientEmail", AppPrefs.readString("userEmail", ""));
				params.put("feedBackContent", content);
				params.put("patientName", AppPrefs.readString("username", ""));
				params.put("patientCard", AppPrefs.readString("idcard", ""));
				params.put("source", "3");
				params.put("version", activity.getString(R.string.versionname));
			} catch (JSONException e) {
				Log.i("me", "FeedBackActivity提交反馈出错" + e.getMessage());
			}
			activity.loadingDialog.show(activity, "正在提交反馈中...",
					activity.loadingCallback);
			activity.serviceClient.send("feedBackService", "SaveFeedBack",
					params.toString(), "MT2", activity.serviceCallback, 1);
		}
	}

	/**
	 * Does nothing when no view has focus; flag 2 is `HIDE_NOT_ALWAYS`, so a keyboard opened
	 * explicitly by the user stays up.
	 */
	static void hideSoftKeyboard(FeedBackActivity activity) {
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus != null) {
			((InputMethodManager) activity.getSystemService("input_method"))
					.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 18 with result 7 clears stored login data; every other combination is
		// ignored.
		if ((requestCode != 18) || (resultCode != 7))
			return;
		LogoutHelper.clearLoginData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);
		this.tipView = ((TextView) findViewById(R.id.tv_feed_back_tip));
		this.contentEdit = ((EditText) findViewById(R.id.et_conent));
		this.submitButton = ((Button) findViewById(R.id.bt_feed_back));
		setTitle(R.string.title_feedback);
		this.tipView.setText(getString(R.string.feed_back, new Object[] { Integer.valueOf(200) }));
		this.contentEdit.setFocusable(true);
		this.contentEdit.setFocusableInTouchMode(true);
		this.contentEdit.requestFocus();
		// Scheduled after focus is requested; `Timer` runs the task on a background thread, not
		// the UI thread.
		new Timer().schedule(new FeedBackShowKeyboardTask(this), 100L);
		this.submitButton.setOnClickListener(new FeedBackSubmitListener(this));
		this.contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
	}
}
