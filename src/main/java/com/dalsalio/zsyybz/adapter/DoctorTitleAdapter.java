/*
 * Shows a one-line label for each DoctorSchedule in items, using its dept name or a fixed fallback
 * label when that is empty. Rows are tagged with their position, and a recycled row is reused only
 * for the same position.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.DoctorSchedule;

//获取医生职位adapter
public final class DoctorTitleAdapter extends BaseListAdapter {
    public DoctorTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return (items != null) ? items.size() : 0;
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
    public final View getView(int pos, View view, ViewGroup parent) {
        // The Integer tag is unboxed for the comparison, so a row tagged 3 is returned as is for
        // position 3 and rebuilt for any other position.
        boolean needRefresh = view == null || (Integer) view.getTag() != pos;
        if (!needRefresh) {
            return view;
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item, parent, false);

        // items must hold DoctorSchedule objects; any other type fails this cast.
        DoctorSchedule doctorSchedule = (DoctorSchedule) items.get(pos);
        String str = doctorSchedule.getDeptName();

        if (!TextUtils.isEmpty(str)) {
            ((TextView) view.findViewById(R.id.text_name)).setText(str);
        } else {
            ((TextView) view.findViewById(R.id.text_name)).setText("普通医生");
        }

        view.setTag(pos);
        return view;
    }
}
