/*
 * Handles the confirm button of the cancel-appointment dialog. It builds a JSON body from the
 * hospital id, platform order id and take code that CancelOrderClickListener stored on the
 * adapter, shows the loading dialog, and sends a CancelOrder request. The reply reaches the
 * adapter's shared response callback with signal 1. Afterwards it resets the three pending fields
 * on the adapter.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.DialogInterface;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelConfirmListener implements DialogInterface.OnClickListener {

	final RegistRecordAdapter adapter;

	CancelConfirmListener(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
	            adapter.showToast(adapter.context.getString(R.string.no_network));
		 }
		
	            JSONObject json = new JSONObject();
	            try {
	                // 构造json数据
	                json.put("hosId", adapter.hosId);
	                json.put("platOrderId", adapter.platOrderId);
	                json.put("takeCode", adapter.takeCode);
	                // 显示正在取消预约提示框
	                adapter.loadingDialog.show(adapter.context, "正在取消预约中...",
	                		adapter.progressCancelListener);

	                // 发送数据
	                adapter.requester.send("orderService", "CancelOrder", json.toString(), "PC2",
	                		adapter.responseCallback, 1);
	            } catch (JSONException e) {
	                Log.i("me", "取消预约失败" + e.getMessage());
	            }
	            // Runs whether or not the JSON body was built, so the pending order fields end up
	            // null after every confirm.
	            adapter.hosId = null;
	            adapter.platOrderId = null;
	            adapter.takeCode = null;
	            adapter.hosId = null;
	            adapter.platOrderId = null;
	            adapter.takeCode = null;
	}
}
