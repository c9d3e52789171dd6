/*
 * Parses server replies for the points screen. Request type 1 brings a page of records: paging
 * state is updated, each record becomes a PatientInfo row in pointsList, and the adapter and empty
 * view are updated. Request type 2 brings two bulletins, whose texts are stored on the activity
 * before its info dialog is shown. For every request type the loading dialog is dismissed at the
 * end.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalsalio.zsyybz.data.PatientInfo;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.StringUtils;

final class XyjfLoadCallback implements ResponseCallback {
   final XyjfActivity activity;


   XyjfLoadCallback(XyjfActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(String body, int requestType) {
      JSONObject response = JsonUtils.parseObject(body);
      if(requestType == 1) {
         // A null reply or a code other than "0" skips all list work, including the empty view
         // update.
         if(response != null && "0".equals(JsonUtils.getString(response, "code"))) {
            JSONObject data = JsonUtils.getChildObject(response, "data");
            JSONArray records = JsonUtils.getChildArray(data, "xydList");
            if(data != null && records != null) {
               JSONObject page = JsonUtils.getChildObject(data, "page");
               // Without a page object, loading4 and currentPage keep their previous values.
               if(page != null) {
                  String hasNextPage = JsonUtils.getString(page, "hasNextPage");
                  String nextPage = JsonUtils.getString(page, "nextPage");
                  // hasNextPage is compared as the text "true". When it matches, loading4 lets
                  // XyjfScrollListener load another page, and currentPage takes
                  // StringUtils.parseDigits of nextPage.
                  if("true".equals(hasNextPage)) {
                     this.activity.loading4 = true;
                     this.activity.currentPage = StringUtils.parseDigits(nextPage);
                  } else {
                     this.activity.loading4 = false;
                  }
               }

               if(records != null && records.length() > 0) {
                  int index = 0;

                  while(true) {
                     if(index >= records.length()) {
                        break;
                     }

                     JSONObject record = JsonUtils.getObjectAt(records, index);
                     if(record != null) {
                        String description = JsonUtils.getString(record, "ms");
                        String hospital = JsonUtils.getString(record, "yymc");
                        String department = JsonUtils.getString(record, "ksmc");
                        String score = JsonUtils.getString(record, "fz");
                        String time = JsonUtils.getString(record, "gbsj");
                        String type = JsonUtils.getString(record, "lx");
                        // PatientInfo is filled as a generic row. Name holds ms, and phone holds
                        // yymc and ksmc joined by two spaces. Address holds fz, ID card holds
                        // gbsj, and gender holds lx.
                        PatientInfo item = new PatientInfo();
                        item.setName(description);
                        item.setPhone(hospital + "  " + department);
                        item.setAddress(score);
                        item.setIdCard(time);
                        item.setGender(type);
                        // Rows are appended to earlier pages; only XyjfRefreshListener clears the
                        // list before a reload.
                        this.activity.pointsList.add(item);
                     }

                     ++index;
                  }
               }

               this.activity.adapter.notifyDataSetChanged();
            }

            // showProgressHint is set true by pull-to-refresh and false by scroll paging, so only
            // refreshes stamp the time, formatted like yyyy-MM-dd HH:mm:ss.
            if(this.activity.showProgressHint) {
               this.activity.listView.setRefreshTime(DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"));
            }

            if(this.activity.pointsList == null || this.activity.pointsList.isEmpty()) {
               this.activity.emptyView.setVisibility(View.VISIBLE);
            } else {
               this.activity.emptyView.setVisibility(View.GONE);
            }
         }
      } else if(requestType == 2 && response != null && "0".equals(JsonUtils.getString(response, "code"))) {
         JSONObject data = JsonUtils.getChildObject(response, "data");
         if(data != null) {
            JSONObject ruleBulletin = JsonUtils.getChildObject(data, "gzblt");
            JSONObject benefitBulletin = JsonUtils.getChildObject(data, "syblt");
            if(ruleBulletin != null) {
               String ruleContent = JsonUtils.getString(ruleBulletin, "bulletinContent");
               this.activity.ruleText = ruleContent;
            }

            if(benefitBulletin != null) {
               String benefitContent = JsonUtils.getString(benefitBulletin, "bulletinContent");
               this.activity.benefitText = benefitContent;
            }

            XyjfActivity owner = this.activity;
            XyjfActivity.showInfoDialog(this.activity);
         }
      }

      this.activity.loadingDialog.dismiss();
   }
}
