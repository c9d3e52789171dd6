/*
 * Handles the server reply for the registration agreement text. For request type 1 it parses the
 * JSON. When the code is "0" and data.bullent.bulletinContent exists, it caches that node through
 * AppDataStore and shows the content as HTML.
 */
package com.dalsalio.hospital.activity;

import android.text.Html;

import org.json.JSONObject;

import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.data.AppDataStore;

final class AgreementLoadCallback implements ResponseCallback {
   final UserRegisterAgreement agreement;


   AgreementLoadCallback(UserRegisterAgreement agreement) {
      this.agreement = agreement;
   }

   @Override
   public final void onResponse(String body, int requestType) {
      // Replies of any other request type are ignored entirely, and the loading dialog is left
      // open for them.
      if(requestType == 1) {
         JSONObject response = JsonUtils.parseObject(body);
         JSONObject node = JsonUtils.getChildObject(response, "data");
         String code = JsonUtils.getString(response, "code");
         String content;
         if("0".equals(code) && node != null) {
            node = JsonUtils.getChildObject(node, "bullent");
            if(node != null) {
               content = JsonUtils.getString(node, "bulletinContent");
               if(content != null) {
                  AppDataStore.saveRegisterAgreement(node);
                  this.agreement.agreementText.setText(Html.fromHtml(content));
               }
            }
         }

         // Dismissed whether or not the text was found, so a reply with a non-zero code or missing
         // nodes still closes the dialog.
         this.agreement.loadingDialog.dismiss();
      }

   }
}
