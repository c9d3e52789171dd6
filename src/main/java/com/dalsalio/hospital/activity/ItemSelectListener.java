/*
 * Stores the text of the tapped pushAdapter row in advanceNoticeText, which
 * RealTimePushConfirmListener later saves as the chosen setting and then resets.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

// 选中列表项时，非空则更新 advanceNoticeText。
final class ItemSelectListener implements AdapterView.OnItemClickListener {
    final NumberActivityNoLogin activity;

    ItemSelectListener(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        String label = (String) this.activity.pushAdapter
                .getItem(position);
        // Null or empty labels are ignored, so the earlier choice stays, for example the default
        // 提前5号 that is set after each confirm.
        if (!TextUtils.isEmpty(label)) {
            this.activity.advanceNoticeText = label;
        }
    }
}
