/*
 * Handles the two responses of the order confirmation screen, told apart by type: 1 is the order
 * submission and 2 is the captcha image. A failed submission shows the server message in a dialog
 * wired to the activity's dialogClickListener. A successful one increments the stored
 * patientrecordsum counter and opens RegistSuccessActivity with the order id. The captcha path
 * decodes a Base64 image into the activity's captcha view. Both paths dismiss the loading dialog
 * at the end; any other type value leaves it open.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.Base64Codec;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class OrderResultCallback implements ResponseCallback {
	
	final ConfirmOrderActivity activity;
	
	OrderResultCallback(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response, int type) {
		JSONObject obj;
		String code;
		if (1 == type) {
			obj = JsonUtils.parseObject(response);
			if (obj != null) {
				code = JsonUtils.getString(obj, "code");
				// Any code other than the string "0" is treated as a failed submission.
				if (!"0".equals(code)) {
					String message = JsonUtils.getString(obj, "message");
					Log.i("me", "验证码的问题  message=" + message);
					// Show the message to user
					if (!TextUtils.isEmpty(message)) {
						// A message that mentions the verification code is replaced with a fixed
						// request to re-enter it; an empty message is passed to the dialog
						// unchanged.
						if (message.contains("验证码")) {
							message = "验证码输入错误，请重新输入";
						}
					}
					DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), message, activity.dialogClickListener);
				} else {
					obj = JsonUtils.getChildObject(obj, "data");
					if(obj != null) {
						String x=JsonUtils.getString(obj,"orderDate");
						String orderId = JsonUtils.getString(obj, "orderId");
						Log.i("me", "预约成功="+"orderDate="+x+" orderId="+orderId+" takeCode="+JsonUtils.getString(obj, "takeCode"));
						// Read, increment, write: with no stored value the default 0 is read, so
						// the first success stores 1.
						int ss=AppPrefs.readInt("patientrecordsum", 0);
						//注册成功 后 修改一共有多少人去过注册的数据
						AppPrefs.writeInt("patientrecordsum", ss+1);
						
						Intent intent = new Intent(activity, RegistSuccessActivity.class);
						intent.putExtra("orderId", orderId);
						// Request code 22 marks the return from the success screen in the
						// activity's result handling.
						activity.startActivityForResult(intent, 22);
						
					}
				}
			}
			// This sits outside the null check, so the dialog closes even when the response is not
			// valid JSON.
			activity.loadingDialog.dismiss();
		} else if (2 == type) {
			// Get and display captcha image.
			obj = JsonUtils.parseObject(response);
			if (obj != null) {
				code = JsonUtils.getString(obj, "code");
				if ("0".equals(code)) {
					obj = JsonUtils.getChildObject(obj, "data");
					if (obj != null) {
						String captcha = JsonUtils.getString(obj, "orderCode");
						if (!TextUtils.isEmpty(captcha)) {
							byte[] captchaBytes = Base64Codec.decode(captcha);
							Log.i("me", "从服务器得到验证码 orderCode=" + captcha);
							if (captchaBytes != null) {
								Bitmap btmap = null;
								// Decoding failures are swallowed and leave btmap null, so
								// setImageBitmap then clears the captcha view instead of crashing.
								try {
									btmap = BitmapFactory.decodeByteArray(captchaBytes, 0, captchaBytes.length);
								} catch (Exception ignored) {
								}
								activity.captchaImageView.setImageBitmap(btmap);
							}
						}
					}
				} else {
					// A captcha reply whose code is not "0" shows the server message in a plain
					// message dialog.
					String message = JsonUtils.getString(obj, "message");
					DialogUtils.showMessage(activity, activity.getResources().getString(R.string.hint), message);
				}
			}
			activity.loadingDialog.dismiss();
		} 
	}
}
