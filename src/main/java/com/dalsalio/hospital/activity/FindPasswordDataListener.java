/*
 * Handles the reply to the password-recovery request, ignoring replies for other request codes. A
 * parsed reply with code "0" shows a success hint whose button handler is the activity's
 * dialogClickListener. Any other code shows a mismatch hint, and text that does not parse shows a
 * failure hint. The loading dialog is closed after any matching reply.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

/**
 * 业务请求结果回调
 * 
 */
final class FindPasswordDataListener implements ResponseCallback {
    final FindPasswordActivity activity;
    
    FindPasswordDataListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int requestCode) {

        if (requestCode == activity.requestType) {
            JSONObject jsonObj = JsonUtils.parseObject(response);

            if (jsonObj != null) {
                String value = JsonUtils.getString(jsonObj, "code");
                String message = JsonUtils.getString(jsonObj, "message");

                // The server's message is shown when present; the built-in success text is only a
                // fallback for an empty message.
                if (!TextUtils.isEmpty(value) && "0".equals(value)) {
                    
                    if (TextUtils.isEmpty(message)) {
                        message = "获取密码成功，请注意查收短信。";
                    }
                    
                    DialogUtils.showDialog(activity, activity.getResources()
                            .getString(R.string.hint), message, activity.dialogClickListener);
                    
                } else {

                    DialogUtils.showDialog(activity, activity.getResources()
                            .getString(R.string.hint), "输入的注册信息不匹配");
                }
            } else {
                DialogUtils.showDialog(activity, activity.getResources()
                        .getString(R.string.hint), "取回密码失败");
            }
            
            // Runs for every matching reply, success or not, so the spinner does not stay up after
            // a reply.
            activity.loadingDialog.dismiss();
        }
    }

}
