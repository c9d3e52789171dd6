/*
 * When the dialog it is set on is dismissed, tells personalAdapter that its data changed, so the
 * personal list redraws from its current data.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

// 对话框关闭后刷新我的号码列表。
final class DismissNotifyListener implements DialogInterface.OnDismissListener {
    final NumberActivityNoLogin activity;

    DismissNotifyListener(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.personalAdapter.notifyDataSetChanged();
    }
}
