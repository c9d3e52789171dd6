/*
 * Updates the text label beside whichever of the three rating bars changed, choosing by view id
 * and passing the whole-number score to RateActivity.setRatingLabel.
 */
package com.dalsalio.hospital.activity;

import android.widget.RatingBar;

import com.dalsalio.jxzyyy.R;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RateActivity activity;
    private RatingChangeListener(RateActivity activity) {
      this.activity = activity;
   }
    /**
     * The byte argument is unused; this overload only forwards to the private constructor.
     */
    RatingChangeListener(RateActivity activity, byte marker) {
        this(activity);
   }
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Truncates the rating, so 3.5 becomes 3; bars with any other id are ignored.
        int score = (int)rating;
        if (ratingBar.getId() == R.id.platform_comment_ratingBar) {
            RateActivity.setRatingLabel(score, activity.platformCommentText);
        } else if (ratingBar.getId() == R.id.hospital_comment_ratingBar) {
            RateActivity.setRatingLabel(score, activity.hospitalCommentText);
        } else if (ratingBar.getId() == R.id.doctor_comment_ratingBar) {
            RateActivity.setRatingLabel(score, activity.doctorCommentText);
        }

    }
}
