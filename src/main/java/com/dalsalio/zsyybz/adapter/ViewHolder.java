/*
 * Holds one row TextView reference that adapters in this package can keep with a row view.
 */
package com.dalsalio.zsyybz.adapter;

import android.widget.TextView;

final class ViewHolder {
    TextView textView;
}
