/*
 * Lists the items of a check report read from a local temp file under report.items. Each row shows
 * a 1-based numbered item name, its result, upper limit and units, and an up or down arrow chosen
 * by exceptionFlag. The file key is built once from two preferences, and getCount and getView
 * parse the file again on each call. A recycled row is reused only when its Integer tag matches
 * the position. An Html.ImageGetter that turns numeric sources into drawables is created and kept
 * in a field.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CheckReportAdapter extends BaseListAdapter {
    /**
     * Made of the two preference values and a fixed suffix; a missing "checkInspectId" becomes the
     * text "null" at the start.
     */
    private String reportKey;
    /**
     * Package-visible; DrawableImageGetter loads drawables through this adapter's context.
     */
    Html.ImageGetter imageGetter;

    /**
     * 构造函数
     *
     * @param context
     */
    public CheckReportAdapter(Context context) {
        super(context);
        imageGetter = new DrawableImageGetter(this);
        reportKey = AppPrefs.readString("checkInspectId", null) + AppPrefs.readString("reportHospitalId", "") + "checkReport.dat";
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // Both the "report" object and its "items" array must be present, otherwise the count is
        // 0.
        JSONObject jsonObject = AppDataStore.readTmpFile14(reportKey);
        JSONObject report = JsonUtils.getChildObject(jsonObject, "report");
        JSONArray output = JsonUtils.getChildArray(report, "items");
        if (output != null) {
            return output.length();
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A view tagged with this position is returned as is; any other recycled view is discarded
        // for a fresh inflate rather than rebound.
        if (convertView == null || (Integer) convertView.getTag() != position) {
            JSONObject jsonObject = AppDataStore.readTmpFile14(reportKey);
            JSONObject report = JsonUtils.getChildObject(jsonObject, "report");
            JSONArray output = JsonUtils.getChildArray(report, "items");
            if (output != null) {
                if (output.length() > 0) {
                    JSONObject jsonObject2 = JsonUtils.getObjectAt(output, position);
                    if (jsonObject2 != null) {
                        convertView = LayoutInflater.from(
                                parent.getContext()).inflate(
                                R.layout.check_report_item, parent,
                                false
                        );
                        TextView iv_project = (TextView) convertView
                                .findViewById(R.id.iv_project);
                        TextView iv_result = (TextView) convertView
                                .findViewById(R.id.iv_result);
                        TextView iv_refer = (TextView) convertView
                                .findViewById(R.id.iv_refer);
                        TextView iv_unit = (TextView) convertView
                                .findViewById(R.id.iv_unit);
                        ImageView iv_ref_flag = (ImageView) convertView.findViewById(R.id.iv_report_flag);

                        String projectName = JsonUtils.getString(jsonObject2, "itemName");

                        String itemUnits = JsonUtils.getString(jsonObject2, "itemUnits");
                        String exceptionFlag = JsonUtils.getString(jsonObject2, "exceptionFlag");
                        String lowerLimit = JsonUtils.getString(jsonObject2, "lowerLimit");
                        String upperLimit = JsonUtils.getString(jsonObject2, "upperLimit");

                        String result = JsonUtils.getString(jsonObject2, "itemResult");
                        String itemId = JsonUtils.getString(jsonObject2, "itemId");
                        // Numbering is 1-based: position 0 shows " 1、" followed by the name.
                        iv_project
                                .setText(" " + (position + 1) + "、"
                                        + projectName);

                        // The reference column shows only the upperLimit value.
                        iv_refer.setText(upperLimit);
                        iv_unit.setText(itemUnits);
                        iv_result.setText(result + " ");
                        // "1" shows the up arrow and "2" the down arrow; any other flag keeps the
                        // freshly inflated layout's default image.
                        if ("1".equals(exceptionFlag)) {
                            iv_ref_flag.setImageResource(R.drawable.iv_up_img);
                        } else if ("2".equals(exceptionFlag)) {
                            iv_ref_flag.setImageResource(R.drawable.iv_down_img);
                        }
                        // Boxed position tag read by the reuse check at the top.
                        convertView.setTag((Integer) position);
                    }
                }
            }
        }

        return convertView;
    }

}
