/*
 * Confirm handler of the age and sex dialog. It checks the typed age and saves age and sex in the
 * app preferences. It then loads the matching front body image and hot-area map into the activity,
 * marks the front as showing and closes the dialog. Empty or out-of-range input only shows a toast
 * and leaves the dialog open.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.StringUtils;

final class SmartDiagnosisAgeConfirmListener implements View.OnClickListener {
 final SmartDiagnosisActivity activity;
 private final EditText ageInput;
 private final Dialog dialog;
 private final RadioButton femaleButton;
 private final RadioButton maleButton;
 private final RadioGroup sexGroup;

 SmartDiagnosisAgeConfirmListener(SmartDiagnosisActivity activity1, EditText edittext, RadioButton radiobutton, RadioGroup radiogroup, RadioButton radiobutton1, Dialog dialog1) {
  activity = activity1;
  ageInput = edittext;
  maleButton = radiobutton;
  sexGroup = radiogroup;
  femaleButton = radiobutton1;
  dialog = dialog1;
 }

 @Override
 public final void onClick(View view) {
  String s = ageInput.getText().toString();
  if(!TextUtils.isEmpty(s)) {
   // Accepts ages 18 through 100 inclusive after digit parsing. For example, 17 or 101 is
   // rejected, while 18 and 100 pass.
   if(StringUtils.parseDigits(s) < 18 || StringUtils.parseDigits(s) > 100)
       activity.showToast("\u5e74\u9f84\u8f93\u5165\u4e0d\u6b63\u786e\uff01");
      else {
       AppPrefs.writeString("smartDiagnosisAge", s);
       // Sex is saved as "1" for male and "2" for female, the same codes the flip handler and the
       // symptom queries read back.
       if(maleButton.getId() == sexGroup.getCheckedRadioButtonId()) {
        AppPrefs.writeString("smartDiagnosisSex", "1");
        activity.loadBodyAssets("male_fore.png", "male_fore.xml");
       } else if(femaleButton.getId() == sexGroup.getCheckedRadioButtonId()) {
        AppPrefs.writeString("smartDiagnosisSex", "2");
        activity.loadBodyAssets("women_fore.png", "women_fore.xml");
       }
		// Set after either branch. If neither button is checked, no sex is saved and no assets
		// load, but the flag is still set and the dialog still closes.
		activity.pictureMode = true;
		dialog.dismiss();
	   }
  } else {
   activity.showToast("\u5e74\u9f84\u4e0d\u80fd\u4e3a\u7a7a\uff01");
  }
 }
}
