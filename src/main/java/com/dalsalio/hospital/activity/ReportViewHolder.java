/*
 * Groups the icon and title views of one report row.
 */
package com.dalsalio.hospital.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ReportViewHolder {
	ImageView icon;
	TextView title;
}
