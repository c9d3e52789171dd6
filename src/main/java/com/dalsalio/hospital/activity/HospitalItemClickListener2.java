/*
 * Handles a tap on a hospital row. It reads the tapped bean from the adapter's current items,
 * stores its id and name in preferences, and opens NumberActivityNoLogin.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ThreeFieldBean;

final class HospitalItemClickListener2 implements AdapterView.OnItemClickListener {
    final NumberSelectHospitalActivity activity;

    HospitalItemClickListener2(NumberSelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the adapter's current items, which after a search are the filtered
        // results rather than the full hospitalList, so the tapped row and the bean always match.
        ThreeFieldBean bean = (ThreeFieldBean) activity.hospitalAdapter.getItems().get(position);
        if (bean != null) {
            String hosId = bean.getPrimary();
            String hosName = bean.getSecondary();
            // Both values must be non-empty; otherwise the tap does nothing, and no partial
            // selection is stored.
            if (!TextUtils.isEmpty(hosId) && !TextUtils.isEmpty(hosName)) {
                AppPrefs.writeString("reportHospitalId", hosId);
                AppPrefs.writeString("reportHospitalName", hosName);
                Intent intent = new Intent(activity, NumberActivityNoLogin.class);
                activity.startActivity(intent);
            }

        }
    }
}
