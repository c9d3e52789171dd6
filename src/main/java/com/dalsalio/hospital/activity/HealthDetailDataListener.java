/*
 * Handles replies for the health-detail screen. A reply tagged with the activity's requestCode
 * carries the article. On code "0" its data.bulletinList object is cached and passed to
 * displayDetail; otherwise a non-empty message is shown. Request code 2 only shows the reply's
 * message. The progress dialog is closed after every reply, including codes that neither branch
 * handles.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

/**
 * 业务请求结果回调
 * 
 */
final class HealthDetailDataListener implements ResponseCallback {
    final HealthDetailActivity activity;
    
    HealthDetailDataListener(HealthDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(String response, int requestCode) {
    	
    	// Parsed before the request-code check because both branches read the same object.
    	JSONObject jsonObj = JsonUtils.parseObject(response);
    	
        if (requestCode == activity.requestCode) {
            
            Log.i("me",  "健康详情 onDataRecvListener =" + jsonObj);
            
            if (jsonObj != null) {
                
                String value = JsonUtils.getString(jsonObj, "code");
                
                if (!TextUtils.isEmpty(value) && "0".equals(value)) {
                    
                    // Without a data object nothing is cached or displayed, though the dialog
                    // still closes.
                    JSONObject result = JsonUtils.getChildObject(jsonObj, "data");
                    
                    if (result != null) {
                    	
                    	// Only the bulletinList child is cached and shown, not the whole data
                    	// object.
                    	JSONObject childObject = JsonUtils.getChildObject(result, "bulletinList");
                    	
                        Log.i("me",  "22  路径cusDir=" + activity.cacheFileName + " result=" + childObject);
                        // Written to the cache before parsing, so it is saved even if displayDetail
                        // fails. A null child is passed on as null.
                        AppDataStore.writeTmpFile08(childObject, activity.cacheFileName);
                        
                        HealthDetailActivity.displayDetail(activity, childObject);
                    }
                } else {
                    String message = JsonUtils.getString(jsonObj, "message");
                    
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showDialog(activity, 
                                activity.getResources().getString(R.string.hint), message);
                    }
                }
            }
        } else if (requestCode == 2) {
            // This branch does not look at code, so any non-empty message is shown, whether the
            // call succeeded or not.
            String message = JsonUtils.getString(jsonObj, "message");

            if (!TextUtils.isEmpty(message)) {
                DialogUtils.showDialog(activity, 
                        activity.getResources().getString(R.string.hint), message);
            }
        }
        
        activity.progressHelper.dismiss();
    }
}
