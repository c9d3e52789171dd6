/*
 * Caches the title view of one smart_item row; SmartItemAdapter stores it as the row's tag.
 */
package com.dalsalio.zsyybz.adapter;

import android.widget.TextView;

final class SmartItemHolder {

    TextView titleView;

}
