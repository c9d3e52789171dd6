/*
 * Keeps the feedback tip label showing how many of 200 characters remain, updated after each edit;
 * the other two watcher callbacks do nothing.
 */
package com.dalsalio.hospital.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalsalio.jxzyyy.R;

/**
 * 文本框监听器：输入的文字变化
 * 
 */
final class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;
    
    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void afterTextChanged(Editable s) {
		// Example: with 37 characters typed this gives 200 - 37 = 163, which is formatted into the
		// feed_back string resource.
		this.activity.tipView.setText(this.activity.getString(R.string.feed_back, Integer.valueOf(200 - s.length())));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
