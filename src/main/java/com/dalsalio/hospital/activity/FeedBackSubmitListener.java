/*
 * Submit-button listener for feedback: it hides the keyboard first, then sends the text if it has
 * non-whitespace content, and otherwise shows a hint dialog saying the content may not be empty.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.util.DialogUtils;

/**
 * 点击事件监听器：提交
 * 
 */
final class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;
    
    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        FeedBackActivity.hideSoftKeyboard(this.activity);
        String content = this.activity.contentEdit.getText().toString();

        // Whitespace-only input such as "   " counts as empty.
        if (content != null && !"".equals(content.trim())) {
            
            FeedBackActivity.submitFeedback(this.activity, content);
        } else {
            DialogUtils.showDialog(activity, "提示", "反馈内容不能为空");
        } 
    }
}
