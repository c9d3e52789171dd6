/*
 * Check-change handler for one symptom row. It adds or removes the row's position in the adapter's
 * checkedItems and swaps the checkbox background between the selected and plain drawables.
 */
package com.dalsalio.hospital.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalsalio.jxzyyy.R;

final class SymptomCheckListener implements CompoundButton.OnCheckedChangeListener {

	final SymptomAdapter adapter;
	
	private final Integer position;
	
	private final CheckBox checkBox;
	
	SymptomCheckListener(SymptomAdapter adapter, Integer position, CheckBox checkBox) {
		this.adapter = adapter;
		this.position = position;
		this.checkBox = checkBox;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			adapter.symptom.checkedItems.put(position, true);
			checkBox.setBackgroundResource(R.drawable.ic_login_check_select);
		} else {
			// Unchecking deletes the key instead of storing false, so checkedItems holds only
			// checked positions.
			adapter.symptom.checkedItems.delete(position);
			checkBox.setBackgroundResource(R.drawable.ic_login_check);
		}
	}
}
