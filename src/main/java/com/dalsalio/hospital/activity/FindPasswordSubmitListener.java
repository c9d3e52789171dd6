/*
 * Submit listener for password recovery. It hides the keyboard, then checks in turn that the ID
 * card and phone fields are non-blank and that a network is available. Each failed check shows its
 * own message and stops. Otherwise it shows the loading dialog and sends a TakePassword call to
 * patientService, whose reply reaches serviceCallback tagged with requestType.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击事件监听器：找回密码
 * 
 */
final class FindPasswordSubmitListener implements View.OnClickListener {
    final FindPasswordActivity activity;
    
    FindPasswordSubmitListener(FindPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public final void onClick(View v) {
		
		// Focus can be null when no view holds it, so the keyboard is hidden only through a
		// focused view's window token.
		View view = activity.getCurrentFocus();
		if (view != null) {

			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		String idCard = activity.idCardEdit.getText().toString();
		String phone = activity.phoneEdit.getText().toString();
		
		// 验证输入的数据：都不能为空
		if (idCard == null || "".equals(idCard.trim())) {
			
			DialogUtils.showDialog(activity, "提示", "身份证号码不能为空");
		} else if (phone == null || "".equals(phone.trim())) {
			
			DialogUtils.showDialog(activity, "提示", "手机号码不能为空");
		} else if (!NetworkUtils.isNetworkAvailable(activity)) { // 判断网络状态
			
		    activity.showToast(activity.getString(R.string.no_network));
		} else {
    		// Values are trimmed before sending, so " 123 " goes out as "123".
    		JSONObject params = new JSONObject();
    		
    		try {
    		    params.put("patientCard", idCard.trim());
    	        params.put("patientMobile", phone.trim());
    		    
                activity.loadingDialog.show(activity, "正在取回密码中...", activity.loadingCallback);
                activity.serviceClient.send("patientService", "TakePassword",
                        params.toString(), "MT2", activity.serviceCallback, activity.requestType);
            } catch (JSONException e) {
                // If building the JSON fails, the error is only logged; the loading dialog has not
                // been shown yet.
                Log.i("me", "FindPasswordActivity忘记密码出错" + e.getMessage());
            }
		}
	}
}
