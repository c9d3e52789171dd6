/*
 * Handles replies to the follow and unfollow requests sent by SubscribeClickListener, branching on
 * the request code. For either code it dismisses the progress dialog and parses the reply. A
 * "code" of "0" shows a success dialog; otherwise the server's message is shown if present, else a
 * generic failure dialog. The success and generic failure dialogs pass clearListListener, so their
 * button empties the list and refreshes the activity; the message dialog does not.
 */
package com.dalsalio.zsyybz.adapter;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class SubscribeResponseListener implements ResponseCallback {
	final HospitalManagerAdapter adapter;

	SubscribeResponseListener(HospitalManagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onResponse(String response, int requestCode) {
		// Any other request code is ignored, and the progress dialog stays up.
		if (requestCode == this.adapter.subscribeRequestCode) {
			this.adapter.progressHelper.dismiss();
			JSONObject result = JsonUtils.parseObject(response);
			// When parseObject yields null, nothing is shown after the dialog is dismissed.
			if (result != null) {
				if ("0".equals(JsonUtils.getString(result, "code"))) {
					DialogUtils.showDialog(this.adapter.context, "提示",
							"订阅医院成功", this.adapter.clearListListener);
				} else {
					// The response parameter is reused to hold the server's message text.
					response = JsonUtils.getString(result, "message");
					if (!TextUtils.isEmpty(response)) {
						DialogUtils.showMessage(this.adapter.context,
								this.adapter.context.getResources().getString
								(R.string.hint), response);
					} else {
						DialogUtils.showDialog(this.adapter.context, "提示",
								"订阅医院失败", this.adapter.clearListListener);
					}
				}
			}

		} else if (requestCode == this.adapter.cancelRequestCode) {
			this.adapter.progressHelper.dismiss();
			JSONObject result = JsonUtils.parseObject(response);
			if (result != null) {
				// A "code" of "0" means the unfollow succeeded; any other code falls through to
				// the message or the generic failure dialog.
				if ("0".equals(JsonUtils.getString(result, "code"))) {
					DialogUtils.showDialog(this.adapter.context, "提示", "取消订阅医院成功",
							this.adapter.clearListListener);
				} else {
					response = JsonUtils.getString(result, "message");
					if (!TextUtils.isEmpty(response)) {
						DialogUtils
						.showMessage(
								this.adapter.context,
								this.adapter.context.getResources().getString(
										R.string.hint), response);
					} else {
						DialogUtils.showDialog(this.adapter.context, "提示",
								"取消订阅医院失败",
								this.adapter.clearListListener);
					}
				}
			}
		}
	}
}
