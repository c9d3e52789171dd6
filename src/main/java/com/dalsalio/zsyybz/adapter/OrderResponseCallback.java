/*
 * Receives the replies to requests the adapter sends and branches on the signal the sender passed:
 * 1 for CancelOrder, 3 for SendOrderMsg, and 4 only dismisses the loading dialog. Every handled
 * branch first dismisses the loading dialog that the sender showed. For a cancel, a code of "0"
 * shows a success message whose button runs ClearRecordsListener to reload the list. A failed
 * cancel shows the server message, or a generic failure text when there is none.
 */
package com.dalsalio.zsyybz.adapter;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class OrderResponseCallback implements ResponseCallback {
	
	final RegistRecordAdapter adapter;

	OrderResponseCallback(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResponse(String responseJson, int signal) {
        // 取消预约
        if (signal == 1 ) {
            adapter.loadingDialog.dismiss();
            JSONObject data = JsonUtils.parseObject(responseJson);
            if(data != null )
            {
                // Any code value other than the string "0" is treated as a failed cancel.
                if("0".equals(JsonUtils.getString(data, "code")))
                {
                    DialogUtils.showMessage(
                    		adapter.context,
                            "提示",
                            "取消预约成功",
                            adapter.clearRecordsListener);
                }
                else
                {
                    String message = JsonUtils.getString(data, "message");
                    // A server message is shown in a dialog with no button listener, so the list
                    // is not reloaded. Only the generic failure dialog carries
                    // ClearRecordsListener.
                    if(!TextUtils.isEmpty(message))
                    {
                    	DialogUtils.showMessage(adapter.context, adapter.context.getResources()
                                .getString(R.string.hint), message);
                    }
                    else
                    {
                    DialogUtils.showMessage(
                    		adapter. context,
                            "提示",
                            "取消预约失败",
                            adapter.clearRecordsListener);
                    }
                }
                 
            }
            else
            {
                // Reached when the reply could not be parsed into an object. The same choice
                // between message and generic failure text applies.
                String message = JsonUtils.getString(data, "message");
                if(!TextUtils.isEmpty(message))
                {
                	DialogUtils.showMessage(adapter.context, adapter.context.getResources()
                            .getString(R.string.hint), message);
                }
                else
                {
                DialogUtils.showMessage(
                		adapter. context,
                        "提示",
                        "取消预约失败",
                        adapter.clearRecordsListener);
                }
            }
        }// 重发短信
        else if (signal == 3) { 
            adapter.loadingDialog.dismiss();
            JSONObject data = JsonUtils.parseObject(responseJson);
            if(data != null )
            {
                String message = JsonUtils.getString(data, "message");
                // Success only shows a toast, and a failure shows the server message in a hint
                // dialog. An unparsable reply shows nothing beyond dismissing the spinner.
                if("0".equals(JsonUtils.getString(data, "code")))
                {
                    adapter.showToast("短信已发送，请注意查收");
                }
                else
                {
                    DialogUtils.showMessage(
                    		adapter. context,
                            adapter.context.getResources()
                                    .getString(R.string.hint), message);
                }
            }
        } else if (signal == 4) {
            adapter.loadingDialog.dismiss();

        }
    }
}
