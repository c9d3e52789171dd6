/*
 * Toggles a vaccination row's reminder on tap, using the same ConfigStore entry that
 * VaccineHintAdapter reads. A non-empty value other than "false" is switched to "false" and the
 * no-hint clock icon shown. Any other value stores the row's expected date, shows the clock icon
 * and sets the "ymjzHint" preference to "1". No stored entry means the tap does nothing.
 */
package com.dalsalio.zsyybz.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONObject;

final class HintToggleListener implements View.OnClickListener {
    final VaccineHintAdapter adapter;
    private final String hintKey;
    private final ImageView statusView;
    /**
     * The row's expectVaccineDate, stored as the "on" value of the reminder.
     */
    private final String defaultValue;

    HintToggleListener(VaccineHintAdapter adapter, String hintKey, ImageView statusView, String defaultValue) {
        this.adapter = adapter;
        this.hintKey = hintKey;
        this.statusView = statusView;
        this.defaultValue = defaultValue;
    }

    @Override
    public final void onClick(View v) {
        JSONObject obj = ConfigStore.readStoredJson(hintKey);
        if (obj != null) {
            Log.i("me", "保存的值2=" + obj.toString());
            String hintString = JsonUtils.getString(obj, hintKey);
            // Any non-empty value except "false" counts as on, so the stored expected date itself
            // marks the reminder active.
            if (!TextUtils.isEmpty(hintString) && !"false".equals(hintString)) {
                statusView.setImageResource(R.drawable.clock_no_hint);
                JSONObject jsonObject2 = new JSONObject();
                JsonUtils.putValue(jsonObject2, hintKey, "false");
                ConfigStore.saveStoredJson(jsonObject2, hintKey);
            } else {
                AppPrefs.writeString("ymjzHint", "1");
                statusView.setImageResource(R.drawable.clock_hint);
                JSONObject jsonObject2 = new JSONObject();
                // An empty defaultValue is stored as is; the check above reads it as off, so the
                // next tap takes this branch again.
                JsonUtils.putValue(jsonObject2, hintKey, defaultValue);
                ConfigStore.saveStoredJson(jsonObject2, hintKey);
            }
        }
    }
}
