/*
 * Lists hospitals to choose from. Each row shows the secondary field of the ThreeFieldBean at that
 * position in the inherited items list, and the count is that list's size, or 0 while items is
 * null.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.ThreeFieldBean;

/**
 * 选择医院
 */
public final class HospitalAdapter extends BaseListAdapter {

    public HospitalAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        if(items!=null) {
            return items.size();
        } else {
            return 0;
        }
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
        // A recycled view is reused only if its tag still holds this same position. A view tagged
        // 3 that is asked for position 5 is dropped, and a fresh row is inflated.
        if(convertView==null||(Integer)convertView.getTag()!= position) {
            ThreeFieldBean bean = (ThreeFieldBean) items.get(position);
            if (bean != null) {
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_hospital_item1, parent, false);
                TextView tvHospitalName = (TextView) layout.findViewById(R.id.tv_hospital);
                tvHospitalName.setText(bean.getSecondary());
                convertView = layout;
            }
        }
        convertView.setTag(position);

        return convertView;
    }
}
