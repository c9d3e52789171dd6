/*
 * Handles a choice in the share dialog. The tapped position is looked up in the activity's
 * shareAdapter as the ResolveInfo of a target app, and shareText is sent through that app with
 * ShareUtils. The dialog passed at construction is dismissed afterwards.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ShareUtils;

final class ShareAppItemClickListener2 implements AdapterView.OnItemClickListener {
    final MoreActivity activity;
    private final String shareText;
    private final Dialog dialog;

    ShareAppItemClickListener2(MoreActivity activity, String shareText, Dialog dialog) {
        this.activity = activity;
        this.shareText = shareText;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo resolveInfo = (ResolveInfo) this.activity.shareAdapter.getItem(position);
        // A null entry skips sharing.
        if (resolveInfo != null) {
            ((TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            AppPrefs.readString("idcard", "");
            ShareUtils.shareText(this.shareText, this.activity, resolveInfo);
        }

        // Dismissed whether or not an app was found, so the dialog does not stay open after a tap.
        this.dialog.dismiss();
    }
}
