/*
 * Caches the title view of one row; SmartTitleAdapter2 stores it as the row's tag.
 */
package com.dalsalio.zsyybz.adapter;

import android.widget.TextView;

final class SmartTitleHolder {

    TextView titleView;

}
