/*
 * Checks the three rating bars before submitting. Once rating is disabled, it reports that a
 * rating already exists. Otherwise the bars are checked in the order platform, hospital, doctor,
 * each must be at least 1, and the first bar at zero is named in a dialog.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.util.DialogUtils;

final class RateSubmitClickListener implements View.OnClickListener {
    final RateActivity activity;
    RateSubmitClickListener(RateActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onClick(View v) {
        if (activity.rateEnabled) {
            // The cast truncates, so a half-star rating of 0.5 becomes 0 and is rejected as
            // missing.
            int platformRating = (int)activity.platformRatingBar.getRating();
            int hospitalRating = (int)activity.hospitalRatingBar.getRating();
            int doctorRating = (int)activity.doctorRatingBar.getRating();
            if (platformRating == 0) {
                DialogUtils.showDialog(activity, "提示", "平台服务还没有评价");
            } else if (hospitalRating == 0) {
                DialogUtils.showDialog(activity, "提示", "医院服务还没有评价");
            } else if (doctorRating == 0) {
                DialogUtils.showDialog(activity, "提示", "医生服务还没有评价");
            } else {
                activity.submitRate(activity.platformHospitalId, activity.orderId, platformRating, hospitalRating, doctorRating, activity.deptId, activity.docId);
            }
        } else {
            DialogUtils.showDialog(activity, "提示", "您已经评价过了");
        }

    }
}
