/*
 * Toggles the search screen between its history and result views as the search box text changes.
 * beforeTextChanged keeps the sequence it is given, and afterTextChanged branches on that
 * sequence's length; onTextChanged does nothing.
 */
package com.dalsalio.hospital.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

final class SearchDepAndDocTextWatcher implements TextWatcher {
    private CharSequence previousText;
    final SearchDepAndDocActivity activity;
    private EditText editText;

    public SearchDepAndDocTextWatcher(SearchDepAndDocActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

	@Override
	public final void afterTextChanged(Editable s) {
        // Length zero clears the results and, only if history has entries, shows history with its
        // clear bar; otherwise the views stay as they are.
        if (previousText.length() == 0) {
            this.activity.departList.clear();
            this.activity.departAdapter.notifyDataSetChanged();

            if (this.activity.historyList != null && !this.activity.historyList.isEmpty()) {
                this.activity.historyListView.setVisibility(View.VISIBLE);
                this.activity.clearHistoryLayout.setVisibility(View.VISIBLE);
                this.activity.resultListView.setVisibility(View.GONE);
            }
        } else {
            // Any other length hides history and shows results, without starting a search.
            this.activity.historyListView.setVisibility(View.GONE);
            this.activity.clearHistoryLayout.setVisibility(View.GONE);
            this.activity.resultListView.setVisibility(View.VISIBLE);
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
