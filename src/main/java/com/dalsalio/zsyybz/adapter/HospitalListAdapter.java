/*
 * Shows the secondary field of each ThreeFieldBean in items as one row of hospital text. A
 * recycled row is reused only when its tag equals the current position.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.ThreeFieldBean;

public final class HospitalListAdapter extends BaseListAdapter {
    public HospitalListAdapter(Context context) {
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
        // The tag is read as an Integer, so every view passed in must carry the position tag set
        // below.
        boolean needRefresh = view == null || (Integer) view.getTag() != pos;
        if (needRefresh) {
            // A null entry skips inflation, so the incoming view is tagged and returned without
            // new text.
            ThreeFieldBean threeFieldBean = (ThreeFieldBean) items.get(pos);
            if (threeFieldBean != null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_hospital_item1, parent, false);
                String secondary = threeFieldBean.getSecondary();
                ((TextView) view.findViewById(R.id.tv_hospital)).setText(secondary);
            }
        }
        view.setTag(pos);
        return view;
    }
}
