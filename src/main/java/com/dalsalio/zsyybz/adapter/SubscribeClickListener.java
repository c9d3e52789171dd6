/*
 * Handles the follow/unfollow button on a HospitalManagerAdapter row. With no stored token, it
 * clears the adapter's list and opens LoginActivity for result with request code 5. Otherwise it
 * reads the VisitorInfo from the clicked view's tag and builds a JSON body holding hosId and
 * apkName. It then shows the progress dialog and sends either CancelCollectHos or SaveCollectHos,
 * tagged with the request code that SubscribeResponseListener matches.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.hospital.activity.LoginActivity;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.VisitorInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class SubscribeClickListener implements View.OnClickListener {
	final HospitalManagerAdapter adapter;

	SubscribeClickListener(HospitalManagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view)

	{

		if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {

			this.adapter.hospitals.clear();

			Intent intent = new Intent(this.adapter.context,
					LoginActivity.class);

			((Activity) this.adapter.context).startActivityForResult(
					intent, 5);

		} else {

			VisitorInfo hospital = (VisitorInfo) view.getTag();

			// A hospital whose getEmail is exactly "true" is already followed and gets unfollowed;
			// any other value leads to a subscribe request.
			if (hospital != null && "true".equals(hospital.getEmail()))

			{
				// 取消订阅

				JSONObject param = new JSONObject();

				try {
					param.put("hosId", hospital.getName());

					param.put("apkName",

							this.adapter.context.getString(R.string.param_name));

					// The dialog gets loadingListener, which cancels the request and dismisses the
					// dialog.
					this.adapter.progressHelper

							.show(this.adapter.context, "正在取订阅中...",

									this.adapter.loadingListener);

					// cancelRequestCode travels with the request, so the shared responseListener
					// routes the reply to its unfollow branch.
					this.adapter.httpClient

							.send(

									"jxClientService", "CancelCollectHos",

									param.toString(), "PC2",

									this.adapter.responseListener,

									this.adapter.cancelRequestCode);

				} catch (JSONException e)

				{

					Log.i("me",

							"取消预约失败" + e.getMessage());

				}

			} else {
				JSONObject param = new JSONObject();

				try {

					param.put("hosId", hospital.getName());

					param.put("apkName",

							this.adapter.context.getString(R.string.param_name));

					this.adapter.progressHelper

							.show(this.adapter.context, "正在订阅中...",

									this.adapter.loadingListener);

					// subscribeRequestCode marks this reply for the follow branch of
					// responseListener.
					this.adapter.httpClient

							.send(

									"jxClientService", "SaveCollectHos",

									param.toString(), "PC2",

									this.adapter.responseListener,

									this.adapter.subscribeRequestCode);

				} catch (JSONException e) {

					Log.i("me",

							"取消预约失败" + e.getMessage());

				}

			}

		}

	}
}
