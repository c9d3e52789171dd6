/*
 * Lists a child's vaccination plan entries from a temp file, read under getKey() as one row per
 * element of its "data" array. Each row shows the vaccine name with its expected date and two
 * toggles. Only rows whose state is "0" get click listeners: a reminder clock handled by
 * HintToggleListener and a set-date check handled by CheckToggleListener, each keyed in
 * ConfigStore by childId+planId. The handler and selectedDate fields are shared with the dialog
 * listeners, which write the picked date and post the result through the handler. getCount and
 * getView re-read the file on every call.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VaccineHintAdapter extends BaseListAdapter {
    /**
     * Receives the what=1 messages that ConfirmClickListener sends with a row's ids and date.
     */
    Handler handler;

    /**
     * Written by DateChangedListener, reset to null by ConfirmClickListener's constructor and read
     * when confirm is tapped.
     */
    String selectedDate = null;

    public VaccineHintAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        JSONObject jsonObject = AppDataStore.readTmpFile22(this.getKey());
        Log.i("me", "YmjzHintAdapter疫苗接种计划=" + jsonObject);
        // When the file yields no object or no "data" array, the count is 0.
        if (jsonObject != null) {
            JSONArray jsonArray = JsonUtils.getChildArray(jsonObject, "data");
            if (jsonArray != null) {
                return jsonArray.length();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int arg0) {
        return null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        JSONObject temp = null;
        // Every call rebinds the row fully, so recycled views need no tag check here.
        if (view == null) {
            view = inflater.inflate(R.layout.yimiaojiezhong_hint_item, parent, false);
        }

        JSONObject jsonObject = AppDataStore.readTmpFile22(this.getKey());
        if (jsonObject != null) {
            JSONArray jsonArray = JsonUtils.getChildArray(jsonObject, "data");
            if (jsonArray != null && jsonArray.length() > 0) {
                temp = JsonUtils.getObjectAt(jsonArray, position);
                if (temp != null) {
                    TextView name = (TextView) view.findViewById(R.id.ymjz_name);
                    String childId = JsonUtils.getString(temp, "childId");
                    String planId = JsonUtils.getString(temp, "planId");
                    String vaccineId = JsonUtils.getString(temp, "vaccineId");
                    String vaccineDate = JsonUtils.getString(temp, "vaccineDate");
                    // The bare name is set first, so it stays if the date formatting below throws.
                    name.setText(JsonUtils.getString(temp, "vaccineName"));

                    String expectVaccineDate = JsonUtils.getString(temp, "expectVaccineDate");

                    try {
                        if (!TextUtils.isEmpty(expectVaccineDate)) {
                            // expectVaccineDate is read as epoch milliseconds and shown unpadded
                            // as year年month月day日; a non-numeric value throws inside the try and
                            // leaves the bare name.
                            name.setText(JsonUtils.getString(temp, "vaccineName") + "(" + DateUtils.formatMillis(Long.parseLong(expectVaccineDate), "yyyy年M月d日") + ")");
                        } else {
                            name.setText(JsonUtils.getString(temp, "vaccineName"));
                        }
                    } catch (Exception e) {

                    }
                    ImageView ymjzHint = (ImageView) view.findViewById(R.id.ymjz_hint_status);
                    ImageView ymjzSet = (ImageView) view.findViewById(R.id.ymjz_set_date);
                    String state = JsonUtils.getString(temp, "state");

                    // Each key is childId+planId plus a suffix, "hint" for the reminder and "set"
                    // for the date check; each is passed to ConfigStore and also used as the JSON
                    // field name inside the stored object.
                    final String hintKey = childId + planId + "hint";
                    final String setKey = childId + planId + "set";

                    // Only state "0" binds the toggles; any other state shows the off icons and
                    // no listeners, whatever row the recycled view last showed.
                    ymjzHint.setImageResource(R.drawable.clock_no_hint);
                    ymjzHint.setOnClickListener(null);
                    ymjzSet.setImageResource(R.drawable.ic_login_check);
                    ymjzSet.setOnClickListener(null);
                    if ("0".equals(state)) {
                        ymjzHint.setImageResource(R.drawable.clock_no_hint);
                        // The clock shows as on only when the stored value is non-empty and not
                        // "false".
                        JSONObject obj = ConfigStore.readStoredJson(hintKey);
                        if (obj != null) {
                            Log.i("me", "保存的值=" + obj.toString());
                            String hintString = JsonUtils.getString(obj, hintKey);
                            if (!TextUtils.isEmpty(hintString) && !"false".equals(hintString)) {
                                ymjzHint.setImageResource(R.drawable.clock_hint);
                            }
                        } else {
                            // A row seen for the first time is seeded with "false", so
                            // HintToggleListener finds an entry; without it a tap would do
                            // nothing.
                            JSONObject jsonObject2 = new JSONObject();
                            JsonUtils.putValue(jsonObject2, hintKey, "false");
                            ConfigStore.saveStoredJson(jsonObject2, hintKey);
                        }
                        // The "on" value the toggle stores is this row's expectVaccineDate.
                        ymjzHint.setOnClickListener(new HintToggleListener(this, hintKey, ymjzHint, expectVaccineDate));
                        ymjzSet.setImageResource(R.drawable.ic_login_check);
                        // Only the stored string "1" shows the selected check.
                        JSONObject setObj = ConfigStore.readSavedJson(setKey);
                        if (setObj != null) {
                            Log.i("me", "保存的值3=" + setObj.toString());
                            String setString = JsonUtils.getString(setObj, setKey);
                            if ("1".equals(setString)) {
                                ymjzSet.setImageResource(R.drawable.ic_login_check_select);
                            }
                        } else {
                            // Seeds "0" so CheckToggleListener has an entry to read on the first
                            // tap.
                            JSONObject jsonObject2 = new JSONObject();
                            JsonUtils.putValue(jsonObject2, setKey, "0");
                            ConfigStore.saveSavedJson(jsonObject2, setKey);
                        }
                        ymjzSet.setOnClickListener(new CheckToggleListener(this, setKey, ymjzSet, childId, planId, vaccineId, vaccineDate));
                    } else if ("1".equals(state)) {

                    }
                }
            }
        }

        return view;
    }
}
