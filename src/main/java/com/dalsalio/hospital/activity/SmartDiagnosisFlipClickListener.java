/*
 * Flip handler for the body picture. It reads the saved sex and swaps between the front and rear
 * image and hot-area map for that sex. It records which side is shown in pictureMode and then
 * animates bodyHotView.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.dalsalio.zsyybz.data.AppPrefs;

final class SmartDiagnosisFlipClickListener implements View.OnClickListener {
 final SmartDiagnosisActivity activity;
 private final Animation animation;

 SmartDiagnosisFlipClickListener(SmartDiagnosisActivity activity1, Animation animation1) {
  activity = activity1;
  animation = animation1;
 }

 @Override
 public final void onClick(View view) {
  String s = AppPrefs.readString("smartDiagnosisSex", null);
  // With no sex saved yet, male ("1") is assumed and written back, so later reads agree.
  if(TextUtils.isEmpty(s)) {
   s = "1";
   AppPrefs.writeString("smartDiagnosisSex", "1");
  }
  // pictureMode true means the front is showing, so this loads the rear and clears the flag; false
  // does the reverse.
  if("1".equals(s)) {
   if(activity.pictureMode) {
    activity.loadBodyAssets("male_rear.png", "male_rear.xml");
    activity.pictureMode = false;
   } else {
    activity.loadBodyAssets("male_fore.png", "male_fore.xml");
    activity.pictureMode = true;
   }
  } else if("2".equals(s)) {
   if(activity.pictureMode) {
    activity.loadBodyAssets("women_rear.png", "women_rear.xml");
    activity.pictureMode = false;
   } else {
    activity.loadBodyAssets("women_fore.png", "women_fore.xml");
    activity.pictureMode = true;
   }
  }
  // A saved value other than "1" or "2" loads nothing, but the animation still plays.
  activity.bodyHotView.startAnimation(animation);
 }
}
