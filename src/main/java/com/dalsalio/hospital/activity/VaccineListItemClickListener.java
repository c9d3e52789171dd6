/*
 * Handles taps on the vaccine list or its search results. The adapter's key chooses which cached
 * file to read, and the tapped position selects an entry in its "data" array. That entry's
 * vaccineId leads to cached or freshly loaded details.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

final class VaccineListItemClickListener implements AdapterView.OnItemClickListener {
   final YiMiaoJieZhongActivity activity;


   VaccineListItemClickListener(YiMiaoJieZhongActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Rows map to positions in the cached data array the list shows: the whole list or the search results.
      JSONObject list = AppDataStore.readTmpFile20(this.activity.vaccineAdapter.getKey());
      // Any missing step, whether no cached file, an empty array or a null item, leaves the tap
      // without effect.
      if(list != null) {
         JSONArray items = JsonUtils.getChildArray(list, "data");
         if(items != null && items.length() > 0) {
            JSONObject item = JsonUtils.getObjectAt(items, position);
            if(item != null) {
               String vaccineId = JsonUtils.getString(item, "vaccineId");
               // Use the cached detail when present, otherwise request it
               JSONObject detail = AppDataStore.readTmpFile21((new StringBuilder(String.valueOf(vaccineId))).append(this.activity.vaccineListFile).toString());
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
