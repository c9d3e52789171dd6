/*
 * Positive-button handler for the delete-favourite dialog: it cancels the favourite whose id
 * CollectItemLongClickListener stored in selectedId, then clears that id.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class CollectDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyCollectActivity activity;

    CollectDeleteConfirmListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.cancelCollect(this.activity.selectedId);
        this.activity.selectedId = null;
    }
}
