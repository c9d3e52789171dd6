/*
 * Shows AppointmentTicket objects as check rows with a title, a department, a collection date and
 * a report date. The two dates come from numeric millisecond strings, shown as yyyy-MM-dd, or as
 * "未知" when missing or not positive. The list starts empty and is replaced through setItems. Each
 * bound view keeps its ticket as its tag, and that tag decides whether a recycled view is bound
 * again.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppointmentTicket;
import com.dalsalio.zsyybz.util.DateUtils;

import java.util.ArrayList;

public final class CheckListAdapter extends BaseListAdapter {
    /**
     * Starts as an empty list so getCount works before setItems is called.
     */
    private ArrayList items;

    /**
     * 构造函数
     *
     * @param context
     */
    public CheckListAdapter(Context context) {
        super(context);
        items = new ArrayList();
    }

    /**
     * Only swaps the reference; nothing here refreshes the list view.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // setItems must not receive null, or this throws.
        return items.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int arg0) {
        return items.get(arg0);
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
        // True for a freshly inflated view, or for a recycled one that already carries a ticket
        // tag; only then are the fields written.
        boolean re = false;
        if (convertView == null) {
            convertView = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.check_list_item, parent, false);
            re = true;
        } else {
            // a recycled view is only rebound if it was bound before
            AppointmentTicket temp = (AppointmentTicket) convertView.getTag();
            if (temp != null) {
                re = true;
            }
        }
        if (re) {
            // With a null or empty list nothing is bound and the view is returned as inflated.
            if (items != null && !items.isEmpty()) {
                TextView tv_check_title = (TextView) convertView
                        .findViewById(R.id.tv_check_title);
                TextView tv_check_time = (TextView) convertView
                        .findViewById(R.id.tv_check_time);
                TextView tv_hospital_dep = (TextView) convertView
                        .findViewById(R.id.tv_hospital_dep);
                TextView tv_report_time = (TextView) convertView
                        .findViewById(R.id.tv_report_time);
                // Field mapping: title from getTime(), department from getCardNo(), collection
                // time from getDoctorName(), report time from getRoomNo().
                String check_title = ((AppointmentTicket) items.get(position)).getTime();
                String hospital_dep = ((AppointmentTicket) items.get(position)).getCardNo();
                String checkTime = ((AppointmentTicket) items.get(position)).getDoctorName();
                String reportTime = ((AppointmentTicket) items.get(position)).getRoomNo();
                // Both stay 0 when the string is null or not a number, and 0 or negative values
                // show "未知".
                long cTime = 0;
                long rTime = 0;
                try {
                    cTime = Long.parseLong(checkTime);
                } catch (Exception e) {

                }
                try {
                    rTime = Long.parseLong(reportTime);
                } catch (Exception e) {

                }
                tv_check_title.setText(check_title);
                tv_hospital_dep.setText(hospital_dep);
                if (cTime > 0) {
                    // Only the date is shown; the time of day in the millisecond value is dropped.
                    tv_check_time.setText("采集: " + DateUtils.formatMillis(cTime, "yyyy-MM-dd"));
                } else {
                    tv_check_time.setText("采集: " + "未知");
                }
                if (rTime > 0) {
                    tv_report_time.setText("报告: " + DateUtils.formatMillis(rTime, "yyyy-MM-dd"));
                } else {
                    tv_report_time.setText("报告: " + "未知");
                }
                // Tags the view with its ticket so a later reuse passes the check above.
                convertView.setTag(items.get(position));
            }
        }

        return convertView;
    }
}
