/*
 * Switches the doctor search screen between the history list and the filtered result list as the
 * search text changes.
 */
package com.dalsalio.hospital.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

final class SearchDoctorTextWatcher implements TextWatcher
{
    final SearchDoctorActivity activity;
	@SuppressWarnings("unused")
	private EditText editText;
	/**
	 * Set in beforeTextChanged and read in afterTextChanged, so it relies on TextWatcher calling
	 * beforeTextChanged first on each edit.
	 */
	private CharSequence lastText;

    public SearchDoctorTextWatcher(
			SearchDoctorActivity searchdoctoractivity, EditText edittext) {
		super();
		this.activity=searchdoctoractivity;
		this.editText=edittext;
	}

	public final void afterTextChanged(Editable editable)
    {
        // Empty text shows the history only when at least one saved entry exists; otherwise
        // neither list changes visibility.
        if(lastText.length() == 0)
        {
            if(activity.historyList != null && !activity.historyList.isEmpty())
            {
                activity.historyListView.setVisibility(View.VISIBLE);
                activity.resultList.setVisibility(View.GONE);
            }
        } else
        if(lastText.length() > 0)
        {
            // Non-empty text hides the history, shows the results and refilters them on every
            // edit.
            activity.historyListView.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.VISIBLE);
            activity.filterDeparts();
        }
    }

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
        lastText = charsequence;
		
	}



	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

}
