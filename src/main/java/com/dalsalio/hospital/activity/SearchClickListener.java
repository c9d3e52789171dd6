/*
 * Runs an expert-queue query with the search box text, first storing it in tipText so the activity
 * keeps the current search term.
 */
package com.dalsalio.hospital.activity;

import android.text.Editable;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final NumberActivityNoLogin activity;

	SearchClickListener(NumberActivityNoLogin activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Editable nameText = this.activity.specialNameEdit.getText();
		this.activity.tipText = nameText.toString();
		String text = this.activity.tipText;
		this.activity.queryExpertQueue(text, false);
	}
}
