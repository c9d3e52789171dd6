/*
 * Holds the five TextViews of one body-check row, stored as the row view's tag by
 * BodyCheckAdapter.
 */
package com.dalsalio.zsyybz.adapter;

import android.widget.TextView;

final class BodyCheckViewHolder {
    TextView orderIdView;
    TextView nameView;
    TextView dateView;
    TextView departView;
    TextView statusView;
}
