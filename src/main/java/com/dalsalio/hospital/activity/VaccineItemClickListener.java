/*
 * Handles taps on the vaccination plan list. It reads the cached plan file and takes the tapped
 * position's entry from its "data" array. That vaccine's details are then shown from cache, or the
 * activity is asked to load them.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

final class VaccineItemClickListener implements AdapterView.OnItemClickListener {
   final YiMiaoJieZhongActivity activity;


   VaccineItemClickListener(YiMiaoJieZhongActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The position is used directly as an index into the cached array, so rows must be in the
      // same order as that file. A missing file, an empty array or a null item makes the tap do
      // nothing.
      JSONObject list = AppDataStore.readTmpFile22(this.activity.planListFile);
      if(list != null) {
         JSONArray items = JsonUtils.getChildArray(list, "data");
         if(items != null && items.length() > 0) {
            JSONObject item = JsonUtils.getObjectAt(items, position);
            if(item != null) {
               String vaccineId = JsonUtils.getString(item, "vaccineId");
               // Use the cached detail when present, otherwise request it
               JSONObject detail = AppDataStore.readTmpFile21((new StringBuilder(String.valueOf(vaccineId))).append(this.activity.planListFile).toString());
               if(detail != null) {
                  YiMiaoJieZhongActivity.showVaccineInfo(this.activity, detail);
               } else {
                  YiMiaoJieZhongActivity.loadVaccineInfo(this.activity, vaccineId);
               }
            }
         }
      }

   }
}
