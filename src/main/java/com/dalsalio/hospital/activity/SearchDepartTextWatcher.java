/*
 * Switches the department search screen between history and filtered results as its box changes,
 * deciding by the sequence captured in beforeTextChanged.
 */
package com.dalsalio.hospital.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

final class SearchDepartTextWatcher implements TextWatcher {
    private CharSequence previousText;
    final SearchDepartActivity activity;
    private EditText editText;

    public SearchDepartTextWatcher(SearchDepartActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

	@Override
	public final void afterTextChanged(Editable s) {
        // A zero length shows history only when it has entries. A non-zero length shows results
        // and refilters departments on each change. Unlike the doctor search watcher, nothing is
        // cleared here.
        if (previousText.length() == 0) {
            if (this.activity.historyList != null && !this.activity.historyList.isEmpty()) {
                this.activity.historyListView.setVisibility(View.VISIBLE);
                this.activity.resultList.setVisibility(View.GONE);
            }
        } else if (previousText.length() > 0) {
            this.activity.historyListView.setVisibility(View.GONE);
            this.activity.resultList.setVisibility(View.VISIBLE);
            this.activity.filterDeparts();
        }
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousText = s;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
