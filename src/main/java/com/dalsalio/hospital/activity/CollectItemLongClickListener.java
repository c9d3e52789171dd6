/*
 * Long-press handler for the favourites list that records which entry to delete and asks for
 * confirmation through the activity's dialog listener.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.ExamReport;
import com.dalsalio.zsyybz.util.DialogUtils;

final class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCollectActivity activity;

    CollectItemLongClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ExamReport item = (ExamReport) view.getTag();
        if (item != null) {
            // getReportNo returns the collectId set by CollectResponseListener. cancelTarget 2
            // later makes the type 5 response update the doctor tab count and reload.
            this.activity.selectedId = item.getReportNo();
            this.activity.cancelTarget = 2;
            DialogUtils.showConfirmDialog(this.activity, "确认", "确定删除这条收藏吗?", this.activity.dialogClickListener);
            // Returning true consumes the long press so the item click does not also fire; an
            // untagged row returns false.
            return true;
        }

        return false;
    }
}
