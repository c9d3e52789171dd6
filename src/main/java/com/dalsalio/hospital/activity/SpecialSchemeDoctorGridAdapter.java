/*
 * Feeds one tab's grid of doctors on the by-department schedule page. Each item is a map keyed by
 * week title, and the adapter reads the schedule stored under its own tab's title. It fills each
 * cell with the doctor photo, name and half-day label and wires a click that opens the detail
 * page. The count is padded up to whole rows, and padding cells get a separate background.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：按科室排班专家网格适配器
 */
final class SpecialSchemeDoctorGridAdapter extends BaseAdapter {
    final SpecialSchemeByDepartActivity activity;
    /**
     * Index into weekTitles that picks which key to read from each item's map, and part of
     * the view tag.
     */
    private int tabIndex = 0;
    /**
     * Cells per grid row, used only to pad getCount to a whole row.
     */
    private int columns = 4;
    Context context;
    /**
     * In getView, each element is cast to a HashMap from week title to DoctorSchedule.
     */
    private ArrayList items;

    /**
     * @param activity 所属Activity
     * @param context  上下文
     * @param items    专家列表
     * @param tabIndex Tab下标
     */
    public SpecialSchemeDoctorGridAdapter(SpecialSchemeByDepartActivity activity, Context context, ArrayList items,
                                          int tabIndex) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.tabIndex = tabIndex;
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        // Rounds up to a multiple of columns: 5 items give 5 % 4 = 1, so 5 + 4 - 1 = 8 cells; 8
        // items stay at 8.
        if (this.items.size() % this.columns == 1) {
            return (this.items.size() + this.columns) - 1;
        }
        if (this.items.size() % this.columns == 2) {
            return (this.items.size() + this.columns) - 2;
        }
        if (this.items.size() % this.columns == 3) {
            return (this.items.size() + this.columns) - 3;
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is returned untouched only when its tag matches this tab and position,
        // for example "23" for tab 2 and position 3. Otherwise a fresh cell is inflated and
        // filled.
        if (convertView == null || !(this.tabIndex + "" + position).equals(convertView.getTag())) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.child_grid_item, null, false);
            View detailView = convertView.findViewById(R.id.child_grid_itemlay);
            if (detailView != null) {
                ImageView doctorImg = (ImageView) detailView.findViewById(R.id.grid_image);
                TextView doctorName = (TextView) detailView.findViewById(R.id.text_name);
                TextView timeInfo = (TextView) detailView.findViewById(R.id.arrange_time);
                if (this.items != null) {
                    // Positions from items.size() upward are padding cells added by getCount: they
                    // get no data and no click handler, only the bg2 background.
                    if (position <= this.items.size() - 1) {
                        // A map with no entry for this tab's title gives null, which leaves the
                        // cell with its inflated defaults and no click handler.
                        DoctorSchedule scheme = (DoctorSchedule) ((HashMap) this.items.get(position)).get(this.activity.weekTitles.get(this.tabIndex));
                        if (scheme != null) {
                            if (doctorImg != null) {
                                doctorImg.setImageResource(R.drawable.iv_doctor_img);
                                // The URL pattern receives getEndTime twice, then getTimeSlot,
                                // filling three format slots in order.
                                String imageUrl = String.format(this.activity.docPicUrlFormat, scheme.getEndTime(),
                                        scheme.getEndTime(), scheme.getTimeSlot());
                                ImageLoader.loadImage(doctorImg, imageUrl, AppDataStore.getDownloadDir(), R.drawable.iv_doctor_img);
                            }
                            if (doctorName != null) {
                                doctorName.setText(scheme.getDeptName());
                            }
                            if (timeInfo != null) {
                                String label = "";
                                // Status "0" gives the morning label, "1" the afternoon label and
                                // "2" the full-day label; any other value leaves the label empty.
                                String timeFlag = scheme.getStatus();
                                if ("0".equals(timeFlag)) {
                                    label = "(上午)";
                                } else if ("1".equals(timeFlag)) {
                                    label = "(下午)";
                                }
                                if ("2".equals(timeFlag)) {
                                    label = "(全天)";
                                }
                                timeInfo.setText(label);
                            }
                            if (detailView != null) {
                                detailView.setOnClickListener(new SpecialSchemeDoctorClickListener(this, scheme));
                            }
                        }
                    } else if (detailView != null) {
                        detailView.setBackgroundResource(R.drawable.child_grid_item_bg2);
                    }
                }
            }
            // The tag is set whether or not the cell was filled, so the next call for the same tab
            // and position reuses the view as it is.
            convertView.setTag(this.tabIndex + "" + position);
        }
        return convertView;
    }
}
