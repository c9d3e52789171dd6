/*
 * Lists the items of a report kept in a local temp file, one row per entry of its "ins" array,
 * showing each item's name and, when its repTime parses to a positive number, a formatted report
 * time. The file name is fixed once in the constructor from two stored preferences. getCount and
 * getView both read and parse the file again on every call, so rows follow the file's current
 * contents. A recycled row view is returned as it is only when its tag already holds the same
 * position.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BarcodeReportAdapter extends BaseListAdapter {
    /**
     * Built from the two preference values followed by a fixed suffix; set once, so later
     * preference changes do not reach this adapter.
     */
    private String reportFile;

    public BarcodeReportAdapter(Context context) {
        super(context);

        // The first preference defaults to null, which string concatenation turns into the text
        // "null" at the start of the name.
        reportFile = AppPrefs.readString("bradeCode", null) + AppPrefs.readString(
                "reportHospitalId", "") + "bracodeCheckReport.dat";
    }

    @Override
    public final int getCount() {
        // The file is re-read on each call; when getChildArray finds no "ins" array the count is
        // 0.
        JSONObject jsonObject = AppDataStore.readTmpFile14(reportFile);
        JSONArray medicalItemArrayList = JsonUtils.getChildArray(jsonObject, "ins");
        if (medicalItemArrayList != null) {
            return medicalItemArrayList.length();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int arg0) {
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are expected to carry the Integer position tag set below; a view tagged
        // with this same position is returned unchanged, and any other view is replaced by a fresh
        // inflate.
        if (convertView == null || (Integer) convertView.getTag() != position) {
            JSONObject jsonObject = AppDataStore.readTmpFile14(reportFile);
            JSONArray medicalItemArrayList = JsonUtils.getChildArray(jsonObject, "ins");
            if (medicalItemArrayList != null && medicalItemArrayList.length() > 0) {
                JSONObject tempReport = JsonUtils.getObjectAt(medicalItemArrayList, position);
                if (tempReport != null) {
                    convertView = LayoutInflater.from(
                            parent.getContext()).inflate(
                            R.layout.barcode_report_item, parent, false);
                    TextView tv_check_title = (TextView) convertView
                            .findViewById(R.id.tv_check_title);

                    TextView tv_check_time = (TextView) convertView
                            .findViewById(R.id.tv_check_time);

                    String check_title = JsonUtils.getString(tempReport, "itemName");
                    String checkTime = JsonUtils.getString(tempReport, "repTime");

                    tv_check_title.setText(check_title);

                    // cTime stays 0 when repTime is missing or not a number, and then the time
                    // view keeps the layout's own text.
                    long cTime = 0;
                    try {
                        cTime = Long.parseLong(checkTime);
                    } catch (Exception e) {
                    }
                    if (cTime > 0) {
                        String checkTimeString = DateUtils.formatMillis(cTime, "yyyy-MM-dd HH:mm:ss");
                        tv_check_time.setText("报告时间：" + checkTimeString);
                    }
                    // Records the bound position so the reuse check above can return this view for
                    // the same row.
                    convertView.setTag(position);
                }
            }
        }

        return convertView;
    }

}
