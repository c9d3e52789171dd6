/*
 * Filters the hospital list by the typed name. An empty query restores the full hospitalList in
 * the adapter. Otherwise only hospitals whose getSecondary value contains the query are shown, and
 * a toast appears when none match.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.data.ThreeFieldBean;

import java.util.ArrayList;

final class HospitalSearchClickListener implements View.OnClickListener {
    final NumberSelectHospitalActivity activity;

    HospitalSearchClickListener(NumberSelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedName = activity.hospitalNameView.getText().toString().trim();
        // The text is trimmed, so input of only spaces counts as empty and brings back the full
        // list.
        if ("".equals(activity.selectedName)) {
            activity.hospitalAdapter.setItems(activity.hospitalList);
            activity.hospitalAdapter.notifyDataSetChanged();
        } else if (activity.hospitalList != null) {
            ArrayList<ThreeFieldBean> searchResults = new ArrayList<>();

            for (ThreeFieldBean bean : activity.hospitalList) {
                // Plain case-sensitive substring match against each bean's name.
                if (bean.getSecondary().contains(activity.selectedName.trim())) {
                    searchResults.add(bean);
                }
            }

            if (searchResults.size() > 0) {
                activity.hospitalAdapter.setItems(searchResults);
                activity.hospitalListView.setAdapter(activity.hospitalAdapter);
                activity.hospitalAdapter.notifyDataSetChanged();
            } else {
                activity.showToast("暂无匹配医院");
            }
        }

    }

}
