/*
 * Holds the title, arrow and background views of a parts_item header, so SymptomAdapter looks them
 * up only once per view.
 */
package com.dalsalio.hospital.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PartsViewHolder {  
	
	TextView title;
	
	ImageView arrow;
	
	LinearLayout layout;
	
	PartsViewHolder() {
		super();
	}
}
