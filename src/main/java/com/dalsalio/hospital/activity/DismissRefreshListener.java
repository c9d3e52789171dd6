/*
 * When its dialog is dismissed, hides the keyboard through the activity and then asks bchaoAdapter
 * to redraw the B超 queue list from its current data.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

// 对话框关闭后收起键盘并刷新 B超队列列表。
final class DismissRefreshListener implements DialogInterface.OnDismissListener {
    final NumberActivityNoLogin activity;

    DismissRefreshListener(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.hideKeyboard();
        this.activity.bchaoAdapter.notifyDataSetChanged();
    }
}
