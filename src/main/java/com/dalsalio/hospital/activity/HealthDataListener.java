/*
 * Handles the health-bulletin reply and processes only replies tagged with HealthActivity's static
 * bulletinRequestCode. A parsed reply with code "0" and a data object is first cached to the
 * activity's cacheFileName, then rendered as tabs. Any other code shows the data field as a hint
 * when it is non-empty. The progress dialog closes after every matching reply.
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
final class HealthDataListener implements ResponseCallback {
    final HealthActivity activity;
    
    HealthDataListener(HealthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(String response, int requestCode) {
        
        if (requestCode == HealthActivity.bulletinRequestCode) {
            JSONObject jsonObj = JsonUtils.parseObject(response);
            
            Log.i("me",  "健康顾问收到数据了 onDataRecvListener =" + jsonObj);
            
            if (jsonObj != null) {
                String value = JsonUtils.getString(jsonObj, "code");
                
                if ("0".equals(value)) {
                    JSONObject result = JsonUtils.getChildObject(jsonObj, "data");
                    
                    // A success reply without a data object updates neither the cache nor the
                    // tabs.
                    if (result != null) {

                        // 写入文件，方便下次使用，缓存数据，路径是cacheFileName
                        AppDataStore.writeTmpFile03(result, activity.cacheFileName);
                        activity.showBulletinTabs(result);
                    }
                } else {
                    
                    // On failure the error text is read from data, not from message.
                    value = JsonUtils.getString(jsonObj, "data");
                    
                    if (!TextUtils.isEmpty(value)) {
                        DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), value);
                    }
                }
            }
            
            activity.progressHelper.dismiss();
        }
    }
}
