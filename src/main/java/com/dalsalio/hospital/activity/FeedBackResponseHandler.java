/*
 * Handles the feedback submission result for action code 1. When the code is "0" it shows a
 * success dialog whose button runs the activity's dialogClickListener, and it clears the input
 * box. Any other code shows the server's message, if there is one. The loading dialog is dismissed
 * in both cases, while other action codes are ignored and leave it open.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class FeedBackResponseHandler implements ResponseCallback {

    FeedBackResponseHandler(FeedBackActivity activity) {
    	this.activity=activity;
	}
	private final FeedBackActivity activity;

	@Override
    public final void onResponse(String resultJson, int appActionCode) {
        if (appActionCode == 1) {
            JSONObject jsonObj = JsonUtils.parseObject(resultJson);
            String resCode = JsonUtils.getString(jsonObj, "code");
            if ("0".equals(resCode)) {
                DialogUtils.showMessageWithListener(this.activity, "提示", "提交反馈成功",
                		this.activity.dialogClickListener);
                
                this.activity.contentEdit.setText("");
            } else {
                String message = JsonUtils.getString(jsonObj, "message");
                if (!TextUtils.isEmpty(message)) {
                    DialogUtils.showMessage(this.activity, this.activity.getResources()
                            .getString(R.string.hint), message);
                }
            }
            this.activity.loadingDialog.dismiss();
        }

    }
}
