/*
 * Opens a date picker for the baby's birth date, starting on today's date. The chosen date is
 * reported to the activity's dateSetListener.
 */
package com.dalsalio.hospital.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class BirthDatePickerClickListener implements View.OnClickListener {
   final YiMiaoJieZhongActivity activity;


   BirthDatePickerClickListener(YiMiaoJieZhongActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Calendar calendar = Calendar.getInstance();
      YiMiaoJieZhongActivity owner = this.activity;
      DatePickerDialog.OnDateSetListener listener = this.activity.dateSetListener;
      // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, which is the
      // form DatePickerDialog expects for its initial date.
      int year = calendar.get(1);
      int month = calendar.get(2);
      (new DatePickerDialog(owner, listener, year, month, calendar.get(5))).show();
   }
}
