/*
 * Renders the logged-in user's real-time calling entries. Each row compares the user's
 * registration number with the number now being called, then shows either the waiting state with
 * the reminder setting or a passed notice. Rows come from the "call" array of the cached file read
 * by AppDataStore.readTmpFile10, which is reread on every getCount and getView call. The reminder
 * setting for each entry is looked up in ConfigStore.readDownloadJson under the entry id. The
 * resulting state is held in showNumber, which then picks the bell icon.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实时叫号Adapter
 */
public final class NumberAdapter extends BaseListAdapter {
    /**
     * Built once from the reportHospitalId preference at construction time; the adapter keeps
     * reading the same file afterward.
     */
    private String usernumberFileName = AppPrefs.readString("reportHospitalId", "") + "usernumber.dat";

    /**
     * Reminder state, held as a field and so shared across rows: 3 means the reminder was
     * cancelled, 2 means it is active, and 1 means the number has passed. A row whose stored value
     * matches none of the cases keeps the value left by the previous binding.
     */
    private int showNumber = 2;

    public NumberAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        int total = 0;
        JSONArray childArray = JsonUtils.getChildArray(AppDataStore.readTmpFile10(usernumberFileName), "call");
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
        TextView tv_department_name;
        TextView tv_patient_name;
        TextView tv_num_desc;
        TextView tv_hint_count;
        ImageView iv_hint_change;
        boolean isNew = (convertView == null);
        if (isNew) {
            convertView = inflater.inflate(R.layout.number_item, parent, false);
        }

        // The file is reread for every row, so the row at a given position follows the file as it
        // is now, not as it was when getCount ran.
        JSONArray childArray = JsonUtils.getChildArray(AppDataStore.readTmpFile10(usernumberFileName), "call");
        if (childArray != null && childArray.length() > 0) {
            JSONObject curItem = JsonUtils.getObjectAt(childArray, position);
            if (curItem != null) {
                tv_department_name = (TextView) convertView.findViewById(R.id.department_name);
                tv_patient_name = (TextView) convertView.findViewById(R.id.patient_name);
                tv_num_desc = (TextView) convertView.findViewById(R.id.num_desc);
                tv_hint_count = (TextView) convertView.findViewById(R.id.hint_count);
                iv_hint_change = (ImageView) convertView.findViewById(R.id.hint_change);
                convertView.findViewById(R.id.reference_desc);

                // 从json数据中具体读取出信息
                String id = JsonUtils.getString(curItem, "id");
                String deptName = JsonUtils.getString(curItem, "deptName");
                String docName = JsonUtils.getString(curItem, "docName");
                String regNo = JsonUtils.getString(curItem, "regNo");
                String clinicDate = JsonUtils.getString(curItem, "clinicDate");
                // Dashes are stripped before logging; clinicDate is not otherwise shown.
                if (!TextUtils.isEmpty(clinicDate)) {
                    clinicDate = clinicDate.replaceAll("-", "");
                }
                String remainCount = JsonUtils.getString(curItem, "remainCount");
                String clinicType = JsonUtils.getString(curItem, "clinicType");
                String curNo = JsonUtils.getString(curItem, "curNo");
                Log.i("me", "实时叫号每一条=" + id + " " + deptName + " " + docName + " 您的就诊号=" + regNo + " " + clinicDate + " " +
                        remainCount + " " + clinicType + " 当前叫到=" + curNo);
                tv_department_name.setText(deptName);
                tv_patient_name.setText(docName);

                //显示提醒
                int hintNumber = 5;
                JSONObject tempJSONObject = ConfigStore.readDownloadJson(id);
                if (tempJSONObject != null) {
                    Log.i("me", "NumberAdapter保存值="+tempJSONObject.toString());
                    // The stored object keys the setting by the same id it was looked up with.
                    String str = JsonUtils.getString(tempJSONObject, id);
                    if (!TextUtils.isEmpty(str)) {
                        if ("false".equals(str)) {
                            showNumber = 3;
                        }
                        if ("true".equals(str)) {
                            showNumber = 2;
                        }
                        // A value such as "提前3号提醒" has "提前" at index 0 and "号" at index 3, so
                        // substring(2, 3) yields "3" and hintNumber becomes 3. A parse failure
                        // keeps the default 5.
                        if (str.contains("号") && str.length() >= 4) {
                            showNumber = 2;
                            int index1 = str.indexOf("提前");
                            int index2 = str.indexOf("号");
                            String numberStr = str.substring(index1 + 2, index2);
                            try {
                                hintNumber = StringUtils.parseDigits(numberStr);
                            } catch (Exception e) {

                            }
                        }
                    }
                } else {
                    // Having no stored setting at all counts as an active reminder.
                    showNumber = 2;
                }

                // 当前叫到的号
                // 就诊号是regNo，已经叫到的是curNo，前面等待就诊的人数是remainCount

                if (!TextUtils.isEmpty(regNo) && !TextUtils.isEmpty(curNo)) {
                    // Both numbers are parsed with StringUtils.parseDigits. With regNo 12 and
                    // curNo 9 the row shows the waiting state; with curNo 15 it shows the number
                    // as passed.
                    int myNumber = StringUtils.parseDigits(regNo);
                    int hintNumbers = StringUtils.parseDigits(curNo);
                    if (myNumber >= hintNumbers) {
                        //提醒显示
                        iv_hint_change.setVisibility(View.VISIBLE);
                        // A cancelled reminder still shows the current number but drops the lead
                        // count.
                        if (showNumber == 3) {
                            tv_hint_count.setText(Html.fromHtml("当前" + "<font color='#f55100'>" + curNo + "</font>"
                                    + "号，已取消提醒"));
                        } else {
                            tv_hint_count.setText(Html.fromHtml("当前" + "<font color='#f55100'>" + curNo + "</font>"
                                    + "号，提前" + "<font color='#f55100'>" + hintNumber + "</font>" + "号提醒"));
                        }
                        tv_num_desc.setText(Html.fromHtml("当前叫到：<font color='#f55100'>"+curNo+
                                "</font>号，您的就诊序号：<font color='#f55100'>"+regNo+ "</font>号，前面等待就诊："
                        +"<font color='#f55100'>"+remainCount+"</font>人"));
                    } else {
                        iv_hint_change.setVisibility(View.GONE);
                        tv_hint_count.setText(Html.fromHtml("当前" + "<font color='#f55100'>" + curNo + "</font>"
                                + "号，已经过号"));
                        tv_num_desc.setText(Html.fromHtml("当前叫到：<font color='#f55100'>"+curNo+
                                "</font>号，您的就诊序号：<font color='#f55100'>"+regNo+ "</font>号，已经过号"));
                        // Passing overrides whatever reminder state was read above, so the bell
                        // below switches to bell_1.
                        showNumber = 1;
                    }
                }
            }
        }

        Log.i("me", "设置了没？showNumber="+showNumber);
        //设置提醒的图标显示
        if (convertView != null) {
            ImageView ivHintImg = (ImageView) convertView.findViewById(R.id.hint_img);
            if (ivHintImg != null) {
                // States 1 and 3 (passed or cancelled) get bell_1; state 2 gets bell_2.
                if (showNumber == 3 || showNumber == 1) {
                    ivHintImg.setImageResource(R.drawable.bell_1);
                } else {
                    ivHintImg.setImageResource(R.drawable.bell_2);
                }
            }
        }

        return convertView;
    }
}
