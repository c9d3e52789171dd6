/*
 * Handles the doctor-list reply for the activity's queryDoctorCode. A code of "0" writes the data
 * object to the temporary file named by introFileName and refreshes doctorAdapter. Any other code
 * shows the message in an alert when it is non-empty.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class SpecialDoctorResponseListener implements ResponseCallback {
  final SelectSpecialDoctorActivity activity;

  SpecialDoctorResponseListener(SelectSpecialDoctorActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public final void onResponse(String s, int type) {
    // Replies with any other type are ignored entirely.
    if(type == activity.queryDoctorCode) {
      JSONObject jsonobject = JsonUtils.parseObject(s);
      if(jsonobject != null) {
        String s1 = JsonUtils.getString(jsonobject, "code");
        if("0".equals(s1)) {
          JSONObject jsonobject1 = JsonUtils.getChildObject(jsonobject, "data");
          AppDataStore.writeTmpFile09(jsonobject1, activity.introFileName);
          activity.doctorAdapter.notifyDataSetChanged();
        } else {
          String s2 = JsonUtils.getString(jsonobject, "message");
          if(!TextUtils.isEmpty(s2)) {
        	  DialogUtils.showAlert(activity, activity.getResources().getString(R.string.hint), s2);
          }
        }
      }
      // Dismissed for every reply of the matching type, including ones that failed to parse.
      activity.loadingDialog.dismiss();
    } 
  }
}
