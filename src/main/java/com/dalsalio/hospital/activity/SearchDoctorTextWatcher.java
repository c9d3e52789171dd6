package com.dalsalio.hospital.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Switches between the history list and the results list as the search text changes.
 */
final class SearchDoctorTextWatcher implements TextWatcher
{
    final SearchDoctorActivity activity;
	@SuppressWarnings("unused")
	private EditText editText;
	private CharSequence lastText;

    public SearchDoctorTextWatcher(
			SearchDoctorActivity searchdoctoractivity, EditText edittext) {
		super();
		this.activity=searchdoctoractivity;
		this.editText=edittext;
	}

	public final void afterTextChanged(Editable editable)
    {
        // lastText is the text captured before the edit, not after it, so this tests whether the
        // box was empty before this change.
        if(lastText.length() == 0)
        {
            // The history list is shown only when there is history, so an empty history keeps the
            // results list visible.
            if(activity.historyList != null && !activity.historyList.isEmpty())
            {
                activity.historyListView.setVisibility(0);
                activity.resultList.setVisibility(8);
            }
        } else
        if(lastText.length() > 0)
        {
            activity.historyListView.setVisibility(8);
            activity.resultList.setVisibility(0);
            activity.filterDeparts();
        }
    }

	/**
	 * Stores the text before each change for afterTextChanged to test.
	 */
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
        lastText = charsequence;
		
	}



	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

}
