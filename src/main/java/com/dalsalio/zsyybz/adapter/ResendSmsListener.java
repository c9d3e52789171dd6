/*
 * Handles the resend-SMS button. It reads the order id string tagged on the button, shows the
 * loading dialog, and sends a SendOrderMsg request. Signal 3, written 1 + 2, routes the reply to
 * the SMS branch of the adapter's response callback. An empty or missing tag does nothing.
 */
package com.dalsalio.zsyybz.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ResendSmsListener implements View.OnClickListener {
	
	final RegistRecordAdapter adapter;

	ResendSmsListener(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		String platOrderId = (String) v.getTag();
		if (!TextUtils.isEmpty(platOrderId)) {
			// 如果网络断开就给予提示
			if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
				adapter.showToast(adapter.context.getString(R.string.no_network));
			}

			// 构造json数据
			JSONObject json = new JSONObject();
			try {
				json.put("orderId", platOrderId);
				// 显示正在重发短信提示框
				adapter.loadingDialog.show(adapter.context, "正在请求重发短信中...",
						adapter.progressCancelListener);
				// 发送数据
				adapter.requester.send("smsService", "SendOrderMsg",
						json.toString(), "PC2", adapter.responseCallback,
						1 + 2);
			} catch (JSONException e) {
				android.util.Log.i("me", "重发短信失败" + e.getMessage());
			}
			// Resets the adapter's shared platOrderId after each send attempt.
			adapter.platOrderId = null;
		}
	}
}
