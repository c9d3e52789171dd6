/*
 * Stores each date the picker moves to in the adapter's selectedDate as one string of year, month
 * and day, with month and day zero-padded to two digits.
 */
package com.dalsalio.zsyybz.adapter;

import android.widget.DatePicker;

final class DateChangedListener implements DatePicker.OnDateChangedListener {
    final VaccineHintAdapter adapter;

    DateChangedListener(VaccineHintAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so index 2 becomes "3" and then "03".
        String monthString = String.valueOf(monthOfYear + 1);
        if (monthString.length() < 2) {
            monthString = "0" + monthString;
        }
        String dayString = String.valueOf(dayOfMonth);
        if (dayString.length() < 2) {
            dayString = "0" + dayString;
        }
        // A four-digit year gives eight characters, e.g. year 2000, month index 0, day 5 becomes
        // "20000105".
        String dateSelect = year + monthString + dayString;
        adapter.selectedDate = dateSelect;
    }
}
