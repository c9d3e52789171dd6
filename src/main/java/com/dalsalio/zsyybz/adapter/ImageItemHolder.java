/*
 * Holds the title view and image view of one row, so they are looked up once.
 */
package com.dalsalio.zsyybz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageItemHolder {

    TextView titleView;

    ImageView imageView;

}
