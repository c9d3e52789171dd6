/*
 * Shows the expert-clinic calling queue for users who are not logged in. Each row has the number
 * now being called, plus the department name followed by the doctor name in green. Rows come from
 * the "list" array of the file read through AppDataStore.readTmpFile13, which is reread on every
 * getCount and getView call. setFilterText only hands the text to the base class's setKey; the
 * rows themselves are not filtered here.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

//未登录时的专家号叫号列表
public final class SpecialNumberAdapter extends BaseListAdapter {
    /**
     * The file name is fixed from reportHospitalId when the adapter is created.
     */
    private String specialFileName = AppPrefs.readString("reportHospitalId", "")+"special.dat";

    public SpecialNumberAdapter(Context context) {
        super(context);
    }

    /**
     * The list is already queried by this doctor name (queryExpertQueue), so the text is kept as the key.
     */
    public final void setFilterText(String text) {
        setKey(text);
    }

    @Override
    public final int getCount() {
        int total = 0;
        // No file or no "list" array means zero rows.
        JSONArray childArray = JsonUtils.getChildArray(AppDataStore.readTmpFile13(specialFileName), "list");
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
            // Recycled rows skip inflation; both text views are overwritten below when the entry
            // exists.
            convertView = inflater.inflate(R.layout.number_no_login_item, parent, false);
        }
        JSONArray childArray = JsonUtils.getChildArray(AppDataStore.readTmpFile13(specialFileName), "list");
        if (childArray != null && childArray.length() > 0) {
            JSONObject curItem = JsonUtils.getObjectAt(childArray, position);
            if (curItem != null) {
                TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                TextView tv_depart_name = (TextView) convertView.findViewById(R.id.tv_depart_name);

                // 从json数据中具体读取出信息
                String curNo = JsonUtils.getString(curItem, "curNo");
                String deptName = JsonUtils.getString(curItem, "deptName");
                String docName = JsonUtils.getString(curItem, "docName");
                tv_number.setText(curNo);
                // The &#160; entities add four non-breaking spaces, which Html.fromHtml keeps
                // where plain spaces would collapse.
                tv_depart_name.setText(Html.fromHtml(deptName+"&#160;&#160;&#160;&#160;"+"<font color='#7DCF00'>"+docName+"</font>"));
            }
        }

        return convertView;
    }
}
