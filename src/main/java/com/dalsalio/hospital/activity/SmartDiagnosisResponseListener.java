/*
 * Handles the two diagnosis replies, told apart by request code. The parts-list reply fills the
 * activity's symptoms list and refreshes its adapter. The symptom reply saves its data to a
 * temporary file keyed by part id, stores the part id and name in preferences, and opens
 * BodySymptomActivity for a result. The loading dialog is dismissed after every reply.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.StringPair;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class SmartDiagnosisResponseListener implements ResponseCallback {
  final SmartDiagnosisActivity activity;
  
  SmartDiagnosisResponseListener(SmartDiagnosisActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onResponse(String s, int type) {
    // Parsed once up front because both branches use it. A null result skips all processing, but
    // the dialog is still dismissed below.
    JSONObject jsonobject = JsonUtils.parseObject(s);
    if(type == activity.partsRequestCode) {
      if(jsonobject != null) {
        String s5 = JsonUtils.getString(jsonobject, "code");
        if("0".equals(s5)) {
          JSONObject jsonobject2 = JsonUtils.getChildObject(jsonobject, "data");
          JSONArray jsonarray0 = JsonUtils.getChildArray(jsonobject2, "partsList");
          // Each object entry becomes a StringPair of partId then partName, appended to the
          // existing list. Entries that are not objects are skipped.
          if(jsonarray0 != null && jsonarray0.length() > 0)
            for(int i0 = 0;i0 < jsonarray0.length();i0++) {
              JSONObject jsonobject3 = JsonUtils.getObjectAt(jsonarray0, i0);
              if(jsonobject3 != null) {
                String s6 = JsonUtils.getString(jsonobject3, "partId");
                String s7 = JsonUtils.getString(jsonobject3, "partName");
                StringPair stringpair = new StringPair();
                stringpair.setFirst(s6);
                stringpair.setSecond(s7);
                activity.symptoms.add(stringpair);
              }
            }
          // Runs even when partsList was missing or empty, so the adapter redraws whatever the
          // list holds.
          activity.symptomAdapter.notifyDataSetChanged();
        } else {
          String s8 = JsonUtils.getString(jsonobject, "message");
          if(!TextUtils.isEmpty(s8))
        	  activity.showToast(s8);
        }
      }
    } else if(type == activity.symptomRequestCode && jsonobject != null) {
      String s0 = JsonUtils.getString(jsonobject, "code");
      if("0".equals(s0)) {
        JSONObject jsonobject0 = JsonUtils.getChildObject(jsonobject, "data");
        JSONArray jsonarray = JsonUtils.getChildArray(jsonobject0, "symList");
        if(jsonarray != null && jsonarray.length() > 0) {
          // Only the first symList entry's partId is read. For example, partId "12" with a
          // symptomFileName of "_sym" gives the file name "12_sym".
          JSONObject jsonobject1 = JsonUtils.getObjectAt(jsonarray, 0);
          String s1 = JsonUtils.getString(jsonobject1, "partId");
          if(!TextUtils.isEmpty(s1)) {
            AppDataStore.writeTmpFile18(jsonobject0, (new StringBuilder(String.valueOf(s1))).append(activity.symptomFileName).toString());
            AppPrefs.writeString("bodyPartId", s1);
            AppPrefs.writeString("bodyPartName", activity.partsName);
            Intent intent = new Intent(activity, BodySymptomActivity.class);
            // Request code 0x1a, which is 26, marks this launch when its result comes back.
            activity.startActivityForResult(intent, 0x1a);
          }
        }
      } else {
        String s2 = JsonUtils.getString(jsonobject, "message");
        if(!TextUtils.isEmpty(s2)) {
        	activity.showToast(s2);
        }
      }
    }
    activity.loadingDialog.dismiss();
  }
}
