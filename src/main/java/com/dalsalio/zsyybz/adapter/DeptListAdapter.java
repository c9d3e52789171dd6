/*
 * Lists departments from a JSON array given through setDeptArray, one row per element showing its
 * deptName and, when present, its floor. getView tags each built row with the array's text plus
 * the position. It reuses a recycled row untouched only while that tag still matches, so rows
 * rebuild after the array content changes or the row moves to another position. getItem and
 * getItemId carry no data.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

//科室适配器
public final class DeptListAdapter extends BaseListAdapter {

    private JSONArray deptArray;

    public DeptListAdapter(Context context) {
        super(context);
    }

    public final void setDeptArray(JSONArray jsonArray) {
        deptArray = jsonArray;
    }

    @Override
    public final int getCount() {
        return (deptArray != null) ? deptArray.length() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        boolean needRefresh;
        if (view == null) {
            needRefresh = true;
        } else {
            String s = (String) view.getTag();
            Log.i("me", "子科室标记=" + s + "    jsonArray.toString()+pos=" + deptArray.toString() + pos);
            // Example: array text [{...}] at position 2 gives the tag "[{...}]2"; the same array
            // at position 2 reuses the row, and any other array text or position rebuilds it.
            if ((deptArray.toString() + pos).equals(s)) {
                needRefresh = false;
            } else {
                needRefresh = true;
            }
        }

        // When the array is null or empty, or the element cannot be read, the incoming view is
        // returned unchanged.
        if (needRefresh && deptArray != null && deptArray.length() > 0) {
            JSONObject jSONObject;
            jSONObject = JsonUtils.getObjectAt(deptArray, pos);
            if (jSONObject != null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_doctor_dep_item, parent, false);

                view.setBackgroundResource(R.drawable.settings_mid_sel2);

                String deptName = JsonUtils.getString(jSONObject, "deptName");
                String floor = JsonUtils.getString(jSONObject, "floor");

                if (!TextUtils.isEmpty(deptName)) {
                    // 设置TextView的字符（如：内科）
                    ((TextView) view.findViewById(R.id.text_name)).setText(deptName);
                }
                // A missing floor hides the address line instead of leaving it blank.
                if (!TextUtils.isEmpty(floor)) {
                    ((TextView) view.findViewById(R.id.text_address)).setText(floor);
                } else {
                    ((TextView) view.findViewById(R.id.text_address)).setVisibility(View.GONE);
                }

                view.setTag(deptArray.toString() + pos);
            }

        }
        return view;
    }
}
