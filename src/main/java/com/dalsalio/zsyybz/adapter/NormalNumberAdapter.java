/*
 * Shows the general-clinic calling queue for users who are not logged in, with the current number
 * and the department of each entry. getCount and getView both reread the cached file through
 * AppDataStore.readTmpFile12 and take its "list" array, so the row count and row contents follow
 * whatever that file holds at each call.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

//未登录时的普通号叫号列表
public final class NormalNumberAdapter extends BaseListAdapter {
    /**
     * The hospital id is read once when the adapter is built, so later changes to reportHospitalId
     * do not point an existing adapter at another file.
     */
    private String normalFileName = AppPrefs.readString("reportHospitalId", "")+"normal.dat";

    public NormalNumberAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        int total = 0;
        // A missing file or a missing "list" array gives zero rows.
        JSONArray childArray = JsonUtils.getChildArray(AppDataStore.readTmpFile12(normalFileName), "list");
        if (childArray != null) {
            total = childArray.length();
        }
        return total;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        boolean isNew = (convertView == null);
        if (isNew) {
            // Only new views are inflated; recycled rows keep their layout and just have their
            // text overwritten below.
            convertView = inflater.inflate(R.layout.number_normal_no_login_item, parent, false);
        }
        JSONArray childArray = JsonUtils.getChildArray(AppDataStore.readTmpFile12(normalFileName), "list");
        if (childArray != null && childArray.length() > 0) {
            JSONObject curItem = JsonUtils.getObjectAt(childArray, position);
            if (curItem != null) {
                TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                TextView tv_depart_name = (TextView) convertView.findViewById(R.id.tv_depart_name);

                // 从json数据中具体读取出信息
                String curNo = JsonUtils.getString(curItem, "curNo");
                String deptName = JsonUtils.getString(curItem, "deptName");
                tv_number.setText(curNo);
                tv_depart_name.setText(deptName);
            }
        }

        return convertView;
    }
}
