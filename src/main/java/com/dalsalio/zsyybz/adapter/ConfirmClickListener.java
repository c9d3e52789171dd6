/*
 * Confirms the vaccination-date dialog. It marks the row as set by showing the selected icon and
 * saving "1" under its key, then sends a what=1 Message to the adapter's Handler carrying childId,
 * planId, vaccineId and a date, and finally dismisses the dialog.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONObject;

final class ConfirmClickListener implements View.OnClickListener {
    final VaccineHintAdapter adapter;
    private final ImageView setView;
    private final String key;
    private final String childId;
    private final String planId;
    private final String vaccineId;
    private final String defaultDate;
    private final Dialog dialog;

    ConfirmClickListener(VaccineHintAdapter adapter, ImageView setView, String key, String childId, String planId, String vaccineId, String defaultDate, Dialog dialog) {
        this.adapter = adapter;
        this.setView = setView;
        this.key = key;
        this.childId = childId;
        this.planId = planId;
        this.vaccineId = vaccineId;
        this.defaultDate = defaultDate;
        this.dialog = dialog;
        adapter.selectedDate = null;
    }

    @Override
    public final void onClick(View v) {
        setView.setImageResource(R.drawable.ic_login_check_select);
        JSONObject jsonObject2 = new JSONObject();
        JsonUtils.putValue(jsonObject2, key, "1");
        ConfigStore.saveSavedJson(jsonObject2, key);
        // pass the chosen vaccination date to the adapter's handler
        final Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("childId", childId);
        // The planId value is sent under the bundle key "planeId"; the receiving handler must read
        // that spelling.
        bundle.putString("planeId", planId);
        bundle.putString("vaccineId", vaccineId);
        // Falls back to the row's own vaccineDate when no date was picked; selectedDate is
        // cleared when this row's dialog is set up, so another row's date is not sent.
        if (!TextUtils.isEmpty(adapter.selectedDate)) {
            // A picked date arrives from DateChangedListener as eight digits, year then
            // zero-padded month and day.
            bundle.putString("vaccineDate", adapter.selectedDate);
        } else {
            bundle.putString("vaccineDate", defaultDate);
        }
        msg.setData(bundle);
        // what=1 is the code the adapter's handler receives for a confirmed date.
        msg.what = 1;
        adapter.handler.sendMessage(msg);

        dialog.dismiss();
    }
}
