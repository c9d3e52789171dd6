/*
 * Handles a tap on a vaccination row's "set" check icon. It reads the row's saved state under
 * setKey from ConfigStore: a value of "1" is cleared to "0" and the unchecked icon shown, while
 * any other value opens a centred dialog with a date picker preset to today. Confirming that
 * dialog is handled by ConfirmClickListener, and cancelling by CancelClickListener. If nothing is
 * saved under the key, the tap does nothing. The dialog listeners share the owning
 * VaccineHintAdapter, which carries the picked date between them.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Dialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.hospital.activity.YiMiaoJieZhongActivity;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONObject;

import java.util.Calendar;

final class CheckToggleListener implements View.OnClickListener {
    final VaccineHintAdapter adapter;
    /**
     * The row's childId+planId+"set" key, passed to ConfigStore and also used as the field name
     * inside the stored JSON.
     */
    private final String setKey;
    private final ImageView statusView;
    private final String childId;
    private final String planId;
    private final String vaccineId;
    /**
     * The row's own date, handed to ConfirmClickListener as the fallback when no date is picked.
     */
    private final String vaccineDate;

    CheckToggleListener(VaccineHintAdapter adapter, String setKey, ImageView setView, String childId, String planId, String vaccineId, String vaccineDate) {
        this.adapter = adapter;
        this.setKey = setKey;
        this.statusView = setView;
        this.childId = childId;
        this.planId = planId;
        this.vaccineId = vaccineId;
        this.vaccineDate = vaccineDate;
    }

    @Override
    public final void onClick(View v) {
        JSONObject obj = ConfigStore.readSavedJson(setKey);
        if (obj != null) {
            Log.i("me", "保存的值4=" + obj.toString());
            String hintString = JsonUtils.getString(obj, setKey);
            // Only the exact string "1" counts as set; null, "0" or anything else opens the
            // dialog.
            if ("1".equals(hintString)) {
                statusView.setImageResource(R.drawable.ic_login_check);
                JSONObject jsonObject2 = new JSONObject();
                JsonUtils.putValue(jsonObject2, setKey, "0");
                // The saved object holds only this key with "0".
                ConfigStore.saveSavedJson(jsonObject2, setKey);
            } else {
                // Uses the adapter's context and inflater, so the dialog belongs to the screen the
                // adapter was built with.
                final Dialog dialog = new Dialog(adapter.context, R.style.pauseDialog);
                LinearLayout dialogLayout = (LinearLayout) adapter.inflater.inflate(R.layout.set_ymjz_time_layout, null);
                dialog.setContentView(dialogLayout);
                dialog.setCanceledOnTouchOutside(true);

                dialog.setOnDismissListener(new DialogDismissListener(adapter));
                DatePicker datePicker = (DatePicker) dialogLayout.findViewById(R.id.datePicker);
                // Calendar.MONTH is zero-based, as DatePicker.init expects, so it is passed
                // through without adjustment.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                //注意这里的月份
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                // Only later changes fire the listener; confirming without touching the picker
                // leaves selectedDate null, as ConfirmClickListener clears it.
                datePicker.init(year, month, day, new DateChangedListener(adapter));

                TextView cancelSet = (TextView) dialogLayout.findViewById(R.id.cancel_set);
                TextView confirm_set = (TextView) dialogLayout.findViewById(R.id.confirm_set);
                cancelSet.setOnClickListener(new CancelClickListener(adapter, dialog));

                confirm_set.setOnClickListener(new ConfirmClickListener(adapter, statusView, setKey, this.childId, this.planId, this.vaccineId, this.vaccineDate, dialog));
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // The adapter's context must be a YiMiaoJieZhongActivity, or this cast throws
                // ClassCastException.
                WindowManager windowManager = ((YiMiaoJieZhongActivity) adapter.context).getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp2 = window.getAttributes();
                // The dialog is 95% of the display width, e.g. 1080 px gives 1026 px after the int
                // cast.
                lp2.width = (int) (display.getWidth() * 0.95);
                window.setAttributes(lp2);
                dialog.show();
            }
        }
    }
}
