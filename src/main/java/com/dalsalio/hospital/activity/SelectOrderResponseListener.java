/*
 * Handles network replies for the order screen. It processes only replies tagged with the
 * activity's request type. A code of "0" turns the "data" object into the list of time slots and
 * shows it through the time adapter.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonListParser;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class SelectOrderResponseListener implements ResponseCallback {
  final SelectOrderActivity activity;

 SelectOrderResponseListener(SelectOrderActivity activity) {
  this.activity = activity;
 }
 @Override
 public final void onResponse(String s, int type)
 {
  // Replies of any other type return at once and leave the loading helper showing.
  if(type == this.activity.requestType) {
   JSONObject jsonobject = JsonUtils.parseObject(s);
   if(jsonobject != null) {
    String s1 = JsonUtils.getString(jsonobject, "code");
    // Any code other than "0", including none at all, takes the error path and shows the reply's
    // message in an alert when it is non-empty.
    if("0".equals(s1)) {
     JSONObject jsonobject1 = JsonUtils.getChildObject(jsonobject, "data");
     if(jsonobject1 != null) {
      this.activity.timeSlots = JsonListParser.parse(jsonobject1);
      this.activity.timeAdapter.setItems(this.activity.timeSlots);
      this.activity.timeAdapter.notifyDataSetChanged();
     }
    } else {
     String s2 = JsonUtils.getString(jsonobject, "message");
     if(!TextUtils.isEmpty(s2))
      DialogUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.hint), s2);
    }
   }
   // Dismissed for every reply of the matching type, even when parsing failed or no data object
   // came back.
   activity.loadingHelper.dismiss();
  }
 }
}
