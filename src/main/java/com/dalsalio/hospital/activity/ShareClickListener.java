/*
 * Starts sharing the app from the More screen. After logging an analytics event, it gets the share
 * targets from ShareUtils. It then shows a chooser dialog with the share_content text, or a toast
 * when the list is empty.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.ShareUtils;

import java.util.ArrayList;

final class ShareClickListener implements View.OnClickListener {
    final MoreActivity activity;

    ShareClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "moreActivityShareEvent");
        ArrayList shareTargets = ShareUtils.getShareTargets(this.activity);
        if (shareTargets.size() > 0) {
            MoreActivity.showShareDialog(this.activity, shareTargets, this.activity.getString(R.string.share_content));
        } else {
            this.activity.showToast("暂无分享应用");
        }
    }
}
