/*
 * Takes a picked birth date and shows it as a sentence. It then stores year, month and day on the
 * activity and in preferences, and asks the activity to load the child's vaccination plan for that
 * date.
 */
package com.dalsalio.hospital.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dalsalio.zsyybz.data.AppPrefs;

final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
   final YiMiaoJieZhongActivity activity;


   BirthDateSetListener(YiMiaoJieZhongActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDateSet(DatePicker picker, int year, int month, int day) {
      TextView birthdayView = this.activity.birthdayShow;
      StringBuilder text = (new StringBuilder("您的宝宝在")).append(year).append("年");
      // DatePicker months are zero-based
      month += 1;
      // The label reads "您的宝宝在" + year + "年" + month + "月" + day + "日出生" (your baby was born on
      // that date), with month and day not yet padded.
      birthdayView.setText(text.append(month).append("月").append(day).append("日出生").toString());
      this.activity.babyYear = String.valueOf(year);
      this.activity.babyMonth = String.valueOf(month);
      this.activity.babyDay = String.valueOf(day);
      // Preferences receive the unpadded values, because the zero padding below happens only after
      // these writes.
      AppPrefs.writeString("ymjzBabyYear", this.activity.babyYear);
      AppPrefs.writeString("ymjzBabyMonth", this.activity.babyMonth);
      AppPrefs.writeString("ymjzBabyDay", this.activity.babyDay);
      // Pads month and day to two digits so the date string has a fixed width: a picked month
      // index of 2 becomes "3" and then "03", and day 7 becomes "07".
      if(this.activity.babyMonth.length() < 2) {
         this.activity.babyMonth = "0" + this.activity.babyMonth;
      }

      if(this.activity.babyDay.length() < 2) {
         this.activity.babyDay = "0" + this.activity.babyDay;
      }

      YiMiaoJieZhongActivity owner = this.activity;
      StringBuilder birthDate = (new StringBuilder(String.valueOf(this.activity.babyYear))).append(this.activity.babyMonth).append(this.activity.babyDay);
      // The plan key prefixes the user id, turned into text, to the same padded year, month and
      // day digits passed as the birth date.
      StringBuilder planKey = new StringBuilder(String.valueOf(this.activity.userId));
      owner.loadChildPlan(birthDate.toString(), planKey.append(this.activity.babyYear).append(this.activity.babyMonth).append(this.activity.babyDay).toString());
   }
}
